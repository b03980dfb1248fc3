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

public class My_Filter_BroadcastReceiverSync extends BroadcastReceiver {

	private SharedPreferences PREF_GOOGLE_LOGIN;
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;

	/**
	 * Static so the static sync methods and the response callbacks share them; each new broadcast
	 * overwrites them.
	 */
	private static Sqlite_Database_Handler DB_HANDLER;
	private static int success;
	static Context c;
	static SQLiteDatabase database;

	@Override
	public void onReceive(Context context, Intent intent) {

		c = context;

		// get logged Email address 
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		// open the local database and sync filters with the server
		DB_HANDLER = new Sqlite_Database_Handler(context);
		database = DB_HANDLER.getReadableDatabase();

		// Starts the chain insert, then edit, then delete; each step calls the next one at its
		// end. Nothing is synced while nobody is signed in.
		if (GOOGLE_USER_MAIL != null) {
			Sync_insert_Filter();
		}

		// The flag updates happen in the response callbacks, after this method has returned.
		DB_HANDLER.close();

	}

	// Add - Filter
	public static void Sync_insert_Filter() {

		// select filters not yet inserted in MySQL
		final String SYNC_TASK_QRY = "SELECT tf.label_id, tf.filter_name, tf.filter_id FROM tbl_filter tf WHERE tf.mysql_insert = '0'";  

		Cursor cr1= database.rawQuery(SYNC_TASK_QRY,null);

		if (cr1.getCount() != 0) {

			try {

				// send every pending filter to the server
				if (cr1.moveToFirst()) {
					do {

						// Copied into a final local so each callback marks its own row; the cursor
						// is closed before responses arrive.
						final String FILTER_ID = cr1.getString(2);

						String url1 = MySql_Database_Handler.ADD_FILTER;

						RequestParams params1 = new RequestParams();


						params1.put("user_id", GOOGLE_USER_MAIL);
						params1.put("label_id", cr1.getString(0));
						params1.put("filter_name", cr1.getString(1));
						// Insert sends an empty color; the real filter_color goes out only through
						// the edit sync.
						params1.put("filter_color", "");
						params1.put("filter_id", cr1.getString(2));

						MainActivity.client.post(url1,params1 ,new AsyncHttpResponseHandler() {

							//Action to be taken if Http Response is successful
							@Override
							public void onSuccess(String response) {

								JSONObject obj;
								try {
									obj = new JSONObject(response);

									// A reply without an integer "success" throws, is caught, and
									// leaves the row pending for the next run.
									success = obj.getInt("success");

									if (success == 1) {

										// mark the filter as inserted in MySQL
										DB_HANDLER.Update_Table_Single_Field("tbl_filter", "mysql_insert","1", "filter_id", FILTER_ID);

									}

								} catch (Exception e) {

								}
							}

						} );

					}while (cr1.moveToNext());
				}      
			} catch (Exception e) {

			} finally {
				if (cr1 != null && !cr1.isClosed()) {
					cr1.close();
				}


			}       
		}
		// The finally block already closed the cursor when rows existed; this covers the empty
		// result.
		if (cr1 != null && !cr1.isClosed()) {
			cr1.close();
		}

		// Runs once the inserts are posted, not confirmed, so a filter inserted in this run still
		// has mysql_insert 0 and is skipped by the edit query.
		Sync_edit_Filter();

	}

	// Edit - Filter
	public static void Sync_edit_Filter() {

		// select inserted filters with mysql_update equal to 0
		final String SYNC_TASK_QRY = "SELECT tf.label_id, tf.filter_name, tf.filter_color, tf.filter_id FROM tbl_filter tf WHERE "
				+"tf.mysql_update = '0'"
				+" AND tf.mysql_insert = '1'";

		// Only rows the server already accepted (mysql_insert 1) are sent as edits.
		Cursor cr1= database.rawQuery(SYNC_TASK_QRY,null);

		if (cr1.getCount() != 0) {

			try {

				// send every selected filter to the server
				if (cr1.moveToFirst()) {
					do {

						final String FILTER_ID = cr1.getString(3);

						String url1 = MySql_Database_Handler.EDIT_FILTER;

						RequestParams params1 = new RequestParams();

						params1.put("user_id", GOOGLE_USER_MAIL);
						params1.put("label_id", cr1.getString(0));
						params1.put("filter_name", cr1.getString(1));
						params1.put("filter_color", cr1.getString(2));
						params1.put("filter_id", cr1.getString(3));

						MainActivity.client.post(url1,params1 ,new AsyncHttpResponseHandler() {

							//Action to be taken if Http Response is successful
							@Override
							public void onSuccess(String response) {

								JSONObject obj;
								try {
									obj = new JSONObject(response);

									success = obj.getInt("success");

									if (success == 1) {

										// If MYSQL Data Updated Successfully, then update its mysql_update value in Sqlite DB
										DB_HANDLER.Update_Table_Single_Field("tbl_filter" , "mysql_update", "1", "filter_id", FILTER_ID);

									}

								} catch (Exception e) {

								}
							}

						} );

					}while (cr1.moveToNext());
				}

			} catch (Exception e) {

			} finally {

				if (cr1 != null && !cr1.isClosed()) {
					cr1.close();
				}



			}   

		}

		if (cr1 != null && !cr1.isClosed()) {
			cr1.close();
		}

		Sync_delete_Filter();

	}

	// Delete - Filter
	public static void Sync_delete_Filter() {

		// select filters marked for deletion in MySQL
		final String SYNC_TASK_QRY = "SELECT tf.filter_id FROM tbl_filter tf "
				+"WHERE tf.deleted = '0'"
				+ " AND tf.mysql_delete = '1'";

		// Rows stay selected until a success reply resets mysql_delete, so failed deletes are
		// retried on the next run.
		Cursor cr1= database.rawQuery(SYNC_TASK_QRY,null);

		if (cr1.getCount() != 0) {

			try {

				// send every pending deletion to the server
				if (cr1.moveToFirst()) {
					do {

						final String FILTER_ID = cr1.getString(0);

						String url1 = MySql_Database_Handler.DELETE_FILTER;

						RequestParams params1 = new RequestParams();

						params1.put("user_id", GOOGLE_USER_MAIL);
						params1.put("filter_id", cr1.getString(0));

						MainActivity.client.post(url1,params1 ,new AsyncHttpResponseHandler() {

							//Action to be taken if Http Response is successful
							@Override
							public void onSuccess(String response) {

								JSONObject obj;
								try {
									obj = new JSONObject(response);

									success = obj.getInt("success");

									if (success == 1) {

										// If MYSQL Data Deleted Successfully, then reset its mysql_delete value in Sqlite DB
										DB_HANDLER.Update_Table_Single_Field("tbl_filter" , "mysql_delete", "0", "filter_id", FILTER_ID);

									}

								} catch (Exception e) {

								}
							}

						} );


					}while (cr1.moveToNext());

				}
			}

			catch (Exception e) {

			}  finally {

				if (cr1 != null && !cr1.isClosed()) {
					cr1.close();
				}


			}        

		}
		if (cr1 != null && !cr1.isClosed()) {
			cr1.close();
		}



	}

}
