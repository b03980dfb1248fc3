/*
 * Names every table and column of an on-device SQLite store, and holds the SQL that creates its
 * tables and seeds their first rows. Other code can use these constants instead of literals, so
 * each name must match the column spelled in the CREATE statements below. Several constants hold
 * the same string, and so they address the same column in whichever table is queried. The public
 * constants can be read from anywhere, while the CREATE and INSERT strings are package-private and
 * visible only inside this package. Most tables carry mysql_ flag columns, and the PHP_ constants
 * hold those column names.
 */
package com.galdeno.SqliteDatabaseHandler;

import java.text.DateFormat;
import java.util.Date;

public class Sqlite_Query {

	/**
	 * Computed once when the class is initialised, in the default locale's date style, so it keeps
	 * that day's value for as long as the class stays loaded and does not follow the current date.
	 */
	public static final String CURR_DATE = DateFormat.getDateInstance()
			.format(new Date());

	/**
	 * Like CURR_DATE, the time is captured at class initialisation and never refreshed, and its
	 * text depends on the default locale.
	 */
	public static final String CURR_TIME = DateFormat.getTimeInstance()
			.format(new Date());

	/********************************************************************************************************************************/

	public static final String TBL_DAILY_NOTE = "tbl_daily_life_notes";
	/**
	 * Table for notes tied to a contact. Its CREATE statement reuses note_id, note, user_id and
	 * deleted, and adds contact name, mobile number, creation and reminder columns.
	 */
	public static final String TBL_CONTACT_NOTE = "tbl_note_base_on_contact_mob";

	// Daily Note Table Column Name
	public static final String COL_NOTE_ID = "note_id";
	/**
	 * Holds the same string as COL_NOTE_ID, so either constant names the key column of both note
	 * tables.
	 */
	public static final String COL_CONTACT_NOTE_ID = "note_id";
	/**
	 * This and COL_DAILY_NOTE_COUNT are columns of tbl_counter, not of the note tables they sit
	 * beside.
	 */
	public static final String COL_CONTACT_NOTE_COUNT = "tbl_contact_note_count";
	public static final String COL_DAILY_NOTE_COUNT = "tbl_daily_note_count";
	public static final String COL_USERNAME = "user_name";

	public static final String COL_NOTE = "note";

	public static final String COL_NOTE_DATE = "note_date";
	public static final String COL_NOTE_TIME = "note_time";

	public static final String COL_CONTACT_NAME = "contact_name";
	public static final String COL_CONTACT_MOB_NO = "contact_mob_no";

	public static final String COL_NOTE_CREATE_DATE = "note_create_date";
	public static final String COL_NOTE_CREATE_TIME = "note_create_time";

	/**
	 * The date string equals COL_REMAINDER_DATE, but the time column is "remainder_time" while
	 * COL_REMAINDER_TIME is "remainder_times". Use this pair for tbl_note_base_on_contact_mob.
	 */
	public static final String COL_NOTE_REMAINDER_DATE = "remainder_date";
	public static final String COL_NOTE_REMAINDER_TIME = "remainder_time";

	/********************************************************************************************************************************/

	public static final String TBL_PROJECT = "tbl_project";
	public static final String TBL_IDEA = "tbl_idea";
	public static final String TBL_INQUIRY = "tbl_inquiry";
	public static final String TBL_TASK = "tbl_task";

	// Common column Name
	public static final String COL_PROJECT_ID = "project_id";

	/**
	 * Used in task, idea, inquiry, label and filter, and in the three label link tables, where it
	 * pairs a label with one item id.
	 */
	public static final String COL_LABEL_ID = "label_id";

	/**
	 * Soft-delete column present in most tables. It is TEXT in tbl_task and
	 * tbl_note_base_on_contact_mob but INTEGER elsewhere.
	 */
	public static final String COL_DELETED = "deleted";

	// Remainder
	public static final String COL_REMAINDER_DATE = "remainder_date";
	/**
	 * "remainder_times", ending in s, is the spelling the three shared item tables use. It does
	 * not match the contact note table's reminder time column.
	 */
	public static final String COL_REMAINDER_TIME = "remainder_times";

