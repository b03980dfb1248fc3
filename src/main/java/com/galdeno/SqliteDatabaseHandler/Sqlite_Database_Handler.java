/*
 * Keeps the app's local SQLite store: it builds the schema when the database file is first
 * created, then inserts, edits and soft-deletes projects, tasks, ideas, inquiries, notes,
 * reminders, comments, labels and sharing rows, and answers the count and reminder queries. Most
 * locally created rows get an id made of a caller prefix plus a number from tbl_counter, read by
 * Get_Counter_Table_id before the insert and written back, one higher, by Update_Counter_Id after
 * it. Rows carry mysql_insert, mysql_update and mysql_delete flags that the write methods set to
 * "0" or "1". Date queries compare against the static GET_TODAY_DATE, which each constructor call
 * resets, and most methods fetch the helper's connection themselves through getWritableDatabase.
 */
package com.galdeno.SqliteDatabaseHandler;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.support.Todo.MainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Extends SQLiteOpenHelper, so onCreate runs only when the database file does not yet exist and
 * onUpgrade only when the version passed to super rises above the stored one. getWritableDatabase
 * returns the helper's cached connection, so the many calls below share one open database instead
 * of opening a new one each time.
 */
public class Sqlite_Database_Handler extends SQLiteOpenHelper {
	
	/**
	 * File name handed to SQLiteOpenHelper; changing it makes the helper create a fresh, empty
	 * database under the new name.
	 */
	public static final String DATABASE_NAME = "todo_list_app_db.db";
	/**
	 * Static, so every instance and every caller sees the value set by the most recent constructor
	 * call. GET_TODAY_DATE is fixed at construction time, so a long-lived instance keeps comparing
	 * against the day it was built. GET_TODAY_DATE_TIME is never assigned here.
	 */
	public static String GET_TODAY_DATE,GET_TODAY_TIME;
	/**
	 * Context kept from the constructor; it is used to open the GOOGLE_LOGIN preferences.
	 */
	Context c;
	Calendar cd;
	/**
	 * Pattern yyyy-MM-dd produces zero-padded year-month-day strings, so plain string comparison
	 * in SQL orders them the same way as calendar order. The overdue counts below rely on that.
	 */
	DateFormat df;
	/**
	 * Static and assigned in every constructor call, so a later instance overwrites the value for
	 * all of them; it stays null when the preference key is absent.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Read from the "CHK_GL_USER" preference, 0 when the key is missing.
	 */
	private int CHK_GL_USER;
	
