/*
 * On each broadcast, reads the signed-in account's email from the GOOGLE_LOGIN preferences, opens
 * the local SQLite database and, if an email is stored, runs a fixed chain of six static sync
 * steps. The steps cover new ideas, deleted ideas, completion changes, reminder edits on shared
 * ideas, new shares and edited shares. Each step selects rows flagged as pending, posts each row's
 * fields to a server endpoint through MainActivity.client, and on a JSON reply whose success is 1
 * updates that row's flag through DB_HANDLER. The static fields DB_HANDLER, database,
 * GOOGLE_USER_MAIL and success are shared by all steps and their callbacks, so onReceive must set
 * them before the chain starts. Posts are asynchronous, so each step moves to the next query
 * without waiting for replies.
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

public class My_Idea_BroadcastReceiverSync_3 extends BroadcastReceiver {

	/**
	 * Preference store holding the sign-in data; it is reopened on every broadcast.
	 */
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static so that the static steps and their response callbacks can reach it.
	 */
	static Sqlite_Database_Handler DB_HANDLER;
	/**
	 * Bound as the single query parameter in every sync step.
	 */
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	/**
	 * Every step's rawQuery runs on this handle, so it must be open before Sync_insert_Idea is
	 * called.
	 */
	static SQLiteDatabase database;
	/**
	 * Written by every response callback and read right after being set in the same callback.
	 */
	static int success;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		PREF_GOOGLE_LOGIN	=	context.getSharedPreferences("GOOGLE_LOGIN",Context.MODE_PRIVATE);
		// May be null when nobody is signed in. Nothing is synced then.
		GOOGLE_USER_MAIL	=	PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL",null);
		GOOGLE_USER_NAME	=	PREF_GOOGLE_LOGIN.getString("GL_USER_NAME",null);
		
		DB_HANDLER		=	new Sqlite_Database_Handler(context);
		// Assigned before the chain because the static steps query through this field rather than
		// a parameter.
		database		=	DB_HANDLER.getReadableDatabase();
		if (GOOGLE_USER_MAIL != null)
		{
			Sync_insert_Idea();
		}
		// Runs whether or not a user is signed in, once the chain has finished its queries.
		DB_HANDLER.close();

	}

	// Pushes pending local idea changes to the server; each sync step starts the next one.
	public static void Sync_insert_Idea()
	{
		// The join with tbl_project and tbl_user keeps only ideas whose project and creator rows
		// exist locally. Rows with mysql_insert '0' are the ones still to be sent.
		String SYNC_IDEA_QRY	=	"SELECT tbl_idea.idea_id, tbl_idea.project_id, tbl_idea.idea_creater_id, tbl_idea.idea, tbl_idea.share_to_all FROM tbl_idea, tbl_project, tbl_user" +
				" WHERE tbl_idea.idea_creater_id = tbl_user.user_id AND tbl_idea.project_id = tbl_project.project_id AND tbl_idea.mysql_insert = '0' AND tbl_idea.idea_creater_id = ?";
		// The chain is only entered with a non-null email, so String.valueOf passes the email text
		// itself.
		Cursor cr1				=	database.rawQuery(SYNC_IDEA_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});

		// With no rows, nothing is posted and control goes straight to the next step.
		if(cr1.getCount() != 0)
		{
			try 
			{
				if (cr1.moveToFirst()) 
				{
					do 
					{
						// Columns are read by position in the SELECT order: 0 idea_id, 1
						// project_id, 2 creator, 3 idea text, 4 share_to_all. An exception on any
						// row ends the loop in the catch below, so later rows wait for the next
						// broadcast.
						final String GET_IDEA_ID			=	cr1.getString(0).toString();
						final String GET_IDEA_CREATER_ID	=	cr1.getString(2).toString();
						final String GET_PROJECT_ID			=	cr1.getString(1).toString();
						final String GET_IDEA				=	cr1.getString(3).toString();
						final String GET_SHARE_TO_ALL		=	cr1.getString(4).toString();
						
						String url;
						url =	MySql_Database_Handler.ADD_IDEA;
						
						RequestParams params = new RequestParams();
						
						params.put("idea_id", GET_IDEA_ID);
						params.put("project_id", GET_PROJECT_ID);
						params.put("idea_creater_id", GET_IDEA_CREATER_ID);
						params.put("idea", GET_IDEA);
						params.put("share_to_all", GET_SHARE_TO_ALL);
						
						// The callback uses the final locals captured for this row, so each reply
						// updates the row it was sent for, even though replies may arrive in any
						// order.
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() 
						{
							@Override
							public void onSuccess(String response) 
							{
								try 
								{
									// A reply that is not JSON, or that lacks an integer success,
									// falls into the empty catch and leaves the row pending for a
									// later run.
									JSONObject obj 	= 	new JSONObject(response);
									success			=	obj.getInt("success");
									if(success == 1)
									{
										DB_HANDLER.Update_Sync("tbl_idea", "idea_id", GET_IDEA_ID);
									}
								} 
								catch (Exception e) {}
							}
						});
					
					} while (cr1.moveToNext());
				}	
			} 
			catch (Exception e) {} 
			finally 
			{
				if (cr1 != null && !cr1.isClosed()) 
				{
					cr1.close();
				}
			}
		}
		if (cr1 != null && !cr1.isClosed()) 
		{
			cr1.close();
		}
		// Called after the cursor is closed, whether or not any rows were found.
		Sync_delete_Idea();
	}
	public static void Sync_delete_Idea()
	{
		// Unlike the insert query, this does not join tbl_project, so a deleted idea qualifies
		// even if its project row is gone.
		String DEL_IDEA_QRY		= "SELECT tbl_idea.idea_creater_id, tbl_idea.idea_id FROM tbl_idea,  tbl_user WHERE tbl_idea.idea_creater_id = tbl_user.user_id AND tbl_idea.deleted = '1' AND mysql_delete = '0' AND tbl_idea.idea_creater_id = ?";
		Cursor cr				=	database.rawQuery(DEL_IDEA_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		if(cr.getCount() != 0)
		{
			try 
			{
				if (cr.moveToFirst()) 
				{
					do 
					{
						// Column 1 is the idea id and column 0 is the creator id, which is sent as
						// user_id.
						final String DEL_IDEA_ID		=	cr.getString(1).toString();
						final String DEL_USER_ID		=	cr.getString(0).toString();
						
						String url;
						url =	MySql_Database_Handler.DELETE_IDEA;
						
						RequestParams params = new RequestParams();
						
						params.put("user_id", DEL_USER_ID);
						params.put("idea_id", DEL_IDEA_ID);
				
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() 
						{
							@Override
							public void onSuccess(String response) 
							{
								try 
								{
									JSONObject obj 	= 	new JSONObject(response);
									success			=	obj.getInt("success");
									if(success == 1)
									{
										DB_HANDLER.Update_Sync_Deleted("tbl_idea", "idea_id", DEL_IDEA_ID);
									}
								} 
								catch (Exception e) {}
							}
						});
					} while (cr.moveToNext());
				}	
			} 
			catch (Exception e) {} 
			finally 
			{
				if (cr != null && !cr.isClosed()) 
				{
					cr.close();
				}
			}	
		}
		if (cr != null && !cr.isClosed()) 
		{
			cr.close();
		}
		Sync_complate_idea();
	}
	public static void Sync_complate_idea()
	{
		// Selects every idea flagged with mysql_idea_complate_or_not '1', whatever its current
		// idea_complate_or_not value. That value is what gets posted.
		String DEL_IDEA_QRY		= "SELECT tbl_idea.idea_creater_id, tbl_idea.idea_id, tbl_idea.idea_complate_or_not FROM tbl_idea, tbl_user WHERE tbl_idea.idea_creater_id = tbl_user.user_id AND tbl_idea.mysql_idea_complate_or_not = '1' AND tbl_idea.idea_creater_id = ?";
		Cursor cr				=	database.rawQuery(DEL_IDEA_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		if(cr.getCount() != 0)
		{
			try 
			{
				if (cr.moveToFirst()) 
				{
					do 
					{
						final String IDEA_ID					=	cr.getString(1).toString();
						final String USER_ID					=	cr.getString(0).toString();
						final String IDEA_COMPLATE_OR_NOT		=	cr.getString(2).toString();
						
						String url;
						url =	MySql_Database_Handler.COMPLATE_IDEA;
						
						RequestParams params = new RequestParams();
						
						params.put("user_id", USER_ID);
						params.put("idea_id", IDEA_ID);
						params.put("idea_complate_or_not", IDEA_COMPLATE_OR_NOT);
						
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() 
						{
							@Override
							public void onSuccess(String response) 
							{
								try 
								{
									JSONObject obj 	= 	new JSONObject(response);
									success			=	obj.getInt("success");
									if(success == 1)
									{
										// Setting the flag to "0" takes the row out of the query
										// above, so the same completion state is not posted twice.
										DB_HANDLER.Update_Table_Single_Field("tbl_idea", "mysql_idea_complate_or_not", "0", "idea_id", IDEA_ID);
									}
								} 
								catch (Exception e) {}
							}
						});
					} while (cr.moveToNext());
				}	
			} 
			catch (Exception e) {} 
			finally 
			{
				if (cr != null && !cr.isClosed()) 
				{
					cr.close();
				}
			}
		}
		if (cr != null && !cr.isClosed()) 
		{
			cr.close();
		}
		Sync_edit_remainder_idea();
	}
	public static void Sync_edit_remainder_idea()
	{

		// Reminder data lives on tbl_shared_idea rows owned by the signed-in user (isd.user_id),
		// joined to tbl_idea for the text and completion state. The user_id posted is the idea's
		// creator, not the shared row's user.
		String EDT_REM_QRY		=	"SELECT id.idea_id, id.idea_creater_id, isd.remainder_date, isd.remainder_times, isd.shared_idea_id, id.idea, id.idea_complate_or_not FROM tbl_idea id,tbl_shared_idea isd " +
									"WHERE isd.mysql_update = '1' AND id.idea_id = isd.idea_id AND isd.user_id =  ?";
		
		Cursor cr				=	database.rawQuery(EDT_REM_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		if(cr.getCount() != 0)
		{
			try 
			{
				if (cr.moveToFirst()) 
				{
					do 
					{
						final String USER_ID					=	cr.getString(1).toString();
						final String IDEA_ID					=	cr.getString(0).toString();
						final String REMAINDER_DATE				=	cr.getString(2).toString();
						final String REMAINDER_TIME				=	cr.getString(3).toString();
						// shared_idea_id is only used in the callback, to clear this row's
						// mysql_update flag.
						final String SHARED_IDEA_ID				=	cr.getString(4).toString();
						final String IDEA						=	cr.getString(5).toString();
						final String IDEA_COMPLATE_OR_NOT		=	cr.getString(6).toString();
						
						String url;
						url			=	MySql_Database_Handler.EDIT_SHARED_IDEA;
						
						RequestParams params = new RequestParams();
						
						params.put("user_id", USER_ID);
						params.put("idea_id", IDEA_ID);
						params.put("reminder_date", REMAINDER_DATE);
						params.put("reminder_time", REMAINDER_TIME);
						params.put("idea", IDEA);
						params.put("idea_complate_or_not", IDEA_COMPLATE_OR_NOT);
						
						MainActivity.client.post(url, params, new AsyncHttpResponseHandler() 
						{
							@Override
							public void onSuccess(String response) 
							{
								try 
								{
									JSONObject obj 	= 	new JSONObject(response);
									success			=	obj.getInt("success");
									if(success == 1)
									{
										DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea", "mysql_update", "0", "shared_idea_id", SHARED_IDEA_ID);
									}
								} 
								catch (Exception e) {}
							}
						});
					} while (cr.moveToNext());
				}	
			} 
			catch (Exception e) {} 
			finally 
			{
				if (cr != null && !cr.isClosed()) 
				{
					cr.close();
				}
			}
		}
		if (cr != null && !cr.isClosed()) 
		{
			cr.close();
		}
		Sync_share_idea();
	}

	/**
	 * Sends shares the signed-in user made to other users; the server call is shared with
	 * Sync_Edit_share_idea and told apart by update_type.
	 */
	public static void Sync_share_idea()
	{
		// IS NOT is SQLite's null-aware inequality, so rows whose user_id is NULL also satisfy the
		// filter alongside every other user's rows.
		String EDT_REM_QRY		=	"SELECT tsk.idea_id, tsk.user_id, tsk.deleted, tsk.shared_idea_id, tsk.mysql_insert, tsk.mysql_delete, tsk.assign_to_me "+
									" FROM tbl_shared_idea tsk "+
									" WHERE tsk.mysql_insert_share = '1' AND tsk.user_id IS NOT ?";
		
		Cursor cr				=	database.rawQuery(EDT_REM_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		if(cr.getCount() != 0)
		{
			try 
			{
				if (cr.moveToFirst()) 
				{
					do 
					{
							final String IDEA_ID		=	cr.getString(0).toString();
							final String USER_ID		=	cr.getString(1).toString();
							final String DELETED		=	cr.getString(2).toString();
							final String SHRED_IDEA_ID	=	cr.getString(3).toString();
							// Column 3 is shared_idea_id and column 6 is assign_to_me, following
							// the SELECT order.
							final String ASSIGN_TO_ME	=	cr.getString(6).toString();
							

							String url;
							url =	MySql_Database_Handler.SHARE_THE_IDEA;
							
								RequestParams params 	= 	new RequestParams();
								
								params.put("idea_id", IDEA_ID);
								params.put("user_id", USER_ID);
								params.put("deleted", DELETED);
								// user_id is the recipient from the row, and requester_id is the
								// signed-in user making the request.
								params.put("requester_id", GOOGLE_USER_MAIL);
								params.put("assign_me",ASSIGN_TO_ME);
								params.put("update_type","INSERT");
								
								MainActivity.client.post(url, params, new AsyncHttpResponseHandler() 
								{
									@Override
									public void onSuccess(String response) 
									{
										try 
										{
											JSONObject obj 	= 	new JSONObject(response);
											success			=	obj.getInt("success");
											if(success == 1)
											{
												// Clearing mysql_insert_share stops this share from
												// being selected again by the query above.
												DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert_share", "0", "shared_idea_id", SHRED_IDEA_ID);
											}
										} 
										catch (Exception e) {}
									}
								});
								
					
					} while (cr.moveToNext());
				}	
			} 
			catch (Exception e) {} 
			finally 
			{
				if (cr != null && !cr.isClosed()) 
				{
					cr.close();
				}	
			}
		}
		if (cr != null && !cr.isClosed()) 
		{
			cr.close();
		}
		Sync_Edit_share_idea();
	}
	public static void Sync_Edit_share_idea()
	{
		// Same columns and filter as Sync_share_idea, but on the mysql_update_share flag.
		String EDT_REM_QRY		=	"SELECT tsk.idea_id, tsk.user_id, tsk.deleted, tsk.shared_idea_id, tsk.mysql_insert, tsk.mysql_delete, tsk.assign_to_me "+
									" FROM tbl_shared_idea tsk "+
									" WHERE tsk.mysql_update_share = '1' AND tsk.user_id IS NOT ?";
		
		Cursor cr				=	database.rawQuery(EDT_REM_QRY, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
		if(cr.getCount() != 0)
		{
			try 
			{
				if (cr.moveToFirst()) 
				{
					do 
					{
							final String IDEA_ID		=	cr.getString(0).toString();
							final String USER_ID		=	cr.getString(1).toString();
							final String DELETED		=	cr.getString(2).toString();
							final String SHRED_IDEA_ID	=	cr.getString(3).toString();
							final String ASSIGN_TO_ME	=	cr.getString(6).toString();
							

							String url;
							url =	MySql_Database_Handler.SHARE_THE_IDEA;
							
								RequestParams params 	= 	new RequestParams();
								
								params.put("idea_id", IDEA_ID);
								params.put("user_id", USER_ID);
								params.put("deleted", DELETED);
								params.put("requester_id", GOOGLE_USER_MAIL);
								// "UPDATE" tells the shared SHARE_THE_IDEA endpoint that this is
								// an edit rather than the "INSERT" sent for new shares.
								params.put("update_type","UPDATE");
								params.put("assign_me",ASSIGN_TO_ME);
								
								MainActivity.client.post(url, params, new AsyncHttpResponseHandler() 
								{
									@Override
									public void onSuccess(String response) 
									{
										try 
										{
											JSONObject obj 	= 	new JSONObject(response);
											success			=	obj.getInt("success");
											if(success == 1)
											{
												// Clearing only mysql_update_share leaves any
												// pending mysql_insert_share flag for the other
												// step.
												DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea", "mysql_update_share", "0", "shared_idea_id", SHRED_IDEA_ID);
											}
										} 
										catch (Exception e) {}
									}
								});
								
					
					} while (cr.moveToNext());
				}	
			} 
			catch (Exception e) {} 
			finally 
			{
				if (cr != null && !cr.isClosed()) 
				{
					cr.close();
				}
			}
		}
		// Last step of the chain; control then returns through every earlier step to onReceive.
		if (cr != null && !cr.isClosed()) 
		{
			cr.close();
		}
	}
}
