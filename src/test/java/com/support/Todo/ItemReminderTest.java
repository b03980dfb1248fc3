/*
 * Robolectric tests that drive the app's screens and check both the SQLite rows and the lists the
 * user sees. They cover the reminder grid, the comment screen and the share screen. Each test
 * first calls startApp, which stores a fresh login, seeds a user and one project through
 * Sqlite_Database_Handler, and walks from SplashScreen to MainActivity; the mail, db and project
 * fields set there are read by every seeding helper afterwards. Items are then inserted directly
 * into the database and a list screen is opened (project tabs, Today, Overdue or a label). Rows
 * are selected or swiped, and the dialogs that follow are answered through the latest shown
 * dialog.
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import Project_Tab.Project_task;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reminder grid, comments and sharing of an item, in the lists that offer them. */
@RunWith(RobolectricTestRunner.class)
public class ItemReminderTest {

    /**
     * Shared across tests so that each startApp call, together with System.nanoTime, builds a
     * login address no earlier call produced.
     */
    static final AtomicInteger N = new AtomicInteger();
    /**
     * Set by startApp; null until then, so task, idea, inquiry and item must only run after it.
     */
    String mail;
    Sqlite_Database_Handler db;
    String project;

    // ---------------------------------------------------------------- helpers

    /** A login, a project of its own (all permissions) named Garden; MainActivity started from SplashScreen. */
    MainActivity startApp() throws Exception {
        // For example "rem1x" followed by the nanosecond reading and "@test.com"; the counter
        // keeps two calls within the same nanosecond apart.
        mail = "rem" + N.incrementAndGet() + "x" + System.nanoTime() + "@test.com";
        // The login is stored before any activity is started from the splash intent.
        LaunchApp.storeLogin(mail);
        db = new Sqlite_Database_Handler(RuntimeEnvironment.getApplication());
        db.insertUser(mail, "Ann", "pw", "1");
        db.insert_Project("P", mail, "Garden", "Lime", "2024-01-01", "10:00", "0", "0", "0", "0");
        // Read back by user_id, so this relies on the address owning exactly one project; one()
        // returns the first matching row.
        project = one("SELECT project_id FROM tbl_project WHERE user_id = ?", mail);
        // The splash activity is started, the activity it launches within the 5000 wait is taken
        // and started too, and the cast fails if that screen is not MainActivity.
        return (MainActivity) LaunchApp.start(LaunchApp.nextStarted(LaunchApp.start(splash()), 5000));
    }

