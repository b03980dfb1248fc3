/*
 * Applies the idea part of a sync payload locally and then passes the rest of the payload down a
 * chain of receivers. onReceive reads the signed-in email and parses seven JSON arrays from the
 * intent extras. SharedIdea writes shared-idea rows and then idea rows, adds notifications and
 * refreshes the notification list and the idea list. It then forwards the inquiry, task and
 * comment arrays to Sync_Local_Inquiry in a new broadcast. The update type lives in one field that
 * both loops share, so the order of the two loops matters.
 */
package com.support.Sync;

import Project_Tab.Project_idea;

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

public class Sync_Local_Idea extends BroadcastReceiver {

	Sqlite_Database_Handler DB_HANDLER;
	String SHARED_IDEA_ARR,IDEA_ARR;
	JSONArray json_shared_idea,json_idea;
	/**
	 * Written for each shared-idea element and read again by the idea loop, so that loop sees the
	 * type of the last shared element.
	 */
	private String ID_UPDATE_TYPE;

	/**
	 * The inquiry, task and comment arrays are not applied here. They are only parsed and
	 * forwarded to Sync_Local_Inquiry.
	 */
	String SHARED_INQUIRY_ARR, INQUIRY_ARR;
	JSONArray json_shared_inquiry, json_inquiry;
	
	String SHARED_TASK_ARR, TASK_ARR;
	JSONArray json_shared_task, json_task;

	String COMMENT_ARR;
	JSONArray json_comment;

	private SharedPreferences PREF_GOOGLE_LOGIN;

