/*
 * Runs a single screen that either creates or edits one task, idea or inquiry, with the mode
 * chosen by integer codes in the launching intent. Each row on the form opens a dialog that stages
 * a choice. Project goes to PROJECT_ID and PROJECT_NAME, labels go to the static lists of
 * Adapter_Display_Label, and reminders go to GET_REM_DATE and GET_REM_TIME or to
 * arr_Date_RminderType. Priority is kept as TXT_VAL_PRIORITY text, and collaborators go to a table
 * managed through Sqlite_Database_Handler. The floating button hands these staged values to
 * Sqlite_Database_Handler, calls the static Method_Refresh of the screen that launched this one,
 * and finishes. The database handler, database and user mail are static so that the static
 * DisplayProject can reach them, which means onCreate must run before that method is used.
 */
package com.support.Todo;

import Home_3_Tabs.Home_Project_idea;
import Home_3_Tabs.Home_Project_inquiry;
import Home_3_Tabs.Home_Project_task;

import QuaneTix.Label_idea;
import QuaneTix.Label_inquiry;
import QuaneTix.Label_task;

import ValsaTix.Overdue_idea;
import ValsaTix.Overdue_inquiry;
import ValsaTix.Overdue_task;

import Project_Tab.Project_idea;
import Project_Tab.Project_inquiry;
import Project_Tab.Project_task;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_Label;
import com.support.adapter.Adapter_Display_Share_Colab;
import com.support.adapter.DisplayAdapter;
import com.support.adapter.DividerItemDecoration;
import com.support.adapter.Items_Share_Colab;
import com.support.adapter.Label_Item;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;
import com.support.item.DatePickerFragment;
import com.support.item.MyLinearLayoutManager;
import com.support.item.TimePickerFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity itself is the click listener for every form row, so onClick tells the rows apart by
 * view id. The floating button and the dialog buttons use their own anonymous listeners.
 */
public class Add_New_Tsk_Id_In extends AppCompatActivity implements View.OnClickListener {

    /**
     * These are the tappable rows of the form, matched by id in onClick. Method_Defult_Initialize
     * hides the comment and parent rows in some modes.
     */
    private RelativeLayout REL_PROJECT, REL_LABLES, REL_COMMENT, REL_REMAINDER, REL_PRIORITY, REL_PARENT, REL_SHARE_TO_COLAB;
    /**
     * This is public static so that Commen_Data.Method_Get_Count_Comment can write the comment
     * count into it while the screen is in edit mode.
     */
    public static TextView TXT_VAL_COMMENT;
    private TextView TXT_VAL_PROJECT, TXT_VAL_LABELS, TXT_VAL_LABELS_COLOR, TXT_VAL_PARENT, TXT_VAL_REMAINDER, TXT_VAL_PRIORITY;
    private EditText EDT_ADD_NEW_DATA;
    private FloatingActionButton FLOAT_BTN_ADD_DATA;
    /**
     * The Google mail is read from the GOOGLE_LOGIN preferences in onCreate. It is passed as the
     * owner and creator argument of every insert, and it filters the project and collaborator
     * queries.
     */
    private static String GOOGLE_USER_MAIL;
    /**
     * The handler and database are static and are set only in onCreate. Code that calls the static
     * DisplayProject before any instance of this activity exists would find them null.
     */
    private static Sqlite_Database_Handler DB_HANDLER;
    private static SQLiteDatabase database;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    /**
     * DisplayProject fills these four parallel lists, and the project-pick listener reads id and
     * name at the same position. They must therefore stay index-aligned and must not be refilled
     * while that dialog is open.
     */
    private static ArrayList<String> arr_list_project_id, arr_list_img_dot, arr_list_project_name, arr_list_project_count;

    // Pick Date Time
    private String Date_DT, Date;
    private String Time_DT, Time;

    /**
     * Only Method_new_Task uses this, passing it to insertTask. Ideas and inquiries have no such
     * argument.
     */
    private String GET_MAIN_TASK_ID;

    /**
     * Each flag comes from an intent extra that defaults to 0. A branch runs only when its flag
     * equals one fixed code, such as 5252 for a new task or 2525 for a task edit. Where several
     * flags match, the first check in each if-chain wins, and new-item checks always come before
     * edit checks.
     */
    private int CHK_EDIT_TASK, CHK_EDIT_IDEA, CHK_EDIT_INQUIRY,
            CHK_IDEA_OVERDUE, CHK_IDEA_LABEL_HOME, CHK_IDEA_OVERDUE_NEW, CHK_INQUIRY_OVERDUE_NEW, CHK_IDEA_LABEL,
            CHK_IDEA_HOME, CHK_INQUIRY_OVERDUE, CHK_INQUIRY_LABEL, CHK_INQUIRY_HOME, CHK_INQUIRY_LABEL_HOME,
            CHK_TASK_OVERDUE, CHK_TASK_LABEL, CHK_TASK_HOME, CHK_TASK_OVERDUE_NEW, CHK_TASK_LABEL_HOME,
            CHK_NEW_TASK, CHK_NEW_IDEA, CHK_NEW_INQUIRY,
            CHK_EDT_IS_NULL_OR_NOT, CHK_GL_USER;
    /**
     * OLD_PROJECT_ID and PROJECT_ID start equal. Only PROJECT_ID changes when a project is picked,
     * so OLD_PROJECT_ID still shows whether the screen was opened with a project at all.
     */
    private String OLD_PROJECT_ID, PROJECT_ID, PROJECT_NAME,
            GET_TASK_ID, GET_SHARED_TASK_ID, GET_IDEA_ID, GET_INQUIRY_ID, GET_IDEA, GET_INQUIRY,
            GET_TASK, GET_REM_DATE, GET_REM_TIME, GET_LABEL_COLOR, GET_LABEL_TEXT, GET_SELECTED_PRIORITY,
            SELECTED_SPECIAL_REMINDER_TYPE, SELECTED_SPECIAL_DATE,
            SELECTED_SPE_DATE, SELECTED_SPE_REMINDER_TYPE,
            GET_SHARED_IDEA_ID, GET_SHARED_INQUIRY_ID, GET_PRIORITY, GET_LABEL_ID;

    /**
     * This class only reads the value, so every insert and the share_to_all update pass "0".
     */
    private int CHECKED_SWITCH_ON_OFF = 0;
    private String GOOGLE_USER_NAME;

