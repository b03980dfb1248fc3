/*
 * Starts a restore from the server by posting the signed-in user's e-mail to the backup endpoint
 * through the shared MainActivity.client. The reply is split into eighteen table arrays. After
 * Clear_All_Table runs, all of them are broadcast to Sync_Local_Backup_Project, which begins the
 * receiver chain. The response handler runs after onReceive has returned. The parsed arrays sit in
 * public static fields, so the last successfully parsed reply stays visible to other code.
 */
package com.support.Backup_Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;
import com.support.Todo.backup;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sync_Update_Backup extends BroadcastReceiver {

	/**
	 * Created in onReceive but used inside the later HTTP callback, so it must stay open past
	 * onReceive.
	 */
	private Sqlite_Database_Handler DB_Handler;

	private String GOOGLE_USER_NAME;
	public static String GOOGLE_USER_MAIL;
	private SharedPreferences PREF_GOOGLE_LOGIN;

	/**
	 * Static, so they keep the arrays from the latest successful parse until the next reply
	 * replaces them.
	 */
	public static JSONArray Jarr_auto_increament, Jarr_shared_project,
			Jarr_project;
	public static JSONArray Jarr_idea, Jarr_shared_idea;
	public static JSONArray Jarr_inquiry, Jarr_shared_inquiry;
	public static JSONArray Jarr_task, Jarr_shared_task;
	public static JSONArray Jarr_comment, Jarr_label, Jarr_filter;
	public static JSONArray Jarr_label_task, Jarr_label_inquiry,
			Jarr_label_idea, Jarr_daily_note;
	public static JSONArray Jarr_contact_note, Jarr_special_reminder;

	@Override
	public void onReceive(final Context context, Intent intent) {

		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		DB_Handler = new Sqlite_Database_Handler(context);

		// Catches exceptions from building and posting the request; errors raised inside the
		// callbacks are handled there instead.
		try {

			// The e-mail is sent both in the URL query and as a POST field; if no e-mail is saved,
			// string concatenation puts the text null into the URL.
			String URL_SPECIAL_PROGECT = MySql_Database_Handler.ALL_SYNC_BACKUP
					+ "?user_id=" + GOOGLE_USER_MAIL;
			RequestParams params = new RequestParams();

			params.put("user_id", GOOGLE_USER_MAIL);

			// The request is asynchronous, so onReceive returns before the response arrives. A
			// failed request starts no restore; it only closes the backup screen's dialog.
			MainActivity.client.post(URL_SPECIAL_PROGECT, params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							super.onSuccess(response);

							try {
								// If the response is not valid JSON, the catch below closes the
								// dialog, the local tables are left as they are and the chain is
								// not started.
								JSONObject Jobj = new JSONObject(response);

								// getJSONArray throws if any of the eighteen keys is absent. In
								// that case too no broadcast is sent and no table is cleared.
								Jarr_auto_increament = Jobj
										.getJSONArray("tbl_auto_increament");
								Jarr_project = Jobj.getJSONArray("tbl_project");
								Jarr_shared_project = Jobj
										.getJSONArray("tbl_shared_project");
								Jarr_idea = Jobj.getJSONArray("tbl_idea");
								Jarr_shared_idea = Jobj
										.getJSONArray("tbl_shared_idea");
								Jarr_inquiry = Jobj.getJSONArray("tbl_inquiry");
								Jarr_shared_inquiry = Jobj
										.getJSONArray("tbl_shared_inquiry");
								Jarr_task = Jobj.getJSONArray("tbl_task");
								Jarr_shared_task = Jobj
										.getJSONArray("tbl_shared_task");

								Jarr_comment = Jobj.getJSONArray("tbl_comments");
								Jarr_label = Jobj.getJSONArray("tbl_label");
								Jarr_filter = Jobj.getJSONArray("tbl_filter");
								Jarr_label_task = Jobj
										.getJSONArray("tbl_label_task");

								Jarr_label_inquiry = Jobj
										.getJSONArray("tbl_label_inquiry");
								Jarr_label_idea = Jobj
										.getJSONArray("tbl_label_idea");
								Jarr_daily_note = Jobj
										.getJSONArray("tbl_daily_life_notes");
								Jarr_contact_note = Jobj
										.getJSONArray("tbl_note_base_on_contact_mob");
								Jarr_special_reminder = Jobj
										.getJSONArray("tbl_special_reminder");

								// Every array is re-serialized to JSON text because the extras
								// carry strings; each later receiver parses the arrays it needs.
								Intent pro = new Intent(context,
										Sync_Local_Backup_Project.class);
								pro.putExtra("AUTO_INCREAMENT",
										Jarr_auto_increament.toString());
								pro.putExtra("SHARED_PROJECT",
										Jarr_shared_project.toString());
								pro.putExtra("PROJECT", Jarr_project.toString());
								pro.putExtra("SHARED_IDEA",
										Jarr_shared_idea.toString());
								pro.putExtra("IDEA", Jarr_idea.toString());
								pro.putExtra("SHARED_INQUIRY",
										Jarr_shared_inquiry.toString());

								pro.putExtra("INQUIRY",
										Jarr_inquiry.toString());
								pro.putExtra("SHARED_TASK",
										Jarr_shared_task.toString());
								pro.putExtra("TASK", Jarr_task.toString());
								pro.putExtra("COMMENT",
										Jarr_comment.toString());
								pro.putExtra("LABEL", Jarr_label.toString());
								pro.putExtra("FILTER", Jarr_filter.toString());
								pro.putExtra("LABEL_TASK",
										Jarr_label_task.toString());
								pro.putExtra("LABEL_INQUIRY",
										Jarr_label_inquiry.toString());
								pro.putExtra("LABEL_IDEA",
										Jarr_label_idea.toString());
								pro.putExtra("DAILY_NOTE",
										Jarr_daily_note.toString());
								pro.putExtra("CONTACT_NOTE",
										Jarr_contact_note.toString());
								pro.putExtra("SPECIAL_REMINDER",
										Jarr_special_reminder.toString());
								// Local tables are wiped, once the reply has parsed, before the
								// server backup is restored
								DB_Handler.Clear_All_Table();
								// Sent after Clear_All_Table has run; sendBroadcast returns at
								// once and the stages then run as separate broadcasts.
								context.sendBroadcast(pro);

							} catch (Exception e) {
								backup.progressDialog.dismiss();
							}

						}

						@Override
						public void onFailure(Throwable error, String content) {
							backup.progressDialog.dismiss();
						}

					});

		} catch (Exception e) {

		}

	}

}