	// Project Column Name
	public static final String COL_PROJECT_NAME = "project_name";
	public static final String COL_PROJECT_DATE = "project_create_date";
	public static final String COL_PROJECT_TIME = "project_create_time";

	// Idea Column Name
	public static final String COL_IDEA_ID = "idea_id";
	public static final String COL_IDEA_CREATER_ID = "idea_creater_id";
	public static final String COL_IDEA_CREATE_DATE = "idea_create_date";
	public static final String COL_IDEA_CREATE_TIME = "idea_create_time";
	/**
	 * The idea, inquiry and task constants for completion date and time resolve to the same two
	 * strings, so one column name serves all three tables.
	 */
	public static final String COL_IDEA_COMPLATE_DATE = "complate_date";
	public static final String COL_IDEA_COMPLATE_TIME = "complate_time";
	/**
	 * INTEGER in tbl_idea and tbl_inquiry, while COL_TASK_COMPLATE_OR_NOT is TEXT in tbl_task.
	 */
	public static final String COL_IDEA_COMPLATE_OR_NOT = "idea_complate_or_not";
	public static final String COL_IDEA = "idea";

	// Inquiry Column Name
	public static final String COL_INQUIRY_ID = "inquiry_id";
	public static final String COL_INQUIRY_CREATER_ID = "inquiry_creater_id";
	public static final String COL_INQUIRY_CREATE_DATE = "inquiry_create_date";
	public static final String COL_INQUIRY_CREATE_TIME = "inquiry_create_time";
	public static final String COL_INQUIRY_COMPLATE_DATE = "complate_date";
	public static final String COL_INQUIRY_COMPLATE_TIME = "complate_time";
	public static final String COL_INQUIRY_COMPLATE_OR_NOT = "inquiry_complate_or_not";
	public static final String COL_INQUIRY = "inquiry";

	// Task Column Name
	public static final String COL_TASK_ID = "task_id";
	/**
	 * A second task id column in tbl_task. The schema declares no constraint tying it to an
	 * existing row.
	 */
	public static final String COL_MAIN_TASK_ID = "main_task_id";
	public static final String COL_TASK_CREATER_ID = "task_creater_id";
	public static final String COL_TASK_DATE = "task_create_date";
	public static final String COL_TASK_TIME = "task_create_time";
	public static final String COL_TASK_COMPLATE_DATE = "complate_date";
	public static final String COL_TASK_COMPLATE_TIME = "complate_time";
	/**
	 * Same string as COL_DELETED, so both name one column.
	 */
	public static final String COL_TASK_DELETEED = "deleted";
	public static final String COL_TASK = "task";
	public static final String COL_TASK_COMPLATE_OR_NOT = "task_complate_or_not";

	/**
	 * These three flags are columns of tbl_shared_project and tbl_colab_display. The item tables
	 * use SHARE_TO_ALL instead.
	 */
	public static final String SHARE_TO_ALL_TASK = "share_to_all_task";
	public static final String SHARE_TO_ALL_IDEA = "share_to_all_idea";
	public static final String SHARE_TO_ALL_INQUIRY = "share_to_all_inquiry";

	/********************************************************************************************************************************/

	public static final String TBL_COUNTER = "tbl_counter";

	// Counter Column Name
	public static final String COL_PROJECT_COUNT = "tbl_project_count";
	/**
	 * Each of the eight counter columns, including the two note counts defined above, matches one
	 * non-user table keyed by TEXT: project, task, idea, inquiry, both note tables, special
	 * reminder and comment.
	 */
	public static final String COL_TASK_COUNT = "tbl_task_count";
	public static final String COL_IDEA_COUNT = "tbl_idea_count";
	public static final String COL_INQUIRY_COUNT = "tbl_inquiry_count";
	public static final String COL_SPECIAL_REMAINDER_COUNT = "tbl_spacial_remainder_count";
	public static final String COL_COMMENT_COUNT = "tbl_comment_count";

	/********************************************************************************************************************************/

	public static final String TBL_NOTIFICATION = "tbl_notification";

