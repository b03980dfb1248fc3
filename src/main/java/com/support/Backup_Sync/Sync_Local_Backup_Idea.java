/*
 * Restores shared ideas and ideas from JSON array extras into the local SQLite database, then
 * forwards the other thirteen arrays to Sync_Local_Backup_Inquiry. onReceive loads the login email
 * into a static field, reads fifteen extras and parses each into a JSONArray field. It then calls
 * SharedIdea with the two idea arrays and the context. SharedIdea inserts the rows and sends the
 * next broadcast before onReceive closes the handler. Every restored idea is assigned to the
 * stored login email.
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

public class Sync_Local_Backup_Idea extends BroadcastReceiver {

	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static and reassigned on every broadcast. SharedIdea uses it as the user_id for each idea,
	 * so those rows get null when no email is stored.
	 */
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	Sqlite_Database_Handler DB_HANDLER;
	// SHARED IDEA
	String SHARED_IDEA_ARR;
	JSONArray json_shared_idea;
	// IDEA
	String IDEA_ARR;
	JSONArray json_idea;
	// SHARED_INQUIRY
	String SHARED_INQUIRY_ARR;
	JSONArray json_shared_inquiry;
	// INQUIRY
	String INQUIRY_ARR;
	JSONArray json_inquiry;

	// SHARED_TASK
	String SHARED_TASK_ARR;
	JSONArray json_shared_task;
	// TASK
	String TASK_ARR;
	JSONArray json_task;

	// COMMENT
	String COMMENT_ARR;
	JSONArray json_comment;

	// LABEL
	String LABEL_ARR;
	JSONArray json_label;

	// FILTER
	String FILTER_ARR;
	JSONArray json_filter;

	// LABEL_TASK
	String LABEL_TASK_ARR;
	JSONArray json_label_task;

	// LABEL_IDEA
	String LABEL_IDEA_ARR;
	JSONArray json_label_idea;

	String LABEL_INQUIRY_ARR;
	JSONArray json_label_inquiry;

	String DAILY_NOTE_ARR;
	JSONArray json_daily_note;

	String CONTACT_NOTE_ARR;
	JSONArray json_contact_note;

	String SPECIAL_REMINDER_ARR;
	JSONArray json_special_reminder;

	@Override
	public void onReceive(Context context, Intent intent) {
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		Log.i("----------IDEA----------", "----------------");
		DB_HANDLER = new Sqlite_Database_Handler(context);
		// SHARED IDEA
		SHARED_IDEA_ARR = intent.getStringExtra("SHARED_IDEA");

		// IDEA
		IDEA_ARR = intent.getStringExtra("IDEA");
		// SHARED INQUIRY
		SHARED_INQUIRY_ARR = intent.getStringExtra("SHARED_INQUIRY");

		// INQUIRY
		INQUIRY_ARR = intent.getStringExtra("INQUIRY");

		// SHARED TASK
		SHARED_TASK_ARR = intent.getStringExtra("SHARED_TASK");

		// TASK
		TASK_ARR = intent.getStringExtra("TASK");

		// COMMENT
		COMMENT_ARR = intent.getStringExtra("COMMENT");

		// LABEL
		LABEL_ARR = intent.getStringExtra("LABEL");

		// FILTER
		FILTER_ARR = intent.getStringExtra("FILTER");

		// LABEL_TASK
		LABEL_TASK_ARR = intent.getStringExtra("LABEL_TASK");

		// LABEL_IDEA and LABEL_INQUIRY are read from each other's extras
		LABEL_IDEA_ARR = intent.getStringExtra("LABEL_INQUIRY");

		// Together with the putExtra calls below, text arriving under "LABEL_INQUIRY" leaves under
		// "LABEL_IDEA", and the reverse, so the two arrays trade keys at this stage.
		LABEL_INQUIRY_ARR = intent.getStringExtra("LABEL_IDEA");

		// DAILY NOTE
		DAILY_NOTE_ARR = intent.getStringExtra("DAILY_NOTE");
		// CONTACT NOTE
		CONTACT_NOTE_ARR = intent.getStringExtra("CONTACT_NOTE");
		// SPECIAL_REMINDER
		SPECIAL_REMINDER_ARR = intent.getStringExtra("SPECIAL_REMINDER");

		// All parses share one try. The first JSONException stops the rest, so any later field is
		// not assigned by this call, and the error is only printed.
		try {
			// SHARED_IDEA
			json_shared_idea = new JSONArray(SHARED_IDEA_ARR);

			// IDEA
			json_idea = new JSONArray(IDEA_ARR);

			// SHARED INQUIRY
			json_shared_inquiry = new JSONArray(SHARED_INQUIRY_ARR);

			// INQUIRY
			json_inquiry = new JSONArray(INQUIRY_ARR);

			// SHARED TASK
			json_shared_task = new JSONArray(SHARED_TASK_ARR);

			// TASK
			json_task = new JSONArray(TASK_ARR);

			// COMMENT
			json_comment = new JSONArray(COMMENT_ARR);

			// LABEL
			json_label = new JSONArray(LABEL_ARR);

			// FILTER
			json_filter = new JSONArray(FILTER_ARR);

			// LABEL_TASK
			json_label_task = new JSONArray(LABEL_TASK_ARR);

			// LABEL_IDEA
			json_label_idea = new JSONArray(LABEL_IDEA_ARR);

			// LABEL_INQUIRY
			json_label_inquiry = new JSONArray(LABEL_INQUIRY_ARR);

			// DAILY NOTE
			json_daily_note = new JSONArray(DAILY_NOTE_ARR);
			// CONTACT NOTE
			json_contact_note = new JSONArray(CONTACT_NOTE_ARR);
			// SPECIAL_REMINDER
			json_special_reminder = new JSONArray(SPECIAL_REMINDER_ARR);

			// DAILY NOTE
			json_daily_note = new JSONArray(DAILY_NOTE_ARR);
			// CONTACT NOTE
			json_contact_note = new JSONArray(CONTACT_NOTE_ARR);
			// SPECIAL_REMINDER
			json_special_reminder = new JSONArray(SPECIAL_REMINDER_ARR);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Context is passed in because this class keeps no Context field, and SharedIdea needs it
		// to send the next broadcast.
		SharedIdea(json_shared_idea, json_idea, context);
		DB_HANDLER.close();

	}

	public void SharedIdea(JSONArray json_shared_idea, JSONArray json_idea,
			Context c) {
		// Each shared-idea element is inserted separately. An element missing a key throws, is
		// caught, and is skipped, while later elements still go in.
		for (int i = 0; i < json_shared_idea.length(); i++) {
			try {
				JSONObject obj = json_shared_idea.getJSONObject(i);
				String idea_id, user_id, alarm_date, alarm_time, deleted, updated;
				idea_id = obj.getString("idea_id");
				user_id = obj.getString("user_id");
				// The backup's reminder_date and reminder_time feed the alarm date and time
				// arguments, while deleted and updated are always "0".
				alarm_date = obj.getString("reminder_date");
				alarm_time = obj.getString("reminder_time");
				deleted = "0";
				updated = "0";

				// ADD SHARED IDEA LIST DATA
				DB_HANDLER.insert_all_Share_idea(
						idea_id, user_id, alarm_date, alarm_time, deleted,
						updated);

			} catch (Exception e) {
			}
		}

		// The outer try wraps a loop whose body already catches everything, so one bad idea
		// element skips only itself.
		try {
			for (int i = 0; i < json_idea.length(); i++) {
				try {
					JSONObject obj = json_idea.getJSONObject(i);
					String idea_id, user_id, project_id, idea, idea_complate_or_not;
					idea_id = obj.getString("idea_id");
					// The owner comes from the stored login email, not from the object. For
					// example, an idea whose JSON user_id is "7" is inserted under the current
					// email.
					user_id = GOOGLE_USER_MAIL;
					project_id = obj.getString("project_id");
					idea = obj.getString("idea");
					idea_complate_or_not = obj
							.getString("idea_complate_or_not");

					// ADD IDEA LIST DATA
					DB_HANDLER.Insert_All_Idea(idea_id,
							user_id, project_id, idea, idea_complate_or_not);

				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
		}
		// The shared-idea and idea arrays are consumed here; every other parsed array is
		// re-serialized for the inquiry receiver.
		Intent in = new Intent(c, Sync_Local_Backup_Inquiry.class);

		// SHARED_INQUIRY
		in.putExtra("SHARED_INQUIRY", json_shared_inquiry.toString());

		// INQUIRY
		in.putExtra("INQUIRY", json_inquiry.toString());

		// SHARED TASK
		in.putExtra("SHARED_TASK", json_shared_task.toString());

		// TASK
		in.putExtra("TASK", json_task.toString());

		// COMMENT
		in.putExtra("COMMENT", json_comment.toString());

		// LABEL
		in.putExtra("LABEL", json_label.toString());

		// FILTER
		in.putExtra("FILTER", json_filter.toString());

		// LABEL_TASK
		in.putExtra("LABEL_TASK", json_label_task.toString());

		// LABEL_INQUIRY
		in.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());

		// LABEL_IDEA
		in.putExtra("LABEL_IDEA", json_label_idea.toString());

		// DAILY NOTE
		in.putExtra("DAILY_NOTE", json_daily_note.toString());
		// CONTACT NOTE
		in.putExtra("CONTACT_NOTE", json_contact_note.toString());
		// SPECIAL_REMINDER
		in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());
		// The broadcast is sent before this method returns, so it goes out while DB_HANDLER is
		// still open; onReceive closes it afterwards.
		c.sendBroadcast(in);

	}

}
