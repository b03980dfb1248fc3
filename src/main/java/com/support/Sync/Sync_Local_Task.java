/*
 * Applies the task part of a server sync to the local SQLite database, then forwards the comments.
 * onReceive reads the user's mail, parses the shared-task, task and comment arrays and runs
 * SharedTask. SharedTask writes the shared-task rows first and then the task rows, adding
 * notification rows for inserted, completed or deleted tasks and refreshing the task and
 * notification screens. Each task row's action is chosen by TASK_UPDATE_TYPE, the update_type of
 * the last shared-task row read, so the shared loop must run before the task loop. Only the
 * comment array is then broadcast to Sync_Local_Comment.
 */
package com.support.Sync;

import Project_Tab.Project_task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sync_Local_Task extends BroadcastReceiver {
    /**
     * Static and reset on every broadcast; task inserts and updates pass this mail rather than any
     * id from the row.
     */
    public static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    Sqlite_Database_Handler DB_Handler;
    JSONArray json_shared_task, json_task, json_comment;
    String SHARED_TASK_ARR, TASK_ARR, COMMENT_ARR;
    /**
     * Set by each shared row, before that row's writes, and read for every task row afterwards; it
     * stays null when there are no shared rows, which makes every task row throw and be skipped.
     */
    private String TASK_UPDATE_TYPE;

    @Override
    public void onReceive(Context context, Intent intent) {
        // GET_GOOGLE_LOGIN_DETAILS
        PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
        DB_Handler = new Sqlite_Database_Handler(context);

        SHARED_TASK_ARR = intent.getStringExtra("SHARED_TASK");
        TASK_ARR = intent.getStringExtra("TASK");
        COMMENT_ARR = intent.getStringExtra("COMMENT");
        // A parse failure leaves that array and the ones after it null.
        try {
            json_shared_task = new JSONArray(SHARED_TASK_ARR);
            json_task = new JSONArray(TASK_ARR);
            json_comment = new JSONArray(COMMENT_ARR);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedTask(json_shared_task, json_task, context);
        DB_Handler.close();
    }

    public void SharedTask(JSONArray arrr_sherd, JSONArray arrr, Context c) {

        // Each shared row has its own try, so a row with a missing key is skipped while the rest
        // still run.
        for (int i = 0; i < arrr_sherd.length(); i++) {
            try {
                JSONObject obj = arrr_sherd.getJSONObject(i);
                TASK_UPDATE_TYPE = obj.getString("update_type");
                if (TASK_UPDATE_TYPE.trim().equals("INSERT")) {
                    // INSERT writes a shared row from the server's task and user ids, reminder and
                    // assign_to_me; the other arguments are fixed values.
                    DB_Handler.insert_Share_task(obj.getString("task_id"),
                            obj.getString("user_id"), "1",
                            obj.getString("reminder_date"),
                            obj.getString("reminder_time"),
                            obj.getString("deleted"), "0", "0",
                            obj.getString("assign_to_me"), "0", "0");
                } else if (TASK_UPDATE_TYPE.trim().equals("UPDATE")) {
                    // The assign_to_me write is keyed on task_id and user_id, so it reaches only
                    // this user's tbl_shared_task row.
                    DB_Handler.Update_All_Shared_task(
                            obj.getString("reminder_date"),
                            obj.getString("reminder_time"),
                            obj.getString("task_id"), obj.getString("user_id"),
                            obj.getString("deleted"));

                    // Update assign_to_me
                    DB_Handler.Update_Shared_Assign_To_Me("tbl_shared_task",
                            "task_id", obj.getString("task_id"),
                            obj.getString("user_id"), obj.getString("assign_to_me"));
                }
            } catch (Exception ee) {

            }
        }

        try {
            for (int i = 0; i < arrr.length(); i++) {
                // A failure in one task row, including a non-numeric flag in parseInt, ends only
                // that row; writes made earlier in the row stay.
                try {
                    JSONObject oo = arrr.getJSONObject(i);
                    if (TASK_UPDATE_TYPE.trim().equals("INSERT")) {
                        // Inserted under the server's task_id, then a notification row follows,
                        // e.g. for creator c1 and task Buy paint the text c1 assigned a Task
                        // <b>Buy paint</b>.
                        DB_Handler.insert_Task_witout_inc(oo.getString("task_id"),
                                oo.getString("main_task_id"), GOOGLE_USER_MAIL,
                                oo.getString("project_id"), oo.getString("task"),
                                oo.getString("task_complate_or_not"),
                                oo.getString("task_create_date"),
                                oo.getString("task_create_time"),
                                oo.getString("complate_date"),
                                oo.getString("complate_time"),
                                oo.getString("deleted"));

                        DB_Handler.insert_notification(
                                oo.getString("task_creater_id") + " assigned a Task <b>" + oo.getString("task") + "</b>",
                                GOOGLE_USER_MAIL,
                                oo.getString("task_creater_id"),
                                oo.getString("project_id"),
                                "0",
                                "0",
                                "");
                        // If this static refresh throws, the rest of the row, including the task
                        // list refresh below, is skipped, though both rows are already stored.
                        MainActivity.method_nav_drawer_notification(c);
                        MainActivity.adapter_noti.notifyDataSetChanged();
                    } else if (TASK_UPDATE_TYPE.trim().equals("UPDATE")) {
                        DB_Handler.update_all_task(oo.getString("task"),
                                oo.getString("task_complate_or_not"),
                                oo.getString("task_create_date"),
                                oo.getString("task_create_time"),
                                oo.getString("task_id"),
                                oo.getString("main_task_id"),
                                GOOGLE_USER_MAIL, oo.getString("project_id"),
                                oo.getString("deleted"));

                        // Only a flag that parses to 1 adds the completion notice; "0" updates
                        // silently, and a non-numeric value throws after the update was written.
                        if (Integer.parseInt(oo.getString("task_complate_or_not")) == 1) {
                            DB_Handler.insert_notification(
                                    oo.getString("task_creater_id") + " Complated a Task <b>"
                                    + oo.getString("task") + "</b>",
                                    GOOGLE_USER_MAIL,
                                    oo.getString("task_creater_id"),
                                    oo.getString("project_id"),
                                    "0",
                                    "0",
                                    "");
                            MainActivity.method_nav_drawer_notification(c);
                            MainActivity.adapter_noti.notifyDataSetChanged();
                        }
                    } else if (TASK_UPDATE_TYPE.trim().equals("DELETE")) {
                        // Marks by task_id whatever the row's deleted value is; the notice below
                        // is added only when the server row already says deleted 1.
                        DB_Handler.Update_Table_Single_Field("tbl_task",
                                "deleted", "1", "task_id",
                                oo.getString("task_id"));
                        if (Integer.parseInt(oo.getString("deleted")) == 1) {
                            DB_Handler.insert_notification(
                                    oo.getString("task_creater_id") + " Deleted a Task <b>"
                                    + oo.getString("task") + "</b>",
                                    GOOGLE_USER_MAIL,
                                    oo.getString("task_creater_id"),
                                    oo.getString("project_id"),
                                    "0",
                                    "0",
                                    "");

                            MainActivity.method_nav_drawer_notification(c);
                            MainActivity.adapter_noti.notifyDataSetChanged();
                        }
                    }
                    // A type that is blank after trim skips the refresh; any other type, even one
                    // no branch above handled, refreshes the task screen once per task row.
                    if (TASK_UPDATE_TYPE.toString().trim().isEmpty()
                            || TASK_UPDATE_TYPE.toString().trim().equals("")) {

                    } else {
                        // Interface Call Area
                        Project_task.Disaplay_Task();
                        Project_task.mAdapter.notifyDataSetChanged();
                        // Interface Call Area
                    }
                } catch (Exception e) {

                }

            }
        } catch (Exception e) {

        }

        // Only the comments go on; the shared-task and task arrays end here.
        Intent in = new Intent(c, Sync_Local_Comment.class);
        in.putExtra("COMMENT", json_comment.toString());
        c.sendBroadcast(in);
    }
}
