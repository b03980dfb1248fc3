/*
 * Robolectric tests that start the app at SplashScreen and check daily notes, contact notes and
 * special reminders, then run the 60-second job and check the notifications it posts. Each test
 * logs in with its own fresh mail address. It moves through screens by clicking views and opening
 * the intent each screen started with LaunchApp.start, then reads the stored rows back with raw
 * SQL filtered by that mail or by note text. The notification tests replace the JVM-wide default
 * TimeZone so that the local clock reads a chosen minute, and restoreClock puts the zone back
 * after each test. Helpers that use today's date must run after clockAt so they agree with the
 * shifted clock.
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Sync.JobSheduler_60;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import JalveTix.Home_Daily_Notes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Daily notes, contact notes, special reminders and the reminder notifications, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NotesReminderTest {

    /**
     * Counter that, together with System.nanoTime, makes each generated mail unique, so queries
     * filtered by user_id only see the calling test's rows.
     */
    static final AtomicInteger N = new AtomicInteger();
    /**
     * Captured when the class loads, before any clockAt call, so restoreClock can return the real
     * zone.
     */
    static final TimeZone ZONE = TimeZone.getDefault();
    /** The stand-in server, for the uploads that the job's other receivers send. */
    static final todoserver.TodoServer SERVER = TestServer.SERVER;

    /**
     * Runs after every test because clockAt changes the process-wide default zone; without this,
     * later tests' today() and day() would use the shifted clock.
     */
    @After
    public void restoreClock() {
        TimeZone.setDefault(ZONE);
    }

    // ---------------------------------------------------------------- helpers

    static Context app() {
        // The application context that every database handler and system service lookup in this
        // class goes through.
        return RuntimeEnvironment.getApplication();
    }

    static String newMail() {
        // For example the first call gives "notes1x" followed by the nanosecond reading and
        // "@test.com".
        return "notes" + N.incrementAndGet() + "x" + System.nanoTime() + "@test.com";
    }

    static Sqlite_Database_Handler db() {
        // Opens a new handler on each call, so each caller must close the handler it gets.
        return new Sqlite_Database_Handler(app());
    }

    /** A stored login (with the tbl_user row a login leaves), then SplashScreen to MainActivity. */
    static MainActivity openApp(String mail) throws Exception {
        // A stored login plus a tbl_user row named Ann make the splash screen forward to
        // MainActivity instead of a sign-in screen, which the assertion below checks.
        LaunchApp.storeLogin(mail);
        Sqlite_Database_Handler h = db();
        h.insertUser(mail, "Ann", "", "0");
        h.close();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits up to the given 5000 for the splash screen's delayed start, then returns the
        // intent it started.
        Intent next = LaunchApp.nextStarted(splash, 5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return (MainActivity) LaunchApp.start(next);
    }

    static void drawer(MainActivity main, int row) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(row).performClick();
        // Lets the fragment transaction or activity start posted by the click run before the
        // caller inspects the screen.
        idle();
    }

    static void idle() {
        // Runs every task queued on the main looper, including delayed dialogs, snackbars and
        // fragment commits.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that a started. */
    static Activity follow(Activity a) throws Exception {
        // getNextStartedActivity consumes the intent it returns, so each screen change needs its
        // own follow, and a second call with no new start fails the assertion.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", i);
        return LaunchApp.start(i);
    }

    /** What row pos of a list shows in its view id. */
    static String cell(ListView list, int pos, int id) {
        // Inflates a fresh row from the adapter instead of reading a laid-out child, so it works
        // even though the ListView was never measured.
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
    }

    static void tap(ListView list, int pos) {
        // Passes the freshly built row view and uses pos as both position and id, which is what
        // the item click listeners receive.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    static void menu(Activity a, int id) {
        shadowOf(a).clickMenuItem(id);
    }

    /**
     * Sets the text directly without key events, so text watchers fire but no IME is involved.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The values of one row, or null. */
    static String[] row(String sql, String... args) {
        // Reads only the first matching row and returns every column as a string. It returns null
        // when no row matches. The finally block closes the cursor and the handler even when the
        // method returns early. For example row("SELECT deleted FROM ...", id) gives {"1"} for a
        // soft-deleted note.
        Sqlite_Database_Handler h = db();
        Cursor c = h.getReadableDatabase().rawQuery(sql, args);
        try {
            if (!c.moveToFirst()) return null;
            String[] r = new String[c.getColumnCount()];
            for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
            return r;
        } finally {
            c.close();
            h.close();
        }
    }

    static String day(int field, int amount) {
        // Uses the default zone, so after clockAt it follows the shifted clock. Calendar.add keeps
        // the date valid, so adding one month to the 31st lands on the next month's last day when
        // that month is shorter.
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String today() {
        return day(Calendar.DATE, 0);
    }

    static void clickButton(Dialog d, int which) {
        ((android.app.AlertDialog) d).getButton(which).performClick();
        idle();
    }

    // ---------------------------------------------------------------- 1. daily notes

    static ListView dailyNotes(MainActivity main) {
        // Home_Daily_Notes is found under the tag "MyTag", and the action bar title confirms the
        // Daily Notes screen is the one showing.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("MyTag");
        assertTrue(f instanceof Home_Daily_Notes);
        assertEquals("Daily Notes", main.getSupportActionBar().getTitle());
        return (ListView) f.getView().findViewById(R.id.List_dialy_note);
    }

    /** Saving or deleting a note leads back to MainActivity opened on Daily Notes. */
    static MainActivity savedTo(Activity note) throws Exception {
        Intent i = shadowOf(note).getNextStartedActivity();
        // The intent back to MainActivity must carry CHK_DAILY_NOTE equal to 5464; the default of
        // 0 makes a missing extra fail.
        assertEquals(5464, i.getIntExtra("CHK_DAILY_NOTE", 0));
        return (MainActivity) LaunchApp.start(i);
    }

    @Test
    public void dailyNoteIsAddedEditedAndDeletedFromTheDrawer() throws Exception {
        String mail = newMail();
        MainActivity main = openApp(mail);
        drawer(main, R.id.rel_daily_note);
        ListView list = dailyNotes(main);
        assertEquals(0, list.getCount());

        // The add button lives in the fragment's view, not in the activity layout, so it is
        // reached through the fragment.
        main.getSupportFragmentManager().findFragmentByTag("MyTag").getView().findViewById(R.id.float_add_daily_note).performClick();
        Activity add = follow(main);
        assertTrue(add instanceof Add_Daily_Note);
        // The surrounding spaces are trimmed on save, which the list cell checked below shows as
        // "Buy milk".
        type(add, R.id.edt_add_daily_note, "  Buy milk ");
        menu(add, R.id.action_send_signup);
        main = savedTo(add);
        list = dailyNotes(main);
        assertEquals(1, list.getCount());
        assertEquals("Buy milk", cell(list, 0, R.id.txt_daily_note));
        // The generated note_id starts with the user's mail, the stored note_date is the date the
        // list shows, and mysql_insert stays "0" on insert.
        String[] note = row("SELECT note_id, note_date, mysql_insert FROM tbl_daily_life_notes WHERE user_id = ?", mail);
        assertTrue(note[0].startsWith(mail));
        assertEquals(note[1], cell(list, 0, R.id.txt_daily_note_date));
        assertEquals("0", note[2]);

        // Tapping a row opens the same editor prefilled with the note; saving it changes the text
        // and sets mysql_update to "1".
        tap(list, 0);
        Activity edit = follow(main);
        assertEquals("Buy milk", ((EditText) edit.findViewById(R.id.edt_add_daily_note)).getText().toString());
        type(edit, R.id.edt_add_daily_note, "Buy oat milk");
        menu(edit, R.id.action_send_signup);
        main = savedTo(edit);
        list = dailyNotes(main);
        assertEquals(1, list.getCount());
        assertEquals("Buy oat milk", cell(list, 0, R.id.txt_daily_note));
        assertEquals("1", row("SELECT mysql_update FROM tbl_daily_life_notes WHERE note_id = ?", note[0])[0]);

        // Deletion is soft: the row stays with deleted and mysql_delete set to "1", and the list
        // no longer shows it.
        tap(list, 0);
        Activity del = follow(main);
        menu(del, R.id.action_delete);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        list = dailyNotes(savedTo(del));
        assertEquals(0, list.getCount());
        assertEquals("1", row("SELECT deleted FROM tbl_daily_life_notes WHERE note_id = ?", note[0])[0]);
        assertEquals("1", row("SELECT mysql_delete FROM tbl_daily_life_notes WHERE note_id = ?", note[0])[0]);
    }

    @Test
    public void anEmptyDailyNoteShowsEnterNoteDataAndStoresNothing() throws Exception {
        String mail = newMail();
        MainActivity main = openApp(mail);
        drawer(main, R.id.rel_daily_note);
        main.getSupportFragmentManager().findFragmentByTag("MyTag").getView().findViewById(R.id.float_add_daily_note).performClick();
        Activity add = follow(main);
        type(add, R.id.edt_add_daily_note, "   ");
        menu(add, R.id.action_send_signup);
        // Lets the posted snackbar appear before it is read.
        idle();

        assertEquals("Enter Note Data", SignInTest.snackbar(add));
        assertNull(shadowOf(add).getNextStartedActivity());
        assertNull(row("SELECT note_id FROM tbl_daily_life_notes WHERE user_id = ?", mail));
    }

    // ---------------------------------------------------------------- 2. contact notes

    /** The device's phone book as the contacts picker answers it: one phone row per picked uri. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The number contains a dash and a space; the tests expect it stored and shown as the
            // digits "5550107123".
            if (uri.getLastPathSegment().equals("7")) c.addRow(new Object[]{"Bea Cole", "555-0107 123"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations never change data; the picker path only queries.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static ListView contacts(Activity contactNote) {
        return (ListView) contactNote.findViewById(R.id.list_contact_list);
    }

    @Test
    public void contactNoteIsAddedByPickingAPhoneContact() throws Exception {
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries,
        // including the picked phone uri, to PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        String mail = newMail();
        MainActivity main = openApp(mail);
        drawer(main, R.id.rel_note);
        Activity notes = follow(main);
        assertTrue(notes instanceof Contact_Note);
        assertEquals(0, contacts(notes).getCount());

        menu(notes, R.id.action_add_contact);
        // The picker must be a startActivityForResult with ACTION_PICK on the phone content uri;
        // receiveResult then hands back a uri whose last segment is "7".
        Intent pick = shadowOf(notes).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        shadowOf(notes).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));

        // After the pick the list screen opens Contact_note_Detail titled with the picked
        // contact's name.
        Activity detail = follow(notes);
        assertTrue(detail instanceof Contact_note_Detail);
        assertEquals("Bea Cole", ((Contact_note_Detail) detail).getSupportActionBar().getTitle());
        type(detail, R.id.contact_text, "Call about the fence");
        // Send stores the typed note; Back then finishes the detail screen, leaving the contact in
        // the list below.
        detail.findViewById(R.id.send_contact_button).performClick();
        detail.onBackPressed();
        assertTrue(detail.isFinishing());

        ListView list = contacts(notes);
        assertEquals(1, list.getCount());
        assertEquals("Bea Cole", cell(list, 0, R.id.txt_contact_name));
        assertEquals("5550107123", cell(list, 0, R.id.txt_contact_no));
        // Columns come back as mobile number, name, note and mysql_insert, in that order.
        String[] note = row("SELECT contact_mob_no, contact_name, note, mysql_insert FROM tbl_note_base_on_contact_mob WHERE user_id = ?", mail);
        assertEquals("5550107123", note[0]);
        assertEquals("Call about the fence", note[2]);
        assertEquals("0", note[3]);

        // back leaves the list for the main screen
        notes.onBackPressed();
        // Back on the contact list finishes it and starts MainActivity.
        assertTrue(notes.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(notes).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- 3. a contact's notes

    /** The notes list of Contact_note_Detail, laid out so its rows exist. */
    static RecyclerView notes(Activity detail) {
        // Measuring and laying out the RecyclerView makes it create its child rows; without layout
        // getChildAt returns null. Each call lays out again, so rows added since the last call
        // appear. The 1080 by 1500 size is large enough for the two or three rows these tests use.
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.my_recycler_view_contact);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1500);
        return rv;
    }

    static String shown(Activity detail, int pos, int id) {
        // Uses child index as row position, which holds only while every row fits on screen.
        return ((TextView) notes(detail).getChildAt(pos).findViewById(id)).getText().toString();
    }

    static void select(Activity detail, int pos) {
        // Clicks the row's main area, which adds or removes that note in the set the edit, remind
        // and delete buttons act on; with two notes selected the edit button is hidden and one
        // delete removes both.
        notes(detail).getChildAt(pos).findViewById(R.id.rel_main_note).performClick();
    }

    /** Opens the reminder options of the selected note and taps one. */
    static void remind(Activity detail, int option) {
        // The reminder dialog shows a grid whose position 1 reads "Today". The tests use 0 for a
        // picked date and time, 1 for today, 2 for tomorrow, 3 for seven days on and 4 for a month
        // on. The null view is enough because only the position is used.
        detail.findViewById(R.id.remind_contact_button).performClick();
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_sheduled);
        assertEquals("Today", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.txt_sub_pro_sheduled)).getText().toString());
        grid.performItemClick(null, option, option);
        idle();
    }

    /** From the app's start to the notes of a contact that already has one. */
    static Activity openContact(String mail) throws Exception {
        MainActivity main = openApp(mail);
        Sqlite_Database_Handler h = db();
        // Inserts one note for number 5550107 named Bea before the drawer is opened, so the
        // contact list loads with exactly one contact.
        h.insert_contact_note_data(mail, mail, "5550107", "Bea", "Ask for the keys", "", "", "", "", "0", "0", "0");
        h.close();
        drawer(main, R.id.rel_note);
        Activity list = follow(main);
        tap(contacts(list), 0);
        Activity detail = follow(list);
        assertEquals("Bea", ((Contact_note_Detail) detail).getSupportActionBar().getTitle());
        return detail;
    }

    static String[] contactNote(String note) {
        // Matches on note text alone and returns the first such row: [0] id, [1] reminder date,
        // [2] reminder time, [3] mysql_update, [4] deleted, [5] mysql_delete.
        return row("SELECT note_id, remainder_date, remainder_time, mysql_update, deleted, mysql_delete FROM tbl_note_base_on_contact_mob WHERE note = ?", note);
    }

    @Test
    public void contactNotesAreAddedEditedRemindedAndDeleted() throws Exception {
        String mail = newMail();
        Activity detail = openContact(mail);
        assertEquals(1, notes(detail).getChildCount());
        assertEquals("Ask for the keys", shown(detail, 0, R.id.note));

        type(detail, R.id.contact_text, "Bring the ladder");
        detail.findViewById(R.id.send_contact_button).performClick();
        // The new note is appended after the existing one, and the input box is cleared.
        assertEquals(2, notes(detail).getChildCount());
        assertEquals("Bring the ladder", shown(detail, 1, R.id.note));
        assertEquals("", ((TextView) detail.findViewById(R.id.contact_text)).getText().toString());

        select(detail, 1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.edit_contact_button).getVisibility());
        detail.findViewById(R.id.edit_contact_button).performClick();
        android.app.AlertDialog edit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = (EditText) edit.findViewById(R.id.edt_project_name);
        assertEquals("Bring the ladder", text.getText().toString());
        text.setText("Bring the long ladder");
        clickButton(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bring the long ladder", shown(detail, 1, R.id.note));
        // Editing marks the row for upload by setting mysql_update to "1".
        assertEquals("1", contactNote("Bring the long ladder")[3]);

        select(detail, 1);
        // Option 1 stores today's date and some time on the note and shows that date in its row.
        remind(detail, 1);
        String[] today = contactNote("Bring the long ladder");
        assertEquals(today(), today[1]);
        assertNotNull(today[2]);
        assertEquals(today(), shown(detail, 1, R.id.note_date));

        select(detail, 0);
        remind(detail, 0);
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.txt_date_picker).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is saved and shown as month 03.
        date.updateDate(2031, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick.findViewById(R.id.txt_time_picker).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 7);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2031-03-05", ((TextView) pick.findViewById(R.id.txt_date_picker)).getText().toString());
        clickButton(pick, DialogInterface.BUTTON_POSITIVE);
        String[] picked = contactNote("Ask for the keys");
        assertEquals("2031-03-05", picked[1]);
        // The picked time is stored and shown on a 12-hour clock: 14:07 becomes "2:07:00 PM".
        assertEquals("2:07:00 PM", picked[2]);
        assertEquals("1", picked[3]);
        assertEquals("2:07:00 PM", shown(detail, 0, R.id.note_time));

        select(detail, 0);
        select(detail, 1);
        assertEquals(View.GONE, detail.findViewById(R.id.edit_contact_button).getVisibility());
        detail.findViewById(R.id.delete_contact_button).performClick();
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, notes(detail).getChildCount());
        // After one delete both rows remain soft-deleted; the first is checked through deleted and
        // the second through mysql_delete.
        assertEquals("1", contactNote("Ask for the keys")[4]);
        assertEquals("1", contactNote("Bring the long ladder")[5]);

        detail.onBackPressed();
        // Leaving the detail screen empties the static Contact_Note.contactList, which would
        // otherwise carry rows into the next screen or test.
        assertEquals(0, Contact_Note.contactList.size());
    }

    @Test
    public void theQuickRemindersSetTomorrowNextWeekAndNextMonth() throws Exception {
        Activity detail = openContact(newMail());
        // Each triple is {grid option, Calendar field, amount}: tomorrow, seven days on and one
        // month on. The note is selected again before each option, as every remind call in these
        // tests does.
        int[][] options = {{2, Calendar.DATE, 1}, {3, Calendar.DATE, 7}, {4, Calendar.MONTH, 1}};
        for (int[] o : options) {
            select(detail, 0);
            remind(detail, o[0]);
            assertEquals(day(o[1], o[2]), contactNote("Ask for the keys")[1]);
            assertEquals(day(o[1], o[2]), shown(detail, 0, R.id.note_date));
        }
    }

    @Test
    public void blankContactNotesAreNotStored() throws Exception {
        Activity detail = openContact(newMail());
        type(detail, R.id.contact_text, "   ");
        detail.findViewById(R.id.send_contact_button).performClick();
        assertEquals(1, notes(detail).getChildCount());

        select(detail, 0);
        detail.findViewById(R.id.edit_contact_button).performClick();
        android.app.AlertDialog edit = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edt_project_name)).setText(" ");
        clickButton(edit, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Enter Note", ShadowToast.getTextOfLatestToast());
        assertEquals("Ask for the keys", shown(detail, 0, R.id.note));
        assertEquals("0", contactNote("Ask for the keys")[3]);
    }

    // ---------------------------------------------------------------- 4. special reminders

    static ListView reminders(Activity specialRemainder) {
        assertTrue(specialRemainder instanceof Special_Remainder);
        return (ListView) specialRemainder.findViewById(R.id.List_special_remainder);
    }

    /** In the "date" dialog: the type (its row in the type list), then the day from the 1-31 grid, then Done. */
    static void pickTypeAndDay(Activity add, int typeRow, int day) {
        // The type step is skipped when typeRow is 0 and the day step when day is 0, so tests can
        // leave either one unset.
        add.findViewById(R.id.Bot_lin5_special_rem).performClick();
        android.app.AlertDialog pick = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        if (typeRow != 0) {
            pick.findViewById(R.id.txt_rem_type).performClick();
            ShadowDialog.getLatestDialog().findViewById(typeRow).performClick();
        }
        if (day != 0) {
            pick.findViewById(R.id.txt_date_picker).performClick();
            GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.grid_calander);
            // The grid lists days 1 to 31 from position 0, so day d is clicked at d - 1, and the
            // dialog's date field then shows d.
            grid.performItemClick(null, day - 1, day - 1);
            assertEquals(String.valueOf(day), ((TextView) pick.findViewById(R.id.txt_date_picker)).getText().toString());
        }
        clickButton(pick, DialogInterface.BUTTON_POSITIVE);
    }

    /** yyyy-MM of today moved by months, then the day, or that month's last day when the month is shorter. */
    static String monthDay(int months, int day) {
        // Only the year and month of the shifted Calendar are used, so the day clamping in
        // Calendar.add does not matter here. The wanted day is clamped to that month's length and
        // padded to two digits. For example a day of 31 in a 30-day month gives "-30", and day 5
        // gives "-05".
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, months);
        day = Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM").format(c.getTime()) + "-" + (day < 10 ? "0" : "") + day;
    }

    static int todayDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    static int icon(ListView list, int pos) {
        // Reads which drawable resource the row's arrow image was created from, so the tests can
        // tell the active alarm icon from the disabled one.
        return shadowOf(list.getAdapter().getView(pos, null, list).findViewById(R.id.img_arro).getBackground()).getCreatedFromResId();
    }

    static String[] reminder(String mail) {
        // Indexes: [0] text, [1] type, [2] start_from, [3] stop, [4] mysql_stop, [5]
        // mysql_restart, [6] mysql_update, [7] deleted, [8] mysql_delete, [9] id.
        return row("SELECT reminder_text, reminder_type, start_from, stop, mysql_stop, mysql_restart, mysql_update, deleted, mysql_delete, reminder_id"
                + " FROM tbl_special_reminder WHERE user_id = ?", mail);
    }

    /** Opens a reminder from the list, switches it on or off and leaves with Back; returns the list it leads to. */
    static Activity toggle(Activity list) throws Exception {
        tap(reminders(list), 0);
        Activity edit = follow(list);
        // Each click flips the switch; Back on the edit screen saves and starts a new list screen,
        // which follow opens.
        edit.findViewById(R.id.switch_compat_on_off).performClick();
        edit.onBackPressed();
        return follow(edit);
    }

    @Test
    public void specialReminderIsAddedEditedStoppedRestartedAndDeleted() throws Exception {
        String mail = newMail();
        MainActivity main = openApp(mail);
        drawer(main, R.id.rel_specil_remainder);
        Activity list = follow(main);
        assertEquals(0, reminders(list).getCount());

        list.findViewById(R.id.float_add_special_remainder).performClick();
        Activity add = follow(list);
        assertTrue(add instanceof Add_Special_Remainder);
        type(add, R.id.edt_add_special_rem, "Pay rent");
        // Type row 4 is shown as MONTHLY, as the assertions below check.
        pickTypeAndDay(add, R.id.txt_proirity_4, 28);
        add.onBackPressed();
        list = follow(add);
        // A day that has not yet come starts this month. When today is the 28th or later it starts
        // next month: picking the 28th on the 28th gives the following month's 28th.
        String start = todayDay() < 28 ? monthDay(0, 28) : monthDay(1, 28);
        ListView rows = reminders(list);
        assertEquals(1, rows.getCount());
        assertEquals("Pay rent", cell(rows, 0, R.id.txt_contact_name));
        assertEquals("Reminder Date : " + start, cell(rows, 0, R.id.txt_contact_no));
        assertEquals("MONTHLY", cell(rows, 0, R.id.txt_rem_type));
        assertEquals(R.drawable.ic_action_alarms, icon(rows, 0));
        String[] r = reminder(mail);
        assertEquals(start, r[2]);
        assertEquals("0", r[3]);

        tap(rows, 0);
        Activity edit = follow(list);
        assertEquals("Pay rent", ((EditText) edit.findViewById(R.id.edt_add_special_rem)).getText().toString());
        type(edit, R.id.edt_add_special_rem, "Pay the rent");
        // Row 1 changes the type to YEARLY while the day is left untouched, so start_from keeps
        // its value and only mysql_update becomes "1".
        pickTypeAndDay(edit, R.id.txt_proirity_1, 0);
        edit.onBackPressed();
        list = follow(edit);
        assertEquals("Pay the rent", cell(reminders(list), 0, R.id.txt_contact_name));
        assertEquals("YEARLY", cell(reminders(list), 0, R.id.txt_rem_type));
        r = reminder(mail);
        assertEquals(start, r[2]);
        assertEquals("1", r[6]);

        // The first toggle stops the reminder: stop and mysql_stop become "1" and the icon
        // switches to the disabled alarm.
        list = toggle(list);
        assertEquals(R.drawable.ic_action_alarm_desable, icon(reminders(list), 0));
        r = reminder(mail);
        assertEquals("1", r[3]);
        assertEquals("1", r[4]);

        // The second toggle restarts it: stop returns to "0", mysql_restart becomes "1" and the
        // active icon is back.
        list = toggle(list);
        assertEquals(R.drawable.ic_action_alarms, icon(reminders(list), 0));
        r = reminder(mail);
        assertEquals("0", r[3]);
        assertEquals("1", r[5]);

        tap(reminders(list), 0);
        Activity del = follow(list);
        // Delete is soft again: the row stays with deleted and mysql_delete set, and the list
        // drops it.
        del.findViewById(R.id.Bot_lin5_special_delete).performClick();
        clickButton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        list = follow(del);
        assertEquals(0, reminders(list).getCount());
        r = reminder(mail);
        assertEquals("1", r[7]);
        assertEquals("1", r[8]);

        // back leaves the list for the main screen
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDayThatHasComeStartsTheReminderOneIntervalLater() throws Exception {
        String mail = newMail();
        MainActivity main = openApp(mail);
        drawer(main, R.id.rel_specil_remainder);
        Activity list = follow(main);
        // Pairs of {type row, months per interval}: row 1 is yearly (12), then 6, 3 and monthly
        // (1). Picking today's day, which has already come, starts each reminder one interval
        // later. For example, on the 15th with 3 months the start is the 15th three months on,
        // clamped to a shorter month's end.
        int[][] types = {{R.id.txt_proirity_1, 12}, {R.id.txt_proirity_2, 6}, {R.id.txt_proirity_3, 3}, {R.id.txt_proirity_4, 1}};
        for (int[] t : types) {
            list.findViewById(R.id.float_add_special_remainder).performClick();
            Activity add = follow(list);
            type(add, R.id.edt_add_special_rem, "Every " + t[1]);
            pickTypeAndDay(add, t[0], todayDay());
            add.onBackPressed();
            list = follow(add);
            // The newest reminder is row 0, so after four adds the yearly one has moved to row 3
            // and the 6-month one to row 2.
            assertEquals("Every " + t[1], cell(reminders(list), 0, R.id.txt_contact_name));
            assertEquals("Reminder Date : " + monthDay(t[1], todayDay()), cell(reminders(list), 0, R.id.txt_contact_no));
        }
        assertEquals("YEARLY", cell(reminders(list), 3, R.id.txt_rem_type));
        assertEquals("6 MONTHS", cell(reminders(list), 2, R.id.txt_rem_type));
    }

    @Test
    public void aReminderWithoutTextTypeOrDayIsNotSaved() throws Exception {
        String mail = newMail();
        MainActivity main = openApp(mail);
        drawer(main, R.id.rel_specil_remainder);
        Activity list = follow(main);

        list.findViewById(R.id.float_add_special_remainder).performClick();
        Activity add = follow(list);
        pickTypeAndDay(add, R.id.txt_proirity_4, 5);
        add.onBackPressed();
        assertTrue(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());

        list.findViewById(R.id.float_add_special_remainder).performClick();
        add = follow(list);
        type(add, R.id.edt_add_special_rem, "Renew passport");
        pickTypeAndDay(add, 0, 5);
        // Kept so the dialog that Back opens can be told apart from the one already shown.
        Dialog before = ShadowDialog.getLatestDialog();
        add.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        list.findViewById(R.id.float_add_special_remainder).performClick();
        add = follow(list);
        type(add, R.id.edt_add_special_rem, "Renew passport");
        pickTypeAndDay(add, R.id.txt_proirity_1, 0);
        before = ShadowDialog.getLatestDialog();
        add.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertNull(reminder(mail));
    }

    /** The add screen, opened from the special reminder list that the drawer leads to. */
    static Activity addScreen(String mail) throws Exception {
        MainActivity main = openApp(mail);
        drawer(main, R.id.rel_specil_remainder);
        Activity list = follow(main);
        list.findViewById(R.id.float_add_special_remainder).performClick();
        return follow(list);
    }

    @Test
    public void aNewReminderSavedAgainFromItsStillOpenScreenKeepsItsDate() throws Exception {
        String mail = newMail();
        Activity add = addScreen(mail);
        type(add, R.id.edt_add_special_rem, "Water plants");
        pickTypeAndDay(add, R.id.txt_proirity_4, 1);
        add.onBackPressed();
        follow(add);
        // The add screen stays open after a save, and Back on it saves again.
        add.onBackPressed();
        assertTrue(follow(add) instanceof Special_Remainder);
        assertEquals(monthDay(1, 1), reminder(mail)[2]);
        assertNull(row("SELECT start_from FROM tbl_special_reminder WHERE user_id = ? AND start_from <> ?", mail, monthDay(1, 1)));
    }

    @Test
    public void anEditSavedTwiceKeepsItsDate() throws Exception {
        String mail = newMail();
        MainActivity main = openApp(mail);
        // Inserted YEARLY with today as its start. Picking day 1 without changing the type moves
        // the start to the 1st twelve months on, and a second save leaves it there.
        addReminder(mail, "YEARLY", "Pay tax", today(), "0");
        drawer(main, R.id.rel_specil_remainder);
        Activity list = follow(main);
        tap(reminders(list), 0);
        Activity edit = follow(list);
        pickTypeAndDay(edit, 0, 1);
        edit.onBackPressed();
        follow(edit);
        assertEquals(monthDay(12, 1), reminder(mail)[2]);
        // The edit screen stays open after a save, and Back on it saves again.
        edit.onBackPressed();
        follow(edit);
        assertEquals(monthDay(12, 1), reminder(mail)[2]);
    }

    @Test
    public void aDayPastTheMonthsEndIsSavedAsThatMonthsLastDay() throws Exception {
        String mail = newMail();
        // The 31st is clamped to a shorter month's last day both when added and when picked again
        // while editing.
        Activity add = addScreen(mail);
        type(add, R.id.edt_add_special_rem, "Pay bills");
        pickTypeAndDay(add, R.id.txt_proirity_4, 31);
        add.onBackPressed();
        Activity list = follow(add);
        // The 31st of this month, or of next month once today is the 31st; a shorter month gives its last day.
        String end = monthDay(todayDay() < 31 ? 0 : 1, 31);
        assertEquals(end, reminder(mail)[2]);

        tap(reminders(list), 0);
        Activity edit = follow(list);
        pickTypeAndDay(edit, 0, 31);
        edit.onBackPressed();
        follow(edit);
        assertEquals(end, reminder(mail)[2]);
    }

    // ---------------------------------------------------------------- 5. reminder notifications

    /** Sets a zone in which the local clock now reads h:mm:02, so the receivers' minute checks can be met at any real time. */
    public static void clockAt(int h, int m) {
        // off is the target local time of day, at two seconds past the minute, minus the current
        // UTC instant, reduced modulo one day and then moved into (-12h, +12h] so it fits a zone
        // offset. For example, at 22:00:00 UTC a target of 9:00 gives (32,402,000 - 79,200,000)
        // mod 86,400,000 = 39,602,000 ms, an offset of about +11h. The two seconds leave 58
        // seconds of margin within the target minute.
        long dayMs = 86_400_000L;
        long off = Math.floorMod((h * 3600L + m * 60L + 2) * 1000L - System.currentTimeMillis(), dayMs);
        if (off > dayMs / 2) off -= dayMs;
        TimeZone.setDefault(new SimpleTimeZone((int) off, "Clock"));
    }

    /** One run of the 60-second job, as the JobScheduler starts it; its broadcasts are delivered, and its next run is set a minute on. */
    static void runJob60() {
        // The service is created the way the platform creates it. onStartJob with null params must
        // return false. idle then delivers the broadcasts it sent before the check that job id 60
        // is scheduled again with a 60,000 ms minimum latency.
        JobSheduler_60 job = Robolectric.setupService(JobSheduler_60.class);
        assertEquals(false, job.onStartJob(null));
        idle();
        assertEquals(60_000, ((android.app.job.JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(60).getMinLatencyMillis());
    }

    /** The posted notifications as "title | text". */
    static List<String> posted() {
        // Each notification becomes "title | text", and the list is sorted so assertions do not
        // depend on the order of posting.
        List<String> out = new ArrayList<>();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            out.add(n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        Collections.sort(out);
        return out;
    }

    @Test
    public void taskIdeaAndInquiryRemindersNotifyInTheirMinute() throws Exception {
        String mail = newMail();
        openApp(mail);
        clockAt(10, 30);
        Sqlite_Database_Handler h = db();
        // A date picked without a time is stored with the time "".
        h.insertTask(mail, "", mail, mail + "1", "Call Al", "0", today(), "");
        h.Insert_Idea(mail, mail, mail + "1", "Sell cake", "0", today(), "");
        h.Insert_Inquiry(mail, mail, mail + "1", "Price of nails", "0", today(), "");
        h.insertTask(mail, "", mail, mail + "1", "Call Bob", "0", today(), "10:30:00 AM");
        h.insertTask(mail, "", mail, mail + "1", "Call Cy", "0", today(), "10:31:00 AM");
        h.insertTask(mail, "", mail, mail + "1", "Call Di", "0", day(Calendar.DATE, 1), "10:30:00 AM");
        h.Insert_Idea(mail, mail, mail + "1", "Sell lemonade", "0", today(), "10:30:00 AM");
        h.Insert_Inquiry(mail, mail, mail + "1", "Price of paint", "0", today(), "10:30:00 AM");
        h.close();

        runJob60();

        assertEquals(Arrays.asList("Idea | Reminder Idea is : Sell lemonade",
                "Inquiry | Reminder Inquiry is : Price of paint", "Task | Reminder Task is : Call Bob"), posted());
    }

    @Test
    public void aContactNoteReminderSetForTodayNotifiesWithTheNote() throws Exception {
        String mail = newMail();
        Activity detail = openContact(mail);
        clockAt(16, 45);
        select(detail, 0);
        remind(detail, 1);
        // A date picked without a time leaves the time null.
        Sqlite_Database_Handler h = db();
        h.insert_contact_note_data(mail, mail, "5550107", "Bea", "Bring the ladder", "", "", today(), null, "0", "0", "0");
        h.close();

        runJob60();

        assertEquals(Collections.singletonList("Bea | Ask for the keys"), posted());
    }

    static void overdue(String mail) {
        // Leaves exactly one overdue open task and one overdue inquiry. The completed task and the
        // idea dated two days ahead are not counted, so the alert has no idea line.
        Sqlite_Database_Handler h = db();
        h.insertTask(mail, "", mail, mail + "1", "Old task", "0", day(Calendar.DATE, -1), "10:30:00 AM");
        h.insertTask(mail, "", mail, mail + "1", "Done task", "0", day(Calendar.DATE, -1), "10:30:00 AM");
        // Finds the task's id by its text alone and marks it complete with "1".
        h.Complate_Or_Not_Task(row("SELECT task_id FROM tbl_task WHERE task = 'Done task'")[0], "1");
        h.Insert_Inquiry(mail, mail, mail + "1", "Old inquiry", "0", day(Calendar.DATE, -3), "10:30:00 AM");
        h.Insert_Idea(mail, mail, mail + "1", "New idea", "0", day(Calendar.DATE, 2), "10:30:00 AM");
        h.close();
    }

    @Test
    public void theOverdueAlertComesAtNine() throws Exception {
        String mail = newMail();
        openApp(mail);
        clockAt(9, 0);
        overdue(mail);

        runJob60();

        assertEquals(Collections.singletonList("OverDue Alert! | Total OverDue Task : 1\nTotal OverDue Inquiry : 1"), posted());
    }

    @Test
    public void noOverdueAlertAtOtherMinutesOrWithNothingOverdue() throws Exception {
        String mail = newMail();
        openApp(mail);
        clockAt(9, 0);
        runJob60();
        assertEquals(0, posted().size());

        clockAt(9, 1);
        overdue(mail);
        runJob60();
        assertEquals(0, posted().size());
    }

    static String addReminder(String mail, String type, String text, String start, String stop) {
        Sqlite_Database_Handler h = db();
        // Stores a reminder with the given type, text, start day and stop flag, and every sync
        // flag set to "0"; the text is returned so callers can look the row up by it.
        h.insert_Spacial_remainder(mail, mail, type, text, start, stop, "0", "0", "0", "0", "0", "0", "", "", "");
        h.close();
        return text;
    }

    static String startOf(String text) {
        // Looks the row up by reminder text only and takes its start_from.
        return row("SELECT start_from FROM tbl_special_reminder WHERE reminder_text = ?", text)[0];
    }

    @Test
    public void theSpecialReminderAlertComesAtNineAndMovesItsStart() throws Exception {
        String mail = newMail();
        openApp(mail);
        clockAt(9, 0);
        addReminder(mail, "MONTHLY", "Pay rent", today(), "0");

        runJob60();

        assertEquals(Collections.singletonList("TodoCute MONTHLY Reminder Alert | Pay rent"), posted());
        assertEquals(day(Calendar.MONTH, 1), startOf("Pay rent"));
    }

    @Test
    public void theNineOClockAlertsComeOnA24HourClockToo() throws Exception {
        String mail = newMail();
        openApp(mail);
        clockAt(9, 0);
        addReminder(mail, "MONTHLY", "Pay rent", today(), "0");
        overdue(mail);
        Locale locale = Locale.getDefault();
        // A German default locale gives a 24-hour clock. Both 9:00 alerts must still fire, and the
        // finally block restores the locale even if the job throws.
        Locale.setDefault(Locale.GERMANY);
        try {
            runJob60();
        } finally {
            Locale.setDefault(locale);
        }

        assertEquals(Arrays.asList("OverDue Alert! | Total OverDue Task : 1\nTotal OverDue Inquiry : 1",
                "TodoCute MONTHLY Reminder Alert | Pay rent"), posted());
        assertEquals(day(Calendar.MONTH, 1), startOf("Pay rent"));
    }

    @Test
    public void specialRemindersMoveByTheirTypeAndStoppedOnesStaySilent() throws Exception {
        String mail = newMail();
        openApp(mail);
        clockAt(9, 0);
        addReminder(mail, "3 MONTHS", "Service the car", today(), "0");
        addReminder(mail, "6 MONTHS", "See the dentist", today(), "0");
        addReminder(mail, "YEARLY", "Renew insurance", today(), "0");
        addReminder(mail, "MONTHLY", "Stopped one", today(), "1");
        addReminder(mail, "MONTHLY", "Not due", day(Calendar.DATE, 1), "0");

        runJob60();

        assertEquals(Arrays.asList("TodoCute 3 MONTHS Reminder Alert | Service the car",
                "TodoCute 6 MONTHS Reminder Alert | See the dentist", "TodoCute YEARLY Reminder Alert | Renew insurance"), posted());
        assertEquals(day(Calendar.MONTH, 3), startOf("Service the car"));
        assertEquals(day(Calendar.MONTH, 6), startOf("See the dentist"));
        assertEquals(day(Calendar.YEAR, 1), startOf("Renew insurance"));
        assertEquals(today(), startOf("Stopped one"));

        // At 9:01 a newly due reminder neither posts nor moves. The count stays 3 because the
        // earlier run's notifications are still in the manager.
        clockAt(9, 1);
        addReminder(mail, "MONTHLY", "Not yet", today(), "0");
        runJob60();
        assertEquals(3, posted().size());
        assertEquals(today(), startOf("Not yet"));
    }
}
