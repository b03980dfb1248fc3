/*
 * Restores labels as one step of the backup broadcast chain: onReceive parses the label array and
 * the arrays for later steps, label() inserts each label row, then forwards the unused arrays to
 * Sync_Local_Backup_Filter. The context is kept in a field because label() needs it to build and
 * send the next intent.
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

public class Sync_Local_Backup_Label extends BroadcastReceiver
{
	String	LABEL_ARR;
	String	FILTER_ARR, LABEL_TASK_ARR, LABEL_IDEA_ARR, LABEL_INQUIRY_ARR;
	String	DAILY_NOTE_ARR, CONTACT_NOTE_ARR, SPECIAL_REMINDER_ARR;

	private SharedPreferences	PREF_GOOGLE_LOGIN;
	public static String		GOOGLE_USER_MAIL;
	private String				GOOGLE_USER_NAME;

	JSONArray json_label, json_filter, json_label_task, json_label_idea, json_label_inquiry;
	JSONArray json_daily_note, json_contact_note, json_special_reminder;

	Sqlite_Database_Handler DB_Handler;

	/**
	 * Set at the start of onReceive and read by label(), so label() works only after onReceive has
	 * stored it.
	 */
	Context c;

	public Sync_Local_Backup_Label()
	{
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		c = context;

		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		Log.i("----------LABEL----------", "----------------");

		DB_Handler = new Sqlite_Database_Handler(context);

		LABEL_ARR = intent.getStringExtra("LABEL");
		FILTER_ARR = intent.getStringExtra("FILTER");
		LABEL_TASK_ARR = intent.getStringExtra("LABEL_TASK");
		LABEL_IDEA_ARR = intent.getStringExtra("LABEL_IDEA");
		LABEL_INQUIRY_ARR = intent.getStringExtra("LABEL_INQUIRY");
		DAILY_NOTE_ARR = intent.getStringExtra("DAILY_NOTE");
		CONTACT_NOTE_ARR = intent.getStringExtra("CONTACT_NOTE");
		SPECIAL_REMINDER_ARR = intent.getStringExtra("SPECIAL_REMINDER");

		// One try covers every parse, so a failure skips every later parse and leaves those arrays
		// unassigned.
		try
		{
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

		label(json_label);

		// Closes the handler after label() has inserted all rows and queued the next broadcast.
		DB_Handler.close();
	}

	public void label(JSONArray arrr)
	{
		for(int i = 0; i < arrr.length(); i++)
		{
			try
			{
				JSONObject obj = arrr.getJSONObject(i);

				// Only the text and color come from the backup; the other four arguments are fixed
				// literals for every restored label, and a row missing either key is skipped.
				DB_Handler.insert_label(obj.getString("label_text"), obj.getString("label_color"), "0", "1", "0", "0");
			}
			catch(Exception e)
			{
			}
		}

		// Only the arrays for later steps are forwarded; the label array itself is not passed on.
		Intent in = new Intent(c, Sync_Local_Backup_Filter.class);
		in.putExtra("FILTER", json_filter.toString());
		in.putExtra("LABEL_TASK", json_label_task.toString());
		in.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());
		in.putExtra("LABEL_IDEA", json_label_idea.toString());
		in.putExtra("DAILY_NOTE", json_daily_note.toString());
		in.putExtra("CONTACT_NOTE", json_contact_note.toString());
		in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());

		c.sendBroadcast(in);
	}
}