    /**
     * This becomes 1 the first time the label row is tapped. Only then do saves write label rows
     * and clear the static label lists of Adapter_Display_Label.
     */
    private int SELECT_LABEL = 0;
    private CoordinatorLayout SNACK_COORDINATE_LAYOUT;
    /**
     * Arr_Colb is filled by Get_Disply_Colab, and only when a new task is being added.
     */
    private static ArrayList<String> arr, Arr_Colb;
    ArrayList<Items_Share_Colab> List_Colab;
    /**
     * The list stays empty unless the Special Reminder choice replaces it. When it is not empty,
     * the saves read items 0 and 1, so it must then hold at least two entries.
     */
    ArrayList<String> arr_Date_RminderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_tsk_id_in);
        // The database is opened before anything else because Method_Defult_Initialize and the
        // label and project dialogs all query it.
        DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
        database = DB_HANDLER.getWritableDatabase();

        Intent i = getIntent();
        // The soft keyboard is forced visible so that typing into the name field can start at
        // once.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        OLD_PROJECT_ID = i.getStringExtra("PRO_ID");
        PROJECT_ID = i.getStringExtra("PRO_ID");
        PROJECT_NAME = i.getStringExtra("PRO_NAME");
        CHK_NEW_TASK = i.getIntExtra("ADD_NEW_TASK", 0);
        CHK_NEW_IDEA = i.getIntExtra("ADD_NEW_IDEA", 0);
        CHK_NEW_INQUIRY = i.getIntExtra("ADD_NEW_INQUIRY", 0);

        CHK_EDIT_TASK = i.getIntExtra("EDIT_TASK", 0);
        CHK_EDIT_IDEA = i.getIntExtra("EDIT_IDEA", 0);
        CHK_EDIT_INQUIRY = i.getIntExtra("EDIT_INQUIRY", 0);

        // CHECK FOR TXT_VALUE DISPLAY DATA ACCORDINGLY
        CHK_TASK_HOME = i.getIntExtra("ADD_NEW_TASK_HOME", 0);
        CHK_IDEA_HOME = i.getIntExtra("ADD_NEW_IDEA_HOME", 0);
        CHK_INQUIRY_HOME = i.getIntExtra("ADD_NEW_INQUIRY_HOME", 0);

        CHK_TASK_LABEL = i.getIntExtra("TASK_LABEL", 0);
        CHK_IDEA_LABEL = i.getIntExtra("IDEA_LABEL", 0);
        CHK_INQUIRY_LABEL = i.getIntExtra("INQUIRY_LABEL", 0);

        CHK_TASK_LABEL_HOME = i.getIntExtra("TASK_LABEL_HOME", 0);
        CHK_IDEA_LABEL_HOME = i.getIntExtra("IDEA_LABEL_HOME", 0);
        CHK_INQUIRY_LABEL_HOME = i.getIntExtra("INQUIRY_LABEL_HOME", 0);

        CHK_TASK_OVERDUE = i.getIntExtra("EDIT_OVERDUE_TASK", 0);
        CHK_IDEA_OVERDUE = i.getIntExtra("EDIT_OVERDUE_IDEA", 0);
        CHK_INQUIRY_OVERDUE = i.getIntExtra("EDIT_OVERDUE_INQUIRY", 0);

        // New-item saves compare these with 4004, 5005 and 6006, while edits compare the
        // partners above with 7007, 8008 and 9009.
        CHK_TASK_OVERDUE_NEW = i.getIntExtra("ADD_NEW_TASK_OVERDUE", 0);
        CHK_IDEA_OVERDUE_NEW = i.getIntExtra("ADD_NEW_IDEA_OVERDUE", 0);
        CHK_INQUIRY_OVERDUE_NEW = i.getIntExtra("ADD_NEW_INQUIRY_OVERDUE", 0);


        // The flag starts at 0 and changes only through the text watcher below. The reminder row
        // checks this flag instead of reading the field text.
        CHK_EDT_IS_NULL_OR_NOT = 0;

        // The three groups below all read the same REM_DATE and REM_TIME extras, so the last pair
        // of assignments decides the values, and all three pairs give the same result.
        GET_MAIN_TASK_ID = i.getStringExtra("MAIN_TASK_ID");

        GET_TASK_ID = i.getStringExtra("TASK_ID");
        GET_TASK = i.getStringExtra("TASK_NAME");
        GET_REM_DATE = i.getStringExtra("REM_DATE");
        GET_REM_TIME = i.getStringExtra("REM_TIME");
        GET_SHARED_TASK_ID = i.getStringExtra("SHARED_TASK_ID");

        GET_IDEA_ID = i.getStringExtra("IDEA_ID");
        GET_IDEA = i.getStringExtra("IDEA_NAME");
        GET_REM_DATE = i.getStringExtra("REM_DATE");
        GET_REM_TIME = i.getStringExtra("REM_TIME");
        GET_SHARED_IDEA_ID = i.getStringExtra("SHARED_IDEA_ID");

        GET_INQUIRY_ID = i.getStringExtra("INQUIRY_ID");
        GET_INQUIRY = i.getStringExtra("INQUIRY_NAME");
        GET_REM_DATE = i.getStringExtra("REM_DATE");
        GET_REM_TIME = i.getStringExtra("REM_TIME");
        GET_SHARED_INQUIRY_ID = i.getStringExtra("SHARED_INQUIRY_ID");

        GET_LABEL_ID = i.getStringExtra("LABEL_ID");
        GET_LABEL_TEXT = i.getStringExtra("LABEL_TEXT");
        GET_LABEL_COLOR = i.getStringExtra("LABEL_COLOR");

        GET_PRIORITY = i.getStringExtra("PRIORITY");
        arr_Date_RminderType = new ArrayList<String>();

        // CHK_GL_USER and GOOGLE_USER_NAME are loaded here but are not read anywhere else in this
        // class.
        PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", MODE_PRIVATE);
        CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

        // TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_new);
        setSupportActionBar(toolbar);

        // The up arrow in the toolbar reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // DEFINE ID'S
        REL_PROJECT = (RelativeLayout) findViewById(R.id.rel_project_scroll);
        REL_LABLES = (RelativeLayout) findViewById(R.id.rel_lable_scroll);
        REL_PARENT = (RelativeLayout) findViewById(R.id.rel_parent_scroll);
        REL_COMMENT = (RelativeLayout) findViewById(R.id.rel_comment_scroll);
        REL_REMAINDER = (RelativeLayout) findViewById(R.id.rel_remainder_scroll);
        REL_PRIORITY = (RelativeLayout) findViewById(R.id.rel_proirity_scroll);
        REL_SHARE_TO_COLAB = (RelativeLayout) findViewById(R.id.rel_share_scroll);

        TXT_VAL_PROJECT = (TextView) findViewById(R.id.txt_val_project);
        TXT_VAL_LABELS = (TextView) findViewById(R.id.txt_val_lable);
        TXT_VAL_LABELS_COLOR = (TextView) findViewById(R.id.txt_val_lable_color);
        TXT_VAL_PARENT = (TextView) findViewById(R.id.txt_val_parent);
        TXT_VAL_COMMENT = (TextView) findViewById(R.id.txt_val_comment);
        TXT_VAL_REMAINDER = (TextView) findViewById(R.id.txt_val_remainder);
        TXT_VAL_PRIORITY = (TextView) findViewById(R.id.txt_val_proirity);
        EDT_ADD_NEW_DATA = (EditText) findViewById(R.id.edt_name);
        FLOAT_BTN_ADD_DATA = (FloatingActionButton) findViewById(R.id.float_add_tsk_id_in);
        SNACK_COORDINATE_LAYOUT = (CoordinatorLayout) findViewById(R.id.coordinate_layout_add);
        List_Colab = new ArrayList<Items_Share_Colab>();
        // The watcher is attached before Method_Defult_Initialize runs. In edit mode, the setText
        // of the existing name therefore fires it, and the flag is already 1 before the user types
        // anything.
        EDT_ADD_NEW_DATA.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces counts as empty, just as it does in the save and
                // priority checks.
                if (EDT_ADD_NEW_DATA.getText().toString().trim().isEmpty()) {
                    CHK_EDT_IS_NULL_OR_NOT = 0;
                } else {
                    CHK_EDT_IS_NULL_OR_NOT = 1;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // CALL DEFULT INTIALIZE FROM METHOD
        Method_Defult_Initialize();

        // ON CLICK LISTINERS
        REL_PROJECT.setOnClickListener(this);
        REL_LABLES.setOnClickListener(this);
        REL_PARENT.setOnClickListener(this);
        REL_COMMENT.setOnClickListener(this);
        REL_REMAINDER.setOnClickListener(this);
        REL_PRIORITY.setOnClickListener(this);
        REL_SHARE_TO_COLAB.setOnClickListener(this);

        // The anonymous listener keeps the save button out of the activity-wide onClick switch,
        // which only knows the form rows.
        FLOAT_BTN_ADD_DATA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Method_Float_Btn_Click();
            }
        });

        // This runs after Method_Defult_Initialize, so the reminder label there still saw null and
        // showed its placeholder. From here on, saves store "" instead of null, but only when both
        // values were missing. If just one is null, it stays null.
        if (GET_REM_DATE == null && GET_REM_TIME == null) {
            GET_REM_DATE = "";
            GET_REM_TIME = "";
        }

    }

    // ACTION BAR ITEM CLICK
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow uses the same cleanup as onBackPressed before finishing, so leaving by
        // either route discards the staged collaborators and label choices.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The collaborator rows staged for this screen are removed on leave. A new item
                // without a save therefore leaves no share choices behind.
                DB_HANDLER.Delete_Colab_Data();
                // The label lists are static on Adapter_Display_Label and outlive this activity.
                // Clearing them only after the label dialog was used keeps earlier choices from
                // reaching the next screen.
                if (SELECT_LABEL == 1) {
                    Adapter_Display_Label.ARR_LABEL_COLOR.clear();
                    Adapter_Display_Label.ARR_LABEL_TEXT.clear();
                    Adapter_Display_Label.ARR_CHECKED.clear();
                }
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    // OVERRIED BACK BUTTON
    @Override
    public void onBackPressed() {

        // This repeats the up-arrow cleanup: it drops the staged collaborator rows and, if the
        // label dialog was opened, the static label selections.
        DB_HANDLER.Delete_Colab_Data();
        if (SELECT_LABEL == 1) {
            Adapter_Display_Label.ARR_LABEL_COLOR.clear();
            Adapter_Display_Label.ARR_LABEL_TEXT.clear();
            Adapter_Display_Label.ARR_CHECKED.clear();
        }
        finish();
    }

    /**
     * The save action is sent to one of six writers by the mode codes, and at most one of them
     * runs. If the name field is blank, or if no code matches, nothing is written and the screen
     * stays open.
     */
    private void Method_Float_Btn_Click() {
        if (EDT_ADD_NEW_DATA.getText().toString().trim().isEmpty()) {

            // The keyboard is hidden first so that the snackbar prompt is not covered.
            Commen_Data.Method_Remove_keyboard_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT);
            Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Enter Value");

        } else if (CHK_NEW_TASK == 5252) {
            Method_new_Task();
        } else if (CHK_NEW_IDEA == 9696) {
            Method_New_Idea();
        } else if (CHK_NEW_INQUIRY == 4141) {

            Method_New_Inquiry();
        } else if (CHK_EDIT_TASK == 2525) {

            Method_Edit_Task();
        } else if (CHK_EDIT_IDEA == 6969) {

            Method_Edit_Idea();
        } else if (CHK_EDIT_INQUIRY == 1414) {

            Method_Edit_Inquiry();
        }
    }

    /**
     * A new task is saved only once a project is set. The task row is inserted first, and then
     * labels, a special reminder and priority are attached to that new row. These follow-up writes
     * find the row's id through getLastInsertedId, so they must stay after insertTask.
     */
    private void Method_new_Task() {
        // PROJECT_NAME is null when the intent carried no project and none was picked from the
        // dialog. In that case the user is prompted and nothing is saved.
        if (PROJECT_NAME == null) {
            Commen_Data.Method_Remove_keyboard_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT);
            Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Select Project");
        } else {

            // The user mail is passed twice, and the trimmed name is stored. When no reminder was
            // chosen, the date and time are the empty strings set at the end of onCreate.
            DB_HANDLER.insertTask(GOOGLE_USER_MAIL, GET_MAIN_TASK_ID, GOOGLE_USER_MAIL, PROJECT_ID, EDT_ADD_NEW_DATA.getText().toString().trim(), String.valueOf(CHECKED_SWITCH_ON_OFF), GET_REM_DATE, GET_REM_TIME);

            if (SELECT_LABEL == 1) {
                // The guard tests the colour list, but the loop runs over the text list and
                // indexes the id and checked lists. All four static lists are treated as parallel,
                // one entry per label.
                if (Adapter_Display_Label.ARR_LABEL_COLOR.size() != 0) {
                    for (int i = 0; i < Adapter_Display_Label.ARR_LABEL_TEXT.size(); i++) {
                        // getLastInsertedId is called again for every label. Each label row gets
                        // the checked state the adapter holds at the same index.
                        DB_HANDLER.insert_label_task_idea_inquiry("tbl_label_task", "task_id", DB_HANDLER.getLastInsertedId("tbl_task", "task_id"), Adapter_Display_Label.ARR_LABEL_ID.get(i), Adapter_Display_Label.ARR_CHECKED.get(i).toString().trim());
                    }
                    Adapter_Display_Label.ARR_LABEL_COLOR.clear();
                    Adapter_Display_Label.ARR_LABEL_TEXT.clear();
                    Adapter_Display_Label.ARR_CHECKED.clear();
                }
            }

            // A special reminder is saved with the first two entries returned by the reminder
            // helper, the new row's id, the type word and the item text. The list is then cleared
            // so that a second save cannot reuse it.
            if (arr_Date_RminderType.size() != 0) {
                Commen_Data.Method_Insert_Update_Special_reminder_Add_Tsk_Id_Inq(getApplicationContext(), DB_HANDLER, arr_Date_RminderType.get(0).toString().trim()
                        , arr_Date_RminderType.get(1).toString().trim(), GOOGLE_USER_MAIL, "tbl_task"
                        , "task_id", DB_HANDLER.getLastInsertedId("tbl_task", "task_id"), "task", EDT_ADD_NEW_DATA.getText().toString().trim());
                arr_Date_RminderType.clear();
            }

            // Priority is written only when real text was chosen. The "Select Priority" hint does
            // not count as text, so a task with no choice keeps whatever the insert gave it.
            if (!TXT_VAL_PRIORITY.getText().toString().trim().isEmpty()) {

                DB_HANDLER.Update_Table_Single_Field("tbl_task", "proirity", TXT_VAL_PRIORITY.getText().toString().trim(), "task_id", DB_HANDLER.getLastInsertedId("tbl_task", "task_id"));
            }

            // When the home flag carries 8686, no list is refreshed. Otherwise the first matching
            // flag among label, overdue and label-home picks the screen to refresh, and the
            // project list is the fallback.
            if (CHK_TASK_HOME != 8686) {
                if (CHK_TASK_LABEL == 1011) {
                    Label_task.Method_Refresh(getApplicationContext());
                } else if (CHK_TASK_OVERDUE_NEW == 4004) {
                    Overdue_task.Method_Refresh();

                } else if (CHK_TASK_LABEL_HOME == 3121) {
                    Home_Project_task.Method_Refresh();
                } else {
                    Project_task.Method_Refresh();
                }
            }
            // The collaborators staged for this new task are written out for the inserted row
            // before the screen closes.
            Commen_Data.Disply_Insert_Shared_Colab(getApplicationContext(), DB_HANDLER, database, "tbl_task", "task_id", "NEW_TASK");
            finish();
        }

    }

    /**
     * This is the idea version of Method_new_Task. It writes to tbl_idea and tbl_label_idea and
     * uses codes 2022, 5005 and 6454 to pick the screen to refresh. Insert_Idea takes no parent
     * task id.
     */
    private void Method_New_Idea() {
        if (PROJECT_NAME == null) {
            Commen_Data.Method_Remove_keyboard_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT);
            Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Select Project");
        } else {

            DB_HANDLER.Insert_Idea(GOOGLE_USER_MAIL, GOOGLE_USER_MAIL, PROJECT_ID, EDT_ADD_NEW_DATA.getText().toString().trim(), String.valueOf(CHECKED_SWITCH_ON_OFF), GET_REM_DATE, GET_REM_TIME);

            if (SELECT_LABEL == 1) {
                if (Adapter_Display_Label.ARR_LABEL_COLOR.size() != 0) {
                    for (int i = 0; i < Adapter_Display_Label.ARR_LABEL_TEXT.size(); i++) {
                        DB_HANDLER.insert_label_task_idea_inquiry("tbl_label_idea", "idea_id", DB_HANDLER.getLastInsertedId("tbl_idea", "idea_id"), Adapter_Display_Label.ARR_LABEL_ID.get(i), Adapter_Display_Label.ARR_CHECKED.get(i).toString().trim());
                    }
                    Adapter_Display_Label.ARR_LABEL_COLOR.clear();
                    Adapter_Display_Label.ARR_LABEL_TEXT.clear();
                    Adapter_Display_Label.ARR_CHECKED.clear();
                }
            }

            if (arr_Date_RminderType.size() != 0) {
                Commen_Data.Method_Insert_Update_Special_reminder_Add_Tsk_Id_Inq(getApplicationContext(), DB_HANDLER, arr_Date_RminderType.get(0).toString().trim()
                        , arr_Date_RminderType.get(1).toString().trim(), GOOGLE_USER_MAIL, "tbl_idea"
                        , "idea_id", DB_HANDLER.getLastInsertedId("tbl_idea", "idea_id"), "idea", EDT_ADD_NEW_DATA.getText().toString().trim());
                arr_Date_RminderType.clear();
            }

            if (!TXT_VAL_PRIORITY.getText().toString().trim().isEmpty()) {

                DB_HANDLER.Update_Table_Single_Field("tbl_idea", "proirity", TXT_VAL_PRIORITY.getText().toString().trim(), "idea_id", DB_HANDLER.getLastInsertedId("tbl_idea", "idea_id"));
            }
            // For ideas, 8686 in the home flag also skips the refresh. The fallback is
            // Project_idea.
            if (CHK_IDEA_HOME != 8686) {
                if (CHK_IDEA_LABEL == 2022) {
                    Label_idea.Method_Refresh();
                } else if (CHK_IDEA_OVERDUE_NEW == 5005) {
                    Overdue_idea.Method_Refresh();

                } else if (CHK_IDEA_LABEL_HOME == 6454) {
                    Home_Project_idea.Method_Refresh();
                } else {
                    Project_idea.Method_Refresh();
                }
            }
            // The collaborator write is tagged NEW_IDEA so that Commen_Data can tell the idea case
            // apart while reusing the same helper.
            Commen_Data.Disply_Insert_Shared_Colab(getApplicationContext(), DB_HANDLER, database, "tbl_idea", "idea_id", "NEW_IDEA");
            finish();
        }
    }

    /**
     * This is the inquiry version of Method_new_Task. It writes to tbl_inquiry and
     * tbl_label_inquiry and uses codes 3033, 6006 and 9787 to pick the refresh target.
     */
    private void Method_New_Inquiry() {
        if (PROJECT_NAME == null) {
            Commen_Data.Method_Remove_keyboard_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT);
            Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Select Project");
        } else {

            DB_HANDLER.Insert_Inquiry(GOOGLE_USER_MAIL, GOOGLE_USER_MAIL, PROJECT_ID, EDT_ADD_NEW_DATA.getText().toString().trim(), String.valueOf(CHECKED_SWITCH_ON_OFF), GET_REM_DATE, GET_REM_TIME);

            if (SELECT_LABEL == 1) {
                if (Adapter_Display_Label.ARR_LABEL_COLOR.size() != 0) {
                    for (int i = 0; i < Adapter_Display_Label.ARR_LABEL_TEXT.size(); i++) {
                        DB_HANDLER.insert_label_task_idea_inquiry("tbl_label_inquiry", "inquiry_id", DB_HANDLER.getLastInsertedId("tbl_inquiry", "inquiry_id"), Adapter_Display_Label.ARR_LABEL_ID.get(i), Adapter_Display_Label.ARR_CHECKED.get(i).toString().trim());
                    }
                    Adapter_Display_Label.ARR_LABEL_COLOR.clear();
                    Adapter_Display_Label.ARR_LABEL_TEXT.clear();
                    Adapter_Display_Label.ARR_CHECKED.clear();
                }
            }

            if (arr_Date_RminderType.size() != 0) {
                Commen_Data.Method_Insert_Update_Special_reminder_Add_Tsk_Id_Inq(getApplicationContext(), DB_HANDLER, arr_Date_RminderType.get(0).toString().trim()
                        , arr_Date_RminderType.get(1).toString().trim(), GOOGLE_USER_MAIL, "tbl_inquiry"
                        , "inquiry_id", DB_HANDLER.getLastInsertedId("tbl_inquiry", "inquiry_id"), "inquiry", EDT_ADD_NEW_DATA.getText().toString().trim());
                arr_Date_RminderType.clear();
            }

            if (!TXT_VAL_PRIORITY.getText().toString().trim().isEmpty()) {

                DB_HANDLER.Update_Table_Single_Field("tbl_inquiry", "proirity", TXT_VAL_PRIORITY.getText().toString().trim(), "inquiry_id", DB_HANDLER.getLastInsertedId("tbl_inquiry", "inquiry_id"));
            }
            // For inquiries, 8686 in the home flag skips the refresh as well. The fallback is
            // Project_inquiry.
            if (CHK_INQUIRY_HOME != 8686) {
                if (CHK_INQUIRY_LABEL == 3033) {
                    Label_inquiry.Method_Refresh();
                } else if (CHK_INQUIRY_OVERDUE_NEW == 6006) {
                    Overdue_inquiry.Method_Refresh();

                } else if (CHK_INQUIRY_LABEL_HOME == 9787) {
                    Home_Project_inquiry.Method_Refresh();
                } else {
                    Project_inquiry.Method_Refresh();
                }
            }
            Commen_Data.Disply_Insert_Shared_Colab(getApplicationContext(), DB_HANDLER, database, "tbl_inquiry", "inquiry_id", "NEW_INQUIRY");
            finish();
        }
    }

    /**
     * Editing a task needs no project check, because PROJECT_ID holds either the launch project or
     * the one picked. Every write is keyed by the ids received in the intent instead of a
     * last-inserted id.
     */
    private void Method_Edit_Task() {

        // The shared row's mysql_insert column is set to 0 before that row is rewritten with the
        // new name, project and reminder. Then the task row's mysql_update column is set to 1.
        DB_HANDLER.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id", GET_SHARED_TASK_ID);
        DB_HANDLER.Update_Shared_task(GET_SHARED_TASK_ID, GOOGLE_USER_MAIL, GET_TASK_ID, PROJECT_ID,
                EDT_ADD_NEW_DATA.getText().toString().trim(),
                GET_REM_DATE, GET_REM_TIME);
        DB_HANDLER.Update_Table_Single_Field("tbl_task", "mysql_update", "1", "task_id", GET_TASK_ID);

        // UPTATE LABEL
        if (SELECT_LABEL == 1) {
            // Edits add label rows for the existing task id. This activity removes no rows, so any
            // change to earlier links is left to insert_label_task_idea_inquiry.
            if (Adapter_Display_Label.ARR_LABEL_COLOR.size() != 0) {
                for (int i = 0; i < Adapter_Display_Label.ARR_LABEL_TEXT.size(); i++) {
                    DB_HANDLER.insert_label_task_idea_inquiry("tbl_label_task", "task_id", GET_TASK_ID, Adapter_Display_Label.ARR_LABEL_ID.get(i), Adapter_Display_Label.ARR_CHECKED.get(i).toString().trim());
                }
            }
            // Unlike the idea and inquiry edits, the task edit clears the static label lists
            // whenever the label dialog was opened, even if the lists were empty.
            Adapter_Display_Label.ARR_LABEL_COLOR.clear();
            Adapter_Display_Label.ARR_LABEL_TEXT.clear();
            Adapter_Display_Label.ARR_CHECKED.clear();
        }

        // UPDATE MYSQL_SHARE_TO_ALL
        DB_HANDLER.Update_Table_Single_Field("tbl_task", "mysql_share_to_all", "0", "task_id", GET_TASK_ID);


        // A special reminder picked during this edit is stored against GET_TASK_ID. When no new
        // one was picked, nothing is written here.
        if (arr_Date_RminderType.size() != 0) {
            Commen_Data.Method_Insert_Update_Special_reminder_Add_Tsk_Id_Inq(getApplicationContext(), DB_HANDLER, arr_Date_RminderType.get(0).toString().trim()
                    , arr_Date_RminderType.get(1).toString().trim(), GOOGLE_USER_MAIL, "tbl_task"
                    , "task_id", GET_TASK_ID, "task", EDT_ADD_NEW_DATA.getText().toString().trim());
            arr_Date_RminderType.clear();
        }

        // MAIN_PROIRITY
        if (!TXT_VAL_PRIORITY.getText().toString().trim().isEmpty()) {

            DB_HANDLER.Update_Table_Single_Field("tbl_task", "proirity", TXT_VAL_PRIORITY.getText().toString().trim(), "task_id", GET_TASK_ID);
        }
        // Edits have no home check. The overdue branch here tests the edit flag against 7007, not
        // the new-item flag.
        if (CHK_TASK_LABEL == 1011) {
            Label_task.Method_Refresh(getApplicationContext());
        } else if (CHK_TASK_OVERDUE == 7007) {
            Overdue_task.Method_Refresh();

        } else if (CHK_TASK_LABEL_HOME == 3121) {
            Home_Project_task.Method_Refresh();
        } else {
            Project_task.Method_Refresh();
        }
        finish();
    }

    /**
     * An idea edit first hands the label id from the intent to Edit_Label_Id_For_Tsk_Id_In. It
     * then rewrites the shared row and, unlike the task edit, also writes the share_to_all column.
     */
    private void Method_Edit_Idea() {

        // GET_LABEL_ID comes straight from the LABEL_ID extra and is null when the launcher did
        // not send one.
        DB_HANDLER.Edit_Label_Id_For_Tsk_Id_In(GET_LABEL_ID, GET_IDEA_ID, "IDEA");
        DB_HANDLER.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert", "0", "shared_idea_id", GET_SHARED_IDEA_ID);
        DB_HANDLER.Update_Shared_idea(GET_SHARED_IDEA_ID, GOOGLE_USER_MAIL, GET_IDEA_ID, PROJECT_ID,
                EDT_ADD_NEW_DATA.getText().toString().trim(),
                GET_REM_DATE, GET_REM_TIME);
        DB_HANDLER.Update_Table_Single_Field("tbl_idea", "mysql_update", "1", "idea_id", GET_IDEA_ID);

        // share_to_all is written from CHECKED_SWITCH_ON_OFF, so it is always "0" in this class.
        // mysql_share_to_all is then set to 0 as well.
        DB_HANDLER.Update_Table_Single_Field("tbl_idea", "share_to_all", String.valueOf(CHECKED_SWITCH_ON_OFF), "idea_id", GET_IDEA_ID);
        DB_HANDLER.Update_Table_Single_Field("tbl_idea", "mysql_share_to_all", "0", "idea_id", GET_IDEA_ID);

        // UPTATE LABEL
        if (SELECT_LABEL == 1) {
            if (Adapter_Display_Label.ARR_LABEL_COLOR.size() != 0) {
                for (int i = 0; i < Adapter_Display_Label.ARR_LABEL_TEXT.size(); i++) {
                    DB_HANDLER.insert_label_task_idea_inquiry("tbl_label_idea", "idea_id", GET_IDEA_ID, Adapter_Display_Label.ARR_LABEL_ID.get(i), Adapter_Display_Label.ARR_CHECKED.get(i).toString().trim());
                }
                Adapter_Display_Label.ARR_LABEL_COLOR.clear();
                Adapter_Display_Label.ARR_LABEL_TEXT.clear();
                Adapter_Display_Label.ARR_CHECKED.clear();
            }
        }

        if (arr_Date_RminderType.size() != 0) {
            Commen_Data.Method_Insert_Update_Special_reminder_Add_Tsk_Id_Inq(getApplicationContext(), DB_HANDLER, arr_Date_RminderType.get(0).toString().trim()
                    , arr_Date_RminderType.get(1).toString().trim(), GOOGLE_USER_MAIL, "tbl_idea"
                    , "idea_id", GET_IDEA_ID, "idea", EDT_ADD_NEW_DATA.getText().toString().trim());
            arr_Date_RminderType.clear();
        }

        // MAIN_PROIRITY
        if (!TXT_VAL_PRIORITY.getText().toString().trim().isEmpty()) {

            DB_HANDLER.Update_Table_Single_Field("tbl_idea", "proirity", TXT_VAL_PRIORITY.getText().toString().trim(), "idea_id", GET_IDEA_ID);
        }
        // These are the same refresh targets as for a new idea, except that the overdue check
        // tests the edit flag against 8008.
        if (CHK_IDEA_LABEL == 2022) {
            Label_idea.Method_Refresh();
        } else if (CHK_IDEA_OVERDUE == 8008) {
            Overdue_idea.Method_Refresh();
        } else if (CHK_IDEA_LABEL_HOME == 6454) {
            Home_Project_idea.Method_Refresh();
        } else {
            Project_idea.Method_Refresh();
        }
        finish();
    }

    /**
     * This mirrors Method_Edit_Idea for inquiries. It passes "INQUIRY" to the label-id update and
     * targets tbl_shared_inquiry and tbl_inquiry.
     */
    private void Method_Edit_Inquiry() {

        DB_HANDLER.Edit_Label_Id_For_Tsk_Id_In(GET_LABEL_ID, GET_INQUIRY_ID, "INQUIRY");
        DB_HANDLER.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id", GET_SHARED_INQUIRY_ID);
        DB_HANDLER.Update_Shared_inquiry(GET_SHARED_INQUIRY_ID, GOOGLE_USER_MAIL, GET_INQUIRY_ID, PROJECT_ID,
                EDT_ADD_NEW_DATA.getText().toString().trim(),
                GET_REM_DATE, GET_REM_TIME);
        DB_HANDLER.Update_Table_Single_Field("tbl_inquiry", "mysql_update", "1", "inquiry_id", GET_INQUIRY_ID);

        DB_HANDLER.Update_Table_Single_Field("tbl_inquiry", "share_to_all", String.valueOf(CHECKED_SWITCH_ON_OFF), "inquiry_id", GET_INQUIRY_ID);
        DB_HANDLER.Update_Table_Single_Field("tbl_inquiry", "mysql_share_to_all", "0", "inquiry_id", GET_INQUIRY_ID);


        // UPTATE LABEL
        if (SELECT_LABEL == 1) {
            if (Adapter_Display_Label.ARR_LABEL_COLOR.size() != 0) {
                for (int i = 0; i < Adapter_Display_Label.ARR_LABEL_TEXT.size(); i++) {
                    DB_HANDLER.insert_label_task_idea_inquiry("tbl_label_inquiry", "inquiry_id", GET_INQUIRY_ID, Adapter_Display_Label.ARR_LABEL_ID.get(i), Adapter_Display_Label.ARR_CHECKED.get(i).toString().trim());
                }
                Adapter_Display_Label.ARR_LABEL_COLOR.clear();
                Adapter_Display_Label.ARR_LABEL_TEXT.clear();
                Adapter_Display_Label.ARR_CHECKED.clear();
            }
        }

        if (arr_Date_RminderType.size() != 0) {
            Commen_Data.Method_Insert_Update_Special_reminder_Add_Tsk_Id_Inq(getApplicationContext(), DB_HANDLER, arr_Date_RminderType.get(0).toString().trim()
                    , arr_Date_RminderType.get(1).toString().trim(), GOOGLE_USER_MAIL, "tbl_inquiry"
                    , "inquiry_id", GET_INQUIRY_ID, "inquiry", EDT_ADD_NEW_DATA.getText().toString().trim());
            arr_Date_RminderType.clear();
        }


        // MAIN_PROIRITY
        if (!TXT_VAL_PRIORITY.getText().toString().trim().isEmpty()) {

            DB_HANDLER.Update_Table_Single_Field("tbl_inquiry", "proirity", TXT_VAL_PRIORITY.getText().toString().trim(), "inquiry_id", GET_INQUIRY_ID);
        }
        // The inquiry overdue refresh is chosen by 9009 on the edit flag.
        if (CHK_INQUIRY_LABEL == 3033) {
            Label_inquiry.Method_Refresh();
        } else if (CHK_INQUIRY_OVERDUE == 9009) {
            Overdue_inquiry.Method_Refresh();

        } else if (CHK_INQUIRY_LABEL_HOME == 9787) {
            Home_Project_inquiry.Method_Refresh();
        } else {
            Project_inquiry.Method_Refresh();

        }
        finish();
    }

    /**
     * The Context argument is not used, and the dialog is built on this activity. The two strings
     * are handed to each Label_Item so that the adapter knows the item type and id it is working
     * for.
     */
    public void Method_Display_Label(Context c, final String chk_task_idea_inquiry, final String tsk_id_inq) {

        final Dialog list_dialog = new Dialog(this);
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_select_label);
        RecyclerView RECYCLER_SELECT_PROJECT = (RecyclerView) list_dialog.findViewById(R.id.list_view_select_label);
        Button BTN_ADD_LABEL = (Button) list_dialog.findViewById(R.id.btn_add_label_dialog);
        Button BTN_CANCEL_LABEL = (Button) list_dialog.findViewById(R.id.btn_cancel_label_dialog);
        LinearLayout LIN_BUTTON = (LinearLayout) list_dialog.findViewById(R.id.lin_label_button);
        // The button bar is hidden by default in the shared layout and made visible here.
        // Method_Display_Colab reuses the same layout without it.
        LIN_BUTTON.setVisibility(View.VISIBLE);

        // The list is final so that the add-label callback can refill this same list, and the
        // adapter that holds it then sees the change.
        final ArrayList<Label_Item> arr = new ArrayList<Label_Item>();

        Disaply_Label(arr, chk_task_idea_inquiry, tsk_id_inq);


        // Adapt Passing Variable
        RECYCLER_SELECT_PROJECT.setLayoutManager(new MyLinearLayoutManager(RECYCLER_SELECT_PROJECT, LinearLayoutManager.VERTICAL, false));
        final Adapter_Display_Label adapter = new Adapter_Display_Label(getApplicationContext(), arr);
        RECYCLER_SELECT_PROJECT.setAdapter(adapter);


        BTN_ADD_LABEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new label is created in a second dialog, which refills arr and notifies this
                // adapter, so the list updates without being reopened.
                Method_Add_Label(adapter, arr);
            }
        });
        BTN_CANCEL_LABEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                list_dialog.dismiss();
            }
        });

        RECYCLER_SELECT_PROJECT.setItemAnimator(new DefaultItemAnimator());
        RECYCLER_SELECT_PROJECT.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        list_dialog.show();

    }

    /**
     * The list is refilled with every label whose deleted column is '0'. The LEFT JOIN keeps
     * labels that have no link to the item, and their checked column comes back null.
     */
    private void Disaply_Label(ArrayList<Label_Item> arr
            , String chk_task_idea_inquiry, String tsk_id_inq) {

        arr.clear();
        // The database is reopened here because this also runs from the add-label callback, which
        // may fire long after onCreate.
        database = DB_HANDLER.getWritableDatabase();

        String qry = null;
        String qry_id = null;
        // The six mode codes are checked in the same order as on save. Each query joins the link
        // table that matches the item type and binds that type's id.
        if (CHK_NEW_TASK == 5252) {
            qry = "SELECT tl.label_id, tl.label_text, tl.label_color, tl.deleted, tlt.task_id, tlt.checked FROM tbl_label tl LEFT JOIN tbl_label_task tlt ON tlt.label_id = tl.label_id AND tlt.task_id = ? WHERE tl.deleted = '0'";
            qry_id = GET_TASK_ID;
        } else if (CHK_NEW_IDEA == 9696) {
            qry = "SELECT tl.label_id, tl.label_text, tl.label_color, tl.deleted, tlt.idea_id, tlt.checked FROM tbl_label tl LEFT JOIN tbl_label_idea tlt ON tlt.label_id = tl.label_id AND tlt.idea_id = ? WHERE tl.deleted = '0'";
            qry_id = GET_IDEA_ID;
        } else if (CHK_NEW_INQUIRY == 4141) {
            qry = "SELECT tl.label_id, tl.label_text, tl.label_color, tl.deleted, tlt.inquiry_id, tlt.checked FROM tbl_label tl LEFT JOIN tbl_label_inquiry tlt ON tlt.label_id = tl.label_id AND tlt.inquiry_id = ? WHERE tl.deleted = '0'";
            qry_id = GET_INQUIRY_ID;
        } else if (CHK_EDIT_TASK == 2525) {
            qry = "SELECT tl.label_id, tl.label_text, tl.label_color, tl.deleted, tlt.task_id, tlt.checked FROM tbl_label tl LEFT JOIN tbl_label_task tlt ON tlt.label_id = tl.label_id AND tlt.task_id = ? WHERE tl.deleted = '0'";
            qry_id = GET_TASK_ID;
        } else if (CHK_EDIT_IDEA == 6969) {
            qry = "SELECT tl.label_id, tl.label_text, tl.label_color, tl.deleted, tlt.idea_id, tlt.checked FROM tbl_label tl LEFT JOIN tbl_label_idea tlt ON tlt.label_id = tl.label_id AND tlt.idea_id = ? WHERE tl.deleted = '0'";
            qry_id = GET_IDEA_ID;
        } else if (CHK_EDIT_INQUIRY == 1414) {
            qry = "SELECT tl.label_id, tl.label_text, tl.label_color, tl.deleted, tlt.inquiry_id, tlt.checked FROM tbl_label tl LEFT JOIN tbl_label_inquiry tlt ON tlt.label_id = tl.label_id AND tlt.inquiry_id = ? WHERE tl.deleted = '0'";
            qry_id = GET_INQUIRY_ID;
        }

        // String.valueOf turns a null id into the text "null". For a new item, whose id extra is
        // usually absent, no link row matches, and every label then comes back unchecked.
        Cursor cr = database.rawQuery(qry, new String[]{String.valueOf(qry_id)});

        try {
            if (cr.moveToFirst()) {
                do {

                    // Columns 0 to 2 are the label id, text and colour, and column 5 is the
                    // checked state from the join. The two caller strings fill the middle slots of
                    // Label_Item.
                    arr.add(new Label_Item(cr.getString(0), cr.getString(1), cr.getString(2)
                            , chk_task_idea_inquiry, tsk_id_inq, cr.getString(5)));
                } while (cr.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }
    }

    /**
     * Each row either opens a dialog or shows a snackbar. Nothing in this switch saves to the
     * database.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rel_project_scroll:
                // Sub-tasks opened from the task label list keep their parent's project.
                if (CHK_TASK_LABEL == 1011 && OLD_PROJECT_ID != null) {
                    Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "You can not Change Project");
                } else {
                    Method_Selcet_Project();
                }

                break;

            case R.id.rel_lable_scroll:
                // The flag is raised before the dialog opens, so cancelling the dialog still
                // leaves SELECT_LABEL at 1.
                SELECT_LABEL = 1;

                // New items pass an empty id because they have no row yet. Edits pass their
                // existing id together with an EDIT_-prefixed type.
                if (CHK_NEW_TASK == 5252) {
                    Method_Display_Label(getApplicationContext(), "TASK", "");
                } else if (CHK_NEW_IDEA == 9696) {
                    Method_Display_Label(getApplicationContext(), "IDEA", "");
                } else if (CHK_NEW_INQUIRY == 4141) {
                    Method_Display_Label(getApplicationContext(), "INQUIRY", "");
                } else if (CHK_EDIT_TASK == 2525) {

                    Method_Display_Label(getApplicationContext(), "EDIT_TASK", GET_TASK_ID);

                } else if (CHK_EDIT_IDEA == 6969) {

                    Method_Display_Label(getApplicationContext(), "EDIT_IDEA", GET_IDEA_ID);
                } else if (CHK_EDIT_INQUIRY == 1414) {
                    Method_Display_Label(getApplicationContext(), "EDIT_INQUIRY", GET_INQUIRY_ID);
                }

                break;
            case R.id.rel_comment_scroll:
                // The comment row is visible only in edit mode, so only edits reach here. Each
                // type sends its own code, id and name, and all of them add CHK_COMMENT_COUNT.
                Intent i = new Intent(this, Comment_Tsk_Id_In.class);

                if (CHK_EDIT_TASK == 2525) {
                    i.putExtra("CHK_COMMENT_TASK", 3366);
                    i.putExtra("TASK_ID", GET_TASK_ID);
                    i.putExtra("TASK_NAME", GET_TASK);
                } else if (CHK_EDIT_IDEA == 6969) {
                    i.putExtra("CHK_COMMENT_IDEA", 2255);
                    i.putExtra("IDEA_ID", GET_IDEA_ID);
                    i.putExtra("IDEA_NAME", GET_IDEA);
                } else if (CHK_EDIT_INQUIRY == 1414) {
                    i.putExtra("CHK_COMMENT_INQUIRY", 1144);
                    i.putExtra("INQUIRY_ID", GET_INQUIRY_ID);
                    i.putExtra("INQUIRY_NAME", GET_INQUIRY);
                }

                i.putExtra("CHK_COMMENT_COUNT", 4060);
                startActivity(i);

                break;
            case R.id.rel_proirity_scroll:
                // Priority and sharing test the current field text directly, so a field holding
                // only spaces is refused.
                if (EDT_ADD_NEW_DATA.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter text");
                } else {
                    Method_Selcet_Priority();
                }

                break;

            case R.id.rel_share_scroll:
                if (EDT_ADD_NEW_DATA.getText().toString().trim().isEmpty()) {
                    Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter text");
                } else {
                    Method_Display_Colab(getApplicationContext());
                }

                break;
            case R.id.rel_remainder_scroll:
                // The reminder row relies on the watcher flag. The prompt word follows the mode
                // code, and if no code matches, only the keyboard is hidden.
                if (CHK_EDT_IS_NULL_OR_NOT == 1) {
                    Method_Remainder();
                } else {
                    Commen_Data.Method_Remove_keyboard_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT);

                    if (CHK_NEW_TASK == 5252) {

                        Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter task");
                    } else if (CHK_NEW_IDEA == 9696) {
                        Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter idea");
                    } else if (CHK_NEW_INQUIRY == 4141) {
                        Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter inquiry");
                    } else if (CHK_EDIT_TASK == 2525) {
                        Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter task");
                    } else if (CHK_EDIT_IDEA == 6969) {
                        Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter idea");
                    } else if (CHK_EDIT_INQUIRY == 1414) {
                        Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), SNACK_COORDINATE_LAYOUT, "Please enter inquiry");
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Each of the four entries copies its own trimmed label into TXT_VAL_PRIORITY and closes the
     * dialog. That text is exactly what the save methods later store in the proirity column.
     */
    public void Method_Selcet_Priority() {
        final Dialog list_dialog = new Dialog(this);
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_select_proirity);

        final TextView TXT_PRIO_1 = (TextView) list_dialog.findViewById(R.id.txt_proirity_1);
        final TextView TXT_PRIO_2 = (TextView) list_dialog.findViewById(R.id.txt_proirity_2);
        final TextView TXT_PRIO_3 = (TextView) list_dialog.findViewById(R.id.txt_proirity_3);
        final TextView TXT_PRIO_4 = (TextView) list_dialog.findViewById(R.id.txt_proirity_4);

        TXT_PRIO_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXT_VAL_PRIORITY.setText(TXT_PRIO_1.getText().toString().trim());
                list_dialog.dismiss();
            }
        });

        TXT_PRIO_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXT_VAL_PRIORITY.setText(TXT_PRIO_2.getText().toString().trim());
                list_dialog.dismiss();
            }
        });

        TXT_PRIO_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXT_VAL_PRIORITY.setText(TXT_PRIO_3.getText().toString().trim());
                list_dialog.dismiss();
            }
        });

        TXT_PRIO_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TXT_VAL_PRIORITY.setText(TXT_PRIO_4.getText().toString().trim());
                list_dialog.dismiss();
            }
        });

        list_dialog.show();
    }

    /**
     * Quick choices set both GET_REM_DATE and GET_REM_TIME at once. "Pick date and time" opens the
     * picker, and "Special Reminder" instead fills arr_Date_RminderType through Commen_Data.
     */
    private void Method_Remainder() {
        String[] name = {"Pick date and time", "Today", "Tomorrow"
                , "Next Week", "In a month", "Special Reminder"};
        final Dialog list_dialog = new Dialog(Add_New_Tsk_Id_In.this);
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);

        GridView Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);

        // The label and icon arrays are index-aligned with the switch cases below. Position 0 is
        // the picker and position 5 is the special reminder, so reordering one array means
        // reordering all three.
        Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getApplicationContext(), name,
                new int[]{
                        R.drawable.rem_pick_date,
                        R.drawable.rem_today,
                        R.drawable.rem_tomorrow,
                        R.drawable.rem_next_week,
                        R.drawable.rem_in_a_month,
                        R.drawable.rem_special_reminder
                }));

        Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {

                    case 0:
                        // The grid dialog is passed on so that the picker's Done button can close
                        // it too.
                        List_Dialog_Date_Time_Picker(list_dialog);
                        break;

                    case 1:
                        // GET TODAY DATE_TIME
                        Calendar calendarD_TOD = Calendar.getInstance();
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        // The date is stored as yyyy-MM-dd, while the time uses the default locale
                        // time format. That format is the one GET_REM_TIME receives from every
                        // quick choice.
                        String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
                        DateFormat df_dd = DateFormat.getTimeInstance();
                        String GET_TODAY_TIME = df_dd.format(new Date());

                        TXT_VAL_REMAINDER.setText(GET_TODAY_DATE);
                        GET_REM_DATE = df.format(Calendar.getInstance().getTime());
                        GET_REM_TIME = df_dd.format(new Date());
                        list_dialog.dismiss();
                        break;
                    case 2:
                        // GET TOMMOROW DATE_TIME
                        Calendar cd1 = Calendar.getInstance();
                        // One day is added to the current instant, so the stored time is still the
                        // current time of day.
                        cd1.add(Calendar.DAY_OF_YEAR, 1);
                        Date tomorrow = cd1.getTime();
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TOMORROW_DATE = dateFormat.format(tomorrow);
                        DateFormat df_dd1 = DateFormat.getTimeInstance();
                        String GET_TOMORROW_TIME = df_dd1.format(new Date());

                        TXT_VAL_REMAINDER.setText(GET_TOMORROW_DATE);
                        GET_REM_DATE = dateFormat.format(tomorrow);
                        GET_REM_TIME = df_dd1.format(new Date());
                        list_dialog.dismiss();
                        break;
                    case 3:
                        // NEXT WEEK
                        Calendar cd2 = Calendar.getInstance();
                        // Adding 1 to DAY_OF_WEEK_IN_MONTH moves a Gregorian calendar forward by
                        // seven days. The result is the same weekday next week.
                        cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
                        Date next_week = cd2.getTime();
                        DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_NEXT_WEEK_DATE = dff1.format(next_week);
                        DateFormat df_dd2 = DateFormat.getTimeInstance();
                        String GET_NEXT_WEEK_TIME = df_dd2.format(new Date());

                        TXT_VAL_REMAINDER.setText(GET_NEXT_WEEK_DATE);
                        GET_REM_DATE = dff1.format(next_week);
                        GET_REM_TIME = df_dd2.format(new Date());
                        list_dialog.dismiss();
                        break;
                    case 4:
                        // IN MONTH
                        Calendar cd3 = Calendar.getInstance();
                        // Adding one month keeps the day of month where it exists and pins it to
                        // the last day of the target month otherwise. For example, day 31 before a
                        // 30-day month lands on the 30th.
                        cd3.add(Calendar.MONTH, 1);
                        Date next_month = cd3.getTime();
                        DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_IN_MONTH_DATE = dff2.format(next_month);
                        DateFormat df_dd3 = DateFormat.getTimeInstance();
                        String GET_IN_MONTH_TIME = df_dd3.format(new Date());

                        TXT_VAL_REMAINDER.setText(GET_IN_MONTH_DATE);
                        GET_REM_DATE = dff2.format(next_month);
                        GET_REM_TIME = df_dd3.format(new Date());
                        list_dialog.dismiss();
                        break;
                    // The helper's result replaces the list object itself. The save methods read
                    // its first two entries, and this case does not close the grid dialog.
                    case 5:
                        // SPECIAL REMINDER
                        arr_Date_RminderType = Commen_Data.Method_Special_Reminder_Add_Task_Id_Inq(Add_New_Tsk_Id_In.this, DB_HANDLER, list_dialog, GOOGLE_USER_MAIL);
                        break;
                    default:
                        break;
                }
            }
        });
        list_dialog.show();
    }


    /**
     * The date and time rows each open their own picker fragment and write straight into
     * GET_REM_DATE or GET_REM_TIME. Done only updates the reminder label and closes the grid
     * dialog, so it shows whatever date was last stored, even if only the time was picked.
     */
    private void List_Dialog_Date_Time_Picker(final Dialog L_dialog) {

        LayoutInflater linf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with no parent because the AlertDialog becomes its parent through
        // setView.
        final View DTP_VIEW = linf.inflate(R.layout.dialog_date_time_picker, null, false);
        final TextView TXT_DATE_PICKER = (TextView) DTP_VIEW.findViewById(R.id.txt_date_picker);
        final TextView TXT_TIME_PICKER = (TextView) DTP_VIEW.findViewById(R.id.txt_time_picker);

        TXT_DATE_PICKER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment date = new DatePickerFragment();
                Calendar calender = Calendar.getInstance();
                Bundle args = new Bundle();
                args.putInt("year", calender.get(Calendar.YEAR));
                args.putInt("month", calender.get(Calendar.MONTH));
                args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
                date.setArguments(args);
                DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {

                        // digit counts decide whether month and day get a leading zero
                        int LEN_MONTH = (int) Math.floor(Math.log10(monthOfYear + 1)) + 1;
                        // Example: month index 2 becomes 3, which has one digit, so "03" is
                        // appended. A day of 15 has two digits and is appended as 15, giving
                        // year-03-15. The picker's month is zero-based, hence the +1 before
                        // counting digits.
                        int LEN_DAY = (int) Math.floor(Math.log10(dayOfMonth)) + 1;
                        Date = new StringBuilder().append(year)
                                .append("-")
                                .append(
                                        LEN_MONTH == 1 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                                .append("-")
                                .append(LEN_DAY == 1 ? "0"
                                        + dayOfMonth : dayOfMonth).toString();
                        TXT_DATE_PICKER.setText(Date);
                        // Picking a date overwrites GET_REM_DATE at once, before Done is pressed,
                        // so dismissing the dialog another way still keeps the new date.
                        GET_REM_DATE = Date;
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
                // The keys are spelled "houre" and "miniute", and TimePickerFragment must read
                // them under exactly these names.
                args.putInt("houre", calender.get(Calendar.HOUR_OF_DAY));
                args.putInt("miniute", calender.get(Calendar.MINUTE));
                time.setArguments(args);
                // The fragment is shown before its callback is set. The callback is only needed
                // once the user confirms a time, which happens after this method returns.
                time.show(getSupportFragmentManager(), "Time Picker");
                TimePickerDialog.OnTimeSetListener ontime = new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        String AM_PM = " AM";
                        String mm_precede = "";

                        // Converts 24-hour input to a 12-hour clock. 0:05 gives "12:05:00 AM", 12:30
                        // gives "12:30:00 PM" and 13:07 gives "1:07:00 PM". The hour is never padded;
                        // the minute is padded below 10.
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
                        // For example, minute 5 gets the "0" prefix and becomes "05", while minute
                        // 30 is written as is.
                        if (minute < 10) {
                            mm_precede = "0";
                        }

                        // This "h:mm:00 AM/PM" text is stored in GET_REM_TIME, in the locale time
                        // format that the quick reminder choices store and the reminder receivers cut.
                        Time = hourOfDay + ":" + mm_precede + minute + ":00" + AM_PM;
                        TXT_TIME_PICKER.setText(Time);
                        GET_REM_TIME = Time;
                    }
                };

                time.setCallBack(ontime);
            }
        });

        // The builder's Done button is the only positive action, and cancelling keeps any date or
        // time already written by the pickers.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(DTP_VIEW)
                .setTitle("Pick Date & Time")
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The label shows only the date part. For example, after picking a date
                        // and a time it shows the yyyy-MM-dd string and not the time.
                        TXT_VAL_REMAINDER.setText(GET_REM_DATE);
                        L_dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * All projects the user has accepted and that are not deleted are loaded into the static
     * parallel lists, each with a task count from count_Task_For_Project. The adapter is then
     * bound to the given ListView.
     */
    public static void DisplayProject(final Context c, ListView list) {
        database = DB_HANDLER.getWritableDatabase();
        arr_list_project_id = new ArrayList<String>();
        arr_list_project_name = new ArrayList<String>();
        arr_list_project_count = new ArrayList<String>();
        arr_list_img_dot = new ArrayList<String>();


        // SELECT * over two tables returns columns by position. Any change to the columns of
        // tbl_project or tbl_shared_project shifts the indexes 0, 2 and 8 read below.
        Cursor cr = database.rawQuery("SELECT * FROM tbl_project tp,tbl_shared_project tsp where " +
                "tsp.project_id=tp.project_id and user_accept_or_not='1' and tp.deleted='0' and tsp.accepter_id= ?",
                new String[]{String.valueOf(GOOGLE_USER_MAIL)});


        // The lists are recreated just above, so these clears act on empty lists.
        arr_list_project_id.clear();
        arr_list_project_name.clear();
        arr_list_project_count.clear();
        arr_list_img_dot.clear();
        try {
            if (cr.moveToFirst()) {
                do {

                    // One count query runs per project row, so opening the dialog costs as many
                    // extra queries as the user has projects.
                    int Pro_Cnt = DB_HANDLER.count_Task_For_Project(cr.getString(0), GOOGLE_USER_MAIL);

                    arr_list_project_id.add(cr.getString(0));
                    arr_list_project_name.add(cr.getString(2));
                    arr_list_project_count.add(String.valueOf(Pro_Cnt));
                    arr_list_img_dot.add(cr.getString(8));

                } while (cr.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }

        // All four lists go to DisplayAdapter in the same order, which keeps row position equal to
        // list index for the click listener.
        DisplayAdapter disadpt = new DisplayAdapter(c, arr_list_project_id,
                arr_list_project_name, arr_list_project_count, arr_list_img_dot);

        list.setAdapter(disadpt);
    }

    /**
     * The list is filled by DisplayProject, and a tap stores that row's id and name and updates
     * the project label.
     */
    public void Method_Selcet_Project() {
        final Dialog list_dialog = new Dialog(this);
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_select_project);
        ListView LIST_SELECT_PROJECT = (ListView) list_dialog.findViewById(R.id.list_view_select_data);
        DisplayProject(getApplicationContext(), LIST_SELECT_PROJECT);
        list_dialog.show();
        LIST_SELECT_PROJECT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The position indexes the static lists that DisplayProject last filled, so they
                // must not be reloaded while this dialog is open.
                PROJECT_ID = arr_list_project_id.get(position).toString();
                PROJECT_NAME = arr_list_project_name.get(position)
                        .toString();
                if (CHK_NEW_TASK == 5252 || CHK_NEW_IDEA == 9696 || CHK_NEW_INQUIRY == 4141) {
                    // a new item's share list offers the picked project's collaborators
                    DB_HANDLER.Delete_Colab_Data();
                    // For new items only, the staged collaborator rows are rebuilt from the newly
                    // picked project. Edits keep their collaborator data because their share list
                    // is read per item.
                    Commen_Data.Insert_Shared_Colab(database, DB_HANDLER, GOOGLE_USER_MAIL, PROJECT_ID);
                }
                list_dialog.dismiss();

                TXT_VAL_PROJECT.setText(PROJECT_NAME);

            }
        });
    }

    /**
     * Runs once from onCreate to set hints and values and show or hide rows by mode. For new items
     * it also stages the project's collaborators, which Commen_Data.Disply_Insert_Shared_Colab
     * writes out on save.
     */
    private void Method_Defult_Initialize() {

        if (CHK_NEW_TASK == 5252) {
            EDT_ADD_NEW_DATA.setHint("Enter New Task");
            REL_COMMENT.setVisibility(View.GONE);
            Arr_Colb = new ArrayList<String>();
            // Arr_Colb holds the accepter ids returned by Get_Disply_Colab, and only in the
            // new-task branch.
            Arr_Colb = Get_Disply_Colab();
            // The old collaborator rows are deleted before the copy for PROJECT_ID is inserted. If
            // the intent had no project, PROJECT_ID is null at this point.
            DB_HANDLER.Delete_Colab_Data();
            Commen_Data.Insert_Shared_Colab(database, DB_HANDLER, GOOGLE_USER_MAIL, PROJECT_ID);
        } else if (CHK_NEW_IDEA == 9696) {
            EDT_ADD_NEW_DATA.setHint("Enter New Idea");
            REL_COMMENT.setVisibility(View.GONE);
            REL_PARENT.setVisibility(View.GONE);
            DB_HANDLER.Delete_Colab_Data();
            Commen_Data.Insert_Shared_Colab(database, DB_HANDLER, GOOGLE_USER_MAIL, PROJECT_ID);
        } else if (CHK_NEW_INQUIRY == 4141) {
            EDT_ADD_NEW_DATA.setHint("Enter New Inquiry");
            REL_COMMENT.setVisibility(View.GONE);
            REL_PARENT.setVisibility(View.GONE);
            DB_HANDLER.Delete_Colab_Data();
            Commen_Data.Insert_Shared_Colab(database, DB_HANDLER, GOOGLE_USER_MAIL, PROJECT_ID);
        }

        // With no project extra, only a hint is shown. The save methods then refuse a new item
        // until a project is picked.
        if (PROJECT_NAME == null) {
            TXT_VAL_PROJECT.setHint("Select Project");

        } else {
            TXT_VAL_PROJECT.setText(PROJECT_NAME);
        }

        // A PRIORITY extra is shown as real text. Saving as-is therefore writes that same value
        // back into the proirity column.
        if (GET_PRIORITY == null) {
            TXT_VAL_PRIORITY.setHint("Select Priority");
        } else {
            TXT_VAL_PRIORITY.setText(GET_PRIORITY);
        }

        // Edit mode fills the field with the existing name, shows the comment row and loads the
        // comment count into TXT_VAL_COMMENT. Ideas and inquiries also hide the parent row.
        if (CHK_EDIT_TASK == 2525 || CHK_EDIT_IDEA == 6969 || CHK_EDIT_INQUIRY == 1414) {
            if (CHK_EDIT_TASK == 2525) {

                EDT_ADD_NEW_DATA.setText(GET_TASK);
                EDT_ADD_NEW_DATA.setHint("Enter Task");
                Commen_Data.Method_Get_Count_Comment(GOOGLE_USER_MAIL, GET_TASK_ID, "TASK", database, TXT_VAL_COMMENT);
            } else if (CHK_EDIT_IDEA == 6969) {
                EDT_ADD_NEW_DATA.setText(GET_IDEA);
                EDT_ADD_NEW_DATA.setHint("Enter Idea");
                REL_PARENT.setVisibility(View.GONE);
                Commen_Data.Method_Get_Count_Comment(GOOGLE_USER_MAIL, GET_IDEA_ID, "IDEA", database, TXT_VAL_COMMENT);
            } else if (CHK_EDIT_INQUIRY == 1414) {
                EDT_ADD_NEW_DATA.setText(GET_INQUIRY);
                EDT_ADD_NEW_DATA.setHint("Enter Inquiry");
                REL_PARENT.setVisibility(View.GONE);
                Commen_Data.Method_Get_Count_Comment(GOOGLE_USER_MAIL, GET_INQUIRY_ID, "INQUIRY", database, TXT_VAL_COMMENT);
            }
            REL_COMMENT.setVisibility(View.VISIBLE);
        }


        // GET_REM_DATE is still null here when the intent had no REM_DATE, because the change to
        // "" happens later in onCreate.
        if (GET_REM_DATE == null) {
            TXT_VAL_REMAINDER.setText("Select Remainder Time");
        } else {
            TXT_VAL_REMAINDER.setText(GET_REM_DATE);
        }


        if (PROJECT_NAME == null) {
            TXT_VAL_PROJECT.setHint("Select Project");

        } else {
            TXT_VAL_PROJECT.setText(PROJECT_NAME);
        }
    }

    /**
     * Saving here inserts a new label, refills the open label list through Disaply_Label and
     * notifies its adapter, so the label is available at once in the parent dialog.
     */
    public void Method_Add_Label(final Adapter_Display_Label adapter, final ArrayList<Label_Item> arr) {
        final Dialog list_dialog = new Dialog(this);
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_add_label);
        // The dialog is not cancelable, so it closes only through its own Add or Cancel buttons.
        list_dialog.setCancelable(false);

        final EditText EDT_LABEL_NAME = (EditText) list_dialog.findViewById(R.id.edt_add_label_name);
        LinearLayout layout = (LinearLayout) list_dialog.findViewById(R.id.lin_lay_label_delete);
        final TextView TXT_LABEL_COLOR_IMG = (TextView) list_dialog.findViewById(R.id.txt_label_color);
        final TextView GET_TXT_LABEL_COLOR = (TextView) list_dialog.findViewById(R.id.get_txt_label_color);

        Button BTN_ADD_LABEL = (Button) list_dialog.findViewById(R.id.btn_add_lable);
        Button BTN_CANCEL_LABEL = (Button) list_dialog.findViewById(R.id.btn_cancel_lable);

        TXT_LABEL_COLOR_IMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour helper writes the picked colour value into GET_TXT_LABEL_COLOR, and
                // the Add check below reads it from there.
                Commen_Data.Method_Select_Label_Color(Add_New_Tsk_Id_In.this, GET_TXT_LABEL_COLOR, TXT_LABEL_COLOR_IMG);
            }
        });

        BTN_ADD_LABEL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Both a name and a colour are required. A missing one shows a toast and leaves
                // the dialog open.
                if (EDT_LABEL_NAME.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Label Name", Toast.LENGTH_SHORT).show();
                } else if (GET_TXT_LABEL_COLOR.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Select Label Color", Toast.LENGTH_SHORT).show();
                } else {
                    // The label is inserted with the trimmed name and colour and the fixed values
                    // "0", "0", "5" and "0" for the remaining columns.
                    DB_HANDLER.insert_label(EDT_LABEL_NAME.getText().toString().trim(), GET_TXT_LABEL_COLOR.getText().toString().trim(), "0", "0", "5", "0");
                    // The list is reloaded with empty type and id strings, so the reloaded items
                    // no longer carry the values first given to Method_Display_Label.
                    Disaply_Label(arr, "", "");
                    adapter.notifyDataSetChanged();
                    list_dialog.dismiss();
                }

            }
        });


        BTN_CANCEL_LABEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list_dialog.dismiss();

            }
        });

        list_dialog.show();

    }

    /**
     * Returns the accepter ids of everyone other than the current user in the project held by
     * Tab_Main_Project.PROJECT_ID. It returns an empty list when there is nobody else.
     */
    private ArrayList<String> Get_Disply_Colab() {
        ArrayList<String> aarw = new ArrayList<String>();

        aarw.clear();

        // "IS NOT ?" compares against the bound user mail. Rows for the current user are excluded,
        // and when the mail is null, String.valueOf binds the text "null".
        Cursor Cur = database.rawQuery("SELECT tsp.project_id, tsp.accepter_id FROM tbl_shared_project tsp, tbl_project tp WHERE tp.project_id = tsp.project_id AND tp.deleted = '0' AND tsp.deleted = '0' AND tsp.project_id = ? AND tsp.accepter_id IS NOT ?",
                new String[]{String.valueOf(Tab_Main_Project.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
        // When the query returns no rows, the cursor is closed directly. Otherwise it is closed in
        // the finally block after reading.
        if (Cur.getCount() != 0) {
            try {
                if (Cur.moveToFirst()) {
                    do {

                        aarw.add(Cur.getString(1));

                    } while (Cur.moveToNext());
                }
            } catch (Exception e) {

            } finally {
                if (Cur != null && !Cur.isClosed()) {
                    Cur.close();
                }
            }

        } else {
            Cur.close();
        }
        return aarw;
    }

    /**
     * The shared List_Colab is filled through a Commen_Data helper chosen by mode, and the result
     * is shown with Adapter_Display_Share_Colab in the label dialog layout, whose button bar stays
     * hidden.
     */
    public void Method_Display_Colab(Context c) {
        final Dialog list_dialog = new Dialog(this);
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_select_label);
        RecyclerView RECYCLER_SELECT_PROJECT = (RecyclerView) list_dialog.findViewById(R.id.list_view_select_label);

        // New items list the staged collaborators of the project. Edits list them per item, using
        // the item's id together with the user mail and PROJECT_ID.
        if (CHK_NEW_TASK == 5252) {
            Commen_Data.Disply_Shared_Colab(List_Colab, PROJECT_ID, database, "NEW_TASK");
        } else if (CHK_NEW_IDEA == 9696) {
            Commen_Data.Disply_Shared_Colab(List_Colab, PROJECT_ID, database, "NEW_IDEA");
        } else if (CHK_NEW_INQUIRY == 4141) {
            Commen_Data.Disply_Shared_Colab(List_Colab, PROJECT_ID, database, "NEW_INQUIRY");
        } else if (CHK_EDIT_TASK == 2525) {
            Commen_Data.Disply_Task(List_Colab, GOOGLE_USER_MAIL, GET_TASK_ID, PROJECT_ID, database);
        } else if (CHK_EDIT_IDEA == 6969) {
            Commen_Data.Disply_Idea(List_Colab, GOOGLE_USER_MAIL, GET_IDEA_ID, PROJECT_ID, database);
        } else if (CHK_EDIT_INQUIRY == 1414) {
            Commen_Data.Disply_Inquiry(List_Colab, GOOGLE_USER_MAIL, GET_INQUIRY_ID, PROJECT_ID, database);
        }

        // Adapt Passing Variable
        RECYCLER_SELECT_PROJECT.setLayoutManager(new MyLinearLayoutManager(RECYCLER_SELECT_PROJECT, LinearLayoutManager.VERTICAL, false));
        // The list is handed to the adapter as it stands. A second tap on the share row calls the
        // helper again on the same list object.
        final Adapter_Display_Share_Colab adapter = new Adapter_Display_Share_Colab(c, List_Colab);
        RECYCLER_SELECT_PROJECT.setAdapter(adapter);


        list_dialog.show();
    }

}
