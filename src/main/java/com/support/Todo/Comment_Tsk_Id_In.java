/*
 * Shows, adds, edits and deletes the comments on one idea, task or inquiry. onCreate reads the
 * item kind from intent flags (2255 for ideas, 3366 for tasks, 1144 for inquiries, tested in that
 * order) and the item id, opens the database, and loads rows into the static list the adapter
 * displays. Sending inserts a row and reloads. Edit and delete act on the comment ids the adapter
 * keeps in its static lists, and then Method_Refresh reloads. Back or Up goes through
 * Method_On_Back, which refreshes the list screen picked by the other flags, may recount comments,
 * and finishes.
 */
package com.support.Todo;

import Home_3_Tabs.Home_Project_idea;
import Home_3_Tabs.Home_Project_inquiry;
import Home_3_Tabs.Home_Project_task;

import QuaneTix.Label_idea;
import QuaneTix.Label_inquiry;
import QuaneTix.Label_task;

import Project_Tab.Project_idea;
import Project_Tab.Project_inquiry;
import Project_Tab.Project_task;
import ValsaTix.Overdue_idea;
import ValsaTix.Overdue_inquiry;
import ValsaTix.Overdue_task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_Comment;
import com.support.adapter.Items_Comment;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Nearly all state is static, so the static Display_Comments and the dialog callbacks read
 * whatever the most recent onCreate stored.
 */
public class Comment_Tsk_Id_In extends AppCompatActivity implements View.OnClickListener {
    /**
     * Cursor reused by each Display_Comments call and closed in its finally block.
     */
    private static Cursor Cur;
    /**
     * Static handler replaced on every onCreate; the previous one is closed first so only one
     * stays open.
     */
    public static Sqlite_Database_Handler dB_Handler;
    public static SQLiteDatabase database;
    private static RecyclerView Recycler_Comment;
    private static RecyclerView.LayoutManager mLayoutManager;
    public static Adapter_Display_Comment mAdapter;
    /**
     * The adapter holds this same list object, so Display_Comments clears and refills it in place
     * rather than creating a new list.
     */
    private static ArrayList<Items_Comment> List_Comment = new ArrayList<>();
    /**
     * Each flag defaults to 0 when its extra is missing, and 0 fails every comparison, so an
     * absent flag never selects a branch.
     */
    private static int CHK_COMMENT_COUNT, CHK_TASK, CHK_IDEA, CHK_INQUIRY,
            CHK_TASK_LABEL_HOME, CHK_IDEA_LABEL_HOME, CHK_INQUIRY_LABEL_HOME,
            CHK_TASK_LABEL, CHK_IDEA_LABEL, CHK_INQUIRY_LABEL, CHK_OVERDUE;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    private String GOOGLE_USER_NAME;
    private String GET_TASK, GET_IDEA, GET_INQUIRY;
    /**
     * Static so that the static Display_Comments can bind the item id into its query.
     */
    private static String GOOGLE_USER_MAIL, GET_TASK_ID, GET_IDEA_ID, GET_INQUIRY_ID;

