/*
 * Robolectric tests of server-to-device sync, project invitations, backup and restore, push
 * messages and the boot broadcast, each starting the app at SplashScreen with a stored login.
 * Server data is seeded by posting form fields through Post_HttpUrlConnection to
 * MySql_Database_Handler endpoints. JobSheduler_10 or a Sync_Update_Local broadcast then pulls the
 * data down, and TestServer.waitUntil polls until a predicate on the local SQLite tables holds.
 * The helpers one and count read local values, while texts, row and projects read what the UI
 * shows. Some tests put a proxied client into the static MainActivity.client to feed canned or
 * failing replies, and must put the real client back in finally.
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.loopj.android.http.AsyncHttpClient;
import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.mysql.MySqlDatabaseHandler.Post_HttpUrlConnection;
import com.support.Sync.JobSheduler_10;
import com.support.Sync.Sync_Update_Local;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Download sync, invitations, backup and restore, push, boot; each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SyncDownloadTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static {
        // Loading the class fails at once when TestServer has no server, before any test tries to
        // post to it.
        assertNotNull(TestServer.SERVER);
    }

    /** Posts to the stand-in server as the app's upload receivers do. */
    static void post(String url, String... kv) {
        HashMap<String, String> p = new HashMap<>();
        // kv alternates key and value. An odd length throws at the last key, and a repeated key
        // keeps its last value.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        // Each post must return exactly {"success":1}. The url doubles as the assert message, so a
        // failure names the endpoint.
        assertEquals(url, "{\"success\":1}", new Post_HttpUrlConnection().ServerData(url, p));
    }

    /** The owner's project with a task, an idea and a comment on the task, on the server; returns its id. */
    static String project(String owner, String name) {
        // The project, task, idea and comment ids are all owner + "1", so tests can find every
        // item from the owner's email alone: owner o gets project o1, task o1, idea o1 and comment
        // o1.
        String pid = owner + "1";
        post(MySql_Database_Handler.ADD_PROJECT, "Project_id", pid, "user_id", owner, "project_name", name, "img_label", "dot_lime");
        // main_task_id is posted empty, so the task has no parent. A later test expects the local
        // copy to read the text null after an update.
        post(MySql_Database_Handler.ADD_TASK, "task_id", owner + "1", "main_task_id", "", "task_creater_id", owner,
                "project_id", pid, "task", "Dig beds");
        post(MySql_Database_Handler.ADD_IDEA, "idea_id", owner + "1", "project_id", pid, "idea_creater_id", owner,
                "idea", "Build a pond", "share_to_all", "1");
        // The comment is tied only to the task; the empty inquiry and idea ids leave it unattached
        // to those.
        post(MySql_Database_Handler.ADD_COMMENTS, "task_id", owner + "1", "inquiry_id", "", "idea_id", "",
                "comment", "Before May", "user_id", owner, "comment_id", owner + "1");
        return pid;
    }

    /** The owner's project, shared with the guest as the owner's app uploads a new collaborator. */
    static String sharedProject(String owner, String guest, String name) {
        String pid = project(owner, name);
        // The share grants share and write but not delete, and covers all tasks, ideas and
        // inquiries, so the guest's sync is expected to bring the task, idea and comment as well.
        post(MySql_Database_Handler.ADD_SHARED_PROJECT, "project_id", pid, "requester_id", owner, "accepter_id", guest,
                "perm_share", "1", "perm_write", "1", "perm_delete", "0",
                "share_all_task", "1", "share_all_idea", "1", "share_all_inquiry", "1");
        return pid;
    }

    /** The app started with this login stored, followed from SplashScreen to MainActivity. */
    static MainActivity startMain(String mail) throws Exception {
        // The login must be stored before SplashScreen is built, because StartTest shows it
        // decides the next screen. Without the login the class check below would see Login_SignUp.
        LaunchApp.storeLogin(mail);
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = LaunchApp.nextStarted(splash, 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return (MainActivity) LaunchApp.start(next);
    }

    /** JobSheduler_10 runs as the scheduler would, and the download chain is followed until done holds. */
    static void runSyncJob(java.util.function.BooleanSupplier done) {
        // onStartJob gets null instead of JobParameters. The call only starts the download chain;
        // waitUntil then polls done, for example until a comment row exists.
        Robolectric.buildService(JobSheduler_10.class).create().get().onStartJob(null);
        TestServer.waitUntil(done);
    }

    /**
     * Opens a fresh handler for each query and closes both cursor and handler in finally. Returns
     * column 0 of the first row, or Java null when no row matches.
     */
    static String one(String sql, String... args) {
        Sqlite_Database_Handler h = new Sqlite_Database_Handler(app());
        Cursor c = h.getReadableDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
            h.close();
        }
    }

    static int count(String sql, String... args) {
        // sql is the text after FROM: count("tbl_idea WHERE deleted='1'") runs SELECT COUNT(*)
        // FROM tbl_idea WHERE deleted='1'. COUNT always yields one row, so parseInt never sees
        // null.
        return Integer.parseInt(one("SELECT COUNT(*) FROM " + sql, args));
    }

    /** All visible texts under v, one per line. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, so answer buttons hidden after an
        // invitation is answered drop out of the text.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Buttons extend TextView, so their labels are collected too. This is what lets the drawer
        // rows be checked for Accept and Decline.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static View header(MainActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** The row of position in a ListView, laid out by its adapter. */
    static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter inflate a new row, so rows can be read even
        // when the ListView was never laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** The project names the drawer lists. */
    static String projects(MainActivity main) {
        ListView list = (ListView) header(main).findViewById(R.id.list_projects);
        StringBuilder b = new StringBuilder();
        // Each collected text ends with a newline, so project names come out one per line for the
        // contains checks.
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(texts(row(list, i)));
        return b.toString();
    }

    static String newMail() {
        return SignInTest.newMail();
    }

    // ---------------------------------------------------------------- 3. download

    @Test
    public void aSharedProjectReachesTheSecondUserWithItsItemsAndComments() throws Exception {
        String ann = newMail(), bob = newMail();
        String pid = sharedProject(ann, bob, "Garden");
        MainActivity main = startMain(bob);

        // Waiting for any comment row serves as the sign that the chain reached the comment table.
        runSyncJob(() -> count("tbl_comments") > 0);

        // The invitation arrives unanswered (user_accept_or_not 0), yet the project's items are
        // already copied into the local tables.
        assertEquals("0", one("SELECT user_accept_or_not FROM tbl_shared_project WHERE project_id=? AND accepter_id=?", pid, bob));
        assertEquals("Garden", one("SELECT project_name FROM tbl_project WHERE project_id=?", pid));
        assertEquals("Dig beds", one("SELECT task FROM tbl_task WHERE task_id=? AND project_id=?", ann + "1", pid));
        // A shared-task row for the guest is created together with the task itself.
        assertEquals("1", one("SELECT COUNT(*) FROM tbl_shared_task WHERE task_id=? AND user_id=?", ann + "1", bob));
        assertEquals("Build a pond", one("SELECT idea FROM tbl_idea WHERE idea_id=?", ann + "1"));
        assertEquals("Before May", one("SELECT comment FROM tbl_comments WHERE task_id=?", ann + "1"));

        // Accepted from the drawer, the project is listed and opens with its task and idea.
        ListView projects = (ListView) header(main).findViewById(R.id.list_projects);
        ListView notes = (ListView) main.findViewById(R.id.list_notification);
        // The invitation is taken from the last row of the notification list and accepted with its
        // button. Only after that is the project expected in the drawer.
        row(notes, notes.getAdapter().getCount() - 1).findViewById(R.id.btn_accept).performClick();
        assertEquals(1, projects.getAdapter().getCount());
        // Clicking row 0 starts the project screen, which is read from the shadow's next started
        // activity and brought up so its visible text can be checked.
        projects.performItemClick(row(projects, 0), 0, 0);
        Activity project = LaunchApp.start(shadowOf(main).getNextStartedActivity());
        String shown = texts(project.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Dig beds"));
    }

    @Test
    public void theOwnersLaterChangesArriveAsUpdatesAndDeletes() throws Exception {
        String ann = newMail(), bob = newMail();
        String pid = sharedProject(ann, bob, "Garden");
        startMain(bob);
        // This first sync loads the shared project, so the owner's later posts arrive as changes
        // to existing rows rather than as new ones.
        runSyncJob(() -> count("tbl_comments") > 0);

        // The three posts act as the owner: a rename with a new label, completing the task, and
        // deleting the idea.
        post(MySql_Database_Handler.EDIT_PROJECT, "user_id", ann, "project_name", "Back garden", "project_id", pid, "img_label", "Coral");
        post(MySql_Database_Handler.COMPLATE_TASK, "task_id", ann + "1", "main_task_id", "", "user_id", ann, "task_complate_or_not", "1");
        post(MySql_Database_Handler.DELETE_IDEA, "user_id", ann, "idea_id", ann + "1");
        // A second job run pulls the changes. The idea row is kept and marked deleted='1', which
        // is what the wait watches for.
        runSyncJob(() -> count("tbl_idea WHERE deleted='1'") > 0);

        assertEquals("Back garden", one("SELECT project_name FROM tbl_project WHERE project_id=?", pid));
        // The value posted as img_label lands in the local column spelled img_lable.
        assertEquals("Coral", one("SELECT img_lable FROM tbl_project WHERE project_id=?", pid));
        assertEquals("1", one("SELECT task_complate_or_not FROM tbl_task WHERE task_id=?", ann + "1"));
        // The empty main_task_id ends up stored as the text null. SQL NULL would make one() return
        // Java null and fail this assert.
        assertEquals("null", one("SELECT main_task_id FROM tbl_task WHERE task_id=?", ann + "1"));
        // Each change writes one notification: the owner's email, the action, and the item name in
        // <b> tags. Exactly one of each is required, so applying a change twice would fail.
        assertEquals(1, count("tbl_notification WHERE notification_text=?", ann + " Complated a Task <b>Dig beds</b>"));
        assertEquals(1, count("tbl_notification WHERE notification_text=?", ann + " Deleted a Idea <b>Build a pond</b>"));
    }

    @Test
    public void aDownloadAppliesEachProjectRowAloneAndAShareUpdateToItsOwnUsersRowOnly() throws Exception {
        String ann = newMail(), bob = newMail();
        Sqlite_Database_Handler h = new Sqlite_Database_Handler(app());
        // Local rows are written directly: the project without the counter increment, and share
        // rows for task T and inquiry Q for both users. Only the guest's rows carry the 1 that the
        // loop at the end expects to stay in assign_to_me.
        h.insert_Project_withoiut_incr("P", ann, "Garden", "dot_lime", "2024-01-01", "10:00", "0", "1", "0", "0");
        h.insert_Share_task("T", ann, "1", "", "", "0", "0", "0", "0", "0", "0");
        h.insert_Share_task("T", bob, "1", "", "", "0", "0", "0", "1", "0", "0");
        h.insert_Share_inquiry("Q", ann, "", "", "0", "1", "0", "0", "0", "0", "0");
        h.insert_Share_inquiry("Q", bob, "", "", "0", "1", "0", "0", "1", "0", "0");
        startMain(ann);
        // share is the common body of both shared-row updates. It names the owner's user_id, so
        // each update may touch only the owner's row and must leave the guest's assign_to_me at 1.
        String share = "\"update_type\":\"UPDATE\",\"user_id\":\"" + ann
                + "\",\"reminder_date\":\"2031-03-05\",\"reminder_time\":\"9:00:00 AM\",\"deleted\":\"0\",\"assign_to_me\":\"0\"";
        // The first project row lacks its id; the second is deleted all the same.
        HttpServer feed = replying("{\"tbl_shared_project\":[{\"update_type\":\"DELETE\"}],\"tbl_project\":[{},{\"project_id\":\"P\"}],"
                + "\"tbl_shared_idea\":[],\"tbl_idea\":[],\"tbl_shared_inquiry\":[{\"inquiry_id\":\"Q\"," + share + "}],\"tbl_inquiry\":[],"
                + "\"tbl_shared_task\":[{\"task_id\":\"T\"," + share + "}],\"tbl_task\":[],\"tbl_comments\":[{\"update_type\":\"INSERT\","
                + "\"comment_id\":\"C\",\"user_id\":\"" + ann + "\",\"comment\":\"Done\",\"comment_date\":\"\",\"comment_time\":\"\","
                + "\"task_id\":\"T\",\"idea_id\":\"\",\"inquiry_id\":\"\",\"deleted\":\"0\"}]}");
        // Every request from the app's client now goes through the local feed server, which gives
        // the same body whatever the URL.
        AsyncHttpClient real = viaProxy(feed.getAddress().getPort());
        try {
            // The broadcast goes straight to Sync_Update_Local, so the download runs without
            // JobSheduler_10. The id-less shared-project DELETE and the empty project entry must
            // be skipped without stopping the comment insert the wait looks for.
            app().sendBroadcast(new Intent(app(), Sync_Update_Local.class));
            TestServer.waitUntil(() -> count("tbl_comments WHERE comment_id='C'") == 1);
        } finally {
            // Putting the real client back and stopping the feed in finally keeps a failed wait
            // from leaving the proxy in the static field for later tests.
            MainActivity.client = real;
            feed.stop(0);
        }
        assertEquals("1", one("SELECT deleted FROM tbl_project WHERE project_id='P'"));
        for (String kind : new String[]{"task", "inquiry"}) {
            // row is the shared tail of both queries; for kind task it is FROM tbl_shared_task
            // WHERE task_id=? AND user_id=?.
            String id = kind.equals("task") ? "T" : "Q", row = "FROM tbl_shared_" + kind + " WHERE " + kind + "_id=? AND user_id=?";
            // The server's reminder_date lands in the local column spelled remainder_date.
            assertEquals("2031-03-05", one("SELECT remainder_date " + row, id, ann));
            assertEquals(kind, "0", one("SELECT assign_to_me " + row, id, ann));
            assertEquals(kind, "1", one("SELECT assign_to_me " + row, id, bob));
        }
    }

    // ---------------------------------------------------------------- 4. invitations

    static List<Notification> notifications() {
        // Reads every notification the shadow NotificationManager still holds; tests use its size
        // to count what is posted.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The system notification whose text names the project. */
    static Notification notificationOf(String project) {
        for (Notification n : notifications())
            if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).startsWith(project + " Project Shared By")) return n;
        return null;
    }

    /** The drawer's notification row whose text names the project. */
    static View drawerRow(MainActivity main, String project) {
        ListView list = (ListView) main.findViewById(R.id.list_notification);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            // A drawer row's text starts with the inviter's email, followed by "invited you to"
            // and the project name.
            if (texts(row).contains("invited you to " + project)) return row;
        }
        return null;
    }

    static String answer(String pid, String bob) {
        // Joins the local share row's two answer columns with the invitation notification's
        // accept_or_not. The tests expect "111" after an accept and "222" after a decline; a
        // missing row adds the text null.
        return one("SELECT user_accept_or_not || mysql_user_accept_or_not FROM tbl_shared_project WHERE project_id=? AND accepter_id=?", pid, bob)
                + one("SELECT accept_or_not FROM tbl_notification WHERE project_id=? AND notification_type='1'", pid);
    }

    /** Opens what a tap on a notification's PendingIntent opens, and the screen SplashScreen leads to. */
    static Activity tap(android.app.PendingIntent pi) throws Exception {
        // The saved intent must name SplashScreen. It is started, the screen SplashScreen starts
        // next is awaited and started too, and that second activity is returned.
        Intent i = shadowOf(pi).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), i.getComponent().getClassName());
        return LaunchApp.start(LaunchApp.nextStarted(LaunchApp.start(i), 5000));
    }

    @Test
    public void anInvitationShowsInTheDrawerAndAsANotificationWhoseActionsAnswerIt() throws Exception {
        String ann = newMail(), cat = newMail(), bob = newMail();
        // Two owners each share one project with the same guest, so one sync brings two
        // invitations and two comments.
        String garden = sharedProject(ann, bob, "Garden"), attic = sharedProject(cat, bob, "Attic");
        MainActivity main = startMain(bob);
        // Both invitations come in one sync, each with its own project's ids.
        runSyncJob(() -> count("tbl_comments") == 2);
        // Exactly one invitation row for the second project's id; mixing the two projects' ids
        // would break this count.
        assertEquals(1, count("tbl_notification WHERE project_id=? AND notification_type='1'", attic));

        assertTrue(texts(drawerRow(main, "Garden")).contains("Accept\nDecline"));
        assertTrue(texts(drawerRow(main, "Attic")).startsWith(cat + " invited you to Attic"));
        assertEquals(2, notifications().size());
        Notification n = notificationOf("Garden");
        // The text has a space and a newline before the owner's email.
        assertEquals("Garden Project Shared By \n" + ann, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Accept", n.actions[0].title);
        assertEquals("Decline", n.actions[1].title);
        // A tap on the body opens the app without answering.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // The Accept action goes through SplashScreen into a new MainActivity. Afterwards the
        // answer reads 1 in all three places, Garden's system notification is gone, and Garden is
        // in the drawer list.
        MainActivity after = (MainActivity) tap(n.actions[0].actionIntent);
        assertEquals("111", answer(garden, bob));
        assertNull(notificationOf("Garden"));
        assertTrue(projects(after).contains("Garden"));

        // Decline on the second invitation records 2 in all three places and removes the last
        // system notification. The drawer rows then show a status word in place of the buttons.
        after = (MainActivity) tap(notificationOf("Attic").actions[1].actionIntent);
        assertEquals("222", answer(attic, bob));
        assertTrue(notifications().isEmpty());
        assertTrue(texts(drawerRow(after, "Garden")).contains("Accepted"));
        assertFalse(texts(drawerRow(after, "Garden")).contains("Decline"));
        assertTrue(texts(drawerRow(after, "Attic")).contains("Declined"));
        assertFalse(projects(after).contains("Attic"));
    }

    @Test
    public void declineInTheDrawerSetsTheShareRowAndLeavesTheProjectOut() throws Exception {
        String ann = newMail(), bob = newMail();
        String pid = sharedProject(ann, bob, "Garden");
        MainActivity main = startMain(bob);
        runSyncJob(() -> count("tbl_comments") > 0);

        // btn_discard is the decline button on the drawer row.
        drawerRow(main, "Garden").findViewById(R.id.btn_discard).performClick();

        assertEquals("222", answer(pid, bob));
        String row = texts(drawerRow(main, "Garden"));
        assertTrue(row, row.contains("Declined"));
        assertFalse(row, row.contains("Accept"));
        // A declined project stays out of the drawer's project list, which is therefore empty.
        assertEquals(0, ((ListView) header(main).findViewById(R.id.list_projects)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- 5. backup and restore

    @Test
    public void restoreEmptiesTheLocalTablesAndFillsThemFromTheServer() throws Exception {
        String ann = newMail();
        String pid = project(ann, "Garden");
        // Besides the project set, the server gets a daily note, a contact note and a monthly
        // special reminder for the same user, each with id owner + "1".
        post(MySql_Database_Handler.ADD_DAILY_NOTE, "note_id", ann + "1", "user_id", ann, "note", "Water the roses");
        post(MySql_Database_Handler.ADD_CONTACT_NOTE, "contact_mob_no", "5550123", "note", "Call the plumber",
                "reminder_date", "2030-01-15", "reminder_time", "10:00", "note_id", ann + "1", "user_id", ann);
        post(MySql_Database_Handler.ADD_SPECIAL_REMAINDER, "reminder_id", ann + "1", "user_id", ann,
                "reminder_type", "Monthly", "reminder_text", "Pay the rent", "start_from", "15");
        // A local project named Old that the server lacks; the restore is expected to remove it.
        new Sqlite_Database_Handler(app()).insert_Project("P", ann, "Old", "dot_lime", "2024-01-01", "10:00", "0", "0", "0", "0");
        MainActivity main = startMain(ann);

        // The backup menu item starts the backup screen, which asks the server how much data it
        // holds.
        shadowOf(main).clickMenuItem(R.id.action_backup);
        Activity screen = LaunchApp.start(shadowOf(main).getNextStartedActivity());
        assertTrue(screen instanceof backup);
        TextView found = (TextView) screen.findViewById(R.id.txt_backup_data);
        // The count arrives asynchronously, and the label starting with Total marks its arrival.
        TestServer.waitUntil(() -> found.getText().toString().startsWith("Total"));
        // project, share row, task, idea and their share rows, comment, daily note, contact note, special reminder
        assertEquals("Total 10 data found. Click on button to backup data.", found.getText().toString());

        screen.findViewById(R.id.btn_backup).performClick();
        // The restore ends by starting an activity, which the wait detects through the
        // application's shadow.
        TestServer.waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BACKUP DONE", ShadowToast.getTextOfLatestToast());
        assertFalse(backup.progressDialog.isShowing());
        assertEquals(0, count("tbl_project WHERE project_name='Old'"));
        assertEquals("Dig beds", one("SELECT task FROM tbl_task WHERE task_id=? AND project_id=?", ann + "1", pid));
        assertEquals("Build a pond", one("SELECT idea FROM tbl_idea WHERE idea_id=?", ann + "1"));
        assertEquals("Before May", one("SELECT comment FROM tbl_comments WHERE comment_id=?", ann + "1"));
        assertEquals("Water the roses", one("SELECT note FROM tbl_daily_life_notes WHERE note_id=?", ann + "1"));
        assertEquals("Call the plumber", one("SELECT note FROM tbl_note_base_on_contact_mob WHERE note_id=?", ann + "1"));
        assertEquals(1, count("tbl_note_base_on_contact_mob"));
        assertEquals("Pay the rent", one("SELECT reminder_text FROM tbl_special_reminder WHERE reminder_id=?", ann + "1"));
        assertEquals("2", one("SELECT tbl_project_count FROM tbl_counter"));

        // The MainActivity started by the restore lists the restored project and not the local one
        // it replaced.
        MainActivity back = (MainActivity) LaunchApp.start(next);
        String drawer = projects(back);
        assertTrue(drawer, drawer.contains("Garden"));
        assertFalse(drawer, drawer.contains("Old"));

        // back leaves the backup screen
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /** Puts in MainActivity.client a client that goes through a proxy on this local port; returns the real one. */
    static AsyncHttpClient viaProxy(int port) {
        // MainActivity.client is static, so the swap affects all code that reads it until the
        // caller puts the returned client back.
        AsyncHttpClient real = MainActivity.client;
        MainActivity.client = new AsyncHttpClient();
        MainActivity.client.setProxy("127.0.0.1", port);
        // With zero retries a refused or failed request fails at once, so waits on the dialogs end
        // quickly.
        MainActivity.client.setMaxRetriesAndTimeout(0, 1000);
        return real;
    }

    /** The backup screen opened from the menu. */
    static backup openBackup(MainActivity main) throws Exception {
        shadowOf(main).clickMenuItem(R.id.action_backup);
        return (backup) LaunchApp.start(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withNoServerTheBackupScreenClosesItsDialogs() throws Exception {
        MainActivity main = startMain(newMail());
        int closed;
        // Binding port 0 picks a free loopback port. Closing the socket at the end of the try
        // leaves nothing listening there, so the proxy connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = s.getLocalPort();
        }
        AsyncHttpClient real = viaProxy(closed);
        try {
            backup screen = openBackup(main);
            // Opening the screen shows a Check Backup... progress dialog straight away; it must
            // close even when the check fails.
            ProgressDialog check = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Check Backup...", shadowOf(check).getMessage().toString());
            TestServer.waitUntil(() -> !check.isShowing());
            assertFalse(check.isShowing());

            screen.findViewById(R.id.btn_backup).performClick();
            // progressDialog is a static field read from the backup class. Pressing backup with no
            // server must still dismiss it.
            TestServer.waitUntil(() -> !backup.progressDialog.isShowing());
            assertFalse(backup.progressDialog.isShowing());
        } finally {
            MainActivity.client = real;
        }
    }

    /** A local server that answers every request with this body; the caller stops it. */
    static HttpServer replying(String body) throws Exception {
        // Port 0 lets the system choose a free loopback port, and a backlog of 0 takes the
        // default.
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.createContext("/", x -> {
            byte[] b = body.getBytes();
            // The byte count, not the character count, is sent as the length, matching what is
            // written next.
            x.sendResponseHeaders(200, b.length);
            x.getResponseBody().write(b);
            // Closing the exchange completes the response for the client.
            x.close();
        });
        s.start();
        return s;
    }

    @Test
    public void aMalformedBackupReplyClosesTheDialogsAndKeepsTheLocalRows() throws Exception {
        String ann = newMail();
        new Sqlite_Database_Handler(app()).insert_Project("P", ann, "Old", "dot_lime", "2024-01-01", "10:00", "0", "0", "0", "0");
        MainActivity main = startMain(ann);
        // Every request gets the reply not json, so both the check and the backup must cope with a
        // body that does not parse.
        HttpServer bad = replying("not json");
        AsyncHttpClient real = viaProxy(bad.getAddress().getPort());
        try {
            backup screen = openBackup(main);
            ProgressDialog check = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Check Backup...", shadowOf(check).getMessage().toString());
            TestServer.waitUntil(() -> !check.isShowing());
            assertFalse(check.isShowing());
            String found = ((TextView) screen.findViewById(R.id.txt_backup_data)).getText().toString();
            // An unparsable check reply must leave the label without a Total count.
            assertFalse(found, found.startsWith("Total"));

            screen.findViewById(R.id.btn_backup).performClick();
            TestServer.waitUntil(() -> !backup.progressDialog.isShowing());
            // The local project is still there, so a reply that does not parse must not empty the
            // local tables.
            assertEquals(1, count("tbl_project WHERE project_name='Old'"));
            assertFalse(backup.progressDialog.isShowing());
        } finally {
            MainActivity.client = real;
            bad.stop(0);
        }
    }

    // ---------------------------------------------------------------- 6. push

    @Test
    public void aPushMessagePostsANotificationWhoseTapOpensSplashScreen() throws Exception {
        startMain(newMail());
        // The messages extra holds JSON whose body and title become the notification's big text
        // and big title.
        Intent message = new Intent(app(), GCMIntentService.class)
                .putExtra("messages", "{\"body\":\"Team meeting at 10\",\"title\":\"TodoCute\"}");

        // handleIntent runs the service's work on this thread, so the notification is posted
        // before the next line.
        Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();

        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals("Team meeting at 10", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("TodoCute", n.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        // Tapping the content intent goes through SplashScreen to MainActivity and cancels the
        // notification.
        assertTrue(tap(n.contentIntent) instanceof MainActivity);
        assertTrue(notifications().isEmpty());

        // Of two messages, a tap on the first clears the first and leaves the second.
        Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
        // The first notification is captured before the second push is posted, so it is the one
        // tapped.
        Notification first = notifications().get(0);
        // The same intent object is reused, with only its messages extra replaced for the second
        // push.
        message.putExtra("messages", "{\"body\":\"Lunch at 12\",\"title\":\"TodoCute\"}");
        Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
        tap(first.contentIntent);
        // The two pushes are posted side by side, and the tap cancels only the first.
        assertEquals(1, notifications().size());
        assertEquals("Lunch at 12", notifications().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    // ---------------------------------------------------------------- 7. boot

    @Test
    public void bootCompletedShowsTheStartUpToast() throws Exception {
        startMain(newMail());
        // setPackage keeps the broadcast to this app's receivers, and idling the main looper lets
        // the receiver run and show its toast before the check.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("ACTIVITY START UP", ShadowToast.getTextOfLatestToast());
    }
}
