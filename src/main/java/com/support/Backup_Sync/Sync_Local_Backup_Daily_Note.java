/*
 * Restores daily notes from a JSON array extra into the local SQLite database, then forwards the
 * contact-note and special-reminder arrays to Sync_Local_Backup_Contact_Note. onReceive parses the
 * three extras and calls label, which inserts the notes and sends the next broadcast. The handler
 * is closed only after label returns.
 */
package com.support.Backup_Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sync_Local_Backup_Daily_Note extends BroadcastReceiver
{
	  
	    private SharedPreferences PREF_GOOGLE_LOGIN;
	    /**
	     * Static, so its value is shared across instances; it is reassigned on every broadcast and
	     * is null if no email was stored.
	     */
	    public static String GOOGLE_USER_MAIL;
	    private String GOOGLE_USER_NAME;
	    Sqlite_Database_Handler DB_Handler;
	    Context c;
	    String DAILY_NOTE_ARR,CONTACT_NOTE_ARR,SPECIAL_REMINDER_ARR;
	   
	    JSONArray json_daily_note,json_contact_note,json_special_reminder ;
	    
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	c=context;
	    	PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
	        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
	        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
	    	Log.i("----------DAILY NOTE----------", "----------------");
			DB_Handler=new Sqlite_Database_Handler(context);
		    
		    //DAILY NOTE
		     DAILY_NOTE_ARR=intent.getStringExtra("DAILY_NOTE");
		     //CONTACT NOTE
		     CONTACT_NOTE_ARR=intent.getStringExtra("CONTACT_NOTE");
			//SPECIAL_REMINDER
		     SPECIAL_REMINDER_ARR=intent.getStringExtra("SPECIAL_REMINDER");
			 
		// One try covers all three parses. A failure at any extra leaves that field and the fields
		// after it unassigned by this call.
		try {
			    //DAILY NOTE
			     json_daily_note = new JSONArray(DAILY_NOTE_ARR);
			     //CONTACT NOTE
			     json_contact_note = new JSONArray(CONTACT_NOTE_ARR);
				//SPECIAL_REMINDER
			     json_special_reminder=new JSONArray(SPECIAL_REMINDER_ARR);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
			label(json_daily_note);
			DB_Handler.close();
	    }

		
		/**
		 * Inserts each daily-note object separately. Any missing key throws inside the element's
		 * own try, so that one note is skipped without a trace.
		 */
		public void label(JSONArray arrr)
	    {
			for (int i = 0; i < arrr.length(); i++)
	    	{
	    		try 
	    		{
					JSONObject obj=arrr.getJSONObject(i);
					
					String note_id,user_id,note,note_date,note_time,deleted,complete_or_not,updated;
					
					note_id=obj.getString("note_id");
					user_id=obj.getString("user_id");
					note=obj.getString("note");
					note_date=obj.getString("note_date");
					note_time=obj.getString("note_time");
					// deleted is copied from the backup, but complete_or_not and updated are fixed
					// at "1" and "0" for every restored note.
					deleted=obj.getString("deleted");
					complete_or_not="1";
					updated="0";
					
					DB_Handler
		            .insert_daily_note_data_without_incr(note_id,user_id,note,note_date,note_time,deleted,complete_or_not,updated,"0");
					
				} 
	    		catch (Exception e) 
		    		{
		    		}
			  }

			// The daily-note array is consumed here; the next stage receives the two arrays it
			// still needs.
			Intent in=new Intent(c,Sync_Local_Backup_Contact_Note.class);
        	in.putExtra("CONTACT_NOTE", json_contact_note.toString());
        	in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());
        	c.sendBroadcast(in);

	 }
 }
