/*
 * Shows, adds, edits, deletes and schedules reminders for the notes kept against one contact
 * number, for the user stored in the GOOGLE_LOGIN preferences. onCreate reads the user mail and
 * the contact from preferences and the intent, opens the database, fills List_Contact through
 * Display_Note and binds it to an Adapter_Display_contact. The four floating buttons route through
 * onClick to Insert, Edit, Reminder and Delete. Each of these writes through
 * Sqlite_Database_Handler, sets a mysql_update or mysql_delete flag on the note row, and ends in
 * Method_Referesh, which clears the adapter's lists and reloads the notes. The list, adapter,
 * cursor and database handle are static, so the static reload methods work only after onCreate has
 * set them.
 */
package com.support.Todo;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_contact;
import com.support.adapter.Items_Contact;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.DatePickerFragment;
import com.support.item.TimePickerFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Contact_note_Detail extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static view references hold the views of the most recently created instance; the static
     * Method_Referesh and other code reach them without an instance.
     */
    public static RelativeLayout LIN_BOT_MANU_1, LIN_BOT_MANU_2;
    public static EditText EDT_CONNECT;
    public static FloatingActionButton IMG_EDIT, IMG_REMIND, IMG_DELETE, IMG_CONTACT;
    private Sqlite_Database_Handler DB_HANDLER;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    /**
     * Static because the static Display_Note reads both as query arguments.
     */
    private static String GOOGLE_USER_MAIL, CONTACT_NO;
    private String GOOGLE_USER_NAME, CONTACT_NAME;
    private int CHK_GL_USER;
    /**
     * Date_DT and Time_DT are filled by the picker callbacks and read by the picker dialog's Done
     * button; they stay null until a value is picked in this activity.
     */
    private String Date, Time, Date_DT, Time_DT;
    /**
     * Cur and database are shared by the static Display_Note; database must be set before it runs.
     */
    private static Cursor Cur;
    private static SQLiteDatabase database;
    private static RecyclerView Recycler_Note;
    private static RecyclerView.LayoutManager mLayoutManager;
    /**
     * One list instance is shared with the adapter, so Display_Note refills it in place and the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private static ArrayList<Items_Contact> List_Contact = new ArrayList<Items_Contact>();
    public static Adapter_Display_contact mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_note_detail);

        // -------------- VARIABLE DECLARATIONS -------------- //
        DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
        // Must run before Display_Note below, which queries through this static handle.
        database = DB_HANDLER.getWritableDatabase();
        PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", MODE_PRIVATE);
        // Missing keys give 0 for the flag and null for the strings; a null mail reaches the query
        // as the text "null".
        CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
        // The contact number from the launching intent is the filter key for every note query and
        // insert.
        CONTACT_NO = getIntent().getStringExtra("CONTACT_NO");
        CONTACT_NAME = getIntent().getStringExtra("CONTACT_NAME");

        // -------------- TOOLBAR SETTINGS -------------- //
        Toolbar toolbar = findViewById(R.id.toolbar_contact);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(CONTACT_NAME);

        // -------------- VIEW INITIALIZATIONS -------------- //
        EDT_CONNECT = findViewById(R.id.contact_text);
        LIN_BOT_MANU_1 = findViewById(R.id.lin_bot_1_contact);
        LIN_BOT_MANU_2 = findViewById(R.id.lin_bot_2_contact);
        IMG_CONTACT = findViewById(R.id.send_contact_button);
        IMG_EDIT = findViewById(R.id.edit_contact_button);
        IMG_DELETE = findViewById(R.id.delete_contact_button);
        IMG_REMIND = findViewById(R.id.remind_contact_button);
        Recycler_Note = findViewById(R.id.my_recycler_view_contact);

        // -------------- RECYCLER VIEW INITIALIZATIONS -------------- //
        Display_Note();
        Recycler_Note.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Recycler_Note.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Display_contact(getApplicationContext(), List_Contact);
        Recycler_Note.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        Recycler_Note.setItemAnimator(new DefaultItemAnimator());

        // -------------- ON CLICK LISTENERS SET TO EACH VIEW -------------- //
        IMG_EDIT.setOnClickListener(this);
        IMG_REMIND.setOnClickListener(this);
        IMG_DELETE.setOnClickListener(this);
        IMG_CONTACT.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reassigns the shared static handle from this activity's own handler each time it returns
        // to the foreground.
        database = DB_HANDLER.getWritableDatabase();
    }

    @Override
    protected void onDestroy() {
        // The handler is closed before the activity is torn down; the static database field still
        // points at it afterwards.
        DB_HANDLER.close();
        super.onDestroy();
    }

    // -------------- ON LOAD LIST NOTE DATA FUNCTION -------------- //
    public static void Display_Note() {
        // Clearing first keeps repeated refreshes from appending the same rows twice.
        List_Contact.clear();
        String qry = "SELECT tbl_note_base_on_contact_mob.note_id, tbl_note_base_on_contact_mob.note, tbl_note_base_on_contact_mob.remainder_date, tbl_note_base_on_contact_mob.remainder_time" +
                " FROM tbl_note_base_on_contact_mob" +
                " WHERE tbl_note_base_on_contact_mob.deleted = '0'" +
                " AND tbl_note_base_on_contact_mob.remainder_date is not ?" +
                " AND tbl_note_base_on_contact_mob.user_id = ?" +
                " AND tbl_note_base_on_contact_mob.contact_mob_no = ? ";

        // values are bound as parameters; a missing value is matched as the text "null"
        Cur = database.rawQuery(qry, new String[]{String.valueOf(GOOGLE_USER_MAIL),
                String.valueOf(GOOGLE_USER_MAIL), String.valueOf(CONTACT_NO)});
        try {
            // looping through all rows and adding to list
            if (Cur.moveToFirst()) {
                do {
                    // Column order from the SELECT is id, note, date, time; Items_Contact takes
                    // the note text first and the id second.
                    List_Contact.add(new Items_Contact(Cur.getString(1), Cur.getString(0),
                                                       Cur.getString(2), Cur.getString(3)));
                } while (Cur.moveToNext());
            }
        } catch (Exception e) {
            // rows read before the failure are kept
        } finally {
            // The cursor is closed on both success and failure, so each call opens and releases
            // its own cursor.
            if (Cur != null && !Cur.isClosed())
                Cur.close();
        }

    }


    // -------------- ACTION BAR BACK BUTTON FUNCTION -------------- //
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Reloads the Contact_Note list and its adapter before finishing, so that screen
                // reflects notes added or removed here.
                Contact_Note.Set_listView_data(getApplicationContext());
                Contact_Note.adapter.notifyDataSetChanged();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // -------------- DEVICE BACK BUTTON FUNCTION -------------- //
    @Override
    public void onBackPressed() {
        // Does the same refresh as the toolbar up button, then finishes without calling super.
        Contact_Note.Set_listView_data(getApplicationContext());
        Contact_Note.adapter.notifyDataSetChanged();
        finish();
    }

    // -------------- ON CLICK FUNCTION -------------- //
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_contact_button:
                Insert(EDT_CONNECT);
                break;
            case R.id.edit_contact_button:
                Edit();
                break;
            case R.id.remind_contact_button:
                Reminder();
                break;
            case R.id.delete_contact_button:
                Delete();
                break;
            default:
                break;
        }
    }

    // -------------- INSERT FUNCTION -------------- //
    public void Insert(EditText EDT_NOTE_DATA) {

        // Blank or whitespace-only text is not saved, but the field is still cleared and the list
        // still refreshed.
        if (!EDT_NOTE_DATA.getText().toString().trim().isEmpty()) {
            // The trimmed text is stored with the user mail in two fields, the contact number and
            // name, four empty strings and three "0" values.
            DB_HANDLER.insert_contact_note_data(GOOGLE_USER_MAIL, GOOGLE_USER_MAIL, CONTACT_NO, CONTACT_NAME, EDT_NOTE_DATA.getText().toString().trim(), "", "", "", "", "0", "0", "0");
        }
        EDT_NOTE_DATA.setText("");

        Method_Referesh();
    }

    // -------------- DELETE FUNCTION -------------- //
    public void Delete() {
        // setCancelable(false) forces a Yes or No choice; both buttons refresh, which clears the
        // adapter's selection lists.
        new AlertDialog.Builder(this).setMessage("Are you sure want to Delete?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Each id in Adapter_Display_contact.Arr_Note_Id is deleted and then
                        // flagged with mysql_delete set to "1"; an empty list deletes nothing.
                        for (int i = 0; i < Adapter_Display_contact.Arr_Note_Id.size(); i++) {
                            DB_HANDLER.Delete_Conatct_NOTE(Adapter_Display_contact.Arr_Note_Id.get(i).toString());
                            DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_delete", "1", "note_id", Adapter_Display_contact.Arr_Note_Id.get(i).toString().trim());
                        }

                        Method_Referesh();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Method_Referesh();
                    }
                }).show();
    }

    // -------------- EDIT FUNCTION -------------- //
    public void Edit() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_edit_comment, null);
        dialog.setView(dialogView);
        dialog.setTitle("Edit Note");
        dialog.setIcon(R.drawable.ic_action_edit);

        final EditText EDT_COMMENT_DIA = dialogView.findViewById(R.id.edt_project_name);
        // Prefills the dialog with the first entry of Arr_Note_Text, so at least one entry must be
        // present when Edit is called.
        EDT_COMMENT_DIA.setText(Adapter_Display_contact.Arr_Note_Text.get(0).toString());

        dialog.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (!EDT_COMMENT_DIA.getText().toString().trim().isEmpty()) {
                    // The new text and then the mysql_update flag are written for the note id in
                    // the first entry of Arr_Note_Id.
                    DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "note", EDT_COMMENT_DIA.getText().toString().trim(), "note_id", Adapter_Display_contact.Arr_Note_Id.get(0).toString().trim());
                    DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_update", "1", "note_id", Adapter_Display_contact.Arr_Note_Id.get(0).toString());

                    Method_Referesh();
                } else {
                    // Empty input saves nothing; the toast is shown and the list refreshed as on
                    // Cancel.
                    Toast.makeText(getApplicationContext(), "Enter Note", Toast.LENGTH_SHORT).show();
                    Method_Referesh();
                }
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Method_Referesh();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // -------------- REMINDER FUNCTION -------------- //
    public void Reminder() {
        // Labels, the icon array and the switch positions below must stay in the same order.
        String[] name = {"Pick date and time", "Today", "Tomorrow", "Next Week", "In a month"};
        final Dialog list_dialog = new Dialog(this);

        // Title removed and background made transparent so only the dialog_sub_pro_sheduled layout
        // is visible.
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
        final GridView Grid_Sub_Pro_Grid = list_dialog.findViewById(R.id.grid_sheduled);
        Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getApplicationContext(), name, new int[]{R.drawable.rem_pick_date, R.drawable.rem_today, R.drawable.rem_tomorrow,R.drawable.rem_next_week,R.drawable.rem_in_a_month}));
        Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // The option list stays open; the date and time dialog's Done button
                        // dismisses both.
                        List_Dialog_Date_Time_Picker(list_dialog);

                        break;
                    case 1:
                        Calendar cal = Calendar.getInstance();
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        // Dates are stored as yyyy-MM-dd, while times use the device locale's
                        // default time format rather than the picker's h:mm:00 AM form.
                        String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
                        String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date());

                        // Saves the reminder for the first note id, then flags the row with
                        // mysql_update set to "1"; the same pair of writes follows in each option.
                        DB_HANDLER.Edit_Conatct_Note_Remainder(GET_TODAY_DATE, GET_TODAY_TIME, GOOGLE_USER_MAIL,Adapter_Display_contact.Arr_Note_Id.get(0).toString().trim());
                        DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_update", "1", "note_id", Adapter_Display_contact.Arr_Note_Id.get(0).toString());

                        Method_Referesh();
                        list_dialog.dismiss();
                        break;
                    case 2:
                        Calendar cd1 = Calendar.getInstance();
                        // Adding to DAY_OF_YEAR rolls the month and year over when needed, so the
                        // last day of a year moves to the first of the next.
                        cd1.add(Calendar.DAY_OF_YEAR, 1);
                        Date tomorrow = cd1.getTime();
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
                        String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new Date());
                        DB_HANDLER.Edit_Conatct_Note_Remainder(GET_TODAY_DATE1 , GET_TODAY_TIME1 ,GOOGLE_USER_MAIL , Adapter_Display_contact.Arr_Note_Id.get(0).toString().trim());
                        DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_update", "1", "note_id", Adapter_Display_contact.Arr_Note_Id.get(0).toString());

                        Method_Referesh();
                        list_dialog.dismiss();
                        break;
                    case 3:
                        Calendar cd2 = Calendar.getInstance();
                        // Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward seven days,
                        // carrying into the next month when needed.
                        cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
                        Date next_week = cd2.getTime();
                        DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TODAY_DATE2 = dff1.format(next_week);
                        String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(new Date());

                        DB_HANDLER.Edit_Conatct_Note_Remainder(GET_TODAY_DATE2 , GET_TODAY_TIME2 ,GOOGLE_USER_MAIL , Adapter_Display_contact.Arr_Note_Id.get(0).toString().trim());
                        DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_update", "1", "note_id", Adapter_Display_contact.Arr_Note_Id.get(0).toString());

                        Method_Referesh();
                        list_dialog.dismiss();
                        break;
                    case 4:
                        Calendar cd3 = Calendar.getInstance();
                        // Calendar clamps the day when the next month is shorter, so day 31 of one
                        // month becomes the last day of a 30-day month.
                        cd3.add(Calendar.MONTH, 1);
                        Date next_month = cd3.getTime();
                        DateFormat ddf = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TODAY_DATE3 = ddf.format(next_month);
                        String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new Date());

                        DB_HANDLER.Edit_Conatct_Note_Remainder(GET_TODAY_DATE3 , GET_TODAY_TIME3 ,GOOGLE_USER_MAIL , Adapter_Display_contact.Arr_Note_Id.get(0).toString().trim());
                        DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_update", "1", "note_id", Adapter_Display_contact.Arr_Note_Id.get(0).toString());

                        Method_Referesh();
                        list_dialog.dismiss();
                        break;
                }
            }
        });
        list_dialog.show();
    }

    // -------------- DATE TIME PICKER FUNCTIONS -------------- //
    private void List_Dialog_Date_Time_Picker(final Dialog L_dialog) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View DTP_VIEW = layoutInflater.inflate(R.layout.dialog_date_time_picker, null, false);
        final TextView TXT_DATE_PICKER = DTP_VIEW.findViewById(R.id.txt_date_picker);
        final TextView TXT_TIME_PICKER = DTP_VIEW.findViewById(R.id.txt_time_picker);
        TXT_DATE_PICKER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment date = new DatePickerFragment();
                Calendar calender = Calendar.getInstance();
                Bundle args = new Bundle();
                // Today's year, zero-based month and day are handed to the fragment as arguments.
                args.putInt("year", calender.get(Calendar.YEAR));
                args.putInt("month", calender.get(Calendar.MONTH));
                args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
                date.setArguments(args);
                // Set Call Back Function
                DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Counts the digits of the one-based month; month index 2 gives 3, log10
                        // of 3 floors to 0, so LEN_MONTH is 1 and "03" is written.
                        int LEN_MONTH = (int) Math.floor(Math.log10(monthOfYear + 1)) + 1;
                        // Same digit count for the day: day 5 gives "05", day 15 gives log10 of
                        // about 1.18, floored to 1, so LEN_DAY is 2 and "15" is written.
                        int LEN_DAY = (int) Math.floor(Math.log10(dayOfMonth)) + 1;
                        Date_DT = year + "-" + (LEN_MONTH == 1 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                                + "-" + (LEN_DAY == 1 ? "0" + dayOfMonth : dayOfMonth);
                        TXT_DATE_PICKER.setText(Date_DT);
                    }
                };
                date.setCallBack(ondate);
                date.show(getSupportFragmentManager(), "Date Picker");
            }
        });
        TXT_TIME_PICKER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragment time = new TimePickerFragment();
                Calendar calender = Calendar.getInstance();

                Bundle args = new Bundle();
                // The keys "houre" and "miniute" are passed as the fragment's arguments.
                args.putInt("houre", calender.get(Calendar.HOUR_OF_DAY));
                args.putInt("miniute", calender.get(Calendar.MINUTE));

                time.setArguments(args);
                time.show(getSupportFragmentManager(), "Time Picker");

                TimePickerDialog.OnTimeSetListener ontime = new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String AM_PM = " AM";
                        String mm_precede = "";
                        // Converts to 12-hour form: 13 becomes 1 PM, 12 stays 12 PM, 0 becomes 12
                        // AM; hour 0 and minute 5 give "12:05:00 AM".
                        if (hourOfDay >= 12) {
                            AM_PM = " PM";
                            if (hourOfDay >= 13 && hourOfDay < 24) {
                                hourOfDay -= 12;
                            } else {
                                hourOfDay = 12;
                            }
                        } else if (hourOfDay == 0) {
                            hourOfDay = 12;
                        }
                        if (minute < 10) {
                            mm_precede = "0";
                        }
                        Time = hourOfDay + ":" + mm_precede + minute + ":"
                                + "00" + AM_PM;
                        TXT_TIME_PICKER.setText(Time);
                        // The formatted time is kept in both Time and Time_DT; only Time_DT is
                        // saved on Done.
                        Time_DT = Time;
                    }
                };
                time.setCallBack(ontime);
            }
        });

        new AlertDialog.Builder(this).setView(DTP_VIEW)
                .setTitle("Pick Date & Time")
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {

                                // Saves whatever the callbacks last set; if the user never picked
                                // a date or time, the null field is passed through.
                                DB_HANDLER.Edit_Conatct_Note_Remainder(Date_DT, Time_DT, GOOGLE_USER_MAIL, Adapter_Display_contact.Arr_Note_Id.get(0).toString().trim());
                                DB_HANDLER.Update_Table_Single_Field("tbl_note_base_on_contact_mob", "mysql_update", "1", "note_id", Adapter_Display_contact.Arr_Note_Id.get(0).toString());

                                Method_Referesh();
                                dialog.dismiss();
                                L_dialog.dismiss();
                            }
                        }).show();
    }

    // ---------- CUSTOM METHOD ----------//
    public static void Method_Referesh() {
        // The order matters: the adapter's selection and lists are cleared first, Method_Click
        // runs, and then List_Contact is reloaded and the adapter is notified and reattached.
        Adapter_Display_contact.Clear_selection();
        Adapter_Display_contact.Clear_All_List();
        Adapter_Display_contact.Method_Click();
        Display_Note();
        mAdapter.notifyDataSetChanged();
        Recycler_Note.setAdapter(mAdapter);
    }

}
