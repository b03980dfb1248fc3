/*
 * Pushes the signed-in user's pending local task changes from SQLite to the server, one HTTP post
 * per flagged row. onReceive loads the email from the GOOGLE_LOGIN preferences, opens the database
 * into static fields, and starts a fixed chain. In that chain each step queries its own pending
 * flag, posts each row, and then calls the next step: inserts, deletes, completions, reminder
 * edits, new shares, share edits. No step waits for replies. Each reply handler parses a JSON
 * success value and, when it is 1, clears that row's flag so the row is not selected again. The
 * static database, handler, email and success fields are shared by all steps and handlers.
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

/************************************************
 * Sync Task Table 
 */
public class My_Task_BroadcastReceiverSync_2 extends BroadcastReceiver {
	// Shared Pref...
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Bound as the ? parameter of every query in the chain, and sent as requester_id by the two
	 * share steps. It is static so the static sync methods can read it after onReceive sets it.
	 */
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;

	// DB..
	private static Sqlite_Database_Handler DB_HANDLER;
	/**
	 * Opened in onReceive before the chain starts, and every sync step runs its rawQuery on it, so
	 * the static sync methods need onReceive to have run first.
	 */
	static SQLiteDatabase database;
	
	// Mysql Success..
	private static int success = 0;
	
