/*
 * Starts a full sync by asking the server for all of the signed-in user's data and handing the
 * result to the chain of local sync receivers. onReceive reads the user's mail from the
 * GOOGLE_LOGIN preferences and posts it as user_id through MainActivity's static HTTP client. The
 * response arrives later in onSuccess, which parses nine table arrays into static fields and
 * broadcasts them to Sync_Local_Project. ShowNotification is a static helper the project sync
 * calls to post a shared-project invitation whose Accept and Decline actions open SplashScreen.
 */
package com.support.Sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.MainActivity;
import com.support.Todo.R;
import com.support.Todo.SplashScreen;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sync_Update_Local extends BroadcastReceiver {

    // User Data
    public static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    // User Data
    private Sqlite_Database_Handler DB_Handler;
    /**
     * Public and static, so the arrays from the most recent successful response stay readable
     * after the broadcast is sent.
     */
    public static JSONArray Jarr_shared_project, Jarr_project,
            Jarr_shared_idea, Jarr_idea, Jarr_shared_inquiry, Jarr_inquiry,
            Jarr_shared_task, Jarr_task, Jarr_comment;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // GET_GOOGLE_LOGIN_DETAILS
        PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

        // Any exception while building or sending the request is swallowed, so no sync starts and
        // nothing is reported.
        try {
            // Retrive ALL MYSQL Data
            DB_Handler = new Sqlite_Database_Handler(context);
            String urr = MySql_Database_Handler.ALL_SYNC_API;
            RequestParams params = new RequestParams();
            params.put("user_id", GOOGLE_USER_MAIL);
            // post returns at once and the handler runs later, after onReceive has returned; the
            // anonymous handler can use context only because the parameter is final.
            MainActivity.client.post(urr, params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            try {
                                // Every key must be present: getJSONArray throws on the first
                                // missing or non-array key, and the catch below then drops the
                                // whole response without broadcasting.
                                JSONObject Jobj = new JSONObject(response);
                                Jarr_shared_project = Jobj
                                        .getJSONArray("tbl_shared_project");
                                Jarr_project = Jobj.getJSONArray("tbl_project");
                                Jarr_shared_idea = Jobj
                                        .getJSONArray("tbl_shared_idea");
                                Jarr_idea = Jobj.getJSONArray("tbl_idea");
                                Jarr_shared_inquiry = Jobj
                                        .getJSONArray("tbl_shared_inquiry");
                                Jarr_inquiry = Jobj.getJSONArray("tbl_inquiry");
                                Jarr_shared_task = Jobj
                                        .getJSONArray("tbl_shared_task");
                                Jarr_task = Jobj.getJSONArray("tbl_task");
                                Jarr_comment = Jobj
                                        .getJSONArray("tbl_comments");

                                // Extra names differ from the server keys, e.g. tbl_shared_project
                                // goes as SHARED_PROJECT and tbl_comments as COMMENT, the names
                                // Sync_Local_Project reads.
                                Intent pro = new Intent(context,
                                        Sync_Local_Project.class);
                                pro.putExtra("SHARED_PROJECT",
                                        Jarr_shared_project.toString());
                                pro.putExtra("PROJECT", Jarr_project.toString());

                                pro.putExtra("SHARED_IDEA",
                                        Jarr_shared_idea.toString());
                                pro.putExtra("IDEA", Jarr_idea.toString());

                                pro.putExtra("SHARED_INQUIRY",
                                        Jarr_shared_inquiry.toString());
                                pro.putExtra("INQUIRY", Jarr_inquiry.toString());

                                pro.putExtra("SHARED_TASK",
                                        Jarr_shared_task.toString());
                                pro.putExtra("TASK", Jarr_task.toString());

                                pro.putExtra("COMMENT", Jarr_comment.toString());

                                context.sendBroadcast(pro);
                            } catch (Exception ee) {

                            }
                        }
                    });
        } catch (Exception eee) {

        }
    }

    public static void ShowNotification(Context context, String PROJECT_ID, String ACCEPTER_ID, String REQUESTER_ID, String PROJECT_NAME) {
        // Random id from 1000 to 9998, since nextInt(8999) gives 0 to 8998; posting again with an
        // id already shown replaces that notification.
        int m = (new Random().nextInt(8999) + 1000);

        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intentP = new Intent(context, SplashScreen.class);
        // 111 for accept, 999 for decline
        intentP.putExtra("ACCEPT", 111);
        // Both action intents carry the same three ids and NOTI_ID; only the ACCEPT or DECLINE
        // extra tells them apart.
        intentP.putExtra("ACCEPTER_ID", ACCEPTER_ID);
        intentP.putExtra("REQUESTER_ID", REQUESTER_ID);
        intentP.putExtra("PROJECT_ID", PROJECT_ID);
        intentP.putExtra("NOTI_ID", m);
        // Extras do not count when matching PendingIntents. Request codes from this notification's
        // m (Accept's -2m, Decline's -2m-1) keep the Accept and Decline intents of each invitation
        // apart, also when several are posted within the same millisecond.
        PendingIntent pIntentP = PendingIntent.getActivity(context, -2 * m, intentP, PendingIntent.FLAG_UPDATE_CURRENT);

        // ---------------------------------------------
        Intent intentP2 = new Intent(context, SplashScreen.class);
        intentP2.putExtra("DECLINE", 999);
        intentP2.putExtra("ACCEPTER_ID", ACCEPTER_ID);
        intentP2.putExtra("REQUESTER_ID", REQUESTER_ID);
        intentP2.putExtra("PROJECT_ID", PROJECT_ID);
        intentP2.putExtra("NOTI_ID", m);
        // For m = 1234 Accept uses -2468 and Decline -2469; one code is even and the other odd, so
        // an Accept code never equals a Decline code.
        PendingIntent pIntentP2 = PendingIntent.getActivity(context, -2 * m - 1, intentP2, PendingIntent.FLAG_UPDATE_CURRENT);
        // --------------------------------------------------------------------
        Intent intentP1 = new Intent(context, MainActivity.class);
        // Its request code comes from the clock.
        PendingIntent pIntentP1 = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intentP1, PendingIntent.FLAG_UPDATE_CURRENT);
        // ---------------------------------------
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setSound(soundUri);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // Set big text style.
        bigTextStyle.bigText(PROJECT_NAME + " Project Shared By \n" + REQUESTER_ID);

        // The same text also goes to setContentText below for the collapsed view.
        builder.setStyle(bigTextStyle);
        builder.setTicker("Shared Project")
                .setContentTitle("TodoCute")
                .setContentText(PROJECT_NAME + " Project Shared By \n" + REQUESTER_ID)
                .setContentIntent(pIntentP1);
        // A tap on the body opens MainActivity (pIntentP1); only the actions accept or decline.
        builder.addAction(R.drawable.ic_action_accept_white, "Accept", pIntentP);
        builder.addAction(R.drawable.ic_action_discard, "Decline", pIntentP2);
        // ----------------------------------------
        Notification notification = builder.getNotification();
        // Assignment replaces the flags field: FLAG_INSISTENT repeats the sound until the
        // notification is cancelled or the shade is opened, and FLAG_AUTO_CANCEL removes it when
        // tapped.
        notification.flags = Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;
        // -------------------------------------------------------------------------
        NotificationManager notificationmanager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Posted under m, the same value sent as NOTI_ID, so the activity an action opens receives
        // the id this notification was posted under.
        notificationmanager.notify(m, notification);

    }
}
