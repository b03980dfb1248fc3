/*
 * Sends project changes that are waiting in the on-device SQLite database to a remote server each
 * time a broadcast arrives. onReceive reads the signed-in account's email from shared preferences
 * and opens the database through Sqlite_Database_Handler. It then calls eight sync methods in a
 * fixed order. Each method queries rows carrying a pending flag and posts each row's columns
 * through MainActivity.client. When the JSON reply has success equal to 1, the callback resets
 * that row's flag through DB_HANDLER. The static fields database, DB_HANDLER, GOOGLE_USER_MAIL and
 * success are shared by every method and callback, so onReceive must set them before any sync
 * method runs.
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

public class My_Project_BroadcastReceiverSync_1 extends BroadcastReceiver {
	/**
	 * Holds the success value of whichever reply was parsed last; every callback writes it and
	 * then reads it back on the next line.
	 */
	private static int success;
	/**
	 * Readable database opened in onReceive; every sync query runs on it, so the static sync
	 * methods depend on onReceive having run first.
	 */
	static SQLiteDatabase database;

	//---google login usign
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private String GOOGLE_USER_NAME;
	/**
	 * Bound as the user id in the user-filtered queries; if the preference is missing,
	 * String.valueOf turns null into the text "null", which then becomes the value matched against
	 * user_id.
	 */
	public static String GOOGLE_USER_MAIL;

	//---call general database handler----
	private static Sqlite_Database_Handler DB_HANDLER;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Mode 0 is Context.MODE_PRIVATE; the email and name keys are read back here on every
		// broadcast.
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		// A new handler is built per broadcast and stored in the static field, so the response
		// callbacks queued below use this same instance.
		DB_HANDLER = new Sqlite_Database_Handler(context);
		database = DB_HANDLER.getReadableDatabase();

		// Each call only reads its cursor, queues HTTP posts and returns; flags are reset later in
		// callbacks, so this order fixes when requests are sent, not when replies arrive.
		Sync_insert_Project();
		Sync_insert_Shared_Project();
		Sync_delete_Project();
		Sync_edit_Project();
		Sync_Delete_Shared_Project();
		Sync_request_Accepter();
		Sync_request_Discared();
		Sync_Edit_Shared_Colaborater_permision();
		// Runs once every query cursor has been read; the queued response callbacks still call
		// DB_HANDLER after this point.
		DB_HANDLER.close();
	}

	/**
	 * Uploads the current user's projects whose mysql_insert is '0' to ADD_PROJECT and marks each
	 * one through Update_Sync by project_id once the server replies with success 1.
	 */
	public static void Sync_insert_Project() {
		//---at first we have to check if any unsynchronized data exists-----
		String SYNC_PROJECT_QRY = "SELECT tbl_project.project_id, tbl_project.user_id, tbl_project.project_name, tbl_project.img_lable"
				+ " FROM tbl_project WHERE tbl_project.mysql_insert = '0'"
				+ " AND tbl_project.user_id = ?";

		// The email is bound as a parameter rather than joined into the SQL text.
		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		// With zero rows the try block is skipped and the close after it releases the cursor.
		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						// A NULL column gives a null string whose toString throws; the outer catch
						// then ends the loop, leaving later rows for the next broadcast while
						// posts already queued still go out.
						final String GET_PROJECT_ID = cr.getString(0).toString();
						final String GET_USER_ID = cr.getString(1).toString();
						final String GET_PROJECT_NAME = cr.getString(2).toString();
						final String GET_IMG_LABLE = cr.getString(3).toString();

						String url = MySql_Database_Handler.ADD_PROJECT;
						RequestParams params = new RequestParams();
						params.put("Project_id", GET_PROJECT_ID);
						params.put("user_id", GET_USER_ID);
						params.put("project_name", GET_PROJECT_NAME);
						params.put("img_label", GET_IMG_LABLE);
						// Post is asynchronous; the final row values are captured by the anonymous
						// handler so the right row is marked when its reply comes back.
						MainActivity.client.post(url, params,
								new AsyncHttpResponseHandler() {
									public void onSuccess(String response) {
										try {
											JSONObject jsonObject = new JSONObject(
													response);
											success = jsonObject.getInt("success");
											// Any other value, or a reply that fails to parse,
											// leaves mysql_insert at '0', so the row is picked up
											// again on the next broadcast.
											if (success == 1) {
												//---update sync field with localy---
												DB_HANDLER.Update_Sync("tbl_project", 
														"project_id", GET_PROJECT_ID);
											}
										} catch (Exception e) {
										}
									}
								});
					} while (cr.moveToNext());
				}
			} catch (Exception e) {
			} finally{
				// Closes the cursor whether the loop finished or threw; the isClosed check makes
				// the later close a no-op in this path.
				if(cr != null && !cr.isClosed()){
					cr.close();
				}
			}
		}
		// Only does work when getCount was zero, because the finally block has already closed the
		// cursor otherwise.
		if(cr != null && !cr.isClosed()){
			cr.close();
		}
	}

	/**
	 * Uploads the current user's projects whose mysql_update is '1' to EDIT_PROJECT and resets
	 * that flag to '0' by project_id on success.
	 */
	public static void Sync_edit_Project() {
		//---at first we have to check if any unsynchronized data exists-----
		String SYNC_PROJECT_QRY = "SELECT tbl_project.user_id, tbl_project.project_name, tbl_project.project_id, tbl_project.img_lable"
				+ " FROM tbl_project WHERE tbl_project.mysql_update = '1'"
				+ " AND tbl_project.user_id = ?";
		Cursor cr = database.rawQuery(SYNC_PROJECT_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {
			try {
				if (cr.moveToFirst()) {
					do {
						// Column order here differs from the insert query: user_id is index 0 and
						// project_id is index 2.
						final String GET_USER_ID = cr.getString(0).toString();
						final String GET_PROJECT_NAME = cr.getString(1).toString();
						final String GET_PROJECT_ID = cr.getString(2).toString();
						final String GET_IMG_LABEL = cr.getString(3).toString();

						String url = MySql_Database_Handler.EDIT_PROJECT;
						RequestParams params = new RequestParams();
						params.put("user_id", GET_USER_ID);
						params.put("project_name", GET_PROJECT_NAME);
						params.put("project_id", GET_PROJECT_ID);
						params.put("img_label", GET_IMG_LABEL);
						MainActivity.client.post(url, params,
								new AsyncHttpResponseHandler() {
									public void onSuccess(String response) {
										try {
											JSONObject jsonObject = new JSONObject(
													response);
											success = jsonObject.getInt("success");
											if (success == 1) {
												//---update sync field with localy---
												DB_HANDLER.Update_Table_Single_Field("tbl_project", 
														"mysql_update", "0", 
														"project_id", GET_PROJECT_ID);											}
										} catch (Exception e) {
										}
									}
								});
					} while (cr.moveToNext());
				}
			} catch (Exception e) {
			} finally{
				if(cr != null && !cr.isClosed()){
					cr.close();
				}
			}
		}

		if(cr != null && !cr.isClosed()){
			cr.close();
		}
	}

	/**
	 * Uploads shares requested by the current user whose mysql_insert is '0'; the joins keep only
	 * shares whose project exists in tbl_project and whose requester exists in tbl_user.
	 */
	public static void Sync_insert_Shared_Project() {
		String SYNC_TASK_QRY = "SELECT tbl_shared_project.share_project_id, tbl_shared_project.project_id, tbl_shared_project.requester_id,"
								+ " tbl_shared_project.accepter_id, tbl_shared_project.perm_share, tbl_shared_project.perm_write,"
								+ " tbl_shared_project.perm_delete, tbl_shared_project.share_to_all_task, tbl_shared_project.share_to_all_idea,"
								+ " tbl_shared_project.share_to_all_inquiry"
								+ " FROM tbl_shared_project,tbl_project,tbl_user"
								+ " WHERE tbl_shared_project.project_id = tbl_project.project_id"
								+ " AND tbl_shared_project.requester_id = tbl_user.user_id"
								+ " AND tbl_shared_project.mysql_insert = '0'"
								+ " AND tbl_shared_project.requester_id = ?";

		Cursor cr1 = database.rawQuery(SYNC_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		try {
			// There is no getCount check here; on an empty result moveToFirst returns false and
			// the loop is skipped.
			if (cr1.moveToFirst()) {
				do {
					// share_project_id is not sent to the server; it is kept only to find the
					// local row when clearing its flag.
					final String GET_AUTO_INC_ID = cr1.getString(0).toString();
					final String GET_PROJECT_ID = cr1.getString(1).toString();
					final String GET_REQUESTER_ID = cr1.getString(2).toString();
					final String GET_ACEPTER_ID = cr1.getString(3).toString();
					final String GET_PERM_SHARE = cr1.getString(4).toString();
					final String GET_PERM_UPDATE = cr1.getString(5).toString();
					final String GET_PERM_DELETE = cr1.getString(6).toString();
					final String GET_SHARE_ALL_TASK = cr1.getString(7).toString();
					final String GET_SHARE_ALL_IDEA = cr1.getString(8).toString();
					final String GET_SHARE_ALL_INQUIRY = cr1.getString(9).toString();

					String url1 = MySql_Database_Handler.ADD_SHARED_PROJECT;
					RequestParams params1 = new RequestParams();
					params1.put("project_id", GET_PROJECT_ID);
					params1.put("requester_id", GET_REQUESTER_ID);
					params1.put("accepter_id", GET_ACEPTER_ID);
					params1.put("perm_share", GET_PERM_SHARE);
					params1.put("perm_write", GET_PERM_UPDATE);
					params1.put("perm_delete", GET_PERM_DELETE);
					params1.put("share_all_task", GET_SHARE_ALL_TASK);
					params1.put("share_all_idea", GET_SHARE_ALL_IDEA);
					params1.put("share_all_inquiry", GET_SHARE_ALL_INQUIRY);
					MainActivity.client.post(url1, params1,
							new AsyncHttpResponseHandler() {
								public void onSuccess(String response) {
									try {
										JSONObject jsonObject = new JSONObject(
												response);
										success = jsonObject.getInt("success");
										if (success == 1) {
											//---update sync field with localy---
											DB_HANDLER.Update_Sync("tbl_shared_project", 
													"share_project_id", GET_AUTO_INC_ID);
										}
									} catch (Exception e) {
									}
								}

								// An empty failure handler leaves mysql_insert at '0', so the
								// share is retried on the next broadcast.
								public void onFailure(Throwable error,
										String content) {
								}
						});
				} while (cr1.moveToNext());
			}
		} catch (Exception e) {
		} finally{
			if(cr1 != null && !cr1.isClosed()){
				cr1.close();
			}
		}
		if(cr1 != null && !cr1.isClosed()){
			cr1.close();
		}
	}

	/**
	 * Uploads deletions for projects with deleted '1' and mysql_delete '0', joined to tbl_user but
	 * not filtered to the current user, and marks them through Update_Sync_Deleted on success.
	 */
	public static void Sync_delete_Project() {
		//----Procedur when user delete any project----
		String SYNC_TASK_QRY = "SELECT * FROM tbl_project, tbl_user WHERE "
								+"tbl_user.user_id = tbl_project.user_id AND "
								+"tbl_project.deleted = '1' AND "
								+"tbl_project.mysql_delete = '0'";
		
		// The query has no placeholders, so the argument array is null.
		Cursor cr1 = database.rawQuery(SYNC_TASK_QRY, null);
		if (cr1.getCount() != 0) {
			try {
				if (cr1.moveToFirst()) {
					do {
						// SELECT * over two tables is read by position, so project_id and user_id
						// must be the first two columns of tbl_project.
						final String GET_PROJECT_ID = cr1.getString(0).toString();
						final String GET_USER_ID = cr1.getString(1).toString();

						String url1 = MySql_Database_Handler.DELETE_PROJECT;
						RequestParams params1 = new RequestParams();
						params1.put("user_id", GET_USER_ID);
						params1.put("project_id", GET_PROJECT_ID);
						MainActivity.client.post(url1, params1,
								new AsyncHttpResponseHandler() {
									public void onSuccess(String response) {
										try {
											JSONObject jsonObject = new JSONObject(
													response);
											success = jsonObject.getInt("success");
											if (success == 1) {
												DB_HANDLER.Update_Sync_Deleted("tbl_project",
														"project_id", GET_PROJECT_ID);
											}
										} catch (Exception e) {
										}
									}
								});
					} while (cr1.moveToNext());
				}
			} catch (Exception e) {
			} finally{
				if(cr1 != null && !cr1.isClosed()){
					cr1.close();
				}
			}
		}
		if(cr1 != null && !cr1.isClosed()){
			cr1.close();
		}
	}

	//---User request request to other user to accept or not-----
	public static void Sync_request_Accepter(){
		// Selects share requests the current user accepted (user_accept_or_not '1') whose server
		// copy is still pending (mysql_user_accept_or_not '1').
		String SYNC_TASK_QRY = "SELECT project_id, accepter_id, user_accept_or_not, share_project_id,requester_id"
				+" FROM tbl_shared_project"
				+" WHERE user_accept_or_not = '1'"
				+" AND mysql_user_accept_or_not = '1'"
				+" AND accepter_id = ?";
		
		Cursor cr1 = database.rawQuery(SYNC_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr1.getCount() != 0) {
			try {
				if (cr1.moveToFirst()) {
					do {
						final String GET_PROJECT_ID = cr1.getString(0).toString();
						final String GET_ACCEPTER_ID = cr1.getString(1).toString();
						final String GET_USER_ACCEPT_OR_NOT = cr1.getString(2).toString();
						final String GET_SHARED_PROJECT_ID = cr1.getString(3).toString();
						final String GET_REQUESTER_ID = cr1.getString(4).toString();
						if(!GET_ACCEPTER_ID.trim().equals(GET_REQUESTER_ID.trim())){
							// The same PROJECT_REQUEST endpoint serves both accept and discard;
							// the user_accepted_or_not value tells the server which one it is.
							String url1 = MySql_Database_Handler.PROJECT_REQUEST;
							RequestParams params1 = new RequestParams();
							params1.put("project_id", GET_PROJECT_ID);
							params1.put("accepter_id", GET_ACCEPTER_ID);
							params1.put("user_accepted_or_not", GET_USER_ACCEPT_OR_NOT);
							MainActivity.client.post(url1, params1,
									new AsyncHttpResponseHandler() {
										public void onSuccess(String response) {
											try {
												JSONObject jsonObject = new JSONObject(
														response);
												success = jsonObject.getInt("success");
												if (success == 1) {
													// The pending flag goes from '1' to '0', so this row
													// no longer matches the query.
													DB_HANDLER.Update_Table_Single_Field("tbl_shared_project",
															"mysql_user_accept_or_not", "0",
															"share_project_id", GET_SHARED_PROJECT_ID);
												}
											} catch (Exception e) {
											}
										}

										public void onFailure(Throwable e) {
										}
									});
						}
					} while (cr1.moveToNext());
				}
			} catch (Exception e) {
			} finally{
				if(cr1 != null && !cr1.isClosed()){
					cr1.close();
				}
			}
		}
		if(cr1 != null && !cr1.isClosed()){
			cr1.close();
		}
	}
	
	//---User request request to other user to accept or not-----
	public static void Sync_request_Discared(){
		// Same flow as the accept sync but for discarded requests, where both status columns are
		// '2'.
		String SYNC_TASK_QRY = "SELECT project_id, accepter_id, user_accept_or_not, share_project_id,requester_id"
				+" FROM tbl_shared_project"
				+" WHERE user_accept_or_not = '2'"
				+" AND mysql_user_accept_or_not = '2'"
				+" AND accepter_id = ?";
		
		Cursor cr1 = database.rawQuery(SYNC_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr1.getCount() != 0) {
			try {
				if (cr1.moveToFirst()) {
					do {
						final String GET_PROJECT_ID = cr1.getString(0).toString();
						final String GET_ACCEPTER_ID = cr1.getString(1).toString();
						final String GET_USER_ACCEPT_OR_NOT = cr1.getString(2).toString();
						final String GET_SHARED_PROJECT_ID = cr1.getString(3).toString();
						final String GET_REQUESTER_ID = cr1.getString(4).toString();
						// As in the accept sync, self-requests are never posted and keep their
						// flag.
						if(!GET_ACCEPTER_ID.trim().equals(GET_REQUESTER_ID.trim())){
							String url1 = MySql_Database_Handler.PROJECT_REQUEST;
							RequestParams params1 = new RequestParams();
							params1.put("project_id", GET_PROJECT_ID);
							params1.put("accepter_id", GET_ACCEPTER_ID);
							params1.put("user_accepted_or_not", GET_USER_ACCEPT_OR_NOT);
							MainActivity.client.post(url1, params1,
									new AsyncHttpResponseHandler() {
										public void onSuccess(String response) {
											try {
												JSONObject jsonObject = new JSONObject(
														response);
												success = jsonObject.getInt("success");
												if (success == 1) {
													// A discarded request's pending flag also ends at
													// '0', the same cleared state used after an accept.
													DB_HANDLER.Update_Table_Single_Field("tbl_shared_project",
															"mysql_user_accept_or_not", "0",
															"share_project_id", GET_SHARED_PROJECT_ID);
												}
											} catch (Exception e) {
											}
										}

										public void onFailure(Throwable e) {
										}
									});
						}
					} while (cr1.moveToNext());
				}
			} catch (Exception e) {
			} finally{
				if(cr1 != null && !cr1.isClosed()){
					cr1.close();
				}
			}
		}
		if(cr1 != null && !cr1.isClosed()){
			cr1.close();
		}
	}
	
	/**
	 * Sends removals of collaborators for every share row with mysql_delete_shared_project '1',
	 * joined to tbl_project but not filtered to the current user.
	 */
	public static void Sync_Delete_Shared_Project() {
		String SYNC_TASK_QRY = "SELECT tsi.share_project_id, tsi.project_id, tsi.requester_id, tsi.accepter_id,"
								+" tsi.perm_share, tsi.perm_write, tsi.perm_delete,"
								+" tsi.share_to_all_task, tsi.share_to_all_idea, tsi.share_to_all_inquiry"
								+" FROM tbl_shared_project tsi,tbl_project"
								+" WHERE tsi.project_id = tbl_project.project_id"
								+" AND tsi.mysql_delete_shared_project = '1'";

		Cursor cr1 = database.rawQuery(SYNC_TASK_QRY, null);

		try {
			if (cr1.moveToFirst()) {
				do {
					// Columns 7 to 9 (the share_to_all fields) are selected but not read or sent.
					final String GET_AUTO_INC_ID = cr1.getString(0).toString();
					final String GET_PROJECT_ID = cr1.getString(1).toString();
					final String GET_REQUESTER_ID = cr1.getString(2).toString();
					final String GET_ACEPTER_ID = cr1.getString(3).toString();
					final String GET_PERM_SHARE = cr1.getString(4).toString();
					final String GET_PERM_UPDATE = cr1.getString(5).toString();
					final String GET_PERM_DELETE = cr1.getString(6).toString();

					String url1 = MySql_Database_Handler.EDIT_PROJECT_PERMISSION;
					RequestParams params1 = new RequestParams();
					params1.put("project_id", GET_PROJECT_ID);
					params1.put("requester_id", GET_REQUESTER_ID);
					params1.put("accepter_id", GET_ACEPTER_ID);
					// delete_user 1 with change_permision 0 tells EDIT_PROJECT_PERMISSION to
					// remove the collaborator; the permission edit below sends the reverse pair to
					// the same endpoint.
					params1.put("delete_user", "1");
					params1.put("change_permision", "0");
					params1.put("perm_share", GET_PERM_SHARE);
					params1.put("perm_write", GET_PERM_UPDATE);
					params1.put("perm_delete", GET_PERM_DELETE);
					MainActivity.client.post(url1, params1,
							new AsyncHttpResponseHandler() {
								public void onSuccess(String response) {
									try {
										JSONObject jsonObject = new JSONObject(
												response);
										success = jsonObject.getInt("success");
										if (success == 1) {
											// Clears the removal flag by share_project_id so the
											// row is not posted again.
											DB_HANDLER.Update_Table_Single_Field("tbl_shared_project",
													"mysql_delete_shared_project", 
													"0", "share_project_id", GET_AUTO_INC_ID);
										}
									} catch (Exception e) {
									}
								}

								public void onFailure(Throwable error,
										String content) {
								}
						});
				} while (cr1.moveToNext());
			}
		} catch (Exception e) {
		} finally{
			if(cr1 != null && !cr1.isClosed()){
				cr1.close();
			}
		}
		if(cr1 != null && !cr1.isClosed()){
			cr1.close();
		}
	}
	
	/**
	 * Uploads changed collaborator permissions for every share row with edit_permission '1' and
	 * resets edit_permission to '0' on success.
	 */
	public static void Sync_Edit_Shared_Colaborater_permision() {
		String SYNC_TASK_QRY = "SELECT tsi.share_project_id, tsi.project_id, tsi.requester_id, tsi.accepter_id,"
								+" tsi.perm_share, tsi.perm_write, tsi.perm_delete,"
								+" tsi.share_to_all_task, tsi.share_to_all_idea, tsi.share_to_all_inquiry"
								+" FROM tbl_shared_project tsi,tbl_project"
								+" WHERE tsi.project_id = tbl_project.project_id"
								+" AND tsi.edit_permission = '1'";

		Cursor cr1 = database.rawQuery(SYNC_TASK_QRY, null);

		try {
			if (cr1.moveToFirst()) {
				do {
					final String GET_SHARED_PROJECT_ID = cr1.getString(0).toString();
					final String GET_PROJECT_ID = cr1.getString(1).toString();
					final String GET_REQUESTER_ID = cr1.getString(2).toString();
					final String GET_ACEPTER_ID = cr1.getString(3).toString();
					final String GET_PERM_SHARE = cr1.getString(4).toString();
					final String GET_PERM_UPDATE = cr1.getString(5).toString();
					final String GET_PERM_DELETE = cr1.getString(6).toString();

					String url1 = MySql_Database_Handler.EDIT_PROJECT_PERMISSION;
					RequestParams params1 = new RequestParams();
					params1.put("project_id", GET_PROJECT_ID);
					params1.put("requester_id", GET_REQUESTER_ID);
					params1.put("accepter_id", GET_ACEPTER_ID);
					// The reverse of the removal flags: delete_user 0 with change_permision 1 asks
					// the server to overwrite the three permission values.
					params1.put("delete_user", "0");
					params1.put("change_permision", "1");
					params1.put("perm_share", GET_PERM_SHARE);
					params1.put("perm_write", GET_PERM_UPDATE);
					params1.put("perm_delete", GET_PERM_DELETE);
					MainActivity.client.post(url1, params1,
							new AsyncHttpResponseHandler() {
								public void onSuccess(String response) {
									try {
										JSONObject jsonObject = new JSONObject(
												response);
										success = jsonObject.getInt("success");
										if (success == 1) {
											// Only a reply with success 1 clears the flag;
											// failures and parse errors keep it at '1' for the
											// next broadcast.
											DB_HANDLER.Update_Table_Single_Field("tbl_shared_project",
													"edit_permission", 
													"0", "share_project_id", GET_SHARED_PROJECT_ID);
										}
									} catch (Exception e) {
									}
								}

								public void onFailure(Throwable error,
										String content) {
								}
						});
				} while (cr1.moveToNext());
			}
		} catch (Exception e) {
		} finally{
			if(cr1 != null && !cr1.isClosed()){
				cr1.close();
			}
		}
		if(cr1 != null && !cr1.isClosed()){
			cr1.close();
		}
	}
}
