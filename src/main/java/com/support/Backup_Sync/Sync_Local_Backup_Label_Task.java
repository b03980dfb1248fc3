/*
 * Restores task-to-label links as a step of the backup broadcast chain: onReceive parses the
 * task-label, daily note, contact note and special reminder arrays, label() writes each task_id
 * and label_id pair into tbl_label_task, then the three note and reminder arrays are sent on to
 * Sync_Local_Backup_Daily_Note.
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

public class Sync_Local_Backup_Label_Task extends BroadcastReceiver
{
	String	LABEL_TASK_ARR;
	String	DAILY_NOTE_ARR, CONTACT_NOTE_ARR, SPECIAL_REMINDER_ARR;

	private SharedPreferences	PREF_GOOGLE_LOGIN;
	public static String		GOOGLE_USER_MAIL;
	private String				GOOGLE_USER_NAME;

	JSONArray json_label_task;
	JSONArray json_daily_note, json_contact_note, json_special_reminder;
	Sqlite_Database_Handler DB_Handler;

	Context c;

	public Sync_Local_Backup_Label_Task()
	{
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Kept so label() can address the next receiver.
		c = context;

		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		Log.i("----------LABEL_TASK----------", "----------------");

		DB_Handler = new Sqlite_Database_Handler(context);

		LABEL_TASK_ARR = intent.getStringExtra("LABEL_TASK");
		DAILY_NOTE_ARR = intent.getStringExtra("DAILY_NOTE");
		CONTACT_NOTE_ARR = intent.getStringExtra("CONTACT_NOTE");
		SPECIAL_REMINDER_ARR = intent.getStringExtra("SPECIAL_REMINDER");

		// The first parse failure skips the parses after it.
		try
		{
			json_label_task = new JSONArray(LABEL_TASK_ARR);
			json_daily_note = new JSONArray(DAILY_NOTE_ARR);
			json_contact_note = new JSONArray(CONTACT_NOTE_ARR);
			json_special_reminder = new JSONArray(SPECIAL_REMINDER_ARR);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		label(json_label_task);

		// Closed after label(), which has already queued the next broadcast.
		DB_Handler.close();
	}

	public void label(JSONArray arrr)
	{
		for(int i = 0; i < arrr.length(); i++)
		{
			try
			{
				JSONObject obj = arrr.getJSONObject(i);

				// The literal table and column names pick the task link table; elements missing
				// task_id or label_id are skipped one by one.
				DB_Handler.insert_label_task_idea_inquiry("tbl_label_task", "task_id", obj.getString("task_id"), obj.getString("label_id"), "1");
			}
			catch(Exception e)
			{
			}
		}

		// The next intent carries only the note and reminder arrays, each turned back into a
		// string with toString.
		Intent in = new Intent(c, Sync_Local_Backup_Daily_Note.class);
		in.putExtra("DAILY_NOTE", json_daily_note.toString());
		in.putExtra("CONTACT_NOTE", json_contact_note.toString());  
		in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());

		c.sendBroadcast(in);
	}
}