	// Notification Column Name
	public static final String COL_NOTIFICATION_ID = "notification_id";
	public static final String COL_NOTIFICATION_TEXT = "notification_text";
	public static final String COL_NOTIFICATION_TYPE = "notification_type";
	public static final String COL_REQUESTER_ID = "requester_id";
	/**
	 * accept_or_not and discard_or_not are INTEGER columns of tbl_notification only. Share
	 * acceptance uses COL_USER_ACCEPT_OR_NOT instead.
	 */
	public static final String COL_NOTIFICATION_ACCEPT_OR_NOT = "accept_or_not";
	public static final String COL_NOTIFICATION_DISCARD_OR_NOT = "discard_or_not";

	// Shared Project Table Column Name
	public static final String TBL_SHARED_PROJECT = "tbl_shared_project";
	/**
	 * AUTOINCREMENT key of tbl_shared_project, so SQLite assigns it and does not reuse the value
	 * of a deleted row.
	 */
	public static final String COL_SHARE_PROJECT_ID = "share_project_id";
	/**
	 * The three permission columns are INTEGER in both tbl_shared_project and tbl_colab_display.
	 */
	public static final String COL_PERM_SHARE = "perm_share";
	public static final String COL_PERM_WRITE = "perm_write";
	public static final String COL_PERM_DELETE = "perm_delete";
	public static final String COL_REQUEST_DATE = "request_date";
	public static final String COL_REQUEST_TIME = "request_time";
	public static final String COL_ACCEPTER_ID = "accepter_id";
	public static final String COL_ACCEPTED_DATE = "accepted_date";
	/**
	 * Column of tbl_project, even though it sits in the shared-project group.
	 */
	public static final String COL_IMAGE_DOT = "img_lable";

	// Shared Task Table Ciolumn Name
	public static final String TBL_SHARED_TASK = "tbl_shared_task";
	public static final String COL_SHARED_TASK_ID = "shared_task_id";

	/**
	 * TEXT in tbl_shared_project but INTEGER in tbl_colab_display, so a copied value can be stored
	 * with a different storage class.
	 */
	public static final String COL_USER_ACCEPT_OR_NOT = "user_accept_or_not";
	public static final String COL_ACCEPTED_TIME = "accepted_time";

	/**
	 * Only tbl_task defines this column, and it is TEXT there.
	 */
	public static final String COL_UPDATED = "updated";

	// Shared Idea Table Ciolumn Name
	public static final String TBL_SHARED_IDEA = "tbl_shared_idea";
	public static final String COL_SHARED_IDEA_ID = "shared_idea_id";

	// Shared inquiry Table Ciolumn Name
	public static final String TBL_SHARED_INQUIRY = "tbl_shared_inquiry";
	public static final String COL_SHARED_INQUIRY_ID = "shared_inquiry_id";

	// Shared Comments Talble Name
	public static final String COL_COMMENT = "comment";
	public static final String COL_COMMENT_DATE = "comment_date";
	public static final String COL_COMMENT_TIME = "comment_time";
	public static final String TBL_SHARED_COMMENTS = "tbl_shared_comment";
	public static final String COL_SHARED_COMMENT_ID = "share_comment_id";
	public static final String COL_COMMENT_ID = "comment_id";

	/******************************************************************************************************************************/

	public static final String TBL_USER = "tbl_user";

	/**
	 * TEXT primary key of tbl_user. The comment tables reference it, but SQLite checks such
	 * references only while foreign key enforcement is on for the connection.
	 */
	public static final String COL_USER_ID = "user_id";

	public static final String COL_USER_PASSWORD = "user_password";

	public static final String COL_USER_REG_DATE = "user_register_date";
	public static final String COL_USER_REG_TIME = "user_register_time";

	public static final String COL_USER_LOGIN_TYPE = "user_login_type";

	/******************************************************************************************************************************/

	public static final String COL_START_FROM = "start_from";

	/**
	 * Comments table. A row points at an item through one of three columns: task_id, idea_id or
	 * inquiry_id.
	 */
	public static final String TBL_COMMENT = "tbl_comments";

