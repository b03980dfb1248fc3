/*
 * Drives the to-do app end to end under Robolectric. Each test stores a fresh login and writes a
 * project, a collaborator share, a label and items straight through the SQLite handler. It then
 * launches from the splash screen into MainActivity, opens a list as the drawer does, and works
 * the tab pages, row menus, swipe callbacks and dialogs. After every action it flushes the main
 * looper, then checks both the row texts on screen and the database columns the screens write. The
 * helpers share the user, project, label, handler and activity that login() and launch() set, so
 * login() must come before seed(), and launch() before open().
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_Idea;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Tasks, ideas and inquiries in the project, Today, Overdue and label lists: add, edit, complete
 * (and undo from Completed) and delete, each from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemListTest {

    /**
     * The order matters: index k is both the tab page number and the word used to build table,
     * column and view-id names, so k=1 gives tbl_idea, idea_id and menu_idea_edit.
     */
    private static final String[] KINDS = {"task", "idea", "inquiry"};
    /**
     * Each looping test runs once per entry; open() also accepts "COMPLETED", which is not in this
     * array and is only opened directly.
     */
    private static final String[] LISTS = {"PROJECT", "TODAY", "OVERDUE", "LABEL"};
    /**
     * Every login() pre-increments this counter, so the first login uses 11, and each login gets
     * its own account name, project name and label text.
     */
    private static int users = 10;

    /**
     * login() sets all three and every helper query reads them; the read-only test replaces
     * project after login() with a project the user does not own.
     */
    private String user, project, label;
    private Sqlite_Database_Handler db;
    /**
     * The activity launch() reaches; open("TODAY") returns it as the host, and the drawer header
     * is always read from it.
     */
    private MainActivity main;

    // ---- start and seed ----

    /** A login, a project with a collaborator, a label; launch() then goes SplashScreen to MainActivity. */
    private void login(String list) throws Exception {
        // The counter and the list name together make the account name differ from one login to
        // the next.
        user = "u" + (++users) + list.toLowerCase() + "@example.com";
        // Stores the login before launch(), which depends on it being in place when the splash
        // screen starts.
        LaunchApp.storeLogin(user);
        // The handler is built on the Robolectric application context, the same context the
        // launched activities run in.
        db = new Sqlite_Database_Handler(RuntimeEnvironment.getApplication());
        // counters at 9, as a login stores for an account with eight items of each kind: a seeded
        // item is the ninth, so the next is the tenth, whose id sorts before the ninth's as text
        db.Clear_Auotoincreament_Table();
        db.Insert_AtuoIncreament("9", "9", "9", "9", "9", "9", "9", "9");
        db.insert_Project(user, user, "Garden " + users, "dot_lime", "2024-01-01", "10:00", "0", "0", "0", "0");
        // The account is new, so this query finds the project just inserted, whose id the handler
        // generated.
        project = one("SELECT project_id FROM tbl_project WHERE user_id=?", user);
        // Adds a second account to the project; fill() expects it to be the only collaborator the
        // share dialog offers.
        db.insert_Share_project(project, user, "mate" + users + "@example.com", "1", "0", "0", "0", "1", "0", "0", "0", "0");
        db.insert_label("Work" + users, "#FF0000", "0", "0", "0", "0");
        // Because the label text carries the counter, this lookup and the label matches in open()
        // and fill() find only this login's label.
        label = one("SELECT label_id FROM tbl_label WHERE label_text=?", "Work" + users);
    }

    private void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        main = (MainActivity) LaunchApp.start(LaunchApp.nextStarted(splash, 5000));
    }

    /** An existing item of the kind, dated for the list, linked to the label. */
    private String seed(String kind, String text, String date) {
        // The three checks are independent, so a kind that is not in KINDS inserts nothing, and
        // the lookup at the next step then returns null.
        if (kind.equals("task")) db.insertTask(user, "null", user, project, text, "0", date, "9:00:00 AM");
        if (kind.equals("idea")) db.Insert_Idea(user, user, project, text, "0", date, "9:00:00 AM");
        if (kind.equals("inquiry")) db.Insert_Inquiry(user, user, project, text, "0", date, "9:00:00 AM");
        // Reads the id back by text and project, so the texts must be unique per kind within a
        // project; that is why tests use pairs such as "Menu task" and "Swipe task".
        String id = one("SELECT " + kind + "_id FROM tbl_" + kind + " WHERE " + kind + "=? AND project_id=?", text, project);
        // Links the item to the login's label with checked set to "1"; the edit test sets it back
        // to "0" in lists other than LABEL, so that the edit can tick it again.
        db.insert_label_task_idea_inquiry("tbl_label_" + kind, kind + "_id", id, label, "1");
        return id;
    }

    private static String day(int offset) {
        // Counts from the device's local calendar; DAY_OF_YEAR addition rolls over months and
        // years, so -1 on the first of a month gives the last day of the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        // yyyy-MM-dd is the form the reminder text view shows and the remainder_date column holds,
        // so the asserts compare this string directly.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String dateFor(String list) {
        // Only OVERDUE gets yesterday; PROJECT, TODAY and LABEL items are all dated today.
        return list.equals("OVERDUE") ? day(-1) : day(0);
    }

    // ---- the app's screens ----

    private View header() {
        // Header 0 of the drawer holds the project, label and "More" lists that open() clicks.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Opens the list as a user does from the drawer; returns the activity that shows its tabs. */
    private FragmentActivity open(String list) throws Exception {
        // The Today tabs live in MainActivity itself, so nothing is started or consumed.
        if (list.equals("TODAY")) return main;
        if (list.equals("PROJECT")) {
            ListView projects = (ListView) header().findViewById(R.id.list_projects);
            clickRow(projects, 0);
            // Consumes the intent main started for the first project row and starts that activity.
            return (FragmentActivity) LaunchApp.start(shadowOf(main).getNextStartedActivity());
        }
        if (list.equals("LABEL")) {
            ListView labels = (ListView) header().findViewById(R.id.list_label);
            // Builds each row fresh from the adapter instead of reading the ListView's children,
            // so rows that are not laid out can still be matched and clicked.
            for (int p = 0; p < labels.getAdapter().getCount(); p++) {
                View row = labels.getAdapter().getView(p, null, labels);
                TextView title = (TextView) row.findViewById(R.id.txt_label_name_item);
                if (title != null && title.getText().toString().equals("Work" + users)) title.performClick();
            }
            // The label title starts its screen through the application, so the intent is read
            // from the application's shadow rather than from main's.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the label title opens its tabs", next);
            return (FragmentActivity) LaunchApp.start(next);
        }
        // Completed and Overdue: the drawer's "More" list, then the project row.
        clickRow((ListView) header().findViewById(R.id.List_more), list.equals("COMPLETED") ? 0 : 1);
        ListView projects = (ListView) main.findViewById(R.id.list_today_data);
        // The only project belongs to this login, so exactly one row is expected.
        assertEquals(list + " lists the project", 1, projects.getAdapter().getCount());
        clickRow(projects, 0);
        return (FragmentActivity) LaunchApp.start(shadowOf(main).getNextStartedActivity());
    }

    /** The tab page of the kind, brought to the front. */
    private static View page(FragmentActivity host, int kind) {
        // Depth-first search from the window's root; the first ViewPager found is used, and its
        // page numbers follow the order of KINDS.
        ViewPager pager = find(host.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(kind);
        // Flushes the looper so the page switch is applied before the fragment's view is fetched.
        idle();
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(kind);
        return f.getView();
    }

    private static RecyclerView rows(View page) {
        RecyclerView rv = find(page, RecyclerView.class);
        // A fixed 1080 by 4000 pixel layout makes the RecyclerView bind its rows as children; rows
        // that fall outside that height are not children, so shown() and rowOf() cannot see them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The texts the list shows, its rows' item names. */
    private static String shown(View page) {
        RecyclerView rv = rows(page);
        StringBuilder sb = new StringBuilder();
        // Reads only the laid-out children, top to bottom, and joins their visible texts through
        // texts().
        for (int i = 0; i < rv.getChildCount(); i++) texts(rv.getChildAt(i), sb);
        return sb.toString();
    }

    private static void select(View page, int kind, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and then
        // this line throws.
        View row = rows(page).findViewHolderForAdapterPosition(position).itemView;
        // Each kind's row has its own clickable view: kind 0 uses linear_1, kind 1 uses
        // rel_idea_item and kind 2 uses rel_inquiry_item.
        int id = kind == 0 ? R.id.linear_1 : kind == 1 ? R.id.rel_idea_item : R.id.rel_inquiry_item;
        row.findViewById(id).performClick();
        idle();
    }

    private static void menu(View page, int kind, String action) {
        // Resolves the view id by name at runtime, so kind 2 with "delete" looks up
        // menu_inquiry_delete in the app's package.
        View item = page.findViewById(page.getResources().getIdentifier("menu_" + KINDS[kind] + "_" + action, "id", "com.support.Todo"));
        // Fails with the action's name while the entry is hidden, instead of clicking it silently.
        assertEquals(action + " is offered", View.VISIBLE, item.getVisibility());
        item.performClick();
        idle();
    }

    private static void fab(View page, int kind) {
        // The add button's id is built the same way, so kind 1 gives float_add_task_main_idea.
        page.findViewById(page.getResources().getIdentifier("float_add_task_main_" + KINDS[kind], "id", "com.support.Todo")).performClick();
        idle();
    }

    private static void yes() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void yesV7() {
        // Confirmation dialogs in the app come as both the platform and the support v7
        // AlertDialog, and the two have different getButton methods.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) {
            yes();
        } else {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
    }

    /** The add/edit screen that the host started. */
    private static Add_New_Tsk_Id_In addScreen(Activity host) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen is consumed
        // only once.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("the add/edit screen is started", next);
        return (Add_New_Tsk_Id_In) LaunchApp.start(next);
    }

    /** Fills text, labels (ticks the seeded label), priority, reminder and (for new items) the share list. */
    private void fill(Add_New_Tsk_Id_In add, String text, String list, boolean isNew, boolean tickLabel) throws Exception {
        // The steps run in order: text, labels, priority, reminder, then share. Each dialog is
        // read as the latest dialog right after its click.
        EditText edt = (EditText) add.findViewById(R.id.edt_name);
        edt.setText(text);
        add.findViewById(R.id.rel_lable_scroll).performClick();
        idle();
        // After the click, the label dialog is the latest dialog. Only the row that matches this
        // login's label is clicked, and only when tickLabel is true.
        Dialog labels = ShadowDialog.getLatestDialog();
        RecyclerView lrv = rows(labels.findViewById(R.id.list_view_select_label));
        for (int i = 0; i < lrv.getChildCount(); i++) {
            View row = lrv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_label_name_item)).getText().toString().equals("Work" + users) && tickLabel) {
                ((CheckBox) row.findViewById(R.id.check_label)).performClick();
            }
        }
        // Closes the label dialog before the priority dialog opens, so the next getLatestDialog
        // finds the priority dialog.
        labels.findViewById(R.id.btn_cancel_label_dialog).performClick();
        add.findViewById(R.id.rel_proirity_scroll).performClick();
        idle();
        // Picks the second priority; the tests then expect "Priority 2" in the proirity column.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_proirity_2).performClick();
        remind(add, list);
        // The reminder text must match dateFor(list) exactly: yesterday for OVERDUE and today
        // elsewhere.
        assertEquals(dateFor(list), ((TextView) add.findViewById(R.id.txt_val_remainder)).getText().toString());
        // Only new items go through sharing. The dialog must offer exactly the one collaborator
        // added by login(), and its edit-permission checkbox is clicked.
        if (isNew) {
            add.findViewById(R.id.rel_share_scroll).performClick();
            idle();
            RecyclerView srv = rows(ShadowDialog.getLatestDialog().findViewById(R.id.list_view_select_label));
            assertEquals("the project's collaborator is offered", 1, srv.getChildCount());
            ((CheckBox) srv.getChildAt(0).findViewById(R.id.chk_perm_share_colab_edit)).performClick();
        }
    }

    /** The reminder grid: a past date picked for the Overdue list, "Today" elsewhere. */
    private static void remind(Add_New_Tsk_Id_In add, String list) {
        // Grid position 0 opens the date and time dialog, and position 1 is the one the Javadoc
        // calls "Today".
        add.findViewById(R.id.rel_remainder_scroll).performClick();
        idle();
        Dialog grid = ShadowDialog.getLatestDialog();
        AdapterView<?> choices = (AdapterView<?>) grid.findViewById(R.id.grid_sheduled);
        if (list.equals("OVERDUE")) {
            choices.performItemClick(null, 0, 0);
            idle();
            Dialog pick = ShadowDialog.getLatestDialog();
            pick.findViewById(R.id.txt_date_picker).performClick();
            idle();
            // The cast requires the platform DatePickerDialog. updateDate takes a 0-based month,
            // which Calendar.MONTH already supplies.
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_YEAR, -1);
            // Yesterday is computed as day(-1) computes it, so the picked date equals
            // dateFor("OVERDUE") across month and year boundaries too.
            date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            pick.findViewById(R.id.txt_time_picker).performClick();
            idle();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            // Sets 9:05 in 24-hour form; the tests then expect "9:05:00 AM" in remainder_times.
            time.updateTime(9, 5);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            ((android.app.AlertDialog) pick).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            choices.performItemClick(null, 1, 1);
        }
        // One last flush serves both branches, so the reminder text is updated before fill() reads
        // it.
        idle();
    }

    private static void save(Add_New_Tsk_Id_In add) {
        // The floating button saves. On success the screen finishes, which the tests check with
        // isFinishing().
        add.findViewById(R.id.float_add_tsk_id_in).performClick();
        idle();
    }

    // ---- tests ----

    @Test
    public void addTaskIdeaInquiryInEveryList() throws Exception {
        // Each list gets its own login(), so every pass starts with a new user, project and label.
        for (String list : LISTS) {
            login(list);
            // each new item is then the user's tenth, and keeps its own priority and label
            for (String kind : KINDS) seed(kind, "Ninth " + kind, dateFor(list));
            launch();
            FragmentActivity host = open(list);
            // For each kind: bring its page forward, press its add button, and take the add screen
            // that the host started.
            for (int k = 0; k < 3; k++) {
                View page = page(host, k);
                fab(page, k);
                Add_New_Tsk_Id_In add = addScreen(host);
                String text = "New " + KINDS[k] + " in " + list;
                if (list.equals("TODAY") || list.equals("LABEL")) {
                    // these tabs preset no project: the user picks it, and its collaborators are offered
                    add.findViewById(R.id.rel_project_scroll).performClick();
                    idle();
                    ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.list_view_select_data)).performItemClick(null, 0, 0);
                }
                fill(add, text, list, true, true);
                save(add);
                // Failing here means the screen stayed open, most often because of the text or
                // project check that saveRefusesNoTextAndNoProject covers.
                assertTrue(list + " " + KINDS[k] + ": saved and closed", add.isFinishing());
                assertTrue(list + " shows the new " + KINDS[k] + ": " + shown(page), shown(page).contains(text));

                String kind = KINDS[k];
                // The text holds both the kind and the list name, so looking it up without a
                // project still finds one row.
                String id = one("SELECT " + kind + "_id FROM tbl_" + kind + " WHERE " + kind + "=?", text);
                assertEquals(project, one("SELECT project_id FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                // mysql_insert must still be "0" after a save.
                assertEquals("waits for upload", "0", one("SELECT mysql_insert FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                assertEquals(list + " " + kind, "Priority 2", one("SELECT proirity FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                assertEquals("1", one("SELECT checked FROM tbl_label_" + kind + " WHERE " + kind + "_id=? AND label_id=?", id, label));
                assertEquals(dateFor(list), one("SELECT remainder_date FROM tbl_shared_" + kind + " WHERE " + kind + "_id=? AND user_id=?", id, user));
                // a picked time is stored as the reminder receivers cut it ("h:mm:ss a")
                if (list.equals("OVERDUE")) assertEquals("9:05:00 AM", one("SELECT remainder_times FROM tbl_shared_" + kind + " WHERE " + kind + "_id=? AND user_id=?", id, user));
                // user_id<>user selects the collaborator's share row, the only other share row on
                // the item.
                assertEquals(list + ": the collaborator's share row, unticked", "1",
                        one("SELECT deleted FROM tbl_shared_" + kind + " WHERE " + kind + "_id=? AND user_id<>?", id, user));
            }
        }
    }

    @Test
    public void addSubTaskFromRowPlus() throws Exception {
        for (String list : LISTS) {
            login(list);
            // Seeds the parent as the only task, so it is row 0 in every list.
            String parent = seed("task", "Parent", dateFor(list));
            launch();
            FragmentActivity host = open(list);
            View page = page(host, 0);
            // The "+" on the parent row (lin_add_1) starts the add screen as a sub-task of that
            // row.
            rows(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_add_1).performClick();
            idle();
            // The intent is recorded on different shadows depending on the list. PROJECT and
            // OVERDUE try the host first; then the application and the host are tried, and the
            // first non-null intent is used.
            Activity starter = list.equals("LABEL") || list.equals("TODAY") ? null : host;
            Intent next = starter != null ? shadowOf(starter).getNextStartedActivity() : null;
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(host).getNextStartedActivity();
            assertNotNull(list + ": + opens the add screen", next);
            Add_New_Tsk_Id_In add = (Add_New_Tsk_Id_In) LaunchApp.start(next);
            fill(add, "Child", list, false, true);
            save(add);
            assertTrue(list + ": saved", add.isFinishing());
            // The child's main_task_id must be the seeded parent's id.
            assertEquals(list, parent, one("SELECT main_task_id FROM tbl_task WHERE task=? AND project_id=?", "Child", project));
            // the list refreshed: expanding the parent shows the child
            rows(page).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_exp_1).performClick();
            idle();
            // The same page is read again after save, so the child showing proves the open list
            // reloaded.
            assertTrue(list + " shows the sub-task: " + shown(page), shown(page).contains("Child"));
        }
    }

    @Test
    public void aDateOrTimePickerThatTheSystemRecreatesIsClosedForItHasNoCaller() throws Exception {
        login("TODAY");
        launch();
        fab(page(main, 0), 0);
        // Built with an ActivityController rather than LaunchApp.start so that the test can call
        // recreate() on it.
        ActivityController<Add_New_Tsk_Id_In> add = Robolectric.buildActivity(Add_New_Tsk_Id_In.class, shadowOf(main).getNextStartedActivity()).setup();
        ((EditText) add.get().findViewById(R.id.edt_name)).setText("Call the vet");
        add.get().findViewById(R.id.rel_remainder_scroll).performClick();
        idle();
        ((AdapterView<?>) ShadowDialog.getLatestDialog().findViewById(R.id.grid_sheduled)).performItemClick(null, 0, 0);
        idle();
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.txt_date_picker).performClick();
        // Both pickers are opened and neither is confirmed, so both fragments exist when the
        // activity is rebuilt.
        pick.findViewById(R.id.txt_time_picker).performClick();
        idle();
        // recreate() tears the activity down and builds a new one, as a configuration change does,
        // and the fragment manager restores its fragments.
        add.recreate();
        idle();
        for (String tag : new String[]{"Date Picker", "Time Picker"}) {
            DialogFragment f = (DialogFragment) add.get().getSupportFragmentManager().findFragmentByTag(tag);
            // Passes when a picker fragment is absent, has no dialog, or has a dialog that is not
            // showing.
            assertTrue(tag, f == null || f.getDialog() == null || !f.getDialog().isShowing());
        }
    }

    @Test
    public void saveRefusesNoTextAndNoProject() throws Exception {
        login("TODAY");
        launch();
        View page = page(main, 0);
        fab(page, 0);
        Add_New_Tsk_Id_In add = addScreen(main);
        // Today presets no project, so an empty save fails on the text first; with text it fails
        // on the project.
        save(add);
        assertEquals("Enter Value", snack(add));
        ((EditText) add.findViewById(R.id.edt_name)).setText("Homeless");
        save(add);
        assertEquals("Select Project", snack(add));
        assertTrue(!add.isFinishing());
        // Neither failed save may write a task for this user.
        assertEquals("0", one("SELECT count(*) FROM tbl_task WHERE task_creater_id=?", user));
    }

    @Test
    public void editTextLabelsPriorityReminderInEveryList() throws Exception {
        for (String list : LISTS) {
            login(list);
            FragmentActivity host = null;
            // Items are seeded before launch() so that the lists load them on open.
            for (int k = 0; k < 3; k++) seed(KINDS[k], "Before " + KINDS[k], dateFor(list));
            launch();
            host = open(list);
            for (int k = 0; k < 3; k++) {
                String kind = KINDS[k];
                String id = one("SELECT " + kind + "_id FROM tbl_" + kind + " WHERE " + kind + "=? AND project_id=?", "Before " + kind, project);
                // the label is ticked in the edit (the label list shows only items that keep it)
                if (!list.equals("LABEL")) db.Update_Table_Single_Field("tbl_label_" + kind, "checked", "0", kind + "_id", id);
                View page = page(host, k);
                // Laying out the rows first lets select() find position 0, the only item of this
                // kind.
                shown(page);
                select(page, k, 0);
                menu(page, k, "edit");
                Add_New_Tsk_Id_In add = addScreen(host);
                // The edit screen must open holding the item's current text.
                assertEquals("Before " + kind, ((EditText) add.findViewById(R.id.edt_name)).getText().toString());
                // Clearing mysql_update before the save lets the later "1" show that this save set
                // it.
                db.Update_Table_Single_Field("tbl_" + kind, "mysql_update", "0", kind + "_id", id);
                // In LABEL the seeded link is still checked, because the reset above is skipped
                // there, so the label row is not clicked.
                fill(add, "After " + kind, list, false, !list.equals("LABEL"));
                save(add);
                assertTrue(list + " " + kind + ": saved", add.isFinishing());
                assertTrue(list + " shows the edit: " + shown(page), shown(page).contains("After " + kind));
                assertEquals("After " + kind, one("SELECT " + kind + " FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                assertEquals("1", one("SELECT mysql_update FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                assertEquals("1", one("SELECT mysql_update FROM tbl_shared_" + kind + " WHERE " + kind + "_id=? AND user_id=?", id, user));
                assertEquals(list + " " + kind, "Priority 2", one("SELECT proirity FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                assertEquals(dateFor(list), one("SELECT remainder_date FROM tbl_shared_" + kind + " WHERE " + kind + "_id=? AND user_id=?", id, user));
                // a picked time is stored as the reminder receivers cut it ("h:mm:ss a")
                if (list.equals("OVERDUE")) assertEquals("9:05:00 AM", one("SELECT remainder_times FROM tbl_shared_" + kind + " WHERE " + kind + "_id=? AND user_id=?", id, user));
            }
        }
    }

    @Test
    public void completeByMenuOrSwipeThenUndoFromCompleted() throws Exception {
        for (String list : LISTS) {
            login(list);
            for (int k = 0; k < 3; k++) {
                // Each kind gets two items: one is completed through the row menu and one through
                // a right swipe.
                seed(KINDS[k], "Menu " + KINDS[k], dateFor(list));
                seed(KINDS[k], "Swipe " + KINDS[k], dateFor(list));
            }
            // Dated tomorrow, so it is not past due; the check after the kinds loop relies on it.
            if (list.equals("OVERDUE")) seed("idea", "Later idea", day(1));
            launch();
            FragmentActivity host = open(list);
            for (int k = 0; k < 3; k++) {
                String kind = KINDS[k];
                View page = page(host, k);
                String before = shown(page);
                assertTrue(before, before.contains("Menu " + kind) && before.contains("Swipe " + kind));
                // Positions are found by text, because the test does not fix the order of rows.
                int menuRow = rowOf(page, "Menu " + kind);
                select(page, k, menuRow);
                // "complate" is the spelling in the menu's view id.
                menu(page, k, "complate");
                yesV7();
                // right swipe on the other row, through the callback the fragment attached
                RecyclerView rv = rows(page);
                RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(rowOf(page, "Swipe " + kind));
                // Calls the attached callback's onSwiped directly with RIGHT, instead of
                // simulating a drag gesture.
                swipeCallback(rv).onSwiped(vh, ItemTouchHelper.RIGHT);
                idle();
                // Only PROJECT and OVERDUE show a confirmation after a swipe; TODAY and LABEL
                // complete at once.
                if (list.equals("PROJECT") || list.equals("OVERDUE")) yesV7();
                String after = shown(page);
                assertTrue(list + " " + kind + " hides completed rows: " + after, !after.contains("Menu " + kind) && !after.contains("Swipe " + kind));
                for (String text : new String[]{"Menu " + kind, "Swipe " + kind}) {
                    String id = one("SELECT " + kind + "_id FROM tbl_" + kind + " WHERE " + kind + "=? AND project_id=?", text, project);
                    // Both the completion flag and its sync flag must be "1".
                    assertEquals(text, "1", one("SELECT " + kind + "_complate_or_not FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                    assertEquals(text, "1", one("SELECT mysql_" + kind + "_complate_or_not FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                }
            }
            if (list.equals("OVERDUE")) {
                // only done items are past due now; the open idea due tomorrow does not list the project
                clickRow((ListView) header().findViewById(R.id.List_more), 1);
                // No project may be listed, because every remaining past-due item is done.
                assertEquals(0, ((ListView) main.findViewById(R.id.list_today_data)).getAdapter().getCount());
            }
        }
        // undo from Completed (the last user's project), where "Menu task" has a completed sub-task
        db.insertTask(user, one("SELECT task_id FROM tbl_task WHERE task=? AND project_id=?", "Menu task", project), user, project, "Sub task", "0", day(0), "9:00:00 AM");
        db.Update_Table_Single_Field("tbl_task", "task_complate_or_not", "1", "task_id", one("SELECT task_id FROM tbl_task WHERE task=? AND project_id=?", "Sub task", project));
        // main from the last launch() is still open, so Completed is reached through its drawer.
        FragmentActivity done = open("COMPLETED");
        for (int k = 0; k < 3; k++) {
            String kind = KINDS[k];
            View page = page(done, k);
            assertTrue(shown(page), shown(page).contains("Menu " + kind));
            String id = one("SELECT " + kind + "_id FROM tbl_" + kind + " WHERE " + kind + "=? AND project_id=?", "Menu " + kind, project);
            // Clearing the sync flag lets the final assert show that the undo set it back to "1".
            db.Update_Table_Single_Field("tbl_" + kind, "mysql_" + kind + "_complate_or_not", "0", kind + "_id", id);
            if (k == 0) {
                // a second tap deselects a row, also after the row above it opened
                select(page, k, rowOf(page, "Swipe task"));
                tap(page, rowOf(page, "Menu task"), R.id.lin_exp_1);
                select(page, k, rowOf(page, "Swipe task"));
                assertEquals(View.GONE, page.findViewById(R.id.lin1_project_menu).getVisibility());
            }
            select(page, k, rowOf(page, "Menu " + kind));
            View undo = page.findViewById(R.id.Bot_lin_undo);
            // The undo bar must show once a completed row is selected.
            assertEquals(View.VISIBLE, undo.getVisibility());
            undo.performClick();
            idle();
            yesV7();
            // Only the undone item leaves Completed; its swipe-completed twin stays.
            assertTrue(shown(page), !shown(page).contains("Menu " + kind) && shown(page).contains("Swipe " + kind));
            assertEquals("0", one("SELECT " + kind + "_complate_or_not FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
            assertEquals("1", one("SELECT mysql_" + kind + "_complate_or_not FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
        }
    }

    @Test
    public void rightSwipeWithoutWritePermissionLeavesTodayItemsOpen() throws Exception {
        login("TODAY");
        // someone else's project, shared to the user without write permission
        String owner = "owner" + users + "@example.com";
        // insert_Project_withoiut_incr takes the id as given, so nanoTime makes it differ from the
        // generated ids.
        project = "P" + System.nanoTime();
        db.insert_Project_withoiut_incr(project, owner, "Shared " + users, "dot_lime", "2024-01-01", "10:00", "0", "1", "0", "0");
        db.insert_Share_project(project, owner, owner, "1", "1", "1", "1", "1", "0", "1", "1", "1");
        // The user's share row is seeded with the flags given here, in place of the owner's.
        db.insert_Share_project(project, owner, user, "1", "0", "0", "0", "1", "0", "0", "0", "0");
        // seed() reads the project field, so these items go into the shared project.
        for (String kind : KINDS) seed(kind, "Read " + kind, day(0));
        launch();
        for (int k = 0; k < 3; k++) {
            String kind = KINDS[k];
            View page = page(main, k);
            String id = one("SELECT " + kind + "_id FROM tbl_" + kind + " WHERE " + kind + "=? AND project_id=?", "Read " + kind, project);
            // The sync flag is kept from before the swipe, so equality afterwards shows that the
            // swipe left it untouched.
            String sync = one("SELECT mysql_" + kind + "_complate_or_not FROM tbl_" + kind + " WHERE " + kind + "_id=?", id);
            RecyclerView rv = rows(page);
            swipeCallback(rv).onSwiped(rv.findViewHolderForAdapterPosition(rowOf(page, "Read " + kind)), ItemTouchHelper.RIGHT);
            idle();
            assertTrue(shown(page), shown(page).contains("Read " + kind));
            assertEquals(kind, "0", one("SELECT " + kind + "_complate_or_not FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
            assertEquals(kind, sync, one("SELECT mysql_" + kind + "_complate_or_not FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
        }
    }

    @Test
    public void deleteFromMenuInEveryList() throws Exception {
        for (String list : LISTS) {
            login(list);
            for (int k = 0; k < 3; k++) {
                seed(KINDS[k], "Keep " + KINDS[k], dateFor(list));
                seed(KINDS[k], "Drop " + KINDS[k], dateFor(list));
            }
            launch();
            FragmentActivity host = open(list);
            for (int k = 0; k < 3; k++) {
                String kind = KINDS[k];
                View page = page(host, k);
                // The Drop row is selected by text, and its Keep twin must stay.
                select(page, k, rowOf(page, "Drop " + kind));
                menu(page, k, "delete");
                yesV7();
                String after = shown(page);
                assertTrue(list + " " + kind + ": " + after, after.contains("Keep " + kind) && !after.contains("Drop " + kind));
                String id = one("SELECT " + kind + "_id FROM tbl_" + kind + " WHERE " + kind + "=? AND project_id=?", "Drop " + kind, project);
                // what the upload receiver reads: deleted='1' AND mysql_delete='0'
                assertEquals("1", one("SELECT deleted FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
                // mysql_delete stays "0" while deleted becomes "1".
                assertEquals("0", one("SELECT mysql_delete FROM tbl_" + kind + " WHERE " + kind + "_id=?", id));
            }
            if (list.equals("PROJECT")) {
                // the project deleted while one of its rows is selected leaves no selection behind
                select(page(host, 1), 1, rowOf(page(host, 1), "Keep idea"));
                // Clicks the host's options-menu item deletel_project through the activity shadow.
                shadowOf(host).clickMenuItem(R.id.deletel_project);
                yesV7();
                assertTrue(host.isFinishing());
                // The adapter's static Arr_Idea_Id must be left empty after the host finishes.
                assertEquals(0, Adapter_Display_Idea.Arr_Idea_Id.size());
            }
        }
    }

    @Test
    public void taskSelectionStaysWithItsRowWhenRowsAboveExpand() throws Exception {
        login("PROJECT");
        // Two parents, Pa and then Pb; the next loop gives Pa two sub-tasks and Pb one.
        String p1 = seed("task", "Pa", day(0)), p2 = seed("task", "Pb", day(0));
        for (String[] sub : new String[][]{{p1, "Ca1"}, {p1, "Ca2"}, {p2, "Cb"}}) {
            db.insertTask(user, sub[0], user, project, sub[1], "0", day(0), "9:00:00 AM");
        }
        launch();
        View page = page(open("PROJECT"), 0);
        // Pb opens first and then Pa, so Pa's children push Pb and Cb to later rows.
        tap(page, rowOf(page, "Pb"), R.id.lin_exp_1);
        tap(page, rowOf(page, "Pa"), R.id.lin_exp_1);
        // Cb was bound at row 2 before Pa opened, Ca2 after: two rows, two selections
        tap(page, rowOf(page, "Cb"), R.id.linear_2);
        tap(page, rowOf(page, "Ca2"), R.id.linear_2);
        // With rows selected, the task bottom menu must show.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_bot_menu_task).getVisibility());
        menu(page, 0, "delete");
        yesV7();
        for (String t : new String[]{"Ca1", "Ca2", "Pb", "Cb"}) {
            // Only the two selected sub-tasks are deleted; Ca1 and Pb keep deleted "0".
            assertEquals(t, t.equals("Ca2") || t.equals("Cb") ? "1" : "0", one("SELECT deleted FROM tbl_task WHERE task=? AND project_id=?", t, project));
        }
    }

    // ---- small helpers ----

    /** Taps the view of the given id in the row at that adapter position. */
    private static void tap(View page, int row, int id) {
        // Throws when the row is not laid out, because the view holder lookup then returns null.
        rows(page).findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        idle();
    }

    /**
     * Matches a substring of the joined row text, and the first laid-out row that contains it
     * wins; texts must therefore not be substrings of another row's text.
     */
    private int rowOf(View page, String text) {
        RecyclerView rv = rows(page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(rv.getChildAt(i), sb);
            if (sb.toString().contains(text)) return rv.getChildAdapterPosition(rv.getChildAt(i));
        }
        // Rows outside the 4000-pixel layout count as not shown.
        throw new AssertionError(text + " not shown");
    }

    private static ItemTouchHelper.Callback swipeCallback(RecyclerView rv) throws Exception {
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // attachToRecyclerView adds the ItemTouchHelper as an item decoration, which is
                // how it is found here; its private mCallback field is read by reflection.
                Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
                f.setAccessible(true);
                return (ItemTouchHelper.Callback) f.get(rv.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no swipe helper attached");
    }

    private static String snack(Activity a) {
        // Looks up the design library's snackbar text id; returns null when no snackbar is
        // showing.
        TextView t = (TextView) a.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static void clickRow(ListView list, int position) {
        // Passes a freshly built row view along with the adapter's position and id, as a real tap
        // would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    private static void texts(View v, StringBuilder sb) {
        // Invisible and gone views are skipped along with their children, so hidden text never
        // counts as shown.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each TextView's text is followed by '|', so a row showing "Pa" and one more text yields
        // "Pa|" followed by that text and another '|'.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first: the view itself first, then each child in order; returns null when nothing
        // matches.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private String one(String sql, String... args) {
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, args)) {
            // Returns the first column of the first row, or null for no rows; try-with-resources
            // closes the cursor either way.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks, handlers and dialogs settle before
        // the next read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
