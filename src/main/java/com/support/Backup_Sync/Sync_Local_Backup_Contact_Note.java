/*
 * Restores contact notes from a JSON array extra into the local SQLite database, then forwards the
 * special-reminder array to Sync_Local_Backup_Special_Reminder. onReceive parses both extras and
 * calls label, which inserts the notes and sends the next broadcast. Only after label returns is
 * the database handler closed.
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

public class Sync_Local_Backup_Contact_Note extends BroadcastReceiver
{
	  
	    private SharedPreferences PREF_GOOGLE_LOGIN;
	    /**
	     * Static and overwritten on every broadcast, so all instances of this receiver see the
	     * last stored login email, or null if none was saved.
	     */
	    public static String GOOGLE_USER_MAIL;
	    private String GOOGLE_USER_NAME;
	    Sqlite_Database_Handler DB_Handler;
	    Context c;
	    String CONTACT_NOTE_ARR,SPECIAL_REMINDER_ARR;
	   
	    JSONArray json_contact_note,json_special_reminder ;
	    
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	c=context;
	    	PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
	        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
	        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
	    	Log.i("----------CONTACT NTE----------", "----------------");
			DB_Handler=new Sqlite_Database_Handler(context);
		    
		    //CONTACT NOTE
		     CONTACT_NOTE_ARR=intent.getStringExtra("CONTACT_NOTE");
			//SPECIAL_REMINDER
		     SPECIAL_REMINDER_ARR=intent.getStringExtra("SPECIAL_REMINDER");
			 
		// Both parses share one try. If the contact-note extra fails to parse,
		// json_special_reminder is not assigned by this call.
		try {
			    //CONTACT NOTE
		     json_contact_note=new JSONArray(CONTACT_NOTE_ARR);
			 //SPECIAL_REMINDER
		     json_special_reminder=new JSONArray(SPECIAL_REMINDER_ARR);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
			label(json_contact_note);
			DB_Handler.close();
	    }

		
		/**
		 * Inserts one row per contact-note object. A missing key throws inside that element's try,
		 * so only that note is dropped and the loop continues.
		 */
		public void label(JSONArray arrr)
	    {
			for (int i = 0; i < arrr.length(); i++)
	    	{
	    		try 
	    		{
					JSONObject obj=arrr.getJSONObject(i);
					
					String note_id,user_id,contact_mob_no,other_user_mob_no,note,note_create_date,note_create_time,reminder_date,reminder_time;
					
					note_id=obj.getString("note_id");
					user_id=obj.getString("user_id");
					contact_mob_no=obj.getString("contact_mob_no");
					// The backup objects carry no value for the other user's number, so every
					// restored note stores an empty string there.
					other_user_mob_no="";
					note=obj.getString("note");
					note_create_date=obj.getString("note_create_date");
					note_create_time=obj.getString("note_create_time");
					reminder_date=obj.getString("reminder_date");
					reminder_time=obj.getString("reminder_time");
					
					
					// The last three arguments are always the constants "1", "0", "0", not values
					// from the JSON.
					DB_Handler
		            .insert_contact_note_data_without_incr(note_id,user_id,contact_mob_no,other_user_mob_no,note,note_create_date,
		            		note_create_time,reminder_date,reminder_time,"1","0","0");
					
				} 
	    		catch (Exception e) 
		    		{
		    		}
			  }
			Intent in=new Intent(c,Sync_Local_Backup_Special_Reminder.class);
        	// Only the special-reminder array is left, so it is the single extra of the next
        	// broadcast.
        	in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());
        	c.sendBroadcast(in);

	 }
 }
