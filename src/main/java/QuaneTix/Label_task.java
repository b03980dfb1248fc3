/*
 * Shows the user's unfinished tasks, either those carrying one or more labels or those marked
 * assign_to_me, as top-level tasks that each carry up to three levels of subtasks. It lets the
 * user complete, edit, comment on, delete or set reminders for these tasks. onCreate reads the
 * user's mail from shared preferences. onCreateView opens the database, fills the list through
 * Disaplay_Task and wires swipes and bottom-menu clicks to database and dialog actions. State
 * lives in static fields, so the static Disaplay_Task and Method_Refresh work only after
 * onCreateView has set the database, list, adapter and RecyclerView. Swipes, edits, comments and
 * reminder choices each end in Method_Refresh, which clears the adapter's selection and rebuilds
 * the list.
 */
package QuaneTix;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.Add_New_Tsk_Id_In;
import com.support.Todo.Comment_Tsk_Id_In;
import com.support.Todo.R;
import com.support.Todo.Tab_Label_Data;
import com.support.adapter.Adapter_Display_Label_Task;
import com.support.adapter.Adapter_Display_Label_Task.Item;
import com.support.adapter.DividerItemDecoration;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment that receives clicks on its five bottom-menu items through onClick; the floating button
 * and the swipe callback get their own listeners in onCreateView.
 */
public class Label_task extends Fragment implements View.OnClickListener{

    /**
     * Public static so code outside this fragment can reach the bottom menu; each onCreateView
     * replaces these with the views of the newest layout.
     */
    public static LinearLayout LIN_BOT_MENU = null;
    public static LinearLayout LIN_MENU_TASK_COMPLATE=null,LIN_MENU_TASK_EDIT=null,LIN_MENU_TASK_COMMENT=null,LIN_MENU_TASK_REMINDER=null,LIN_MENU_TASK_DELETE=null;

    public static FloatingActionButton FLOAT_ADD_NEW_TASK=null;