	/**
	 * Matches the name in CREATE_TABLE_TBL_SPACIAL_REMAINDER. That table's start column is
	 * COL_START_FROM, defined just above.
	 */
	public static final String TBL_SPQCIAL_REMAINDER = "tbl_special_reminder";

	// Special Rmiander Column Name
	public static final String COL_REMAINDER_ID = "reminder_id";
	/**
	 * stop and mysql_stop are INTEGER, but the companion mysql_restart column is TEXT.
	 */
	public static final String COL_STOP = "stop";
	public static final String COL_REMAINDER_TYPE = "reminder_type";
	public static final String COL_REMAINDER_TEXT = "reminder_text";

	/******************************************************************************************************************************/

	public static final String TBL_COLAB_DISPLAY = "tbl_colab_display";

	/**
	 * AUTOINCREMENT key of tbl_colab_display. That table repeats the requester, accepter,
	 * permission and share flags of tbl_shared_project, but has no project_id and no mysql_
	 * columns.
	 */
	public static final String COL_COLAB_DISPLAY_ID = "colab_display_id";

	/******************************************************************************************************************************/

	public static final String TBL_LABEL = "tbl_label";
	public static final String TBL_LABEL_TASK = "tbl_label_task";

	/**
	 * The seeded rows store the strings 'label_1' and 'label_3' to 'label_6' in this column.
	 */
	public static final String COL_LABEL_COLOR = "label_color";
	public static final String COL_LABEL_TEXT = "label_text";
	public static final String COL_LABEL_TASK_ID = "label_task_id";

	public static final String COL_LABEL_IDEA_ID = "label_idea_id";

	public static final String COL_LABEL_INQUIRY_ID = "label_inquiry_id";

	/**
	 * INTEGER column shared by the three label link tables.
	 */
	public static final String LABEL_CHEKED = "checked";

	public static final String TBL_LABEL_IDEA = "tbl_label_idea";

	public static final String TBL_LABEL_INQUIRY = "tbl_label_inquiry";

	/******************************************************************************************************************************/

	public static final String ASSIGN_TO_ME = "assign_to_me";
	/**
	 * ASSIGN_TO_ME and its mysql_ twin are columns of the three shared item tables.
	 */
	public static final String PHP_ASSIGN_TO_ME = "mysql_assign_to_me";

	/******************************************************************************************************************************/
	public static final String PHP_TASK_COMPLATE_OR_NOT = "mysql_task_complate_or_not";
	/**
	 * Each of these names a mysql_ column that sits beside the plain column of the same suffix.
	 * For example, mysql_inquiry_complate_or_not sits beside inquiry_complate_or_not in
	 * tbl_inquiry.
	 */
	public static final String PHP_INQUIRY_COMPLATE_OR_NOT = "mysql_inquiry_complate_or_not";
	public static final String PHP_IDEA_COMPLATE_OR_NOT = "mysql_idea_complate_or_not";
	public static final String PHP_USER_ACCEPT_OR_NOT = "mysql_user_accept_or_not";
	public static final String PHP_SHARE_TO_ALL = "mysql_share_to_all";
	/**
	 * Both columns exist only in tbl_special_reminder.
	 */
	public static final String PHP_MYSQL_STOP = "mysql_stop";
	public static final String PHP_MYSQL_RESTART = "mysql_restart";

	/**
	 * These two are columns of the three shared item tables, not of tbl_shared_project.
	 */
	public static final String PHP_UPDATE_SHARE = "mysql_update_share";
	public static final String PHP_INSERT_SHARE = "mysql_insert_share";

	/**
	 * Column of tbl_shared_project only.
	 */
	public static final String PHP_DELETE_SHARED_PROJECT = "mysql_delete_shared_project";

	/**
	 * TEXT column of tbl_task, tbl_idea and tbl_inquiry.
	 */
	public static final String PROIRITY = "proirity";

