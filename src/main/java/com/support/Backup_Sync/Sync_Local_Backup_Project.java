/*
 * Restores the project part of a downloaded backup into the local SQLite database and hands the
 * rest on. onReceive reads eighteen JSON array strings from the intent extras into fields.
 * SharedProject then writes the auto-increment counters, shared-project rows and project rows
 * through one Sqlite_Database_Handler. It sends the idea, inquiry, task, comment, label, filter,
 * note and reminder arrays on in a broadcast to Sync_Local_Backup_Idea. The handler is closed as
 * soon as SharedProject returns, so every insert has to happen inside that call.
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

public class Sync_Local_Backup_Project extends BroadcastReceiver {

	/**
	 * Created anew on each broadcast in onReceive and closed after SharedProject returns;
	 * SharedProject relies on it being set first.
	 */
	Sqlite_Database_Handler DB_HANDLER;

	private String GOOGLE_USER_NAME;
	/**
	 * Static, so every received broadcast overwrites it with the e-mail saved under GL_USER_EMAIL,
	 * or null if none is saved.
	 */
	public static String GOOGLE_USER_MAIL;
	private SharedPreferences PREF_GOOGLE_LOGIN;

	/**
	 * Parsed forms of the extras; all but the auto-increment, shared-project and project arrays
	 * are kept here just to be re-serialized for the next receiver.
	 */
	JSONArray json_auto_increament, json_shared_pro, json_pro,
			json_shared_idea;

	JSONArray json_idea, json_shared_inquiry, json_inquiry, json_task,
			json_shared_task;
	JSONArray json_comment, json_label, json_filter, json_label_task;
	JSONArray json_label_inquiry, json_label_idea, json_daily_note,
			json_contact_note;
	JSONArray json_special_reminder;

	String AUTO_INCREAMENT_ARR, SHARED_PROJECT_ARR, PROJECT_ARR,
			SHARED_IDEA_ARR;

	String IDEA_ARR, SHARED_INQUIRY_ARR, INQUIRY_ARR, TASK_ARR,
			SHARED_TASK_ARR;
	String COMMENT_ARR, LABEL_ARR, FILTER_ARR, LABEL_TASK_ARR,
			LABEL_INQUIRY_ARR, LABEL_IDEA_ARR, DAILY_NOTE_ARR, CONTACT_NOTE_ARR;
	String SPECIAL_REMINDER_ARR;

	@Override
	public void onReceive(Context context, Intent intent) {

		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		Log.i("----------SPECILA PROJECT----------", "----------------");

		DB_HANDLER = new Sqlite_Database_Handler(context);

		SHARED_PROJECT_ARR = intent.getStringExtra("SHARED_PROJECT");
		PROJECT_ARR = intent.getStringExtra("PROJECT");
		SHARED_IDEA_ARR = intent.getStringExtra("SHARED_IDEA");

		IDEA_ARR = intent.getStringExtra("IDEA");
		SHARED_INQUIRY_ARR = intent.getStringExtra("SHARED_INQUIRY");
		INQUIRY_ARR = intent.getStringExtra("INQUIRY");
		SHARED_TASK_ARR = intent.getStringExtra("SHARED_TASK");
		TASK_ARR = intent.getStringExtra("TASK");
		COMMENT_ARR = intent.getStringExtra("COMMENT");
		AUTO_INCREAMENT_ARR = intent.getStringExtra("AUTO_INCREAMENT");
		LABEL_ARR = intent.getStringExtra("LABEL");
		FILTER_ARR = intent.getStringExtra("FILTER");
		LABEL_TASK_ARR = intent.getStringExtra("LABEL_TASK");
		LABEL_IDEA_ARR = intent.getStringExtra("LABEL_INQUIRY");
		LABEL_INQUIRY_ARR = intent.getStringExtra("LABEL_IDEA");
		DAILY_NOTE_ARR = intent.getStringExtra("DAILY_NOTE");
		CONTACT_NOTE_ARR = intent.getStringExtra("CONTACT_NOTE");
		SPECIAL_REMINDER_ARR = intent.getStringExtra("SPECIAL_REMINDER");

		// All eighteen arrays are parsed in one try, so a JSONException leaves the arrays after
		// the failing one unassigned; the exception is just printed.
		try {

			json_auto_increament = new JSONArray(AUTO_INCREAMENT_ARR);
			json_shared_pro = new JSONArray(SHARED_PROJECT_ARR);
			json_pro = new JSONArray(PROJECT_ARR);
			json_shared_idea = new JSONArray(SHARED_IDEA_ARR);

			json_idea = new JSONArray(IDEA_ARR);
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

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// SharedProject reads the auto-increment, project and forwarded arrays from fields, so it
		// must run after the parsing above; it uses arrr for the shared rows but reads project
		// rows from json_pro, not from arrr_sub.
		SharedProject(json_shared_pro, json_pro, context);
		DB_HANDLER.close();
	}

	public void SharedProject(JSONArray arrr, JSONArray arrr_sub, Context c) {

		// Store the next auto-increment id of each table
		for (int i = 0; i < json_auto_increament.length(); i++) {
			try {
				JSONObject obj = json_auto_increament.getJSONObject(i);

				// Each counter is the backup's value plus one and is passed as a string, e.g. a
				// tbl_project value of 41 is stored as "42".
				int project = obj.getInt("tbl_project") + 1;
				int task = obj.getInt("tbl_task") + 1;
				int idea = obj.getInt("tbl_idea") + 1;
				int inquiry = obj.getInt("tbl_inquiry") + 1;
				int daily_note = obj.getInt("tbl_daily_life_notes") + 1;
				int contact_note = obj.getInt("tbl_note_base_on_contact_mob") + 1;
				int special_rem = obj.getInt("tbl_special_reminder") + 1;
				int comments = obj.getInt("tbl_comments") + 1;

				// All eight counters go in one call, so a row missing any of the eight keys is
				// skipped whole.
				DB_HANDLER.Insert_AtuoIncreament(String.valueOf(project),String.valueOf(task),String.valueOf(idea),String.valueOf(inquiry),String.valueOf(daily_note),String.valueOf(contact_note),String.valueOf(special_rem),String.valueOf(comments));

			} catch (Exception e) {
			}
		}

		for (int i = 0; i < arrr.length(); i++) {
			try {
				JSONObject obj = arrr.getJSONObject(i);
				// Each shared row has its own try, so a row lacking a key is skipped and the loop
				// goes on; the flag after perm_delete is always "1" and the last three always "0".
				DB_HANDLER.insert_Share_project(obj.getString("project_id"), obj.getString("requester_id"),
						obj.getString("accepter_id"),
						obj.getString("user_accepted_or_not"),
						obj.getString("perm_share"),
						obj.getString("perm_write"),
						obj.getString("perm_delete")
						, "1", obj.getString("deleted"),
						"0", "0", "0");

			} catch (Exception e) {
			}
		}

		// Here the try wraps the whole loop, so the first project row that lacks a key ends the
		// pass and later rows are not inserted.
		try {
			for (int i = 0; i < json_pro.length(); i++) {
				JSONObject obj = json_pro.getJSONObject(i);

				// Keeps the backup's own project_id instead of a new one; the trailing flags "1",
				// "0", "0" are the same for every row.
				DB_HANDLER.insert_Project_withoiut_incr(
						obj.getString("project_id"), obj.getString("user_id"),
						obj.getString("project_name"),
						obj.getString("img_label"),
						obj.getString("project_create_date"),
						obj.getString("project_create_time"),
						obj.getString("deleted"),"1","0","0");

			}
		} catch (Exception e) {
		}

		// Pass the remaining arrays on to the idea step
		Intent id = new Intent(c, Sync_Local_Backup_Idea.class);
		// Each array is turned back into JSON text because the extras carry strings and the next
		// receiver parses them again.
		id.putExtra("SHARED_IDEA", json_shared_idea.toString());
		id.putExtra("IDEA", json_idea.toString());
		id.putExtra("SHARED_INQUIRY", json_shared_inquiry.toString());
		id.putExtra("INQUIRY", json_inquiry.toString());
		id.putExtra("SHARED_TASK", json_shared_task.toString());
		id.putExtra("TASK", json_task.toString());
		id.putExtra("COMMENT", json_comment.toString());
		id.putExtra("LABEL", json_label.toString());
		id.putExtra("FILTER", json_filter.toString());
		id.putExtra("LABEL_TASK", json_label_task.toString());
		id.putExtra("LABEL_INQUIRY", json_label_inquiry.toString());
		id.putExtra("LABEL_IDEA", json_label_idea.toString());
		id.putExtra("DAILY_NOTE", json_daily_note.toString());
		id.putExtra("CONTACT_NOTE", json_contact_note.toString());
		id.putExtra("SPECIAL_REMINDER", json_special_reminder.toString());
		// sendBroadcast returns without waiting for the receiver, so onReceive closes the handler
		// while the idea step may still be queued.
		c.sendBroadcast(id);

	}

}
