/*
 * Restores task data from a backup broadcast and forwards the remaining arrays. onReceive reads
 * eleven JSON array strings from the extras into fields. SharedTask then inserts shared-task rows
 * and task rows through one Sqlite_Database_Handler. It broadcasts the comment, label, filter,
 * note and reminder arrays to Sync_Local_Backup_Comment. The handler is closed once SharedTask
 * returns, so each insert must happen inside that call.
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

public class Sync_Local_Backup_Task extends BroadcastReceiver {

	Sqlite_Database_Handler DB_Handler;

	private String GOOGLE_USER_NAME;
	/**
	 * Static and reset from the GL_USER_EMAIL preference on every broadcast; it is passed to each
	 * task insert as the owner, so null is passed if no e-mail is saved.
	 */
	public static String GOOGLE_USER_MAIL;
	private SharedPreferences PREF_GOOGLE_LOGIN;

	JSONArray  json_shared_task;
	JSONArray json_task, json_comment, json_label, json_filter,
			json_label_task;
	JSONArray json_label_inquiry, json_label_idea, json_daily_note,
			json_contact_note;
	JSONArray json_special_reminder;

	String SHARED_TASK_ARR, TASK_ARR, LABEL_TASK_ARR;
	String COMMENT_ARR, LABEL_ARR, FILTER_ARR;
	String LABEL_INQUIRY_ARR, LABEL_IDEA_ARR, DAILY_NOTE_ARR, CONTACT_NOTE_ARR;
	String SPECIAL_REMINDER_ARR;

	@Override
	public void onReceive(Context context, Intent intent) {

		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		Log.i("----------TASK----------", "----------------");
		DB_Handler = new Sqlite_Database_Handler(context);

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

		// A JSONException leaves the arrays after the failing one unassigned; it is just printed.
		try {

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

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// SharedTask reads the forwarded arrays from fields, so it must run after the parsing
		// above.
		SharedTask(json_shared_task, json_task, context);

		DB_Handler.close();
	}

	public void SharedTask(JSONArray arrr_sherd, JSONArray arrr, Context c) {

		// Each shared row has its own try, so a row lacking a key is skipped and the loop goes on.
		for (int i = 0; i < arrr_sherd.length(); i++) {
			try {
				JSONObject obj = arrr_sherd.getJSONObject(i);

				// The third argument is always "1" and four flags always "0"; task_id, user_id,
				// reminder date and time, deleted and assign_to_me come from the row.
				DB_Handler.insert_Share_task(obj.getString("task_id"),
						obj.getString("user_id"), "1",
						obj.getString("reminder_date"),
						obj.getString("reminder_time"),
						obj.getString("deleted"), "0", "0",
						obj.getString("assign_to_me"), "0", "0");

			} catch (Exception e) {
			}
		}

		try {

			for (int i = 0; i < arrr.length(); i++) {
				// The inner try makes a bad task row skip just itself instead of ending the whole
				// pass.
				try {
					JSONObject obj = arrr.getJSONObject(i);

					// Keeps the backup's task_id and main_task_id; the owner is GOOGLE_USER_MAIL
					// rather than a value from the row.
					DB_Handler.insert_Task_witout_inc(obj.getString("task_id"),
							obj.getString("main_task_id"), GOOGLE_USER_MAIL,
							obj.getString("project_id"), obj.getString("task"),
							obj.getString("task_complate_or_not"),
							obj.getString("task_create_date"),
							obj.getString("task_create_time"),
							obj.getString("complate_date"),
							obj.getString("complate_time"),
							obj.getString("deleted"));

				} catch (Exception e) {
				}

			}

		} catch (Exception e) {
		}

		// Pass the remaining arrays on to the comment step
		Intent in = new Intent(c, Sync_Local_Backup_Comment.class);
		in.putExtra("COMMENT", json_comment.toString());
		in.putExtra("LABEL", json_label.toString());
		in.putExtra("FILTER", json_filter.toString());
		in.putExtra("LABEL_TASK", json_label_task.toString());
		in.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());
		in.putExtra("LABEL_IDEA", json_label_idea.toString());
		in.putExtra("DAILY_NOTE", json_daily_note.toString());
		in.putExtra("CONTACT_NOTE", json_contact_note.toString());
		in.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());
		// sendBroadcast returns without waiting, so the handler is closed in onReceive while the
		// comment step may still be queued.
		c.sendBroadcast(in);

	}

}