    /**
     * Set in onCreateView and read by the static Disaplay_Task, so Disaplay_Task and
     * Method_Refresh need onCreateView to have run first.
     */
    static SQLiteDatabase database=null;
    static Sqlite_Database_Handler dB_Handler=null;
    /**
     * One cursor per nesting level; Disaplay_Task reopens res2 to res4 for every parent row and
     * closes each one after its loop.
     */
    private static Cursor res1=null;
    private static Cursor res2=null;
    private static Cursor res3=null;
    private static Cursor res4=null;
    /**
     * Holds only top-level tasks; their subtasks live in each Item's invisibleChildren.
     */
    public static ArrayList<Item> List_Task = null;
    private static RecyclerView recyclerView_Task=null;
    public static Adapter_Display_Label_Task mAdapter=null;
    /**
     * Static and set in onCreate so the static query code can bind or splice it; it is null when
     * the preferences hold no GL_USER_EMAIL.
     */
    private static String GOOGLE_USER_MAIL=null;
    private SharedPreferences PREF_GOOGLE_LOGIN =null;
    /**
     * Shared task id that the reminder dialog writes to; it is set from a left swipe or from the
     * first selected row, and reset to an empty string once a reminder is saved.
     */
    private String sHARED_TASK_ID=null;
    private String Time,Date,Date_DT,Time_DT;
    /**
     * 0 means no swipe is pending, 1 means a left swipe has already put its task into
     * sHARED_TASK_ID so Method_Remainder must not overwrite it, and 2 is set only while a right
     * swipe completes its task.
     */
    private int CHK_SWIPE=0;
    private String GOOGLE_USER_NAME;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // getActivity() is usable here because onCreate runs after the fragment is attached; both
        // preference values are read before super.onCreate.
        PREF_GOOGLE_LOGIN =this.getActivity().getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);//user ID
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);//user name
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.project_task, container, false);
        // A new handler and writable database are opened on each onCreateView and stored in the
        // static fields that the query code uses.
        dB_Handler = new Sqlite_Database_Handler(getActivity());
        database = dB_Handler.getWritableDatabase();
        // A fresh list each time; Disaplay_Task fills it and the adapter below is built on it.
        List_Task = new ArrayList<Item>();

        recyclerView_Task = (RecyclerView) view.findViewById(R.id.recyclerview_task);
        FLOAT_ADD_NEW_TASK=(FloatingActionButton)view.findViewById(R.id.float_add_task_main_task);
        recyclerView_Task.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The list is filled before the adapter is built, so the first layout already shows the
        // tasks.
        Disaplay_Task(getActivity());
        mAdapter = new Adapter_Display_Label_Task(List_Task, getActivity());
        recyclerView_Task.setAdapter(mAdapter);

        recyclerView_Task.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        // Drag directions are 0, so rows cannot be dragged; they can only be swiped left or right.
        ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Returning false keeps the row order fixed.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // left swipe opens the reminder dialog, right swipe completes the task
                int position=viewHolder.getAdapterPosition();
                // A left swipe reaches onChildDraw with dX below zero and a right swipe with dX
                // above zero; onChildDraw paints the matching colour and icon for each.
                if(swipeDir==ItemTouchHelper.LEFT)
                {
                    // Set before Method_Remainder so that method keeps the swiped task's id
                    // instead of reading the selection.
                    CHK_SWIPE =1;

                    // The reminder dialog works on shared_task_id rows of tbl_shared_task, so the
                    // shared id is taken here, while a right swipe takes task_id.
                    sHARED_TASK_ID=List_Task.get(position).shred_task_id.toString().trim();
                    // The swiped row stays drawn off screen until Method_Refresh rebinds the list.
                    // That happens when the reminder dialog is dismissed.
                    Method_Remainder();
                }
                else
                {
                    CHK_SWIPE=2;
                    sHARED_TASK_ID=List_Task.get(position).task_id.toString().trim();
                    // Both calls pass '1': first to the handler's own completion method, then into
                    // tbl_task's mysql_task_complate_or_not column for the row whose task_id
                    // matches.
                    dB_Handler.Complate_Or_Not_Task(sHARED_TASK_ID, "1");
                    dB_Handler.Update_Table_Single_Field("tbl_task", "mysql_task_complate_or_not", "1", "task_id", sHARED_TASK_ID);
                    // The flag and the id are reset before the refresh, so a later menu action
                    // starts from the selection again.
                    CHK_SWIPE=0;
                    sHARED_TASK_ID="";
                    // The rebuild drops this row, since the queries keep only
                    // task_complate_or_not '0'.
                    Method_Refresh(getActivity());

                }
            }


            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                Paint p = new Paint();
                Bitmap icon;
                // Only swipes get a background; other action states fall straight through to the
                // default drawing.
                if(actionState  == ItemTouchHelper.ACTION_STATE_SWIPE){

                    View itemView = viewHolder.itemView;
                    float height  = (float) itemView.getBottom() - (float) itemView.getTop();
                    // The icon margin is a quarter of the row height and the icon spans one to
                    // three quarters, so an 80 px row gets a 20 px margin and a 40 by 40 px icon.
                    final float width  = height / 4;
                    // Right swipe: a green strip from the row's left edge to dX, with the accept
                    // icon placed near the left.
                    if(dX > 0){
                        p.setColor(Color.parseColor("#388E3C"));
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        c.drawRect(background,p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
                        RectF icon_dest = new RectF((float) itemView.getLeft() + width ,(float) itemView.getTop() + width,(float) itemView.getLeft()+ 3*width,(float)itemView.getBottom() - width);
                        c.drawBitmap(icon,null,icon_dest,p);
                    } else {
                        // Left swipe: dX is negative, so getRight() + dX is the strip's left edge;
                        // for dX = -120 on a row ending at 720 the strip runs from 600 to 720 and
                        // carries the alarm icon near the right.
                        p.setColor(getResources().getColor(R.color.toolbar_color));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background,p);
                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
                        RectF icon_dest = new RectF((float) itemView.getRight() - 3*width ,(float) itemView.getTop() + width,(float) itemView.getRight() - width,(float)itemView.getBottom() - width);
                        c.drawBitmap(icon,null,icon_dest,p);
                    }
                }

                // Called last so the row is drawn over the strip.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        // Attaching the helper installs the swipe callback on this RecyclerView.
        ItemTouchHelper itemtuchhelper = new ItemTouchHelper(simple_touch);
        itemtuchhelper.attachToRecyclerView(recyclerView_Task);

        // The menu views come from this fragment's layout and go into the public static fields.
        LIN_BOT_MENU=(LinearLayout)view.findViewById(R.id.lin_bot_menu_task);
        LIN_MENU_TASK_COMPLATE=(LinearLayout)view.findViewById(R.id.menu_task_complate);
        LIN_MENU_TASK_EDIT=(LinearLayout)view.findViewById(R.id.menu_task_edit);
        LIN_MENU_TASK_COMMENT=(LinearLayout)view.findViewById(R.id.menu_task_comment);
        LIN_MENU_TASK_REMINDER=(LinearLayout)view.findViewById(R.id.menu_task_reminder);
        LIN_MENU_TASK_DELETE=(LinearLayout)view.findViewById(R.id.menu_task_delete);

        // All five items share onClick, which picks the action by view id.
        LIN_MENU_TASK_COMPLATE.setOnClickListener(this);
        LIN_MENU_TASK_EDIT.setOnClickListener(this);
        LIN_MENU_TASK_COMMENT.setOnClickListener(this);
        LIN_MENU_TASK_REMINDER.setOnClickListener(this);
        LIN_MENU_TASK_DELETE.setOnClickListener(this);

        FLOAT_ADD_NEW_TASK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are passed as they stand; MAIN_TASK_ID is the string "null", the same
                // literal the queries use to pick top-level tasks.
                Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
                i.putExtra("ADD_NEW_TASK", 5252);
                i.putExtra("TASK_LABEL",1011);
                i.putExtra("MAIN_TASK_ID","null");
                getActivity().startActivity(i);
            }
        });

        return view;
    }
    /**
     * Rebuilds List_Task from the database in up to four levels: top-level tasks, then subtasks
     * whose main_task_id equals their parent's task_id, down to three levels below the top.
     * Tab_Label_Data.CHK_LABEL picks the query family and Tab_Label_Data.GET_LABEL_ID supplies the
     * label filter. Every level drops rows marked deleted in tbl_task or tbl_shared_task,
     * completed tasks and rows of other users. Tasks nested deeper than four levels are not read.
     */
    public static void Disaplay_Task(Context c)
    {
        String Qry1,Qry2,Qry3,Qry4;
        // Cleared first so repeated calls from Method_Refresh do not append the same tasks again.
        List_Task.clear();
        String TASK_ID_1,MAIN_TASK_ID_1,TASK_1,REMINDER_DATE_1,REMINDER_TIME_1,SHARED_TASK_ID_1,LABEL_TEXT_1,LABEL_COLOR_1,LABEL_ID_1,PROJECT_ID_1,PROJECT_NAME_1,PROJECT_IMG_DOT_1;
        String TASK_ID_2,MAIN_TASK_ID_2,TASK_2,REMINDER_DATE_2,REMINDER_TIME_2,SHARED_TASK_ID_2,LABEL_TEXT_2,LABEL_COLOR_2,LABEL_ID_2,PROJECT_ID_2,PROJECT_NAME_2,PROJECT_IMG_DOT_2;
        String TASK_ID_3,MAIN_TASK_ID_3,TASK_3,REMINDER_DATE_3,REMINDER_TIME_3,SHARED_TASK_ID_3,LABEL_TEXT_3,LABEL_COLOR_3,LABEL_ID_3,PROJECT_ID_3,PROJECT_NAME_3,PROJECT_IMG_DOT_3;
        String TASK_ID_4,MAIN_TASK_ID_4,TASK_4,REMINDER_DATE_4,REMINDER_TIME_4,SHARED_TASK_ID_4,LABEL_TEXT_4,LABEL_COLOR_4,LABEL_ID_4,PROJECT_ID_4,PROJECT_NAME_4,PROJECT_IMG_DOT_4;

        String LABEL_ID_QRY=null;
        // Only the assign_to_me queries contain a ? placeholder, which is filled with the user's
        // mail. The label queries splice the mail into their text and take no arguments, so ARGS
        // is null for them. The same ARGS serves all four levels.
        String[] ARGS=Tab_Label_Data.CHK_LABEL==1661 ? new String[]{String.valueOf(GOOGLE_USER_MAIL)} : null;

        // Single label: the id is quoted and compared with =.
        if(Tab_Label_Data.CHK_LABEL==1379)//task label
        {
            LABEL_ID_QRY="AND tl.label_id = '"+Tab_Label_Data.GET_LABEL_ID+"' ";
            Qry1 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked ='1' AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='null' "+LABEL_ID_QRY+"AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"'";
        }
        //Assigned to me
        else if(Tab_Label_Data.CHK_LABEL==1661)
        {
            // This query selects only nine columns, so project fields sit at indexes 6 to 8
            // instead of 9 to 11. Its rows are filtered by deleted, completed and user_id.
            // The getString indexes below must follow each query's column order.
            Qry1 ="SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tp.project_id, tp.project_name, tp.img_lable FROM tbl_shared_task tsk, tbl_task tk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id WHERE tsk.assign_to_me = '1' AND tk.main_task_id ='null' AND tk.task_id = tsk.task_id AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.task_complate_or_not='0' AND tsk.user_id = ?";
        }
        // list of label ids
        else
        {
            // List of labels: GET_LABEL_ID is spliced unquoted into IN (...), so it must already
            // be comma-separated SQL values; for 3,7 the clause reads tl.label_id IN (3,7).
            LABEL_ID_QRY="AND tl.label_id IN ("+Tab_Label_Data.GET_LABEL_ID+") ";
            // tbl_label_task has one row per task and label link, so rows are grouped by task_id
            // to return a task matching several of the listed labels only once.
            Qry1 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked ='1' AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='null' "+LABEL_ID_QRY+"AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"' GROUP BY tk.task_id";
        }
        // moveToFirst returns false on an empty result, so no Item is added and the list stays
        // empty.
        res1 = database.rawQuery(Qry1, ARGS);
        if (res1.moveToFirst()) {
            do {

                // Columns 0 to 5 sit in the same place in every query, so every branch reads them
                // the same way.
                TASK_ID_1 = res1.getString(0);
                MAIN_TASK_ID_1 = res1.getString(1);
                TASK_1 = res1.getString(2);
                REMINDER_DATE_1=res1.getString(3);
                REMINDER_TIME_1=res1.getString(4);
                SHARED_TASK_ID_1=res1.getString(5);

                // The assign_to_me queries select no label columns, so every row gets the fixed
                // label values "2", "Assigned to me" and "label_1".
                if(Tab_Label_Data.CHK_LABEL==1661)
                {
                    LABEL_ID_1="2";
                    LABEL_TEXT_1="Assigned to me";
                    LABEL_COLOR_1="label_1";
                    PROJECT_ID_1=res1.getString(6);
                    PROJECT_NAME_1=res1.getString(7);
                    PROJECT_IMG_DOT_1=res1.getString(8);
                }
                else
                {
                    LABEL_ID_1=res1.getString(6);
                    LABEL_TEXT_1=res1.getString(7);
                    LABEL_COLOR_1=res1.getString(8);
                    PROJECT_ID_1=res1.getString(9);
                    PROJECT_NAME_1=res1.getString(10);
                    PROJECT_IMG_DOT_1=res1.getString(11);
                }

                // The constructor order differs from the column order: the task text comes before
                // its id, and the shared id before the parent id. HEADER marks a top-level row.
                Item places_1 = new Item(Adapter_Display_Label_Task.HEADER, TASK_1,TASK_ID_1,REMINDER_DATE_1,REMINDER_TIME_1,SHARED_TASK_ID_1,MAIN_TASK_ID_1,LABEL_TEXT_1,LABEL_COLOR_1,LABEL_ID_1,PROJECT_ID_1,PROJECT_NAME_1,PROJECT_IMG_DOT_1);
                // Subtasks at all three deeper levels go into this one list, not into List_Task,
                // in depth-first order. For a top task A with children B and C, where B has child
                // D, the list becomes B, D, C.
                places_1.invisibleChildren = new ArrayList<>();

                // The subtask query is rebuilt for each parent row because it embeds that parent's
                // TASK_ID_1 as main_task_id; in the label branches a subtask is listed only if it
                // carries the label itself.
                if(Tab_Label_Data.CHK_LABEL==1379)//task label
                {
                    LABEL_ID_QRY="AND tl.label_id = '"+Tab_Label_Data.GET_LABEL_ID+"' ";
                    Qry2 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked = '1' AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='"+TASK_ID_1+"' "+LABEL_ID_QRY+"AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"'";
                }
                else if(Tab_Label_Data.CHK_LABEL==1661)//assign to me
                {
                    Qry2 ="SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tp.project_id, tp.project_name, tp.img_lable FROM tbl_shared_task tsk, tbl_task tk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id WHERE tsk.assign_to_me = '1' AND tk.main_task_id = '"+TASK_ID_1+"' AND  tk.task_id = tsk.task_id AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.task_complate_or_not='0' AND tsk.user_id = ?";
                }
                else
                {
                    LABEL_ID_QRY="AND tl.label_id IN ("+Tab_Label_Data.GET_LABEL_ID+") ";
                    Qry2 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked = '1' AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='"+TASK_ID_1+"' "+LABEL_ID_QRY+"AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"' GROUP BY tk.task_id";
                }

                res2 = database.rawQuery(Qry2, ARGS);
                if (res2.moveToFirst()) {
                    do {
                        TASK_ID_2= res2.getString(0);
                        MAIN_TASK_ID_2 = res2.getString(1);
                        TASK_2 = res2.getString(2);
                        REMINDER_DATE_2=res2.getString(3);
                        REMINDER_TIME_2=res2.getString(4);
                        SHARED_TASK_ID_2=res2.getString(5);

                        if(Tab_Label_Data.CHK_LABEL==1661)
                        {
                            LABEL_ID_2="2";
                            LABEL_TEXT_2="Assigned to me";
                            LABEL_COLOR_2="label_1";
                            PROJECT_ID_2=res2.getString(6);
                            PROJECT_NAME_2=res2.getString(7);
                            PROJECT_IMG_DOT_2=res2.getString(8);
                        }
                        else
                        {
                            LABEL_ID_2=res2.getString(6);
                            LABEL_TEXT_2=res2.getString(7);
                            LABEL_COLOR_2=res2.getString(8);
                            PROJECT_ID_2=res2.getString(9);
                            PROJECT_NAME_2=res2.getString(10);
                            PROJECT_IMG_DOT_2=res2.getString(11);
                        }

                         // HEADER_1 marks first-level subtasks; each is added before the next
                         // level's query runs, so it is followed by its own subtasks.
                         places_1.invisibleChildren.add(new Item(Adapter_Display_Label_Task.HEADER_1, TASK_2, TASK_ID_2, REMINDER_DATE_2, REMINDER_TIME_2, SHARED_TASK_ID_2, MAIN_TASK_ID_2, LABEL_TEXT_2, LABEL_COLOR_2, LABEL_ID_2, PROJECT_ID_2, PROJECT_NAME_2, PROJECT_IMG_DOT_2));

                        // The same three query shapes again, now keyed on TASK_ID_2 for the second
                        // level below the top.
                        if(Tab_Label_Data.CHK_LABEL==1379)//label task
                        {
                            LABEL_ID_QRY="AND tl.label_id = '"+Tab_Label_Data.GET_LABEL_ID+"' ";
                            Qry3 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked = '1' "+LABEL_ID_QRY+"AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='"+TASK_ID_2+"' AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"'";
                        }
                        else if(Tab_Label_Data.CHK_LABEL==1661)//assign to me
                        {
                            Qry3 ="SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tp.project_id, tp.project_name, tp.img_lable FROM tbl_shared_task tsk, tbl_task tk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id WHERE tsk.assign_to_me = '1' AND tk.main_task_id = '"+TASK_ID_2+"' AND  tk.task_id = tsk.task_id AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.task_complate_or_not='0' AND tsk.user_id = ?";
                        }
                        else//list of label ids
                        {
                            LABEL_ID_QRY="AND tl.label_id IN ("+Tab_Label_Data.GET_LABEL_ID+") ";
                            Qry3 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked = '1' "+LABEL_ID_QRY+"AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='"+TASK_ID_2+"' AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"' GROUP BY tk.task_id";
                        }

                        // res3 is reopened for every res2 row and closed before res2 moves on.
                        res3=database.rawQuery(Qry3,ARGS);
                        if(res3.moveToFirst())
                        {do {
                            TASK_ID_3= res3.getString(0);
                            MAIN_TASK_ID_3 = res3.getString(1);
                            TASK_3 = res3.getString(2);
                            REMINDER_DATE_3=res3.getString(3);
                            REMINDER_TIME_3=res3.getString(4);
                            SHARED_TASK_ID_3=res3.getString(5);

                            if(Tab_Label_Data.CHK_LABEL==1661)
                            {
                                LABEL_ID_3="2";
                                LABEL_TEXT_3="Assigned to me";
                                LABEL_COLOR_3="label_1";
                                PROJECT_ID_3=res3.getString(6);
                                PROJECT_NAME_3=res3.getString(7);
                                PROJECT_IMG_DOT_3=res3.getString(8);
                            }
                            else
                            {
                                LABEL_ID_3=res3.getString(6);
                                LABEL_TEXT_3=res3.getString(7);
                                LABEL_COLOR_3=res3.getString(8);
                                PROJECT_ID_3=res3.getString(9);
                                PROJECT_NAME_3=res3.getString(10);
                                PROJECT_IMG_DOT_3=res3.getString(11);
                            }
                              // HEADER_2 marks second-level subtasks.
                              places_1.invisibleChildren.add(new Item(Adapter_Display_Label_Task.HEADER_2, TASK_3, TASK_ID_3, REMINDER_DATE_3, REMINDER_TIME_3, SHARED_TASK_ID_3, MAIN_TASK_ID_3, LABEL_TEXT_3, LABEL_COLOR_3, LABEL_ID_3, PROJECT_ID_3, PROJECT_NAME_3, PROJECT_IMG_DOT_3));

                            if(Tab_Label_Data.CHK_LABEL==1379)//Label task
                            {
                                LABEL_ID_QRY="AND tl.label_id = '"+Tab_Label_Data.GET_LABEL_ID+"' ";
                                Qry4 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked = '1' "+LABEL_ID_QRY+"AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='"+TASK_ID_3+"' AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"'";
                            }
                            else if(Tab_Label_Data.CHK_LABEL==1661)//assign to me
                            {
                                Qry4 ="SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tp.project_id, tp.project_name, tp.img_lable FROM tbl_shared_task tsk, tbl_task tk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id WHERE tsk.assign_to_me = '1' AND tk.main_task_id = '"+TASK_ID_3+"' AND  tk.task_id = tsk.task_id AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.task_complate_or_not='0' AND tsk.user_id = ?";
                            }
                            else//list of label ids
                            {
                                LABEL_ID_QRY="AND tl.label_id IN ("+Tab_Label_Data.GET_LABEL_ID+") ";
                                Qry4 ="SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tl.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable FROM tbl_task tk,tbl_shared_task tsk, tbl_label_task tl LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsk.task_id=tk.task_id AND tl.task_id = tk.task_id AND tl.checked = '1' "+LABEL_ID_QRY+"AND tk.deleted='"+0+"' AND tsk.deleted='"+0+"' AND tk.main_task_id ='"+TASK_ID_3+"' AND tk.task_complate_or_not='0' AND tsk.user_id = '"+GOOGLE_USER_MAIL+"' GROUP BY tk.task_id";
                            }
                            // The deepest level read; subtasks of these rows are never queried.
                            res4=database.rawQuery(Qry4,ARGS);
                            if(res4.moveToFirst())
                            {do {
                                TASK_ID_4= res4.getString(0);
                                MAIN_TASK_ID_4 = res4.getString(1);
                                TASK_4 = res4.getString(2);
                                REMINDER_DATE_4=res4.getString(3);
                                REMINDER_TIME_4=res4.getString(4);
                                SHARED_TASK_ID_4=res4.getString(5);

                                if(Tab_Label_Data.CHK_LABEL==1661)
                                {
                                    LABEL_ID_4="2";
                                    LABEL_TEXT_4="Assigned to me";
                                    LABEL_COLOR_4="label_1";
                                    PROJECT_ID_4=res4.getString(6);
                                    PROJECT_NAME_4=res4.getString(7);
                                    PROJECT_IMG_DOT_4=res4.getString(8);
                                }
                                else
                                {
                                    LABEL_ID_4=res4.getString(6);
                                    LABEL_TEXT_4=res4.getString(7);
                                    LABEL_COLOR_4=res4.getString(8);
                                    PROJECT_ID_4=res4.getString(9);
                                    PROJECT_NAME_4=res4.getString(10);
                                    PROJECT_IMG_DOT_4=res4.getString(11);
                                }
                                // CHILD marks the deepest level.
                                places_1.invisibleChildren.add(new Item(Adapter_Display_Label_Task.CHILD, TASK_4, TASK_ID_4, REMINDER_DATE_4, REMINDER_TIME_4, SHARED_TASK_ID_4, MAIN_TASK_ID_4, LABEL_TEXT_4, LABEL_COLOR_4, LABEL_ID_4, PROJECT_ID_4, PROJECT_NAME_4, PROJECT_IMG_DOT_4));
                            } while (res4.moveToNext());
                        }res4.close();} while (res3.moveToNext());
                        }res3.close();
                    } while (res2.moveToNext());
                }res2.close();
                // The top-level Item joins List_Task only once all its subtasks have been
                // gathered.
                List_Task.add(places_1);

            } while (res1.moveToNext());
        } res1.close();
    }

    @Override
    public void onClick(View view)
    {
        // Every action works on Adapter_Display_Label_Task's static selection lists; complete and
        // delete pass the whole Arr_Task_Id list, while edit, comment and reminder use only index
        // 0.
        switch (view.getId())
        {
            case R.id.menu_task_complate:
                // Completion goes through Commen_Data with the tag "TASK"; no refresh is started
                // from this class here.
                Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(), Adapter_Display_Label_Task.Arr_Task_Id, dB_Handler, "TASK");
                break;
            case R.id.menu_task_edit:
                Method_Edit_Task();
                break;
            case R.id.menu_task_comment:
                Method_Comment();
                break;
            case R.id.menu_task_reminder:
                Method_Remainder();
                break;
            case R.id.menu_task_delete:
                    // Deletion goes through Commen_Data with the tag "TASK_LABEL" and the handler.
                    Commen_Data.Method_Delete_task_idea_inquiry(getActivity(), dB_Handler, Adapter_Display_Label_Task.Arr_Task_Id, "TASK_LABEL");
                break;
        }
    }
    /**
     * Opens Add_New_Tsk_Id_In for the first selected task, copying its fields from the adapter's
     * parallel selection lists at index 0; each list must have an entry there, or get(0) throws
     * IndexOutOfBoundsException.
     */
    public void Method_Edit_Task()
    {
        Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
        i.putExtra("EDIT_TASK",2525);
        i.putExtra("TASK_LABEL",1011);
        i.putExtra("PRO_ID",Adapter_Display_Label_Task.Arr_Project_Id.get(0).toString().trim());
        i.putExtra("PRO_NAME",Adapter_Display_Label_Task.Arr_project_Name.get(0).toString().trim());
        i.putExtra("TASK_ID", Adapter_Display_Label_Task.Arr_Task_Id.get(0).toString());
        i.putExtra("MAIN_TASK_ID", Adapter_Display_Label_Task.Arr_Main_Task_Id.get(0).toString());
        i.putExtra("TASK_NAME", Adapter_Display_Label_Task.Arr_Task_name.get(0).toString());
        i.putExtra("REM_DATE", Adapter_Display_Label_Task.Arr_Task_Date.get(0).toString());
        i.putExtra("REM_TIME", Adapter_Display_Label_Task.Arr_Task_time.get(0).toString());
        i.putExtra("SHARED_TASK_ID", Adapter_Display_Label_Task.Arr_shared_Task_Id.get(0).toString());
        i.putExtra("LABEL_TEXT", Adapter_Display_Label_Task.Arr_Label_Text.get(0).toString());
        i.putExtra("LABEL_COLOR", Adapter_Display_Label_Task.Arr_Label_Color.get(0).toString());
        i.putExtra("LABEL_ID", Adapter_Display_Label_Task.Arr_Label_Id.get(0).toString());
        // startActivity returns at once, so the refresh below runs before any edit is saved; it
        // rebuilds the list from the current data and clears the selection.
        getActivity().startActivity(i);
        Method_Refresh(getActivity());
    }
    /**
     * Opens Comment_Tsk_Id_In for the first selected task with its id and name; the same index-0
     * rule and immediate refresh apply as in Method_Edit_Task.
     */
    private void Method_Comment()
    {
        Intent i = new Intent(getActivity(), Comment_Tsk_Id_In.class);
        i.putExtra("CHK_COMMENT_TASK", 3366);
        i.putExtra("CHK_COMMENT_TASK_LABEL",9099);
        i.putExtra("TASK_ID", Adapter_Display_Label_Task.Arr_Task_Id.get(0).toString());
        i.putExtra("TASK_NAME", Adapter_Display_Label_Task.Arr_Task_name.get(0).toString());
        getActivity().startActivity(i);
        Method_Refresh(getActivity());
    }
    /**
     * Shows a grid dialog of reminder choices for sHARED_TASK_ID. Choices 1 to 4 write a date and
     * the current clock time to the shared task, set mysql_insert to 0 on its tbl_shared_task row,
     * clear the id, refresh and close the dialog. Choice 0 hands the dialog to Commen_Data's date
     * and time picker.
     */
    private void Method_Remainder()
    {
        // when not opened by a swipe, use the selected task
        if(CHK_SWIPE==0)
        {
            // An empty selection list makes get(0) throw IndexOutOfBoundsException here.
            sHARED_TASK_ID=Adapter_Display_Label_Task.Arr_shared_Task_Id.get(0).toString();
        }
        // The labels, the icon array below and the click switch all match by position.
        String[] name = { "Pick date and time", "Today", "Tomorrow", "Next Week", "In a month" ,"Special Reminder"};
        final Dialog list_dialog = new Dialog(getActivity());
        list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
        GridView Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);

        Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(), name, new int[]{
                R.drawable.rem_pick_date, R.drawable.rem_today, R.drawable.rem_tomorrow,R.drawable.rem_next_week, R.drawable.rem_in_a_month, R.drawable.rem_special_reminder }));
        Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                switch (position) {
                    case 0://pick date and time
                        // Picker choice: the dialog, handler, child fragment manager and tag
                        // "TASK_LABEL" are passed on; this case neither clears sHARED_TASK_ID nor
                        // dismisses the dialog in this class.
                        Commen_Data.List_Dialog_Date_Time_Picker(getActivity(),
                                list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL,
                                sHARED_TASK_ID,dB_Handler ,getChildFragmentManager() ,"TASK_LABEL");

                        break;
                    case 1://today
                        // Today: the date is formatted as yyyy-MM-dd and the time is the current
                        // time in the default locale's time format, the same time rule used by all
                        // four quick choices.
                        Calendar cal = Calendar.getInstance();
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
                        String GET_TODAY_TIME = DateFormat.getTimeInstance().format(
                                new Date());
                        // With an empty id nothing is written and the dialog stays open.
                        if (!sHARED_TASK_ID.trim().isEmpty()) {
                            dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
                                    GOOGLE_USER_MAIL, GET_TODAY_DATE, GET_TODAY_TIME);
                            // Each quick choice also sets mysql_insert to 0 on the tbl_shared_task
                            // row with this shared id.
                            dB_Handler.Update_Table_Single_Field("tbl_shared_task"
                                    ,"mysql_insert","0","shared_task_id",sHARED_TASK_ID);
                            // The id is cleared before dismiss; the dismiss listener then
                            // refreshes a second time.
                            sHARED_TASK_ID="";
                            CHK_SWIPE=0;
                            Method_Refresh(getActivity());
                            list_dialog.dismiss();
                        }
                        break;
                    case 2://tomorrow
                        Calendar cd1 = Calendar.getInstance();
                        // Adding one to DAY_OF_YEAR rolls into the next month or year as needed,
                        // because add adjusts the larger fields.
                        cd1.add(Calendar.DAY_OF_YEAR, 1);
                        Date tomorrow = cd1.getTime();
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
                        String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(
                                new Date());
                        if (!sHARED_TASK_ID.trim().isEmpty()) {
                            dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
                                    GOOGLE_USER_MAIL, GET_TODAY_DATE1, GET_TODAY_TIME1);
                            dB_Handler.Update_Table_Single_Field("tbl_shared_task"
                                    ,"mysql_insert","0","shared_task_id",sHARED_TASK_ID);
                            sHARED_TASK_ID="";
                            CHK_SWIPE=0;
                            Method_Refresh(getActivity());
                            list_dialog.dismiss();
                        }
                        break;
                    case 3://next week
                        Calendar cd2 = Calendar.getInstance();
                        // Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward seven days, so a
                        // Monday becomes the next Monday, crossing into the next month if needed.
                        cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
                        Date next_week = cd2.getTime();
                        DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TODAY_DATE2 = dff1.format(next_week);
                        String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(
                                new Date());
                        if (!sHARED_TASK_ID.trim().isEmpty()) {
                            dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
                                    GOOGLE_USER_MAIL, GET_TODAY_DATE2, GET_TODAY_TIME2);
                            dB_Handler.Update_Table_Single_Field("tbl_shared_task"
                                    ,"mysql_insert","0","shared_task_id",sHARED_TASK_ID);
                            sHARED_TASK_ID="";
                            CHK_SWIPE=0;
                            Method_Refresh(getActivity());
                            list_dialog.dismiss();
                        }
                        break;
                    case 4://in a month
                        Calendar cd3 = Calendar.getInstance();
                        // Adding a month keeps the day of month where it exists and otherwise
                        // clamps to the last day, so a 31st followed by a 30-day month becomes the
                        // 30th.
                        cd3.add(Calendar.MONTH, 1);
                        Date next_month = cd3.getTime();
                        DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
                        String GET_TODAY_DATE3 = dff2.format(next_month);
                        String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(
                                new Date());
                        if (!sHARED_TASK_ID.trim().isEmpty()) {
                            dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
                                    GOOGLE_USER_MAIL, GET_TODAY_DATE3, GET_TODAY_TIME3);
                            dB_Handler.Update_Table_Single_Field("tbl_shared_task"
                                    ,"mysql_insert","0","shared_task_id",sHARED_TASK_ID);
                            sHARED_TASK_ID="";
                            CHK_SWIPE=0;
                            Method_Refresh(getActivity());
                            list_dialog.dismiss();
                        }
                        break;

                }
            }
        });
        // Returning true marks every key as handled, so the dialog's own Back handling does not
        // run; Back instead refreshes and dismisses here, and the dismiss listener refreshes
        // again.
        list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    Method_Refresh(getActivity());
                    list_dialog.dismiss();
                }
                return true;
            }
        });
        // Any dismissal, however it is caused, rebuilds the list and calls Clear_selection through
        // Method_Refresh.
        list_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Method_Refresh(getActivity());
            }
        });
        // show returns at once, so the reset below runs while the dialog is still open;
        // sHARED_TASK_ID already holds the chosen id, and CHK_SWIPE only matters on the next call.
        list_dialog.show();
        CHK_SWIPE=0;
    }
    /**
     * Rebuilds the list after a change. It clears the adapter's static lists and selection, runs
     * Method_Click_Data, requeries through Disaplay_Task, then notifies and sets the adapter
     * again. It is static so other classes can call it, but it needs mAdapter and
     * recyclerView_Task from onCreateView.
     */
    public static void Method_Refresh(Context c)
    {
        // The adapter's lists are cleared before the requery, so no selection refers to rows that
        // the rebuild may drop.
        Adapter_Display_Label_Task.Clear_All_List();
        Adapter_Display_Label_Task.Clear_selection();
        Adapter_Display_Label_Task.Method_Click_Data();
        Disaplay_Task(c);
        mAdapter.notifyDataSetChanged();
        // Setting the same adapter again makes the RecyclerView drop its current views and bind
        // new ones for every row.
        recyclerView_Task.setAdapter(mAdapter);
    }
}