	/**
	 * tbl_user has only mysql_insert, and the label link tables lack mysql_delete.
	 * tbl_notification, tbl_counter, tbl_colab_display and tbl_shared_comment have none of the
	 * three.
	 */
	public static final String PHP_MYSQL_UPDATE = "mysql_update";
	public static final String PHP_MYSQL_INSERT = "mysql_insert";
	public static final String PHP_MYSQL_DELETE = "mysql_delete";

	/************************************************************************************************************************************/

	public static final String TBL_FILTER = "tbl_filter";
	/**
	 * AUTOINCREMENT key. Each filter row also holds a single label_id.
	 */
	public static final String COL_FILTER_ID = "filter_id";
	public static final String COL_FILTER_NAME = "filter_name";
	public static final String COL_FILTER_COLOR = "filter_color";

	/*********************************************************************************************************************************/

	public static final String SPECIAL_REMINDER_TASK_IDEA_INQUIRY = "special_reminder_check";

	/**
	 * Column of the task, idea and inquiry tables, each paired with mysql_share_to_all.
	 */
	public static final String SHARE_TO_ALL = "share_to_all";
	/**
	 * edit_permission and the three insert_share_ names below are columns of tbl_shared_project
	 * only.
	 */
	public static final String PHP_PERM_EDIT = "edit_permission";

	public static final String INSERT_SHARE_TASK = "insert_share_task";

	public static final String INSERT_SHARE_IDEA = "insert_share_idea";
	public static final String INSERT_SHARE_INQUIRY = "insert_share_inquiry";

	/**
	 * No CREATE statement here uses IF NOT EXISTS, so running one against a database that already
	 * has the table fails in SQLite. Each must run once on a fresh schema.
	 */
	static String CREATE_TABLE_TBL_USER = "CREATE TABLE tbl_user ( user_id TEXT PRIMARY KEY, user_name text,user_password text,user_login_type text,user_register_date text,user_register_time text,deleted integer  ,mysql_insert	INTEGER)";

	/**
	 * The project key is TEXT with no AUTOINCREMENT, so the inserting code must supply it.
	 * img_lable is the column named by COL_IMAGE_DOT.
	 */
	static String CREATE_TABLE_TBL_TBL_PROJECT = "CREATE TABLE tbl_project ( project_id TEXT PRIMARY KEY,	user_id	TEXT,	project_name	TEXT,	project_create_date	TEXT, project_create_time	TEXT,	deleted	INTEGER,mysql_insert INTEGER, mysql_delete INTEGER, img_lable TEXT, mysql_update INTEGER)";

	/**
	 * Built from two concatenated literals. The task table keeps deleted, updated and
	 * task_complate_or_not as TEXT, unlike the idea and inquiry tables.
	 */
	static String CREATE_TABLE_TBL_TASK = "CREATE TABLE tbl_task (task_id TEXT PRIMARY KEY, main_task_id TEXT, task_creater_id TEXT, label_id INTEGER, project_id TEXT  , task TEXT, task_complate_or_not TEXT, task_create_date TEXT, task_create_time TEXT, complate_date TEXT, complate_time TEXT, deleted TEXT, updated TEXT, "
			+ "mysql_insert	INTEGER, mysql_delete INTEGER, mysql_update INTEGER, mysql_task_complate_or_not INTEGER, share_to_all INTEGER, mysql_share_to_all INTEGER, special_reminder_check INTERGER, proirity TEXT )";

	/**
	 * The idea and inquiry tables mirror each other: a TEXT key, project_id, creator, label_id,
	 * the completion pair, and the same trailing mysql_, share and priority columns.
	 */
	static String CREATE_TABLE_IDEA = "CREATE TABLE tbl_idea (idea_id TEXT PRIMARY KEY, project_id TEXT ,	idea_creater_id TEXT , label_id INTEGER , 	idea TEXT,	idea_create_date TEXT,	idea_create_time TEXT, 	complate_date TEXT, complate_time TEXT, 	idea_complate_or_not	INTEGER, 	deleted INTEGER,"
			+ "mysql_insert	INTEGER, mysql_delete INTEGER, mysql_update INTEGER, mysql_idea_complate_or_not INTEGER, share_to_all INTEGER, mysql_share_to_all INTEGER, special_reminder_check INTERGER, proirity TEXT)";