    static Intent splash() {
        return new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class);
    }

    SQLiteDatabase sql() {
        return db.getWritableDatabase();
    }

    /**
     * Runs a query with bound arguments and returns the first column of the first row as a string.
     */
    String one(String q, String... args) {
        Cursor c = sql().rawQuery(q, args);
        try {
            // No rows gives null rather than an exception, so assertEquals on a missing row
            // reports null as the actual value.
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            // Closed in finally so a failing getString still releases the cursor.
            c.close();
        }
    }

    String task(String text, String date) {
        // The second argument is the literal text "null", not a Java null; every seeded item gets
        // the time "9:00:00 AM".
        db.insertTask(mail, "null", mail, project, text, "0", date, "9:00:00 AM");
        // The id is found by the item text alone, so texts within a test must differ; with
        // duplicates the first row found wins.
        return one("SELECT task_id FROM tbl_task WHERE task = ?", text);
    }

    String idea(String text, String date) {
        db.Insert_Idea(mail, mail, project, text, "0", date, "9:00:00 AM");
        return one("SELECT idea_id FROM tbl_idea WHERE idea = ?", text);
    }

    String inquiry(String text, String date) {
        db.Insert_Inquiry(mail, mail, project, text, "0", date, "9:00:00 AM");
        return one("SELECT inquiry_id FROM tbl_inquiry WHERE inquiry = ?", text);
    }

    /**
     * Today's date shifted by add days in yyyy-MM-dd form: day(0) is today, day(-3) three days
     * back; Calendar carries the shift across month and year ends.
     */
    static String day(int add) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, add);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Runs the main looper's pending work, so dialogs, fragment transactions and posted list
     * refreshes have happened before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer's project row and follows to Tab_Main_Project. */
    Tab_Main_Project openProject(MainActivity main) throws Exception {
        // The project list sits in the navigation drawer's header, so it is reached through
        // getHeaderView(0); child 0 is the single project startApp inserted.
        ListView list = (ListView) ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.list_projects);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The click only records an intent on the shadow; LaunchApp.start then creates the
        // activity from it.
        return (Tab_Main_Project) LaunchApp.start(shadowOf(main).getNextStartedActivity());
    }

    /** The tab's fragment (pages are made as the pager moves to them). */
    static Fragment page(View root, int index) {
        // Both the project screen and the Today fragment hold their tabs in a pager with this id,
        // which is why root() feeds either one here.
        ViewPager pager = (ViewPager) root.findViewById(R.id.today_viewpager);
        pager.setCurrentItem(index);
        // Without idling, the pager has not yet created the page for index, and its view would be
        // null in list().
        idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = (RecyclerView) f.getView().findViewById(id);
        // RecyclerView creates view holders only during layout, so a fixed 1080 by 1800 size is
        // forced on each call; rows outside that area have no holder and row() fails on them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        return rv;
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int pos) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        // Fails with the position in the message instead of a later NullPointerException.
        assertNotNull("no row " + pos, h);
        return h;
    }

    /** Selects a row as a tap on it does. */
    static void select(RecyclerView rv, int pos, int clickId) {
        // The tap goes to the inner view named by clickId (an entry of ROW for the tabs), which is
        // the view the tests treat as the row's selection target.
        row(rv, pos).itemView.findViewById(clickId).performClick();
    }

    /** A left swipe, as the ItemTouchHelper that the fragment attached reports it. */
    static void swipeLeft(RecyclerView rv, int pos) throws Exception {
        ItemTouchHelper helper = null;
        // ItemTouchHelper registers itself as an item decoration when attached, so the decorations
        // are scanned to find it; if none matches, helper stays null and the reflective read below
        // throws.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) rv.getItemDecorationAt(i);
        }
        // The callback is a private field, read by reflection so onSwiped can be called directly
        // instead of simulating a drag gesture.
        Field f = ItemTouchHelper.class.getDeclaredField("mCallback");
        f.setAccessible(true);
        ((ItemTouchHelper.Callback) f.get(helper)).onSwiped(row(rv, pos), ItemTouchHelper.LEFT);
    }

    /** Taps a choice in the reminder grid that is showing. */
    static void grid(int position) {
        // The grid is looked up in whichever dialog was shown last, so a swipe or a menu tap must
        // have opened it just before.
        GridView g = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_sheduled);
        // Checking that item 1 reads "Today" confirms the latest dialog really is the reminder
        // grid. As the tests use it, 0 is pick date and time, 1 Today, 2 Tomorrow, 3 Next week, 4
        // In a month and 5 Special Reminder.
        assertEquals("Today", g.getAdapter().getItem(1));
        // A null view is passed; the click is identified by position and id alone.
        g.performItemClick(null, position, position);
        idle();
    }

    static String text(RecyclerView.ViewHolder h, int id) {
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    /** Answers the date and time pickers of the "Pick Date & Time" dialog that is showing, then Done. */
    static void pickDateTime(Fragment f, int y, int m, int d, int h, int min) {
        // The "Pick Date & Time" dialog has to be the latest dialog when this is called, which
        // grid(0) leaves it as.
        AlertDialog dt = (AlertDialog) ShadowDialog.getLatestDialog();
        dt.findViewById(R.id.txt_date_picker).performClick();
        idle();
        // The pickers are DialogFragments in the fragment's child fragment manager, found by tag.
        // The month is zero-based as in Calendar, so a month argument of 4 is stored as 05.
        DatePickerDialog dp = (DatePickerDialog) ((DialogFragment) f.getChildFragmentManager().findFragmentByTag("Date Picker")).getDialog();
        dp.updateDate(y, m, d);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dt.findViewById(R.id.txt_time_picker).performClick();
        idle();
        TimePickerDialog tp = (TimePickerDialog) ((DialogFragment) f.getChildFragmentManager().findFragmentByTag("Time Picker")).getDialog();
        // Hour and minute are on a 24-hour clock; 14 and 5 are stored as "2:05:00 PM" in the first
        // test.
        tp.updateTime(h, min);
        tp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Done on the outer dialog is what saves the chosen date and time; the picker buttons only
        // fill its fields.
        dt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    void assertReminder(String kind, String id, String date) {
        // kind must be "task", "idea" or "inquiry", since it builds both the table name and the id
        // column; only the row of the current login is checked.
        String q = "SELECT remainder_date, mysql_update, mysql_insert FROM tbl_shared_" + kind + " WHERE " + kind + "_id = ? AND user_id = ?";
        Cursor c = sql().rawQuery(q, new String[]{id, mail});
        assertTrue(c.moveToFirst());
        assertEquals(date, c.getString(0));
        // After a reminder change the row is expected to carry mysql_update "1" while mysql_insert
        // stays "0".
        assertEquals("1", c.getString(1));
        assertEquals("0", c.getString(2));
        c.close();
    }

    /**
     * The arrays below are parallel and indexed by tab k: 0 task, 1 idea, 2 inquiry.
     */
    static final String[] KIND = {"task", "idea", "inquiry"};
    static final int[] RV = {R.id.recyclerview_task, R.id.my_recycler_view_idea, R.id.my_recycler_view_inquiry};
    static final int[] ROW = {R.id.linear_1, R.id.rel_idea_item, R.id.rel_inquiry_item};
    /**
     * The idea and inquiry rows both show their id in a view named txt_dummy_id.
     */
    static final int[] ROW_ID = {R.id.txt_task_id_1, R.id.txt_dummy_id, R.id.txt_dummy_id};
    static final int[] REMIND = {R.id.menu_task_reminder, R.id.menu_idea_reminder, R.id.menu_inquiry_reminder};
    static final int[] COMMENT = {R.id.menu_task_comment, R.id.menu_idea_comment, R.id.menu_inquiry_comment};
    static final int[] SHARE = {R.id.menu_task_share, R.id.menu_idea_share, R.id.menu_inquiry_share};
    static final int[] BOTTOM_MENU = {R.id.lin_bot_menu_task, R.id.lin_bot_menu_idea, R.id.lin_bot_menu_inquiry};

    /** Selects the first row of tab k (0 task, 1 idea, 2 inquiry) and taps the bottom menu's entry. */
    static void menu(Fragment f, int k, int[] entry) {
        // Selecting first makes the bottom menu hold the entry tapped next; the entry id is taken
        // from the array passed in, REMIND, COMMENT or SHARE.
        select(list(f, RV[k]), 0, ROW[k]);
        f.getView().findViewById(entry[k]).performClick();
    }

    static int count(Fragment f, int k) {
        // Goes through list(), so the view is laid out again before the adapter is asked for its
        // count.
        return list(f, RV[k]).getAdapter().getItemCount();
    }

    static String rowId(Fragment f, int k) {
        // The id is read from the first row's id text view, which is how the tests learn which
        // item a menu acts on.
        return text(row(list(f, RV[k]), 0), ROW_ID[k]);
    }

    /** A task, idea or inquiry on the label "Priority 1" (id 2). */
    String item(int k, String text, String date) {
        // Any k other than 0 or 1 seeds an inquiry.
        String id = k == 0 ? task(text, date) : k == 1 ? idea(text, date) : inquiry(text, date);
        // Table and column names follow the kind, for example tbl_label_idea and idea_id, with
        // label id "2".
        db.insert_label_task_idea_inquiry("tbl_label_" + KIND[k], KIND[k] + "_id", id, "2", "1");
        return id;
    }

    /** A list's screen: 0 the project's tabs, 1 Today's (in MainActivity), 2 Overdue's (replaces Today), 3 "Priority 1"'s. */
    Activity open(MainActivity main, int l) throws Exception {
        // The header is fetched for every l, though only the Overdue and label paths use it.
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        if (l == 0) return openProject(main);
        if (l == 1) return main;
        if (l == 2) {
            ((ListView) header.findViewById(R.id.List_more)).performItemClick(null, 1, 1);
            idle();
            ((ListView) main.findViewById(R.id.list_today_data)).performItemClick(null, 0, 0);
            return next(main);
        }
        ListView labels = (ListView) header.findViewById(R.id.list_label);
        // The label row's view is built from the adapter at position 1 and its name view clicked,
        // since the header list has not been laid out as a screen would.
        labels.getAdapter().getView(1, null, labels).findViewById(R.id.txt_label_name_item).performClick();
        // The started intent is read from the application's shadow rather than from main's.
        return LaunchApp.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static View root(Activity a) {
        // Today's lists live inside the fragment tagged "MyTag" of MainActivity; other screens are
        // searched from their window's decor view.
        return a instanceof MainActivity ? ((MainActivity) a).getSupportFragmentManager().findFragmentByTag("MyTag").getView() : a.getWindow().getDecorView();
    }

    /** Picks "Special Reminder" in the grid that is showing: the 15th, monthly; the item carries it. */
    void special(String kind, String id) {
        // With no day given, the 15th is picked.
        special(kind, id, 15);
    }

    /** As above on this day, which a shorter month turns into its last day. */
    void special(String kind, String id, int day) {
        // Position 5 is Special Reminder.
        grid(5);
        AlertDialog sp = (AlertDialog) ShadowDialog.getLatestDialog();
        sp.findViewById(R.id.txt_date_picker).performClick();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_calander)).performItemClick(null, day - 1, day - 1);
        sp.findViewById(R.id.txt_rem_type).performClick();
        // In the type chooser this view gives the type MONTHLY, which the next assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_proirity_4).performClick();
        sp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("MONTHLY", one("SELECT reminder_type FROM tbl_special_reminder WHERE " + kind + "_id = ?", id));
        // If today's day of the month is still before day, the expected start is in this month,
        // otherwise next month: on the 20th, picking 15 expects the 15th of next month.
        assertEquals(NotesReminderTest.monthDay(NotesReminderTest.todayDay() < day ? 0 : 1, day),
                one("SELECT start_from FROM tbl_special_reminder WHERE " + kind + "_id = ?", id));
        // The item's own table marks it with special_reminder_check "1".
        assertEquals("1", one("SELECT special_reminder_check FROM tbl_" + kind + " WHERE " + kind + "_id = ?", id));
    }

    static String inAMonth() {
        // Calendar clamps the day: day 31 plus one month, landing in a 30-day month, becomes day
        // 30, matching what the app stores for In a month.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(month.getTime());
    }

    static Activity next(Activity a) throws Exception {
        // The intent is taken from this activity's shadow, so the tap that starts the screen must
        // have come from it.
        Intent i = shadowOf(a).getNextStartedActivity();
        // Fails with a message instead of passing null into LaunchApp.start.
        assertNotNull("no screen started", i);
        return LaunchApp.start(i);
    }

    // ---------------------------------------------------------------- 5. reminder grid

    @Test
    public void reminderGridInAProjectsTabs() throws Exception {
        MainActivity main = startApp();
        // All three items are three days old, so a date written by the grid is different from the
        // seeded one.
        String t = task("Dig", day(-3));
        String i = idea("Pond", day(-3));
        String q = inquiry("Seeds", day(-3));
        Tab_Main_Project tabs = openProject(main);
        View root = tabs.getWindow().getDecorView();

        // task: a left swipe, then Today; the row shows the new date
        Fragment tf = page(root, 0);
        // Nothing is selected here; the swipe alone opens the grid for that row.
        swipeLeft(list(tf, R.id.recyclerview_task), 0);
        grid(1);
        assertReminder("task", t, day(0));
        // The row's date view shows the new date once the grid has closed.
        assertEquals(day(0), text(row(list(tf, R.id.recyclerview_task), 0), R.id.date_1));

        // task: the menu, then a picked date and time
        select(list(tf, R.id.recyclerview_task), 0, R.id.linear_1);
        tf.getView().findViewById(R.id.menu_task_reminder).performClick();
        grid(0);
        // Picks month index 4 and 14:05; assertReminder checks the date, and the time is checked
        // right after.
        pickDateTime(tf, 2031, 4, 6, 14, 5);
        assertReminder("task", t, "2031-05-06");
        assertEquals("2:05:00 PM", one("SELECT remainder_times FROM tbl_shared_task WHERE task_id = ?", t));
        assertEquals("2031-05-06", text(row(list(tf, R.id.recyclerview_task), 0), R.id.date_1));

        // task: the menu, then a special reminder on the 15th, monthly; Done refreshes the list, so nothing stays selected
        select(list(tf, R.id.recyclerview_task), 0, R.id.linear_1);
        tf.getView().findViewById(R.id.menu_task_reminder).performClick();
        // Done on the special dialog refreshes the list, so the bottom menu is hidden afterwards.
        special("task", t);
        assertEquals(View.GONE, tf.getView().findViewById(BOTTOM_MENU[0]).getVisibility());

        // task: with another row selected, a left swipe, then Special Reminder: the swiped row carries it
        String rake = task("Rake", day(-3));
        Project_task.Method_Refresh(); // as Back on the grid does
        // The list is re-read after the refresh and the row order is not fixed, so Rake's position
        // is found by its id.
        RecyclerView tasks = list(tf, R.id.recyclerview_task);
        int at = text(row(tasks, 0), R.id.txt_task_id_1).equals(rake) ? 0 : 1;
        // The row not being swiped is selected, so the test shows the swiped row, not the selected
        // one, carries the special reminder.
        select(tasks, 1 - at, R.id.linear_1);
        swipeLeft(tasks, at);
        special("task", rake);
        assertEquals(View.GONE, tf.getView().findViewById(BOTTOM_MENU[0]).getVisibility());

        // idea: the menu, then Tomorrow
        Fragment fi = page(root, 1);
        select(list(fi, R.id.my_recycler_view_idea), 0, R.id.rel_idea_item);
        fi.getView().findViewById(R.id.menu_idea_reminder).performClick();
        grid(2);
        assertReminder("idea", i, day(1));
        // After Tomorrow the same idea is reached again through the menu helper for a special
        // reminder.
        menu(fi, 1, REMIND);
        special("idea", i);

        // inquiry: a left swipe, then Next week; the menu, then In a month
        Fragment fq = page(root, 2);
        // A swipe with nothing selected opens the grid for the inquiry; Next week adds seven days.
        swipeLeft(list(fq, R.id.my_recycler_view_inquiry), 0);
        grid(3);
        assertReminder("inquiry", q, day(7));
        select(list(fq, R.id.my_recycler_view_inquiry), 0, R.id.rel_inquiry_item);
        fq.getView().findViewById(R.id.menu_inquiry_reminder).performClick();
        grid(4);
        assertReminder("inquiry", q, inAMonth());
        menu(fq, 2, REMIND);
        // Day 31 checks the clamping case: in a shorter month the start lands on that month's last
        // day.
        special("inquiry", q, 31);
        assertEquals(View.GONE, fq.getView().findViewById(BOTTOM_MENU[2]).getVisibility());
    }

    @Test
    public void reminderGridInTodayOverdueAndLabelTabs() throws Exception {
        MainActivity main = startApp();
        // Only Water is today's task; Prune is two days old and shows up in Overdue instead.
        String today = task("Water", day(0));
        String late = task("Prune", day(-2));
        String q = inquiry("Ask", day(0));
        String pond = idea("Pond", day(0));
        db.insert_label_task_idea_inquiry("tbl_label_task", "task_id", late, "2", "1");
        // old holds, per tab, an item two days old on label "2", used by both the Overdue and the
        // label steps; the task gets its label one line up.
        String[] old = {late, item(1, "Hedge", day(-2)), item(2, "Late ask", day(-2))};
        // MainActivity is started again so Today's lists are built from the rows just seeded.
        main = (MainActivity) LaunchApp.start(new Intent(main, MainActivity.class));

        // Today: task menu -> Next week; the row leaves Today
        View todayRoot = root(main);
        Fragment ht = page(todayRoot, 0);
        // Exactly one task is dated today, so the list starts with one row.
        assertEquals(1, list(ht, R.id.recyclerview_task).getAdapter().getItemCount());
        select(list(ht, R.id.recyclerview_task), 0, R.id.linear_1);
        ht.getView().findViewById(R.id.menu_task_reminder).performClick();
        grid(3);
        assertReminder("task", today, day(7));
        // After Next week the task is no longer dated today and leaves the list.
        assertEquals(0, list(ht, R.id.recyclerview_task).getAdapter().getItemCount());

        // Today: inquiry swipe -> pick a date and time
        Fragment hq = page(todayRoot, 2);
        swipeLeft(list(hq, R.id.my_recycler_view_inquiry), 0);
        grid(0);
        pickDateTime(hq, 2032, 0, 9, 8, 30);
        assertReminder("inquiry", q, "2032-01-09");
        // The inquiry gets a future date far from today and leaves Today's list.
        assertEquals(0, list(hq, R.id.my_recycler_view_inquiry).getAdapter().getItemCount());

        // Today: idea menu -> Tomorrow
        Fragment hi = page(todayRoot, 1);
        menu(hi, 1, REMIND);
        grid(2);
        assertReminder("idea", pond, day(1));
        // Tomorrow moves the only idea out of Today as well.
        assertEquals(0, count(hi, 1));

        // Overdue: in each tab a special reminder after a left swipe with nothing selected, and from the menu (the row
        // stays, unselected), then task swipe -> Today, idea menu -> Next week, inquiry swipe -> a picked date; each row leaves Overdue
        Activity over = open(main, 2);
        // Expected dates per tab: Today for the task, Next week for the idea, and the picked date
        // for the inquiry.
        String[] due = {day(0), day(7), "2033-03-03"};
        for (int k = 0; k < 3; k++) {
            Fragment o = page(root(over), k);
            // Each Overdue tab holds just the two-day-old item from old.
            assertEquals(1, count(o, k));
            swipeLeft(list(o, RV[k]), 0);
            // A special reminder alone leaves the row in Overdue; the count check below confirms
            // it stays.
            special(KIND[k], old[k]);
            menu(o, k, REMIND);
            special(KIND[k], old[k]);
            assertEquals(1, count(o, k));
            assertEquals(View.GONE, o.getView().findViewById(BOTTOM_MENU[k]).getVisibility());
            // The idea is reached through the menu, the task and inquiry by a swipe.
            if (k == 1) menu(o, k, REMIND); else swipeLeft(list(o, RV[k]), 0);
            // Grid positions per tab: 1 Today, 3 Next week, 0 pick date and time.
            grid(k == 0 ? 1 : k == 1 ? 3 : 0);
            // Month index 2 stores 03, matching the third entry of due.
            if (k == 2) pickDateTime(o, 2033, 2, 3, 7, 0);
            assertReminder(KIND[k], old[k], due[k]);
            // Every new date is today or later, so the row leaves Overdue.
            assertEquals(0, count(o, k));
        }

        // Label "Priority 1": task menu -> Tomorrow (the row shows it), idea menu -> a picked date, inquiry swipe -> In a month
        Activity lab = open(main, 3);
        // Tomorrow for the task, month index 5 (06) for the idea, and one month ahead for the
        // inquiry.
        due = new String[]{day(1), "2034-06-01", inAMonth()};
        for (int k = 0; k < 3; k++) {
            Fragment lt = page(root(lab), k);
            // The inquiry is swiped; the task and idea go through the menu.
            if (k == 2) swipeLeft(list(lt, RV[k]), 0); else menu(lt, k, REMIND);
            // Grid positions per tab: 2 Tomorrow, 0 pick date and time, 4 In a month.
            grid(k == 0 ? 2 : k == 1 ? 0 : 4);
            if (k == 1) pickDateTime(lt, 2034, 5, 1, 10, 0);
            assertReminder(KIND[k], old[k], due[k]);
            // A label list does not filter by date, so the row stays after its date changes.
            assertEquals(1, count(lt, k));
        }
        // The task row on the label screen shows Tomorrow's date.
        assertEquals(day(1), text(row(list(page(root(lab), 0), RV[0]), 0), R.id.date_1));
    }

    /** The row of task id in a task list. */
    static RecyclerView.ViewHolder taskRow(Fragment f, String id) {
        RecyclerView rv = list(f, R.id.recyclerview_task);
        // Scans holders from position 0 with no upper bound; if the id is absent, row() fails at
        // the first position without a holder.
        for (int i = 0; ; i++) if (text(row(rv, i), R.id.txt_task_id_1).equals(id)) return row(rv, i);
    }

    @Test
    public void aMenuReminderAfterASwipesGridActsOnTheSelectedTask() throws Exception {
        MainActivity main = startApp();
        // Two old tasks for the project screen; the next two are dated today for Today's list.
        String van = task("Wash the van", day(-3)), plumber = task("Call the plumber", day(-3));
        String sort = task("Sort the mail", day(0)), hinges = task("Oil the hinges", day(0));
        String q = "SELECT remainder_date FROM tbl_shared_task WHERE task_id = ?";

        // project's task tab: swipe > Back on the grid, then select another task > menu Reminder > In a month
        Fragment tf = page(openProject(main).getWindow().getDecorView(), 0);
        // The swipe is aimed at the van task by its position, since the row order is not fixed.
        swipeLeft(list(tf, R.id.recyclerview_task), taskRow(tf, van).getAdapterPosition());
        // Back closes the grid without a choice, which leaves the swiped task unchanged.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        taskRow(tf, plumber).itemView.findViewById(R.id.linear_1).performClick();
        tf.getView().findViewById(R.id.menu_task_reminder).performClick();
        grid(4);
        // The reminder lands on the task selected for the menu, and the task swiped earlier keeps
        // its old date.
        assertReminder("task", plumber, inAMonth());
        assertEquals(day(-3), one(q, van));

        // Today's task tab: swipe > Tomorrow, then select another task > menu Reminder > Next Week
        main = (MainActivity) LaunchApp.start(new Intent(main, MainActivity.class));
        Fragment ht = page(root(main), 0);
        swipeLeft(list(ht, R.id.recyclerview_task), taskRow(ht, sort).getAdapterPosition());
        // This time the swipe is completed with Tomorrow, and the menu reminder that follows must
        // still act on the selected task.
        grid(2);
        taskRow(ht, hinges).itemView.findViewById(R.id.linear_1).performClick();
        ht.getView().findViewById(R.id.menu_task_reminder).performClick();
        grid(3);
        assertReminder("task", hinges, day(7));
        // The swiped task keeps Tomorrow, so the later Next week choice went only to the selected
        // one.
        assertEquals(day(1), one(q, sort));
    }

    // ---------------------------------------------------------------- 6. comments

    @Test
    public void commentsListAddEditDeleteAndTheEditScreenShowsTheCount() throws Exception {
        MainActivity main = startApp();
        String t = task("Dig", day(0));
        Tab_Main_Project tabs = openProject(main);
        Fragment tf = page(tabs.getWindow().getDecorView(), 0);
        select(list(tf, R.id.recyclerview_task), 0, R.id.linear_1);
        tf.getView().findViewById(R.id.menu_task_comment).performClick();
        Activity c = next(tabs);
        // The comment menu opens the Comment_Tsk_Id_In screen.
        assertTrue(c instanceof Comment_Tsk_Id_In);

        ((TextView) c.findViewById(R.id.comment_text)).setText("  ");
        c.findViewById(R.id.send_comment_button).performClick();
        assertEquals("0", one("SELECT COUNT(*) FROM tbl_comments WHERE task_id = ?", t));
        for (String s : new String[]{"first", "second"}) {
            ((TextView) c.findViewById(R.id.comment_text)).setText(s);
            c.findViewById(R.id.send_comment_button).performClick();
        }
        RecyclerView rv = (RecyclerView) c.findViewById(R.id.my_recycler_view_comment);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        assertEquals(2, rv.getAdapter().getItemCount());
        // New comments have mysql_insert "0" and a tbl_shared_comment row for the current login.
        assertEquals("0", one("SELECT mysql_insert FROM tbl_comments WHERE comment = 'first'"));
        assertEquals(mail, one("SELECT user_id FROM tbl_shared_comment WHERE comment_id = (SELECT comment_id FROM tbl_comments WHERE comment = 'first')"));

        // edit the first, after selecting and unselecting the second: it shows its own text, a new one is saved and flagged
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_main_comment).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_main_comment).performClick();
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rel_main_comment).performClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.edit_comment_button).getVisibility());
        c.findViewById(R.id.edit_comment_button).performClick();
        AlertDialog ed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("first", ((TextView) ed.findViewById(R.id.edt_project_name)).getText().toString());
        ((TextView) ed.findViewById(R.id.edt_project_name)).setText("first, fixed");
        ed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The edited text is saved as is and the row is flagged with mysql_update "1".
        assertEquals("1", one("SELECT mysql_update FROM tbl_comments WHERE comment = 'first, fixed'"));

        // delete the second
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_main_comment).performClick();
        c.findViewById(R.id.delete_comment_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Deleting keeps the row with deleted and mysql_delete both "1"; only the list drops it,
        // to one item.
        assertEquals("1", one("SELECT deleted FROM tbl_comments WHERE comment = 'second'"));
        assertEquals("1", one("SELECT mysql_delete FROM tbl_comments WHERE comment = 'second'"));
        assertEquals(1, rv.getAdapter().getItemCount());
        c.onBackPressed();
        // Back finishes the comment screen.
        assertTrue(c.isFinishing());

        // the edit screen's comment row shows the count and follows a new comment
        select(list(tf, R.id.recyclerview_task), 0, R.id.linear_1);
        tf.getView().findViewById(R.id.menu_task_edit).performClick();
        Activity edit = next(tabs);
        // The count shows one because the deleted comment is left out.
        assertEquals("1 Comments", ((TextView) edit.findViewById(R.id.txt_val_comment)).getText().toString());
        edit.findViewById(R.id.rel_comment_scroll).performClick();
        Activity c2 = next(edit);
        ((TextView) c2.findViewById(R.id.comment_text)).setText("third");
        c2.findViewById(R.id.send_comment_button).performClick();
        c2.onBackPressed();
        // After a new comment and Back, the edit screen updates its count to two.
        assertEquals("2 Comments", ((TextView) edit.findViewById(R.id.txt_val_comment)).getText().toString());
    }

    @Test
    public void commentsFromEachListLandOnTheRowsItemAndBackRefreshesThatList() throws Exception {
        MainActivity main = startApp();
        // A second user on the device, with empty name and password.
        db.insertUser("b" + mail, "", "", "0"); // a second login on this device
        for (int k = 0; k < 3; k++) {
            // Each tab gets an item for today and one two days old, both on label "2", so every
            // list has a row to use.
            item(k, "now " + k, day(0));
            item(k, "late " + k, day(-2));
        }
        main = (MainActivity) LaunchApp.start(new Intent(main, MainActivity.class));
        // Today (1) is visited before Overdue (2) because opening Overdue replaces Today in
        // MainActivity.
        for (int l : new int[]{1, 0, 2, 3}) { // Today first: Overdue takes its place in MainActivity
            Activity host = open(main, l);
            for (int k = 0; k < 3; k++) {
                Fragment f = page(root(host), k);
                // The row count before the comment is kept to compare after Back.
                int before = count(f, k);
                // Each note is unique per list and tab, so the query below finds exactly this
                // comment.
                String id = rowId(f, k), note = "note " + l + k;
                menu(f, k, COMMENT);
                Activity c = next(host);
                ((TextView) c.findViewById(R.id.comment_text)).setText(note);
                c.findViewById(R.id.send_comment_button).performClick();
                // The comment is saved against the id of the row that was selected.
                assertEquals("list " + l + " tab " + k, id, one("SELECT " + KIND[k] + "_id FROM tbl_comments WHERE comment = ?", note));
                // The comment list shows as many items as the database holds for that item.
                assertEquals(one("SELECT COUNT(*) FROM tbl_comments WHERE " + KIND[k] + "_id = ?", id), "" + ((RecyclerView) c.findViewById(R.id.my_recycler_view_comment)).getAdapter().getItemCount());
                // Dated today for Today's list and yesterday otherwise, so the new item belongs in
                // whichever list is open: the project tabs, Overdue and the label all take it.
                item(k, "new " + l + k, day(l == 1 ? 0 : -1)); // arrives (e.g. by the sync) while the comments are open
                c.onBackPressed();
                assertTrue(c.isFinishing());
                // Back refreshes the list, so the item inserted while the comments were open is
                // now counted.
                assertEquals("list " + l + " tab " + k, before + 1, count(f, k));
            }
        }
    }

    // ---------------------------------------------------------------- 7. share / assign

    @Test
    public void shareAndAssignAnItemToTheProjectsCollaborators() throws Exception {
        MainActivity main = startApp();
        String bob = "bob" + N.incrementAndGet() + "@test.com";
        // The project is shared with one collaborator.
        db.insert_Share_project(project, mail, bob, "1", "0", "1", "0", "0", "0", "0", "0", "0");
        // The insert_share flags are reset to '0' so the share screen treats the collaborator as
        // new.
        sql().execSQL("UPDATE tbl_shared_project SET insert_share_task = '0', insert_share_idea = '0', insert_share_inquiry = '0' WHERE accepter_id = ?", new Object[]{bob});
        String t = task("Dig", day(0));
        String q = inquiry("Ask", day(0));
        idea("Pond", day(0));
        task("Prune", day(-2));
        main = (MainActivity) LaunchApp.start(new Intent(main, MainActivity.class));

        // from Today's task tab: bob gets a share row, not yet shared (deleted 1), and is listed
        View todayRoot = main.getSupportFragmentManager().findFragmentByTag("MyTag").getView();
        Fragment ht = page(todayRoot, 0);
        select(list(ht, R.id.recyclerview_task), 0, R.id.linear_1);
        ht.getView().findViewById(R.id.menu_task_share).performClick();
        Activity s = next(main);
        assertTrue(s instanceof Share_Tsk_Id_In);
        // Opening the share screen adds a shared_task row for the collaborator with deleted "1",
        // so the task is not yet shared.
        assertEquals("1", one("SELECT deleted FROM tbl_shared_task WHERE task_id = ? AND user_id = ?", t, bob));
        // The screen then sets insert_share_task to "1" for that collaborator.
        assertEquals("1", one("SELECT insert_share_task FROM tbl_shared_project WHERE accepter_id = ?", bob));
        RecyclerView rv = (RecyclerView) s.findViewById(R.id.my_recycler_view_colborater_edit);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        // The only collaborator of the project is listed.
        assertEquals(1, rv.getAdapter().getItemCount());
        View r = rv.findViewHolderForAdapterPosition(0).itemView;
        android.widget.CheckBox perm = (android.widget.CheckBox) r.findViewById(R.id.chk_perm_share_colab_edit);
        assertTrue(!perm.isChecked());
        // Checking share turns deleted to "0"; checking assign-to-me sets assign_to_me; both set
        // mysql_update_share "1".
        perm.performClick();
        r.findViewById(R.id.chk_perm_asiign_to_me).performClick();
        Cursor c = sql().rawQuery("SELECT deleted, assign_to_me, mysql_update_share FROM tbl_shared_task WHERE task_id = ? AND user_id = ?", new String[]{t, bob});
        assertTrue(c.moveToFirst());
        assertEquals("0", c.getString(0));
        assertEquals("1", c.getString(1));
        assertEquals("1", c.getString(2));
        c.close();
        s.onBackPressed();

        // opened again: no second row for bob
        select(list(ht, R.id.recyclerview_task), 0, R.id.linear_1);
        ht.getView().findViewById(R.id.menu_task_share).performClick();
        next(main);
        // Opening the screen again leaves a single shared row for the collaborator.
        assertEquals("1", one("SELECT COUNT(*) FROM tbl_shared_task WHERE task_id = ? AND user_id = ?", t, bob));

        // from the project's inquiry tab
        Tab_Main_Project tabs = openProject(main);
        Fragment fq = page(tabs.getWindow().getDecorView(), 2);
        select(list(fq, R.id.my_recycler_view_inquiry), 0, R.id.rel_inquiry_item);
        fq.getView().findViewById(R.id.menu_inquiry_share).performClick();
        next(tabs);
        // The inquiry share path also adds a row with deleted "1".
        assertEquals("1", one("SELECT deleted FROM tbl_shared_inquiry WHERE inquiry_id = ? AND user_id = ?", q, bob));

        // the other lists whose menu offers it: Today's idea and inquiry, the project's task and idea, Overdue's task
        for (int[] p : new int[][]{{1, 1}, {1, 2}, {0, 0}, {0, 1}, {2, 0}}) {
            int k = p[1];
            // the screen adds task share rows only for collaborators still marked new (insert_share_task '0')
            sql().execSQL("UPDATE tbl_shared_project SET insert_share_task = '0' WHERE accepter_id = ?", new Object[]{bob});
            Activity host = open(main, p[0]);
            Fragment f = page(root(host), k);
            // The id is read before the menu tap, since selecting does not change it.
            String id = rowId(f, k);
            menu(f, k, SHARE);
            Activity sh = next(host);
            assertTrue(sh instanceof Share_Tsk_Id_In);
            RecyclerView colab = (RecyclerView) sh.findViewById(R.id.my_recycler_view_colborater_edit);
            colab.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            colab.layout(0, 0, 1080, 1800);
            // Exactly one collaborator row appears on each of these screens.
            assertEquals("list " + p[0] + " tab " + k, 1, colab.getAdapter().getItemCount());
            android.widget.CheckBox share = (android.widget.CheckBox) colab.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_perm_share_colab_edit);
            // Clicked only when unchecked, so the click turns sharing on rather than off.
            if (!share.isChecked()) share.performClick();
            // With sharing on, the collaborator's row for that item has deleted "0".
            assertEquals("0", one("SELECT deleted FROM tbl_shared_" + KIND[k] + " WHERE " + KIND[k] + "_id = ? AND user_id = ?", id, bob));
            sh.onBackPressed();
        }
    }
}
