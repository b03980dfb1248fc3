/*
 * Applies the project part of a server sync to the local SQLite database, then passes the
 * remaining tables on. onReceive reads the signed-in user's mail from the GOOGLE_LOGIN
 * preferences, parses the nine JSON array extras and calls SharedProject. SharedProject writes the
 * shared-project rows first, then the project rows, and for project inserts posts an invitation
 * notification and stores it in the notification table. It ends by broadcasting the idea, inquiry,
 * task and comment arrays to Sync_Local_Idea. The update type and notification ids are fields that
 * one loop sets and the next reads, so the shared-project loop must run first.
 */
package com.support.Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sync_Local_Project extends BroadcastReceiver {
    /**
     * Public and static, so each received broadcast overwrites it for the whole class; it is null
     * when no login was saved.
     */
    public static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;
    private SharedPreferences PREF_GOOGLE_LOGIN;

    Sqlite_Database_Handler DB_HANDLER;
    /**
     * Parsed forms of the intent extras, filled in onReceive; all but the two project arrays are
     * only re-serialized and forwarded.
     */
    JSONArray json_shared_pro, json_pro, json_shared_idea, json_idea, json_inquiry,
            json_shared_inquiry, json_shared_task, json_task, json_comment;

    String SHARED_PROJECT_ARR, PROJECT_ARR, SHARED_IDEA_ARR, IDEA_ARR,
            INQUIRY_ARR, SHARED_INQUIRY_ARR, SHARED_TASK_ARR, TASK_ARR, COMMENT_ARR;
    private String Shared_Project_Notification;
    private String NOTI_SH_PRO_PROJECT_ID;
    private String NOTI_SH_PRO_ACCEPTER_ID;
    private String NOTI_SH_PRO_REQUESTER_ID;
    /**
     * Holds the update_type of the last shared-project row read, and the project loop picks
     * INSERT, UPDATE or DELETE for every project row from this one value.
     */
    private String SH_PRO_UPDATE_TYPE;
    /**
     * Set only when a project row is inserted, and read by the notification that follows for that
     * same row.
     */
    private String Project_Name;

    @Override
    public void onReceive(Context context, Intent intent) {
        // GET_GOOGLE_LOGIN_DETAILS
        PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

        // Opened for each broadcast and closed at the end of onReceive, after SharedProject has
        // made all its writes.
        DB_HANDLER = new Sqlite_Database_Handler(context);

        SHARED_PROJECT_ARR = intent.getStringExtra("SHARED_PROJECT");
        PROJECT_ARR = intent.getStringExtra("PROJECT");

        SHARED_IDEA_ARR = intent.getStringExtra("SHARED_IDEA");
        IDEA_ARR = intent.getStringExtra("IDEA");

        SHARED_INQUIRY_ARR = intent.getStringExtra("SHARED_INQUIRY");
        INQUIRY_ARR = intent.getStringExtra("INQUIRY");

        SHARED_TASK_ARR = intent.getStringExtra("SHARED_TASK");
        TASK_ARR = intent.getStringExtra("TASK");

        COMMENT_ARR = intent.getStringExtra("COMMENT");

        // One try covers all nine parses, so a parse failure leaves that array and every later one
        // null.
        try {
            json_shared_pro = new JSONArray(SHARED_PROJECT_ARR);
            json_pro = new JSONArray(PROJECT_ARR);

            json_shared_idea = new JSONArray(SHARED_IDEA_ARR);
            json_idea = new JSONArray(IDEA_ARR);

            json_shared_inquiry = new JSONArray(SHARED_INQUIRY_ARR);
            json_inquiry = new JSONArray(INQUIRY_ARR);

            json_shared_task = new JSONArray(SHARED_TASK_ARR);
            json_task = new JSONArray(TASK_ARR);

            json_comment = new JSONArray(COMMENT_ARR);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedProject(json_shared_pro, json_pro, context);

        // Closed only after SharedProject returns; the sendBroadcast there only queues the next
        // receiver.
        DB_HANDLER.close();
    }

    public void SharedProject(JSONArray json_shared_pro, JSONArray json_pro, Context c) {

        // Each shared row sets the type and ids before its writes, so a row that then fails on a
        // missing key still changes the type the project loop uses.
        for (int i = 0; i < json_shared_pro.length(); i++) {
            try {
                JSONObject obj = json_shared_pro.getJSONObject(i);

                SH_PRO_UPDATE_TYPE = obj.getString("update_type");
                Shared_Project_Notification = obj.getString("update_type");

                // Notification Use Section...............
                NOTI_SH_PRO_PROJECT_ID = obj.getString("project_id");
                // These ids are overwritten per row. The notification below takes them again from
                // the shared row of its own project.
                NOTI_SH_PRO_ACCEPTER_ID = obj.getString("accepter_id");
                NOTI_SH_PRO_REQUESTER_ID = obj.getString("requester_id");
                // Notification Use Section...............

                if (!SH_PRO_UPDATE_TYPE.isEmpty()) {

                    if (SH_PRO_UPDATE_TYPE.trim().equals("INSERT")) {
                        // Inserts the sharing row from the server's project and user ids and
                        // permission flags; the other arguments are fixed values.
                        DB_HANDLER.insert_Share_project(
                                obj.getString("project_id"),
                                obj.getString("requester_id"),
                                obj.getString("accepter_id"),
                                obj.getString("user_accepted_or_not"),
                                obj.getString("perm_share"),
                                obj.getString("perm_write"),
                                obj.getString("perm_delete"), "1",
                                obj.getString("deleted"), "0", "0", "0");
                    } else if (SH_PRO_UPDATE_TYPE.trim().equals("UPDATE")) {
                        // user_accepted_or_not, request_date, request_time,
                        // accepted_date, accetpted_time, perm_share, perm_write,
                        // perm_delete, project_id, requester_id, accepter_id
                        DB_HANDLER.Edit_share_Project_all_feild(
                                obj.getString("user_accepted_or_not"),
                                obj.getString("request_date"),
                                obj.getString("request_time"),
                                obj.getString("accepted_date"),
                                obj.getString("accetpted_time"),
                                obj.getString("perm_share"),
                                obj.getString("perm_write"),
                                obj.getString("perm_delete"),
                                // WHERE
                                obj.getString("project_id"),
                                obj.getString("requester_id"),
                                obj.getString("accepter_id"));
                    }
                }
            } catch (Exception eee) {

            }
        }
        // Each project row has its own try, so a bad row, or a null update type, skips only that
        // row. The outer try keeps the broadcast below running.
        try {
            // If json_shared_pro was empty the type is still null, so every project row throws on
            // trim and is skipped.
            for (int i = 0; i < json_pro.length(); i++) {
                try {
                    JSONObject obj = json_pro.getJSONObject(i);
                    if (SH_PRO_UPDATE_TYPE.trim().equals("INSERT")) {
                        // Receives the server's project_id, the same key the shared rows above
                        // were written with.
                        DB_HANDLER.insert_Project_withoiut_incr(
                                obj.getString("project_id"),
                                obj.getString("user_id"),
                                obj.getString("project_name"),
                                obj.getString("img_label"),
                                obj.getString("project_create_date"),
                                obj.getString("project_create_time"),
                                obj.getString("deleted"), "1", "0", "0");
                        // PROJECT NAME USE FOR NOTIFICATION
                        Project_Name = obj.getString("project_name");
                    } else if (SH_PRO_UPDATE_TYPE.trim().equals("UPDATE")) {
                        DB_HANDLER.Edit_Project_all_feild(
                                obj.getString("project_id"),
                                obj.getString("user_id"),
                                obj.getString("project_name"),
                                obj.getString("project_create_date"),
                                obj.getString("project_create_time"),
                                obj.getString("deleted"),
                                obj.getString("img_label"));
                    } else if (SH_PRO_UPDATE_TYPE.trim().equals("DELETE")) {
                        // For DELETE the arguments name tbl_project, column deleted, value "1" and
                        // key project_id, so the row is marked here rather than removed.
                        DB_HANDLER.Update_Table_Single_Field("tbl_project",
                                "deleted", "1", "project_id",
                                obj.getString("project_id"));
                    }

                    // Notification Start Block
                    if (Shared_Project_Notification.trim().equals("INSERT")) {

                        // Runs once per project row when the last shared type was INSERT, using that
                        // row's name with the ids of the shared row for the same project.
                        try {
                            // If several shared rows match, the last one wins; if none match, the
                            // ids left from earlier rows are used.
                            for (int j = 0; j < json_shared_pro.length(); j++) {
                                JSONObject sh = json_shared_pro.getJSONObject(j);
                                if (sh.getString("project_id").equals(obj.getString("project_id"))) {
                                    NOTI_SH_PRO_PROJECT_ID = sh.getString("project_id");
                                    NOTI_SH_PRO_ACCEPTER_ID = sh.getString("accepter_id");
                                    NOTI_SH_PRO_REQUESTER_ID = sh.getString("requester_id");
                                }
                            }

                            // Notification HERE
                            // Public method Parms:(Context c, String PROJECT_ID,
                            // String ACCEPTER_ID, String REQUESTER_ID, String
                            // PROJECT_NAME)
                            Sync_Update_Local.ShowNotification(c,
                                    NOTI_SH_PRO_PROJECT_ID, NOTI_SH_PRO_ACCEPTER_ID,
                                    NOTI_SH_PRO_REQUESTER_ID, Project_Name);

                            // The stored text is HTML: for requester r1 and project Plan it reads
                            // r1 invited you to <b>Plan</b>. The row is written before the UI
                            // refresh below.
                            DB_HANDLER.insert_notification(NOTI_SH_PRO_REQUESTER_ID
                                            + " invited you to <b>" + Project_Name + "</b>",
                                    GOOGLE_USER_MAIL, NOTI_SH_PRO_REQUESTER_ID,
                                    NOTI_SH_PRO_PROJECT_ID, "1", "0", "0");

                            // These static calls refresh MainActivity's drawer list; if its
                            // adapter is null the exception is caught here, after the notification
                            // row was already stored.
                            MainActivity.method_nav_drawer_notification(c);
                            MainActivity.adapter_noti.notifyDataSetChanged();
                        } catch (Exception eeee) {

                        }
                    }
                    // Notification End Block
                } catch (Exception ee) {

                }
            }
        } catch (Exception e) {

        }

        // Forwards the seven arrays this receiver does not apply, re-serialized with toString
        // under the same extra keys.
        Intent idea = new Intent(c, Sync_Local_Idea.class);
        idea.putExtra("SHARED_IDEA", json_shared_idea.toString());
        idea.putExtra("IDEA", json_idea.toString());

        idea.putExtra("SHARED_INQUIRY", json_shared_inquiry.toString());
        idea.putExtra("INQUIRY", json_inquiry.toString());

        idea.putExtra("SHARED_TASK", json_shared_task.toString());
        idea.putExtra("TASK", json_task.toString());

        idea.putExtra("COMMENT", json_comment.toString());

        c.sendBroadcast(idea);
    }
}
