/*
 * Restores comment records from a broadcast into the local SQLite database, then passes the other
 * eight parsed arrays to Sync_Local_Backup_Label in a new broadcast. onReceive reads the login
 * preferences, opens the database handler, parses each extra into a field, and calls Comment.
 * Comment inserts the rows and sends the next broadcast, and only then does onReceive close the
 * handler. Only the comment array is stored at this stage; the rest are re-serialized and
 * forwarded.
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

public class Sync_Local_Backup_Comment extends BroadcastReceiver
{
	  
	    private SharedPreferences PREF_GOOGLE_LOGIN;
	    /**
	     * Static, so the value last read by any instance of this receiver is shared by all of
	     * them; it is null when the preference key is absent.
	     */
	    public static String GOOGLE_USER_MAIL;
	    private String GOOGLE_USER_NAME;
	    Sqlite_Database_Handler DB_Handler;
	    Context c;
	    
	    String COMMENT_ARR,LABEL_ARR,FILTER_ARR,LABEL_TASK_ARR,LABEL_IDEA_ARR,LABEL_INQUIRY_ARR,
	    DAILY_NOTE_ARR,CONTACT_NOTE_ARR,SPECIAL_REMINDER_ARR;
	   
	   //COMMENT
	    JSONArray json_comment;
	   
	   //LABEL
	    JSONArray json_label;
	  
	   //FILTER
	    JSONArray json_filter ;
	   
	   //LABEL_TASK
	    JSONArray json_label_task ;
	   
	   //LABEL_IDEA
	    JSONArray json_label_idea;
	   
	    JSONArray json_label_inquiry ;
	   
	    JSONArray json_daily_note ;
	    JSONArray json_contact_note;
	    JSONArray json_special_reminder ;
	    
	    @Override
	    public void onReceive(Context context, Intent intent)
	    {
	    	c=context;
	    	// Login details come from the private "GOOGLE_LOGIN" preference file and are re-read
	    	// on every broadcast, though the insert code in this class uses neither.
	    	PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
	        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
	        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
	    	Log.i("----------COMMENTS----------", "----------------");
			// The handler stays open until Comment returns, because both the inserts and the
			// forward broadcast happen inside that call.
			DB_Handler=new Sqlite_Database_Handler(context);
		    
		   //COMMENT
		     COMMENT_ARR=intent.getStringExtra("COMMENT");
		   //LABEL
		     LABEL_ARR=intent.getStringExtra("LABEL");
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
			 
		// All nine parses share one try. A JSONException stops parsing at the failing extra, so
		// this call does not assign the later fields, and the exception is only printed.
		try {
			    //COMMENT
			      json_comment = new JSONArray(COMMENT_ARR);
			   //LABEL
			     json_label = new JSONArray(LABEL_ARR);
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
		
			Comment(json_comment);
			DB_Handler.close();
	    }

		/**
		 * Inserts one comment row per element, then forwards the remaining arrays. arrr must be
		 * non-null because length() is called on it directly.
		 */
		public void Comment(JSONArray arrr)
	    {
			for (int i = 0; i < arrr.length(); i++)
	    	{
				String comment_id,user_id,comment,comment_date,comment_time,task_id,idea_id,inquiry_id,
				complete_id,updated,deleted;
				
	    		try 
	    		{
					// Each element has its own try, so an object missing any key read below makes
					// getString throw and only that element is skipped. For example, with three
					// comments where the second lacks "deleted", rows one and three are inserted.
					JSONObject obj=arrr.getJSONObject(i);
					
					comment_id=obj.getString("comment_id");
					user_id=obj.getString("user_id");
					comment=obj.getString("comment");
					comment_date=obj.getString("comment_date");
					comment_time=obj.getString("comment_time");
					task_id=obj.getString("task_id");
					idea_id=obj.getString("idea_id");
					inquiry_id=obj.getString("inquiry_id");
					// complete_id and updated are constants, not JSON values, so every restored
					// comment gets "1" and "0" whatever the backup holds.
					complete_id="1";
					updated="0";
					deleted=obj.getString("deleted");
					
				DB_Handler
	            .insert_comment_without_inc(comment_id,user_id,comment, comment_date,comment_time ,task_id,idea_id,inquiry_id,complete_id,updated,"0",deleted);
					
				} 
	    		catch (Exception e) 
		    		{
		    		}
			  }
			// hand the remaining arrays on to the label receiver
			Intent in=new Intent(c,Sync_Local_Backup_Label.class);
	            // toString re-serializes the parsed arrays, so the next receiver gets compact JSON
	            // text rather than the original extra string.
	            in.putExtra("LABEL", json_label.toString());
	            in.putExtra("FILTER", json_filter.toString());
	            in.putExtra("LABEL_TASK", json_label_task.toString());
	            in.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());
	            in.putExtra("LABEL_IDEA", json_label_idea.toString());
	            in.putExtra("DAILY_NOTE", json_daily_note.toString());
				in.putExtra("CONTACT_NOTE", json_contact_note.toString());
	        	in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());
	        	// The intent names its target class explicitly, which chains the receivers: each
	        	// stage stores its own array and hands the rest on.
	        	c.sendBroadcast(in);
			 }
 }
