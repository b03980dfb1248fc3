/*
 * End-to-end Robolectric tests for labels and filters. Each test stores a fresh login, starts the
 * app at SplashScreen to reach MainActivity, then drives the drawer header, dialogs and tabbed
 * screens the way a user would. After each action the test checks both what the lists show and
 * what the SQLite tables hold, reading the tables through one(). The helpers share the main
 * looper, and click and idle drain it so posted work runs before any assertion. row() measures and
 * lays out each list first, because a list that is never laid out has no child rows to find.
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The label and filter jobs, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LabelFilterTest {

    /**
     * Counter for newMail. Together with System.nanoTime it makes every address built in one run
     * differ from the others.
     */
    static final AtomicInteger N = new AtomicInteger();

    static String newMail() {
        // The first call gives "lab1x", then the nano time, then "@test.com".
        String mail = "lab" + N.incrementAndGet() + "x" + System.nanoTime() + "@test.com";
        // The login is stored before any activity is built, so tests that need the mail to seed
        // rows call newMail, insert their data and only then call startApp.
        LaunchApp.storeLogin(mail);
        return mail;
    }

    /**
     * Used by tests that need no seeded rows and so never need the mail itself.
     */
    static MainActivity startMain() throws Exception {
        newMail();
        return startApp();
    }

    /** SplashScreen with the stored login leads to MainActivity (Today). */
    static MainActivity startApp() throws Exception {
        // setup() runs create, start and resume, so the splash begins its own countdown here.
        Activity splash = org.robolectric.Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Polls for up to 5000 ms for the activity the splash starts, draining the main looper
        // between polls.
        Intent next = LaunchApp.nextStarted(splash, 5000);
        // Fails the test at this point if the splash started nothing, rather than passing null on.
        assertNotNull(next);
        // The cast throws if the splash led to some screen other than MainActivity.
        return (MainActivity) LaunchApp.start(next);
    }

    /**
     * Every drawer section lives inside header view 0 of the NavigationView, so all drawer lookups
     * go through this method.
     */
    static View header(Activity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Taps a drawer section's title row (the parent of its arrow). */
    static void openSection(Activity main, int arrowId) {
        ((View) header(main).findViewById(arrowId).getParent()).performClick();
    }

    /** Lays out an adapter view as the screen would and returns its row at pos. */
    static View row(ViewGroup list, int pos) {
        // Width is exactly 1080 and height at most 8000, so a ListView builds rows for up to 8000
        // px of content; before layout, getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        // Lays out at the measured height so that every row that fits gets a child view.
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Child indexes start at the first visible position. A RecyclerView is not an AdapterView,
        // so for it the offset is 0.
        int first = list instanceof AdapterView ? ((AdapterView<?>) list).getFirstVisiblePosition() : 0;
        return list.getChildAt(pos - first);
    }

    /**
     * Reads the name text of every adapter row in order. This relies on row() having laid out all
     * of them within the 8000 px limit.
     */
    static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(R.id.txt_label_name_item)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the most recently shown dialog. When one dialog opens another, later calls return
     * the inner one.
     */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Runs what the click posted, such as a dismiss, a list refresh or a toast, before the
        // caller asserts anything.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the colour chip and picks the colour at pos in the grid (label_(pos+1)), under its own title. */
    static void pickColour(Dialog d, int pos) {
        // The chip opens a second dialog, so from here on dialog() returns the colour chooser
        // rather than d.
        click(d, R.id.txt_label_color);
        assertEquals("Choose colour", ((TextView) dialog().findViewById(R.id.txt_title_sheduled)).getText().toString());
        AdapterView<?> grid = (AdapterView<?>) dialog().findViewById(R.id.grid_sheduled);
        // Passes the row view with position and id both set to pos. In the tests, pos 6 yields
        // "label_7" and pos 9 yields "label_10".
        grid.performItemClick(row(grid, pos), pos, pos);
    }

    /**
     * Runs on a new handler each call. The args bind the ? placeholders. It returns column 0 of
     * the first row, or null when there are no rows, and the cursor closes when the try block
     * ends.
     */
    static String one(String sql, String... args) {
        try (Cursor c = new Sqlite_Database_Handler(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Gives a new handler on the application context for every write.
     */
    static Sqlite_Database_Handler db() {
        return new Sqlite_Database_Handler(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Holds only the text of the latest toast, so each check must follow straight after the step
     * that should raise it.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Seeds a project and, per label id, one task, idea and inquiry named after it (e.g. "task 3"). */
    static void seed(String mail, String... labelIds) {
        Sqlite_Database_Handler h = db();
        // Inserts one project named "Garden" for the seeded items to belong to.
        h.insert_Project("P", mail, "Garden", "dot_lime", "2024-01-01", "10:00", "0", "0", "0", "0");
        // Takes the first project_id. This is the project just inserted when the table held none
        // before.
        String pro = one("SELECT project_id FROM tbl_project");
        for (String l : labelIds) {
            // Inserts an item named after the label, so seed(mail, "3") creates "task 3".
            h.insertTask(mail, "null", mail, pro, "task " + l, "0", "", "");
            // Looks up the new task's id by its text and links it to label l with checked "1". A
            // repeated label id would find the first task of that name.
            h.insert_label_task_idea_inquiry("tbl_label_task", "task_id", one("SELECT task_id FROM tbl_task WHERE task = ?", "task " + l), l, "1");
            h.Insert_Idea(mail, mail, pro, "idea " + l, "0", "", "");
            h.insert_label_task_idea_inquiry("tbl_label_idea", "idea_id", one("SELECT idea_id FROM tbl_idea WHERE idea = ?", "idea " + l), l, "1");
            h.Insert_Inquiry(mail, mail, pro, "inquiry " + l, "0", "", "");
            h.insert_label_task_idea_inquiry("tbl_label_inquiry", "inquiry_id", one("SELECT inquiry_id FROM tbl_inquiry WHERE inquiry = ?", "inquiry " + l), l, "1");
        }
    }

    /** The texts that the page at tab i shows in its list. */
    static List<String> page(Activity tabs, int i) {
        // The same lookups serve MainActivity and the label screens, since the tests use these ids
        // on both.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) tabs.findViewById(R.id.today_viewpager);
        ((android.support.design.widget.TabLayout) tabs.findViewById(R.id.today_tabs)).getTabAt(i).select();
        // Idles after selecting the tab so the page's fragment has created its view before the
        // next step reads it.
        idle();
        // Reads the view of the fragment that the pager adapter gives for index i.
        View v = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        // Takes the first RecyclerView found depth-first in that page.
        ViewGroup list = find(v, android.support.v7.widget.RecyclerView.class);
        // The returned row is unused. The call only lays out the list so its item views exist.
        row(list, 0);
        List<String> out = new ArrayList<>();
        // Gathers every visible non-empty text in the list, so label names shown on item rows
        // appear next to the item texts.
        collect(list, out);
        return out;
    }

    /**
     * Searches depth-first. It returns v itself if it matches, otherwise the first match among its
     * children in order, or null if there is none.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void collect(View v, List<String> out) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Follows the activity that a drawer row started (the drawer adapters start it on the application context). */
    static Activity followApp() throws Exception {
        // Reads the application's shadow, because an activity started on the application context
        // is recorded there and not on the activity.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return LaunchApp.start(i);
    }

    static Activity follow(Activity a) throws Exception {
        // For activities started by the activity itself, such as the add screen and the custom
        // filter.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return LaunchApp.start(i);
    }

    static String title(Activity a) {
        // String.valueOf turns a null title into the text "null".
        return String.valueOf(((android.support.v7.app.AppCompatActivity) a).getSupportActionBar().getTitle());
    }

    /** Ticks the checkbox rows at the given positions in a dialog's label list. */
    static void tick(Dialog d, int listId, int... positions) {
        ViewGroup list = (ViewGroup) d.findViewById(listId);
        // Lays the list out again for each position and clicks the row's check_label box. A
        // RecyclerView row that is outside the laid-out area would be null here.
        for (int p : positions) row(list, p).findViewById(R.id.check_label).performClick();
    }

    // ---------------------------------------------------------------- 1. add a label

    @Test
    public void addLabelFromTheDrawerShowsItInTheList() throws Exception {
        MainActivity main = startMain();
        openSection(main, R.id.img_arr_lables);
        ListView labels = (ListView) header(main).findViewById(R.id.list_label);
        // A fresh login shows five built-in labels in this order.
        assertEquals(List.of("Assigned to me", "Priority 1", "Priority 2", "Priority 3", "Priority 4"), titles(labels));

        header(main).findViewById(R.id.rel_add_label).performClick();
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.edt_add_label_name)).setText("  Garden ");
        pickColour(add, 6);
        // The chosen colour's name is written into the dialog's colour text.
        assertEquals("label_7", ((TextView) add.findViewById(R.id.get_txt_label_color)).getText().toString());
        click(add, R.id.btn_add_lable);

        // The dialog closes only when the label is saved.
        assertTrue(!add.isShowing());
        // The new label is appended after the five built-ins, at index 5.
        assertEquals("Garden", titles(labels).get(5));
        // The stored row has deleted '0' and mysql_insert '0'.
        assertEquals("label_7", one("SELECT label_color FROM tbl_label WHERE label_text = 'Garden' AND deleted = '0' AND mysql_insert = '0'"));
    }

    @Test
    public void addLabelNeedsANameAndAColour() throws Exception {
        MainActivity main = startMain();
        openSection(main, R.id.img_arr_lables);
        header(main).findViewById(R.id.rel_add_label).performClick();
        Dialog add = dialog();

        ((EditText) add.findViewById(R.id.edt_add_label_name)).setText("   ");
        // A colour is chosen, so the blank name alone is what gets rejected.
        pickColour(add, 1);
        click(add, R.id.btn_add_lable);
        assertEquals("Enter Label Name", toast());

        // Opens a second add dialog while the first is still showing; this one gets a name but no
        // colour.
        Dialog again = startAddLabel(main);
        ((EditText) again.findViewById(R.id.edt_add_label_name)).setText("Home");
        click(again, R.id.btn_add_lable);
        assertEquals("Select Label Color", toast());

        // Both rejected dialogs stay open.
        assertTrue(add.isShowing() && again.isShowing());
        // Five rows means neither attempt stored anything.
        assertEquals("5", one("SELECT count(*) FROM tbl_label"));
        assertEquals(5, ((ListView) header(main).findViewById(R.id.list_label)).getAdapter().getCount());
    }

    static Dialog startAddLabel(MainActivity main) {
        header(main).findViewById(R.id.rel_add_label).performClick();
        return dialog();
    }

    // ---------------------------------------------------------------- 2. edit and delete a label

    @Test
    public void editThenDeleteALabelFromItsDrawerRow() throws Exception {
        String mail = newMail();
        // Inserted before the app starts, so the drawer shows it at row 5 with label_id 6.
        db().insert_label("Shop", "label_8", "0", "0", "0", "0");
        // Links one task, idea and inquiry to label 6, so the delete acts on a label that is in
        // use.
        seed(mail, "6");
        MainActivity main = startApp();
        openSection(main, R.id.img_arr_lables);
        ListView labels = (ListView) header(main).findViewById(R.id.list_label);

        row(labels, 5).findViewById(R.id.lin_lay_label_edit).performClick();
        Dialog edit = dialog();
        assertEquals("Edit Label", ((TextView) edit.findViewById(R.id.txt_dialog_title)).getText().toString());
        EditText name = (EditText) edit.findViewById(R.id.edt_add_label_name);
        assertEquals("Shop", name.getText().toString());
        name.setText("Shopping");
        // Position 9 in the grid gives "label_10".
        pickColour(edit, 9);
        click(edit, R.id.btn_add_lable);
        assertTrue(!edit.isShowing());
        assertEquals("Shopping", titles(labels).get(5));
        // An edit sets mysql_update to '1' on the same label_id.
        assertEquals("label_10", one("SELECT label_color FROM tbl_label WHERE label_id = 6 AND mysql_update = '1'"));

        row(labels, 5).findViewById(R.id.lin_lay_label_edit).performClick();
        Dialog edit2 = dialog();
        click(edit2, R.id.lin_lay_label_delete);
        // Delete opens a separate confirmation AlertDialog, which becomes the latest dialog.
        Dialog confirm = dialog();
        assertTrue(confirm != edit2);
        ((android.support.v7.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(!edit2.isShowing());
        // The list drops back to the five built-ins.
        assertEquals(5, labels.getAdapter().getCount());
        assertTrue(!titles(labels).contains("Shopping"));
        // The delete is soft: the row stays in the table with deleted '1' and mysql_delete '1'.
        assertEquals("1", one("SELECT deleted FROM tbl_label WHERE label_id = 6 AND mysql_delete = '1'"));
    }

    @Test
    public void builtInLabelsStayLockedAndABlankEditSavesNothing() throws Exception {
        newMail();
        db().insert_label("Shop", "label_8", "0", "0", "0", "0");
        MainActivity main = startApp();
        openSection(main, R.id.img_arr_lables);
        ListView labels = (ListView) header(main).findViewById(R.id.list_label);

        // Each of the five built-in rows refuses editing with a toast.
        for (int i = 0; i < 5; i++) {
            Dialog before = ShadowDialog.getLatestDialog();
            row(labels, i).findViewById(R.id.lin_lay_label_edit).performClick();
            assertEquals("You can not edit this label", toast());
            // Compares dialog identity before and after the tap to show that no edit dialog
            // opened.
            assertTrue(ShadowDialog.getLatestDialog() == before);
        }

        row(labels, 5).findViewById(R.id.lin_lay_label_edit).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.edt_add_label_name)).setText(" ");
        click(edit, R.id.btn_add_lable);
        assertEquals("Enter Label Name", toast());
        assertTrue(edit.isShowing());
        // mysql_update still being '0' shows that the rejected edit wrote nothing.
        assertEquals("Shop", one("SELECT label_text FROM tbl_label WHERE label_id = 6 AND mysql_update = '0'"));
        assertEquals("Shop", titles(labels).get(5));
    }

    // ---------------------------------------------------------------- 3. assign labels

    /** From the Today tab at tab, adds an item in the project with the label rows at positions ticked. */
    static void addItem(MainActivity main, int tab, int fabId, String text, int... labelRows) throws Exception {
        // Selects the tab first so that the tab's own add button is the one tapped.
        page(main, tab);
        main.findViewById(fabId).performClick();
        Activity add = follow(main);
        assertTrue(add instanceof Add_New_Tsk_Id_In);
        ((EditText) add.findViewById(R.id.edt_name)).setText(text);
        add.findViewById(R.id.rel_project_scroll).performClick();
        // Picks the first project in the project chooser.
        ListView projects = (ListView) dialog().findViewById(R.id.list_view_select_data);
        projects.performItemClick(row(projects, 0), 0, 0);
        add.findViewById(R.id.rel_lable_scroll).performClick();
        Dialog labels = dialog();
        tick(labels, R.id.list_view_select_label, labelRows);
        // The cancel button only closes the dialog; the ticks still count, as the stored links
        // checked later show.
        click(labels, R.id.btn_cancel_label_dialog);
        add.findViewById(R.id.float_add_tsk_id_in).performClick();
        idle();
        // A finishing activity shows the save went through.
        assertTrue(add.isFinishing());
    }

    @Test
    public void labelsTickedOnNewItemsAreStoredAndShownWithThem() throws Exception {
        String mail = newMail();
        db().insert_Project("P", mail, "Garden", "dot_lime", "2024-01-01", "10:00", "0", "0", "0", "0");
        MainActivity main = startApp();
        // Label rows 2 and 3 become label ids 3 and 4, as the query below shows.
        addItem(main, 0, R.id.float_add_task_main_task, "Dig", 2, 3);
        addItem(main, 1, R.id.float_add_task_main_idea, "Pond", 2);
        addItem(main, 2, R.id.float_add_task_main_inquiry, "Quote", 2);

        // The ordered subquery makes group_concat give "3,4" whatever order the rows were inserted
        // in.
        assertEquals("3,4", one("SELECT group_concat(l) FROM (SELECT lt.label_id AS l FROM tbl_label_task lt JOIN tbl_task t ON t.task_id = lt.task_id WHERE t.task = 'Dig' AND lt.checked = '1' ORDER BY l)"));
        assertEquals("3", one("SELECT lt.label_id FROM tbl_label_idea lt JOIN tbl_idea t ON t.idea_id = lt.idea_id WHERE t.idea = 'Pond' AND lt.checked = '1'"));
        assertEquals("3", one("SELECT lt.label_id FROM tbl_label_inquiry lt JOIN tbl_inquiry t ON t.inquiry_id = lt.inquiry_id WHERE t.inquiry = 'Quote' AND lt.checked = '1'"));

        openSection(main, R.id.img_arr_lables);
        // Row 2 is "Priority 2", which is label 3, the label ticked on all three items.
        row((ListView) header(main).findViewById(R.id.list_label), 2).findViewById(R.id.txt_label_name_item).performClick();
        Activity tab = followApp();
        // Each page lists the item together with its label's name.
        assertTrue(page(tab, 0).containsAll(List.of("Dig", "Priority 2")));
        assertTrue(page(tab, 1).containsAll(List.of("Pond", "Priority 2")));
        assertTrue(page(tab, 2).containsAll(List.of("Quote", "Priority 2")));
    }

    /** Lays the list out in a screen-high window scrolled to pos and returns that row. */
    static View scrolledRow(android.support.v7.widget.RecyclerView list, int pos) {
        // Scrolls first, then lays out in a 600 px window, so only a few rows get views and rows
        // further away are recycled.
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would throw here.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void ticksKeptWhileScrollingLongLabelAndFilterLists() throws Exception {
        String mail = newMail();
        db().insert_Project("P", mail, "Garden", "dot_lime", "2024-01-01", "10:00", "0", "0", "0", "0");
        // Adds labels L6 to L40, making 40 in total, so row 39 is the last one.
        for (int i = 6; i <= 40; i++) db().insert_label("L" + i, "label_2", "0", "0", "0", "0");
        MainActivity main = startApp();
        page(main, 0);
        main.findViewById(R.id.float_add_task_main_task).performClick();
        Activity add = follow(main);
        ((EditText) add.findViewById(R.id.edt_name)).setText("Dig");
        add.findViewById(R.id.rel_project_scroll).performClick();
        ListView projects = (ListView) dialog().findViewById(R.id.list_view_select_data);
        projects.performItemClick(row(projects, 0), 0, 0);
        add.findViewById(R.id.rel_lable_scroll).performClick();
        Dialog labels = dialog();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) labels.findViewById(R.id.list_view_select_label);
        // Ticks row 1 (label 2) and row 39 (label 40). The view of row 1 can be reused while row
        // 39 is shown.
        scrolledRow(list, 1).findViewById(R.id.check_label).performClick();
        scrolledRow(list, 39).findViewById(R.id.check_label).performClick();
        // Scrolls back to row 1; its checkbox must get its tick back from the adapter's state.
        android.widget.CheckBox first = (android.widget.CheckBox) scrolledRow(list, 1).findViewById(R.id.check_label);
        assertTrue("a ticked row shows its tick after scrolling back", first.isChecked());
        click(labels, R.id.btn_cancel_label_dialog);
        add.findViewById(R.id.float_add_tsk_id_in).performClick();
        idle();

        // Only labels 2 and 40 are linked, and both are checked.
        assertEquals("2:1,40:1", one("SELECT group_concat(l) FROM (SELECT lt.label_id || ':' || lt.checked AS l FROM tbl_label_task lt ORDER BY lt.label_id)"));

        openSection(main, R.id.img_arr_Filter);
        header(main).findViewById(R.id.rel_add_filter).performClick();
        Dialog filter = dialog();
        ((EditText) filter.findViewById(R.id.edt_add_filter_name)).setText("Both");
        list = (android.support.v7.widget.RecyclerView) filter.findViewById(R.id.recycler_filter);
        scrolledRow(list, 1).findViewById(R.id.check_label).performClick();
        scrolledRow(list, 39).findViewById(R.id.check_label).performClick();
        assertTrue(((android.widget.CheckBox) scrolledRow(list, 1).findViewById(R.id.check_label)).isChecked());
        // Row 20 was never ticked, so a reused view must not carry a tick over from another row.
        assertTrue(!((android.widget.CheckBox) scrolledRow(list, 20).findViewById(R.id.check_label)).isChecked());
        click(filter, R.id.btn_add_lable);
        // A filter stores its label ids as one comma-separated text.
        assertEquals("2,40", one("SELECT label_id FROM tbl_filter WHERE filter_name = 'Both'"));
    }

    // ---------------------------------------------------------------- 4. open a label

    @Test
    public void openingALabelListsTheItemsThatCarryIt() throws Exception {
        String mail = newMail();
        seed(mail, "3", "4", "5");
        MainActivity main = startApp();
        openSection(main, R.id.img_arr_lables);
        ListView labels = (ListView) header(main).findViewById(R.id.list_label);
        // Row 2 is "Priority 2", label 3.
        row(labels, 2).findViewById(R.id.txt_label_name_item).performClick();
        Activity tab = followApp();
        assertTrue(tab instanceof Tab_Label_Data);
        assertEquals("Priority 2", title(tab));
        // The drawer passes this CHK_LABEL value for an ordinary label; the "Assigned to me" row
        // below passes a different one.
        assertEquals(1379, tab.getIntent().getIntExtra("CHK_LABEL", 0));
        List<String> tasks = page(tab, 0);
        // Only the items linked to label 3 appear, and label 4's items do not.
        assertTrue(tasks.contains("task 3") && !tasks.contains("task 4"));
        List<String> ideas = page(tab, 1);
        assertTrue(ideas.contains("idea 3") && !ideas.contains("idea 4"));
        List<String> inquiries = page(tab, 2);
        assertTrue(inquiries.contains("inquiry 3") && !inquiries.contains("inquiry 4"));

        db().Update_Table_Single_Field("tbl_shared_task", "assign_to_me", "1", "task_id", one("SELECT task_id FROM tbl_task WHERE task = 'task 4'"));
        // "n 4" is assigned to me, "n 3" only to someone else, "n 5" to me but done
        for (String n : new String[]{"task", "idea", "inquiry"}) {
            // Sized 6 so that ids 3 to 5 can be indexed directly.
            String[] id = new String[6];
            for (int k = 3; k <= 5; k++) id[k] = one("SELECT " + n + "_id FROM tbl_" + n + " WHERE " + n + " = ?", n + " " + k);
            // Writes raw SQL with the table name built from n, while the ids are bound as
            // arguments.
            android.database.sqlite.SQLiteDatabase w = db().getWritableDatabase();
            w.execSQL("UPDATE tbl_shared_" + n + " SET assign_to_me = 0 WHERE " + n + "_id = ?", new Object[]{id[3]});
            w.execSQL("INSERT INTO tbl_shared_" + n + " (" + n + "_id, user_id, deleted, assign_to_me) VALUES (?, 'bob@test.com', 0, 1)", new Object[]{id[3]});
            w.execSQL("UPDATE tbl_shared_" + n + " SET assign_to_me = 1 WHERE " + n + "_id IN (?, ?)", new Object[]{id[4], id[5]});
            w.execSQL("UPDATE tbl_" + n + " SET " + n + "_complate_or_not = 1 WHERE " + n + "_id = ?", new Object[]{id[5]});
        }
        // Row 0 is "Assigned to me".
        row(labels, 0).findViewById(R.id.txt_label_name_item).performClick();
        Activity mine = followApp();
        assertEquals(1661, mine.getIntent().getIntExtra("CHK_LABEL", 0));
        List<String> assigned = page(mine, 0);
        assertTrue(assigned.contains("task 4") && !assigned.contains("task 3"));
        // Task rows on this screen also show the "Assigned to me" label name.
        assertTrue(assigned.contains("Assigned to me"));
        for (int i = 0; i < 3; i++) {
            String n = new String[]{"task", "idea", "inquiry"}[i];
            assigned = page(mine, i);
            // The failure message includes the page's texts.
            assertTrue(n + ": " + assigned, assigned.contains(n + " 4") && !assigned.contains(n + " 3") && !assigned.contains(n + " 5"));
        }
    }

    // ---------------------------------------------------------------- 5. add a filter

    @Test
    public void addFilterFromTheDrawerStoresItsLabels() throws Exception {
        MainActivity main = startMain();
        openSection(main, R.id.img_arr_Filter);
        header(main).findViewById(R.id.rel_add_filter).performClick();
        Dialog add = dialog();
        ((EditText) add.findViewById(R.id.edt_add_filter_name)).setText("Urgent");
        // Rows 1 and 2 become label ids 2 and 3.
        tick(add, R.id.recycler_filter, 1, 2);
        click(add, R.id.btn_add_lable);
        assertTrue(!add.isShowing());
        assertEquals("2,3", one("SELECT label_id FROM tbl_filter WHERE filter_name = 'Urgent' AND deleted = '0'"));
        ListView filters = (ListView) header(main).findViewById(R.id.List_Filter);
        // The new filter is the only entry in the drawer's filter list.
        assertEquals(List.of("Urgent"), titles(filters));
    }

    @Test
    public void addFilterNeedsANameAndALabel() throws Exception {
        MainActivity main = startMain();
        openSection(main, R.id.img_arr_Filter);
        header(main).findViewById(R.id.rel_add_filter).performClick();
        Dialog add = dialog();
        // A label is ticked, so only the missing name is rejected.
        tick(add, R.id.recycler_filter, 1);
        click(add, R.id.btn_add_lable);
        assertEquals("Enter Filter Name", toast());

        ((EditText) add.findViewById(R.id.edt_add_filter_name)).setText("Urgent");
        // Tapping row 1 again clears its tick, so no label is left selected.
        tick(add, R.id.recycler_filter, 1);
        click(add, R.id.btn_add_lable);
        assertEquals("Select Label First", toast());
        assertTrue(add.isShowing());
        // Neither attempt stored a filter.
        assertEquals("0", one("SELECT count(*) FROM tbl_filter"));
    }

    // ---------------------------------------------------------------- 6. open a filter

    @Test
    public void openingASavedOrCustomFilterListsTheItemsOfItsLabels() throws Exception {
        String mail = newMail();
        seed(mail, "3", "4", "5");
        // The filter's labels are given as a comma-separated id list, labels 3 and 4.
        db().insert_filter("3,4", "Work");
        // "n 3" carries both of the filter's labels and is listed once
        for (String n : new String[]{"task", "idea", "inquiry"})
            db().insert_label_task_idea_inquiry("tbl_label_" + n, n + "_id", one("SELECT " + n + "_id FROM tbl_" + n + " WHERE " + n + " = ?", n + " 3"), "4", "1");
        MainActivity main = startApp();
        openSection(main, R.id.img_arr_Filter);
        ListView filters = (ListView) header(main).findViewById(R.id.List_Filter);
        // Row 0 is the one saved filter, "Work".
        row(filters, 0).findViewById(R.id.txt_label_name_item).performClick();
        Activity tab = followApp();
        assertEquals("Work", title(tab));
        List<String> tasks = page(tab, 0);
        assertTrue(tasks.containsAll(List.of("task 3", "task 4")) && !tasks.contains("task 5"));
        // An item linked to both of the filter's labels appears once, not twice.
        assertEquals(1, java.util.Collections.frequency(tasks, "task 3"));
        assertEquals(1, java.util.Collections.frequency(page(tab, 1), "idea 3"));
        List<String> inquiries = page(tab, 2);
        assertTrue(inquiries.containsAll(List.of("inquiry 3", "inquiry 4")) && !inquiries.contains("inquiry 5"));
        assertEquals(1, java.util.Collections.frequency(inquiries, "inquiry 3"));

        // The custom filter dialog uses the same recycler_filter list and button ids as the
        // add-filter dialog.
        header(main).findViewById(R.id.rel_Custome_filter).performClick();
        Dialog view = dialog();
        // Row 4 is label 5.
        tick(view, R.id.recycler_filter, 4);
        click(view, R.id.btn_add_lable);
        // This screen is started by MainActivity itself, so follow reads the activity's shadow
        // instead of the application's.
        Activity custom = follow(main);
        assertTrue(custom instanceof Tab_Label_Data);
        List<String> ideas = page(custom, 1);
        // The custom filter shows label 5's items only.
        assertTrue(ideas.contains("idea 5") && !ideas.contains("idea 3"));
    }
}
