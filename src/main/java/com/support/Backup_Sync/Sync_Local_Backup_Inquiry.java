/*
 * Restores inquiries from a backup in a chain of broadcast receivers: onReceive parses each
 * table's JSON array string from the intent, SharedInquiry writes shared-inquiry and inquiry rows
 * into SQLite, then rebroadcasts the arrays it did not use to Sync_Local_Backup_Task. The database
 * handler exists only from the start to the end of onReceive, and SharedInquiry also reads the
 * parsed array fields set there, so it depends on onReceive having run first.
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

public class Sync_Local_Backup_Inquiry extends BroadcastReceiver
{
	String	SHARED_INQUIRY_ARR, INQUIRY_ARR;
	String	SHARED_TASK_ARR, TASK_ARR, COMMENT_ARR, LABEL_ARR, FILTER_ARR, LABEL_TASK_ARR, LABEL_IDEA_ARR, LABEL_INQUIRY_ARR;
	String	DAILY_NOTE_ARR, CONTACT_NOTE_ARR, SPECIAL_REMINDER_ARR;

	private SharedPreferences	PREF_GOOGLE_LOGIN;
	public static String		GOOGLE_USER_MAIL;
	private String				GOOGLE_USER_NAME;

	JSONArray json_shared_inquiry, json_inquiry;
	JSONArray json_shared_task, json_task, json_comment, json_label, json_filter, json_label_task, json_label_idea, json_label_inquiry;
	JSONArray json_daily_note, json_contact_note, json_special_reminder;
	Sqlite_Database_Handler DB_Handler;

	public Sync_Local_Backup_Inquiry()
	{
	}

	/* onReceive the Broadcast for inquiry LocalBackup */
	@Override
	public void onReceive(Context context, Intent intent)
	{
		/* Get the Google Login Data */
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		// Stored in a public static field, so the value is shared by every instance and any class
		// that reads it; it is null when the preference was never written.
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		Log.i("----------INQUIRY----------", "----------------");

		/* Create Object of Sqlite Class */
		DB_Handler = new Sqlite_Database_Handler(context);

		/* Get all the extra arrays */
		SHARED_INQUIRY_ARR = intent.getStringExtra("SHARED_INQUIRY");
		INQUIRY_ARR = intent.getStringExtra("INQUIRY");
		SHARED_TASK_ARR = intent.getStringExtra("SHARED_TASK");
		TASK_ARR = intent.getStringExtra("TASK");
		COMMENT_ARR = intent.getStringExtra("COMMENT");
		LABEL_ARR = intent.getStringExtra("LABEL");
		FILTER_ARR = intent.getStringExtra("FILTER");
		LABEL_TASK_ARR = intent.getStringExtra("LABEL_TASK");
		LABEL_IDEA_ARR = intent.getStringExtra("LABEL_INQUIRY");
		LABEL_INQUIRY_ARR = intent.getStringExtra("LABEL_IDEA");
		DAILY_NOTE_ARR = intent.getStringExtra("DAILY_NOTE");
		CONTACT_NOTE_ARR = intent.getStringExtra("CONTACT_NOTE");
		SPECIAL_REMINDER_ARR = intent.getStringExtra("SPECIAL_REMINDER");

		/* Convert all the Extra String Arrays to the JSON Arrays */
		try
		{
			// All parses share one try, so the first string that fails to parse skips every parse
			// after it and those arrays stay unassigned.
			json_shared_inquiry = new JSONArray(SHARED_INQUIRY_ARR);
			json_inquiry = new JSONArray(INQUIRY_ARR);
			json_shared_task = new JSONArray(SHARED_TASK_ARR);
			json_task = new JSONArray(TASK_ARR);
			json_comment = new JSONArray(COMMENT_ARR);
			json_label = new JSONArray(LABEL_ARR);
			json_filter = new JSONArray(FILTER_ARR);
			json_label_task = new JSONArray(LABEL_TASK_ARR);
			json_label_idea = new JSONArray(LABEL_IDEA_ARR);
			json_label_inquiry = new JSONArray(LABEL_INQUIRY_ARR);
			json_daily_note = new JSONArray(DAILY_NOTE_ARR);
			json_contact_note = new JSONArray(CONTACT_NOTE_ARR);
			json_special_reminder = new JSONArray(SPECIAL_REMINDER_ARR);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		/* Insert the shared inquiries and inquiries from the JSON arrays */
		SharedInquiry(json_shared_inquiry, json_inquiry, context);

		// Runs after SharedInquiry has queued the next broadcast; sendBroadcast returns without
		// waiting for the next receiver.
		DB_Handler.close();
	}

	/* Function to insert Shared Inquiry elements */
	public void SharedInquiry(JSONArray shared_arrr, JSONArray arrr, Context c)
	{
		// Each shared row has its own try, so a row missing a key or failing to insert is skipped
		// and the loop moves on to the next row.
		for(int i = 0; i < shared_arrr.length(); i++)
		{
			try
			{
				/* Get the Object from Array of Shared Inquiry list and insert it as a shared inquiry */
				JSONObject obj = shared_arrr.getJSONObject(i);

				// Only inquiry id, user id, reminder date and time, deleted and assign_to_me come
				// from the backup; the other arguments are the fixed literals shown, the same for
				// every restored row.
				DB_Handler.insert_Share_inquiry(obj.getString("inquiry_id"), obj.getString("user_id"), obj.getString("reminder_date"), 
														 obj.getString("reminder_time"), obj.getString("deleted"), "1", "", "", obj.getString("assign_to_me"), 
														 "0", "0") ;

			}
			catch(Exception e)
			{
			}
		}

		try
		{
			/* Get the Object from Array of Inquiry list and insert it into Inquiry table */
			for(int i = 0; i < arrr.length(); i++)
			{
				try
				{
					JSONObject obj = arrr.getJSONObject(i);

					// The second argument is the signed-in email from preferences, not a value
					// from the backup row, so restored inquiries are stored under the current
					// account.
					DB_Handler.Insert_All_Inquiry(obj.getString("inquiry_id"), GOOGLE_USER_MAIL, obj.getString("project_id"),
												obj.getString("inquiry"), obj.getString("inquiry_create_date"), obj.getString("inquiry_create_time"),
												obj.getString("inquiry_complate_or_not"), obj.getString("complate_date"), obj.getString("complate_time"), obj.getString("deleted")) ;
				}
				catch(Exception e)
				{				
				}
			}
		}
		catch(Exception e)
		{	 
		}

		/* Intent Object for Sync_Local_Backup_Task Broadcast Class */
		Intent in = new Intent(c, Sync_Local_Backup_Task.class);
		// Each remaining array is turned back into a string with toString and passed on for the
		// task step.
		in.putExtra("SHARED_TASK", json_shared_task.toString());
		in.putExtra("TASK", json_task.toString());
		in.putExtra("COMMENT", json_comment.toString());
		in.putExtra("LABEL", json_label.toString());
		in.putExtra("FILTER", json_filter.toString());
		in.putExtra("LABEL_TASK", json_label_task.toString());
		in.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());
		in.putExtra("LABEL_IDEA", json_label_idea.toString());
		in.putExtra("DAILY_NOTE", json_daily_note.toString());
		in.putExtra("CONTACT_NOTE", json_contact_note.toString());
		in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());

		// The next step runs as its own broadcast after this call returns, so the rows above are
		// already written when it starts.
		c.sendBroadcast(in);
	}
}