	/**
	 * Version 1 is fixed here, so onUpgrade only runs if this number is raised in a later build.
	 * The constructor also snapshots today's date and the stored login preferences, so values
	 * saved to preferences after construction are not seen by this instance.
	 */
	public Sqlite_Database_Handler(Context context) {
		super(context, DATABASE_NAME, null, 1);
		c = context;
		cd = Calendar.getInstance();
 		df = new SimpleDateFormat("yyyy-MM-dd"); 
 		// Formats a fresh Calendar instance rather than cd, so the date is taken at this moment of
 		// construction.
 		GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
 		// Mode 0 is Context.MODE_PRIVATE, so the preferences file belongs to this app only.
 		PREF_GOOGLE_LOGIN = c.getSharedPreferences("GOOGLE_LOGIN", 0);
		CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// If any statement throws, the remaining ones are skipped and the exception is caught
		// below, so onCreate still returns normally and the helper treats the database as created.
		try
		{
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_USER);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_NOTIFICATION);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_DISPLAY_COLAB_LIST);
			
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_TBL_PROJECT);
			
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_LABEL);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_LABEL_TASK);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_LABEL_IDEA);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_LABEL_INQUIRY);
			
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_TASK);
			db.execSQL(Sqlite_Query.CREATE_TABLE_IDEA);
			db.execSQL(Sqlite_Query.CREATE_TABLE_INQUIRY);
			db.execSQL(Sqlite_Query.CREATE_TABLE_COUNTER);
			// Seeds tbl_counter right after it is created; Get_Counter_Table_id returns 0 for
			// every index while that table has no row.
			db.execSQL(Sqlite_Query.INSERT_COUNTER_TABLE);
			db.execSQL(Sqlite_Query.CREATE_TABLE_SHARED_PROJECT);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_SHARED_TASK);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_SHARED_IDEA);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_SHARED_INQUIRY);
			
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_DAILY_NOTE);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_CONTACT_NOTE);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_SPACIAL_REMAINDER);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_COMMENT);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_SHARED_COMMENT);
			db.execSQL(Sqlite_Query.CREATE_TABLE_TBL_FILTER);
			
			db.execSQL(Sqlite_Query.INSERT_LABELS_1);
			db.execSQL(Sqlite_Query.INSERT_LABELS_3);
			db.execSQL(Sqlite_Query.INSERT_LABELS_4);
			db.execSQL(Sqlite_Query.INSERT_LABELS_5);
			db.execSQL(Sqlite_Query.INSERT_LABELS_6);
			
			db.execSQL("PRAGMA automatic_index = off;");
			
		}
        catch(Exception e){}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		try
		{
			Drop_Table_Query(db,"tbl_user");
			Drop_Table_Query(db,"tbl_project");
			Drop_Table_Query(db,"tbl_label");
			Drop_Table_Query(db,"tbl_label_task");
			Drop_Table_Query(db,"tbl_label_idea");
			Drop_Table_Query(db,"tbl_label_inquiry");
			Drop_Table_Query(db,"tbl_task");
			Drop_Table_Query(db,"tbl_idea");
			Drop_Table_Query(db,"tbl_inquiry");
			Drop_Table_Query(db,"tbl_counter");
			Drop_Table_Query(db,"tbl_shared_project");
			Drop_Table_Query(db,"tbl_shared_task");
			Drop_Table_Query(db,"tbl_idea");
			Drop_Table_Query(db,"tbl_inquiry");
			Drop_Table_Query(db,"tbl_daily_life_notes");

			Drop_Table_Query(db,"tbl_note_base_on_contact_mob");
			Drop_Table_Query(db,"tbl_special_reminder");
			Drop_Table_Query(db,"tbl_notification");
			Drop_Table_Query(db,"tbl_comments");
			Drop_Table_Query(db,"tbl_shared_comment");
			Drop_Table_Query(db,"tbl_colab_display");
			Drop_Table_Query(db,"tbl_filter");
		}
        catch(Exception e){}
	}
	
	/**
	 * Closes only when the connection is still open, so calling it twice in a row is harmless.
	 * Because the helper caches this connection, later getWritableDatabase calls open a new one.
	 */
	public void CloseDatabase(SQLiteDatabase db)
	{
		if(db.isOpen())
		{
			db.close();
		}
	}
	
	/**
	 * The table name is concatenated into the statement, so it must be a plain, valid identifier
	 * supplied by this class's own callers. IF EXISTS makes a missing table a no-op.
	 */
	public void Drop_Table_Query(SQLiteDatabase db,String table_name)
	{
		String DROP_TBL = "DROP TABLE IF EXISTS "+table_name;
		db.execSQL(DROP_TBL);
	}
	
	/**
	 * Removes every row but keeps the table and its columns, unlike Drop_Table_Query.
	 * Clear_All_Table depends on this so the schema survives a reset.
	 */
	public void Delete_Table_Data(SQLiteDatabase db,String table_name)
	{
		String DROP_TBL = "DELETE  FROM "+table_name;
		db.execSQL(DROP_TBL);
	}
	
	/**
	 * Marks one row as having its insert recorded by setting mysql_insert to '1'. Table and column
	 * names are concatenated, while the id is bound as a parameter, so an id with quotes cannot
	 * break the statement. Every row whose column equals Id is updated, not just the first.
	 */
	public void Update_Sync(String table_name,String fieled_name,String Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE "+table_name+" SET mysql_insert = '1' WHERE "+fieled_name+" = ?";
		database.execSQL(UPD_QRy, new Object[]{Id}); 
	}
	
	/**
	 * Same pattern as Update_Sync but for mysql_delete; the row itself is not removed.
	 */
	public void Update_Sync_Deleted(String table_name,String fieled_name,String Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE "+table_name+" SET mysql_delete = '1' WHERE "+fieled_name+" = ?";
		database.execSQL(UPD_QRy, new Object[]{Id}); 
	}
	
	/**
	 * Generic one-column update: both column names are concatenated and both values are bound.
	 * Every row matching where_Id changes, and no sync flag is touched, so callers set flags
	 * themselves when they need them.
	 */
	public void Update_Table_Single_Field(String table_name,String upd_Field_name,String upd_value,String where_fieled_name,String where_Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE "+table_name+" SET "+upd_Field_name+" = ? WHERE "+where_fieled_name+" = ?";
		database.execSQL(UPD_QRy, new Object[]{upd_value, where_Id}); 
	}
	
	// assign_to_me of one user's shared row of a task or inquiry
	public void Update_Shared_Assign_To_Me(String table_name,String where_fieled_name,String where_Id,String user_id,String assign_to_me)
	{
		// Narrowing by user_id as well as the item key leaves other users' shared rows for the
		// same item unchanged.
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE "+table_name+" SET assign_to_me = ? WHERE "+where_fieled_name+" = ? AND user_id = ?";
		database.execSQL(UPD_QRy, new Object[]{assign_to_me, where_Id, user_id}); 
	}
	
	/**
	 * Register date and time are stored as empty strings and mysql_insert starts at "0" until
	 * Update_Sync sets it. The method returns true whatever happens, because SQLiteDatabase.insert
	 * reports a failed insert as -1 instead of throwing.
	 */
	public boolean insertUser(String user_id,String user_name,String user_password,String login_type)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		
		ContentValues contentValues = new ContentValues();
		contentValues.put("user_id", user_id);
		contentValues.put("user_name", user_name);
		contentValues.put("user_password", user_password);
		contentValues.put("user_login_type", login_type);
		contentValues.put("user_register_date", "");
		contentValues.put("user_register_time", "");
		contentValues.put("mysql_insert", "0");
		database.insert("tbl_user", null, contentValues);
		return true;
	}
	
	/**
	 * Returns how many tbl_user rows have this user_id, so 0 means absent and anything above means
	 * present. String.valueOf on a null id yields the text "null", which is what then gets
	 * matched.
	 */
	public int chek_Email_If_Exist_Or_Not(String User_id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cr;
		
		String selectQuery = "SELECT * FROM tbl_user WHERE user_id = ?";
 		cr = database.rawQuery(selectQuery, new String[]{String.valueOf(User_id)});
		
		int count =  cr.getCount();
		cr.close();
		return count;
	}
	/**
	 * The stored id is project_id followed by the counter read from column index 0 of tbl_counter.
	 * For example, prefix "P" with counter 7 stores "P7", adds the owner's shared row for "P7",
	 * then writes 8 to tbl_project_count. Index 0 and tbl_project_count must refer to the same
	 * column, or the next project reuses a number.
	 */
	public boolean insert_Project(String project_id,String user_id,String project_name,String imge_lable_name,String create_date,String create_time,String deleted,String mysql_insert,String mysql_update,String mysql_delete)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		int PROJECT_COUNTER_ID = Get_Counter_Table_id(0);
		ContentValues contentValues = new ContentValues();
		contentValues.put("project_id", project_id+PROJECT_COUNTER_ID);
		contentValues.put("user_id", user_id);
		contentValues.put("project_name", project_name);
		contentValues.put("img_lable", imge_lable_name);
		contentValues.put("project_create_date", create_date );
		contentValues.put("project_create_time", create_time);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", mysql_insert);
		contentValues.put("mysql_delete", mysql_delete);
		contentValues.put("mysql_update", mysql_update);
		
		database.insert("tbl_project", null, contentValues);
		
		// The creator becomes both requester and accepter of the project's first share row, with
		// every remaining flag argument passed as "1". Get_Chk_Perm_Share reads its permissions
		// through this row.
		insert_Share_project(project_id+PROJECT_COUNTER_ID, user_id, user_id, "1", "1","1", "1", "1","1", "1", "1","1");
		// The counter advances only after both inserts, so a failure before this line leaves the
		// stored number unchanged and the next call builds the same id again.
		PROJECT_COUNTER_ID++;
		Update_Counter_Id("tbl_project_count", PROJECT_COUNTER_ID);
		return true;
	}
	
	/**
	 * Stores project_id exactly as given, leaves tbl_counter untouched and adds no shared-project
	 * row. It suits ids that already carry their number, such as rows copied in from elsewhere.
	 */
	public boolean insert_Project_withoiut_incr(String project_id,String user_id,String project_name,String imge_lable_name,String create_date,String create_time,String deleted,String mysql_insert,String mysql_update,String mysql_delete)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("project_id", project_id);
		contentValues.put("user_id", user_id);
		contentValues.put("project_name", project_name);
		contentValues.put("img_lable", imge_lable_name);
		contentValues.put("project_create_date", create_date );
		contentValues.put("project_create_time", create_time);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", mysql_insert);
		contentValues.put("mysql_delete", mysql_delete);
		contentValues.put("mysql_update", mysql_update);
		database.insert("tbl_project", null, contentValues);
		return true;
	}
	
	/**
	 * Changes name and image label and sets mysql_update to '1'. The match is on project_id only,
	 * so every row with that id changes.
	 */
	public void Edit_Project(String project_name,String project_id,String user_id,String image_leble)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String qry_edit = "UPDATE tbl_project SET project_name = ?, img_lable = ?, mysql_update='1' WHERE project_id = ?";
		database.execSQL(qry_edit, new Object[]{project_name, image_leble, project_id});
	}
	
	/**
	 * Rewrites the descriptive columns only where both project_id and user_id match; the mysql_*
	 * flags are left as they are.
	 */
	public void Edit_Project_all_feild(String project_id,String user_id,String project_name,String create_date,String create_time,String deleted,String img_lable)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String qry_edit = "UPDATE tbl_project SET "
				+ "project_name = ?, "
				+ "project_create_date = ?, "
				+ "project_create_time = ?, "
				+ "img_lable = ?, "
				+ "deleted = ? WHERE project_id = ? AND user_id = ?";
		database.execSQL(qry_edit, new Object[]{project_name, create_date, create_time, img_lable, deleted, project_id, user_id});
	}
	
	/**
	 * Reads the named column of every row, sorted by rowid ascending, and takes the last one,
	 * which is the row with the highest rowid. Returns null when the table is empty. Table and
	 * column names are concatenated by the query builder, so they must be valid identifiers.
	 */
	public String getLastInsertedId(String table_name,String get_id_name)
	{
		String _id = null;
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cr = database.query(table_name,new String[] {get_id_name}, null, null, null, null,"rowid");
		if (cr.moveToLast()) {
		    _id = cr.getString(0);
		}
		cr.close();
	return _id;
	}
	
	/**
	 * Soft delete: the row stays and only its deleted flag becomes '1'. The per-user count queries
	 * filter on deleted = '0', while Count_Project does not.
	 */
	public void Delete_Project(String PRO_ID)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_project SET deleted ='1' WHERE project_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{PRO_ID});
	}
	
	
	//************************ Insert Task **************************
	public boolean insertTask(String task_id,String main_task_id,String task_creater_id,String project_id,String task,String share_to_all,String rem_date,String rem_time)
	{
		
		int TASK_COUNTER_ID = Get_Counter_Table_id(1);
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("task_id", task_id+TASK_COUNTER_ID);
		contentValues.put("main_task_id", main_task_id);
		contentValues.put("task_creater_id", task_creater_id);
		contentValues.put("project_id", project_id);
		contentValues.put("task", task);
		contentValues.put("task_complate_or_not", "0");
		contentValues.put("task_create_date", "");
		contentValues.put("task_create_time","");
		contentValues.put("deleted", "0");
		contentValues.put("updated", "0");
		contentValues.put("mysql_insert", "0");
		contentValues.put("mysql_delete", "0");
		contentValues.put("mysql_update", "0");
		contentValues.put("share_to_all", share_to_all);
		contentValues.put("mysql_share_to_all", "1");
		
		database.insert("tbl_task", null, contentValues);
		// Adds the creator's own tbl_shared_task row carrying the reminder date and time; the
		// reminder and overdue queries join through this row, so a task without it never appears
		// there. The flags passed are insert "1", deleted "0", update "1", delete "0",
		// assign_to_me "0", mysql_assign_to_me "0" and insert_share "0".
		insert_Share_task(task_id+TASK_COUNTER_ID, task_creater_id, "1", rem_date, rem_time, "0","1", "0", "0","0", "0");
		TASK_COUNTER_ID++;
		
		Update_Counter_Id("tbl_task_count", TASK_COUNTER_ID);
		return true;
	}
	
		/**
		 * Stores the caller's full task id and completion fields as given, with mysql_insert "1"
		 * and share_to_all "0". Unlike insertTask, no shared row is created and tbl_counter is not
		 * touched.
		 */
		public boolean insert_Task_witout_inc(String task_id,String main_task_id,String task_creater_id,String project_id,String task,String task_complate_or_not,String create_date,String create_time,String task_complate_date,String Task_complate_time,String deleted)
		{
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues contentValues = new ContentValues();
			contentValues.put("task_id", task_id);
			contentValues.put("main_task_id", main_task_id);
			contentValues.put("task_creater_id", task_creater_id);
			contentValues.put("project_id", project_id);
			contentValues.put("task", task);
			contentValues.put("task_complate_or_not", task_complate_or_not);
			contentValues.put("task_create_date",create_date);
			contentValues.put("task_create_time",create_time);
			contentValues.put("complate_date", task_complate_date);
			contentValues.put("complate_time", Task_complate_time);
			contentValues.put("deleted", deleted);
			contentValues.put("updated", "0");
			contentValues.put("mysql_insert", "1");
			contentValues.put("mysql_delete", "0");
			contentValues.put("mysql_update", "0");
			contentValues.put("share_to_all", "0");
			contentValues.put("mysql_share_to_all", "1");
			
			database.insert("tbl_task", null, contentValues);
			return true;
		}
		
	/**
	 * All four key columns must match, so a row whose project or creator differs from the
	 * arguments is left unchanged. The sync flags are reset to insert '1', update '0' and delete
	 * '0'.
	 */
	public void update_all_task(String task,String task_complate_or_not,String task_create_date,String task_create_time,String task_id,String main_task_id,String task_creater_id,String project_id,String deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_task SET "
				+ "task = ?, "
				+ "task_complate_or_not = ?, "
				+ "task_create_date = ?, "
				+ "task_create_time = ?, "
				+ "deleted = ?, "
				+ "updated='0', "
				+ "mysql_insert = '1', "
				+ "mysql_delete = '0', "
				+ "mysql_update = '0' WHERE task_id = ? AND main_task_id = ? AND task_creater_id = ? AND project_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{task, task_complate_or_not, task_create_date, task_create_time, deleted, task_id, main_task_id, task_creater_id, project_id}); 
	}
	
	/**
	 * Counts every row of the tbl_project and tbl_task join for the project, including deleted and
	 * completed tasks. If the project id appears in two tbl_project rows, each task is counted
	 * twice; for example, three tasks and one project row give 3.
	 */
	public int count_Task_For_Project(String project_id,String user_id)
	{	
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cr;
		String selectRowQuery = "SELECT tp.project_name FROM tbl_project tp, tbl_task tk WHERE tp.project_id = tk.project_id AND tk.project_id = ?"; 
	
		cr = database.rawQuery(selectRowQuery, new String[]{String.valueOf(project_id)});
		int RowCount  = cr.getCount();
		cr.close();
		return RowCount;
	}
	
	/**
	 * Sets the completion value on every tbl_task row with this id; no sync flag changes.
	 */
	public void Complate_Or_Not_Task(String task_id,String task_complate_val)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_task SET task_complate_or_not = ? WHERE task_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{task_complate_val, task_id});
	}
	
	public void Delete_Task(String DEL_ID)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_task SET deleted ='1' WHERE task_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{DEL_ID});
	}
	/**
	 * Counts only open work: tasks that are not deleted, not completed and were created by this
	 * user in this project. Tasks shared with the user but created by someone else are not
	 * counted.
	 */
	public int count_Task_Project(String project_id,String user_id)
	{
		Cursor cr;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectRowQuery = "SELECT * FROM tbl_task tk "
							+ "WHERE tk.deleted = '0' AND tk.task_complate_or_not = '0' AND "
		+ " tk.project_id = ? AND tk.task_creater_id = ?"; 
		cr = database.rawQuery(selectRowQuery, new String[]{String.valueOf(project_id), String.valueOf(user_id)});
		int RowCount  = cr.getCount();
		cr.close();
		return RowCount;
	}
	//************************** INSERT IDEA ***************************************
	public boolean Insert_Idea(String idea_id,String idea_creater_id,String project_id,String idea,String share_to_all,String rem_date,String rem_time)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		int TASK_IDEA_ID = Get_Counter_Table_id(2);
		ContentValues contentValues = new ContentValues();
		contentValues.put("idea_id", idea_id+TASK_IDEA_ID);
		contentValues.put("idea_creater_id", idea_creater_id);
		contentValues.put("project_id", project_id);
		contentValues.put("idea", idea);
		contentValues.put("idea_complate_or_not", "0");
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", "0");
		contentValues.put("mysql_delete", "0");
		contentValues.put("mysql_update", "0");
		contentValues.put("share_to_all", share_to_all);
		contentValues.put("mysql_share_to_all", "1");
		
		database.insert("tbl_idea", null, contentValues);
		// Adds the creator's tbl_shared_idea row; unlike the task version, assign_to_me is passed
		// as "1" here.
		insert_Share_idea(idea_id+TASK_IDEA_ID, idea_creater_id, rem_date, rem_time, "0", "1", "0", "1", "0","0");
		TASK_IDEA_ID++;
		
		Update_Counter_Id("tbl_idea_count", TASK_IDEA_ID);
		return true;
	}
	
	/**
	 * Stores the id as given with mysql_insert "1" and share_to_all "0"; no counter change and no
	 * shared row.
	 */
	public boolean Insert_All_Idea(String idea_id,String idea_creater_id,String project_id,String idea,String idea_complate_or_not)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("idea_id", idea_id );
		contentValues.put("idea_creater_id", idea_creater_id);
		contentValues.put("project_id", project_id);
		contentValues.put("idea", idea);
		contentValues.put("idea_complate_or_not", idea_complate_or_not);
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", "1");
		contentValues.put("mysql_delete", "0");
		contentValues.put("mysql_update", "0");
		contentValues.put("share_to_all", "0");
		contentValues.put("mysql_share_to_all", "1");
		
		database.insert("tbl_idea", null, contentValues);
		return true;
	}
	
	/**
	 * The bound values follow the placeholder order, so idea_id, project_id and the creator id
	 * must stay in that order to match the WHERE clause. The sync flags are not touched here.
	 */
	public void update_all_idea(String idea,String idea_create_date,String idea_create_time,String idea_complate_or_not,String complate_date,String complate_time,String deleted,String project_id,String idea_id,String idea_create_id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_idea SET idea = ?, "
				+ "idea_create_date = ?,"
				+ " idea_create_time = ?, "
				+ "idea_complate_or_not = ?, "
				+ "complate_date = ?, "
				+ "complate_time = ?, "
				+ "deleted = ? WHERE idea_id = ? AND project_id = ? AND idea_creater_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{idea, idea_create_date, idea_create_time, idea_complate_or_not, complate_date, complate_time, deleted, idea_id, project_id, idea_create_id});
	}
	/**
	 * Soft delete: deleted is set to the number 1, while other methods write the text '1'.
	 */
	public void Delete_Idea(String Del_Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String upd_qry = "UPDATE tbl_idea set deleted = 1 WHERE  idea_id = ?";
		database.execSQL(upd_qry, new Object[]{Del_Id});
	}
	
	public void Complate_Or_Not_idea(String idea_id,String value)
	{ 
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_idea SET idea_complate_or_not = ? WHERE idea_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{value, idea_id});
	}
	/**
	 * Same filter as count_Task_Project for ideas: not deleted, not completed, created by this
	 * user in this project.
	 */
	public int count_Idea_Project(String project_id,String user_id)
	{	
		Cursor cr;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectRowQuery = "SELECT * FROM tbl_idea id "
				+ "WHERE id.deleted = '0' AND id.idea_complate_or_not = '0' AND "
				+ " id.project_id = ? AND id.idea_creater_id = ?"; 
		cr = database.rawQuery(selectRowQuery, new String[]{String.valueOf(project_id), String.valueOf(user_id)});
		int RowCount  = cr.getCount();
		cr.close();
	return RowCount;
	}
	
	//**********************  Insert Inquiry   ***********************************
	
	public boolean Insert_Inquiry(String inquiry_id,String inquiry_creater_id,String project_id,String inquiry,String share_to_all,String rem_Date,String rem_time)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		int TASK_INQUIRY_ID = Get_Counter_Table_id(3);
		ContentValues contentValues = new ContentValues();
		contentValues.put("inquiry_id", inquiry_id+TASK_INQUIRY_ID);
		contentValues.put("inquiry_creater_id", inquiry_creater_id);
		contentValues.put("project_id", project_id);
		contentValues.put("inquiry", inquiry);
		contentValues.put("inquiry_create_date", "" );
		contentValues.put("inquiry_create_time", "");
		contentValues.put("inquiry_complate_or_not", "0");
		contentValues.put("complate_date", "");
		contentValues.put("complate_time", "");
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", "0");
		contentValues.put("mysql_delete", "0");
		contentValues.put("mysql_update", "0");
		contentValues.put("share_to_all", share_to_all);
		contentValues.put("mysql_share_to_all", "1");
		
		database.insert("tbl_inquiry", null, contentValues);
		// Adds the creator's tbl_shared_inquiry row with assign_to_me "1"; the update flag is
		// passed as an empty string rather than "0".
		insert_Share_inquiry(inquiry_id+TASK_INQUIRY_ID, inquiry_creater_id, rem_Date, rem_time, "0", "1", "", "0", "1","0", "0");
		TASK_INQUIRY_ID++;
		
		Update_Counter_Id("tbl_inquiry_count", TASK_INQUIRY_ID);
		
		return true;
	}
	/**
	 * Stores every column as given with mysql_insert "1" and share_to_all "0"; no counter change
	 * and no shared row.
	 */
	public boolean Insert_All_Inquiry(String inquiry_id,String inquiry_creater_id,String project_id,String inquiry,String create_date,String create_time,String complate_or_not,String comp_date,String comp_time,String delete)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("inquiry_id", inquiry_id );
		contentValues.put("inquiry_creater_id", inquiry_creater_id);
		contentValues.put("project_id", project_id);
		contentValues.put("inquiry", inquiry);
		contentValues.put("inquiry_create_date", create_date);
		contentValues.put("inquiry_create_time", create_time);
		contentValues.put("inquiry_complate_or_not", complate_or_not);
		contentValues.put("complate_date", comp_date);
		contentValues.put("complate_time", comp_time);
		contentValues.put("deleted", delete);
		contentValues.put("mysql_insert", "1");
		contentValues.put("mysql_delete", "0");
		contentValues.put("mysql_share_to_all", "1");
		contentValues.put("share_to_all", "0");
		contentValues.put("mysql_update", "0");
		
		database.insert("tbl_inquiry", null, contentValues);
		return true;
	}
	
	/**
	 * Matches on inquiry_id, project_id and creator together and resets the flags to insert '1',
	 * update '0' and delete '0'. The bound values must stay in placeholder order.
	 */
	public void Edit_all_Inquiry(String inquiry,String inquiry_create_date,String inquiry_create_time,String complate_or_not,String complate_date,String complate_time,String inquiry_id,String project_id,String inquiry_creater_id,String deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
 		String qry_edit = "UPDATE tbl_inquiry SET "
				+ "inquiry = ?, "
				+ "inquiry_create_date = ?, "
				+ "inquiry_create_time = ?, "
				+ "inquiry_complate_or_not = ?, "
				+ "complate_date = ?, "
				+ "complate_time = ?, "
				+ "deleted = ?, "
				+ "mysql_insert = '1', "
				+ "mysql_delete = '0', "
				+ "mysql_update = '0' WHERE inquiry_id = ? AND project_id = ? AND inquiry_creater_id = ? ";
		database.execSQL(qry_edit, new Object[]{inquiry, inquiry_create_date, inquiry_create_time, complate_or_not, complate_date, complate_time, deleted, inquiry_id, project_id, inquiry_creater_id});
	}

	/**
	 * Soft delete using the number 1, as in Delete_Idea.
	 */
	public void Delete_Inquiry(String Del_Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String upd_qry = "UPDATE tbl_inquiry set deleted = 1 WHERE  inquiry_id = ?";
		database.execSQL(upd_qry, new Object[]{Del_Id});
	}
	public void Complate_Or_Not_inquiry(String iinquiry_id,String value)
	{ 
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_inquiry SET inquiry_complate_or_not = ? WHERE inquiry_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{value, iinquiry_id});
	}
	/**
	 * Counts open inquiries, meaning not deleted and not completed, created by this user in this
	 * project.
	 */
	public int count_Inquiry_Project(String project_id,String user_id)
	{	
		Cursor cr;
		SQLiteDatabase database = this.getWritableDatabase();
		String selectRowQuery = "SELECT * FROM tbl_inquiry id "
				+ "WHERE id.deleted = '0' AND id.inquiry_complate_or_not = '0' AND "
				+ " id.project_id = ? AND id.inquiry_creater_id = ?"; 
		
		cr = database.rawQuery(selectRowQuery, new String[]{String.valueOf(project_id), String.valueOf(user_id)});
		int RowCount  = cr.getCount();
		cr.close();
		
	return RowCount;
	}
	
	
	
	//************************************ insert share project ********************************************
	public boolean insert_Share_project(String project_id,String requester_id,String accepter_id,String user_Accept_or_not,String perm_share,String perm_write,String Perm_delete,String myssql_insert,String deleted,String share_to_all_task,String share_to_all_idea,String share_to_all_inquiry)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("project_id", project_id);
		contentValues.put("requester_id", requester_id);
		contentValues.put("accepter_id", accepter_id);
		contentValues.put("perm_share", perm_share);
		contentValues.put("perm_write", perm_write);
		contentValues.put("perm_delete", Perm_delete);
		contentValues.put("user_accept_or_not", user_Accept_or_not);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", myssql_insert);
		contentValues.put("mysql_update", "0");
		contentValues.put("mysql_delete", "0");
		contentValues.put("mysql_user_accept_or_not", "0");
		contentValues.put("share_to_all_task", share_to_all_task);
		contentValues.put("share_to_all_idea", share_to_all_idea);
		contentValues.put("share_to_all_inquiry", share_to_all_inquiry);
		
		database.insert("tbl_shared_project", null, contentValues);
		return true;
	}
	
	/**
	 * Updates the single share row identified by project, requester and accepter together; the
	 * sync flags are left unchanged.
	 */
	public void Edit_share_Project_all_feild(String user_accept_or_not,String request_date,String request_time,String accept_date,String accept_time,String perm_share,String perm_write,String perm_delete,String project_id,String requester_id,String accepter_id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String qry_edit = "UPDATE tbl_shared_project SET "
				+ "user_accept_or_not = ?, "
				+ "request_date = ?, "
				+ "request_time = ?, "
				+ "accepted_date = ?, "
				+ "accepted_time = ?, "
				+ "perm_share = ?, "
				+ "perm_write = ?, "
				+ "perm_delete = ? "
				+ "WHERE project_id = ? AND requester_id = ? AND accepter_id = ? ";
		database.execSQL(qry_edit, new Object[]{user_accept_or_not, request_date, request_time, accept_date, accept_time, perm_share, perm_write, perm_delete, project_id, requester_id, accepter_id});
	}
	
	/**
	 * Matches on project_id only, so every share row of the project, owner's included, gets the
	 * same acceptance values.
	 */
	public void Update_shared_project(String project_id,String user_accept_or_not,String mysql_user_accept_or_not)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String Query = "UPDATE tbl_shared_project SET "
				+ "user_accept_or_not = ?,"
				+ " mysql_user_accept_or_not = ? "
				+ "WHERE project_id = ? ";
		database.execSQL(Query, new Object[]{user_accept_or_not, mysql_user_accept_or_not, project_id});
	}
	
	/**
	 * Counts non-deleted share rows for the project, owner row included. An owner plus two
	 * accepted users gives 3.
	 */
	public int Count_Shered_project(String project_id)
	{
		Cursor cr;
		SQLiteDatabase database = this.getWritableDatabase();
		String Qry = "SELECT project_id FROM tbl_shared_project WHERE deleted = '0' AND project_id = ? ";
		cr = database.rawQuery(Qry, new String[]{String.valueOf(project_id)});
		int count = cr.getCount();
		cr.close();
		return count;
	}
	
	/**
	 * The column name is concatenated, so it must be a real tbl_shared_project column such as
	 * perm_share, perm_write or perm_delete. If several rows match, the last one read wins. The
	 * result is 0 when the user has no row, when the project is soft-deleted, or when an exception
	 * occurs before the first read.
	 */
	public int Get_Chk_Perm_Share(String project_id,String user_id,String Display_Fiels_Name)
	{
		int Permission = 0;
		Cursor cr;
		SQLiteDatabase database = this.getWritableDatabase();
		String Qry = "SELECT tsp."+Display_Fiels_Name+" "
				+ "FROM tbl_shared_project tsp, tbl_project tp "
				+ "WHERE tsp.project_id = tp.project_id AND tp.deleted = '0' AND tsp.project_id = ? AND tsp.accepter_id= ?";
		cr = database.rawQuery(Qry, new String[]{String.valueOf(project_id), String.valueOf(user_id)});
		try
		{
			if (cr.moveToFirst()) {
			    do {
			    	Permission = cr.getInt(0);
			    } while (cr.moveToNext());
			}
		}
		catch(Exception e){}
		finally
		{
			if(cr != null && !cr.isClosed()){
				cr.close();
			}
		}
			return Permission; 
	}
		
	//************************************ insert share task ********************************************
	public boolean insert_Share_task(String task_id,String user_id,String php_insert,String rem_date,String rem_time,String deleted,String php_update,String php_delete,String assign_to_me,String mysql_assign_to_me,String mysql_insert_share)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("task_id", task_id);
		contentValues.put("user_id", user_id);
		contentValues.put("remainder_date", rem_date);
		contentValues.put("remainder_times", rem_time);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", php_insert);
		contentValues.put("mysql_update", php_update);
		contentValues.put("mysql_delete", php_delete);
		contentValues.put("assign_to_me", assign_to_me);
		contentValues.put("mysql_insert_share", mysql_insert_share);
		contentValues.put("mysql_assign_to_me", mysql_assign_to_me);
		database.insert("tbl_shared_task", null, contentValues);
		return true;
	}
	/**
	 * Keyed by the row's own shared_task_id plus user_id, and marks mysql_update '1'.
	 */
	public void Update_Time_Date_Task(String shared_task_id,String user_id,String rem_date,String rem_time)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_shared_task SET remainder_date = ?, remainder_times = ?, mysql_update='1' WHERE shared_task_id= ? AND user_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{rem_date, rem_time, shared_task_id, user_id}); 
	}
	
	/**
	 * Runs two separate statements: first the reminder on the shared row found by shared_task_id,
	 * then text and project on tbl_task found by task_id. They are not wrapped in a transaction,
	 * so if the second one throws, the first stays applied. user_id is not part of either WHERE
	 * clause.
	 */
	public void Update_Shared_task(String shared_task_id,String user_id,String task_id,String project_id,String task, String rem_date,String rem_time)
	{
		 
		SQLiteDatabase database = this.getWritableDatabase();
		String Update_Shared_Task_QRY = "UPDATE tbl_shared_task SET remainder_date = ?, remainder_times = ?, mysql_update='1'  WHERE shared_task_id = ? ";
		String Update_task_QRY = "UPDATE tbl_task SET task = ?, mysql_update='1', project_id = ? WHERE task_id = ? ";
		database.execSQL(Update_Shared_Task_QRY, new Object[]{rem_date, rem_time, shared_task_id});
		database.execSQL(Update_task_QRY, new Object[]{task, project_id, task_id});
	}
	
	/**
	 * Matches by task_id and user_id rather than shared_task_id, so it works with rows whose local
	 * shared key differs. It resets the flags to insert '1', update '0' and delete '0'.
	 */
	public void Update_All_Shared_task(String remainder_date,String remainder_times,String task_id,String user_id,String deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String Update_Shared_Task_QRY = "UPDATE tbl_shared_task SET "
				+ "remainder_date = ?, "
						+ "remainder_times = ?, "
								+ "deleted = ? ,"
										+ "mysql_insert = '1', "
												+ "mysql_update = '0', "
														+ "mysql_delete = '0' WHERE task_id = ? AND user_id = ?";
		database.execSQL(Update_Shared_Task_QRY, new Object[]{remainder_date, remainder_times, deleted, task_id, user_id});
	}
	
	
	//************************************ insert share idea ********************************************
	public boolean insert_Share_idea(String idea_id,String user_id,String rem_date,String rem_time,String deleted,String php_insert,String php_delete,String assign_to_me,String mysql_assign_to_me,String insrt_share)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("idea_id", idea_id);
		contentValues.put("user_id", user_id);
		contentValues.put("remainder_date", rem_date);
		contentValues.put("remainder_times", rem_time);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", php_insert);
		contentValues.put("mysql_delete", php_delete);
		contentValues.put("assign_to_me", assign_to_me);
		contentValues.put("mysql_assign_to_me", mysql_assign_to_me);
		contentValues.put("mysql_insert_share", insrt_share);
		database.insert("tbl_shared_idea", null, contentValues);
		return true;
	}
	
	public void Update_Time_Date_Idea(String shared_idea_id,String user_id,String rem_date,String rem_time)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_shared_idea SET remainder_date = ?, remainder_times = ?, mysql_update='1' WHERE shared_idea_id= ? AND user_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{rem_date, rem_time, shared_idea_id, user_id}); 
	}
	
	/**
	 * Same two-step pattern as Update_Shared_task, with the same lack of a transaction between the
	 * shared-row update and the tbl_idea update.
	 */
	public void Update_Shared_idea(String shared_idea_id,String user_id,String idea_id,String project_id,String idea, String rem_date,String rem_time)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String Update_Shared_Inquiry_QRY = "UPDATE tbl_shared_idea SET remainder_date = ?, remainder_times = ?, mysql_update='1' WHERE shared_idea_id = ? ";
		String Update_task_QRY = "UPDATE tbl_idea SET idea = ?, mysql_update='1', project_id = ? WHERE idea_id = ? ";
		database.execSQL(Update_Shared_Inquiry_QRY, new Object[]{rem_date, rem_time, shared_idea_id});
		database.execSQL(Update_task_QRY, new Object[]{idea, project_id, idea_id});
	}
	
	/**
	 * Forces deleted back to '0', whatever the row held before, and sets assign_to_me from the
	 * caller, matching on idea_id and user_id.
	 */
	public void Update_All_Shared_idea(String remainder_date,String remainder_time,String idea_id,String user_id,String assign_to_me)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String Update_Shared_idea_QRY = "UPDATE tbl_shared_idea SET "
				+ "remainder_date = ?, "
						+ "remainder_times = ?,"
								+ " deleted = '0', "
										+ "mysql_insert = '1', "
												+ "mysql_update = '0', "
														+ "mysql_delete = '0', "
																+ "assign_to_me = ? "
																		+ "WHERE idea_id = ? AND user_id = ? ";
		database.execSQL(Update_Shared_idea_QRY, new Object[]{remainder_date, remainder_time, assign_to_me, idea_id, user_id});
	}
	/**
	 * Sets only mysql_insert "1" among the flags; mysql_update, mysql_delete, mysql_assign_to_me
	 * and mysql_insert_share are left unset and take their column defaults.
	 */
	public boolean insert_all_Share_idea(String idea_id,String user_id,String rem_date,String rem_time,String deleted,String assign_to_me)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("idea_id", idea_id);
		contentValues.put("user_id", user_id);
		contentValues.put("remainder_date", rem_date);
		contentValues.put("remainder_times", rem_time);
		contentValues.put("deleted", deleted);
		contentValues.put("assign_to_me", assign_to_me);
		contentValues.put("mysql_insert", "1");
		
		database.insert("tbl_shared_idea", null, contentValues);
		return true;
	}
	//************************************ insert share inquiry ********************************************
	public boolean insert_Share_inquiry(String inquiry_id,String user_id,String rem_date,String rem_time,String deleted,String php_insert,String php_update,String php_delete,String assign_to_me,String mysql_assign_to_me,String insrt_share)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("inquiry_id", inquiry_id);
		contentValues.put("user_id", user_id);
		contentValues.put("remainder_date", rem_date);
		contentValues.put("remainder_times", rem_time);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", php_insert);
		contentValues.put("mysql_update", php_update);
		contentValues.put("mysql_delete", php_delete);
		contentValues.put("assign_to_me", assign_to_me);
		contentValues.put("mysql_assign_to_me", mysql_assign_to_me);
		contentValues.put("mysql_insert_share", insrt_share);
		database.insert("tbl_shared_inquiry", null, contentValues);
		return true;
	}
	public void Update_Time_Date_Inquiry(String shared_inquiry_id,String user_id,String rem_date,String rem_time)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_shared_inquiry SET remainder_date = ?, remainder_times = ?,mysql_update='1' WHERE shared_inquiry_id= ? AND user_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{rem_date, rem_time, shared_inquiry_id, user_id}); 
	}
	
	/**
	 * Unlike Update_All_Shared_task, this sets mysql_update to '1' rather than '0'. Note that
	 * user_id is the first parameter but is bound last.
	 */
	public void Update_ALL_Shared_Inquiry(String user_id,String remainder_date,String remainder_times,String inquiry_id,String deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String UPD_QRy = "UPDATE tbl_shared_inquiry SET remainder_date = ?, remainder_times = ?, deleted = ?, mysql_insert = '1', mysql_update = '1', mysql_delete = '0' WHERE inquiry_id = ? AND user_id = ? ";
		database.execSQL(UPD_QRy, new Object[]{remainder_date, remainder_times, deleted, inquiry_id, user_id});
	}
	
	/**
	 * Updates the shared reminder, then the inquiry's text and project. The tbl_inquiry statement
	 * does not set mysql_update, while the task and idea versions do.
	 */
	public void Update_Shared_inquiry(String shared_inquiry_id,String user_id,String inquiry_id,String project_id,String inquiry, String rem_date,String rem_time)
	{

		SQLiteDatabase database = this.getWritableDatabase();
		String Update_Shared_Inquiry_QRY = "UPDATE tbl_shared_inquiry SET remainder_date = ?, remainder_times = ?, mysql_update='1' WHERE shared_inquiry_id = ? ";
		String Update_task_QRY = "UPDATE tbl_inquiry SET inquiry = ?, project_id = ? WHERE inquiry_id = ? ";
		database.execSQL(Update_Shared_Inquiry_QRY, new Object[]{rem_date, rem_time, shared_inquiry_id});
		database.execSQL(Update_task_QRY, new Object[]{inquiry, project_id, inquiry_id});
	}
	

	/**
	 * Reads every tbl_counter row and keeps the value at ColumnIndex from the last row, so a table
	 * with several rows yields the newest row's counters. Returns 0 when the table is empty or
	 * when an out-of-range index throws on the first row. The indexes used in this class are 0
	 * through 7, one per id kind.
	 */
	public int Get_Counter_Table_id(int ColumnIndex)
	{
		int counter_id = 0;
		Cursor cr;
		SQLiteDatabase database = this.getWritableDatabase();
		String QRY = "SELECT * FROM tbl_counter";
		cr = database.rawQuery(QRY, null);
		
		try
		{
			if (cr.moveToFirst()) {
			   	do {
			   			counter_id = cr.getInt(ColumnIndex);
				 }  while (cr.moveToNext());
			}
		}
		catch(Exception e){}
		finally
		{
			if(cr != null && !cr.isClosed()){
				cr.close();
			}
		}
		return counter_id;
	}
	
	/**
	 * There is no WHERE clause, so every tbl_counter row gets the new value; this keeps several
	 * rows in step if they exist. The column name and the integer are concatenated, so Field_name
	 * must be one of the tbl_counter column names.
	 */
	public void Update_Counter_Id(String Field_name,int Icreament_Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String QRY = "UPDATE tbl_counter SET "+Field_name+" = " + Icreament_Id;
		database.execSQL(QRY);
	}
	
	//****************** Daily life note *****************************************************
	public boolean insert_daily_note_data(String note_id,String user_id,String note,String note_date,String note_time,String deleted,String mysql_insert,String mysql_update,String mysql_deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		int NOTE_ID_ID = Get_Counter_Table_id(4);
		ContentValues contentValues = new ContentValues();
		contentValues.put("note_id", note_id+NOTE_ID_ID);
		contentValues.put("user_id", user_id);
		contentValues.put("note", note);
		contentValues.put("note_date", note_date);
		contentValues.put("note_time", note_time);
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", mysql_insert);
		contentValues.put("mysql_update", mysql_update);
		contentValues.put("mysql_delete", mysql_deleted);
		database.insert("tbl_daily_life_notes", null, contentValues);
		
		NOTE_ID_ID++;
		Update_Counter_Id("tbl_daily_note_count", NOTE_ID_ID);
		return true;
	}
	
	/**
	 * Keeps the caller's note_id and leaves the counter alone; deleted is again fixed at "0".
	 */
	public boolean insert_daily_note_data_without_incr(String note_id,String user_id,String note,String note_date,String note_time,String deleted,String mysql_insert,String mysql_update,String mysql_deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("note_id", note_id);
		contentValues.put("user_id", user_id);
		contentValues.put("note", note);
		contentValues.put("note_date", note_date);
		contentValues.put("note_time", note_time);
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", mysql_insert);
		contentValues.put("mysql_update", mysql_update);
		contentValues.put("mysql_delete", mysql_deleted);
		database.insert("tbl_daily_life_notes", null, contentValues);
		return true;
	}
	
	
	/**
	 * Soft delete by note_id; Reminder_Contact_note and the other reminder queries do not read
	 * this table.
	 */
	public void Delete_DAILY_NOTE(String Del_Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String upd_qry = "UPDATE tbl_daily_life_notes set deleted = 1 WHERE  note_id = ?";
		database.execSQL(upd_qry, new Object[]{Del_Id});
	}
	
	//****************** Contact note *****************************************************
	public boolean insert_contact_note_data(String contact_note_id,String user_id,String contact_no,String contact_name,String note,String note_create_date,String note_create_time,String note_rem_date,String note_rem_time,String mysql_insert,String mysql_update,String mysql_deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		int CONTACT_NOTE_ID_ID = Get_Counter_Table_id(5);
		ContentValues contentValues = new ContentValues();
		contentValues.put("note_id", contact_note_id+CONTACT_NOTE_ID_ID);
		contentValues.put("user_id", user_id);
		contentValues.put("note", note);
		contentValues.put("contact_mob_no", contact_no);
		contentValues.put("contact_name", contact_name);
		contentValues.put("note_create_date", note_create_date);
		contentValues.put("note_create_time", note_create_time);
		contentValues.put("remainder_date", note_rem_date);
		contentValues.put("remainder_time", note_rem_time);
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", mysql_insert);
		contentValues.put("mysql_update", mysql_update);
		contentValues.put("mysql_delete", mysql_deleted);
		database.insert("tbl_note_base_on_contact_mob", null, contentValues);
		
		CONTACT_NOTE_ID_ID++;
		Update_Counter_Id("tbl_contact_note_count", CONTACT_NOTE_ID_ID);
		return true;
	}
	
	/**
	 * Same columns as insert_contact_note_data, but the id is stored exactly as given and the
	 * counter is not advanced.
	 */
	public boolean insert_contact_note_data_without_incr(String contact_note_id,String user_id,String contact_no,String contact_name,String note,String note_create_date,String note_create_time,String note_rem_date,String note_rem_time,String mysql_insert,String mysql_update,String mysql_deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("note_id", contact_note_id);
		contentValues.put("user_id", user_id);
		contentValues.put("note", note);
		contentValues.put("contact_mob_no", contact_no);
		contentValues.put("contact_name", contact_name);
		contentValues.put("note_create_date", note_create_date);
		contentValues.put("note_create_time", note_create_time);
		contentValues.put("remainder_date", note_rem_date);
		contentValues.put("remainder_time", note_rem_time);
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", mysql_insert);
		contentValues.put("mysql_update", mysql_update);
		contentValues.put("mysql_delete", mysql_deleted);
		
		database.insert("tbl_note_base_on_contact_mob", null, contentValues);
		return true;
	}
	/**
	 * Changes only the reminder date and time for the note owned by user_id; no sync flag is set.
	 */
	public void Edit_Conatct_Note_Remainder(String rem_date,String rem_time,String user_id,String note_id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String upd_qry = "UPDATE tbl_note_base_on_contact_mob SET "
						+ "remainder_date = ?, "
								+ "remainder_time = ?"
								+ " WHERE user_id = ? AND note_id = ? ";
		database.execSQL(upd_qry, new Object[]{rem_date, rem_time, user_id, note_id});
	}
	
	/**
	 * Soft delete; Reminder_Contact_note skips rows whose deleted is not '0'.
	 */
	public void Delete_Conatct_NOTE(String Del_Id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		String upd_qry = "UPDATE tbl_note_base_on_contact_mob set deleted = 1 WHERE  note_id = ?";
		database.execSQL(upd_qry, new Object[]{Del_Id});
	}
	
	
	//****************** SPACIAL REMINDER *****************************************************
	public boolean insert_Spacial_remainder(String reminder_id,String User_id,String remainder_type,String Remainder_text,String start_from,String Stop,String php_stop,String php_restart,String dleted,String mysql_inser,String mysql_upddte,String mysql_delete,String task_id,String idea_id,String inquiry_id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		int COUNTER_SPACIAL_REMAINDER_ID = Get_Counter_Table_id(6);
		ContentValues contentValues = new ContentValues();
		contentValues.put("reminder_id", reminder_id+COUNTER_SPACIAL_REMAINDER_ID);
		contentValues.put("user_id", User_id);
		contentValues.put("reminder_type", remainder_type);
		contentValues.put("reminder_text", Remainder_text);
		contentValues.put("start_from", start_from);
		contentValues.put("stop", Stop);
		contentValues.put("mysql_stop", php_stop);
		contentValues.put("mysql_restart", php_restart);
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", mysql_inser);
		contentValues.put("mysql_update", mysql_upddte);
		contentValues.put("mysql_delete", mysql_delete);
		contentValues.put("task_id", task_id);
		contentValues.put("idea_id", idea_id);
		contentValues.put("inquiry_id", inquiry_id);
		
		database.insert("tbl_special_reminder", null, contentValues);
		
		COUNTER_SPACIAL_REMAINDER_ID++;
		Update_Counter_Id("tbl_spacial_remainder_count", COUNTER_SPACIAL_REMAINDER_ID);
		return true;
	}
	
	/**
	 * The bound values follow placeholder order: type, text, start, stop, deleted, update flag,
	 * delete flag, then the reminder id and user id for the WHERE clause. The argument order
	 * differs from the placeholder order, so check it before reordering.
	 */
	public boolean Edit_special_remainder(String user_id,String rem_id,String mysql_delete,String mysql_update,String start_date,String delted,String rem_text,String rem_type,String rem_stop)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_special_reminder SET "
								+ "reminder_type = ?, "
								+ "reminder_text = ?, "
								+ "start_from = ?, "
								+ "stop = ?, "
								+ "deleted = ?, " 
								+ "mysql_update = ?, " 
								+ "mysql_delete = ? WHERE reminder_id = ? AND user_id = ?";
		
		db.execSQL(upd_qry, new Object[]{rem_type, rem_text, start_date, rem_stop, delted, mysql_update, mysql_delete, rem_id, user_id});
		return true;
	}
	
	/**
	 * The key column name is concatenated, so wher_id must be task_id, idea_id or inquiry_id.
	 * Every reminder linked to where_value is rewritten, not just one.
	 */
	public boolean Edit_special_remainder_task_idea_inquiry(String start_date,String rem_text,String rem_type,String wher_id,String where_value)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_special_reminder SET "
								+ "reminder_type = ?, "
								+ "reminder_text = ?, "
								+ "start_from = ? "
								+ "WHERE "+wher_id+" = ?";
		db.execSQL(upd_qry, new Object[]{rem_type, rem_text, start_date, where_value});
		return true;
	}
	
	/**
	 * Sets both deleted and mysql_delete to '1' in one statement; the row itself is kept.
	 */
	public boolean Delete_special_remainder(String user_id,String rem_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_special_reminder SET "
								+ "deleted='1', "
								+ "mysql_delete ='1' "
								+ "WHERE reminder_id = ? AND user_id = ? ";
		
		db.execSQL(upd_qry, new Object[]{rem_id, user_id});
		return true;
	}
	
	/**
	 * Both the table and key column are concatenated, and the table must have a
	 * special_reminder_check column. The value from the last matching row is returned, or 0 when
	 * no row matches.
	 */
	public int Chek_Task_Idea_Inquiry(String tabl_name,String wherer_id,String where_value)
	{
		int val = 0;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cr;
		String qry = "SELECT special_reminder_check FROM "+tabl_name+" WHERE "+wherer_id+" = ?";
		cr = db.rawQuery(qry, new String[]{String.valueOf(where_value)});
		if(cr.getCount() != 0)
		{
			if (cr.moveToFirst()) {
				do {
					val = cr.getInt(0);
				}while (cr.moveToNext());
			}
		}
		cr.close();
		return val;
	}
	
	/**
	 * Stores the caller's reminder_id unchanged and leaves tbl_counter as it is; deleted is fixed
	 * at "0".
	 */
	public boolean insert_Spacial_remainder_without_incr(String reminder_id,String User_id,String remainder_type,String Remainder_text,String start_from,String Stop,String php_stop,String php_restart,String dleted,String mysql_inser,String mysql_upddte,String mysql_delete,String task_id,String idea_id,String inquiry_id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("reminder_id", reminder_id);
		contentValues.put("user_id", User_id);
		contentValues.put("reminder_type", remainder_type);
		contentValues.put("reminder_text", Remainder_text);
		contentValues.put("start_from", start_from);
		contentValues.put("stop", Stop);
		contentValues.put("mysql_stop", php_stop);
		contentValues.put("mysql_restart", php_restart);
		contentValues.put("deleted", "0");
		contentValues.put("mysql_insert", mysql_inser);
		contentValues.put("mysql_update", mysql_upddte);
		contentValues.put("mysql_delete", mysql_delete);
		contentValues.put("task_id", task_id);
		contentValues.put("idea_id", idea_id);
		contentValues.put("inquiry_id", inquiry_id);
		
		database.insert("tbl_special_reminder", null, contentValues);
		return true;
	}
	
	
	//************************* NOTIFICATION ***********************************************
	public boolean insert_notification(String noti_text,String user_id,String requester_id,String project_id,String noti_type,String accept_or_not,String discard_or_not)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("notification_text", noti_text);
		contentValues.put("user_id", user_id);
		contentValues.put("requester_id", requester_id);
		contentValues.put("project_id", project_id);
		contentValues.put("notification_type", noti_type);
		contentValues.put("accept_or_not", accept_or_not);
		contentValues.put("discard_or_not", discard_or_not);
		database.insert("tbl_notification", null, contentValues);
		return true;
	}
	
	/**
	 * Updates every notification row of the project, whatever its user or type.
	 */
	public boolean update_notification(String project_id,String aceept_or_not)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_notification SET accept_or_not = ? WHERE project_id = ? ";
		db.execSQL(upd_qry, new Object[]{aceept_or_not, project_id});
		return true;
	}
	
	//************************* TBL COMMNET ************************************************
	public boolean insert_comment(String comment_id,String user_id,String comment,String comment_date,String comment_time,
														String task_id,String idea_id,String inquiry_id,String mysql_inser,String mysql_upddte,
														String mysql_delete,String deleted)
	{ 
		SQLiteDatabase database = this.getWritableDatabase();
		int COUNTER_COMMENTS_ID = Get_Counter_Table_id(7);
		ContentValues contentValues = new ContentValues();
		contentValues.put("comment_id", comment_id+COUNTER_COMMENTS_ID);
		contentValues.put("user_id", user_id);
		contentValues.put("comment", comment);
		contentValues.put("comment_date", comment_date);
		contentValues.put("comment_time", comment_time);
		contentValues.put("task_id", task_id);
		contentValues.put("idea_id", idea_id);
		contentValues.put("inquiry_id", inquiry_id);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", mysql_inser);
		contentValues.put("mysql_update", mysql_upddte);
		contentValues.put("mysql_delete", mysql_delete);
		database.insert("tbl_comments", null, contentValues);
		insert_shared_comments(comment_id+COUNTER_COMMENTS_ID,user_id);
		
		COUNTER_COMMENTS_ID++;
		Update_Counter_Id("tbl_comment_count", COUNTER_COMMENTS_ID);
		return true;
	}
	
	/**
	 * Unlike the other without-increment inserts, this one still adds the author's
	 * tbl_shared_comment row; only the counter step is skipped.
	 */
	public boolean insert_comment_without_inc(String comment_id,String user_id,String comment,String comment_date,String comment_time,String task_id,String idea_id,String inquiry_id,String mysql_inser,String mysql_upddte,String mysql_delete,String deleted)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("comment_id", comment_id);
		contentValues.put("user_id", user_id);
		contentValues.put("comment", comment);
		contentValues.put("comment_date", comment_date);
		contentValues.put("comment_time", comment_time);
		contentValues.put("task_id", task_id);
		contentValues.put("idea_id", idea_id);
		contentValues.put("inquiry_id", inquiry_id);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", mysql_inser);
		contentValues.put("mysql_update", mysql_upddte);
		contentValues.put("mysql_delete", mysql_delete);
		
		database.insert("tbl_comments", null, contentValues);
		insert_shared_comments(comment_id,user_id);
		return true;
	}
	
	/**
	 * Matches on both comment_id and user_id, so one user cannot change another user's comment
	 * through this method. The mysql_update value comes from the caller.
	 */
	public boolean Edit_comments(String comment,String comment_id,String user_id,String mysql_update)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_comments SET comment = ?, mysql_update = ? WHERE comment_id = ? AND user_id = ?";
		
		db.execSQL(upd_qry, new Object[]{comment, mysql_update, comment_id, user_id});
		return true;
	}
	/**
	 * Overwrites every column, the sync flags included, with caller values; the bound order must
	 * match the placeholder list.
	 */
	public boolean Edit_comments_ALL(String comment,String tsk_id,String inquiry_id,String idea_id,String comment_date,String comment_time,String deleted,String mysql_inserted,String mysql_updated,String mysql_deleted,String comment_id,String user_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_comments SET "
				+ "comment = ?, "
				+ "task_id = ?, "
				+ "inquiry_id = ?, "
				+ "idea_id = ?, "
				+ "comment_date = ?, "
				+ "comment_time = ?, " 
				+ "deleted = ?, "
				+ "mysql_insert = ?, "
				+ "mysql_update = ?, "
				+ "mysql_delete = ? WHERE comment_id = ? AND user_id = ?";
		
		db.execSQL(upd_qry, new Object[]{comment, tsk_id, inquiry_id, idea_id, comment_date, comment_time, deleted, mysql_inserted, mysql_updated, mysql_deleted, comment_id, user_id});
		return true;
	}
	
	/**
	 * Links a comment to a user; only the two ids are stored.
	 */
	public boolean insert_shared_comments(String comments_id,String user_id)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("comment_id", comments_id);
		contentValues.put("user_id", user_id);
		database.insert("tbl_shared_comment", null, contentValues);
		return true;
	}
	
	//********************************* TBL LABELS *****************************************
	public boolean insert_label(String label_text,String label_color,String deleted,String mysql_insert,String mysql_update,String myswl_delete)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("label_color",  label_color);
		contentValues.put("label_text", label_text);
		contentValues.put("deleted", deleted);
		contentValues.put("mysql_insert", mysql_insert);
		contentValues.put("mysql_update", mysql_update);
		contentValues.put("mysql_delete", myswl_delete);
		database.insert("tbl_label", null, contentValues);
		return true;
	}
	/**
	 * Always sets mysql_update to '1'; Edit_Label_All_Feild takes the flag from the caller
	 * instead.
	 */
	public boolean Edit_Label(String label_text,String label_color,String lable_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_label SET "
								+ "label_text = ?, "
								+ "label_color = ?, "
								+ "mysql_update = '1' "
								+ "WHERE label_id = ?";
		
		db.execSQL(upd_qry, new Object[]{label_text, label_color, lable_id});
		return true;
	}
	public boolean Edit_Label_All_Feild(String label_text,String label_color,String mysql_update,String lable_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_label SET "
								+ "label_text = ?, "
								+ "label_color = ?, "
								+ "mysql_update = ? "
								+ "WHERE label_id = ?";
		
		db.execSQL(upd_qry, new Object[]{label_text, label_color, mysql_update, lable_id});
		return true;
	}
	/**
	 * IF_DATA is trimmed but case-sensitive and must be TASK, IDEA or INQUIRY. Any other value
	 * leaves the statement null, and execSQL then throws.
	 */
	public boolean Edit_Label_Id_For_Tsk_Id_In(String lable_id,String tsk_id_in_id,String IF_DATA)
	{
		String upd_qry = null;
		SQLiteDatabase db = this.getWritableDatabase();
		if(IF_DATA.trim().equals("TASK"))
		{
			upd_qry = "UPDATE tbl_task SET label_id = ? WHERE task_id = ?";
		}else if(IF_DATA.trim().equals("IDEA")){
			upd_qry = "UPDATE tbl_idea SET label_id = ? WHERE idea_id = ?";
		}else if(IF_DATA.trim().equals("INQUIRY")){
			upd_qry = "UPDATE tbl_inquiry SET label_id = ? WHERE inquiry_id = ?";
		}
		
		db.execSQL(upd_qry, new Object[]{lable_id, tsk_id_in_id});
		return true;
	}
	/**
	 * Clears a label from all three item tables by writing '0' into every label_id that equals it,
	 * so no item keeps pointing at the label.
	 */
	public boolean Edit_Label_Id_For_Empty_For_All(String lable_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry_task = "UPDATE tbl_task SET label_id = '0' WHERE label_id = ?";
		String upd_qry_idea = "UPDATE tbl_idea SET label_id = '0' WHERE label_id = ?";
		String upd_qry_inquiry = "UPDATE tbl_inquiry SET label_id = '0' WHERE label_id = ?";
		db.execSQL(upd_qry_task, new Object[]{lable_id});
		db.execSQL(upd_qry_idea, new Object[]{lable_id});
		db.execSQL(upd_qry_inquiry, new Object[]{lable_id});
		return true;
	}
	
	/**
	 * The deleted value comes from the caller while mysql_delete is always '1'; the row stays in
	 * tbl_label.
	 */
	public boolean Delete_Label(String deleted,String lable_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "UPDATE tbl_label SET "
								+ "deleted = ?, "
								+ "mysql_delete = '1' "
								+ "WHERE label_id = ?";
		
		db.execSQL(upd_qry, new Object[]{deleted, lable_id});
		return true;
	}
	//********************* Colab Display**************************************
	public boolean insert_Colab_Display(String requester_id,String aceepter_id,String perm_shere,String perm_write,String perm_delete,String accept_or_not)
	{
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("requester_id", requester_id);
		contentValues.put("accepter_id", aceepter_id);
		contentValues.put("perm_share", perm_shere);
		contentValues.put("perm_write", perm_write);
		contentValues.put("perm_delete", perm_delete);
		contentValues.put("share_to_all_task", "0");
		contentValues.put("share_to_all_idea", "0");
		contentValues.put("share_to_all_inquiry", "0");
		contentValues.put("user_accept_or_not", "0");
		database.insert("tbl_colab_display", null, contentValues);
		return true;
	}
	
	/**
	 * Hard delete of every tbl_colab_display row; unlike the item tables, there is no deleted flag
	 * here.
	 */
	public boolean Delete_Colab_Data()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "DELETE  FROM tbl_colab_display";
		db.execSQL(upd_qry);
		return true;
	}
	
	public boolean Delete_Colab_Field(String colab_id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String upd_qry =  "DELETE FROM tbl_colab_display WHERE colab_display_id = ?";
		db.execSQL(upd_qry, new Object[]{colab_id});
		return true;
	}
	
	/**
	 * Counts all rows, since this table has no deleted flag to filter on.
	 */
	public int Count_Display_Colab()
	{
		Cursor cr;
		SQLiteDatabase database = this.getWritableDatabase();
		cr = database.rawQuery("SELECT accepter_id FROM tbl_colab_display", null);
		int count = cr.getCount();
		cr.close();
		return count;
	}
	
	//*********************GET NOTIFICATION AND REMAINDER *******************************************
	public ArrayList<HashMap<String, String>> Reminder_Tsk_Id_In(String table_name,String Share_table_name,String primery_com_id,String filed_creater_id,String field_name,String user_id)
	{
		
		ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String,String>>();
		Cursor cr1;
		SQLiteDatabase db = this.getWritableDatabase();
		String qry = "SELECT tsk.remainder_date, tsk.remainder_times, tk."+field_name+" FROM "
					+ Share_table_name+" tsk, "+table_name+" tk WHERE "
					+ "tsk."+primery_com_id+" = tk."+primery_com_id+" AND "
					+ "tk.deleted = '0' AND "
					+ "tsk.deleted = '0' AND "
					+ "tsk.remainder_date = ? AND "
					+ "tk."+filed_creater_id+" = ? ";
		
		cr1  = db.rawQuery(qry, new String[]{String.valueOf(GET_TODAY_DATE), String.valueOf(user_id)});
		try{
		    if (cr1.moveToFirst()) {
		        do {
		        	HashMap<String, String> map = new HashMap<String, String>();
		        			map.put("remainder_date", cr1.getString(0));
		        			map.put("remainder_times", cr1.getString(1));
		        			map.put(field_name, cr1.getString(2));
		        		arr.add(map);
		        
		        } while (cr1.moveToNext());
		    }
		}
		catch(Exception e){
			
		}
		finally
		{
			if(cr1 != null && !cr1.isClosed()){
				cr1.close();
			}
		}
		return arr;
	}
	
	
	  /**
	   * The join with tbl_user means notes whose user_id has no tbl_user row are left out, and a
	   * user_id stored twice in tbl_user returns each note twice. The time is stored under the key
	   * "remainder_times", even though the column is remainder_time, so callers must read that
	   * key.
	   */
	  public ArrayList<HashMap<String, String>> Reminder_Contact_note(String user_id)
	  { 
		  ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String,String>>();
		  Cursor c;
		  SQLiteDatabase db = this.getWritableDatabase();
		  String qry = "SELECT tn.contact_name, tn.note ,tn.remainder_date, tn.remainder_time FROM tbl_note_base_on_contact_mob tn, tbl_user tu WHERE tn.user_id = tu.user_id AND tn.deleted = '0' AND tn.user_id = ? AND remainder_date = ?";
		  c = db.rawQuery(qry, new String[]{String.valueOf(user_id), String.valueOf(GET_TODAY_DATE)});
		  if (c.moveToFirst()) {
		        do {
		        	HashMap<String, String> map = new HashMap<String, String>();
		        			map.put("contact_name", c.getString(0));
		        			map.put("note", c.getString(1));
		        			map.put("remainder_date", c.getString(2));
		        			map.put("remainder_times", c.getString(3));
		        		arr.add(map);
		        
		        } while (c.moveToNext());
		    }
		  c.close();
		  return arr;
	  }
	  /**
	   * Counts open, non-deleted tasks whose shared row for this user has a reminder date earlier
	   * than GET_TODAY_DATE. The yyyy-MM-dd text order makes the < comparison match calendar
	   * order.
	   */
	  public int Count_OverDue_Task(String user_id)
		 {
			 SQLiteDatabase db = this.getWritableDatabase();
			 Cursor cr = db.rawQuery("SELECT tk.task from tbl_task tk,tbl_shared_task tsk where tsk.task_id=tk.task_id and tk.deleted='0' and tk.task_complate_or_not='0' and tsk.user_id= ? and tsk.deleted='0' and tsk.remainder_date< ?", new String[]{String.valueOf(user_id), String.valueOf(GET_TODAY_DATE)});
			 int count = cr.getCount();
			 cr.close();
			 return count;
		 }
		 /**
		  * Same overdue rule as Count_OverDue_Task, applied to ideas and their shared rows.
		  */
		 public int Count_OverDue_Idea(String user_id)
		 {
			 SQLiteDatabase db = this.getWritableDatabase();
			 Cursor cr = db.rawQuery("SELECT ti.idea from tbl_idea ti,tbl_shared_idea tsi where tsi.idea_id=ti.idea_id and ti.deleted='0' and ti.idea_complate_or_not='0' and tsi.user_id= ? and tsi.deleted='0' and tsi.remainder_date< ? ", new String[]{String.valueOf(user_id), String.valueOf(GET_TODAY_DATE)});
			 int count = cr.getCount();
			 cr.close();
			 return count;
		 }
		 
		 /**
		  * Same overdue rule, applied to inquiries and tbl_shared_inquiry.
		  */
		 public int Count_OverDue_Inquiry(String user_id)
		 {
			 SQLiteDatabase db = this.getWritableDatabase();
			 Cursor cr = db.rawQuery("SELECT ti.inquiry from tbl_inquiry ti,tbl_shared_inquiry tsi where tsi.inquiry_id=ti.inquiry_id and ti.deleted='0' and ti.inquiry_complate_or_not='0' and tsi.user_id= ? and tsi.deleted='0' and tsi.remainder_date< ?", new String[]{String.valueOf(user_id), String.valueOf(GET_TODAY_DATE)});
			 int count = cr.getCount();
			 cr.close();
			 return count;
		 }
		 
		 /**
		  * Returns this user's reminders that start today, are not deleted and are not stopped;
		  * the keys are named after the selected columns. Reminders that started on earlier days
		  * are not repeated here, because the match is equality on start_from.
		  */
		 public ArrayList<HashMap<String, String>> Special_Reminder(String user_id)
		 {
			 ArrayList<HashMap<String, String>> arr = new ArrayList<HashMap<String,String>>();
				  Cursor cr;
				  SQLiteDatabase db = this.getWritableDatabase();
				  String qry = "SELECT tr.reminder_type, tr.reminder_text, tr.start_from, tr.reminder_id  from tbl_special_reminder tr where tr.deleted='0' and tr.stop='0' AND tr.start_from = ? AND tr.user_id = ? ";
				  cr = db.rawQuery(qry, new String[]{String.valueOf(GET_TODAY_DATE), String.valueOf(user_id)});
				  try
				  {
					  if (cr.moveToFirst()) {
					        do {
					        	HashMap<String, String> map = new HashMap<String, String>();
					        			map.put("reminder_type", cr.getString(0));
					        			map.put("reminder_text", cr.getString(1));
					        			map.put("start_from", cr.getString(2));
					        			map.put("reminder_id", cr.getString(3));
					        		arr.add(map);
					        } while (cr.moveToNext());
					    }
				  }
				  catch(Exception e){}
				  finally
				  {
					  if(cr != null && !cr.isClosed()){
							cr.close();
						}
				  }
				  
			return arr;
		 }
		 
		 /**
		  * Counts every tbl_project row, soft-deleted ones included.
		  */
		 public int Count_Project() 
		{ 
			 Cursor cr = this.getWritableDatabase().rawQuery("SELECT project_id FROM tbl_project", null);
			int count = cr.getCount();
			cr.close();
			return count;
		}
		 
		 /**
		  * Sets deleted and marks mysql_update_share '1'; table and key column are concatenated,
		  * so the table must have both columns.
		  */
		 public void Update_share_Colab(String tabl_name,String del_value,String wher_col_name,String where_col_val)
		 {
			 SQLiteDatabase db = this.getWritableDatabase();
			 
			 String upd_qry = "UPDATE "+tabl_name+" SET deleted = ?, mysql_update_share = '1'  WHERE "+wher_col_name+" = ?";
			 db.execSQL(upd_qry, new Object[]{del_value, where_col_val});
		 }
		 
		 /**
		  * Returns the user ids of everyone else who holds a shared row for the item. IS NOT is a
		  * null-safe inequality, so rows with a null user_id are still returned. If
		  * MainActivity.GOOGLE_USER_MAIL is null, String.valueOf turns it into the text "null",
		  * and no real user is excluded. An Item_Type other than TASK, IDEA or INQUIRY leaves the
		  * query null.
		  */
		 public ArrayList<String> Get_Shared_Colab(String id,String Item_Type)
		 {
			 ArrayList<String> arr = new ArrayList<String>();
			 Cursor cr;
			 SQLiteDatabase db = this.getReadableDatabase();
 			 String qry = null;
			 if(Item_Type.trim().equals("TASK"))
			 {
				  qry = "SELECT task_id, user_id From tbl_shared_task WHERE user_id IS NOT ? AND task_id = ?";
			 }else if(Item_Type.trim().equals("IDEA")){
				  qry = "SELECT idea_id, user_id From tbl_shared_idea WHERE user_id IS NOT ? AND idea_id = ?";
			 }else if(Item_Type.trim().equals("INQUIRY")){
				 qry = "SELECT inquiry_id, user_id From tbl_shared_inquiry WHERE user_id IS NOT ? AND inquiry_id = ?";
			 }
			 
			 cr = db.rawQuery(qry, new String[]{String.valueOf(MainActivity.GOOGLE_USER_MAIL), String.valueOf(id)});
			  try
			  {
				  if (cr.moveToFirst()) {
				        do {
				        	 arr.add(cr.getString(1));
				        } while (cr.moveToNext());
				    }
			  }
			  catch(Exception e){}
			  finally
			  {
				  if(cr != null && !cr.isClosed()){
						cr.close();
					}
			  }
			   
			 return arr;
		 }
		 
		 
		 /**
		  * Acts as an upsert for a label-to-item link. If no row has this label and item id, a new
		  * one is inserted with the checked value and flags "0". If rows exist, each one that
		  * matches after trimming is updated through Edit_Label_task_idea_inquiry. For example,
		  * label "3" on item "T5" inserts once, and a second call only changes checked and sets
		  * mysql_update.
		  */
		 public boolean insert_label_task_idea_inquiry(String table_name,String feield_id_name,String feield_id_value,String label_id,String cheked)
			{
				SQLiteDatabase database = this.getWritableDatabase();
				Cursor cr;
				String qry = "SELECT tlt.label_id, tlt."+feield_id_name+" FROM "+table_name+" tlt WHERE tlt.label_id = ? AND tlt."+feield_id_name+" = ?";
				cr = database.rawQuery(qry, new String[]{String.valueOf(label_id), String.valueOf(feield_id_value)});
				if(cr.getCount() != 0)
				{
					if (cr.moveToFirst()) {
				        do {
				        	// The SQL already matched both values, so this string check normally
				        	// passes. The insert branch is reached only when a stored value
				        	// differs from the argument after trimming.
				        	if(cr.getString(0).toString().trim().equals(label_id) && cr.getString(1).toString().trim().equals(feield_id_value))
				        	{
				        		Edit_Label_task_idea_inquiry(table_name,feield_id_name,feield_id_value,label_id,cheked);
				        	}else{
				        		
				        		ContentValues contentValues = new ContentValues();
								contentValues.put(feield_id_name, feield_id_value);
								contentValues.put("label_id", label_id);
								contentValues.put("checked", cheked);
								contentValues.put("mysql_insert", "0");
								contentValues.put("mysql_update", "0");
								database.insert(table_name, null, contentValues);
				        		
				        	}
				        }while (cr.moveToNext());
					}
				}else{
					ContentValues contentValues = new ContentValues();
					contentValues.put(feield_id_name, feield_id_value);
					contentValues.put("label_id", label_id);
					contentValues.put("checked", cheked);
					contentValues.put("mysql_insert", "0");
					contentValues.put("mysql_update", "0");
					database.insert(table_name, null, contentValues);
				}
				
				cr.close();
				return true;
			}
		 
		 /**
		  * Table and key column are concatenated; checked is rewritten and mysql_update set to '1'
		  * on every row linking this label to the item.
		  */
		 public boolean Edit_Label_task_idea_inquiry(String table_name,String field_id_name,String field_value,String label_id_value,String cheked)
		 {
			 SQLiteDatabase db = this.getWritableDatabase();
			 String upd_qry =  "UPDATE "+table_name+" SET checked = ?, mysql_update = '1' WHERE label_id = ? AND "+field_id_name+" = ?";
			 db.execSQL(upd_qry, new Object[]{cheked, label_id_value, field_value});
			return true;
		 }
		 
		 /**
		  * A new filter starts with deleted and mysql_insert set to "0"; the label id is stored as
		  * given.
		  */
		 public boolean insert_filter(String label_id,String filter_name)
		 {
			 SQLiteDatabase database = this.getWritableDatabase();
			 ContentValues contentValues = new ContentValues();
			 contentValues.put("filter_name", filter_name);
			 contentValues.put("deleted", "0");
			 contentValues.put("label_id", label_id);
			 contentValues.put("mysql_insert", "0");
			 database.insert("tbl_filter", null, contentValues);
			return true;
		 }
		 
		 /**
		  * Empties each listed table while keeping its schema. tbl_counter is emptied too, so
		  * Get_Counter_Table_id returns 0 for every index until Insert_AtuoIncreament adds a row
		  * again.
		  */
		 public void Clear_All_Table(){
			 SQLiteDatabase db = this.getWritableDatabase();
			 
			 Delete_Table_Data(db,"tbl_user");
			 Delete_Table_Data(db,"tbl_project");
			 Delete_Table_Data(db,"tbl_label");
			 Delete_Table_Data(db,"tbl_label_task");
			 Delete_Table_Data(db,"tbl_label_idea");
			 Delete_Table_Data(db,"tbl_label_inquiry");
			 Delete_Table_Data(db,"tbl_task");
			 Delete_Table_Data(db,"tbl_idea");
			 Delete_Table_Data(db,"tbl_inquiry");
			 Delete_Table_Data(db,"tbl_counter");
			 Delete_Table_Data(db,"tbl_shared_project");
			 Delete_Table_Data(db,"tbl_shared_task");
			 Delete_Table_Data(db,"tbl_shared_idea");
			 Delete_Table_Data(db,"tbl_shared_inquiry");
			 Delete_Table_Data(db,"tbl_idea");
			 Delete_Table_Data(db,"tbl_inquiry");
			 Delete_Table_Data(db,"tbl_daily_life_notes");

			 Delete_Table_Data(db,"tbl_note_base_on_contact_mob");
			 Delete_Table_Data(db,"tbl_special_reminder");
			 Delete_Table_Data(db,"tbl_notification");
			 Delete_Table_Data(db,"tbl_comments");
			 Delete_Table_Data(db,"tbl_shared_comment");
			 Delete_Table_Data(db,"tbl_colab_display");
			 Delete_Table_Data(db,"tbl_filter"); 
		 }
		 
		 /**
		  * Empties tbl_counter only; call Insert_AtuoIncreament next so the counters have a row to
		  * read and update.
		  */
		 public void Clear_Auotoincreament_Table()
		 {
			 SQLiteDatabase db = this.getWritableDatabase();
			 Delete_Table_Data(db,"tbl_counter");
		 }
		 
		 /**
		  * Adds one tbl_counter row with all eight counters. Get_Counter_Table_id reads the last
		  * row, so calling this after Clear_Auotoincreament_Table leaves exactly one row holding
		  * these values. The values are strings, and whether they are stored as numbers depends on
		  * the column types the table declares.
		  */
		 public void Insert_AtuoIncreament(String project,String task,String idea,String inquiry,String daily_note,String contact_note,String special_reminder,String comment)
		 {
			 SQLiteDatabase database = this.getWritableDatabase();
			 ContentValues contentValues = new ContentValues();
				contentValues.put("tbl_project_count", project);
				contentValues.put("tbl_task_count", task);
				contentValues.put("tbl_idea_count", idea);
				contentValues.put("tbl_inquiry_count", inquiry);
				contentValues.put("tbl_daily_note_count", daily_note);
				contentValues.put("tbl_contact_note_count", contact_note);
				contentValues.put("tbl_spacial_remainder_count", special_reminder);
				contentValues.put("tbl_comment_count", comment);
				
				database.insert("tbl_counter", null, contentValues);
		 }
		
}
