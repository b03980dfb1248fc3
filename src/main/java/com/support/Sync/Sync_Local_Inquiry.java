/*
 * Second stage of the local sync chain, which applies shared-inquiry and inquiry changes from a
 * pushed payload. onReceive reads the signed-in email, parses five JSON arrays from the extras and
 * calls SharedInquiry, which then closes nothing itself. SharedInquiry first writes shared-inquiry
 * rows, then inquiry rows, notifications and list refreshes. It finishes by forwarding the task
 * and comment arrays to Sync_Local_Task. As in the idea stage, one field carries the update type
 * from the first loop into the second.
 */
package com.support.Sync;

import Project_Tab.Project_inquiry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sync_Local_Inquiry extends BroadcastReceiver {

	Sqlite_Database_Handler DB_Handler;

	String SHARED_INQUIRY_ARR, INQUIRY_ARR;
	JSONArray json_shared_inquiry, json_inquiry;
	/**
	 * Set by each shared-inquiry element and read unchanged by the inquiry loop, so the last
	 * shared element decides the type of every inquiry.
	 */
	private String INQ_UPDATE_TYPE;

	String SHARED_TASK_ARR, TASK_ARR;
	JSONArray json_shared_task, json_task;

	String COMMENT_ARR;
	JSONArray json_comment;

	private SharedPreferences PREF_GOOGLE_LOGIN;

	/**
	 * Static and overwritten on each receive. Below it becomes the owner of inserted and edited
	 * inquiries and of their notifications.
	 */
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
		SHARED_INQUIRY_ARR = intent.getStringExtra("SHARED_INQUIRY");
		INQUIRY_ARR = intent.getStringExtra("INQUIRY");

		SHARED_TASK_ARR = intent.getStringExtra("SHARED_TASK");
		TASK_ARR = intent.getStringExtra("TASK");

		COMMENT_ARR = intent.getStringExtra("COMMENT");

		// A JSONException on any array leaves that array and every array after it unassigned, and
		// the error is only logged.
		try {

			json_shared_inquiry = new JSONArray(SHARED_INQUIRY_ARR);
			json_inquiry = new JSONArray(INQUIRY_ARR);

			json_shared_task = new JSONArray(SHARED_TASK_ARR);
			json_task = new JSONArray(TASK_ARR);

			json_comment = new JSONArray(COMMENT_ARR);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// SharedInquiry sends the broadcast to Sync_Local_Task, so that happens before the handler
		// is closed.
		SharedInquiry(json_shared_inquiry, json_inquiry, context);

		DB_Handler.close();

	}

	public void SharedInquiry(JSONArray shared_arrr, JSONArray arrr,
			final Context c) {
		for (int i = 0; i < shared_arrr.length(); i++) {
			// Each shared element has its own try, so one bad entry does not stop the others.
			// Unlike the idea stage, an empty inquiry_id is not filtered out.
			try {
				JSONObject obj = shared_arrr.getJSONObject(i);
				INQ_UPDATE_TYPE = obj.getString("update_type");

				if (INQ_UPDATE_TYPE.trim().equals("INSERT")) {
					// The literals "1", "", "" and the trailing "0", "0" are fixed for every
					// synced shared insert. The other values come from the payload.
					DB_Handler.insert_Share_inquiry(obj
							.getString("inquiry_id"),
							obj.getString("user_id"),
							obj.getString("reminder_date"),
							obj.getString("reminder_time"),
							obj.getString("deleted"), "1", "", "",
							obj.getString("assign_to_me"), "0", "0");
				} else if (INQ_UPDATE_TYPE.trim().equals("UPDATE")) {
					DB_Handler.Update_ALL_Shared_Inquiry(obj
							.getString("user_id"), obj
							.getString("reminder_date"), obj
							.getString("reminder_time"), obj
							.getString("inquiry_id"), obj.getString("deleted"));
					// assign_to_me is written by a second, separate update keyed by inquiry_id
					// and user_id.
					DB_Handler.Update_Shared_Assign_To_Me("tbl_shared_inquiry",
							"inquiry_id", obj.getString("inquiry_id"),
							obj.getString("user_id"), obj.getString("assign_to_me"));
				}
			} catch (Exception e) {

			}
		}

		// The outer try catches a failure in arrr.length() itself, so the forwarding broadcast at
		// the end still runs.
		try {

			for (int i = 0; i < arrr.length(); i++) {
				try {

				JSONObject obj2 = arrr.getJSONObject(i);

				// The type comes from the shared loop. For example, shared types [UPDATE, INSERT]
				// make every inquiry an INSERT. A null type throws on trim, and the inner catch
				// then skips that entry.
				if (INQ_UPDATE_TYPE.trim().equals("INSERT")) {
					// The owner column gets the signed-in email, not a user id taken from the
					// payload.
					DB_Handler.Insert_All_Inquiry(obj2.getString("inquiry_id"),
							GOOGLE_USER_MAIL, obj2.getString("project_id"),
							obj2.getString("inquiry"),
							obj2.getString("inquiry_create_date"),
							obj2.getString("inquiry_create_time"),
							obj2.getString("inquiry_complate_or_not"),
							obj2.getString("complate_date"),
							obj2.getString("complate_time"),
							obj2.getString("deleted"));
					// inserting notification into data base
					DB_Handler
							.insert_notification(
									TextUtils.htmlEncode(obj2.getString("inquiry_creater_id"))
											+ " assigned a Inquiry <b>"
											+ TextUtils.htmlEncode(obj2.getString("inquiry"))
											+ "</b>", GOOGLE_USER_MAIL,
									obj2.getString("inquiry_creater_id"),
									obj2.getString("project_id"), "0", "0", "");

					// adding data into notificationn list
					MainActivity.method_nav_drawer_notification(c);
					MainActivity.adapter_noti.notifyDataSetChanged();

				} else if (INQ_UPDATE_TYPE.trim().equals("UPDATE")) {
					DB_Handler.Edit_all_Inquiry(obj2.getString("inquiry"),
							obj2.getString("inquiry_create_date"),
							obj2.getString("inquiry_create_time"),
							obj2.getString("inquiry_complate_or_not"),
							obj2.getString("complate_date"),
							obj2.getString("complate_time"),
							obj2.getString("inquiry_id"),
							obj2.getString("project_id"), GOOGLE_USER_MAIL,
							obj2.getString("deleted"));
					// The edit has already been written when this parse runs. A non-numeric flag
					// throws, and the catch skips the notification and the inquiry-list refresh
					// for that entry.
					if (Integer.parseInt(obj2.getString(("inquiry_complate_or_not"))) == 1) {

						// inserting notification into data base
						DB_Handler
								.insert_notification(
										TextUtils.htmlEncode(obj2.getString("inquiry_creater_id"))
												+ " Complated a Inquiry <b>"
												+ TextUtils.htmlEncode(obj2.getString("inquiry"))
												+ "</b>", GOOGLE_USER_MAIL,
										obj2.getString("inquiry_creater_id"),
										obj2.getString("project_id"), "0", "0",
										"");

						// adding data into notificationn list
						MainActivity.method_nav_drawer_notification(c);
						MainActivity.adapter_noti.notifyDataSetChanged();
					}
				} else if (INQ_UPDATE_TYPE.trim().equals("DELETE")) {
					// The local inquiry is marked deleted whatever the payload holds. The
					// payload's own deleted value of 1 only decides whether a notification is
					// added.
					DB_Handler.Update_Table_Single_Field("tbl_inquiry",
							"deleted", "1", "inquiry_id",
							obj2.getString("inquiry_id"));
					if (Integer.parseInt(obj2.getString("deleted")) == 1) {

						// inserting notification into data base
						DB_Handler
								.insert_notification(
										TextUtils.htmlEncode(obj2.getString("inquiry_creater_id"))
												+ " Deleted a Inquiry <b>"
												+ TextUtils.htmlEncode(obj2.getString("inquiry"))
												+ "</b>", GOOGLE_USER_MAIL,
										obj2.getString("inquiry_creater_id"),
										obj2.getString("project_id"), "0", "0",
										"");

						// adding data into notificationn list
						MainActivity.method_nav_drawer_notification(c);
						MainActivity.adapter_noti.notifyDataSetChanged();
					}
				}

				// Any non-blank type, even one that matches no branch, reloads the inquiry list
				// and its adapter once per entry.
				if (!INQ_UPDATE_TYPE.toString().trim().isEmpty()) {
					Project_inquiry.Display_inquiry();
					Project_inquiry.mAdapter.notifyDataSetChanged();
				}
				} catch (Exception e) {

				}
			}
		} catch (Exception e2) {

		}

		// Passes the remaining task and comment arrays to Sync_Local_Task under the extra names
		// SHARED_TASK, TASK and COMMENT. The arrays are serialized again with toString.
		Intent in = new Intent(c, Sync_Local_Task.class);

		in.putExtra("SHARED_TASK", json_shared_task.toString());
		in.putExtra("TASK", json_task.toString());
		in.putExtra("COMMENT", json_comment.toString());

		c.sendBroadcast(in);

	}
}