	/**
	 * Here inquiry_complate_or_not comes before the completion date and time, a column order that
	 * differs from tbl_idea. Reads by column position must follow each table's own order.
	 */
	static String CREATE_TABLE_INQUIRY = "CREATE TABLE tbl_inquiry (	inquiry_id TEXT PRIMARY KEY,	project_id TEXT, inquiry_creater_id TEXT, label_id INTEGER , inquiry TEXT, inquiry_create_date TEXT, inquiry_create_time TEXT,	inquiry_complate_or_not INTEGER, complate_date TEXT, complate_time TEXT, deleted INTEGER,"
			+ " mysql_insert INTEGER, mysql_delete INTEGER, mysql_update INTEGER, mysql_inquiry_complate_or_not INTEGER, share_to_all INTEGER, mysql_share_to_all INTEGER, special_reminder_check INTERGER, proirity TEXT)";

	/**
	 * Joined from four literals. The key is AUTOINCREMENT, while project_id, requester_id and
	 * accepter_id are TEXT with no declared reference.
	 */
	static String CREATE_TABLE_SHARED_PROJECT = "CREATE TABLE tbl_shared_project (share_project_id INTEGER PRIMARY KEY AUTOINCREMENT, project_id TEXT, requester_id TEXT, accepter_id TEXT, user_accept_or_not TEXT,"
			+ " request_date TEXT, request_time	TEXT, accepted_date	TEXT, accepted_time TEXT, perm_share INTEGER, perm_write INTEGER, perm_delete INTEGER, deleted INTEGER, mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER, mysql_user_accept_or_not INTEGER, "
			+ "share_to_all_task INTEGER, share_to_all_idea INTEGER, share_to_all_inquiry INTEGER, mysql_delete_shared_project INTEGER, "
			+ "edit_permission INTEGER, insert_share_task INTEGER, insert_share_idea INTEGER, insert_share_inquiry INTEGER )";

	/**
	 * The three shared item tables use one layout apart from the key and item id columns. The
	 * reminder columns are declared as datetime, which SQLite gives NUMERIC affinity, and default
	 * to NULL.
	 */
	static String CREATE_TABLE_TBL_SHARED_TASK = "CREATE TABLE tbl_shared_task ( shared_task_id INTEGER PRIMARY KEY AUTOINCREMENT, task_id TEXT, user_id TEXT, remainder_date datetime DEFAULT NULL, remainder_times	datetime DEFAULT NULL, deleted INTEGER,"
			+ " mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER, assign_to_me INTEGER, mysql_assign_to_me INTEGER, mysql_insert_share INTEGER, mysql_update_share INTEGER )";

	static String CREATE_TABLE_TBL_SHARED_IDEA = "CREATE TABLE tbl_shared_idea( shared_idea_id INTEGER PRIMARY KEY AUTOINCREMENT, idea_id TEXT, user_id TEXT, remainder_date datetime DEFAULT NULL, remainder_times	datetime DEFAULT NULL, deleted INTEGER,"
			+ " mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER, assign_to_me INTEGER, mysql_assign_to_me INTEGER, mysql_insert_share INTEGER, mysql_update_share INTEGER )";

	static String CREATE_TABLE_TBL_SHARED_INQUIRY = "CREATE TABLE tbl_shared_inquiry( shared_inquiry_id INTEGER PRIMARY KEY AUTOINCREMENT, inquiry_id TEXT, user_id TEXT, remainder_date datetime DEFAULT NULL, remainder_times	datetime DEFAULT NULL, deleted INTEGER,"
			+ " mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER, assign_to_me INTEGER, mysql_assign_to_me INTEGER, mysql_insert_share INTEGER, mysql_update_share INTEGER )";

	/**
	 * Besides the note text with its date and time, the table holds only the delete and mysql_
	 * flags.
	 */
	static String CREATE_TABLE_TBL_DAILY_NOTE = "CREATE TABLE tbl_daily_life_notes (note_id TEXT PRIMARY KEY, user_id TEXT, note TEXT, note_date TEXT, note_time TEXT, deleted INTEGER, mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER)";

