/*
 * Drives the app's project screens end to end under Robolectric. Each test stores a login and
 * sometimes seeds rows in the local SQLite database, then starts at SplashScreen. It follows each
 * started activity by hand, acts on views and checks tbl_project, tbl_shared_project and
 * tbl_colab_display directly. Started screens are only recorded, so every step must consume the
 * intent with follow before the next screen exists, and the main looper is idled wherever the app
 * posts work. The tests also read static permission fields on Tab_Main_Project, which hold values
 * for the project opened last.
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import JalveTix.Home_Next7Day;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Projects and their collaborators, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    /**
     * Counter shared by all tests in the class; mail() bumps it so two addresses made in the same
     * nanosecond still differ.
     */
    private static int n;

    private static String mail(String who) {
        // The prefix, the counter and System.nanoTime() together make each address distinct, so a
        // row left by another test never matches a lookup by e-mail; the third call with "x" gives
        // "x3x" followed by the time and "@proj.com".
        return who + (++n) + "x" + System.nanoTime() + "@proj.com";
    }

    // ---------- helpers ----------

    /** SplashScreen with a stored login, followed to MainActivity. */
    private static MainActivity startApp(String me) throws Exception {
        // The login is stored before the splash is built so the splash can see it when it chooses
        // the next screen.
        LaunchApp.storeLogin(me);
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Returns the intent the splash started within the limit 5000, or null; null fails the
        // assertion below instead of a cast further on.
        Intent next = LaunchApp.nextStarted(splash, 5000);
        assertNotNull("SplashScreen started nothing", next);
        // The cast throws ClassCastException if the splash led to any screen other than
        // MainActivity.
        return (MainActivity) LaunchApp.start(next);
    }

    private static Activity follow(Activity a) throws Exception {
        // Robolectric records started intents instead of running them, and getNextStartedActivity
        // removes the one it returns, so calling follow twice on the same activity yields two
        // different started screens, as the add and edit tests do.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started from " + a.getClass().getSimpleName(), i);
        return LaunchApp.start(i);
    }

    private static View header(MainActivity main) {
        // Header 0 holds the drawer's project list and the rows such as rel_add_pro and
        // rel_next_7_day that the tests click.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** The project names the drawer lists. */
    private static String drawerProjects(MainActivity main) {
        ListView list = (ListView) header(main).findViewById(R.id.list_projects);
        StringBuilder sb = new StringBuilder();
        // Each row is inflated fresh with getView(i, null, list), so the list need not be laid
        // out; the result keeps adapter order, e.g. three projects give "[Roof][Attic][Empty]",
        // and an empty list gives "".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sb.append('[').append(((TextView) row.findViewById(R.id.txt_project_name)).getText()).append(']');
        }
        return sb.toString();
    }

    private static Tab_Main_Project openFromDrawer(MainActivity main, String name) throws Exception {
        ListView list = (ListView) header(main).findViewById(R.id.list_projects);
        // Scans in adapter order and clicks the first row whose name matches exactly, so with
        // duplicate names the earliest opens.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.txt_project_name)).getText().toString())) {
                // performItemClick runs the list's item listener with position i, also passed as
                // the id; that listener starts Tab_Main_Project, which follow then opens.
                list.performItemClick(row, i, i);
                return (Tab_Main_Project) follow(main);
            }
        }
        // The failure message lists what the drawer did hold, so a misspelt or missing project
        // shows at once.
        throw new AssertionError(name + " not in the drawer: " + drawerProjects(main));
    }

    private static SQLiteDatabase db() {
        // Each call builds a new Sqlite_Database_Handler on the test application's context, the
        // same context the app's screens run in.
        return new Sqlite_Database_Handler(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** The first row of a query as text, or null. */
    private static String[] row(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        try {
            // No row gives null instead of an array, so callers assert non-null before indexing;
            // seedProject indexes directly and would throw NullPointerException if the insert left
            // no row.
            if (!c.moveToFirst()) return null;
            String[] r = new String[c.getColumnCount()];
            // Every column is read with getString, so numeric flags are compared as text such as
            // "1" or "0".
            for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
            return r;
        } finally {
            // Closed in finally so an exception while reading never leaves the cursor open; the
            // database itself stays open.
            c.close();
        }
    }

    private static int count(String sql, String... args) {
        Cursor c = db().rawQuery(sql, args);
        try {
            // getCount is the number of result rows, so "SELECT * FROM t" counts the table's rows.
            return c.getCount();
        } finally {
            c.close();
        }
    }

    /** An own project as Add_Edit_Project saves it; returns its id. */
    private static String seedProject(String me, String name) {
        new Sqlite_Database_Handler(RuntimeEnvironment.getApplication())
                .insert_Project(me, me, name, "Aqua", "2024-01-01", "10:00", "0", "0", "0", "0");
        // The insert does not hand back the id, so it is read back by name; names seeded within
        // one test must therefore differ.
        return row("SELECT project_id FROM tbl_project WHERE project_name = ?", name)[0];
    }

    /**
     * Column order fixes the indexes the tests read: 0 perm_share, 1 perm_write, 2 perm_delete, 3
     * user_accept_or_not, 4 deleted, 5 mysql_insert, 6 edit_permission, 7
     * mysql_delete_shared_project, 8 requester_id; the parameters are the project id and the
     * collaborator's e-mail.
     */
    private static final String SHARE_COLS = "SELECT perm_share, perm_write, perm_delete, user_accept_or_not, deleted, mysql_insert,"
            + " edit_permission, mysql_delete_shared_project, requester_id FROM tbl_shared_project WHERE project_id = ? AND accepter_id = ?";

    private static RecyclerView laidOut(RecyclerView rv) {
        // RecyclerView creates and binds view holders only during layout, so measuring and laying
        // it out at an exact 1080 by 2400 px makes the rows findable; rows below that height would
        // stay unbound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2400);
        return rv;
    }

    /** The collaborator row showing this e-mail, or null. */
    private static View colabRow(RecyclerView rv, String email) {
        // Laid out first so holders exist for the current adapter contents, including rows just
        // added or removed.
        laidOut(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition gives null for a position without a bound holder,
            // which would throw NullPointerException here, so every row must fit in the laid-out
            // area.
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            if (email.equals(((TextView) v.findViewById(R.id.txt_colab_email)).getText().toString())) return v;
        }
        // Null means no row shows the e-mail, which the swipe tests use to show that a
        // collaborator left the list.
        return null;
    }

    /** A right swipe on the row, through the ItemTouchHelper callback the screen attached. */
    private static void swipeRight(RecyclerView rv, String email) throws Exception {
        ItemTouchHelper helper = null;
        // ItemTouchHelper.attachToRecyclerView registers the helper as an item decoration, so
        // scanning the decorations finds it; with several helpers the last one wins.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        }
        assertNotNull("no swipe attached", helper);
        // The callback sits in ItemTouchHelper's private field mCallback and is read by
        // reflection.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ItemTouchHelper.Callback cb = (ItemTouchHelper.Callback) f.get(helper);
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(colabRow(rv, email));
        // Movement flags hold one byte per action state and swipe is state 1, so shifting right by
        // 8 and masking with 0xff leaves the swipe directions (>> binds tighter than &); a
        // right-only swipe with no drag gives flags 2056, 2056 >> 8 = 8, 8 & 0xff = 8 = RIGHT.
        int swipeFlags = cb.getMovementFlags(rv, holder) >> 8 & 0xff;
        // Equality with RIGHT alone also fails if the callback allows a left swipe or no swipe.
        assertEquals(ItemTouchHelper.RIGHT, swipeFlags);
        // onSwiped is called directly, skipping the gesture and its animation but running the
        // screen's own handling for this holder.
        cb.onSwiped(holder, ItemTouchHelper.RIGHT);
        // Laid out again so the list shows what onSwiped changed before the caller looks for rows.
        laidOut(rv);
    }

    /** Types an e-mail into the "Add Colaborater" dialog of Add_Colaboratoer or Share_Project. */
    private static void addByEmail(Activity screen, String email) {
        // btn_add_from_custom opens a framework android.app.AlertDialog, not the support one,
        // hence the cast below.
        screen.findViewById(R.id.btn_add_from_custom).performClick();
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the latest dialog is the add-collaborator dialog and not one
        // left from an earlier step.
        assertEquals("Add Colaborater", shadowOf(d).getTitle().toString());
        ((TextView) d.findViewById(R.id.edt_project_name)).setText(email);
        // The positive button submits the typed e-mail; idling the main looper then runs whatever
        // the screen posted before the caller inspects it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickColour(Add_Edit_Project screen, String colour) {
        Spinner spin = (Spinner) screen.findViewById(R.id.spin_lable_edit_project);
        for (int i = 0; i < spin.getAdapter().getCount(); i++) {
            // Selects each index whose item equals the colour, so the last match ends selected; a
            // colour missing from the adapter leaves the selection as it was and the assertion
            // below fails.
            if (colour.equals(spin.getAdapter().getItem(i))) spin.setSelection(i);
        }
        // Spinner selection is delivered through the main looper, so it is idled before the
        // selected view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The shown row's text_main_seen must read the colour, which checks what the user sees and
        // not only the index.
        assertEquals(colour, ((TextView) spin.getSelectedView().findViewById(R.id.text_main_seen)).getText().toString());
    }

    private static String snackbarText(Activity a) {
        // Idling first lets a Snackbar queued by a menu click reach the window.
        shadowOf(Looper.getMainLooper()).idle();
        View v = a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        // Null when no Snackbar text view is on screen.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static void assertTabs(Tab_Main_Project tab, String name) {
        assertEquals(name, tab.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.today_tabs);
        // Every opened project shows exactly three tabs, in the order TASK, IDEA, INQUIRY.
        assertEquals(3, tabs.getTabCount());
        assertEquals("TASK", tabs.getTabAt(0).getText());
        assertEquals("IDEA", tabs.getTabAt(1).getText());
        assertEquals("INQUIRY", tabs.getTabAt(2).getText());
    }

    // ---------- jobs ----------

    /** A new project with a colour and a collaborator staged on Add_Colaboratoer. */
    @Test
    public void addProjectWithColourAndCollaborator() throws Exception {
        // Fresh addresses for the owner and the collaborator keep this test's rows apart from
        // those of other tests.
        String me = mail("ann"), bob = mail("bob");
        MainActivity main = startApp(me);
        // rel_add_pro in the drawer header starts Add_Edit_Project in add mode, which its title
        // confirms.
        header(main).findViewById(R.id.rel_add_pro).performClick();
        Add_Edit_Project add = (Add_Edit_Project) follow(main);
        assertEquals("Add New Project", add.getSupportActionBar().getTitle());

        ((TextView) add.findViewById(R.id.edt_pro_name_edit_project)).setText("Garden");
        pickColour(add, "Lime");
        TextView colabs = (TextView) add.findViewById(R.id.edt_cllaborators_project);
        // The label counts staged collaborators and starts at zero.
        assertEquals("0 : Collaborators", colabs.getText().toString());

        colabs.performClick();
        Add_Colaboratoer stage = (Add_Colaboratoer) follow(add);
        // The e-mail is only staged on Add_Colaboratoer here; tbl_shared_project is checked after
        // the project is saved.
        addByEmail(stage, bob);
        RecyclerView rv = (RecyclerView) stage.findViewById(R.id.my_recycler_view_colborater);
        View bobRow = colabRow(rv, bob);
        assertNotNull("staged collaborator not listed", bobRow);
        ((View) bobRow.findViewById(R.id.chk_perm_share_colab)).performClick();
        // fab_add_cola closes the staging screen, and the count label on Add_Edit_Project moves to
        // one.
        stage.findViewById(R.id.fab_add_cola).performClick();
        assertTrue(stage.isFinishing());
        assertEquals("1 : Collaborators", colabs.getText().toString());

        // action_send_signup is the save action of Add_Edit_Project.
        shadowOf(add).clickMenuItem(R.id.action_send_signup);

        String[] p = row("SELECT project_id, user_id, img_lable, deleted, mysql_insert, mysql_update, mysql_delete FROM tbl_project WHERE project_name = 'Garden'");
        assertNotNull("project not saved", p);
        // The new project's id begins with the owner's e-mail, and user_id holds that e-mail.
        assertTrue(p[0].startsWith(me));
        assertEquals(me, p[1]);
        assertEquals("Lime", p[2]);
        // deleted, mysql_insert, mysql_update and mysql_delete all start at 0 for a new project.
        assertEquals("0 0 0 0", p[3] + " " + p[4] + " " + p[5] + " " + p[6]);
        // the owner's row: all permissions, accepted, already counted as inserted
        String[] owner = row(SHARE_COLS, p[0], me);
        // Reads indexes 0, 1, 2, 3 and 5 of SHARE_COLS: share, write, delete, accepted and
        // mysql_insert.
        assertEquals("1 1 1 1 1", owner[0] + " " + owner[1] + " " + owner[2] + " " + owner[3] + " " + owner[5]);
        // bob's row: share ticked, write by default, waiting for his answer and for the upload
        String[] b = row(SHARE_COLS, p[0], bob);
        assertNotNull("collaborator not saved", b);
        // Indexes 0 to 5 are share, write, delete, accepted, deleted and mysql_insert; only share
        // was ticked, yet write is 1 as well, and index 8 names the owner as requester.
        assertEquals("1 1 0 0 0 0", b[0] + " " + b[1] + " " + b[2] + " " + b[3] + " " + b[4] + " " + b[5]);
        assertEquals(me, b[8]);
        // Saving leaves the staging table tbl_colab_display empty.
        assertEquals(0, count("SELECT * FROM tbl_colab_display"));

        // MainActivity starts first, then the new project's tabs on top (the latest comes first here)
        Tab_Main_Project tab = (Tab_Main_Project) follow(add);
        // The saved id reaches Tab_Main_Project as the PRO_ID extra.
        assertEquals(p[0], tab.getIntent().getStringExtra("PRO_ID"));
        assertTabs(tab, "Garden");
        // CHK_PERM_WRITE is a static field that reads 1 for the owner once the tab has opened.
        assertEquals(1, Tab_Main_Project.CHK_PERM_WRITE);
        // The second follow on add yields the MainActivity intent, whose drawer lists only the new
        // project.
        assertEquals("[Garden]", drawerProjects((MainActivity) follow(add)));
    }

    /** A project opens from the drawer, and from Next 7 days when it has an item due this week. */
    @Test
    public void openProjectFromDrawerAndNext7Days() throws Exception {
        String me = mail("cat");
        // The first project gets a task due in three days; the second gets only a completed idea
        // due then and a task due later; the third gets nothing.
        String soon = seedProject(me, "Roof");
        String later = seedProject(me, "Attic");
        seedProject(me, "Empty");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar d = Calendar.getInstance();
        // Due dates are relative to today, so each item stays inside or outside the seven-day
        // window whatever day the test runs.
        d.add(Calendar.DATE, 3);
        Sqlite_Database_Handler h = new Sqlite_Database_Handler(RuntimeEnvironment.getApplication());
        h.insertTask(me, "null", me, soon, "Fix tiles", "0", df.format(d.getTime()), "10:00 AM");
        // a done idea due this week does not list a project whose open items are due later
        h.Insert_Idea(me, me, later, "Old plan", "0", df.format(d.getTime()), "10:00 AM");
        // The idea is marked done by its id, looked up by its text, with "1" as the done state.
        h.Complate_Or_Not_idea(row("SELECT idea_id FROM tbl_idea WHERE idea = ?", "Old plan")[0], "1");
        // Adds 20 more days, so this task is due 23 days out, beyond the window.
        d.add(Calendar.DATE, 20);
        h.insertTask(me, "null", me, later, "Sort boxes", "0", df.format(d.getTime()), "10:00 AM");

        MainActivity main = startApp(me);
        // The drawer lists the seeded projects in the order they were inserted.
        assertEquals("[Roof][Attic][Empty]", drawerProjects(main));
        Tab_Main_Project tab = openFromDrawer(main, "Attic");
        // Opening sets the static Tab_Main_Project.PROJECT_ID to the chosen project's id.
        assertEquals(later, Tab_Main_Project.PROJECT_ID);
        assertTabs(tab, "Attic");
        // back with nothing selected leaves the project for the main screen
        tab.onBackPressed();
        assertTrue(tab.isFinishing());
        // Back starts MainActivity as a new intent instead of only finishing.
        assertEquals(MainActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // A new app start gives a MainActivity with no started intents pending for the Next 7 days
        // part.
        main = startApp(me);
        header(main).findViewById(R.id.rel_next_7_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Next 7 days fragment is found by its tag "MyTag".
        Fragment next7 = main.getSupportFragmentManager().findFragmentByTag("MyTag");
        assertTrue(next7 instanceof Home_Next7Day);
        assertEquals("Next 7 Day", main.getSupportActionBar().getTitle());
        ListView list = (ListView) next7.getView().findViewById(R.id.list_today_data);
        // Of the three projects only the first qualifies: the second's only item this week is
        // done, and the third has no items.
        assertEquals("only the project with an item due this week", 1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Roof", ((TextView) row.findViewById(R.id.txt_project_name)).getText().toString());
        // Clicking the row opens the project the same way the drawer does.
        list.performItemClick(row, 0, 0);
        tab = (Tab_Main_Project) follow(main);
        assertEquals(soon, Tab_Main_Project.PROJECT_ID);
        assertTabs(tab, "Roof");
    }

    /** Rename and recolour a project from its tab's menu; it opens again on its colour. */
    @Test
    public void editProject() throws Exception {
        String me = mail("dan");
        String id = seedProject(me, "Kitchen");
        // Opened from the drawer so the tab's edit menu acts on this project.
        Tab_Main_Project tab = openFromDrawer(startApp(me), "Kitchen");

        // edit_project opens Add_Edit_Project in edit mode, titled and filled with the current
        // name.
        shadowOf(tab).clickMenuItem(R.id.edit_project);
        Add_Edit_Project edit = (Add_Edit_Project) follow(tab);
        assertEquals("Kitchen", edit.getSupportActionBar().getTitle());
        TextView name = (TextView) edit.findViewById(R.id.edt_pro_name_edit_project);
        assertEquals("Kitchen", name.getText().toString());
        name.setText("Kitchen 2");
        pickColour(edit, "Coral");
        shadowOf(edit).clickMenuItem(R.id.action_send_signup);

        String[] p = row("SELECT project_name, img_lable, mysql_update, deleted FROM tbl_project WHERE project_id = ?", id);
        // Name and colour are changed, mysql_update is set to 1 and deleted stays 0: the row is
        // updated in place.
        assertEquals("Kitchen 2 Coral 1 0", p[0] + " " + p[1] + " " + p[2] + " " + p[3]);
        // Still one project, so saving an edit inserts no second row.
        assertEquals(1, count("SELECT * FROM tbl_project"));
        // The first follow gives the reopened tab; the second gives MainActivity with the renamed
        // drawer entry.
        Tab_Main_Project again = (Tab_Main_Project) follow(edit);
        assertEquals(id, again.getIntent().getStringExtra("PRO_ID"));
        assertTabs(again, "Kitchen 2");
        assertEquals("[Kitchen 2]", drawerProjects((MainActivity) follow(edit)));

        // editing again opens on the stored colour, so a plain rename keeps it
        shadowOf(again).clickMenuItem(R.id.edit_project);
        edit = (Add_Edit_Project) follow(again);
        // Idled so the spinner's preselection runs before getSelectedItem is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Coral", ((Spinner) edit.findViewById(R.id.spin_lable_edit_project)).getSelectedItem());
        ((TextView) edit.findViewById(R.id.edt_pro_name_edit_project)).setText("Kitchen 3");
        shadowOf(edit).clickMenuItem(R.id.action_send_signup);
        // Only the name changed, and tbl_project still holds Coral.
        assertEquals("Coral", row("SELECT img_lable FROM tbl_project WHERE project_name = ?", "Kitchen 3")[0]);
    }

    /** Delete a project from its tab's menu after confirming. */
    @Test
    public void deleteProject() throws Exception {
        String me = mail("eve");
        String id = seedProject(me, "Shed");
        // A second project lets the drawer show that the others remain after the delete.
        seedProject(me, "Pond");
        Tab_Main_Project tab = openFromDrawer(startApp(me), "Shed");

        shadowOf(tab).clickMenuItem(R.id.deletel_project);
        // This confirm dialog is the support-library AlertDialog, fetched through ShadowDialog.
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the work the confirm posts runs before the database is read.
        shadowOf(Looper.getMainLooper()).idle();

        // marked deleted and left for the delete upload (deleted 1, mysql_delete 0)
        String[] p = row("SELECT deleted, mysql_delete FROM tbl_project WHERE project_id = ?", id);
        assertEquals("1 0", p[0] + " " + p[1]);
        // The project leaves the drawer even though its row stays in tbl_project.
        assertEquals("[Pond]", drawerProjects((MainActivity) follow(tab)));
    }

    /** Collaborators of a saved project on Share_Project: add, permissions, remove by swipe, save. */
    @Test
    public void shareProjectCollaborators() throws Exception {
        String me = mail("fay"), gus = mail("gus"), hal = mail("hal");
        String id = seedProject(me, "Barn");
        // Seeds a share row for an existing collaborator before the screen opens.
        new Sqlite_Database_Handler(RuntimeEnvironment.getApplication())
                .insert_Share_project(id, me, gus, "1", "0", "1", "0", "1", "0", "0", "0", "0");
        Tab_Main_Project tab = openFromDrawer(startApp(me), "Barn");

        shadowOf(tab).clickMenuItem(R.id.share_settings);
        Share_Project share = (Share_Project) follow(tab);
        RecyclerView rv = (RecyclerView) share.findViewById(R.id.my_recycler_view_colborater);
        assertEquals("only gus: the owner's own row is not listed", 1, rv.getAdapter().getItemCount());

        // gus may now delete but no longer write
        View gusRow = colabRow(rv, gus);
        // Each checkbox click writes straight to tbl_shared_project with no save step: write
        // toggles to 0 and delete to 1.
        gusRow.findViewById(R.id.chk_perm_write_colab).performClick();
        gusRow.findViewById(R.id.chk_perm_delete_colab).performClick();
        String[] g = row(SHARE_COLS, id, gus);
        // Index 6, edit_permission, also reads 1 after these clicks.
        assertEquals("0 1 1", g[1] + " " + g[2] + " " + g[6]);

        // An added address is listed at once, making two rows.
        addByEmail(share, hal);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Only delete is ticked for the new collaborator.
        colabRow(rv, hal).findViewById(R.id.chk_perm_delete_colab).performClick();

        // Swiping a saved collaborator keeps the row but sets deleted and
        // mysql_delete_shared_project, and drops it from the list.
        swipeRight(rv, gus);
        g = row(SHARE_COLS, id, gus);
        assertEquals("deleted and flagged for the upload", "1 1", g[4] + " " + g[7]);
        assertNull(colabRow(rv, gus));
        assertEquals(1, rv.getAdapter().getItemCount());

        // The fab saves the newly added collaborator and closes the screen.
        share.findViewById(R.id.fab_add_cola).performClick();
        assertTrue(share.isFinishing());
        String[] h = row(SHARE_COLS, id, hal);
        assertNotNull("new collaborator not saved", h);
        // The new collaborator has share 0, write 1, delete 1 as ticked, is not yet accepted, not
        // deleted and not yet uploaded.
        assertEquals("0 1 1 0 0 0", h[0] + " " + h[1] + " " + h[2] + " " + h[3] + " " + h[4] + " " + h[5]);
        assertEquals(0, count("SELECT * FROM tbl_colab_display"));
    }

    // ---------- rules the jobs rest on ----------

    /** Add error paths: an empty name saves nothing; Back on either screen drops the staged collaborators. */
    @Test
    public void emptyNameSavesNothingAndBackDropsStagedCollaborators() throws Exception {
        String me = mail("ida");
        MainActivity main = startApp(me);
        header(main).findViewById(R.id.rel_add_pro).performClick();
        Add_Edit_Project add = (Add_Edit_Project) follow(main);

        add.findViewById(R.id.edt_cllaborators_project).performClick();
        Add_Colaboratoer stage = (Add_Colaboratoer) follow(add);
        addByEmail(stage, mail("jo"));
        stage.findViewById(R.id.fab_add_cola).performClick();
        // After the fab the staged e-mail sits in tbl_colab_display, the table the later checks
        // watch.
        assertEquals(1, count("SELECT * FROM tbl_colab_display"));

        // Saving with an empty name only sets an error on the name field: no project row and no
        // started screen.
        shadowOf(add).clickMenuItem(R.id.action_send_signup);
        TextView name = (TextView) add.findViewById(R.id.edt_pro_name_edit_project);
        assertEquals("Please Enter Project Name", String.valueOf(name.getError()));
        assertEquals(0, count("SELECT * FROM tbl_project"));
        assertNull(shadowOf(add).getNextStartedActivity());

        // Back on Add_Edit_Project finishes it and empties the staging table.
        add.onBackPressed();
        assertTrue(add.isFinishing());
        assertEquals(0, count("SELECT * FROM tbl_colab_display"));

        header(main).findViewById(R.id.rel_add_pro).performClick();
        add = (Add_Edit_Project) follow(main);
        add.findViewById(R.id.edt_cllaborators_project).performClick();
        stage = (Add_Colaboratoer) follow(add);
        addByEmail(stage, mail("kim"));
        // Back on Add_Colaboratoer also empties the staging table, with no fab click before it.
        stage.onBackPressed();
        assertEquals(0, count("SELECT * FROM tbl_colab_display"));
    }

    /** A collaborator's menu refuses what the owner did not allow, with a snackbar. */
    @Test
    public void projectMenuFollowsPermissions() throws Exception {
        String owner = mail("lee"), me = mail("max");
        // A project owned by someone else, inserted with an explicit id that starts with "P"
        // through the insert without counter.
        String id = "P" + System.nanoTime();
        Sqlite_Database_Handler h = new Sqlite_Database_Handler(RuntimeEnvironment.getApplication());
        h.insert_Project_withoiut_incr(id, owner, "Loft", "Slate", "2024-01-01", "10:00", "0", "1", "0", "0");
        h.insert_Share_project(id, owner, owner, "1", "1", "1", "1", "1", "0", "1", "1", "1");
        // This user's own share row; once the tab opens, the three static permission fields below
        // all read 0.
        h.insert_Share_project(id, owner, me, "1", "0", "0", "0", "1", "0", "0", "0", "0");

        Tab_Main_Project tab = openFromDrawer(startApp(me), "Loft");
        assertTabs(tab, "Loft");
        assertEquals("0 0 0", Tab_Main_Project.CHK_PERM_SHARE + " " + Tab_Main_Project.CHK_PERM_WRITE + " " + Tab_Main_Project.CHK_PERM_DELETE);

        shadowOf(tab).clickMenuItem(R.id.edit_project);
        // Each refused item shows its own Snackbar text and starts nothing.
        assertEquals("You Have Not Permission To Edit Project", snackbarText(tab));
        shadowOf(tab).clickMenuItem(R.id.deletel_project);
        assertEquals("You Have Not Permission To Delete Project", snackbarText(tab));
        shadowOf(tab).clickMenuItem(R.id.share_settings);
        assertEquals("You Have Not Permission To Share Project", snackbarText(tab));
        assertNull(shadowOf(tab).getNextStartedActivity());
        // The refused delete left deleted at 0.
        assertEquals("0", row("SELECT deleted FROM tbl_project WHERE project_id = ?", id)[0]);
    }

    /**
     * Collaborators on someone else's project that I may share: the owner's row (requester = accepter)
     * shows locked and survives a swipe; on Add_Colaboratoer (editing) a staged row goes at once
     * and a saved collaborator is flagged for the removal upload, as on Share_Project.
     */
    @Test
    public void collaboratorSwipeRules() throws Exception {
        String owner = mail("ned"), me = mail("ola"), pia = mail("pia");
        String id = "P" + System.nanoTime();
        Sqlite_Database_Handler h = new Sqlite_Database_Handler(RuntimeEnvironment.getApplication());
        h.insert_Project_withoiut_incr(id, owner, "Yard", "Peach", "2024-01-01", "10:00", "0", "1", "0", "0");
        h.insert_Share_project(id, owner, owner, "1", "1", "1", "1", "1", "0", "1", "1", "1");
        // The user's own share row; with it the share menu opens, as the steps below show.
        h.insert_Share_project(id, owner, me, "1", "1", "1", "0", "1", "0", "0", "0", "0");
        h.insert_Share_project(id, owner, pia, "1", "0", "1", "0", "1", "0", "0", "0", "0");
        MainActivity main = startApp(me);
        Tab_Main_Project tab = openFromDrawer(main, "Yard");

        shadowOf(tab).clickMenuItem(R.id.share_settings);
        Share_Project share = (Share_Project) follow(tab);
        RecyclerView rv = (RecyclerView) share.findViewById(R.id.my_recycler_view_colborater);
        View ownerRow = colabRow(rv, owner);
        // The owner's row is listed, but its write checkbox is disabled.
        assertFalse("owner's permissions are locked", ownerRow.findViewById(R.id.chk_perm_write_colab).isEnabled());
        swipeRight(rv, owner);
        // Index 4, deleted, stays 0 after the owner's row is swiped, and the row is still listed.
        assertEquals("0", row(SHARE_COLS, id, owner)[4]);
        assertNotNull(colabRow(rv, owner));
        share.onBackPressed();

        // After leaving Share_Project, the tab's edit menu leads to Add_Colaboratoer with the
        // saved collaborators.
        shadowOf(tab).clickMenuItem(R.id.edit_project);
        Add_Edit_Project edit = (Add_Edit_Project) follow(tab);
        edit.findViewById(R.id.edt_cllaborators_project).performClick();
        Add_Colaboratoer stage = (Add_Colaboratoer) follow(edit);
        String quin = mail("quin");
        addByEmail(stage, quin);
        rv = (RecyclerView) stage.findViewById(R.id.my_recycler_view_colborater);
        // Three rows: the owner, the other saved collaborator and the staged address; the user's
        // own row is not shown.
        assertEquals(3, rv.getAdapter().getItemCount());
        swipeRight(rv, quin);
        // Swiping the staged address only removes it from staging, leaving tbl_colab_display
        // empty.
        assertEquals(0, count("SELECT * FROM tbl_colab_display"));
        swipeRight(rv, pia);
        String[] p = row(SHARE_COLS, id, pia);
        // A saved collaborator swiped here gets the same flags as on Share_Project.
        assertEquals("deleted and flagged for the upload", "1 1", p[4] + " " + p[7]);
        // Only the owner's row remains.
        assertEquals(1, rv.getAdapter().getItemCount());
    }
}
