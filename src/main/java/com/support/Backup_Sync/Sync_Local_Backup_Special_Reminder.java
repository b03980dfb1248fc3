/*
 * Last stage of the restore chain: writes the special-reminder rows from the SPECIAL_REMINDER
 * extra into SQLite, then ends the restore. onReceive parses the extra and calls label, which
 * inserts each row, dismisses the progress dialog held statically by backup, shows a toast and
 * opens MainActivity. backup.progressDialog must already exist when this runs.
 */
package com.support.Backup_Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;
import com.support.Todo.backup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sync_Local_Backup_Special_Reminder extends BroadcastReceiver {

	Sqlite_Database_Handler DB_Handler;

	private String GOOGLE_USER_NAME;
	public static String GOOGLE_USER_MAIL;
	private SharedPreferences PREF_GOOGLE_LOGIN;

	/**
	 * Kept from onReceive so label can show the toast and start the activity; label must run after
	 * it is set.
	 */
	Context c;

	JSONArray json_special_reminder;

	String SPECIAL_REMINDER_ARR;

	@Override
	public void onReceive(Context context, Intent intent) {

		c = context;
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		Toast.makeText(context, "SPECISL", Toast.LENGTH_SHORT).show();

		DB_Handler = new Sqlite_Database_Handler(context);

		SPECIAL_REMINDER_ARR = intent.getStringExtra("SPECIAL_REMINDER");

		// A parse failure is just printed; label is still called afterwards.
		try {

			json_special_reminder = new JSONArray(SPECIAL_REMINDER_ARR);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		label(json_special_reminder);

		DB_Handler.close();
	}

	/**
	 * Each row is restored as a special reminder; a row missing a reminder key is skipped.
	 */
	public void label(JSONArray arrr) {

		for (int i = 0; i < arrr.length(); i++) {
			try {
				JSONObject obj = arrr.getJSONObject(i);
				// Keeps the backup's own reminder_id; the fixed flags and the three trailing empty
				// strings are the same for every row.
				DB_Handler.insert_Spacial_remainder_without_incr(
						obj.getString("reminder_id"), obj.getString("user_id"),
						obj.getString("reminder_type"),
						obj.getString("reminder_text"),
						obj.getString("start_from"), obj.getString("stop"),
						"0", "0", obj.getString("deleted"),
						"1", "0","0" ,"", "", "");

			} catch (Exception e) {
			}
		}

		// Last step of the restore: close the dialog and return to the main screen
		backup.progressDialog.dismiss();
		Toast.makeText(c, "BACKUP DONE", Toast.LENGTH_SHORT).show();

		Intent intent = new Intent(c, MainActivity.class);
		// A receiver's context is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
		// start an activity from such a context.
		intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(intent);
		
	}

}
