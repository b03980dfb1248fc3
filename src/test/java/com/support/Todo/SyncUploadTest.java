/*
 * Drives the app's background upload path end to end under Robolectric: each test signs a fresh
 * account in, changes local SQLite rows the way the app's screens do, fires the sync broadcast
 * receivers, and compares the server's backup answer with the expected rows. The helpers share one
 * flow: loggedIn stores the started MainActivity in the static main field, q reads single values
 * from a newly opened database handler, sync rebroadcasts receivers until a local flag condition
 * holds, and server and row re-fetch the whole backup on each call. Every test must call loggedIn
 * first, because the receivers and the backup are both keyed by the signed-in user's mail.
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.mysql.MySqlDatabaseHandler.Post_HttpUrlConnection;
import com.support.Sync.JobSheduler_10;
import com.support.Sync.JobSheduler_60;
import com.support.Sync.My_Filter_BroadcastReceiverSync;
import com.support.Sync.My_Idea_BroadcastReceiverSync_3;
import com.support.Sync.My_Inquiry_BroadcastReceiverSync_4;
import com.support.Sync.My_Label_BroadcastReceiverSync;
import com.support.Sync.My_Other_BroadcastReceiverSync_5;
import com.support.Sync.My_Project_BroadcastReceiverSync_1;
import com.support.Sync.My_Special_Reminder_BroadcastReceiverSync;
import com.support.Sync.My_Task_BroadcastReceiverSync_2;
import com.support.Sync.Sync_Update_Local;
import com.support.item.Commen_Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The scheduled jobs and the upload receivers, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SyncUploadTest {

    /**
     * Robolectric's application instance, used as the Context for the database handler, the
     * broadcasts and the job scheduler.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns a new handler on each call, so callers own it and must close it, as q does.
     */
    static Sqlite_Database_Handler db() {
        return new Sqlite_Database_Handler(app());
    }

    /**
     * MainActivity from the last loggedIn call; the label test reads its navigation drawer to
     * reach the add-label dialog.
     */
    static MainActivity main;

    /** A new account, logged in through Splash, Login_SignUp and LogIn_Page, then MainActivity started. */
    static String loggedIn() throws Exception {
        // A fresh address per test keeps each account's server rows apart from those of other
        // tests.
        String mail = SignInTest.newMail();
        SignInTest.account(mail, "pw1", true);
        // The answered login screen is expected to start MainActivity next; its intent is read
        // from the shadow and then launched.
        Activity login = SignInTest.answered(SignInTest.logIn(mail, "pw1"));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The local variable main shadows this static field, so the field has to be qualified
        // here.
        SyncUploadTest.main = (MainActivity) LaunchApp.start(main);
        return mail;
    }

    /** First column of the first row, or null. */
    static String q(String sql, String... args) {
        // Each query opens its own handler so that it sees rows written through any other handler;
        // the finally block closes the cursor before the handler.
        Sqlite_Database_Handler h = db();
        Cursor c = h.getReadableDatabase().rawQuery(sql, args);
        try {
            // No row gives null rather than an exception; for a COUNT(*) query the answer is a
            // string such as "0".
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
            h.close();
        }
    }

    /** Fires the receivers as the jobs do (Method_Class), as often as the periodic job would, until done holds (10 s at most). */
    static void sync(BooleanSupplier done, Class<?>... receivers) throws InterruptedException {
        // The deadline bounds the whole loop, so a condition that never holds ends in the
        // assertion below after about ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each outer round broadcasts every given receiver once, as one run of the periodic
            // job would.
            for (Class<?> r : receivers) app().sendBroadcast(new Intent(app(), r));
            // Gives the receivers up to 40 idle-and-sleep steps of 10 ms, about 400 ms, before
            // broadcasting again. If the condition turns true earlier, the inner loop stops and
            // the outer while test ends the call.
            for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
        // Checked once more after the loop, so a timeout fails here with "not synced" instead of
        // letting later server assertions fail.
        assertTrue("not synced", done.getAsBoolean());
    }

    /**
     * kv holds alternating keys and values, so it needs an even length; an odd count makes kv[i +
     * 1] throw.
     */
    static String post(String url, String... kv) {
        HashMap<String, String> p = new HashMap<>();
        // A repeated key keeps only its last value, since the pairs go into a HashMap.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // Sends the request straight to the server through the app's own HTTP helper, bypassing
        // the receivers; tests use it to create server rows a sync would otherwise have to send.
        return new Post_HttpUrlConnection().ServerData(url, p);
    }

    /** What the server holds for the user (its backup answer). */
    static JSONObject server(String mail) throws Exception {
        // Fetches the full backup on each call, so every row or server lookup sees the server's
        // current state.
        return new JSONObject(post(MySql_Database_Handler.ALL_SYNC_BACKUP, "user_id", mail));
    }

    /** The server's row of table (as held for mail) whose columns match the pairs, or null. */
    static JSONObject row(String mail, String table, String... kv) throws Exception {
        JSONArray rows = server(mail).getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONObject r = rows.getJSONObject(i);
            boolean all = true;
            // optString gives "" for a missing column, so a pair whose value is "" also matches
            // rows that lack that column. With no pairs at all, the first row is returned.
            for (int k = 0; k < kv.length; k += 2) all &= kv[k + 1].equals(r.optString(kv[k]));
            if (all) return r;
        }
        return null;
    }

    /**
     * Lists component class names of all explicit broadcasts sent in the app so far; the list
     * keeps growing through a test and may repeat a class.
     */
    static List<String> broadcastTargets() {
        List<String> r = new ArrayList<>();
        // Implicit broadcasts have no component and are skipped.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) if (i.getComponent() != null) r.add(i.getComponent().getClassName());
        return r;
    }

    /** Saves a project on Add_Edit_Project (add mode when id is null, else edit mode) as its send menu does. */
    static void saveProject(String id, String oldName, String name) throws Exception {
        // The extras choose the screen's mode: add mode carries the new name in its intent, and
        // edit mode carries the project's id and old name.
        Intent i = new Intent(app(), Add_Edit_Project.class);
        if (id == null) {
            i.putExtra("ADD_NEW", 6969).putExtra("INOUT_PROJECT_NAME", name);
        } else {
            i.putExtra("EDIT", 6363).putExtra("PROJ_ID", id).putExtra("PROJ_NAME", oldName);
        }
        Activity a = LaunchApp.start(i);
        ((EditText) a.findViewById(R.id.edt_pro_name_edit_project)).setText(name);
        // Clicking the send menu item saves the project; the screen is then expected to open
        // Tab_Main_Project, which confirms the save path ran to its end.
        shadowOf(a).clickMenuItem(R.id.action_send_signup);
        assertEquals(Tab_Main_Project.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- 1. scheduling

    @Test
    public void logInSchedulesBothJobsWhoseRunsFireTheirReceivers() throws Exception {
        // Logging in should schedule the jobs; nothing else in this test schedules them.
        String mail = loggedIn();

        JobScheduler js = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<JobInfo> jobs = js.getAllPendingJobs();
        // Exactly two pending jobs are expected, looked up by the ids 10 and 60.
        assertEquals(2, jobs.size());
        JobInfo j10 = js.getPendingJob(10), j60 = js.getPendingJob(60);
        assertEquals(JobSheduler_10.class.getName(), j10.getService().getClassName());
        assertEquals(JobSheduler_60.class.getName(), j60.getService().getClassName());
        // Each comes within its period (Android 7 and later hold a periodic job to 15 minutes).
        assertEquals(10_000, j10.getMinLatencyMillis());
        assertEquals(60_000, j60.getMinLatencyMillis());

        // A project saved through the screen starts with mysql_insert "0", meaning it has not
        // reached the server yet.
        saveProject(null, null, "Garden");
        String pid = q("SELECT project_id FROM tbl_project WHERE project_name = 'Garden'");
        assertEquals("0", q("SELECT mysql_insert FROM tbl_project WHERE project_id = ?", pid));

        // The system runs the job: its receivers fire, the new project reaches the server, and the next run is set.
        js.cancel(10);
        // Job 10 is cancelled first, so a pending job 10 after onStartJob can only come from the
        // job rescheduling itself. onStartJob returns false, meaning no work stays running.
        assertFalse(Robolectric.buildService(JobSheduler_10.class).create().get().onStartJob(null));
        assertEquals(10_000, js.getPendingJob(10).getMinLatencyMillis());
        // Waits until the project's mysql_insert reads "1", the sign that the receivers the job
        // fired have uploaded it.
        TestServer.waitUntil(() -> "1".equals(q("SELECT mysql_insert FROM tbl_project WHERE project_id = ?", pid)));
        List<String> fired = broadcastTargets();
        for (Class<?> c : new Class<?>[]{Sync_Update_Local.class, My_Project_BroadcastReceiverSync_1.class, My_Task_BroadcastReceiverSync_2.class,
                My_Idea_BroadcastReceiverSync_3.class, My_Inquiry_BroadcastReceiverSync_4.class, My_Other_BroadcastReceiverSync_5.class}) {
            assertTrue(c.getSimpleName(), fired.contains(c.getName()));
        }
        // The label receiver is expected only from job 60, not from job 10.
        assertFalse(fired.contains(My_Label_BroadcastReceiverSync.class.getName()));
        assertEquals("1", q("SELECT mysql_insert FROM tbl_project WHERE project_id = ?", pid));
        assertEquals("Garden", row(mail, "tbl_project", "project_id", pid).getString("project_name"));

        // JobSheduler_60 fires the label sync: the five built-in labels reach the server.
        assertFalse(Robolectric.buildService(JobSheduler_60.class).create().get().onStartJob(null));
        // Waits until no label row is still marked as not inserted.
        TestServer.waitUntil(() -> "0".equals(q("SELECT COUNT(*) FROM tbl_label WHERE mysql_insert = '0'")));
        fired = broadcastTargets();
        // Running job 60 should broadcast to all three receivers in this list.
        for (Class<?> c : new Class<?>[]{My_Special_Reminder_BroadcastReceiverSync.class, My_Label_BroadcastReceiverSync.class, My_Filter_BroadcastReceiverSync.class}) {
            assertTrue(c.getSimpleName(), fired.contains(c.getName()));
        }
        assertEquals("0", q("SELECT COUNT(*) FROM tbl_label WHERE mysql_insert = '0'"));
        // The server should then hold five label rows for the user, all of them built-in labels,
        // since the test made none.
        assertEquals(5, server(mail).getJSONArray("tbl_label").length());
        assertNotNull(row(mail, "tbl_label", "label_text", "Priority 1", "label_color", "label_3"));
    }

    // ---------------------------------------------------------------- 2. upload

    @Test
    public void projectSyncSendsNewEditedSharedRemovedAndDeletedProjects() throws Exception {
        // friend is never logged in; it only serves as the accepter id for the share.
        String mail = loggedIn(), friend = SignInTest.newMail();
        Sqlite_Database_Handler h = db();
        // Stages one collaborator row; saving the project below turns it into a tbl_shared_project
        // row.
        h.insert_Colab_Display(mail, friend, "1", "1", "0", "0"); // as Add_Colaboratoer stages one
        // The staged row is matched by accepter_id, so only the friend's row gets
        // share_to_all_idea set.
        h.Update_Table_Single_Field("tbl_colab_display", "share_to_all_idea", "1", "accepter_id", friend); // a ticked share-all box
        saveProject(null, null, "Garden");
        String pid = q("SELECT project_id FROM tbl_project WHERE project_name = 'Garden'");
        String share = q("SELECT share_project_id FROM tbl_shared_project WHERE accepter_id = ?", friend);
        // The share row also starts at mysql_insert "0" until it is uploaded.
        assertEquals("0", q("SELECT mysql_insert FROM tbl_shared_project WHERE share_project_id = ?", share));

        // The share waits for the project on the server (success 0), so it goes on a later run.
        sync(() -> "1".equals(q("SELECT mysql_insert FROM tbl_project WHERE project_id = ?", pid))
                && "1".equals(q("SELECT mysql_insert FROM tbl_shared_project WHERE share_project_id = ?", share)), My_Project_BroadcastReceiverSync_1.class);
        // The server row is looked up by the project id the app generated locally.
        assertEquals("Garden", row(mail, "tbl_project", "project_id", pid).getString("project_name"));
        JSONObject s = row(mail, "tbl_shared_project", "project_id", pid, "accepter_id", friend);
        assertEquals("0", s.getString("user_accepted_or_not"));
        assertEquals("1", s.getString("perm_write"));
        assertEquals("0", s.getString("perm_delete"));
        // Only the idea share-all flag was ticked, so the triple reads "0 1 0".
        assertEquals("0 1 0", s.getString("share_all_task") + " " + s.getString("share_all_idea") + " " + s.getString("share_all_inquiry"));

        // Rename on Add_Edit_Project; the write box cleared as Adapter_Display_Colab_Share_Tab does.
        saveProject(pid, "Garden", "Yard");
        // perm_write changes the value, and edit_permission set to "1" marks the share row as
        // having a permission change to upload.
        h.Update_Table_Single_Field("tbl_shared_project", "perm_write", "0", "share_project_id", share);
        h.Update_Table_Single_Field("tbl_shared_project", "edit_permission", "1", "share_project_id", share);
        assertEquals("1", q("SELECT mysql_update FROM tbl_project WHERE project_id = ?", pid));
        // Both flags go back to "0" once the receiver has sent the rename and the permission
        // change.
        sync(() -> "0".equals(q("SELECT mysql_update FROM tbl_project WHERE project_id = ?", pid))
                && "0".equals(q("SELECT edit_permission FROM tbl_shared_project WHERE share_project_id = ?", share)), My_Project_BroadcastReceiverSync_1.class);
        assertEquals("Yard", row(mail, "tbl_project", "project_id", pid).getString("project_name"));
        assertEquals("0", row(mail, "tbl_shared_project", "project_id", pid, "accepter_id", friend).getString("perm_write"));

        // The collaborator swiped away on Share_Project, then the project deleted.
        h.Update_Table_Single_Field("tbl_shared_project", "deleted", "1", "share_project_id", share);
        // deleted hides the share locally, and mysql_delete_shared_project marks it for upload;
        // the wait ends when that marker is cleared.
        h.Update_Table_Single_Field("tbl_shared_project", "mysql_delete_shared_project", "1", "share_project_id", share);
        sync(() -> "0".equals(q("SELECT mysql_delete_shared_project FROM tbl_shared_project WHERE share_project_id = ?", share)), My_Project_BroadcastReceiverSync_1.class);
        assertNull(row(mail, "tbl_shared_project", "project_id", pid, "accepter_id", friend));
        // Removing the share must not remove the project itself from the server.
        assertNotNull(row(mail, "tbl_project", "project_id", pid));

        // Deleting the project locally is followed by waiting for its mysql_delete to read "1"
        // before the server is expected to have dropped the row.
        h.Delete_Project(pid);
        sync(() -> "1".equals(q("SELECT mysql_delete FROM tbl_project WHERE project_id = ?", pid)), My_Project_BroadcastReceiverSync_1.class);
        assertNull(row(mail, "tbl_project", "project_id", pid));
    }

    /**
     * Tests the answers to invitations other users sent, rather than shares this user created.
     */
    @Test
    public void projectSyncSendsTheAnswersToInvitations() throws Exception {
        // The owner account is never logged in; its rows are created on the server directly
        // through post.
        String owner = SignInTest.newMail(), mail = loggedIn();
        Sqlite_Database_Handler h = db();
        // Two projects the owner shared with this user, as the download sync stores them.
        for (String p : new String[]{owner + "1", owner + "2"}) {
            // Server-side setup must succeed exactly; any other answer fails the test here, before
            // the sync runs.
            assertEquals("{\"success\":1}", post(MySql_Database_Handler.ADD_PROJECT, "Project_id", p, "user_id", owner, "project_name", "Shared " + p, "img_label", "Red"));
            assertEquals("{\"success\":1}", post(MySql_Database_Handler.ADD_SHARED_PROJECT, "project_id", p, "requester_id", owner, "accepter_id", mail,
                    "perm_share", "0", "perm_write", "1", "perm_delete", "0", "share_all_task", "1", "share_all_idea", "1", "share_all_inquiry", "1"));
            // Local copies are stored as the download sync would store them, with this user as
            // accepter and the answer not yet given.
            h.insert_Project_withoiut_incr(p, owner, "Shared " + p, "Red", "", "", "0", "1", "0", "0");
            h.insert_Share_project(p, owner, mail, "0", "0", "1", "0", "1", "0", "0", "0", "0");
        }
        // Until the invitation is accepted, the shared project does not appear in the user's own
        // backup.
        assertNull(row(mail, "tbl_project", "project_id", owner + "1"));

        // Accept and Decline, as Display_Notification_List_Adapter and SplashScreen store them.
        h.Update_shared_project(owner + "1", "1", "1");
        // The two calls store the answers "1" and "2"; these are the values later checked on the
        // server's user_accepted_or_not.
        h.Update_shared_project(owner + "2", "2", "2");
        // Waits until every share row has its mysql_user_accept_or_not marker back at "0".
        sync(() -> "0".equals(q("SELECT COUNT(*) FROM tbl_shared_project WHERE mysql_user_accept_or_not != '0'")), My_Project_BroadcastReceiverSync_1.class);

        // Only the accepted project joins the user's backup; the declined one stays out.
        assertNotNull(row(mail, "tbl_project", "project_id", owner + "1"));
        assertNull(row(mail, "tbl_project", "project_id", owner + "2"));
        // The answers are checked in the owner's backup, where the share rows are listed.
        assertEquals("1", row(owner, "tbl_shared_project", "project_id", owner + "1", "accepter_id", mail).getString("user_accepted_or_not"));
        assertEquals("2", row(owner, "tbl_shared_project", "project_id", owner + "2", "accepter_id", mail).getString("user_accepted_or_not"));
    }

    /** The names each item kind goes by in the tables and the sync. */
    static final String[][] KINDS = {{"task", "NEW_TASK"}, {"idea", "NEW_IDEA"}, {"inquiry", "NEW_INQUIRY"}};

    /**
     * Covers the task, idea and inquiry receivers at once, using the same steps for each kind.
     */
    @Test
    public void itemSyncsSendNewEditedSharedCompletedAndDeletedItems() throws Exception {
        // The project id is built from the mail so it cannot clash with other tests' rows on the
        // server.
        String mail = loggedIn(), friend = SignInTest.newMail(), pid = mail + "P";
        Sqlite_Database_Handler h = db();
        // Starting data: a synced project shared with a friend.
        h.insert_Project_withoiut_incr(pid, mail, "Home", "Red", "", "", "0", "1", "0", "0");
        // The project is inserted locally as already synced and posted to the server by hand, so
        // the item syncs have a parent project there.
        post(MySql_Database_Handler.ADD_PROJECT, "Project_id", pid, "user_id", mail, "project_name", "Home", "img_label", "Red");
        post(MySql_Database_Handler.ADD_SHARED_PROJECT, "project_id", pid, "requester_id", mail, "accepter_id", friend,
                "perm_share", "0", "perm_write", "1", "perm_delete", "0", "share_all_task", "1", "share_all_idea", "1", "share_all_inquiry", "1");
        // Index order matches KINDS and ids: task, idea, inquiry.
        Class<?>[] receivers = {My_Task_BroadcastReceiverSync_2.class, My_Idea_BroadcastReceiverSync_3.class, My_Inquiry_BroadcastReceiverSync_4.class};

        // New items, each shared with the friend, as Add_New_Tsk_Id_In saves them.
        String[] ids = new String[3];
        // For each k, KINDS[k][0] names the tables and columns ("tbl_" + kind, kind + "_id") and
        // KINDS[k][1] is the key passed on to Disply_Insert_Shared_Colab.
        for (int k = 0; k < 3; k++) {
            String kind = KINDS[k][0];
            if (k == 0) h.insertTask(mail, "null", mail, pid, "Dig", "0", "", "");
            else if (k == 1) h.Insert_Idea(mail, mail, pid, "Plant", "0", "", "");
            else h.Insert_Inquiry(mail, mail, pid, "Ask", "0", "", "");
            // Stages the friend as collaborator, turns the staging into shared rows for the item
            // just inserted, then clears the staging so the next kind does not share again through
            // the old row.
            h.insert_Colab_Display(mail, friend, "0", "0", "0", "0");
            Commen_Data.Disply_Insert_Shared_Colab(app(), h, h.getWritableDatabase(), "tbl_" + kind, kind + "_id", KINDS[k][1]);
            h.Delete_Colab_Data();
            // The id is read straight after the insert, while it is still the newest row of that
            // table.
            ids[k] = h.getLastInsertedId("tbl_" + kind, kind + "_id");
        }
        // Done when every item has mysql_insert "1" and the friend's shared row for each kind has
        // mysql_insert_share "0"; the two flags use opposite values for "uploaded".
        sync(() -> {
            for (int k = 0; k < 3; k++) {
                String kind = KINDS[k][0];
                if (!"1".equals(q("SELECT mysql_insert FROM tbl_" + kind + " WHERE " + kind + "_id = ?", ids[k]))
                        || !"0".equals(q("SELECT mysql_insert_share FROM tbl_shared_" + kind + " WHERE user_id = ?", friend))) return false;
            }
            return true;
        }, receivers);
        assertEquals("Dig", row(mail, "tbl_task", "task_id", ids[0]).getString("task"));
        // The idea and the inquiry are looked up in the friend's backup, which shows the share
        // reached the server.
        assertEquals("Plant", row(friend, "tbl_idea", "idea_id", ids[1]).getString("idea"));
        assertEquals("Ask", row(friend, "tbl_inquiry", "inquiry_id", ids[2]).getString("inquiry"));

        // Edited with a reminder (Add_New_Tsk_Id_In), then completed (Method_Complate_Task_Idea_inquiry).
        h.Update_Shared_task(q("SELECT shared_task_id FROM tbl_shared_task WHERE user_id = ?", mail), mail, ids[0], pid, "Dig deep", "2030-01-02", "9:00:00 AM");
        // Each edit goes through the signed-in user's own shared row, found by its user_id.
        h.Update_Shared_idea(q("SELECT shared_idea_id FROM tbl_shared_idea WHERE user_id = ?", mail), mail, ids[1], pid, "Plant roses", "2030-01-03", "9:00:00 AM");
        h.Update_Shared_inquiry(q("SELECT shared_inquiry_id FROM tbl_shared_inquiry WHERE user_id = ?", mail), mail, ids[2], pid, "Ask twice", "2030-01-04", "9:00:00 AM");
        // Done once the user's shared row of every kind has mysql_update back at "0".
        sync(() -> {
            for (String[] k : KINDS) if (!"0".equals(q("SELECT mysql_update FROM tbl_shared_" + k[0] + " WHERE user_id = ?", mail))) return false;
            return true;
        }, receivers);
        assertEquals("Dig deep", row(friend, "tbl_task", "task_id", ids[0]).getString("task"));
        assertEquals("Plant roses", row(friend, "tbl_idea", "idea_id", ids[1]).getString("idea"));
        assertEquals("Ask twice", row(friend, "tbl_inquiry", "inquiry_id", ids[2]).getString("inquiry"));
        // Reminder dates are stored on the per-user shared rows, so they are checked on
        // tbl_shared_task and tbl_shared_inquiry.
        assertEquals("2030-01-02", row(mail, "tbl_shared_task", "task_id", ids[0], "user_id", mail).getString("reminder_date"));
        assertEquals("2030-01-04", row(mail, "tbl_shared_inquiry", "inquiry_id", ids[2], "user_id", mail).getString("reminder_date"));

        // Completing sets the state and, as a separate step, the mysql_..._complate_or_not marker
        // that the receivers look for.
        h.Complate_Or_Not_Task(ids[0], "1");
        h.Update_Table_Single_Field("tbl_task", "mysql_task_complate_or_not", "1", "task_id", ids[0]);
        h.Complate_Or_Not_idea(ids[1], "1");
        h.Update_Table_Single_Field("tbl_idea", "mysql_idea_complate_or_not", "1", "idea_id", ids[1]);
        h.Complate_Or_Not_inquiry(ids[2], "1");
        h.Update_Table_Single_Field("tbl_inquiry", "mysql_inquiry_complate_or_not", "1", "inquiry_id", ids[2]);
        // Done when no item of any kind still has its completion marker at "1".
        sync(() -> {
            for (String[] k : KINDS) if (!"0".equals(q("SELECT COUNT(*) FROM tbl_" + k[0] + " WHERE mysql_" + k[0] + "_complate_or_not = '1'"))) return false;
            return true;
        }, receivers);
        for (int k = 0; k < 3; k++) {
            String kind = KINDS[k][0];
            assertEquals(kind, "1", row(mail, "tbl_" + kind, kind + "_id", ids[k]).getString(kind + "_complate_or_not"));
        }
        // The completed task's reminder moved (Update_Time_Date_Task): it stays completed on the server.
        h.Update_Time_Date_Task(q("SELECT shared_task_id FROM tbl_shared_task WHERE user_id = ?", mail), mail, "2030-02-01", "9:00:00 AM");
        // The reminder move is uploaded through the shared row's mysql_update; the check that
        // follows expects the completed state to survive it.
        sync(() -> "0".equals(q("SELECT mysql_update FROM tbl_shared_task WHERE user_id = ?", mail)), receivers);
        assertEquals("1", row(mail, "tbl_task", "task_id", ids[0]).getString("task_complate_or_not"));

        // The task unshared from the friend (Share_Tsk_Id_In), the idea and the inquiry deleted.
        h.Update_share_Colab("tbl_shared_task", "1", "shared_task_id", q("SELECT shared_task_id FROM tbl_shared_task WHERE user_id = ?", friend));
        // The idea and the inquiry unshared too, then signed out (MainActivity's Log Out) before a run: nothing is sent.
        h.Update_share_Colab("tbl_shared_idea", "1", "user_id", friend);
        // From here all three of the friend's shared rows have mysql_update_share "1".
        h.Update_share_Colab("tbl_shared_inquiry", "1", "user_id", friend);
        // Counts over a cross join of the three shared tables, so the result is the product of the
        // marked rows in each. With one marked row per table it reads 1; clearing any table's
        // marker makes it 0.
        String pending = "SELECT COUNT(*) FROM tbl_shared_task t, tbl_shared_idea i, tbl_shared_inquiry n"
                + " WHERE t.mysql_update_share = '1' AND i.mysql_update_share = '1' AND n.mysql_update_share = '1'";
        // Removing the stored login mail imitates signing out; the receivers are then broadcast
        // once.
        app().getSharedPreferences("GOOGLE_LOGIN", 0).edit().clear().commit();
        for (Class<?> r : receivers) app().sendBroadcast(new Intent(app(), r));
        TestServer.waitUntil(() -> "0".equals(q(pending)));
        // The count must still read 1: after sign-out the receivers left all three unshare markers
        // set.
        assertEquals("1", q(pending));
        // The mail is restored so that the next runs upload as this user again.
        app().getSharedPreferences("GOOGLE_LOGIN", 0).edit().putString("GL_USER_EMAIL", mail).commit();
        h.Delete_Idea(ids[1]);
        h.Delete_Inquiry(ids[2]);
        // q reads the first row only, which works for tbl_idea and tbl_inquiry because this test
        // inserts a single row into each.
        sync(() -> "0".equals(q("SELECT mysql_update_share FROM tbl_shared_task WHERE user_id = ?", friend))
                && "1".equals(q("SELECT mysql_delete FROM tbl_idea")) && "1".equals(q("SELECT mysql_delete FROM tbl_inquiry")), receivers);
        // The unshared task leaves the friend's backup but stays in the owner's.
        assertNull(row(friend, "tbl_task", "task_id", ids[0]));
        assertNotNull(row(mail, "tbl_task", "task_id", ids[0]));
        assertNull(row(mail, "tbl_idea", "idea_id", ids[1]));
        assertNull(row(friend, "tbl_inquiry", "inquiry_id", ids[2]));
    }

    /**
     * Covers the daily-note, contact-note and comment uploads of the fifth receiver.
     */
    @Test
    public void otherSyncSendsDailyNotesContactNotesAndComments() throws Exception {
        String mail = loggedIn(), pid = mail + "P";
        Sqlite_Database_Handler h = db();
        // A local project marked as synced, also created on the server, gives the task and its
        // comments a parent.
        h.insert_Project_withoiut_incr(pid, mail, "Home", "Red", "", "", "0", "1", "0", "0");
        post(MySql_Database_Handler.ADD_PROJECT, "Project_id", pid, "user_id", mail, "project_name", "Home", "img_label", "Red");
        // The task is left unsynced, so the comment's upload depends on the task receiver sending
        // it first.
        h.insertTask(mail, "null", mail, pid, "Dig", "0", "", "");
        String task = h.getLastInsertedId("tbl_task", "task_id");

        // As Add_Daily_Note, Contact_note_Detail and Comment_Tsk_Id_In save them.
        h.insert_daily_note_data(mail, mail, "Milk", "Jan 1, 2030", "9:00:00 AM", "0", "0", "0", "0");
        // Two rows per table let one be edited and the other deleted later.
        h.insert_daily_note_data(mail, mail, "Eggs", "Jan 1, 2030", "9:00:00 AM", "0", "0", "0", "0");
        h.insert_contact_note_data(mail, mail, "5550123", "Bob", "Call back", "", "", "", "", "0", "0", "0");
        h.insert_contact_note_data(mail, mail, "5550124", "Sue", "Thank", "", "", "", "", "0", "0", "0");
        h.insert_comment(mail, mail, "Looks good", "2030-01-01", "9:00:00 AM", task, "", "", "0", "0", "0", "0");
        h.insert_comment(mail, mail, "Soon", "2030-01-01", "9:00:00 AM", task, "", "", "0", "0", "0", "0");
        // The comment waits for its task on the server, which the task sync sends.
        sync(() -> "0".equals(q("SELECT (SELECT COUNT(*) FROM tbl_daily_life_notes WHERE mysql_insert = '0') + (SELECT COUNT(*) FROM tbl_note_base_on_contact_mob"
                + " WHERE mysql_insert = '0') + (SELECT COUNT(*) FROM tbl_comments WHERE mysql_insert = '0')")),
                My_Task_BroadcastReceiverSync_2.class, My_Other_BroadcastReceiverSync_5.class);
        // Both daily notes must be on the server once every insert marker is cleared.
        assertEquals(2, server(mail).getJSONArray("tbl_daily_life_notes").length());
        assertEquals("Call back", row(mail, "tbl_note_base_on_contact_mob", "contact_mob_no", "5550123").getString("note"));
        // The comment is linked on the server to the locally generated task id.
        assertEquals(task, row(mail, "tbl_comments", "comment", "Looks good").getString("task_id"));

        // Local ids are read by content, since the insert helpers return nothing used here.
        String milk = q("SELECT note_id FROM tbl_daily_life_notes WHERE note = 'Milk'"), eggs = q("SELECT note_id FROM tbl_daily_life_notes WHERE note = 'Eggs'");
        String bob = q("SELECT note_id FROM tbl_note_base_on_contact_mob WHERE contact_mob_no = '5550123'");
        String sue = q("SELECT note_id FROM tbl_note_base_on_contact_mob WHERE contact_mob_no = '5550124'");
        String good = q("SELECT comment_id FROM tbl_comments WHERE comment = 'Looks good'"), soon = q("SELECT comment_id FROM tbl_comments WHERE comment = 'Soon'");
        // Edits and deletions, with the flags the screens set.
        h.Update_Table_Single_Field("tbl_daily_life_notes", "note", "Oat milk", "note_id", milk);
        // Changing a value sets no upload marker by itself; the test sets mysql_update or
        // mysql_delete next to each change, as the screens do.
        h.Update_Table_Single_Field("tbl_daily_life_notes", "mysql_update", "1", "note_id", milk);
        h.Delete_DAILY_NOTE(eggs);
        h.Update_Table_Single_Field("tbl_daily_life_notes", "mysql_delete", "1", "note_id", eggs);
        h.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "note", "Call back today", "note_id", bob);
        h.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_update", "1", "note_id", bob);
        h.Delete_Conatct_NOTE(sue);
        h.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_delete", "1", "note_id", sue);
        // Edit_comments takes its marker as the last argument, so no separate flag update follows.
        h.Edit_comments("Looks great", good, mail, "1");
        // Comments are removed by setting deleted, not by deleting the row, and mysql_delete marks
        // that change for upload.
        h.Update_Table_Single_Field("tbl_comments", "deleted", "1", "comment_id", soon);
        h.Update_Table_Single_Field("tbl_comments", "mysql_delete", "1", "comment_id", soon);
        // The three counts are summed, so the wait ends only when no row in any of the three
        // tables has a pending update or delete.
        sync(() -> "0".equals(q("SELECT (SELECT COUNT(*) FROM tbl_daily_life_notes WHERE mysql_update = '1' OR mysql_delete = '1')"
                + " + (SELECT COUNT(*) FROM tbl_note_base_on_contact_mob WHERE mysql_update = '1' OR mysql_delete = '1')"
                + " + (SELECT COUNT(*) FROM tbl_comments WHERE mysql_update = '1' OR mysql_delete = '1')")), My_Other_BroadcastReceiverSync_5.class);
        // One fetch is used for all the checks that follow, so they all see the same server state.
        JSONObject held = server(mail);
        // Each server table should keep only the edited row of its pair, and that row should carry
        // the new text.
        assertEquals(1, held.getJSONArray("tbl_daily_life_notes").length());
        assertEquals("Oat milk", held.getJSONArray("tbl_daily_life_notes").getJSONObject(0).getString("note"));
        assertEquals(1, held.getJSONArray("tbl_note_base_on_contact_mob").length());
        assertEquals("Call back today", held.getJSONArray("tbl_note_base_on_contact_mob").getJSONObject(0).getString("note"));
        assertEquals(1, held.getJSONArray("tbl_comments").length());
        assertEquals("Looks great", held.getJSONArray("tbl_comments").getJSONObject(0).getString("comment"));
    }

    /**
     * Covers the label, label-link, filter and special-reminder uploads.
     */
    @Test
    public void labelFilterAndSpecialReminderSyncsSendTheirRows() throws Exception {
        String mail = loggedIn(), pid = mail + "P";
        Sqlite_Database_Handler h = db();
        // As in the previous test, a synced project is set up both locally and on the server, so
        // the task can be uploaded.
        h.insert_Project_withoiut_incr(pid, mail, "Home", "Red", "", "", "0", "1", "0", "0");
        post(MySql_Database_Handler.ADD_PROJECT, "Project_id", pid, "user_id", mail, "project_name", "Home", "img_label", "Red");
        h.insertTask(mail, "null", mail, pid, "Dig", "0", "", "");
        String task = h.getLastInsertedId("tbl_task", "task_id");

        // A label made in the drawer (MainActivity), put on the task (Add_New_Tsk_Id_In), a filter on it
        // (MainActivity), and a special reminder (Add_Special_Remainder).
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.rel_add_label).performClick();
        // Clicking the drawer header's add-label view is expected to open a dialog; Robolectric's
        // shadow returns the most recent one.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edt_add_label_name)).setText("Garden");
        ((TextView) d.findViewById(R.id.get_txt_label_color)).setText("label_2"); // what the colour picker writes
        // The add button stores the label; getLastInsertedId then takes the newest label id.
        d.findViewById(R.id.btn_add_lable).performClick();
        String label = h.getLastInsertedId("tbl_label", "label_id");
        // Links the label to the task; the final argument is the link's state, and a later call
        // with "0" takes the link off.
        h.insert_label_task_idea_inquiry("tbl_label_task", "task_id", task, label, "1");
        h.insert_filter(label, "Outdoor");
        h.insert_Spacial_remainder(mail, mail, "Birthday", "Ann", "2030-05-17", "0", "0", "0", "0", "0", "0", "0", "", "", "");
        String rem = h.getLastInsertedId("tbl_special_reminder", "reminder_id");
        // The task receiver is included because the label link refers to the task, which has to be
        // on the server too. The four insert counts are summed, so all must reach zero.
        sync(() -> "0".equals(q("SELECT (SELECT COUNT(*) FROM tbl_label WHERE mysql_insert = '0') + (SELECT COUNT(*) FROM tbl_label_task WHERE mysql_insert = '0')"
                + " + (SELECT COUNT(*) FROM tbl_filter WHERE mysql_insert = '0') + (SELECT COUNT(*) FROM tbl_special_reminder WHERE mysql_insert = '0')")),
                My_Task_BroadcastReceiverSync_2.class, My_Label_BroadcastReceiverSync.class, My_Filter_BroadcastReceiverSync.class, My_Special_Reminder_BroadcastReceiverSync.class);
        // Uploading must leave the local label text unchanged.
        assertEquals("Garden", q("SELECT label_text FROM tbl_label WHERE label_id = ?", label));
        assertEquals("Garden", row(mail, "tbl_label", "label_id", label).getString("label_text"));
        assertEquals("label_2", row(mail, "tbl_label", "label_id", label).getString("label_color"));
        assertNotNull(row(mail, "tbl_label_task", "task_id", task, "label_id", label));
        assertEquals(label, row(mail, "tbl_filter", "filter_name", "Outdoor").getString("label_id"));
        assertEquals("Birthday", row(mail, "tbl_special_reminder", "reminder_id", rem).getString("reminder_type"));

        // Label renamed (DisplayAdapterLabel) and taken off the task; the reminder edited and stopped.
        h.Edit_Label("Yard", "label_4", label);
        // Passing "0" unlinks the label; the server row is expected to be gone afterwards.
        h.Edit_Label_task_idea_inquiry("tbl_label_task", "task_id", task, label, "0");
        // mysql_stop marks the stop for upload; Edit_special_remainder then changes the text and
        // date.
        h.Update_Table_Single_Field("tbl_special_reminder", "mysql_stop", "1", "reminder_id", rem);
        h.Edit_special_remainder(mail, rem, "0", "1", "2030-05-18", "0", "Ann B", "Birthday", "1");
        // Done when no label, link or reminder row still has an update or stop marker at "1".
        sync(() -> "0".equals(q("SELECT (SELECT COUNT(*) FROM tbl_label WHERE mysql_update = '1') + (SELECT COUNT(*) FROM tbl_label_task WHERE mysql_update = '1')"
                + " + (SELECT COUNT(*) FROM tbl_special_reminder WHERE mysql_update = '1' OR mysql_stop = '1')")),
                My_Label_BroadcastReceiverSync.class, My_Special_Reminder_BroadcastReceiverSync.class);
        assertEquals("Yard", row(mail, "tbl_label", "label_id", label).getString("label_text"));
        assertNull(row(mail, "tbl_label_task", "task_id", task, "label_id", label));
        JSONObject r = row(mail, "tbl_special_reminder", "reminder_id", rem);
        assertEquals("Ann B", r.getString("reminder_text"));
        assertEquals("2030-05-18", r.getString("start_from"));
        // The uploaded stop appears on the server as stop "1".
        assertEquals("1", r.getString("stop"));

        // Restarted, then both deleted (MainActivity's label delete, Add_Special_Remainder's delete).
        h.Update_Table_Single_Field("tbl_special_reminder", "mysql_restart", "1", "reminder_id", rem);
        // Done once mysql_restart is cleared; the server's stop should then be back at "0".
        sync(() -> "0".equals(q("SELECT mysql_restart FROM tbl_special_reminder WHERE reminder_id = ?", rem)), My_Special_Reminder_BroadcastReceiverSync.class);
        assertEquals("0", row(mail, "tbl_special_reminder", "reminder_id", rem).getString("stop"));
        // After both deletes, the wait ends when neither table has a row with mysql_delete "1",
        // and then the server must hold neither row.
        h.Delete_Label("1", label);
        h.Delete_special_remainder(mail, rem);
        sync(() -> "0".equals(q("SELECT (SELECT COUNT(*) FROM tbl_label WHERE mysql_delete = '1') + (SELECT COUNT(*) FROM tbl_special_reminder WHERE mysql_delete = '1')")),
                My_Label_BroadcastReceiverSync.class, My_Special_Reminder_BroadcastReceiverSync.class);
        assertNull(row(mail, "tbl_label", "label_id", label));
        assertNull(row(mail, "tbl_special_reminder", "reminder_id", rem));
    }
}
