/*
 * Shows how many records the server holds for the logged-in user and starts a backup when the
 * button is pressed. onCreate reads the saved login email and creates the SQLite handler. It then
 * posts the email to the sync-backup address with an asynchronous HTTP client while a progress
 * dialog that cannot be cancelled is shown. A successful reply is split into one static JSON array
 * per table, the array lengths are summed into a total for the text view, and the dialog is
 * closed. The button shows a second, static progress dialog and sends an explicit broadcast to the
 * Sync_Update_Backup class.
 */
package com.support.Todo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Backup_Sync.Sync_Update_Backup;

import org.json.JSONArray;
import org.json.JSONObject;

public class backup extends AppCompatActivity {
	/**
	 * Public static, so the handler created in onCreate can be reached from other classes once it
	 * is set.
	 */
	public static Sqlite_Database_Handler DB_HANDLER;
	private static SQLiteDatabase database;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private int CHK_GL_USER;
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private TextView TXT_BACKUP_TEXT;
	private Button BTN_BACKUP;
	private ProgressDialog pdDialog;
	/**
	 * Each array holds the rows of one table, taken from the reply under a tbl_ key; they stay
	 * null until a reply has been parsed.
	 */
	public static JSONArray Jarr_special_reminder, Jarr_project,
			Jarr_shared_project, Jarr_idea, Jarr_shared_idea, Jarr_inquiry,
			Jarr_shared_inquiry, Jarr_task, Jarr_shared_task, Jarr_comment,
			Jarr_label, Jarr_filter, Jarr_label_task, Jarr_label_inquiry,
			Jarr_label_idea, Jarr_daily_note, Jarr_contact_note,
			Jarr_auto_increament;
	/**
	 * Shown by the backup button; nothing in this class dismisses it, and because it is public
	 * static, other code can reach it.
	 */
	public static ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup);

		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);
		CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
		database = DB_HANDLER.getWritableDatabase();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_special);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Backup");

		TXT_BACKUP_TEXT = (TextView) findViewById(R.id.txt_backup_data);
		BTN_BACKUP = (Button) findViewById(R.id.btn_backup);

		BTN_BACKUP.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With cancelable set to false, the back key cannot close this dialog while it
				// shows.
				progressDialog = new ProgressDialog(backup.this);
				progressDialog.setMessage("Loading...");
				progressDialog.setCancelable(false);
				progressDialog.show();

				// The explicit intent names Sync_Update_Backup as the only receiver of this
				// broadcast.
				Intent in = new Intent(backup.this, Sync_Update_Backup.class);
				sendBroadcast(in);
			}
		});

		// Ask the server how many records are available for backup
		try {

			pdDialog = new ProgressDialog(this);
			pdDialog.setMessage("Check Backup...");
			pdDialog.setCancelable(false);
			pdDialog.show();

			// The email is sent twice, once in the query string and once as a post parameter;
			// concatenation turns a null email into the text null.
			String url = MySql_Database_Handler.ALL_SYNC_BACKUP + "?user_id="
					+ GOOGLE_USER_MAIL;

			RequestParams params = new RequestParams();
			params.put("user_id", GOOGLE_USER_MAIL);

			// If the request fails, onFailure dismisses pdDialog and no count is shown.
			MainActivity.client.post(url, params,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							super.onSuccess(response);
							try {
								// If the reply is not JSON or any of these keys is missing, the
								// catch below dismisses pdDialog and the count is not shown.
								JSONObject Jobj = new JSONObject(response);
								// tbl_auto_increament is stored like the other tables but is left
								// out of the total below.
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

								// Sums the lengths of seventeen arrays, all except the
								// auto-increment one; each length is turned into a string and
								// parsed back, which leaves it unchanged. For example, 2 projects,
								// 5 tasks and 3 comments with every other array empty give
								// Total_Rec 10.
								int Total_Rec = ((Integer.parseInt(Jarr_comment
										.length() + "")) + (Integer
										.parseInt(Jarr_contact_note.length()
												+ "")))
										+ (Integer.parseInt(Jarr_daily_note
												.length() + ""))
										+ (Integer.parseInt(Jarr_filter
												.length() + ""))
										+ (Integer.parseInt(Jarr_idea.length()
												+ ""))
										+ (Integer.parseInt(Jarr_inquiry
												.length() + ""))
										+ (Integer.parseInt(Jarr_label.length()
												+ ""))
										+ (Integer.parseInt(Jarr_label_idea
												.length() + ""))
										+ (Integer.parseInt(Jarr_label_inquiry
												.length() + ""))
										+ (Integer.parseInt(Jarr_label_task
												.length() + ""))
										+ (Integer.parseInt(Jarr_project
												.length() + ""))
										+ (Integer.parseInt(Jarr_shared_idea
												.length() + ""))
										+ (Integer.parseInt(Jarr_shared_inquiry
												.length() + ""))
										+ (Integer.parseInt(Jarr_shared_project
												.length() + ""))
										+ (Integer.parseInt(Jarr_shared_task
												.length() + ""))
										+ (Integer.parseInt(Jarr_special_reminder
												.length() + ""))
										+ (Integer.parseInt(Jarr_task.length()
												+ ""));

								// With that example the text reads "Total 10 data found. Click on
								// button to backup data."
								TXT_BACKUP_TEXT.setText("Total " + Total_Rec
										+ " data found. Click on button to backup data.");

								// On a full reply pdDialog is dismissed here, after the total has been set.
								pdDialog.dismiss();

							} catch (Exception e) {
								pdDialog.dismiss();
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							pdDialog.dismiss();
						}
					});
		} catch (Exception e) {
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			// The Up button starts MainActivity without finishing this activity. It still falls
			// through to super below.
			Intent bacup = new Intent(this, MainActivity.class);
			startActivity(bacup);

			break;

		default:
			break;
		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onBackPressed() {
		// Unlike the Up button, Back also finishes this activity, so it leaves the back stack once
		// MainActivity starts.
		Intent bacup = new Intent(this, MainActivity.class);
		startActivity(bacup);
		finish();
	}

}
