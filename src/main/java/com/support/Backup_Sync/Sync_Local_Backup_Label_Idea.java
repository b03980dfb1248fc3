/*
 * Restores idea-to-label links as one step of the backup broadcast chain: onReceive parses the
 * incoming arrays, label() inserts each link through the generic table-and-column insert, then
 * forwards the remaining arrays to Sync_Local_Backup_Label_Inquiry. Each step drops the arrays it
 * has consumed, so this one passes only the inquiry-label, task-label, note and reminder arrays.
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

public class Sync_Local_Backup_Label_Idea extends BroadcastReceiver
{
	String	LABEL_TASK_ARR, LABEL_IDEA_ARR, LABEL_INQUIRY_ARR;
	String	DAILY_NOTE_ARR, CONTACT_NOTE_ARR, SPECIAL_REMINDER_ARR;

	private SharedPreferences	PREF_GOOGLE_LOGIN;
	public static String		GOOGLE_USER_MAIL;
	private String				GOOGLE_USER_NAME;

	JSONArray json_label_task, json_label_idea, json_label_inquiry;
	JSONArray json_daily_note, json_contact_note, json_special_reminder;
	Sqlite_Database_Handler DB_Handler;

	Context c;

	public Sync_Local_Backup_Label_Idea()
	{
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Kept for label(), which builds the next intent from it.
		c = context;

		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		Log.i("----------LABEL IDEA----------", "----------------");

		DB_Handler = new Sqlite_Database_Handler(context);

		LABEL_TASK_ARR = intent.getStringExtra("LABEL_TASK");
		LABEL_IDEA_ARR = intent.getStringExtra("LABEL_IDEA");
		LABEL_INQUIRY_ARR = intent.getStringExtra("LABEL_INQUIRY");
		DAILY_NOTE_ARR = intent.getStringExtra("DAILY_NOTE");
		CONTACT_NOTE_ARR = intent.getStringExtra("CONTACT_NOTE");
		SPECIAL_REMINDER_ARR = intent.getStringExtra("SPECIAL_REMINDER");

		// A parse failure is printed and skips the parses after it in this block.
		try
		{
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

		label(json_label_idea);

		DB_Handler.close();
	}

	public void label(JSONArray arrr)
	{
		for(int i = 0; i < arrr.length(); i++)
		{
			try
			{
				JSONObject obj = arrr.getJSONObject(i);

				// The table name and key column choose which link table the shared insert writes;
				// each element needs idea_id and label_id, otherwise it is skipped.
				DB_Handler.insert_label_task_idea_inquiry("tbl_label_idea", "idea_id", obj.getString("idea_id"), obj.getString("label_id"), "1");
			}
			catch(Exception e)
			{
			}
		}

		// The idea-label array is not forwarded because its rows were written above.
		Intent in = new Intent(c, Sync_Local_Backup_Label_Inquiry.class);
		in.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());
		in.putExtra("LABEL_TASK", json_label_task.toString());   
		in.putExtra("DAILY_NOTE", json_daily_note.toString());
		in.putExtra("CONTACT_NOTE", json_contact_note.toString());
		in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());

		// The next step runs as a separate broadcast after this call returns.
		c.sendBroadcast(in);
	}
}
