/*
 * Uploads the signed-in user's pending local inquiry changes to the server each time the broadcast
 * fires. onReceive reads the user mail from preferences, opens the SQLite database into static
 * fields and calls Sync_insert_Inquiry, which starts a fixed chain: inserts, deletes, completion
 * changes, reminder edits, new shares, then edited shares, each method calling the next at its
 * end. Every step selects rows carrying a pending flag and posts one asynchronous request per row.
 * A row is marked through DB_HANDLER only when its own JSON reply has success 1, so a failed row
 * is left as it was and is selected again on a later broadcast. The static methods need onReceive
 * to have set database, DB_HANDLER and GOOGLE_USER_MAIL first.
 */
package com.support.Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;

import org.json.JSONObject;

public class My_Inquiry_BroadcastReceiverSync_4 extends BroadcastReceiver {

	/**
	 * Shared by every response callback in all six steps. Each callback writes it and reads it at
	 * once, so it only holds the value of the latest reply.
	 */
	private static int success;

	public static String GOOGLE_USER_MAIL;

	private SharedPreferences PREF_GOOGLE_LOGIN;
	private String GOOGLE_USER_NAME;

	/**
	 * Static so that the static sync methods and their callbacks can reach the handler opened in
	 * onReceive. Each broadcast replaces it.
	 */
	private static Sqlite_Database_Handler DB_HANDLER;
	static SQLiteDatabase database;

	@Override
	public void onReceive(Context context, Intent intent) {

		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",Context.MODE_PRIVATE);

		// Null when nobody is signed in. Nothing is synced then.
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		DB_HANDLER = new Sqlite_Database_Handler(context);
		// The select queries run through this field, while row updates go through DB_HANDLER's own
		// methods.
		database = DB_HANDLER.getReadableDatabase();

		if (GOOGLE_USER_MAIL != null) {
			Sync_insert_Inquiry();
		}

		DB_HANDLER.close();
	}

	/**
	 * Sends each inquiry the user created that the server has not stored yet (mysql_insert = '0').
	 * The three-table join drops any inquiry whose creator has no tbl_user row or whose project
	 * has no tbl_project row. The creator id is matched against the mail, so inquiry_creater_id
	 * holds mail addresses.
	 */
	public static void Sync_insert_Inquiry() {

		String SYNC_TASK_QRY = 	" " +

				"SELECT " +
				"tbl_inquiry.inquiry_id, " +
				"tbl_inquiry.inquiry_creater_id, " +
				"tbl_inquiry.project_id, " +
				"tbl_inquiry.inquiry, " +
				
				"tbl_inquiry.share_to_all " +

				"FROM tbl_inquiry, tbl_project, tbl_user " +
				"WHERE tbl_inquiry.inquiry_creater_id = tbl_user.user_id " +
				"AND tbl_inquiry.mysql_insert = '0' " +
				"AND tbl_inquiry.project_id = tbl_project.project_id " +
				"AND tbl_inquiry.inquiry_creater_id = ?";

		// String.valueOf keeps a missing login bound as the text "null"
		Cursor cr1 = database.rawQuery(SYNC_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr1.getCount() != 0) {

			try {

				if (cr1.moveToFirst()) {

					do {

						// A NULL column makes toString throw. The catch below then ends the loop,
						// so this row and every later row wait for the next broadcast.
						String GET_INQUIRY_ID = cr1.getString(0).toString();
						String GET_INQUIRY_CREATER_ID = cr1.getString(1).toString();
						String GET_PROJECT_ID = cr1.getString(2).toString();
						String GET_INQUIRY = cr1.getString(3).toString();
						
						String GET_SHARE_TO_ALL = cr1.getString(4).toString();

						String url1 = MySql_Database_Handler.ADD_INQUIRY;

						RequestParams params1 = new RequestParams();
						params1.put("inquiry_id", GET_INQUIRY_ID);
						params1.put("inquiry_creater_id", GET_INQUIRY_CREATER_ID);
						params1.put("project_id", GET_PROJECT_ID);
						params1.put("inquiry", GET_INQUIRY);
						
						params1.put("share_to_all", GET_SHARE_TO_ALL);

						// post returns at once and the reply arrives later in the handler, so the
						// loop fires requests for all rows before any reply is handled.
						MainActivity.client.post(url1, params1,
								new AsyncHttpResponseHandler() {

									@Override
									public void onSuccess(String response) {

										JSONObject obj;
										try {

											obj = new JSONObject(response);
											// A reply that is not JSON or has no integer success
											// throws here. The empty catch leaves the row pending
											// for a retry.
											success = obj.getInt("success");

											if (success == 1) {

												// Each callback captured its own row's id, so only
												// the row whose request succeeded is marked.
												DB_HANDLER.Update_Sync("tbl_inquiry", "inquiry_id", GET_INQUIRY_ID);
											}

										} catch (Exception e) {

										}

									}
								});

					} while (cr1.moveToNext());
				}
			} catch (Exception e) {

			}
		}

		// Closes the cursor after the loop, and also when the query returned no rows and the loop
		// was skipped.
		if (cr1 != null && cr1.isClosed() == false) {
			cr1.close();
		}

		// Runs the next step even when no rows were sent.
		Sync_delete_inquiry();

	}

