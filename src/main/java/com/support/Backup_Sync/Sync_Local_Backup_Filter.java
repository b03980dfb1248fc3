/*
 * Restores filter records from a broadcast into the local SQLite database, then forwards six other
 * arrays to Sync_Local_Backup_Label_Idea. onReceive reads seven extras, parses each into a field,
 * and calls label. label inserts one filter row per element and sends the next broadcast, after
 * which onReceive closes the handler. Unlike the other stages, this receiver writes no log line.
 */
package com.support.Backup_Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sync_Local_Backup_Filter extends BroadcastReceiver
{
	  
	    private SharedPreferences PREF_GOOGLE_LOGIN;
	    /**
	     * Static, so the last value read here is visible to every instance; it is null when the
	     * preference has no email.
	     */
	    public static String GOOGLE_USER_MAIL;
	    private String GOOGLE_USER_NAME;
	    Sqlite_Database_Handler DB_Handler;
	    Context c;
	    
	   //FILTER
	    String FILTER_ARR;
	    
	   //LABEL_TASK
		String LABEL_TASK_ARR;
		
	   //LABEL_IDEA
		String LABEL_IDEA_ARR;
		
	   //LABEL_INQUIRY
		String LABEL_INQUIRY_ARR;
		
	   //DAILY NOTE, CONTACT NOTE
		String DAILY_NOTE_ARR,CONTACT_NOTE_ARR;
		
		 //SPECIAL_REMINDER
		String SPECIAL_REMINDER_ARR;
	    
	   //FILTER
	    JSONArray json_filter;
	   
	   //LABEL_TASK
	    JSONArray json_label_task;
	   
	   //LABEL_IDEA
	    JSONArray json_label_idea;
	   
	    JSONArray json_label_inquiry;
	   
	    JSONArray json_daily_note ;
	    JSONArray json_contact_note;
	    JSONArray json_special_reminder ;
	    
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	c=context;
	    	PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
	        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
	        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
			DB_Handler=new Sqlite_Database_Handler(context);
		    
		   //FILTER
		     FILTER_ARR=intent.getStringExtra("FILTER");
		   //LABEL_TASK
		     LABEL_TASK_ARR=intent.getStringExtra("LABEL_TASK");
		   //LABEL_IDEA
		     LABEL_IDEA_ARR=intent.getStringExtra("LABEL_IDEA");
		   //LABEL_INQUIRY
		     LABEL_INQUIRY_ARR =intent.getStringExtra("LABEL_INQUIRY");
		   //DAILY NOTE
		     DAILY_NOTE_ARR=intent.getStringExtra("DAILY_NOTE");
			//CONTACT NOTE
		     CONTACT_NOTE_ARR=intent.getStringExtra("CONTACT_NOTE");
			 //SPECIAL_REMINDER
			 SPECIAL_REMINDER_ARR=intent.getStringExtra("SPECIAL_REMINDER");
			 
		// All seven parses sit in one try. The first JSONException ends parsing there, leaving the
		// later fields unassigned by this call.
		try {
			   //FILTER
			     json_filter = new JSONArray(FILTER_ARR);
			   //LABEL_TASK
			     json_label_task = new JSONArray(LABEL_TASK_ARR);
			   //LABEL_IDEA
			     json_label_idea = new JSONArray(LABEL_IDEA_ARR);
			   //LABEL_INQUIRY
			     json_label_inquiry = new JSONArray(LABEL_INQUIRY_ARR);
			   //DAILY NOTE
			     json_daily_note = new JSONArray(DAILY_NOTE_ARR);
				//CONTACT NOTE
			     json_contact_note=new JSONArray(CONTACT_NOTE_ARR);
				 //SPECIAL_REMINDER
			     json_special_reminder=new JSONArray(SPECIAL_REMINDER_ARR);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
			// label must run before close, since it writes through DB_Handler and also dispatches
			// the next broadcast.
			label(json_filter);
			DB_Handler.close();
	    }

		
		/**
		 * Despite its name, this inserts filters: each element pairs a filter_name with its
		 * label_id.
		 */
		public void label(JSONArray arrr)
	    {
			for (int i = 0; i < arrr.length(); i++)
	    	{
	    		try 
	    		{
					JSONObject obj=arrr.getJSONObject(i);
					
					String label_id,filter_name;
					
					// An element missing either key throws and is skipped by the catch below,
					// while the remaining elements are still inserted.
					label_id=obj.getString("label_id");
					filter_name=obj.getString("filter_name");

					// Only these two fields are stored; no status flags are passed, as the other
					// stages do.
					DB_Handler
		            .insert_filter(label_id,filter_name);
					
				} 
	    		catch (Exception e) 
		    		{
		    		}
			  }
			// Filters are stored here and not forwarded. The label-idea receiver gets the
			// label-task, label-inquiry and label-idea arrays plus the three note and reminder
			// arrays.
			Intent in=new Intent(c,Sync_Local_Backup_Label_Idea.class);
	           
			in.putExtra("LABEL_TASK", json_label_task.toString());
            in.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());
            in.putExtra("LABEL_IDEA", json_label_idea.toString());
            in.putExtra("DAILY_NOTE", json_daily_note.toString());
			in.putExtra("CONTACT_NOTE", json_contact_note.toString());
        	in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());
        	c.sendBroadcast(in);
 }
}
