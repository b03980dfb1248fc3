package com.mysql.MySqlDatabaseHandler;

public class MySql_Database_Handler {
	
	/**
	 * Read by System.getProperty at first class initialization, so setting the property later
	 * changes none of these URLs. Because this is not a compile-time constant, neither is any
	 * field built from it, so other classes read them at run time instead of inlining them.
	 */
	public static final String HOST = System.getProperty("todo.host", "https://todo-app.example/");
    public static final String REST_API = "todolistapi/";
    /**
     * Static initializers run in textual order, so this line must stay below HOST and REST_API;
     * the format call puts a slash after HOST, ahead of the API folder.
     */
    public static final String SERVER_ZONE = String.format("%s/", HOST) + REST_API;
    
    /**
     * Group folder names, each ending in a slash so a script name can be appended directly.
     */
    public static final String USER = "user/";
    public static final String PROJECT = "project/";
    public static final String TASK = "task/";
    public static final String INQUIRY = "inquiry/";
    public static final String IDEA = "idea/";
    public static final String CONTACT_NOTE = "contact_notes/";
    public static final String DAILY_NOTE = "daily_notes/";
    public static final String COMMENTS = "comments/";
    public static final String SPECIAL_REMAINDER = "special_reminder/";
    public static final String SYNC_ALL_TABLE = "update_and_backup/";
    public static final String SYNC_LABEL = "label/";
    public static final String SYNC_FILTER = "filter/";
    
    /**
     * Each group base is SERVER_ZONE, one more slash, then the folder, so TASK_SERVER is
     * SERVER_ZONE followed by "/task/".
     */
    public static final String USER_SERVER = String.format("%s/", SERVER_ZONE)+USER;
    public static final String PROJECT_SERVER = String.format("%s/", SERVER_ZONE)+PROJECT;
    public static final String TASK_SERVER = String.format("%s/", SERVER_ZONE)+TASK;
    public static final String INQUIRY_SERVER = String.format("%s/", SERVER_ZONE)+INQUIRY;
    public static final String IDEA_SERVER = String.format("%s/", SERVER_ZONE)+IDEA;
    public static final String COMMENTS_SERVER = String.format("%s/", SERVER_ZONE)+COMMENTS;
    public static final String CONTACT_NOTE_SERVER = String.format("%s/", SERVER_ZONE)+CONTACT_NOTE;
    public static final String DAILY_NOTE_SERVER = String.format("%s/", SERVER_ZONE)+DAILY_NOTE;
    public static final String SPECIAL_REMAINDER_SERVER = String.format("%s/", SERVER_ZONE)+SPECIAL_REMAINDER;
    public static final String SYNC_ALL_TABLE_SERVER = String.format("%s/", SERVER_ZONE)+SYNC_ALL_TABLE;
    public static final String SYNC_LABEL_SERVER = String.format("%s/", SERVER_ZONE)+SYNC_LABEL;
	public static final String SYNC_FILTER_SERVER = String.format("%s/", SERVER_ZONE)+SYNC_FILTER;
    
    
    /**
     * Each endpoint is a group base plus a script file; for example, ADD_TASK is TASK_SERVER
     * followed by create_the_task.php.
     */
    public static final String USER_SIGN_UP = USER_SERVER+"new_user.php";
    public static final String USER_LOGIN = USER_SERVER+"login.php";
    public static final String FORGOT_PASSWORD = USER_SERVER+"forgot_password.php";
    public static final String USER_OTP_CONFIRM = USER_SERVER+"verify_user.php";
    
    public static final String ADD_PROJECT = PROJECT_SERVER+"create_the_project.php";
    public static final String DELETE_PROJECT = PROJECT_SERVER+"delete_the_project.php";
    public static final String ADD_SHARED_PROJECT = PROJECT_SERVER+"share_the_project.php";
    public static final String EDIT_PROJECT = PROJECT_SERVER+"edit_the_project.php";
    public static final String PROJECT_REQUEST = PROJECT_SERVER+"project_request.php";
    public static final String EDIT_PROJECT_PERMISSION = PROJECT_SERVER+"edit_project_permision.php";
    
