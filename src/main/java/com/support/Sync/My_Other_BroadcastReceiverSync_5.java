/*
 * Pushes the signed-in user's pending local changes to a remote server whenever this receiver gets
 * a broadcast. onReceive reads the account email from shared preferences, opens the local SQLite
 * database and starts a chain of nine static steps, each calling the next. The steps cover daily
 * notes, contact notes and comments, each doing insert, then edit, then delete. Each step selects
 * the user's flagged rows, posts each row as form fields through the shared async client, and
 * clears the row's local flag only when the JSON reply carries success 1. The static database,
 * DB_HANDLER and GOOGLE_USER_MAIL fields must be set by onReceive before any step runs.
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

public class My_Other_BroadcastReceiverSync_5 extends BroadcastReceiver {

	/**
	 * Bound as the user_id argument of every sync query, so local rows are keyed by the account
	 * email.
	 */
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	/**
	 * One static slot shared by every reply callback; each callback overwrites it and reads it
	 * back at once.
	 */
	private static int success;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static because the static sync methods and their reply callbacks both reach the handler
	 * through this field.
	 */
	private static Sqlite_Database_Handler DB_HANDLER;
	/**
	 * Readable handle opened in onReceive; every sync query runs on it.
	 */
	static SQLiteDatabase database;

	@Override
	public void onReceive(Context context, Intent intent) {

		// Mode 0 is MODE_PRIVATE. If the email key is absent, the lookup yields null.
		// String.valueOf then binds the text "null", so the queries match only rows whose user_id
		// is that text.
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		// A new handler is created for each broadcast, replacing the one the static methods used
		// last time.
		DB_HANDLER = new Sqlite_Database_Handler(context);
		database = DB_HANDLER.getReadableDatabase();

		// Runs all nine steps on this thread before returning. Only the HTTP posts leave it; their
		// replies come back later through callbacks.
		Sync_insert_Daily_Note();

		// Runs once the chain has returned, which can be before the server replies that update
		// flags through DB_HANDLER have arrived.
		DB_HANDLER.close();
	}

	/**
	 * First step of the chain. It sends daily notes not yet inserted on the server, then hands off
	 * to the edit step whether or not any row was found.
	 */
	public static void Sync_insert_Daily_Note() {

		String GET_USER_ID;
		String GET_NOTE;
		// Pending inserts are rows with mysql_insert equal to '0'. The join with tbl_user keeps
		// only notes whose user row exists locally.
		String SYNC_PROJECT_QRY = "SELECT tbl_daily_life_notes.note_id, "
				+ "tbl_daily_life_notes.user_id, " + "tbl_daily_life_notes.note FROM "
				+ "tbl_daily_life_notes, tbl_user WHERE "
				+ "tbl_daily_life_notes.user_id = tbl_user.user_id AND "
				+ "tbl_daily_life_notes.mysql_insert = " + "'" + 0 + "'" + " AND tbl_daily_life_notes.user_id = ?";

		// The email goes in as a bound argument rather than being concatenated into the SQL text.
		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		// An empty result skips the loop entirely. The cursor is then closed by the check after
		// this block, not by the finally.
		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						// Declared inside the loop so the anonymous callback captures this row's
						// id. A callback for row 3 therefore clears row 3's flag, whatever row the
						// loop has reached when the reply arrives. A NULL column makes toString
						// throw, and the outer catch ends the loop, so later rows wait for the
						// next broadcast.
						String GET_NOTE_ID = cr.getString(0).toString();
						GET_USER_ID = cr.getString(1).toString();
						GET_NOTE = cr.getString(2).toString();

						String url = MySql_Database_Handler.ADD_DAILY_NOTE;

						RequestParams params = new RequestParams();

						params.put("note_id", GET_NOTE_ID);

						params.put("user_id", GET_USER_ID);
						params.put("note", GET_NOTE);

						// One request per row. Replies can arrive in any order, and no step waits
						// for them before moving on.
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									// A reply that is not JSON or lacks an integer success field
									// throws here. The catch swallows it, leaving the flag set so
									// the row is sent again next time.
									success = object.getInt("success");

									// Only success 1 counts. Any other value leaves the row
									// pending.
									if (success == 1) {
										DB_HANDLER.Update_Sync("tbl_daily_life_notes",
												"note_id", GET_NOTE_ID);

									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				// Closes the cursor even when a row throws part way through the loop.
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		// Covers the empty-result path, where the try block and its finally never ran. After a
		// loop the cursor is already closed and this check does nothing.
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		// Each step is started by the one before it, so the order of the nine steps is fixed by
		// these tail calls.
		Sync_Edit_Daily_Note();
	}

	/**
	 * Second step. It sends daily notes whose mysql_update flag is '1' to the edit endpoint with
	 * the same three fields as the insert.
	 */
	public static void Sync_Edit_Daily_Note() {

		String GET_USER_ID;
		String GET_NOTE;
		String SYNC_PROJECT_QRY = "SELECT tbl_daily_life_notes.note_id, "
				+ "tbl_daily_life_notes.user_id, " + "tbl_daily_life_notes.note FROM tbl_daily_life_notes, tbl_user WHERE "
				+ "tbl_daily_life_notes.user_id = tbl_user.user_id AND " + "tbl_daily_life_notes.mysql_update = "
				+ "'" + 1 + "'" + " AND tbl_daily_life_notes.user_id = ?";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						String GET_NOTE_ID = cr.getString(0).toString();
						GET_USER_ID = cr.getString(1).toString();
						GET_NOTE = cr.getString(2).toString();

						String url = MySql_Database_Handler.EDIT_DAILY_NOTE;

						RequestParams params = new RequestParams();

						params.put("note_id", GET_NOTE_ID);

						params.put("user_id", GET_USER_ID);
						params.put("note", GET_NOTE);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										// A successful edit resets mysql_update by passing the
										// flag column, the value "0", the key column and this
										// note's id. This differs from the insert step, which
										// calls Update_Sync instead.
										DB_HANDLER.Update_Table_Single_Field("tbl_daily_life_notes",
												"mysql_update", 0 + "", "note_id", GET_NOTE_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		// Contact-note syncing starts only after all daily-note steps have queued their requests.
		Sync_Delete_Daily_Note();
	}

	/**
	 * Third step. Deletions send only the note id and user id, since the server needs no content
	 * to remove a note.
	 */
	public static void Sync_Delete_Daily_Note() {

		String GET_USER_ID;
		String SYNC_PROJECT_QRY = "SELECT tbl_daily_life_notes.note_id, "
				+ "tbl_daily_life_notes.user_id FROM tbl_daily_life_notes, tbl_user WHERE "
				+ "tbl_daily_life_notes.user_id = tbl_user.user_id AND "
				+ "tbl_daily_life_notes.mysql_delete = " + "'" + 1 + "'" + " AND tbl_daily_life_notes.user_id = ?";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						String GET_NOTE_ID = cr.getString(0).toString();
						GET_USER_ID = cr.getString(1).toString();

						String url = MySql_Database_Handler.DELETE_DAILY_NOTE;

						RequestParams params = new RequestParams();

						params.put("note_id", GET_NOTE_ID);
						params.put("user_id", GET_USER_ID);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										// Clearing mysql_delete means a row is reported for
										// deletion once per successful reply. It is not re-sent on
										// later broadcasts.
										DB_HANDLER.Update_Table_Single_Field("tbl_daily_life_notes",
												"mysql_delete", 0 + "", "note_id", GET_NOTE_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		// Moves on to contact notes even when every daily-note request failed.
		Sync_insert_Contact_Note();
	}

	/**
	 * Sends contact-linked notes not yet inserted remotely, including the phone number and
	 * reminder date and time.
	 */
	public static void Sync_insert_Contact_Note() {

		String GET_USER_ID;
		String GET_NOTE;
		String GET_REM_DATE;
		String GET_REM_TIME;
		String GET_CONTACT_NO;
		// Unlike the edit and delete queries, this one has no join with tbl_user. The user_id =
		// user_id term holds for any non-NULL user_id, so rows are picked by flag and bound user
		// id alone.
		String SYNC_PROJECT_QRY = "SELECT "
				+ "tbl_note_base_on_contact_mob.contact_mob_no, "
				+ "tbl_note_base_on_contact_mob.note, "
				+ "tbl_note_base_on_contact_mob.remainder_date, "
				+ "tbl_note_base_on_contact_mob.remainder_time, "
				+ "tbl_note_base_on_contact_mob.note_id, "
				+ "tbl_note_base_on_contact_mob.user_id "
				+ "From tbl_note_base_on_contact_mob "
				+ "WHERE tbl_note_base_on_contact_mob.user_id = "
				+ "tbl_note_base_on_contact_mob.user_id AND tbl_note_base_on_contact_mob.mysql_insert = "
				+ "'" + 0 + "'" + " AND tbl_note_base_on_contact_mob.user_id = "
				+ "? ";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						GET_CONTACT_NO = cr.getString(0).toString();
						GET_NOTE = cr.getString(1).toString();
						GET_REM_DATE = cr.getString(2).toString();
						GET_REM_TIME = cr.getString(3).toString();
						String GET_NOTE_ID = cr.getString(4).toString();
						GET_USER_ID = cr.getString(5).toString();

						String url = MySql_Database_Handler.ADD_CONTACT_NOTE;

						RequestParams params = new RequestParams();

						params.put("contact_mob_no", GET_CONTACT_NO);
						params.put("note", GET_NOTE);
						// The local columns are spelled remainder_date and remainder_time, but the
						// form fields sent are named reminder_date and reminder_time.
						params.put("reminder_date", GET_REM_DATE);
						params.put("reminder_time", GET_REM_TIME);
						params.put("note_id", GET_NOTE_ID);
						params.put("user_id", GET_USER_ID);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										// Keyed by note_id in tbl_note_base_on_contact_mob, the
										// same id sent in the request.
										DB_HANDLER.Update_Sync(
												"tbl_note_base_on_contact_mob",
												"note_id", GET_NOTE_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		Sync_Edit_Contact_Note();
	}

	/**
	 * Sends edited contact notes. The phone number is not part of the edit request, only note
	 * text, reminder fields and ids.
	 */
	public static void Sync_Edit_Contact_Note() {

		String GET_USER_ID;
		String GET_NOTE;
		String GET_REM_DATE;
		String GET_REM_TIME;
		// Column order here is note, date, time, note_id, user_id. The getString indexes in the
		// loop depend on it.
		String SYNC_PROJECT_QRY = "SELECT tbl_note_base_on_contact_mob.note, "
				+ "tbl_note_base_on_contact_mob.remainder_date, "
				+ "tbl_note_base_on_contact_mob.remainder_time, "
				+ "tbl_note_base_on_contact_mob.note_id, "
				+ "tbl_note_base_on_contact_mob.user_id "
				+ "FROM tbl_note_base_on_contact_mob, tbl_user WHERE "
				+ "tbl_note_base_on_contact_mob.user_id = tbl_user.user_id AND "
				+ "tbl_note_base_on_contact_mob.mysql_update = "
				+ "'" + 1 + "'" + " AND tbl_note_base_on_contact_mob.user_id = "
				+ "? ";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						GET_NOTE = cr.getString(0).toString();
						GET_REM_DATE = cr.getString(1).toString();
						GET_REM_TIME = cr.getString(2).toString();
						String GET_NOTE_ID = cr.getString(3).toString();
						GET_USER_ID = cr.getString(4).toString();

						String url = MySql_Database_Handler.EDIT_CONTACT_NOTE;

						RequestParams params = new RequestParams();

						params.put("note", GET_NOTE);
						params.put("reminder_date", GET_REM_DATE);
						params.put("reminder_time", GET_REM_TIME);
						params.put("note_id", GET_NOTE_ID);
						params.put("user_id", GET_USER_ID);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										DB_HANDLER.Update_Table_Single_Field(
												"tbl_note_base_on_contact_mob",
												"mysql_update", 0 + "", "note_id",
												GET_NOTE_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		// Chains to the contact-note delete step.
		Sync_Delete_Contact_Note();
	}

	/**
	 * Reports locally deleted contact notes by id and clears each mysql_delete flag once the
	 * server confirms.
	 */
	public static void Sync_Delete_Contact_Note() {

		String GET_USER_ID;
		String SYNC_PROJECT_QRY = "SELECT tbl_note_base_on_contact_mob.note_id, "
				+ "tbl_note_base_on_contact_mob.user_id "
				+ "FROM tbl_note_base_on_contact_mob, tbl_user WHERE "
				+ "tbl_note_base_on_contact_mob.user_id = tbl_user.user_id AND "
				+ "tbl_note_base_on_contact_mob.mysql_delete = "
				+ "'" + 1 + "'" + " AND tbl_note_base_on_contact_mob.user_id = "
				+ "? ";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						String GET_NOTE_ID = cr.getString(0).toString();
						GET_USER_ID = cr.getString(1).toString();

						String url = MySql_Database_Handler.DELETE_CONTACT_NOTE;

						RequestParams params = new RequestParams();

						params.put("note_id", GET_NOTE_ID);
						params.put("user_id", GET_USER_ID);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										DB_HANDLER.Update_Table_Single_Field(
												"tbl_note_base_on_contact_mob",
												"mysql_delete", 0 + "", "note_id",
												GET_NOTE_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		// Comment syncing follows once every contact-note step has queued its requests.
		Sync_Insert_Comment();
	}

	/**
	 * Sends new comments. Each carries task, inquiry and idea ids along with the text, user and
	 * comment id.
	 */
	public static void Sync_Insert_Comment() {

		String GET_TASK_ID;
		String GET_INQUIRY_ID;
		String GET_IDEA_ID;
		String GET_COMMENT;
		String GET_USER_ID;

		// Aliases tc and tu keep the query short. The flag and user conditions match the note
		// queries.
		String SYNC_PROJECT_QRY = "SELECT "
				+ "tc.task_id, tc.inquiry_id, tc.idea_id, "
				+ " tc.comment, tc.user_id, tc.comment_id " + "FROM tbl_comments tc, tbl_user tu WHERE "
				+ "tc.mysql_insert = " + "'" + 0 + "'" + " AND "
				+ " tc.user_id = tu.user_id AND tc.user_id = "
				+ "? ";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						// All three parent ids are read with toString. A row with any of them NULL
						// throws and stops the loop for the remaining comments.
						GET_TASK_ID = cr.getString(0).toString();
						GET_INQUIRY_ID = cr.getString(1).toString();
						GET_IDEA_ID = cr.getString(2).toString();
						GET_COMMENT = cr.getString(3).toString();
						GET_USER_ID = cr.getString(4).toString();
						String GET_COMMENT_ID = cr.getString(5).toString();

						String url = MySql_Database_Handler.ADD_COMMENTS;

						RequestParams params = new RequestParams();

						params.put("task_id", GET_TASK_ID);
						params.put("inquiry_id", GET_INQUIRY_ID);
						params.put("idea_id", GET_IDEA_ID);
						params.put("comment", GET_COMMENT);
						params.put("user_id", GET_USER_ID);
						params.put("comment_id", GET_COMMENT_ID);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										// The comment rows are keyed by comment_id, so that column
										// is passed with the captured id.
										DB_HANDLER.Update_Sync("tbl_comments",
												"comment_id", GET_COMMENT_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		Sync_Edit_Comments();
	}

	/**
	 * Sends edited comments with only the text, user id and comment id.
	 */
	public static void Sync_Edit_Comments() {

		String GET_USER_ID;
		String GET_COMMENT;

		// Column order comment, user_id, comment_id matches indexes 0, 1 and 2 below.
		String SYNC_PROJECT_QRY = "SELECT "
				+ "tc.comment, tc.user_id, tc.comment_id " + "FROM tbl_comments tc, tbl_user tu WHERE "
				+ "tc.mysql_update = " + "'" + 1 + "'" + " AND "
				+ " tc.user_id = tu.user_id AND tc.user_id = "
				+ "? ";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						GET_COMMENT = cr.getString(0).toString();
						GET_USER_ID = cr.getString(1).toString();
						String GET_COMMENT_ID = cr.getString(2).toString();

						String url = MySql_Database_Handler.EDIT_COMMENTS;

						RequestParams params = new RequestParams();

						params.put("comment", GET_COMMENT);
						params.put("user_id", GET_USER_ID);
						params.put("comment_id", GET_COMMENT_ID);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										DB_HANDLER.Update_Table_Single_Field(
												"tbl_comments", "mysql_update",
												0 + "", "comment_id",
												GET_COMMENT_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		if (cr != null && !cr.isClosed()) {
			cr.close();
		}

		// Moves on to the last step of the chain.
		Sync_Delete_Comments();
	}

	/**
	 * Last step. It reports deleted comments and does not call any further step.
	 */
	public static void Sync_Delete_Comments() {

		String GET_USER_ID;
		// Here user_id comes first and comment_id second, the reverse of the other comment
		// queries. The loop reads the columns in that order.
		String SYNC_PROJECT_QRY = "SELECT "
				+ "tc.user_id, tc.comment_id " + "FROM tbl_comments tc, tbl_user tu WHERE "
				+ "tc.mysql_delete = " + "'" + 1 + "'" + " AND "
				+ " tc.user_id = tu.user_id AND tc.user_id = "
				+ "? ";

		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });

		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						GET_USER_ID = cr.getString(0).toString();
						String GET_COMMENT_ID = cr.getString(1).toString();

						String url = MySql_Database_Handler.DELETE_COMMENTS;

						RequestParams params = new RequestParams();

						params.put("user_id", GET_USER_ID);
						params.put("comment_id", GET_COMMENT_ID);

						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(String s) {

								try {

									JSONObject object = new JSONObject(s);

									success = object.getInt("success");

									if (success == 1) {
										DB_HANDLER.Update_Table_Single_Field(
												"tbl_comments", "mysql_delete",
												0 + "", "comment_id",
												GET_COMMENT_ID);
									}
								} catch (Exception e) {

								}
							}
						});

					} while (cr.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (cr != null && !cr.isClosed()) {
					cr.close();
				}
			}
		}

		// Once this check passes, the synchronous part of the whole chain is finished and control
		// returns up through every step to onReceive.
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
	}
}