	/**
	 * The reminder date and time are plain TEXT here with no default, unlike the shared item
	 * tables.
	 */
	static String CREATE_TABLE_TBL_CONTACT_NOTE = "CREATE TABLE tbl_note_base_on_contact_mob (note_id TEXT PRIMARY KEY, user_id TEXT, contact_name TEXT, contact_mob_no TEXT, note TEXT, note_create_date TEXT, note_create_time TEXT, remainder_date TEXT, remainder_time TEXT, deleted TEXT, mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER)";

	/******************************************************************************************************************************************/

	static String CREATE_TABLE_TBL_SPACIAL_REMAINDER = "CREATE TABLE tbl_special_reminder (reminder_id TEXT PRIMARY KEY, user_id TEXT, reminder_type TEXT, reminder_text TEXT, start_from datetime DEFAULT NULL, stop INTEGER, mysql_stop INTEGER, mysql_restart TEXT, deleted INTEGER, mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER,"
			+ " task_id TEXT, idea_id TEXT, inquiry_id TEXT )";

	/******************************************************************************************************************************************/

	static String CREATE_TABLE_TBL_NOTIFICATION = "CREATE TABLE tbl_notification (notification_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT , requester_id TEXT, project_id TEXT , notification_text TEXT, notification_type TEXT, accept_or_not INTEGER, discard_or_not	INTEGER)";

	/**
	 * user_id references tbl_user, so when enforcement is on, a comment needs an existing user
	 * row.
	 */
	static String CREATE_TABLE_TBL_COMMENT = "CREATE TABLE tbl_comments (comment_id TEXT PRIMARY KEY, user_id TEXT REFERENCES tbl_user(user_id), comment TEXT, task_id TEXT , inquiry_id TEXT , idea_id TEXT , comment_date datetime DEFAULT NULL, comment_time datetime DEFAULT NULL, deleted INTEGER, mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER)";

	/**
	 * Links a comment to a user. Both columns reference parent rows, so when enforcement is on,
	 * tbl_user and tbl_comments must be filled first.
	 */
	static String CREATE_TABLE_TBL_SHARED_COMMENT = "CREATE TABLE tbl_shared_comment (share_comment_id INTEGER PRIMARY KEY AUTOINCREMENT, comment_id TEXT REFERENCES tbl_comments(comment_id), user_id TEXT REFERENCES tbl_user(user_id))";

	/**
	 * Must be created before the INSERT_LABELS statements run. label_id is AUTOINCREMENT, so the
	 * seeds pass NULL for it.
	 */
	static String CREATE_TABLE_TBL_LABEL = "CREATE TABLE tbl_label ( label_id INTEGER PRIMARY KEY AUTOINCREMENT, label_text TEXT, label_color TEXT, deleted INTEGER, mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER)";

	/**
	 * No primary key. Each counter defaults to 0, but INSERT_COUNTER_TABLE writes 1 into every
	 * column.
	 */
	static String CREATE_TABLE_COUNTER = "CREATE TABLE tbl_counter(tbl_project_count INTEGER DEFAULT 0, tbl_task_count INTEGER DEFAULT 0, tbl_idea_count INTEGER DEFAULT 0, tbl_inquiry_count INTEGER DEFAULT 0, tbl_daily_note_count DEFAULT 0, tbl_contact_note_count INTEGER DEFAULT 0, tbl_spacial_remainder_count INTEGER DEFAULT 0, tbl_comment_count INTEGER DEFAULT 0)";

	/**
	 * SQLite accepts the single-quoted identifiers here as table and column names.
	 */
	static String CREATE_TABLE_TBL_DISPLAY_COLAB_LIST = "CREATE TABLE 'tbl_colab_display' ('colab_display_id'	INTEGER PRIMARY KEY AUTOINCREMENT, 'requester_id' TEXT, 'accepter_id' TEXT,  'perm_share' INTEGER, 'perm_write' INTEGER, 'perm_delete' INTEGER,share_to_all_task INTEGER, share_to_all_idea INTEGER, share_to_all_inquiry INTEGER"
			+ ", user_accept_or_not INTEGER )";

