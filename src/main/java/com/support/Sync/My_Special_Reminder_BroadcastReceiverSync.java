/*
 * Pushes locally changed special reminders to a remote server each time this receiver gets a
 * broadcast. onReceive loads the signed-in email from preferences and opens the SQLite database
 * into static fields. It then runs five passes, each selecting the current user's reminders that
 * carry one pending-change flag and posting every row through MainActivity.client. A reply whose
 * "success" value is 1 resets that row's flag locally. Rows whose post or reply fails keep their
 * flag, so a later broadcast sends them again.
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

public class My_Special_Reminder_BroadcastReceiverSync extends BroadcastReceiver {
	/**
	 * Preferences file written at sign-in; only read here, to get the email and name.
	 */
	private SharedPreferences PREF_GOOGLE_LOGIN;
	
	/**
	 * Email of the signed-in user, bound as the user_id filter in every pass; static, so each
	 * broadcast overwrites it for all passes.
	 */
	public static  String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	
	/**
	 * Shared by every response callback and overwritten by each reply; each callback reads it
	 * right after setting it.
	 */
	private static int success;
	
	/**
	 * Recreated on every broadcast; the response callbacks use it to reset flags once the server
	 * confirms.
	 */
	private static Sqlite_Database_Handler DB_HANDLER ;
	/**
	 * Set only in onReceive, so the static passes need onReceive to run first or rawQuery is
	 * called on null.
	 */
	static SQLiteDatabase database ;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// A missing key returns null rather than throwing.
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
		
		// If no email was stored, String.valueOf later binds the four-character text "null" as the
		// user_id.
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL",null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME",null);
	
		DB_HANDLER =new Sqlite_Database_Handler(context);
		
		// Stored statically so the pass methods can query without taking a context.
		database = DB_HANDLER.getReadableDatabase();
		
		//Calling the Insert Quaery
		Sync_insert_Special_remainder();
		//Calling the Delete Quaery
		Sync_Delete_Special_remainder();
		//Calling the Edit All  Quaery
		Sync_Edit_ALL_Special_remainder();
		//Calling the Edit Restart Quaery
		Sync_Edit_Restart_Special_remainder();
		//Calling the Edit Stop Quaery
		Sync_Edit_Stop_Special_remainder();
		
		DB_HANDLER.close();
		
	}

	/**
	 * Uploads reminders not yet created on the server: it selects rows whose mysql_insert is '0'
	 * and sets it to '1' on success. This is the opposite polarity to the other passes, which
	 * select a '1' flag and clear it to '0'.
	 */
	public static void Sync_insert_Special_remainder(){
		
		String SYNC_PROJECT_QRY="SELECT tbl_special_reminder.reminder_id, tbl_special_reminder.user_id, tbl_special_reminder.reminder_type," +
				" tbl_special_reminder.reminder_text, tbl_special_reminder.start_from FROM tbl_special_reminder, tbl_user" +
				" WHERE tbl_special_reminder.user_id = tbl_user.user_id" +
				" AND tbl_special_reminder.mysql_insert = '0'" +
				" AND tbl_special_reminder.user_id = ? ";
				
				// The join with tbl_user keeps only reminders whose user_id also exists in
				// tbl_user; the single placeholder takes the email.
				Cursor cr=database.rawQuery(SYNC_PROJECT_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
				
				// On an empty result the try block is skipped and the cursor is closed by the
				// check after it.
				if (cr.getCount()!= 0){
					
					try {
						if (cr.moveToFirst()){
							
							do {
				
								// Declared final because the anonymous response handler captures
								// it to know which row to mark.
								final String GET_REMINDER_ID = cr.getString(0).toString();
								String GET_USER_ID = cr.getString(1).toString();
								String GET_REMINDER_TYPE = cr.getString(2).toString();
								String GET_REMINDER_TEXT = cr.getString(3).toString();
								String GET_START_FROM = cr.getString(4).toString();
								// Keeps only the characters at indexes 8 and 9, so a 10-character
								// value "0123456789" is sent as "89". A value shorter than 10
								// characters throws, and the outer catch then stops the loop for
								// all remaining rows.
								GET_START_FROM =GET_START_FROM.substring(8,10);
								
								String url=MySql_Database_Handler.ADD_SPECIAL_REMAINDER;
								
								RequestParams params = new RequestParams();
								params.put("reminder_id",GET_REMINDER_ID);
								params.put("user_id",GET_USER_ID);
								params.put("reminder_type",GET_REMINDER_TYPE);
								params.put("reminder_text",GET_REMINDER_TEXT);
								params.put("start_from",GET_START_FROM);
				
								// The post is asynchronous, so the loop sends every row without
								// waiting; each reply is handled independently in onSuccess.
								MainActivity.client.post(url, params, new AsyncHttpResponseHandler(){
									//ON SUCCESS
									@Override
									public void onSuccess(String response) {
										try {
											JSONObject obj=new JSONObject(response);
											// A reply that is not JSON or lacks "success" throws
											// here, the exception is swallowed, and the flag stays
											// unchanged.
											success=obj.getInt("success");
											
											if(success==1){
												
												// Marks only this reminder, matched by reminder_id,
												// as present on the server, so the next broadcast
												// will not send it again.
												DB_HANDLER.Update_Table_Single_Field("tbl_special_reminder","mysql_insert", "1","reminder_id", GET_REMINDER_ID);
											}
										} catch (Exception e) {
										}
									}
								});
				
							} while(cr.moveToNext());
						}
					} catch (Exception ex) {
					} finally {
						// The isClosed guard lets this close and the later check both run without
						// closing twice.
						if (cr != null && !cr.isClosed()){
							cr.close();
						}
					}
				}
				// Covers the zero-row path, where the try/finally above is never entered.
				if (cr != null && !cr.isClosed()){
					cr.close();
				}
	}
	
	/**
	 * Sends pending deletions: rows with mysql_delete '1' are posted to the edit endpoint with the
	 * delete flag set, and the flag is cleared once the server reports success.
	 */
	public static void Sync_Delete_Special_remainder(){
		
		String SYNC_PROJECT_QRY="SELECT tbl_special_reminder.reminder_id, tbl_special_reminder.user_id, tbl_special_reminder.reminder_type," +
				" tbl_special_reminder.reminder_text, tbl_special_reminder.start_from FROM tbl_special_reminder, tbl_user" +
				" WHERE tbl_special_reminder.user_id = tbl_user.user_id" +
				" AND tbl_special_reminder.mysql_delete='1'" +
				" AND tbl_special_reminder.user_id = ? ";
		
		Cursor cr=database.rawQuery(SYNC_PROJECT_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		
		if (cr.getCount()!= 0){
			
			try {
				if (cr.moveToFirst()){
					
					do {
		
						final String GET_REMINDER_ID = cr.getString(0).toString();
						String GET_USER_ID = cr.getString(1).toString();
						String GET_REMINDER_TYPE = cr.getString(2).toString();
						String GET_REMINDER_TEXT = cr.getString(3).toString();
						// Unlike the insert pass, start_from is sent whole, not cut to two
						// characters.
						String GET_START_FROM = cr.getString(4).toString();
						
						String url=MySql_Database_Handler.EDIT_SPECIAL_REMAINDER;
						
						RequestParams params = new RequestParams();
						params.put("reminder_id",GET_REMINDER_ID);
						params.put("user_id",GET_USER_ID);
						params.put("reminder_type",GET_REMINDER_TYPE);
						params.put("reminder_text",GET_REMINDER_TEXT);
						params.put("start_from",GET_START_FROM);
						// The edit endpoint serves four kinds of change; each pass sets exactly
						// one of these four flags to "1" so the server can tell which one it is.
						params.put("edit","0");
						params.put("stop","0");
						params.put("delete","1");
						params.put("restart","0");
		
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler(){
							//ON SUCCESS
							@Override
							public void onSuccess(String response) {
								try {
									JSONObject obj=new JSONObject(response);
									success=obj.getInt("success");
									
									if(success==1){
										
										// Clearing mysql_delete stops this row from being resent.
										DB_HANDLER.Update_Table_Single_Field("tbl_special_reminder","mysql_delete", "0","reminder_id", GET_REMINDER_ID);
									}
								} catch (Exception e) {
								}
							}
						});
		
					} while(cr.moveToNext());
				}
			} catch (Exception ex) {
			} finally {
				if (cr != null && !cr.isClosed()){
					cr.close();
				}
			}
		}
		if (cr != null && !cr.isClosed()){
			cr.close();
		}
	}
	
	/**
	 * Sends full edits: rows with mysql_update '1' go to the same edit endpoint with edit set to
	 * "1".
	 */
	public static void Sync_Edit_ALL_Special_remainder(){
		
		String SYNC_PROJECT_QRY="SELECT tbl_special_reminder.reminder_id, tbl_special_reminder.user_id, tbl_special_reminder.reminder_type," +
				" tbl_special_reminder.reminder_text, tbl_special_reminder.start_from FROM tbl_special_reminder, tbl_user" +
				" WHERE tbl_special_reminder.user_id = tbl_user.user_id" +
				" AND tbl_special_reminder.mysql_update='1'" +
				" AND tbl_special_reminder.user_id = ? ";
		
		Cursor cr=database.rawQuery(SYNC_PROJECT_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		
		if (cr.getCount()!= 0){
			
			try {
				if (cr.moveToFirst()){
					
					do {
		
						// A null in any of these columns makes toString throw; the outer catch
						// then abandons the rest of the rows for this pass.
						final String GET_REMINDER_ID = cr.getString(0).toString();
						String GET_USER_ID = cr.getString(1).toString();
						String GET_REMINDER_TYPE = cr.getString(2).toString();
						String GET_REMINDER_TEXT = cr.getString(3).toString();
						String GET_START_FROM = cr.getString(4).toString();
						
						String url=MySql_Database_Handler.EDIT_SPECIAL_REMAINDER;
						
						RequestParams params = new RequestParams();
						params.put("reminder_id",GET_REMINDER_ID);
						params.put("user_id",GET_USER_ID);
						params.put("reminder_type",GET_REMINDER_TYPE);
						params.put("reminder_text",GET_REMINDER_TEXT);
						params.put("start_from",GET_START_FROM);
						params.put("edit","1");
						params.put("stop","0");
						params.put("delete","0");
						params.put("restart","0");
		
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler(){
							//ON SUCCESS
							@Override
							public void onSuccess(String response) {
								try {
									JSONObject obj=new JSONObject(response);
									success=obj.getInt("success");
									
									if(success==1){
										
										// Only the mysql_update flag is reset; the other pending
										// flags on the same row are left for their own passes.
										DB_HANDLER.Update_Table_Single_Field("tbl_special_reminder","mysql_update", "0","reminder_id", GET_REMINDER_ID);
									}
								} catch (Exception e) {
								}
							}
						});
		
					} while(cr.moveToNext());
				}
			} catch (Exception ex) {
			} finally {
				if (cr != null && !cr.isClosed()){
					cr.close();
				}
			}
		}
		if (cr != null && !cr.isClosed()){
			cr.close();
		}
	}
	
	/**
	 * Sends stopped reminders: rows with mysql_stop '1' are posted with stop set to "1". onReceive
	 * runs this pass after the restart pass.
	 */
	public static void Sync_Edit_Stop_Special_remainder(){
		
		String SYNC_PROJECT_QRY="SELECT tbl_special_reminder.reminder_id, tbl_special_reminder.user_id, tbl_special_reminder.reminder_type," +
				" tbl_special_reminder.reminder_text, tbl_special_reminder.start_from, tbl_special_reminder.mysql_stop FROM tbl_special_reminder, tbl_user" +
				" WHERE tbl_special_reminder.user_id = tbl_user.user_id" +
				" AND tbl_special_reminder.mysql_stop='1'" +
				" AND tbl_special_reminder.user_id = ? ";
		
		// Same join and user filter as the other passes. Only the first five columns are read
		// below.
		Cursor cr=database.rawQuery(SYNC_PROJECT_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		
		if (cr.getCount()!= 0){
			
			try {
				if (cr.moveToFirst()){
					
					do {
		
						final String GET_REMINDER_ID = cr.getString(0).toString();
						String GET_USER_ID = cr.getString(1).toString();
						String GET_REMINDER_TYPE = cr.getString(2).toString();
						String GET_REMINDER_TEXT = cr.getString(3).toString();
						String GET_START_FROM = cr.getString(4).toString();
						
						String url=MySql_Database_Handler.EDIT_SPECIAL_REMAINDER;
						
						RequestParams params = new RequestParams();
						params.put("reminder_id",GET_REMINDER_ID);
						params.put("user_id",GET_USER_ID);
						params.put("reminder_type",GET_REMINDER_TYPE);
						params.put("reminder_text",GET_REMINDER_TEXT);
						params.put("start_from",GET_START_FROM);
						params.put("edit","0");
						// The only difference from the other edit-endpoint passes is which of the
						// four flags carries "1".
						params.put("stop","1");
						params.put("delete","0");
						params.put("restart","0");
		
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler(){
							//ON SUCCESS
							@Override
							public void onSuccess(String response) {
								try {
									JSONObject obj=new JSONObject(response);
									success=obj.getInt("success");
									
									if(success==1){
										
										// Reset only after the server confirms, so a failed or
										// unanswered post leaves the row to be retried on a later
										// broadcast.
										DB_HANDLER.Update_Table_Single_Field("tbl_special_reminder","mysql_stop", "0","reminder_id", GET_REMINDER_ID);
									}
								} catch (Exception e) {
								}
							}
						});
		
					} while(cr.moveToNext());
				}
			} catch (Exception ex) {
			} finally {
				if (cr != null && !cr.isClosed()){
					cr.close();
				}
			}
		}
		if (cr != null && !cr.isClosed()){
			cr.close();
		}
	}
	
	/**
	 * Sends restarted reminders: rows with mysql_restart '1' are posted with restart set to "1",
	 * and the flag is cleared on success.
	 */
	public static void Sync_Edit_Restart_Special_remainder(){
		
		String SYNC_PROJECT_QRY="SELECT tbl_special_reminder.reminder_id, tbl_special_reminder.user_id, tbl_special_reminder.reminder_type," +
				" tbl_special_reminder.reminder_text, tbl_special_reminder.start_from, tbl_special_reminder.mysql_restart FROM tbl_special_reminder, tbl_user" +
				" WHERE tbl_special_reminder.user_id = tbl_user.user_id" +
				" AND tbl_special_reminder.mysql_restart='1'" +
				" AND tbl_special_reminder.user_id = ? ";
		
		Cursor cr=database.rawQuery(SYNC_PROJECT_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		
		if (cr.getCount()!= 0){
			
			try {
				if (cr.moveToFirst()){
					
					do {
		
						final String GET_REMINDER_ID = cr.getString(0).toString();
						String GET_USER_ID = cr.getString(1).toString();
						String GET_REMINDER_TYPE = cr.getString(2).toString();
						String GET_REMINDER_TEXT = cr.getString(3).toString();
						String GET_START_FROM = cr.getString(4).toString();
						
						String url=MySql_Database_Handler.EDIT_SPECIAL_REMAINDER;
						
						RequestParams params = new RequestParams();
						params.put("reminder_id",GET_REMINDER_ID);
						params.put("user_id",GET_USER_ID);
						params.put("reminder_type",GET_REMINDER_TYPE);
						params.put("reminder_text",GET_REMINDER_TEXT);
						params.put("start_from",GET_START_FROM);
						params.put("edit","0");
						params.put("stop","0");
						params.put("delete","0");
						// Exactly one of the four flags is "1" here: restart.
						params.put("restart","1");
		
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler(){
							//ON SUCCESS
							@Override
							public void onSuccess(String response) {
								try {
									JSONObject obj=new JSONObject(response);
									success=obj.getInt("success");
									
									if(success==1){
										
										// Matching on reminder_id alone resets the flag on every
										// local row that has this id.
										DB_HANDLER.Update_Table_Single_Field("tbl_special_reminder","mysql_restart", "0","reminder_id", GET_REMINDER_ID);
									}
								} catch (Exception e) {
								}
							}
						});
		
					} while(cr.moveToNext());
				}
			} catch (Exception ex) {
			} finally {
				if (cr != null && !cr.isClosed()){
					cr.close();
				}
			}
		}
		// Closes the cursor when the query found no rows, since the finally block above runs only
		// when the count is non-zero.
		if (cr != null && !cr.isClosed()){
			cr.close();
		}
	}
}
