/*
 * Applies a pushed batch of comment changes to the local SQLite database and then refreshes the
 * comment screen. onReceive reads the signed-in Google email into a static field, opens a database
 * handler and parses the "COMMENT" extra as a JSON array. It then runs Comment over that array and
 * closes the handler. Each element's "update_type" picks an insert, a full edit or a soft delete.
 */
package com.support.Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.Comment_Tsk_Id_In;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sync_Local_Comment extends BroadcastReceiver {

	Sqlite_Database_Handler DB_Handler;

	String COMMENT_ARR;
	/**
	 * Stays unassigned if the extra is not valid JSON, because the parse error is only logged.
	 */
	JSONArray json_comment;
	private String COMMENT_UPDATE_TYPE;

	private SharedPreferences PREF_GOOGLE_LOGIN;

	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	
	@Override
	public void onReceive(Context context, Intent intent) {

		// getting current shared prefrences
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);

		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		// initlizing data base
		DB_Handler = new Sqlite_Database_Handler(context);

		// getting intent data into string variables
		COMMENT_ARR = intent.getStringExtra("COMMENT");

		try {

			json_comment = new JSONArray(COMMENT_ARR);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		Comment(json_comment);

		// The handler is closed only after Comment returns, because every branch in Comment writes
		// through it.
		DB_Handler.close();

	}
	
	public void Comment(JSONArray arrr) {
		for (int i = 0; i < arrr.length(); i++) {
			// Each element has its own try, so a missing key or a malformed object skips just that
			// element and the loop goes on.
			try {
				JSONObject obj = arrr.getJSONObject(i);
				COMMENT_UPDATE_TYPE = obj.getString("update_type");

				if (COMMENT_UPDATE_TYPE.trim().equals("INSERT")) {
					// The literal flags "1", "0", "0" are fixed for every synced insert, and the
					// edit branch passes the same three.
					DB_Handler
							.insert_comment_without_inc(
									obj.getString("comment_id"),
									obj.getString("user_id"),
									obj.getString("comment"),
									obj.getString("comment_date"),
									obj.getString("comment_time"),
									obj.getString("task_id"),
									obj.getString("idea_id"),
									obj.getString("inquiry_id"), "1", "0", "0",
									obj.getString("deleted"));
				}
				else if (COMMENT_UPDATE_TYPE.trim().equals("UPDATE")) {
					DB_Handler
							.Edit_comments_ALL(obj.getString("comment"),
									obj.getString("task_id"),
									obj.getString("inquiry_id"),
									obj.getString("idea_id"),
									obj.getString("comment_date"),
									obj.getString("comment_time"),
									obj.getString("deleted"), "1", "0", "0",
									obj.getString("comment_id"),
									obj.getString("user_id"));
					
				}
				else if (COMMENT_UPDATE_TYPE.trim().equals("DELETE")) {
					// DELETE only sets deleted to 1 on the matching tbl_comments row, so the row
					// stays in the table.
					DB_Handler.Update_Table_Single_Field("tbl_comments","deleted","1","comment_id",obj.getString("comment_id"));
			
				}

				// Any non-blank type, including one that matches no branch above, reloads the
				// comment list and its adapter.
				if (!COMMENT_UPDATE_TYPE.toString().trim().isEmpty()) {
					Comment_Tsk_Id_In.Display_Comments();
					Comment_Tsk_Id_In.mAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {

			}
		}

	}

}