	/**
	 * One row per label and task pair. There is no unique constraint, so inserting the same pair
	 * twice gives two rows.
	 */
	static String CREATE_TABLE_TBL_LABEL_TASK = "CREATE TABLE tbl_label_task ( label_task_id INTEGER PRIMARY KEY AUTOINCREMENT, label_id INTEGER, task_id TEXT, checked INTEGER, mysql_insert INTEGER, mysql_update INTEGER)";
	
	static String CREATE_TABLE_TBL_LABEL_IDEA = "CREATE TABLE tbl_label_idea ( label_idea_id INTEGER PRIMARY KEY AUTOINCREMENT, label_id INTEGER, idea_id TEXT, checked INTEGER, mysql_insert INTEGER, mysql_update INTEGER)";
	
	static String CREATE_TABLE_TBL_LABEL_INQUIRY = "CREATE TABLE tbl_label_inquiry ( label_inquiry_id INTEGER PRIMARY KEY AUTOINCREMENT, label_id INTEGER, inquiry_id TEXT, checked INTEGER, mysql_insert INTEGER, mysql_update INTEGER)";

	static String CREATE_TABLE_TBL_FILTER = "CREATE TABLE tbl_filter (filter_id INTEGER PRIMARY KEY AUTOINCREMENT, filter_name TEXT, label_id INTEGER, filter_color TEXT, deleted INTEGER, mysql_insert INTEGER, mysql_update INTEGER, mysql_delete INTEGER )";
	

	/**
	 * Seeds the counter row with 1 in all eight columns. Running it again adds a second row,
	 * because the table has no key or unique constraint.
	 */
	static String INSERT_COUNTER_TABLE = "INSERT INTO `tbl_counter`(`tbl_project_count`,`tbl_task_count`,`tbl_idea_count`,`tbl_inquiry_count`, "
			+ "`tbl_daily_note_count`, `tbl_contact_note_count`, tbl_spacial_remainder_count, tbl_comment_count) VALUES (1,1,1,1,1,1,1,1)";

	/**
	 * Passing NULL for label_id lets AUTOINCREMENT assign it. On an empty tbl_label, running seeds
	 * 1, 3, 4, 5 and 6 in that order gives ids 1 to 5. Every seed sets deleted, mysql_insert and
	 * mysql_delete to '0' and mysql_update to '5'. Those quoted values are stored as integers
	 * because the columns have INTEGER affinity.
	 */
	static String INSERT_LABELS_1 = "INSERT INTO `tbl_label`(`label_id`,`label_text`,`label_color`,`deleted`,`mysql_insert`,`mysql_update`,`mysql_delete`) VALUES (NULL,'Assigned to me', 'label_1', '0', '0', '5', '0')";
	static String INSERT_LABELS_3 = "INSERT INTO `tbl_label`(`label_id`,`label_text`,`label_color`,`deleted`,`mysql_insert`,`mysql_update`,`mysql_delete`) VALUES (NULL,'Priority 1', 'label_3', '0', '0', '5', '0')";
	static String INSERT_LABELS_4 = "INSERT INTO `tbl_label`(`label_id`,`label_text`,`label_color`,`deleted`,`mysql_insert`,`mysql_update`,`mysql_delete`) VALUES (NULL,'Priority 2', 'label_4', '0', '0', '5', '0')";
	static String INSERT_LABELS_5 = "INSERT INTO `tbl_label`(`label_id`,`label_text`,`label_color`,`deleted`,`mysql_insert`,`mysql_update`,`mysql_delete`) VALUES (NULL,'Priority 3', 'label_5', '0', '0', '5', '0')";
	static String INSERT_LABELS_6 = "INSERT INTO `tbl_label`(`label_id`,`label_text`,`label_color`,`deleted`,`mysql_insert`,`mysql_update`,`mysql_delete`) VALUES (NULL,'Priority 4', 'label_6', '0', '0', '5', '0')";

}