	static Context c;
	/**
	 * Runs on each broadcast: it reads the login preferences, opens the database, runs the whole
	 * sync chain when an email is present, and then closes the handler. Sync_insert_Task is the
	 * only step called here; it calls the other five in turn.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		c = context;
		
		// SharedPref...
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		// A missing email comes back null when nobody is signed in. Nothing is synced then.
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		
		// Open the Database
		DB_HANDLER = new Sqlite_Database_Handler(context);
		// Only the chain's SELECTs use this reference; flag updates after replies go through
		// DB_HANDLER methods.
		database = DB_HANDLER.getReadableDatabase();
		
		//SYNC...
		if (GOOGLE_USER_MAIL != null) {
			Sync_insert_Task();
		}
		
		//Close Database...
		DB_HANDLER.close();
	}
	
	/**********************************************************************************************
	 * MySQL..
	 **********************************************************************************************/
	public static void Sync_insert_Task() {
		// Picks the user's own tasks not yet inserted on the server (mysql_insert '0'). The loop
		// reads columns by index, so index 1 is task_id and index 6 is share_to_all; adding or
		// reordering columns shifts every getString index below.
		String SYNC_TASK_QRY = "" +
				"SELECT tbl_task.mysql_insert, tbl_task.task_id, tbl_task.main_task_id, tbl_task.task_creater_id, " +
				"tbl_task.project_id, tbl_task.task, tbl_task.share_to_all " +
				"FROM tbl_task " +
				"WHERE tbl_task.mysql_insert = '0' AND tbl_task.task_creater_id = ?";
		
		Cursor cr1;
		// onReceive calls this step only with a non-null email, so String.valueOf passes the
		// address through unchanged.
		cr1 = database.rawQuery(SYNC_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		// With no rows the try block is skipped entirely, and the cursor is closed after it.
		if (cr1.getCount() != 0) {
			try {
				
				if (cr1.moveToFirst()) {
					do {
						final String GET_TASK_ID = cr1.getString(1).toString();
						// main_task_id may hold the text "null", which is sent as an empty string
						// instead. A real SQL NULL in any column makes getString return null, so
						// toString throws and the outer catch stops the loop for the remaining
						// rows.
						final String GET_MAIN_TASK_ID = cr1.getString(2).toString().equals("null") ? "" : cr1.getString(2).toString();
						final String GET_TASK_CREATER_ID = cr1.getString(3).toString();
						final String GET_PROJECT_ID = cr1.getString(4).toString();
						final String GET_TASK = cr1.getString(5).toString();
						final String GET_SHARE_TASK = cr1.getString(6).toString();
						
						// MYSQL
						String url = MySql_Database_Handler.ADD_TASK;
						// One request per row; task_id identifies the row both on the server and
						// in the reply handler below.
						RequestParams params = new RequestParams();
			            params.put("task_id", GET_TASK_ID);
			            params.put("main_task_id", GET_MAIN_TASK_ID);
			            params.put("task_creater_id", GET_TASK_CREATER_ID);
			            params.put("project_id", GET_PROJECT_ID);
			            params.put("task", GET_TASK);
						
			            // The post does not block, so the loop sends every row before replies
			            // arrive. GET_TASK_ID is final so the anonymous handler can capture this
			            // row's id.
			            MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
			                @Override
			                public void onSuccess(String response) {
			                	try {
			                	JSONObject jObj = new JSONObject(response);
			                    // success is one static field shared by every handler in every
			                    // step; each reply overwrites it, and it is read only on the next
			                    // line.
			                    success = jObj.getInt("success");
			                    
			                    // Any other value, a JSON error or a failed request leaves
			                    // mysql_insert at '0', so the same row is selected and posted
			                    // again on the next broadcast.
			                    if (success == 1) { // success 1 ==> sucsessful inserted in mysql database
			                    	
			                    	DB_HANDLER.Update_Sync("tbl_task", "task_id", GET_TASK_ID);
                            	
			                    } //--> --> success==1
			                	}catch (Exception e) {
			                	}
			                    
			                } //--> @Override public void onSuccess(String response) {
			            });//--> client.post(url, params, new AsyncHttpResponseHandler() {
			                
						
					} while (cr1.moveToNext());
				}
			} catch (Exception e) {
			}finally {
                // Closes the cursor when rows were read, including when a row threw part-way
                // through the loop.
                if (cr1 != null && !cr1.isClosed()) {
                	cr1.close();
                }
			}
		}
		// Covers the zero-row case, where the try block never ran; the isClosed check keeps a
		// cursor already closed in finally from being closed twice.
		if (cr1 != null && !cr1.isClosed()) {
			cr1.close();
		}
		// Called after the insert step finishes, even when its loop stopped on an exception.
		Sync_delete_task();
	}
	
	/***************************************************************
	 * Sync Delete Task To MYSql
	 */
	public static void Sync_delete_task() {
		// Selects the user's tasks marked deleted locally but not yet deleted on the server. The
		// join with tbl_user keeps only tasks whose creator has a tbl_user row.
		String DEL_TASK_QRY = "" +
				"SELECT tbl_task.task_id, tbl_task.task_creater_id " +
				"FROM tbl_task, tbl_user " +
				"WHERE tbl_task.task_creater_id = tbl_user.user_id AND tbl_task.deleted = '1' AND mysql_delete = '0' " +
				"AND tbl_task.task_creater_id = ?";
		
		Cursor cr;
		cr = database.rawQuery(DEL_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {
			try {
				
				if (cr.moveToFirst()) {
					do {
						final String DEL_TASK_ID = cr.getString(0).toString();
						String DEL_USER_ID = cr.getString(1).toString();
						
						// MYSQL
						String url = MySql_Database_Handler.DELETE_TASK;
						RequestParams params = new RequestParams();
						// user_id here is the task creator's id, which the query already limits to
						// the signed-in email.
						params.put("user_id", DEL_USER_ID);
			            params.put("task_id", DEL_TASK_ID);
			            
			            MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
			                @Override
			                public void onSuccess(String response) {
			                	try {
			                	JSONObject jObj = new JSONObject(response);
			                    success = jObj.getInt("success");
			                    
			                    // Only a reply of 1 calls Update_Sync_Deleted for this task_id;
			                    // otherwise nothing is updated, and the query matches the row
			                    // again on the next run.
			                    if (success == 1) { // success 1 ==> sucsessful deleted in mysql database
			                    	
			                    	DB_HANDLER.Update_Sync_Deleted("tbl_task", "task_id", DEL_TASK_ID);
                            	
			                    } //--> --> success==1
			                	}catch (Exception e) {
			                	}
			                    
			                } //--> @Override public void onSuccess(String response) {
			            });//--> client.post(url, params, new AsyncHttpResponseHandler() {
			            
					} while (cr.moveToNext());
				}
			} catch (Exception e) {
			}finally {
                if (cr != null && !cr.isClosed()) {
                	cr.close();
                }
			}
		}
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
		// Runs after the delete step whatever its outcome.
		Sync_complate_task();
	}
	
	/***************************************************************
	 * Sync Complate Task To MYSql
	 */
	public static void Sync_complate_task() {
		// mysql_task_complate_or_not '1' marks a completion change not yet sent, and the current
		// state itself, task_complate_or_not, goes in the request. The name DEL_TASK_QRY is local
		// to this method and does not touch the delete step's query.
		String DEL_TASK_QRY = "" +
				"SELECT tbl_task.task_id, tbl_task.task_creater_id, tbl_task.main_task_id, tbl_task.task_complate_or_not " +
				"FROM tbl_task, tbl_user " +
				"WHERE tbl_task.task_creater_id = tbl_user.user_id AND tbl_task.mysql_task_complate_or_not = '1' " +
				"AND tbl_task.task_creater_id = ?";
		
		Cursor cr;
		cr = database.rawQuery(DEL_TASK_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {
			try {
				
				if (cr.moveToFirst()) {
					do {
						final String TASK_ID = cr.getString(0).toString();
						// Same "null"-to-empty rule as the insert step.
						String MAIN_TASK_ID = cr.getString(2).toString().equals("null") ? "" : cr.getString(2).toString();
						String USER_ID = cr.getString(1).toString();
						String TASK_COMPLATE_OR_NOT = cr.getString(3).toString();
						
						// MYSQL
						String url = MySql_Database_Handler.COMPLATE_TASK;
						RequestParams params = new RequestParams();
						params.put("task_id", TASK_ID);
						params.put("main_task_id", MAIN_TASK_ID);
						params.put("user_id", USER_ID);
						params.put("task_complate_or_not", TASK_COMPLATE_OR_NOT);
			            
			            MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
			                @Override
			                public void onSuccess(String response) {
			                	try {
			                	JSONObject jObj = new JSONObject(response);
			                    success = jObj.getInt("success");
			                    
			                    if (success == 1) { // success 1 ==> sucsessful updated in mysql database
			                    	
			                    	// Resetting the flag to '0' for this task_id removes the row
			                    	// from this query on later runs.
			                    	DB_HANDLER.Update_Table_Single_Field("tbl_task", "mysql_task_complate_or_not", "0", "task_id", TASK_ID);
                            	
			                    } //--> --> success==1
			                	}catch (Exception e) {
			                	}
			                    
			                } //--> @Override public void onSuccess(String response) {
			            });//--> client.post(url, params, new AsyncHttpResponseHandler() {
			            
					} while (cr.moveToNext());
				}
			} catch (Exception e) {
			}finally {
                if (cr != null && !cr.isClosed()) {
                	cr.close();
                }
			}
		}
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
		// Runs after the completion step whatever its outcome.
		Sync_edit_remainder_task();
	}
	
	/***************************************************************
	 * Sync Edit Reminder To MYSql
	 */
	public static void Sync_edit_remainder_task() {
		// One row per tbl_shared_task entry with mysql_update '1' whose task belongs to the user.
		// A task shared with several users yields several rows and several posts, each carrying
		// the task's fields plus that entry's reminder date and time.
		String EDT_REM_QRY = "" +
				"SELECT tk.task_id, tk.main_task_id, tk.task_creater_id, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.task, tk.task_complate_or_not " +
				"FROM tbl_task tk,tbl_shared_task tsk " +
				"WHERE tsk.mysql_update = '1' AND tk.task_id = tsk.task_id " +
				"AND tk.task_creater_id = ?";
		
		Cursor cr;
		cr = database.rawQuery(EDT_REM_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {
			try {
				
				if (cr.moveToFirst()) {
					do {
						final String TASK_ID = cr.getString(0).toString();
						String MAIN_TASK_ID = cr.getString(1).toString().equals("null") ? "" : cr.getString(1).toString();
						String USER_ID = cr.getString(2).toString();
						String REMAINDER_DATE = cr.getString(3).toString();
						String REMAINDER_TIME = cr.getString(4).toString();
						final String SHARED_TASK_ID = cr.getString(5).toString();
						String TASK = cr.getString(6).toString();
						// No toString here, so a NULL completion state reaches params.put as null
						// instead of throwing at this line.
						String TASK_COMPLATE_OR_NOT = cr.getString(7);
						
						// MYSQL
						String url = MySql_Database_Handler.EDIT_SHARED_TASK;
						RequestParams params = new RequestParams();
						params.put("main_task_id", MAIN_TASK_ID);
						params.put("user_id", USER_ID);
						params.put("task_id", TASK_ID);
						params.put("reminder_date", REMAINDER_DATE);
						params.put("reminder_time", REMAINDER_TIME);
						params.put("task", TASK);
						// Sent with the local completion state of the task.
						params.put("task_complate_or_not", TASK_COMPLATE_OR_NOT);
			            
			            MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
			                @Override
			                public void onSuccess(String response) {
			                	try {
			                	JSONObject jObj = new JSONObject(response);
			                    success = jObj.getInt("success");
			                    
			                    if (success == 1) { // success 1 ==> sucsessful updated in mysql database
			                    	
			                    	// The flag is cleared by shared_task_id, not task_id, so only
			                    	// the entry whose reply succeeded is marked done.
			                    	DB_HANDLER.Update_Table_Single_Field("tbl_shared_task", "mysql_update", "0", "shared_task_id", SHARED_TASK_ID);
                            	
			                    } //--> --> success==1
			                	}catch (Exception e) {
			                	}
			                    
			                } //--> @Override public void onSuccess(String response) {
			            });//--> client.post(url, params, new AsyncHttpResponseHandler() {
			           
					} while (cr.moveToNext());
				}
			} catch (Exception e) {
			}finally {
                if (cr != null && !cr.isClosed()) {
                	cr.close();
                }
			}
		}
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
		Sync_share_task();
	}
	
	/***************************************************************
	 * Sync Share Task To MYSql
	 */
	public static void Sync_share_task() {
		// Picks shared entries waiting for a server insert whose user_id differs from the
		// signed-in email. SQLite's IS NOT treats NULL as a value, so entries with a NULL user_id
		// also match. Unlike the earlier steps, the query does not limit rows to the user's own
		// tasks.
		String EDT_REM_QRY = "" +
				"SELECT tsk.task_id, tsk.user_id, tsk.deleted, tsk.shared_task_id, tsk.mysql_insert, tsk.mysql_delete, tsk.assign_to_me " +
				"FROM tbl_shared_task tsk " +
				"WHERE tsk.mysql_insert_share = '1' AND tsk.user_id IS NOT ?";
		
		Cursor cr;
		cr = database.rawQuery(EDT_REM_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {
			try {
				
				if (cr.moveToFirst()) {
					do {
						String TASK_ID = cr.getString(0).toString();
						String USER_ID = cr.getString(1).toString();
						String DELETED = cr.getString(2).toString();
						String ASSIGN_TO_ME = cr.getString(6).toString();
						final String SHRED_TASK_ID = cr.getString(3).toString();
						
						// MYSQL
						String url = MySql_Database_Handler.SHARE_THE_TASK;
						RequestParams params = new RequestParams();
						// update_type tells the shared SHARE_THE_TASK endpoint to insert;
						// Sync_edit_share_task posts the same fields with UPDATE.
						params.put("update_type", "INSERT");
						params.put("task_id", TASK_ID);
						params.put("user_id", USER_ID);
						params.put("deleted", DELETED);
						params.put("assign_me", ASSIGN_TO_ME);
						// requester_id is the signed-in email, while user_id is the person the
						// task is shared with.
						params.put("requester_id", GOOGLE_USER_MAIL);
			            
			            MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
			                @Override
			                public void onSuccess(String response) {
			                	try {
			                	JSONObject jObj = new JSONObject(response);
			                    success = jObj.getInt("success");
			                    
			                    if (success == 1) { // success 1 ==> sucsessful inserted in mysql database
			                    	
			                    	DB_HANDLER.Update_Table_Single_Field("tbl_shared_task", "mysql_insert_share", "0", "shared_task_id", SHRED_TASK_ID);
                            	
			                    } //--> --> success==1
			                	}catch (Exception e) {
			                	}
			                    
			                } //--> @Override public void onSuccess(String response) {
			            });//--> client.post(url, params, new AsyncHttpResponseHandler() {
			            
					} while (cr.moveToNext());
				}
			} catch (Exception e) {
			}finally {
                if (cr != null && !cr.isClosed()) {
                	cr.close();
                }
			}
		}
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
		// Runs after the share step whatever its outcome.
		Sync_edit_share_task();
	}
	
	/***************************************************************
	 * Sync Edit Share Task To MYSql
	 */
	public static void Sync_edit_share_task() {
		// Same selection as the share step but on mysql_update_share, so an entry with both flags
		// at '1' is posted by both steps in one run.
		String EDT_REM_QRY = "" +
				"SELECT tsk.task_id, tsk.user_id, tsk.deleted, tsk.shared_task_id, tsk.mysql_insert, tsk.mysql_delete, tsk.assign_to_me " +
				"FROM tbl_shared_task tsk " +
				"WHERE tsk.mysql_update_share = '1' AND tsk.user_id IS NOT ?";
		
		Cursor cr;
		cr = database.rawQuery(EDT_REM_QRY, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.getCount() != 0) {
			try {
				
				if (cr.moveToFirst()) {
					do {
						String TASK_ID = cr.getString(0).toString();
						String USER_ID = cr.getString(1).toString();
						String DELETED = cr.getString(2).toString();
						final String SHRED_TASK_ID = cr.getString(3).toString();
						String ASSIGN_TO_ME = cr.getString(6).toString();
						
						// MYSQL
						String url = MySql_Database_Handler.SHARE_THE_TASK;
						RequestParams params = new RequestParams();
						params.put("update_type", "UPDATE");
						params.put("task_id", TASK_ID);
						params.put("user_id", USER_ID);
						params.put("deleted", DELETED);
						params.put("assign_me", ASSIGN_TO_ME);
						params.put("requester_id", GOOGLE_USER_MAIL);
			            
			            MainActivity.client.post(url, params, new AsyncHttpResponseHandler() {
			                @Override
			                public void onSuccess(String response) {
			                	try {
			                	JSONObject jObj = new JSONObject(response);
			                    success = jObj.getInt("success");
			                    
			                    if (success == 1) { // success 1 ==> sucsessful updated in mysql database
			                    	
			                    	// Clears only mysql_update_share; mysql_insert_share is
			                    	// cleared by the previous step.
			                    	DB_HANDLER.Update_Table_Single_Field("tbl_shared_task", "mysql_update_share", "0", "shared_task_id", SHRED_TASK_ID);
                            	
			                    } //--> --> success==1
			                	}catch (Exception e) {
			                	}
			                    
			                } //--> @Override public void onSuccess(String response) {
			            });//--> client.post(url, params, new AsyncHttpResponseHandler() {
			            

					} while (cr.moveToNext());
				}
			} catch (Exception e) {
			}finally {
                if (cr != null && !cr.isClosed()) {
                	cr.close();
                }
			}
		}
		
		// Last step of the chain; nothing is called after it, so control returns to onReceive,
		// which closes the handler.
		if (cr != null && !cr.isClosed()) {
			cr.close();
		}
	}
	
}
