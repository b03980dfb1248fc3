/*
 * Pushes local label changes from the SQLite store to a remote server each time the broadcast
 * arrives, but only when a login email is stored in shared preferences. onReceive loads static
 * fields and calls Sync_insert_Label. Each Sync_ method ends by calling the next, so the steps run
 * in this order: label insert, edit and delete, then adding and removing labels on tasks, ideas
 * and inquiries. Every step selects rows by their mysql_insert, mysql_update or mysql_delete flag
 * values and posts one HTTP request per row through MainActivity.client. It rewrites that row's
 * flags only when the JSON reply has success equal to 1. All steps share the static database,
 * DB_HANDLER, GOOGLE_USER_MAIL and success fields, so onReceive must set them before any Sync_
 * method is called.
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

/**
 * Keeps nothing between broadcasts except the static fields below, and each onReceive overwrites
 * them before the sync chain starts.
 */
public class My_Label_BroadcastReceiverSync extends BroadcastReceiver {

        /**
         * Overwritten with the receiving context on every broadcast.
         */
        static Context c;
	/**
	 * Holds the last parsed success value of any reply. Every callback in every step writes this
	 * one field, so its value only means something inside the callback that has just set it.
	 */
	private static int success=0;	
        /**
         * Readable database opened in onReceive, and every Sync_ query runs on it. It stays null
         * until the first broadcast, so a Sync_ method called before then has no database to
         * query.
         */
        static SQLiteDatabase database;
        /**
         * Login email read from shared preferences. The label insert, edit and delete requests
         * send it as user_id, but the add and remove requests for tasks, ideas and inquiries send
         * the item creator's id instead.
         */
        public static String GOOGLE_USER_MAIL;
        private String GOOGLE_USER_NAME;
       
        
        private SharedPreferences PREF_GOOGLE_LOGIN;
        /**
         * A new handler is created on each broadcast. The reply callbacks read this field when
         * they run, so they write flags through whichever handler it holds at that moment.
         */
        private static Sqlite_Database_Handler DB_HANDLER;
	
	
	/**
	 * Loads the login details and the database, and runs the whole sync chain only when an email
	 * is stored. The HTTP requests started by the chain are asynchronous, so their replies are
	 * handled after the chain has returned.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		c = context;
                
                // Private preferences file. getString returns null for either key when it is
                // absent.
                PREF_GOOGLE_LOGIN        = context.getSharedPreferences("GOOGLE_LOGIN", context.MODE_PRIVATE);
                // Null when no login email has been stored. Nothing is synced then.
                GOOGLE_USER_MAIL	 = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
                GOOGLE_USER_NAME         = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
                
                // A fresh handler for each broadcast. The static field lets the static Sync_
                // methods and their anonymous callbacks reach it without passing it along.
                DB_HANDLER = new Sqlite_Database_Handler(context); 
                // Queries run on this readable handle. Flag updates after a successful reply go
                // through the DB_HANDLER helper methods instead.
                database   =  DB_HANDLER.getReadableDatabase();
                
                
                // First Insert New Label
                if (GOOGLE_USER_MAIL != null) {
                        // This one call runs all nine steps, because each Sync_ method calls the
                        // next at its end whether or not its own rows were sent.
                        My_Label_BroadcastReceiverSync.Sync_insert_Label();
                }
                
                
                DB_HANDLER.close();
               
               
                
		
	}
        
        
        /**
         * Sends labels that were created locally and are not yet on the server, then hands on to
         * Sync_edit_label. A row qualifies only when mysql_insert is '0' and mysql_update is '5'.
         * For example, a row with mysql_insert '0' and mysql_update '1' is picked up neither here
         * nor by the edit step, which needs mysql_insert '1'.
         */
        public static void Sync_insert_Label(){
                                
                // The column order of this SELECT fixes the indexes read below: 0 is label_id, 1
                // is label_text, 2 is label_color.
                String s_TASK_QRY =  "SELECT tl.label_id, "
                                   + "tl.label_text , "
                                   + "tl.label_color " 
                                   + " FROM tbl_label tl"
                                   + " WHERE mysql_insert = '0' AND mysql_update = '5'";                                        
                // The flag values are literals in the SQL, so no selection arguments are passed.
                Cursor cr                        = database.rawQuery(s_TASK_QRY, null);
                
                // With zero rows the try block is skipped, and only the close after this block
                // releases the cursor.
                if (cr.getCount() != 0) {                        
                        try {    
                                if (cr.moveToFirst()) {                                
                                    do {
                                        
                                        // FIRST LINE INITIALISE
                                        final String  LABEL_ID = cr.getString(0);
                                        // The same endpoint is used for every row of this loop.
                                        String URL             = (String) MySql_Database_Handler.ADD_LABEL;
                                        
                                        RequestParams p = new RequestParams();
                                        p.put("label_id",   cr.getString(0));
                                        p.put("label_text", cr.getString(1));
                                        p.put("label_color",cr.getString(2));
                                        // The owner is the stored login email, which onReceive has
                                        // already checked is non-null.
                                        p.put("user_id",    GOOGLE_USER_MAIL);

                                        // The post is asynchronous, so the loop moves on to the
                                        // next row without waiting. Replies can arrive in any
                                        // order, and each callback keeps the LABEL_ID captured for
                                        // its own row.
                                        MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                            @Override
                                            public void onSuccess(String response) {

                                                try {
                                                        // If the reply is not JSON or has no integer
                                                        // success, the constructor or getInt throws and the
                                                        // empty catch swallows it. The row keeps its flags,
                                                        // so the next broadcast sends it again.
                                                        JSONObject tt = new JSONObject(response);

                                                        success         = tt.getInt("success");						

                                                        // Any other value, such as 0, also leaves the row's
                                                        // flags as they were, and the row stays pending.
                                                        if(success == 1){
                                                           // Marks the label as synced through the handler's
                                                           // update, keyed on label_id.
                                                           DB_HANDLER.Update_Sync("tbl_label", "label_id", LABEL_ID);
                                                        }					

                                                }catch(Exception e){
                                                }                  
                                            } // First Async

                                        });

                                    }while (cr.moveToNext());
                                }

                        } catch (Exception e) {
                        } finally {
                            // Closes the cursor even when a getString or post call threw and ended
                            // the loop early.
                            try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { } 
                        }
                }


                // Needed for the zero-row case, which never enters the try. After the finally
                // above has run, the isClosed check makes this a no-op.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }                
                
                // Second
                My_Label_BroadcastReceiverSync.Sync_edit_label();
                
        }
	
        /**
         * Sends local edits of labels that already exist on the server to EDIT_LABEL, then calls
         * Sync_Delete_label. Rows qualify when mysql_update is '1' and mysql_insert is '1'.
         */
        public static void Sync_edit_label(){
                String dEL_TASK_QRY =  "SELECT tl.label_id, "
                                   + "tl.label_text, tl.label_color "
                                   + " FROM tbl_label tl"
                                   + " WHERE mysql_update = '1' AND mysql_insert = '1'";

                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                // Zero rows skip straight to the close below and then to the delete step.
                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 

                                // If label_id or label_text is null, toString throws here. The
                                // catch below then ends the loop, and the remaining rows wait for
                                // the next broadcast.
                                cr.getString(0).toString();
                                cr.getString(1).toString(); 
                                String URL            = (String) MySql_Database_Handler.EDIT_LABEL;
                                
                                // Declared final so the callback can key its update on the row
                                // this request was built from.
                                final String  S_LABEL_ID = cr.getString(0);
                                RequestParams p  = new RequestParams();
                                // Same fields and positions as the insert request: id, text, color
                                // and the login email.
                                p.put("label_id",   S_LABEL_ID);
                                p.put("label_text", cr.getString(1));
                                p.put("label_color",cr.getString(2));
                                p.put("user_id",    GOOGLE_USER_MAIL);

                                // Each row's reply is handled on its own, and a failed request
                                // simply never reaches onSuccess.
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               // Parse or lookup failures fall into the empty catch
                                               // and leave mysql_update at '1' for a retry.
                                               JSONObject tt = new JSONObject(response);

                                               success         = tt.getInt("success");						

                                               if(success == 1){
                                                  // Setting mysql_update to '2' takes the row out of
                                                  // this query's '1' filter, so a confirmed edit is
                                                  // not sent again. An unconfirmed edit keeps '1' and
                                                  // is retried on the next broadcast.
                                                  DB_HANDLER.Update_Table_Single_Field("tbl_label", "mysql_update", "2" , "label_id", S_LABEL_ID); 
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        // Releases the cursor whether the loop finished or was cut short by an
                        // exception.
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                
                // Covers the zero-row case; the isClosed guard makes it harmless after the finally
                // has already closed the cursor.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                
                // Runs even when the edit step had nothing to send.
                My_Label_BroadcastReceiverSync.Sync_Delete_label();
                
        }
	
        /**
         * Sends deletions for label rows with mysql_insert '1' and mysql_delete '1', then moves on
         * to task labels. The query ignores mysql_update, so a row with mysql_insert '1',
         * mysql_update '1' and mysql_delete '1' is posted to EDIT_LABEL by the previous step and
         * to DELETE_LABEL here, in the same run.
         */
        public static void Sync_Delete_label(){
                String dEL_TASK_QRY =  "SELECT tl.label_id, "
                                   + "tl.label_text, "
                                   + "tl.label_color "
                                   + " FROM tbl_label tl"
                                   + " WHERE mysql_insert = '1' AND mysql_delete = '1'";

                // Text and color are selected, but the request below sends only the id and owner.
                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 

                                // A null label_id or label_text makes toString throw here, which
                                // ends the loop through the catch below for this run.
                                cr.getString(0).toString();
                                cr.getString(1).toString(); 
                                String URL            = (String) MySql_Database_Handler.DELETE_LABEL;
                                
                                final String  S_LABEL_ID = cr.getString(0);
                                // The delete request carries just label_id and user_id.
                                RequestParams p  = new RequestParams();
                                p.put("label_id",   S_LABEL_ID);
                                p.put("user_id",    GOOGLE_USER_MAIL);

                                // The row keeps mysql_delete '1' until a reply with success 1
                                // arrives, so failed deletes are sent again on later broadcasts.
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               JSONObject tt = new JSONObject(response);

                                               success         = tt.getInt("success");						

                                               if(success == 1){

                                                  // Resetting mysql_delete to '0' drops the row out of
                                                  // this query once the server has confirmed.
                                                  DB_HANDLER.Update_Table_Single_Field("tbl_label", "mysql_delete", "0" , "label_id", S_LABEL_ID); 
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        // Closes the cursor after the loop, even on an exception.
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                
                // Closes the cursor in the zero-row case; otherwise the isClosed check makes this
                // a no-op.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                
                // Assign label (Task) Below
                My_Label_BroadcastReceiverSync.Sync_Assign_label_task();                
        }
        
        
        // Label Assign Task
        
        public static void Sync_Assign_label_task(){
                
                // Finds task-label links not yet sent (tlk.mysql_insert '0') and joins them to
                // tbl_task to get the task's creator. A link whose task_id has no matching row in
                // tbl_task is not selected and is never sent.
                String dEL_TASK_QRY =  "SELECT tk.task_creater_id, "
                                   + "tlk.label_id , "
                                   + "tlk.task_id "
                                   + " , tlk.label_task_id FROM tbl_label_task tlk, tbl_task tk"
                                   + " WHERE tlk.task_id = tk.task_id AND tlk.mysql_insert = '0'";

                // Result columns are creator id, label_id, task_id and label_task_id, in that
                // order.
                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 
                                
                                // Column 3 is the link row's own key, used to flag the row after
                                // success. If it is null, toString throws and the catch below ends
                                // the loop.
                                final String TASK_LABEL_ID = cr.getString(3).toString(); 
                                String URL                 = (String) MySql_Database_Handler.ASSIGN_LABEL;
                                
                                final String S_LABEL_ID = cr.getString(1);
                                RequestParams p  = new RequestParams();
                                // user_id here is the task creator's id from column 0, not the
                                // login email.
                                p.put("user_id",   cr.getString(0));
                                p.put("label_id",  S_LABEL_ID);
                                p.put("task_id",   cr.getString(2));
                                
                                // Fires one asynchronous request per link. Each callback captures
                                // its own TASK_LABEL_ID.
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               JSONObject tt = new JSONObject(response);

                                               // Writes the shared success field and then reads it
                                               // at once within the same callback.
                                               success       = tt.getInt("success");
                                               if(success == 1){
                                                    // Marks the link as synced through the handler's
                                                    // update, keyed on label_task_id.
                                                    DB_HANDLER.Update_Sync("tbl_label_task", "label_task_id", TASK_LABEL_ID);    
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                // Closes a zero-row cursor that never entered the try above.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                
                // Removals are processed after additions in every run.
                My_Label_BroadcastReceiverSync.Sync_Resign_label_task();
        }
        
        /**
         * Sends label removals from tasks: link rows with mysql_insert '1' and mysql_update '1' go
         * to RESIGN_LABEL with the same three fields as an addition. The idea steps follow.
         */
        public static void Sync_Resign_label_task(){
                String dEL_TASK_QRY =  "SELECT tk.task_creater_id, "
                                   + "tlk.label_id , "
                                   + "tlk.task_id "
                                   + " , tlk.label_task_id FROM tbl_label_task tlk, tbl_task tk"
                                   + " WHERE tlk.task_id = tk.task_id AND tlk.mysql_insert = '1' AND tlk.mysql_update = '1'";


                // The join to tbl_task supplies the creator id, so a link whose task is missing
                // from tbl_task is skipped.
                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 
                                
                                // If label_task_id is null, toString throws and the remaining rows
                                // wait for the next broadcast.
                                final String TASK_LABEL_ID = cr.getString(3).toString(); 
                                String URL                 = (String) MySql_Database_Handler.RESIGN_LABEL;
                                
                                final String S_LABEL_ID = cr.getString(1);
                                RequestParams p  = new RequestParams();
                                // Sends the task creator's id, the label and the task, exactly as
                                // the addition request does.
                                p.put("user_id",   cr.getString(0));
                                p.put("label_id",  S_LABEL_ID);
                                p.put("task_id",   cr.getString(2));
                                
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               JSONObject tt = new JSONObject(response);

                                               // A missing or non-integer success falls into the
                                               // empty catch and leaves mysql_update at '1'.
                                               success         = tt.getInt("success");						

                                               if(success == 1){
                                                  // Clearing mysql_update to '0' drops the link from
                                                  // this query. The label edit step writes '2'
                                                  // instead, so the two tables use different
                                                  // done-values for mysql_update.
                                                  DB_HANDLER.Update_Table_Single_Field("tbl_label_task", "mysql_update", "0", "label_task_id", TASK_LABEL_ID); 
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        // Closes the cursor after the loop or after an exception.
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                
                // Covers the zero-row case; a no-op once the cursor is closed.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                
                
                // Assign label (Idea) Below
                My_Label_BroadcastReceiverSync.Sync_Assign_label_idea();
        }
        
        
        // Assign Label To Idea 
        
        public static void Sync_Assign_label_idea(){
                // Same shape as the task query, but over tbl_label_idea joined to tbl_idea through
                // idea_id. Pending links have tlk.mysql_insert '0'.
                String dEL_TASK_QRY =  "SELECT tk.idea_creater_id, "
                                   + "tlk.label_id , "
                                   + "tlk.idea_id "
                                   + " , tlk.label_idea_id FROM tbl_label_idea tlk, tbl_idea tk"
                                   + " WHERE tlk.idea_id = tk.idea_id AND tlk.mysql_insert = '0'";

                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 
                                
                                // Column 3 is label_idea_id; a null there throws and ends the loop
                                // through the catch.
                                final String IDEA_LABEL_ID = cr.getString(3).toString(); 
                                // ASSIGN_LABEL serves task, idea and inquiry links alike; only the
                                // name of the posted id field differs.
                                String URL                 = (String) MySql_Database_Handler.ASSIGN_LABEL;
                                
                                final String S_LABEL_ID = cr.getString(1);
                                RequestParams p  = new RequestParams();
                                // The owner is the idea creator's id from the joined tbl_idea row.
                                p.put("user_id",   cr.getString(0));
                                p.put("label_id",  S_LABEL_ID);
                                // Sent as idea_id rather than task_id.
                                p.put("idea_id",   cr.getString(2));
                                
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               JSONObject tt = new JSONObject(response);

                                               success       = tt.getInt("success");
                                               if(success == 1){
                                                    // Marks the link as synced, keyed on label_idea_id.
                                                    DB_HANDLER.Update_Sync("tbl_label_idea", "label_idea_id", IDEA_LABEL_ID);    
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        // Closes the cursor even if the loop ended on an exception.
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                // Closes the cursor when the query found no rows.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                
                // Resign Label Idea Below
                My_Label_BroadcastReceiverSync.Sync_Resign_label_idea();
        }
        
        /**
         * Sends label removals from ideas: link rows with mysql_insert '1' and mysql_update '1' go
         * to RESIGN_LABEL, then the inquiry steps run.
         */
        public static void Sync_Resign_label_idea(){
                String dEL_TASK_QRY =  "SELECT tk.idea_creater_id, "
                                   + "tlk.label_id , "
                                   + "tlk.idea_id "
                                   + " , tlk.label_idea_id FROM tbl_label_idea tlk, tbl_idea tk"
                                   + " WHERE tlk.idea_id = tk.idea_id AND tlk.mysql_insert = '1' AND tlk.mysql_update = '1'";

                // The idea creator comes from the joined tbl_idea row, as in the idea addition
                // query.
                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 
                                
                                // A null label_idea_id makes toString throw, and the remaining
                                // rows are left for a later broadcast.
                                final String IDEA_LABEL_ID = cr.getString(3).toString(); 
                                String URL                 = (String) MySql_Database_Handler.RESIGN_LABEL;
                                
                                final String S_LABEL_ID = cr.getString(1);
                                RequestParams p  = new RequestParams();
                                // The same three fields as an idea addition, sent to the removal
                                // endpoint instead.
                                p.put("user_id",   cr.getString(0));
                                p.put("label_id",  S_LABEL_ID);
                                p.put("idea_id",   cr.getString(2));
                                
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               JSONObject tt = new JSONObject(response);

                                               // Unparsable replies are swallowed, and the link
                                               // stays pending with mysql_update '1'.
                                               success       = tt.getInt("success");
                                               if(success == 1){
                                                  // Writing '0' to mysql_update removes the link from
                                                  // this query after a confirmed removal.
                                                  DB_HANDLER.Update_Table_Single_Field("tbl_label_idea", "mysql_update", "0", "label_idea_id", IDEA_LABEL_ID); 
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        // Closes the cursor after the loop.
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                
                // Zero-row close; a no-op after the finally has run.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                
                // Assign label (Inquiry) Below
                My_Label_BroadcastReceiverSync.Sync_Assign_label_inquiry();
        }
        
        
        // Assign Label To Inquiry    
        
        public static void Sync_Assign_label_inquiry(){
                
                // Pending inquiry-label links (tlk.mysql_insert '0'), joined to tbl_inquiry
                // through inquiry_id to get the inquiry creator.
                String dEL_TASK_QRY =  "SELECT tk.inquiry_creater_id, "
                                   + "tlk.label_id , "
                                   + "tlk.inquiry_id "
                                   + " , tlk.label_inquiry_id FROM tbl_label_inquiry tlk, tbl_inquiry tk"
                                   + " WHERE tlk.inquiry_id = tk.inquiry_id AND tlk.mysql_insert = '0'";

                // Columns are creator id, label_id, inquiry_id and label_inquiry_id, in that
                // order.
                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 
                                
                                // A null label_inquiry_id throws here and ends the loop through
                                // the catch.
                                final String INQUIRY_LABEL_ID = cr.getString(3).toString(); 
                                String URL                    = (String) MySql_Database_Handler.ASSIGN_LABEL;
                                
                                final String S_LABEL_ID = cr.getString(1);
                                RequestParams p  = new RequestParams();
                                // The owner is the inquiry creator's id, not the login email.
                                p.put("user_id",   cr.getString(0));
                                p.put("label_id",  S_LABEL_ID);
                                // Sent as inquiry_id, so this request differs from the task and
                                // idea additions only in this field name.
                                p.put("inquiry_id",   cr.getString(2));
                                
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               JSONObject tt = new JSONObject(response);

                                               success       = tt.getInt("success");
                                               if(success == 1){
                                                  // Marks the link as synced through the handler's
                                                  // update, keyed on label_inquiry_id.
                                                  DB_HANDLER.Update_Sync("tbl_label_inquiry", "label_inquiry_id", INQUIRY_LABEL_ID);    
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        // Closes the cursor even after an exception inside the loop.
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                // Handles the zero-row cursor.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                
                // Resign Label Inquiry Below
                My_Label_BroadcastReceiverSync.Sync_Resign_label_inquiry();
        }
        
        /**
         * Last step of the chain and the only one that calls nothing after itself. It sends
         * removals for inquiry links with mysql_insert '1' and mysql_update '1'.
         */
        public static void Sync_Resign_label_inquiry(){
                String dEL_TASK_QRY =  "SELECT tk.inquiry_creater_id, "
                                   + "tlk.label_id , "
                                   + "tlk.inquiry_id "
                                   + " , tlk.label_inquiry_id FROM tbl_label_inquiry tlk, tbl_inquiry tk"
                                   + " WHERE tlk.inquiry_id = tk.inquiry_id AND tlk.mysql_insert = '1' AND tlk.mysql_update = '1'";

                // The join to tbl_inquiry supplies the creator id, so a link whose inquiry_id has
                // no row there is skipped.
                Cursor cr = database.rawQuery(dEL_TASK_QRY, null);

                if (cr.getCount() != 0) {
                    try { 
                        if (cr.moveToFirst()) {
                            do { 
                                
                                // A null label_inquiry_id throws and leaves the remaining rows for
                                // the next broadcast.
                                final String INQUIRY_LABEL_ID = cr.getString(3).toString(); 
                                String URL                    = (String) MySql_Database_Handler.RESIGN_LABEL;
                                
                                final String S_LABEL_ID = cr.getString(1);
                                RequestParams p  = new RequestParams();
                                // Creator id, label and inquiry are sent in the same form as the
                                // inquiry addition.
                                p.put("user_id",    cr.getString(0));
                                p.put("label_id",   S_LABEL_ID);
                                p.put("inquiry_id", cr.getString(2));
                                
                                MainActivity.client.post(URL, p, new AsyncHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(String response) {

                                       try {

                                               JSONObject tt = new JSONObject(response);

                                               // A missing or non-integer success is swallowed, and
                                               // the link keeps mysql_update '1'.
                                               success       = tt.getInt("success");
                                               if(success == 1){
                                                   // Clearing mysql_update to '0' stops the link from
                                                   // being sent again.
                                                   DB_HANDLER.Update_Table_Single_Field("tbl_label_inquiry", "mysql_update", "0", "label_inquiry_id", INQUIRY_LABEL_ID); 
                                               }					

                                       }catch(Exception e){}                // Try block end
                                     }                          // Overriden Method End
                                 });                             // Client End
                        } while (cr.moveToNext());
                         }
                    } catch (Exception e) {
                    } finally {
                        // Closes the cursor after the loop or after an exception.
                        try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
                    }
                } 
                
                // Final zero-row close. Once it runs, the whole chain has been issued, but replies
                // may still be arriving.
                try {if(cr != null) { if (!cr.isClosed()) { cr.close(); }}} finally { }
        }
        
}