    public static EditText EDT_COMMENT;
    public static RelativeLayout LIN_BOT_MANU_1, LIN_BOT_MANU_2;
    public static FloatingActionButton IMG_COMMENT, IMG_DELETE, IMG_EDIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_tsk_id_in);
        /*Get values*/
        CHK_TASK = getIntent().getIntExtra("CHK_COMMENT_TASK", 0);
        // Only the id matching the flag that is set gets used; the other ids may stay null.
        GET_TASK = getIntent().getStringExtra("TASK_NAME");
        GET_TASK_ID = getIntent().getStringExtra("TASK_ID");
        CHK_IDEA = getIntent().getIntExtra("CHK_COMMENT_IDEA", 0);
        GET_IDEA = getIntent().getStringExtra("IDEA_NAME");
        GET_IDEA_ID = getIntent().getStringExtra("IDEA_ID");
        CHK_INQUIRY = getIntent().getIntExtra("CHK_COMMENT_INQUIRY", 0);
        GET_INQUIRY = getIntent().getStringExtra("INQUIRY_NAME");
        GET_INQUIRY_ID = getIntent().getStringExtra("INQUIRY_ID");

        CHK_TASK_LABEL_HOME = getIntent().getIntExtra("CHK_COMMENT_TASK_LABEL_HOME", 0);
        CHK_IDEA_LABEL_HOME = getIntent().getIntExtra("CHK_COMMENT_IDEA_LABEL_HOME", 0);
        CHK_INQUIRY_LABEL_HOME = getIntent().getIntExtra("CHK_COMMENT_INQUIRY_LABEL_HOME", 0);

        CHK_TASK_LABEL = getIntent().getIntExtra("CHK_COMMENT_TASK_LABEL", 0);
        CHK_IDEA_LABEL = getIntent().getIntExtra("CHK_COMMENT_IDEA_LABEL", 0);
        CHK_INQUIRY_LABEL = getIntent().getIntExtra("CHK_COMMENT_INQUIRY_LABEL", 0);
        CHK_OVERDUE = getIntent().getIntExtra("CHK_COMMENT_OVERDUE", 0);

        // Only the value 4060 triggers a comment recount when leaving.
        CHK_COMMENT_COUNT = getIntent().getIntExtra("CHK_COMMENT_COUNT", 0);
        /*Initialization*/
        PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
        // Null when no login is stored; it is written as both user fields of new comments and
        // passed to the count.
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
        if (dB_Handler != null) {
            dB_Handler.close();
        }
        dB_Handler = new Sqlite_Database_Handler(getApplicationContext());
        // This one writable connection is shared by Display_Comments, the inserts and the count.
        database = dB_Handler.getWritableDatabase();
          /*Toolbar*/
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_comment);
        setSupportActionBar(toolbar);
        ActionBar actionBar1 = getSupportActionBar();
        actionBar1.setDisplayHomeAsUpEnabled(true);
        actionBar1.setTitle("Comments");
        EDT_COMMENT = (EditText) findViewById(R.id.comment_text);
        LIN_BOT_MANU_1 = (RelativeLayout) findViewById(R.id.lin_bot_1);
        LIN_BOT_MANU_2 = (RelativeLayout) findViewById(R.id.lin_bot_2);
        IMG_COMMENT = (FloatingActionButton) findViewById(R.id.send_comment_button);
        IMG_EDIT = (FloatingActionButton) findViewById(R.id.edit_comment_button);
        IMG_DELETE = (FloatingActionButton) findViewById(R.id.delete_comment_button);

        /*recycler view*/
        Recycler_Comment = (RecyclerView) findViewById(R.id.my_recycler_view_comment);
        // Fills List_Comment before the adapter exists; it needs only the list and the database,
        // so this order is allowed and the adapter starts with rows.
        Display_Comments();
        Recycler_Comment.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        Recycler_Comment.setLayoutManager(mLayoutManager);
        mAdapter = new Adapter_Display_Comment(getApplicationContext(), List_Comment);
        Recycler_Comment.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        Recycler_Comment.setItemAnimator(new DefaultItemAnimator());
        IMG_COMMENT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                // The pattern gives a zero-padded year-month-day string; the time below uses the
                // default locale's time format.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
                String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date());
                // Text that is empty or only whitespace inserts nothing and leaves the field as it
                // is.
                if (!EDT_COMMENT.getText().toString().trim().isEmpty()) {
                    if (CHK_IDEA == 2255) {
                        // Only one of the three id arguments (task, idea, inquiry, in that order)
                        // is filled; the other two are passed as empty strings, and the last four
                        // arguments are always "0".
                        dB_Handler.insert_comment(GOOGLE_USER_MAIL, GOOGLE_USER_MAIL, EDT_COMMENT.getText().toString().trim(), GET_TODAY_DATE, GET_TODAY_TIME, "", GET_IDEA_ID, "", "0",
                                "0", "0", "0");

                    } else if (CHK_TASK == 3366) {
                        dB_Handler.insert_comment(GOOGLE_USER_MAIL, GOOGLE_USER_MAIL, EDT_COMMENT.getText().toString().trim(), GET_TODAY_DATE, GET_TODAY_TIME, GET_TASK_ID, "", ""
                                , "0", "0", "0", "0");

                    } else if (CHK_INQUIRY == 1144) {
                        dB_Handler.insert_comment(GOOGLE_USER_MAIL, GOOGLE_USER_MAIL, EDT_COMMENT.getText().toString().trim(), GET_TODAY_DATE, GET_TODAY_TIME, "", "", GET_INQUIRY_ID, "0",
                                "0", "0", "0");
                    }

                    // Clears the input, then reloads from the database so that the new row shows
                    // up.
                    EDT_COMMENT.setText("");
                    Display_Comments();
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        IMG_DELETE.setOnClickListener(this);
        IMG_EDIT.setOnClickListener(this);
    }

    /**
     * Picks the query with the same flag order as the insert, keeps only comments whose deleted
     * column is '0' for the bound id, and groups by share_comment_id to get one row per shared
     * entry. Each row becomes an item of comment text (column 3), comment id (1), date (5), time
     * (6), user id (2) twice, and "0". If no flag matches, Qry stays null.
     */
    public static void Display_Comments() {
        String Qry = null;
        String[] Args = null;
        List_Comment.clear();
        if (CHK_IDEA == 2255) {
            Qry = "SELECT tsc.share_comment_id,tc.comment_id, tc.user_id,  tc.comment, tc.idea_id, `comment_date`, `comment_time`, tc.deleted , tu.user_name FROM `tbl_comments` tc, tbl_user tu, tbl_idea tk INNER JOIN tbl_shared_comment tsc ON tsc.comment_id=tc.comment_id AND tc.deleted = '0' AND tk.idea_id=tc.idea_id AND tc.idea_id = ? GROUP BY tsc.share_comment_id ";
            Args = new String[]{String.valueOf(GET_IDEA_ID)};

        } else if (CHK_TASK == 3366) {
            Qry = "SELECT tsc.share_comment_id,tc.comment_id, tc.user_id,  tc.comment, tc.task_id, `comment_date`, `comment_time`, tc.deleted , tu.user_name FROM `tbl_comments` tc, tbl_user tu, tbl_task tk INNER JOIN tbl_shared_comment tsc ON tsc.comment_id=tc.comment_id AND tc.deleted = '0' AND tk.task_id=tc.task_id AND tc.task_id = ? GROUP BY tsc.share_comment_id ";
            Args = new String[]{String.valueOf(GET_TASK_ID)};

        } else if (CHK_INQUIRY == 1144) {
            Qry = "SELECT tsc.share_comment_id,tc.comment_id, tc.user_id,  tc.comment, tc.inquiry_id, `comment_date`, `comment_time`, tc.deleted , tu.user_name FROM `tbl_comments` tc, tbl_user tu, tbl_inquiry tk INNER JOIN tbl_shared_comment tsc ON tsc.comment_id=tc.comment_id AND tc.deleted = '0' AND tk.inquiry_id=tc.inquiry_id AND tc.inquiry_id = ? GROUP BY tsc.share_comment_id ";
            Args = new String[]{String.valueOf(GET_INQUIRY_ID)};
        }
        // The id is bound to the single ? placeholder rather than pasted into the SQL.
        Cur = database.rawQuery(Qry, Args);
        try {
            if (Cur.moveToFirst()) {
                do {
                    List_Comment.add(new Items_Comment(Cur.getString(3), Cur.getString(1),
                            Cur.getString(5), Cur.getString(6), Cur.getString(2), Cur.getString(2), "0"));
                } while (Cur.moveToNext());
            }
        } catch (Exception ex) {
            // On an error while reading, the list keeps the rows added so far; finally still
            // closes the cursor.
            return;
        } finally {
            if (Cur != null && !Cur.isClosed()) {
                Cur.close();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes through the same path as the back key, so the calling screen is
                // refreshed before this one closes.
                Method_On_Back();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; Method_On_Back calls finish itself.
        Method_On_Back();
    }

    @Override
    public void onClick(View v) {
        // The edit and delete buttons share this listener, and the view id tells them apart; the
        // send button has its own anonymous listener.
        switch (v.getId()) {
            case R.id.edit_comment_button:
                Method_Edit_Comment();
                break;
            case R.id.delete_comment_button:
                Method_Delete_Comment();
                break;
            default:
                break;
        }
    }

    private void Method_Edit_Comment() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Comment_Tsk_Id_In.this);
        LayoutInflater inflater = getLayoutInflater();
        // Both the prefilled text and the id sent to Edit_comments come from index 0 of the
        // adapter's lists.
        final int selected_Position = 0;
        View dialogView = inflater.inflate(R.layout.dialog_edit_comment, null);
        dialog.setView(dialogView);
        dialog.setTitle("Edit Comment");
        dialog.setIcon(R.drawable.ic_action_edit_comment);
        final EditText EDT_COMMENT_DIA = (EditText) dialogView.findViewById(R.id.edt_project_name);
        EDT_COMMENT_DIA.setText(Adapter_Display_Comment.Arr_Comment_name.get(0));
        dialog.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                if (!EDT_COMMENT_DIA.getText().toString().trim().isEmpty()) {
                    // Arguments are the new text, the comment id, the user email and "1".
                    dB_Handler.Edit_comments(EDT_COMMENT_DIA.getText().toString().trim(),
                            Adapter_Display_Comment.Arr_Comment_Id.get(selected_Position).toString().trim(), GOOGLE_USER_MAIL, "1");
                } else {
                    // Blank input only shows a toast, and no database write happens.
                    Toast.makeText(getApplicationContext(), "Enter Comment", Toast.LENGTH_SHORT).show();
                }
                // Runs after either outcome so the adapter's selection is cleared and the list is
                // reloaded.
                Method_Refresh();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Method_Refresh();
                dialog.dismiss();
            }
        }).show();
    }

    private void Method_Delete_Comment() {
        // Not cancelable, so the dialog closes only through Yes or No, and both of them refresh.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure want to Delete?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Every id in the adapter's id list gets deleted and mysql_delete set to
                        // "1"; since Display_Comments keeps only deleted '0', these rows vanish on
                        // the refresh.
                        for (int i = 0; i < Adapter_Display_Comment.Arr_Comment_Id.size(); i++) {
                            dB_Handler.Update_Table_Single_Field("tbl_comments", "deleted", "1", "comment_id",
                                    Adapter_Display_Comment.Arr_Comment_Id.get(i).toString().trim());
                            dB_Handler.Update_Table_Single_Field("tbl_comments", "mysql_delete", "1", "comment_id",
                                    Adapter_Display_Comment.Arr_Comment_Id.get(i).toString().trim());
                        }
                        Method_Refresh();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Method_Refresh();
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Recounts comments for the current item, passing its id, a kind string, the shared database
     * and Add_New_Tsk_Id_In.TXT_VAL_COMMENT.
     */
    private void Method_For_commen_count_On_Back() {
        if (CHK_IDEA == 2255) {
            Commen_Data.Method_Get_Count_Comment(GOOGLE_USER_MAIL, GET_IDEA_ID, "IDEA", database, Add_New_Tsk_Id_In.TXT_VAL_COMMENT);

        } else if (CHK_TASK == 3366) {
            Commen_Data.Method_Get_Count_Comment(GOOGLE_USER_MAIL, GET_TASK_ID, "TASK", database, Add_New_Tsk_Id_In.TXT_VAL_COMMENT);

        } else if (CHK_INQUIRY == 1144) {
            Commen_Data.Method_Get_Count_Comment(GOOGLE_USER_MAIL, GET_INQUIRY_ID, "INQUIRY", database, Add_New_Tsk_Id_In.TXT_VAL_COMMENT);
        }
    }

    private void Method_Refresh() {
        // Order: empty the adapter's lists and selection, call Method_Click, reload List_Comment,
        // notify, then attach the adapter again.
        Adapter_Display_Comment.Clear_All_List();
        Adapter_Display_Comment.Clear_selection();
        Adapter_Display_Comment.Method_Click();
        Display_Comments();
        mAdapter.notifyDataSetChanged();
        Recycler_Comment.setAdapter(mAdapter);
    }

    /**
     * Refreshes the list screen that opened this one, then the count if requested, then finishes.
     * For tasks, both CHK_TASK_LABEL 1213 and CHK_TASK_LABEL_HOME 3121 lead to Home_Project_task.
     * For inquiries, CHK_INQUIRY_LABEL_HOME is checked against 9787, the code Home_Project_inquiry sends.
     * The Overdue tabs send CHK_COMMENT_OVERDUE 4004 and get their own list refreshed.
     */
    private void Method_On_Back() {
        // When none of the label, home or overdue codes match, the Project_ screen of that kind is
        // refreshed.
        if (CHK_IDEA == 2255) {
            if (CHK_IDEA_LABEL == 8088) {
                Label_idea.Method_Refresh();
            } else if (CHK_IDEA_LABEL_HOME == 6454) {
                Home_Project_idea.Method_Refresh();
            } else if (CHK_OVERDUE == 4004) {
                Overdue_idea.Method_Refresh();
            } else {
                Project_idea.Method_Refresh();
            }

        } else if (CHK_TASK == 3366) {
            if (CHK_TASK_LABEL == 9099) {
                Label_task.Method_Refresh(getApplicationContext());
            } else if (CHK_TASK_LABEL == 1213) {
                Home_Project_task.Method_Refresh();
            } else if (CHK_TASK_LABEL_HOME == 3121) {
                Home_Project_task.Method_Refresh();
            } else if (CHK_OVERDUE == 4004) {
                Overdue_task.Method_Refresh();
            } else {
                Project_task.Method_Refresh();
            }

        } else if (CHK_INQUIRY == 1144) {
            if (CHK_INQUIRY_LABEL == 7077) {
                Label_inquiry.Method_Refresh();
            } else if (CHK_INQUIRY_LABEL_HOME == 9787) {
                Home_Project_inquiry.Method_Refresh();
            } else if (CHK_OVERDUE == 4004) {
                Overdue_inquiry.Method_Refresh();
            } else {
                Project_inquiry.Method_Refresh();
            }
        }
        // The recount runs after the list refresh and before finish.
        if (CHK_COMMENT_COUNT == 4060) {
            Method_For_commen_count_On_Back();
        }
        // Called last, so the static database and ids are still set while the refresh and count
        // calls run.
        finish();

    }
}
