/*
 * Shows a project's completed tasks as top-level rows, each carrying its completed sub tasks down
 * to three further levels as hidden children, and lets the user take selected tasks back out of
 * that state. onCreate reads the signed-in email from the GOOGLE_LOGIN preferences. onCreateView
 * then opens the database, fills the list through Disaplay_Task and hands it to
 * Adapter_Complate_Task. The database, list, adapter and views sit in static fields, so the static
 * Method_Refresh can reload the list from other classes once a view exists. The undo strip asks
 * for confirmation, updates every task id the adapter has selected, then refreshes.
 */
package CalviTia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.R;
import com.support.Todo.Tab_Complate_Task;
import com.support.adapter.Adapter_Complate_Task;
import com.support.adapter.DividerItemDecoration;
import com.support.item.Commen_Data;

import java.util.ArrayList;

public class Complate_task extends Fragment implements View.OnClickListener {
    private static RecyclerView recyclerView_Task;
    /**
     * Built fresh in each onCreateView and filled only by Disaplay_Task; the adapter gets this
     * same list object.
     */
    public static ArrayList<Adapter_Complate_Task.Item> List_Task;
    public static Adapter_Complate_Task mAdapter;
    /**
     * The undo strip is the only one of the two menus that gets a click listener here.
     */
    public static LinearLayout LIN_BOT_MENU,LIN_MENU_UNDO;
    public static FloatingActionButton FLOAT_ADD_NEW_TASK;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    /**
     * Static because the static Disaplay_Task binds it as the user_id parameter of every query.
     */
    private static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;
    /**
     * Writable handle opened in onCreateView and shared by the static query and refresh methods.
     */
    static SQLiteDatabase database;
    static Sqlite_Database_Handler dB_Handler;
    /**
     * Held at class level only so each finally block can close whichever cursor its loop opened.
     */
    private static Cursor res1,res2,res3,res4;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The email must be read here, before onCreateView calls Disaplay_Task; if none is saved,
        // String.valueOf later turns null into the text "null" as the user id.
        PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN",0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL",null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME",null);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.complate_task, container, false);
        // The handler is static, so a view created again would otherwise leave the earlier handler
        // open; close it before replacing it.
        if (dB_Handler != null) {
            dB_Handler.close();
        }
        dB_Handler = new Sqlite_Database_Handler(getActivity());
        database = dB_Handler.getWritableDatabase();
        // The list has to exist before Disaplay_Task, because that method starts by clearing it.
        List_Task = new ArrayList<Adapter_Complate_Task.Item>();
        recyclerView_Task = (RecyclerView) view.findViewById(R.id.recyclerview_task);
        recyclerView_Task.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Filled before the adapter is built, so the adapter starts with the loaded rows.
        Disaplay_Task();
        mAdapter = new Adapter_Complate_Task(List_Task, getActivity());
        recyclerView_Task.setAdapter(mAdapter);
        recyclerView_Task.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        LIN_BOT_MENU = (LinearLayout) view.findViewById(R.id.lin1_project_menu);
        LIN_MENU_UNDO = (LinearLayout) view.findViewById(R.id.Bot_lin_undo);
        // Only the undo strip reacts to clicks; onClick switches on its id.
        LIN_MENU_UNDO.setOnClickListener(this);
        return view;
    }

    // Loads the completed top-level tasks of the project, each with up to three levels of sub tasks as hidden children
    public static void Disaplay_Task(){
        // Clearing first keeps a refresh from appending duplicates to rows already shown.
        List_Task.clear();
        // Top-level rows are those whose main_task_id holds the text 'null'. Each row must be
        // undeleted, marked complete with '1', in the current project, and shared to the current
        // user through an undeleted tbl_shared_task row. The LEFT JOIN keeps tasks with no label,
        // whose label text and color come back null.
        String Qry1 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.proirity from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id ='null' and tk.task_complate_or_not='1' and tk.project_id=? and tsk.user_id=? and tsk.deleted='0'";
        res1 = database.rawQuery(Qry1, new String[]{String.valueOf(Tab_Complate_Task.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
        try {
            if (res1.moveToFirst()) {
                do {
                    String TASK_ID_1 = res1.getString(0);
                    String MAIN_TASK_ID_1 = res1.getString(1);
                    String TASK_1 = res1.getString(2);
                    String REMINDER_DATE_1 = res1.getString(3);
                    String REMINDER_TIME_1 = res1.getString(4);
                    String SHARED_TASK_ID_1 = res1.getString(5);
                    String LABEL_ID_1 = res1.getString(6);
                    String LABEL_TEXT_1 = res1.getString(7);
                    String LABEL_COLOR_1 = res1.getString(8);
                    String PRIORITY_1 = res1.getString(9);
                    // Column order 0 to 9 must match the select list; the same ten columns are
                    // read the same way at every level.
                    Adapter_Complate_Task.Item places_1 = new Adapter_Complate_Task.Item(Adapter_Complate_Task.HEADER, TASK_1, TASK_ID_1, REMINDER_DATE_1, REMINDER_TIME_1, SHARED_TASK_ID_1, MAIN_TASK_ID_1, LABEL_TEXT_1, LABEL_COLOR_1, LABEL_ID_1, PRIORITY_1);
                    // Every deeper level goes into this one flat list, not into nested lists, and
                    // the item type tells the levels apart.
                    places_1.invisibleChildren = new ArrayList<>();

                    String Qry2 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.proirity from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? and tk.task_complate_or_not='1' and tk.project_id=? and tsk.user_id=? and tsk.deleted='0'";
                    // The same filters as the top query, but main_task_id must equal the parent
                    // row's task_id.
                    res2 = database.rawQuery(Qry2, new String[]{String.valueOf(TASK_ID_1), String.valueOf(Tab_Complate_Task.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
                    try {
                        if (res2.moveToFirst()) {
                            do {
                                String TASK_ID_2 = res2.getString(0);
                                String MAIN_TASK_ID_2 = res2.getString(1);
                                String TASK_2 = res2.getString(2);
                                String REMINDER_DATE_2 = res2.getString(3);
                                String REMINDER_TIME_2 = res2.getString(4);
                                String SHARED_TASK_ID_2 = res2.getString(5);
                                String LABEL_ID_2 = res2.getString(6);
                                String LABEL_TEXT_2 = res2.getString(7);
                                String LABEL_COLOR_2 = res2.getString(8);
                                String PRIORITY_2 = res2.getString(9);

                                Adapter_Complate_Task.Item places_2 = new Adapter_Complate_Task.Item(Adapter_Complate_Task.HEADER_1, TASK_2, TASK_ID_2, REMINDER_DATE_2, REMINDER_TIME_2, SHARED_TASK_ID_2, MAIN_TASK_ID_2, LABEL_TEXT_2, LABEL_COLOR_2, LABEL_ID_2, PRIORITY_2);
                                // Children are added depth first. For top task A with sub task B,
                                // B's sub task C, C's sub task D, and a second sub task E of A,
                                // the list becomes B, C, D, E.
                                places_1.invisibleChildren.add(places_2);


                                String Qry3 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.proirity from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? and tk.task_complate_or_not='1' and tk.project_id=? and tsk.user_id=? and tsk.deleted='0'";
                                // The third level repeats the query with the second-level task id
                                // as parent.
                                res3 = database.rawQuery(Qry3, new String[]{String.valueOf(TASK_ID_2), String.valueOf(Tab_Complate_Task.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
                                try {
                                    if (res3.moveToFirst()){
                                        do {
                                            String TASK_ID_3 = res3.getString(0);
                                            String MAIN_TASK_ID_3 = res3.getString(1);
                                            String TASK_3 = res3.getString(2);
                                            String REMINDER_DATE_3 = res3.getString(3);
                                            String REMINDER_TIME_3 = res3.getString(4);
                                            String SHARED_TASK_ID_3 = res3.getString(5);
                                            String LABEL_ID_3 = res3.getString(6);
                                            String LABEL_TEXT_3 = res3.getString(7);
                                            String LABEL_COLOR_3 = res3.getString(8);
                                            String PRIORITY_3 = res3.getString(9);
                                            Adapter_Complate_Task.Item places_3 = new Adapter_Complate_Task.Item(Adapter_Complate_Task.HEADER_2, TASK_3, TASK_ID_3, REMINDER_DATE_3, REMINDER_TIME_3, SHARED_TASK_ID_3, MAIN_TASK_ID_3, LABEL_TEXT_3, LABEL_COLOR_3, LABEL_ID_3, PRIORITY_3);
                                            // Added to the top-level item's list, so it follows
                                            // its HEADER_1 parent directly.
                                            places_1.invisibleChildren.add(places_3);


                                            String Qry4 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.proirity from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? and tk.task_complate_or_not='1' and tk.project_id=? and tsk.user_id=? and tsk.deleted='0'";
                                            // Fourth and last level; any tasks deeper than this
                                            // are never queried or shown.
                                            res4 = database.rawQuery(Qry4, new String[]{String.valueOf(TASK_ID_3), String.valueOf(Tab_Complate_Task.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
                                            try {
                                                if (res4.moveToFirst()){
                                                    do {
                                                        String TASK_ID_4 = res4.getString(0);
                                                        String MAIN_TASK_ID_4 = res4.getString(1);
                                                        String TASK_4 = res4.getString(2);
                                                        String REMINDER_DATE_4 = res4.getString(3);
                                                        String REMINDER_TIME_4 = res4.getString(4);
                                                        String SHARED_TASK_ID_4 = res4.getString(5);
                                                        String LABEL_ID_4 = res4.getString(6);
                                                        String LABEL_TEXT_4 = res4.getString(7);
                                                        String LABEL_COLOR_4 = res4.getString(8);
                                                        String PRIORITY_4 = res4.getString(9);
                                                        // Items at this depth take the CHILD type, while the
                                                        // three levels above use HEADER, HEADER_1 and
                                                        // HEADER_2.
                                                        Adapter_Complate_Task.Item places_4 = new Adapter_Complate_Task.Item(Adapter_Complate_Task.CHILD, TASK_4, TASK_ID_4, REMINDER_DATE_4, REMINDER_TIME_4, SHARED_TASK_ID_4, MAIN_TASK_ID_4, LABEL_TEXT_4, LABEL_COLOR_4, LABEL_ID_4, PRIORITY_4);
                                                        places_1.invisibleChildren.add(places_4);
                                                    } while (res4.moveToNext());
                                                }
                                            }catch (Exception e){
                                                // A failure here is logged, and the fourth-level
                                                // rows already added for this parent stay in the
                                                // list.
                                                Log.e("Complate_task", "Failed to load sub tasks", e);
                                            }finally {
                                                // Closed after every third-level row, because the
                                                // next row opens a new cursor in the same field.
                                                if (res4 != null && !res4.isClosed()) {
                                                    res4.close();
                                                }
                                            }
                                        } while (res3.moveToNext());
                                    }
                                }catch (Exception e){

                                }finally {
                                    if (res3 != null && !res3.isClosed()) {
                                        res3.close();
                                    }
                                }
                            } while (res2.moveToNext());
                        }
                    }catch (Exception e){

                    }finally {
                        if (res2 != null && !res2.isClosed()) {
                            res2.close();
                        }
                    }

                    // The top item is added only after all its sub tasks are collected, so the
                    // adapter sees a complete group.
                    List_Task.add(places_1);
                } while (res1.moveToNext());
            }
        }catch (Exception e){
            // If the top-level loop fails, the rows added before the failure stay in List_Task.
            Log.e("Complate_task", "Failed to load completed tasks", e);
        }finally {
            if (res1 != null && !res1.isClosed()) {
                res1.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.Bot_lin_undo:
                // Write permission comes from the value of CHK_PERM_WRITE on Tab_Complate_Task;
                // any value other than 1 only shows a snackbar.
                if (Tab_Complate_Task.CHK_PERM_WRITE==1){
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Are you sure?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // Arr_Task_Id is the adapter's static selection; each entry is
                                    // turned into a string id.
                                    for (int i=0;i<Adapter_Complate_Task.Arr_Task_Id.size();i++){
                                        // Passes "0" as the completion flag for each selected
                                        // task; the reload below lists only rows whose
                                        // task_complate_or_not is '1'.
                                        dB_Handler.Complate_Or_Not_Task(Adapter_Complate_Task.Arr_Task_Id.get(i).toString(),"0");
                                        // Also sets mysql_task_complate_or_not to "1" on the same
                                        // tbl_task row, matched by task_id.
                                        dB_Handler.Update_Table_Single_Field("tbl_task","mysql_task_complate_or_not","1","task_id",Adapter_Complate_Task.Arr_Task_Id.get(i).toString());
                                    }
                                    Complate_task.Method_Refresh();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining still refreshes, which clears the adapter's
                                    // selection.
                                    Complate_task.Method_Refresh();
                                }
                            })
                            .show();
                }else {
                    Commen_Data.Method_SnackBar_LinearLayout(getActivity(),LIN_MENU_UNDO,"You Have Not Permission To Complate this Task");
                }
                break;
        }
    }
    /**
     * Must only run after onCreateView has set mAdapter, recyclerView_Task and the database. The
     * adapter's lists and selection are cleared before the reload, so no old ids stay selected.
     */
    public static void Method_Refresh() {
        Adapter_Complate_Task.Clear_All_List();
        Adapter_Complate_Task.Clear_selection();
        Adapter_Complate_Task.Method_Click_Data();
        // Refills the same List_Task object the adapter was built with, then notifies it.
        Disaplay_Task();
        mAdapter.notifyDataSetChanged();
        // Sets the same adapter on the RecyclerView again after the notify.
        recyclerView_Task.setAdapter(mAdapter);
    }
}