	/**
	 * Static, so each receive overwrites the value that other code reads. It is stored below as
	 * the owner of ideas and of notifications.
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
		DB_HANDLER = new Sqlite_Database_Handler(context);

		// getting intent data into string variables
		SHARED_IDEA_ARR = intent.getStringExtra("SHARED_IDEA");
		IDEA_ARR = intent.getStringExtra("IDEA");
		
		SHARED_INQUIRY_ARR = intent.getStringExtra("SHARED_INQUIRY");
		INQUIRY_ARR = intent.getStringExtra("INQUIRY");
		
		SHARED_TASK_ARR = intent.getStringExtra("SHARED_TASK");
		TASK_ARR = intent.getStringExtra("TASK");
		
		COMMENT_ARR = intent.getStringExtra("COMMENT");
		
		
		// All seven arrays are parsed in one try, so a JSONException on one leaves it and every
		// array after it unassigned.
		try {

			json_shared_idea = new JSONArray(SHARED_IDEA_ARR);
			json_idea = new JSONArray(IDEA_ARR);
			
			json_shared_inquiry = new JSONArray(SHARED_INQUIRY_ARR);
			json_inquiry = new JSONArray(INQUIRY_ARR);

			json_shared_task = new JSONArray(SHARED_TASK_ARR);
			json_task = new JSONArray(TASK_ARR);
	

			json_comment = new JSONArray(COMMENT_ARR);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// SharedIdea also sends the next broadcast, so the forwarding happens before the handler
		// is closed.
		SharedIdea(json_shared_idea, json_idea,context);

		DB_HANDLER.close();

	}

	public void SharedIdea(JSONArray json_shared_idea, JSONArray json_idea, final Context c) {
		for (int i = 0; i < json_shared_idea.length(); i++) {
			try {
				JSONObject obj = json_shared_idea.getJSONObject(i);
				ID_UPDATE_TYPE = obj.getString("update_type");

				// Entries with an empty idea_id are skipped. Shared rows have no DELETE branch.
				if (!obj.getString("idea_id").isEmpty()) {
					if (ID_UPDATE_TYPE.trim().equals("INSERT")) {
						DB_HANDLER
								.insert_all_Share_idea(obj
										.getString("idea_id"), obj
										.getString("user_id"), obj
										.getString("reminder_date"), obj
										.getString("reminder_time"), obj
										.getString("deleted"), obj
										.getString("assign_to_me"));
					}
					else if (ID_UPDATE_TYPE.trim().equals("UPDATE")) {
						DB_HANDLER
								.Update_All_Shared_idea(
										obj.getString("reminder_date"), obj
												.getString("reminder_time"),
										obj.getString("idea_id"), obj
												.getString("user_id"), obj
												.getString("assign_to_me"));						
					}
				}

			} catch (Exception e) {

			}

		}

		// The outer try also catches a failure in json_idea.length() itself, so the forwarding
		// broadcast below still runs.
		try {
		for (int i = 0; i < json_idea.length(); i++) {
			try {

				JSONObject obj2 = json_idea.getJSONObject(i);
				
				// The type comes from the shared loop. With shared types [INSERT, UPDATE], every
				// idea is handled as UPDATE. If the field is still null, trim throws and the inner
				// catch skips that idea.
				if (ID_UPDATE_TYPE.trim().equals("INSERT")) {
					// The row owner is the signed-in email, not a user taken from the payload.
					DB_HANDLER.Insert_All_Idea(obj2.getString("idea_id"),
							GOOGLE_USER_MAIL, obj2.getString("project_id"),
							obj2.getString("idea"),
							obj2.getString("idea_complate_or_not"));

					
					// inserting notification into data base
					DB_HANDLER
							.insert_notification(
									TextUtils.htmlEncode(obj2.getString("idea_creater_id"))
											+ " assigned a Idea <b>"
											+ TextUtils.htmlEncode(obj2.getString("idea"))
											+ " </b>", GOOGLE_USER_MAIL,
									obj2.getString("idea_creater_id"),
									obj2.getString("project_id"), "0", "0", "");

					// adding data into notificationn list
					MainActivity.method_nav_drawer_notification(c);
					MainActivity.adapter_noti.notifyDataSetChanged();
				}
				else if (ID_UPDATE_TYPE.trim().equals("UPDATE")) {
					DB_HANDLER.update_all_idea(obj2.getString("idea"),
							obj2.getString("idea_create_date"),
							obj2.getString("idea_create_time"),
							obj2.getString("idea_complate_or_not"),
							obj2.getString("complate_date"),
							obj2.getString("complate_time"),
							obj2.getString("deleted"),
							obj2.getString("project_id"),
							obj2.getString("idea_id"), GOOGLE_USER_MAIL);
					// parseInt runs after the update has already been written. A non-numeric flag
					// throws, and the catch then skips the notification and the idea-list refresh
					// for that entry.
					if (Integer.parseInt(obj2.getString(("idea_complate_or_not"))) == 1) {

						// inserting notification into data base
						DB_HANDLER
								.insert_notification(
										TextUtils.htmlEncode(obj2.getString("idea_creater_id"))
												+ " Complated a Idea <b>"
												+ TextUtils.htmlEncode(obj2.getString("idea"))
												+ "</b>", GOOGLE_USER_MAIL,
										obj2.getString("idea_creater_id"),
										obj2.getString("project_id"), "0", "0",
										"");

						// adding data into notificationn list
						MainActivity.method_nav_drawer_notification(c);
						MainActivity.adapter_noti.notifyDataSetChanged();
					}
				}
				else if (ID_UPDATE_TYPE.trim().equals("DELETE")) {
					// The local row is marked deleted whatever the payload holds. Only the
					// notification depends on the payload's own deleted value being 1.
					DB_HANDLER.Update_Table_Single_Field("tbl_idea",
							"deleted", "1", "idea_id", obj2.getString("idea_id"));

					if (Integer.parseInt(obj2.getString("deleted")) == 1) {

						// inserting notification into data base
						DB_HANDLER
								.insert_notification(
										TextUtils.htmlEncode(obj2.getString("idea_creater_id"))
												+ " Deleted a Idea <b>"
												+ TextUtils.htmlEncode(obj2.getString("idea"))
												+ "</b>", GOOGLE_USER_MAIL,
										obj2.getString("idea_creater_id"),
										obj2.getString("project_id"), "0", "0",
										"");

						// adding data into notificationn list
						MainActivity.method_nav_drawer_notification(c);
						MainActivity.adapter_noti.notifyDataSetChanged();
					}
				}

				// Any non-blank type reloads the idea list once per idea entry, even if it matches
				// no branch.
				if (!ID_UPDATE_TYPE.toString().trim().isEmpty()) {
					Project_idea.Display_idea();
					Project_idea.mAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {

			}
			}

		}
		catch (Exception e) {

		}
		
		// Hands the remaining arrays to Sync_Local_Inquiry. The extra keys must match the names
		// that receiver reads. toString serializes the parsed arrays again, and the next receiver
		// parses them again.
		Intent in = new Intent(c,Sync_Local_Inquiry.class);
		
		in.putExtra("SHARED_INQUIRY" , json_shared_inquiry.toString());
		in.putExtra("INQUIRY" , json_inquiry.toString());

		in.putExtra("SHARED_TASK" , json_shared_task.toString());
		in.putExtra("TASK" , json_task.toString());
		in.putExtra("COMMENT" , json_comment.toString());
		
		c.sendBroadcast(in);


	}
}