	/**
	 * Sends a delete request for each of the user's inquiries marked deleted = '1' whose server
	 * delete has not been recorded yet (mysql_delete = '0'). This code keeps the local row and, on
	 * success, passes its id to Update_Sync_Deleted.
	 */
	public static void Sync_delete_inquiry() {

		String DEL_TASK_QRY = " "
				+ "SELECT "
				+ "tbl_inquiry.inquiry_creater_id, "
				+ "tbl_inquiry.inquiry_id " + " "
				+ "FROM tbl_inquiry, "
				+ " tbl_user "
				+ "WHERE tbl_inquiry.inquiry_creater_id = tbl_user.user_id "
				+ "AND tbl_inquiry.deleted = '1' " + "AND mysql_delete = '0' "
				+ " AND tbl_inquiry.inquiry_creater_id = ?";

		Cursor cr = database.rawQuery(DEL_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {

			try {

				if (cr.moveToFirst()) {

					do {

						// The select lists the creator before the id, so index 1 is the inquiry id
						// and index 0 is the user id.
						final String DEL_INQUIRY_ID = cr.getString(1).toString();
						final String DEL_USER_ID = cr.getString(0).toString();

						String url = MySql_Database_Handler.DELETE_INQUIRY;

						RequestParams params = new RequestParams();
						params.put("user_id", DEL_USER_ID);
						params.put("inquiry_id", DEL_INQUIRY_ID);

						MainActivity.client.post(url, params,
								new AsyncHttpResponseHandler() {

									@SuppressWarnings("deprecation")
									@Override
									public void onSuccess(String response) {

										JSONObject obj;

										try {

											obj = new JSONObject(response);
											success = obj.getInt("success");

											if (success == 1) {

												DB_HANDLER.Update_Sync_Deleted("tbl_inquiry", "inquiry_id", DEL_INQUIRY_ID);

											}
										} catch (Exception e) { }

									}
								});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {

				if (cr != null && cr.isClosed() == false) {
					cr.close();
				}
			}
		} 

		// After the finally has run, isClosed makes this a no-op. It is what closes the cursor
		// when the query returned no rows.
		if (cr != null && cr.isClosed() == false) {
			cr.close();
		}
		Sync_complate_inquiry();
	}

	/**
	 * Sends the current inquiry_complate_or_not value of each inquiry with a pending completion
	 * change (mysql_inquiry_complate_or_not = '1'). On success the callback sets that flag back to
	 * "0", so the same change is not sent again.
	 */
	public static void Sync_complate_inquiry() {

		String DEL_TASK_QRY = " "
				+ "SELECT "
				+ "tbl_inquiry.inquiry_creater_id, "
				+ "tbl_inquiry.inquiry_id, "
				+ "tbl_inquiry.inquiry_complate_or_not " + " "
				+ "FROM tbl_inquiry, "
				+ " tbl_user "
				+ "WHERE tbl_inquiry.inquiry_creater_id = tbl_user.user_id "
				+ "AND tbl_inquiry.mysql_inquiry_complate_or_not = '1' "
				+ "AND tbl_inquiry.inquiry_creater_id = ?";

		Cursor cr = database.rawQuery(DEL_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {

			try {

				if (cr.moveToFirst()) {

					do {

						final String INAQUIRY_ID = cr.getString(1).toString();
						final String USER_ID = cr.getString(0).toString();
						final String INAQUIRY_COMPLATE_OR_NOT = cr.getString(2).toString();

						String url = MySql_Database_Handler.COMPLATE_INQUIRY;

						RequestParams params = new RequestParams();

						params.put("user_id", USER_ID);
						params.put("inquiry_id", INAQUIRY_ID);
						params.put("inquiry_complate_or_not",
								INAQUIRY_COMPLATE_OR_NOT);

						MainActivity.client.post(url, params,
								new AsyncHttpResponseHandler() {

									@SuppressWarnings("deprecation")
									@Override
									public void onSuccess(String response) {

										JSONObject obj;

										try {

											obj = new JSONObject(response);
											success = obj.getInt("success");

											if (success == 1) {

												// Arguments are table, column, new value, key column
												// and key value. Only this inquiry's flag is reset.
												DB_HANDLER.Update_Table_Single_Field("tbl_inquiry", "mysql_inquiry_complate_or_not", "0", "inquiry_id", INAQUIRY_ID);

											}
										} catch (Exception e) {}

									}
								});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {

				if (cr != null && cr.isClosed() == false) {
					cr.close();
				}
			}
		}

		if (cr != null && cr.isClosed() == false) {
			cr.close();
		}

		Sync_edit_remainder_inquiry();

	}

	/**
	 * Sends reminder edits from tbl_shared_inquiry rows marked mysql_update = '1' whose user_id is
	 * the signed-in mail. Each row is joined to its inquiry for the text and completion state. The
	 * user_id posted is the inquiry's creator, which can differ from the user the share row
	 * belongs to.
	 */
	public static void Sync_edit_remainder_inquiry() {
		String EDT_REM_QRY = " "
				+ "SELECT "
				+ "id.inquiry_id, "
				+ "id.inquiry_creater_id, "
				+ "isd.remainder_date, "
				+ "isd.remainder_times, "
				+ "isd.shared_inquiry_id, "
				+ "id.inquiry, "
				+ "id.inquiry_complate_or_not "
				+ "FROM tbl_inquiry id,"
				+ "tbl_shared_inquiry isd "
				+ "WHERE isd.mysql_update = '1' "
				+ "AND id.inquiry_id = isd.inquiry_id "
				+ "AND isd.user_id =  ?";
		Cursor cr = database.rawQuery(EDT_REM_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {

			try {

				if (cr.moveToFirst()) {

					do {

						final String INQUIRY_ID = cr.getString(0).toString();
						final String USER_ID = cr.getString(1).toString();
						final String REMAINDER_DATE = cr.getString(2).toString();
						final String REMAINDER_TIME = cr.getString(3).toString();
						
						// Not posted. It only keys the flag reset in the callback, because the
						// flag lives on the share row rather than the inquiry.
						final String SHARED_INQUIRY_ID = cr.getString(4).toString();
						
						final String INQUIRY = cr.getString(5).toString();
						
						final String INQUIRY_COMPLATE_OR_NOT = cr.getString(6).toString();

						String url = MySql_Database_Handler.EDIT_SHARED_INQUIRY ;

						RequestParams params = new RequestParams();

						params.put("user_id", USER_ID);
						params.put("inquiry_id", INQUIRY_ID);
						
						// The date and time come from the share row, so each shared user's
						// reminder is sent separately.
						params.put("reminder_date", REMAINDER_DATE);
						params.put("reminder_time", REMAINDER_TIME);
						params.put("inquiry", INQUIRY);
						params.put("inquiry_complate_or_not", INQUIRY_COMPLATE_OR_NOT);

						MainActivity.client.post(url, params,
								new AsyncHttpResponseHandler() {

									@SuppressWarnings("deprecation")
									@Override
									public void onSuccess(String response) {

										JSONObject obj;

										try {

											obj = new JSONObject(response);
											success = obj.getInt("success");

											if (success == 1) {

												DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_update", "0", "shared_inquiry_id", SHARED_INQUIRY_ID);

											}
										} catch (Exception e) {}

									}
								});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {

				if (cr != null && cr.isClosed() == false) {
					cr.close();
				}
			}
		}

		if (cr != null && cr.isClosed() == false) {
			cr.close();
		}
		Sync_share_inquiry();
	}

	/**
	 * Posts shares created on this device: tbl_shared_inquiry rows with mysql_insert_share = '1'.
	 * In SQLite, IS NOT is an inequality that treats NULL as a value. It keeps rows for every user
	 * other than the signed-in one, including rows whose user_id is NULL, and such a row then
	 * throws at toString and ends the loop.
	 */
	public static void Sync_share_inquiry() {
		String EDT_REM_QRY = " "
				+ "SELECT "
				+ "tsk.inquiry_id, "
				+ "tsk.user_id, "
				+ "tsk.deleted, "
				+ "tsk.shared_inquiry_id, "
				+ "tsk.mysql_insert,"
				+ "tsk.mysql_delete, "
				+ "tsk.assign_to_me "
				+ "FROM tbl_shared_inquiry tsk "
				+ "WHERE tsk.mysql_insert_share = '1' "
				+ "AND tsk.user_id IS NOT ?";
		Cursor cr = database.rawQuery(EDT_REM_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {

			try {

				if (cr.moveToFirst()) {

					do {

						final String INQUIRY_ID = cr.getString(0).toString();
						final String USER_ID = cr.getString(1).toString();
						final String DELETED = cr.getString(2).toString();
						final String SHRED_INQUIRY_ID = cr.getString(3).toString();
						
						// Index 6 is assign_to_me. Columns 4 and 5 are selected but not sent by
						// this step.
						final String ASSIGN_TO_ME = cr.getString(6).toString();
						
						String url = MySql_Database_Handler.SHARE_THE_INQUIRY;

						RequestParams params = new RequestParams();

						params.put("inquiry_id", INQUIRY_ID);
						params.put("user_id", USER_ID);
						params.put("deleted", DELETED);
						
						params.put("assign_me", ASSIGN_TO_ME);
						
						// The signed-in mail is sent as requester_id, while user_id is the user
						// the inquiry is shared with.
						params.put("requester_id", GOOGLE_USER_MAIL);
						// The same URL also serves Sync_Edit_share_inquiry, and this field tells
						// the two kinds of request apart.
						params.put("update_type", "INSERT");

						MainActivity.client.post(url, params,
								new AsyncHttpResponseHandler() {

									@SuppressWarnings("deprecation")
									@Override
									public void onSuccess(String response) {

										JSONObject obj;

										try {

											obj = new JSONObject(response);
											success = obj.getInt("success");

											if (success == 1) {

												DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert_share", "0", "shared_inquiry_id", SHRED_INQUIRY_ID);

											}
										} catch (Exception e) {}

									}
								});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {

				if (cr != null && cr.isClosed() == false) {
					cr.close();
				}
			}
		}

		if (cr != null && cr.isClosed() == false) {
			cr.close();
		}
		Sync_Edit_share_inquiry();
	}

	/**
	 * Works like Sync_share_inquiry, but for shares edited locally (mysql_update_share = '1'). It
	 * sends update_type UPDATE and resets mysql_update_share on success. It calls no further step,
	 * so the chain ends here.
	 */
	public static void Sync_Edit_share_inquiry() {
		String EDT_REM_QRY = " "
				+ "SELECT "
				+ "tsk.inquiry_id, "
				+ "tsk.user_id, "
				+ "tsk.deleted, "
				+ "tsk.shared_inquiry_id, "
				+ "tsk.mysql_insert,"
				+ "tsk.mysql_delete, "
				+ "tsk.assign_to_me "
				+ " FROM tbl_shared_inquiry tsk "
				+ "WHERE tsk.mysql_update_share = '1' "
				+ "AND tsk.user_id IS NOT ?";
		Cursor cr = database.rawQuery(EDT_REM_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {

			try {

				if (cr.moveToFirst()) {

					do {

						final String INQUIRY_ID = cr.getString(0).toString();
						final String USER_ID = cr.getString(1).toString();
						final String DELETED = cr.getString(2).toString();
						final String SHRED_INQUIRY_ID = cr.getString(3).toString();
						
						final String ASSIGN_TO_ME = cr.getString(6).toString();
						
						final String MYSQL_DELETE = cr.getString(5).toString();
						final String MYSQL_INSERT = cr.getString(4).toString();
						
						
						String url = MySql_Database_Handler.SHARE_THE_INQUIRY;

						RequestParams params = new RequestParams();

						params.put("inquiry_id", INQUIRY_ID);
						params.put("user_id", USER_ID);
						
						params.put("assign_me", ASSIGN_TO_ME);
						
						
						params.put("deleted", DELETED);
						params.put("requester_id", GOOGLE_USER_MAIL);
						params.put("update_type", "UPDATE");

						MainActivity.client.post(url, params,
								new AsyncHttpResponseHandler() {

									@SuppressWarnings("deprecation")
									@Override
									public void onSuccess(String response) {

										JSONObject obj;

										try {

											obj = new JSONObject(response);
											success = obj.getInt("success");

											if (success == 1) {

												DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_update_share", "0", "shared_inquiry_id", SHRED_INQUIRY_ID);

											}
										} catch (Exception e) {}

									}
								});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {

				if (cr != null && cr.isClosed() == false) {
					cr.close();
				}
			}
		}

		// Closes the cursor when no rows matched. Otherwise the finally above has already closed
		// it.
		if (cr != null && cr.isClosed() == false) {
			cr.close();
		}
	}
}