    public static final String ADD_TASK = TASK_SERVER+"create_the_task.php";
    public static final String DELETE_TASK = TASK_SERVER+"delete_the_task.php";
    /**
     * COMPLATE_TASK and EDIT_SHARED_TASK resolve to the same script, and the same pairing holds
     * for ideas and inquiries.
     */
    public static final String COMPLATE_TASK = TASK_SERVER+"edit_the_task.php";
    public static final String EDIT_SHARED_TASK = TASK_SERVER+"edit_the_task.php";
    public static final String SHARE_THE_TASK = TASK_SERVER+"share_the_task.php";
    
    public static final String ADD_IDEA = IDEA_SERVER+"create_the_idea.php";
    public static final String DELETE_IDEA = IDEA_SERVER+"delete_the_idea.php";
    public static final String COMPLATE_IDEA = IDEA_SERVER+"edit_the_idea.php";
    public static final String EDIT_SHARED_IDEA = IDEA_SERVER+"edit_the_idea.php";
    public static final String SHARE_THE_IDEA = IDEA_SERVER+"share_the_idea.php";
    
    public static final String ADD_INQUIRY = INQUIRY_SERVER+"create_the_inquiry.php";
    public static final String DELETE_INQUIRY = INQUIRY_SERVER+"delete_the_inquiry.php";
    public static final String COMPLATE_INQUIRY = INQUIRY_SERVER+"edit_the_inquiry.php";
    public static final String EDIT_SHARED_INQUIRY = INQUIRY_SERVER+"edit_the_inquiry.php";
    public static final String SHARE_THE_INQUIRY = INQUIRY_SERVER+"share_the_inquiry.php";
    
    /**
     * Both whole-table sync scripts sit under the update_and_backup folder.
     */
    public static final String ALL_SYNC_API = SYNC_ALL_TABLE_SERVER+"update_local.php";
    public static final String ALL_SYNC_BACKUP = SYNC_ALL_TABLE_SERVER+"backup.php";
    
    public static final String ADD_DAILY_NOTE = DAILY_NOTE_SERVER+"daily_note.php";
    public static final String EDIT_DAILY_NOTE = DAILY_NOTE_SERVER+"edit_daily_note.php";
    public static final String DELETE_DAILY_NOTE = DAILY_NOTE_SERVER+"delete_daily_note.php";
    
    public static final String ADD_CONTACT_NOTE = CONTACT_NOTE_SERVER+"contact_note.php";
    public static final String EDIT_CONTACT_NOTE = CONTACT_NOTE_SERVER+"edit_contact_note.php";
    public static final String DELETE_CONTACT_NOTE = CONTACT_NOTE_SERVER+"delete_contact_note.php";
    
    public static final String ADD_SPECIAL_REMAINDER = SPECIAL_REMAINDER_SERVER+"create_special_reminder.php";
    public static final String EDIT_SPECIAL_REMAINDER = SPECIAL_REMAINDER_SERVER+"edit_special_reminder.php";
    
    public static final String ADD_COMMENTS = COMMENTS_SERVER+"comment.php";
    public static final String EDIT_COMMENTS = COMMENTS_SERVER+"edit_comment.php";
    public static final String DELETE_COMMENTS = COMMENTS_SERVER+"delete_comment.php";
    
    /**
     * Account edits use the same USER_SERVER base as sign-up and login.
     */
    public static final String EDIT_USER = USER_SERVER+"edit_user.php";
    public static final String CHANGE_PASSWORD = USER_SERVER+"change_password.php";
    
    /**
     * Label and filter URLs build on the SYNC_LABEL_SERVER and SYNC_FILTER_SERVER bases declared
     * above.
     */
    public static final String ADD_LABEL = SYNC_LABEL_SERVER+"create_the_label.php";
    public static final String EDIT_LABEL = SYNC_LABEL_SERVER+"edit_the_label.php";
    public static final String DELETE_LABEL = SYNC_LABEL_SERVER+"delete_the_label.php";
    public static final String ASSIGN_LABEL = SYNC_LABEL_SERVER+"assign_the_label.php";
	public static final String RESIGN_LABEL = SYNC_LABEL_SERVER+"resign_the_label.php";
	
    public static final String ADD_FILTER = SYNC_FILTER_SERVER+"create_the_filter.php";
    public static final String EDIT_FILTER = SYNC_FILTER_SERVER+"edit_the_filter.php";
    public static final String DELETE_FILTER = SYNC_FILTER_SERVER+"delete_the_filter.php";
    
}
