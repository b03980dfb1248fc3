/*
 * Shows one project's open tasks in a swipeable list and runs the bottom-menu actions on the tasks
 * chosen in the adapter. Disaplay_Task reads up to four levels of tasks shared with the signed-in
 * user from SQLite into List_Task, which feeds mAdapter. A right swipe or the complete button
 * marks tasks done, and a left swipe or the reminder button opens a grid dialog that writes a
 * reminder date and time. Most fields are static, so the database, list, adapter and views are
 * shared by every instance and by static callers such as Method_Refresh. onCreateView must run
 * before any refresh, because it opens the database and creates the list, the view and the
 * adapter.
 */
package Project_Tab;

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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.Add_New_Tsk_Id_In;
import com.support.Todo.Comment_Tsk_Id_In;
import com.support.Todo.R;
import com.support.Todo.Share_Tsk_Id_In;
import com.support.Todo.Tab_Main_Project;
import com.support.adapter.Adapter_Display_Task;
import com.support.adapter.Adapter_Display_Task.Item;
import com.support.adapter.DividerItemDecoration;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Fragment whose own onClick is the single handler for the six bottom-menu buttons.
 */
public class Project_task extends Fragment implements View.OnClickListener {
	
	
/**
 * One handler shared across instances. onCreateView closes the previous handler before it opens a
 * new one.
 */
static
 Sqlite_Database_Handler dB_Handler;
/**
 * Writable database taken from dB_Handler. The static query code reads from it.
 */
static
 SQLiteDatabase database ;
	
private static RecyclerView recyclerView_Task;
public static FloatingActionButton FLOAT_ADD_NEW_TASK;
public static Adapter_Display_Task mAdapter;
public static ArrayList<Adapter_Display_Task.Item> List_Task;

public static LinearLayout LIN_BOT_MENU,LIN_MENU_TASK_COMPLATE,LIN_MENU_TASK_EDIT,LIN_MENU_TASK_COMMENT,LIN_MENU_TASK_REMINDER,
                           LIN_MENU_TASK_DELETE,LIN_MENU_TASK_SHARE;

/**
 * Static so that static Disaplay_Task can bind it. It is null when the preference is missing, and
 * String.valueOf then binds the text "null" as the user id.
 */
private static String GOOGLE_USER_MAIL;
private SharedPreferences PREF_GOOGLE_LOGIN ;
private  String GOOGLE_USER_NAME,Date_DT,Time_DT,Date,Time;
/**
 * Id the complete and reminder actions act on. Reminder options with a date need it to be
 * non-empty and clear it after writing.
 */
private String sHARED_TASK_ID;
/**
 * One cursor per depth of the task tree, reused for every parent row at that depth.
 */
private static Cursor res1,res2,res3,res4;
/**
 * This is 1 from a left swipe until its reminder dialog is shown, and 0 when the dialog is opened
 * from the menu.
 */
private int CHK_SWIPE=0;
/**
 * Row taken by the last left swipe. Special Reminder uses its id and text, and a menu-opened
 * dialog sets it to null.
 */
private Adapter_Display_Task.Item SWIPED_TASK;
public static String SELECTED_DATE;
public static String SELECTED_REMINDER_TYPE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Preferences are read before super.onCreate so the user mail and name are set before any
		// view is built.
		PREF_GOOGLE_LOGIN =  getActivity().getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL",null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME",null);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.project_task, container, false);
		
		// Closes the handler left by an earlier view, since the static field would otherwise be
		// overwritten while still open.
		if(dB_Handler != null){
			dB_Handler.close();
		}
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		database = dB_Handler.getWritableDatabase();
		
		// A fresh list is made before Disaplay_Task runs, because that method clears and fills
		// List_Task.
		List_Task = new ArrayList<Adapter_Display_Task.Item>();
		recyclerView_Task = (RecyclerView)view.findViewById(R.id.recyclerview_task);
		FLOAT_ADD_NEW_TASK = (FloatingActionButton)view.findViewById(R.id.float_add_task_main_task); 
		
		recyclerView_Task.setLayoutManager(new LinearLayoutManager(getActivity(),
				LinearLayoutManager.VERTICAL, false));
		
		// The list is filled before the adapter is made, so the adapter's first layout already has
		// the rows.
		Disaplay_Task();
		
		mAdapter = new Adapter_Display_Task(List_Task, getActivity());
		recyclerView_Task.setAdapter(mAdapter);
		recyclerView_Task.addItemDecoration(new DividerItemDecoration(getActivity(),
				 1));
		
		//Swipe Here 
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
			
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
				// Returning false means rows never reorder by dragging.
				return false;
			}

			@Override
			public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {
				// The position is taken now because the dialog callbacks below run later and
				// capture it.
				final int position = viewHolder.getAdapterPosition();
				// A value of 4 is ItemTouchHelper.LEFT, so a left swipe opens the reminder dialog
				// for that row's shared-task id. Any other direction goes to completion.
				if(i == 4){
					CHK_SWIPE = 1;
					SWIPED_TASK = List_Task.get(position);
					sHARED_TASK_ID =List_Task.get(position).shred_task_id.toString().trim();
					Method_Remainder();
					// ItemTouchHelper leaves a swiped row off screen, and this redraw puts it back
					// in place while the dialog is open.
					mAdapter.notifyItemChanged(position);
				}else if(Tab_Main_Project.CHK_PERM_WRITE == 1){
					 new AlertDialog.Builder(getActivity()).setMessage("Are you sure want to complate this task?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface d, int id) {
							// Completion uses the row's task_id, while the reminder path above
							// uses its shared-task id.
							sHARED_TASK_ID =List_Task.get(position).task_id.toString().trim();
							dB_Handler.Complate_Or_Not_Task(sHARED_TASK_ID, "1");
							// This sets a second completion column on the same task row. The
							// refresh below then rebuilds from a query that keeps only rows with
							// task_complate_or_not '0'.
							dB_Handler.Update_Table_Single_Field("tbl_task", "mysql_task_complate_or_not","1", "task_id", sHARED_TASK_ID);
							sHARED_TASK_ID ="";
							Method_Refresh();
		        		}
		            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int id) {
						sHARED_TASK_ID ="";
						// Refreshing on No redraws the swiped row in place and clears the
						// adapter's selection.
						Method_Refresh();
		        	}
		            }).show();
		        
				}else{
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate This Task");
					// Without write permission the row is refreshed back rather than left swiped
					// out.
					Method_Refresh();
				}
				
				
			}
			
			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
				
				Paint p = new Paint();
				if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
					View itemView = viewHolder.itemView;
					// A quarter of the row height is used as the icon inset. For a row 120 px tall
					// it is 30, so the icon fills a 60 × 60 square inset 30 px from the top and
					// the swiped edge.
					float h_height = ((float) itemView.getBottom() - itemView.getTop()) / 4;
					if(dx > 0){
						p.setColor(Color.parseColor("#388E3C"));
						// For a right swipe dx is positive, so the green strip runs from the row's
						// left edge out to dx.
						RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dx,itemView.getBottom());
						c.drawRect(background,p);
						Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_action_accept_white);
						RectF icon_dest = new RectF(itemView.getLeft() + h_height, itemView.getTop() + h_height,itemView.getLeft()+ 3*h_height,itemView.getBottom() - h_height);
						c.drawBitmap(icon,null,icon_dest,p);
					}else {
						p.setColor(ContextCompat.getColor(getActivity(), R.color.toolbar_color));
						// For a left swipe dx is negative, so getRight() + dx is where the
						// revealed strip begins.
						RectF background = new RectF(itemView.getRight() + dx, itemView.getTop(),itemView.getRight(), itemView.getBottom());
						c.drawRect(background,p);
						Bitmap icon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_action_alarms_white);
						RectF icon_dest = new RectF(itemView.getRight() - 3*h_height, itemView.getTop() + h_height,itemView.getRight() - h_height,itemView.getBottom() - h_height);
						c.drawBitmap(icon,null,icon_dest,p);
					}
				}
				// The default drawing runs after the background so the translated row is painted
				// over it.
				super.onChildDraw(c, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
			}
		};
		ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		helper.attachToRecyclerView(recyclerView_Task);
		
		LIN_BOT_MENU = (LinearLayout)view.findViewById(R.id.lin_bot_menu_task);
		LIN_MENU_TASK_COMPLATE = (LinearLayout)view.findViewById(R.id.menu_task_complate);
		LIN_MENU_TASK_EDIT = (LinearLayout)view.findViewById(R.id.menu_task_edit);
		LIN_MENU_TASK_COMMENT = (LinearLayout)view.findViewById(R.id.menu_task_comment);
		LIN_MENU_TASK_REMINDER = (LinearLayout)view.findViewById(R.id.menu_task_reminder);
		LIN_MENU_TASK_DELETE = (LinearLayout)view.findViewById(R.id.menu_task_delete);
		LIN_MENU_TASK_SHARE = (LinearLayout)view.findViewById(R.id.menu_task_share);	
		
		// Each menu button goes to this fragment's onClick, which tells them apart by view id.
		LIN_MENU_TASK_COMPLATE.setOnClickListener(this);
		LIN_MENU_TASK_EDIT.setOnClickListener(this);
		LIN_MENU_TASK_COMMENT.setOnClickListener(this);
		LIN_MENU_TASK_REMINDER.setOnClickListener(this);
		LIN_MENU_TASK_DELETE.setOnClickListener(this);
		LIN_MENU_TASK_SHARE.setOnClickListener(this);
		

		FLOAT_ADD_NEW_TASK.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// A write permission of 0 blocks adding, and any other value allows it.
						if(Tab_Main_Project.CHK_PERM_WRITE == 0){
							Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Add New Task");
						}else{
							Intent i = new Intent(getActivity(),Add_New_Tsk_Id_In.class);
							i.putExtra("ADD_NEW_TASK", 5252);
							// The text "null" as the parent id is the value the top-level query
							// matches, so the new task is a top-level task.
							i.putExtra("MAIN_TASK_ID", "null");
							i.putExtra("PRO_ID",Tab_Main_Project.PROJECT_ID);
							i.putExtra("PRO_NAME",Tab_Main_Project.PROJECT_NAME);
							getActivity().startActivity(i);
						}
					}
				});		
		
		return view;
	}
	
	/**
	 * Rebuilds List_Task as one HEADER item per top-level task. Each item's subtree is read
	 * depth-first into its invisibleChildren as HEADER_1, HEADER_2 and CHILD items. Only tasks
	 * that are not deleted, not complete, in Tab_Main_Project.PROJECT_ID and shared to
	 * GOOGLE_USER_MAIL through a non-deleted tbl_shared_task row are read.
	 */
	public static void Disaplay_Task(){
		
		List_Task.clear();
		
		// The LEFT JOIN keeps tasks with no label, whose label text and colour come back null.
		// Top-level tasks are those whose main_task_id is the text 'null'.
		String Qry1 = "SELECT tk.task_id,tk.main_task_id, tk.task," +
                       "tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity " +
                               "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id " +
                                "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id ='null' "+
                               "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "+
                                 "and tsk.deleted='0'" ;

		// Parameters bind in order to project_id and then user_id.
		res1 = database.rawQuery(Qry1, new String[]{String.valueOf(Tab_Main_Project.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
		try{

		if (res1.moveToFirst()){
			do{
				
				Item places_1;
				String TASK_ID_1 =res1.getString(0);
				String MAIN_TASK_ID_1 =res1.getString(1);
				String TASK_1 =res1.getString(2);
				String REMINDER_DATE_1 =res1.getString(3);
				String REMINDER_TIME_1 =res1.getString(4);
				String SHARED_TASK_ID_1 =res1.getString(5);
				String LABEL_ID_1 =res1.getString(6);
				String LABEL_TEXT_1 =res1.getString(7);
				String LABEL_COLOR_1 =res1.getString(8);
				String  SHAE_TO_ALL_1= res1.getString(9);
				final String  PRIORITY_1 = res1.getString(10);
				// Column order from the query is kept in each Item: text, id, reminder date and
				// time, shared id, parent id, label text, colour and id, share flag, priority.
				places_1 = new Item(Adapter_Display_Task.HEADER,TASK_1,TASK_ID_1,REMINDER_DATE_1,REMINDER_TIME_1,SHARED_TASK_ID_1,MAIN_TASK_ID_1,LABEL_TEXT_1,LABEL_COLOR_1,LABEL_ID_1,SHAE_TO_ALL_1,PRIORITY_1);
				// Descendants go into this list rather than List_Task, so only top-level items are
				// rows at first.
				places_1.invisibleChildren = new ArrayList<Item>();

                // Same query, with main_task_id bound to the current top-level task to get its
                // direct subtasks.
                String Qry2 = "SELECT tk.task_id,tk.main_task_id, tk.task," +
                        "tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity " +
                        "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id " +
                        "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? "+
                        "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "+
                        "and tsk.deleted='0'" ;

                res2 = database.rawQuery(Qry2, new String[]{String.valueOf(TASK_ID_1), String.valueOf(Tab_Main_Project.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
     try{

                if (res2.moveToFirst()){
                    do{

                        String TASK_ID_2 =res2.getString(0);
                        String MAIN_TASK_ID_2 =res2.getString(1);
                        String TASK_2 =res2.getString(2);
                        String REMINDER_DATE_2 =res2.getString(3);
                        String REMINDER_TIME_2 =res2.getString(4);
                        String SHARED_TASK_ID_2 =res2.getString(5);
                        String LABEL_ID_2 =res2.getString(6);
                        String LABEL_TEXT_2 =res2.getString(7);
                        String LABEL_COLOR_2 =res2.getString(8);
                        String  SHAE_TO_ALL_2= res2.getString(9);
                        String PRIORITY_2 = res2.getString(10);
                        // Second-level tasks are appended straight after their parent, and their
                        // own subtasks follow each one below.
                        places_1.invisibleChildren.add(new Item(Adapter_Display_Task.HEADER_1,TASK_2,TASK_ID_2,REMINDER_DATE_2,REMINDER_TIME_2,SHARED_TASK_ID_2,MAIN_TASK_ID_2,LABEL_TEXT_2,LABEL_COLOR_2,LABEL_ID_2,SHAE_TO_ALL_2,PRIORITY_2));

                        String Qry3 = "SELECT tk.task_id,tk.main_task_id, tk.task," +
                                "tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity " +
                                "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id " +
                                "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? "+
                                "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "+
                                "and tsk.deleted='0'" ;

                        // Third-level query for the subtasks of the second-level task just added.
                        res3 = database.rawQuery(Qry3, new String[]{String.valueOf(TASK_ID_2), String.valueOf(Tab_Main_Project.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
                        try{

                            if (res3.moveToFirst()){
                                do{

                                    String TASK_ID_3 =res3.getString(0);
                                    String MAIN_TASK_ID_3 =res3.getString(1);
                                    String TASK_3 =res3.getString(2);
                                    String REMINDER_DATE_3 =res3.getString(3);
                                    String REMINDER_TIME_3 =res3.getString(4);
                                    String SHARED_TASK_ID_3 =res3.getString(5);
                                    String LABEL_ID_3 =res3.getString(6);
                                    String LABEL_TEXT_3 =res3.getString(7);
                                    String LABEL_COLOR_3 =res3.getString(8);
                                    String  SHAE_TO_ALL_3= res3.getString(9);
									String PRIORITY_3 = res3.getString(10);
                                    // Third-level items are appended before their own children,
                                    // keeping depth-first order in the flat list.
                                    places_1.invisibleChildren.add(new Item(Adapter_Display_Task.HEADER_2,TASK_3,TASK_ID_3,REMINDER_DATE_3,REMINDER_TIME_3,SHARED_TASK_ID_3,MAIN_TASK_ID_3,LABEL_TEXT_3,LABEL_COLOR_3,LABEL_ID_3,SHAE_TO_ALL_3,PRIORITY_3));

                                    String Qry4 = "SELECT tk.task_id,tk.main_task_id, tk.task," +
                                            "tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity " +
                                            "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id " +
                                            "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? "+
                                            "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "+
                                            "and tsk.deleted='0'" ;

                                    // Fourth level is the deepest read. Tasks nested below it are
                                    // not loaded.
                                    res4 = database.rawQuery(Qry4, new String[]{String.valueOf(TASK_ID_3), String.valueOf(Tab_Main_Project.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
                                    try{

                                        if (res4.moveToFirst()){
                                            do{

                                                String TASK_ID_4 =res4.getString(0);
                                                String MAIN_TASK_ID_4 =res4.getString(1);
                                                String TASK_4 =res4.getString(2);
                                                String REMINDER_DATE_4 =res4.getString(3);
                                                String REMINDER_TIME_4 =res4.getString(4);
                                                String SHARED_TASK_ID_4 =res4.getString(5);
                                                String LABEL_ID_4 =res4.getString(6);
                                                String LABEL_TEXT_4 =res4.getString(7);
                                                String LABEL_COLOR_4 =res4.getString(8);
                                                String  SHAE_TO_ALL_4= res4.getString(9);
												String PRIORITY_4 = res4.getString(10);
                                                places_1.invisibleChildren.add(new Item(Adapter_Display_Task.CHILD,TASK_4,TASK_ID_4,REMINDER_DATE_4,REMINDER_TIME_4,SHARED_TASK_ID_4,MAIN_TASK_ID_4,LABEL_TEXT_4,LABEL_COLOR_4,LABEL_ID_4,SHAE_TO_ALL_4,PRIORITY_4));
                                            }
                                            while (res4.moveToNext());
                                        }

                                    }
                                    catch (Exception e) {
                                        // a failing level stops reading its own rows only
                                    }
                                    finally {
                                        // Closed in finally so a failure in one subtree still
                                        // releases its cursor before the next parent row is read.
                                        if (res4 != null && !res4.isClosed()) {
                                        	res4.close();
                                        }
                                    }

                                }
                                while (res3.moveToNext());
                            }

                        }
                        catch (Exception e) {
                            // a failing level stops reading its own rows only
                        }
                        finally {
                            if (res3 != null && !res3.isClosed()) {
                            	res3.close();
                            }
                        }

                    }
                    while (res2.moveToNext());
                }

     }
     catch (Exception e) {
         // a failing level stops reading its own rows only
     }
     finally {
				if (res2 != null && !res2.isClosed()) {
					res2.close();
				}
			}

			// The top item is added after its subtree read ends, so it still appears if that read
			// failed partway.
			List_Task.add(places_1);
					
				}
			while (res1.moveToNext());
			}

		}
		catch (Exception e) {
			// keep the tasks read so far
		}
		finally {
			// The outer cursor is closed even when reading stops early, and the list keeps the
			// items already added.
			if (res1 != null && !res1.isClosed()) {
				res1.close();
			}
		}

		
}
	
	
	@Override
	public void onClick(View v) {
		// Every action reads the adapter's static selection lists. Index 0 is the first selected
		// task, so at least one must be selected.
		switch (v.getId()) {
		case R.id.menu_task_complate:
			if(Tab_Main_Project.CHK_PERM_WRITE == 1){
				// Completion is passed every selected task id, not just the first.
				Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(), Adapter_Display_Task.Arr_Task_Id, dB_Handler,"TASK");
			}else{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Complate this Task");
			}		
			break;
		case R.id.menu_task_edit:
			
			// Edit, comment and add are refused only when write permission is exactly 0, while
			// completion needs exactly 1.
			if(Tab_Main_Project.CHK_PERM_WRITE == 0){
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Edit");
			}else{
				Intent i = new Intent(getActivity(),Add_New_Tsk_Id_In.class);
				// The same activity serves add and edit, and the extra key and number tell it
				// which mode to use.
				i.putExtra("EDIT_TASK", 2525);
				i.putExtra("PRO_ID",Tab_Main_Project.PROJECT_ID);
				i.putExtra("PRO_NAME",Tab_Main_Project.PROJECT_NAME);
				i.putExtra("TASK_ID",Adapter_Display_Task.Arr_Task_Id.get(0).toString());
				i.putExtra("MAIN_TASK_ID",Adapter_Display_Task.Arr_Main_Task_Id.get(0).toString());
				i.putExtra("TASK_NAME",Adapter_Display_Task.Arr_Task_name.get(0).toString());
				i.putExtra("REM_DATE",Adapter_Display_Task.Arr_Task_Date.get(0).toString());
				i.putExtra("REM_TIME",Adapter_Display_Task.Arr_Task_time.get(0).toString());
				i.putExtra("SHARED_TASK_ID",Adapter_Display_Task.Arr_shared_Task_Id.get(0).toString());
				i.putExtra("LABEL_TEXT",Adapter_Display_Task.Arr_Label_Text.get(0).toString());
				i.putExtra("LABEL_COLOR",Adapter_Display_Task.Arr_Label_Color.get(0).toString());
				i.putExtra("LABEL_ID",Adapter_Display_Task.Arr_Label_Id.get(0).toString());
				i.putExtra("SHARE_TO_ALL",Adapter_Display_Task.Arr_Share_to.get(0).toString());
				i.putExtra("PRIORITY",Adapter_Display_Task.Arr_Priority.get(0).toString());	
				
				getActivity().startActivity(i);
				// startActivity returns at once, so this refresh clears the selection while the
				// editor opens. It does not pick up the edit.
				Method_Refresh();
			}
			
			break;
		case R.id.menu_task_comment:
			
			if(Tab_Main_Project.CHK_PERM_WRITE == 0){
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Comment");
			}else{
				Intent i = new Intent(getActivity(),Comment_Tsk_Id_In.class);
				i.putExtra("CHK_COMMENT_TASK", 3366);
				i.putExtra("TASK_ID",Adapter_Display_Task.Arr_Task_Id.get(0).toString());
				i.putExtra("TASK_NAME",Adapter_Display_Task.Arr_Task_name.get(0).toString());
				getActivity().startActivity(i);
				Method_Refresh();
			}
			break;
		case R.id.menu_task_reminder:	
			// Opened from the menu, CHK_SWIPE is 0, so the dialog acts on the first selected task.
			Method_Remainder();
			break;
		case R.id.menu_task_share:
			
			// Share is refused only when share permission is 0.
			if(Tab_Main_Project.CHK_PERM_SHARE == 0){
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Share Task");
			}else{
				Intent i = new Intent(getActivity(),Share_Tsk_Id_In.class);
				i.putExtra("TASK", 3339);
				i.putExtra("PRO_ID",Tab_Main_Project.PROJECT_ID);
				i.putExtra("PRO_NAME",Tab_Main_Project.PROJECT_NAME);
				i.putExtra("TASK_ID",Adapter_Display_Task.Arr_Task_Id.get(0).toString());
				i.putExtra("MAIN_TASK_ID",Adapter_Display_Task.Arr_Main_Task_Id.get(0).toString());
				i.putExtra("TASK_NAME",Adapter_Display_Task.Arr_Task_name.get(0).toString());
				getActivity().startActivity(i);
				Method_Refresh();
			}
					
			break;
		

		case R.id.menu_task_delete:
			
			// Delete needs delete permission equal to 1 and is passed every selected task id.
			if(Tab_Main_Project.CHK_PERM_DELETE == 1){
				Commen_Data.Method_Delete_task_idea_inquiry(getActivity(), dB_Handler, Adapter_Display_Task.Arr_Task_Id,"TASK");
			}else{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Delete");
			}
			
			break;
		}
		
	}
	
	/**
	 * Shows a six-option reminder grid for the target task. Options 1 to 4 compute a date here and
	 * write it, with the current time, to the shared-task row. Option 0 and option 5 hand the work
	 * to Commen_Data.
	 */
	private void Method_Remainder() {

		
		// From the menu the target is the first selected task's shared id, and the swiped row is
		// dropped so option 5 uses the selection too.
		if(CHK_SWIPE == 0){
		SWIPED_TASK = null;
		sHARED_TASK_ID = Adapter_Display_Task.Arr_shared_Task_Id.get(0).toString();
		}
		
		// Label order matches the icon array and the case numbers in onItemClick, so all three
		// must change together.
		String[] name = {"Pick date and time","Today","Tomorrow","Next Week","In a month","Special Reminder"};
		final Dialog list_dialog = new Dialog(getActivity());
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
		GridView Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);
		Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(),  name, new int[]{R.drawable.rem_pick_date,R.drawable.rem_today,
				R.drawable.rem_tomorrow,R.drawable.rem_next_week,R.drawable.rem_in_a_month,R.drawable.rem_special_reminder}));

		Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,int position, long id) {
				switch (position) {
				case 0:

					// Date_DT and Time_DT are passed as they stand. No code here assigns them.
					Commen_Data.List_Dialog_Date_Time_Picker(getActivity(), list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL, sHARED_TASK_ID, dB_Handler, getChildFragmentManager(),"TASK");
					
					break;
				case 1:
					
					Calendar c1 = Calendar.getInstance(); 
					// Dates are stored as yyyy-MM-dd, while the time is in the device locale's
					// default time format.
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE = df.format(c1.getTime());
					String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date()); 
					Toast.makeText(getActivity(),GET_TODAY_DATE+" : "+GET_TODAY_TIME, Toast.LENGTH_SHORT).show();	
					//update record
					if(!sHARED_TASK_ID.trim().isEmpty()){
					dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE, GET_TODAY_TIME);
					// The shared-task row's mysql_insert field is set back to "0" after every
					// reminder change.
					dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id", sHARED_TASK_ID);
					// Clearing the id and flag before the refresh means a later menu open starts
					// from the selection again.
					sHARED_TASK_ID ="";
					CHK_SWIPE =0;
					Method_Refresh();
					list_dialog.dismiss();
					}
					
					break;
					
				case 2:
					
					Calendar cd1 = Calendar.getInstance();
					// DAY_OF_YEAR adds one day and rolls into the next month or year as needed.
					cd1.add(Calendar.DAY_OF_YEAR, 1);
					Date tomorrow = cd1.getTime();
					 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
						String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
						String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new Date()); 
						Toast.makeText(getActivity(),GET_TODAY_DATE1+" : "+GET_TODAY_TIME1, Toast.LENGTH_SHORT).show();	
						//update record
						if(!sHARED_TASK_ID.trim().isEmpty()){
						dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE1, GET_TODAY_TIME1);
						dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id", sHARED_TASK_ID);
						sHARED_TASK_ID ="";
						CHK_SWIPE =0;
						Method_Refresh();
						list_dialog.dismiss();
						}
						break;
						
						case 3:
							
							Calendar cd2 = Calendar.getInstance();
							// Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward seven days,
							// so a Monday becomes the next Monday.
							cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
							Date next_week = cd2.getTime();
							 SimpleDateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
								String GET_TODAY_DATE2 = dff1.format(next_week);
								String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(new Date()); 
								Toast.makeText(getActivity(),GET_TODAY_DATE2+" : "+GET_TODAY_TIME2, Toast.LENGTH_SHORT).show();	
								//update record
								if(!sHARED_TASK_ID.trim().isEmpty()){
								dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE2, GET_TODAY_TIME2);
								dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id", sHARED_TASK_ID);
								sHARED_TASK_ID ="";
								CHK_SWIPE =0;
								Method_Refresh();
								list_dialog.dismiss();
								}
								break;
								
		             case 4:
								
			        			Calendar cd3 = Calendar.getInstance();
			        			// Adding one month keeps the day of month when it exists. Day 31
			        			// moving into a 30-day month becomes day 30.
			        			cd3.add(Calendar.MONTH, 1);
			        			Date next_month = cd3.getTime();
								 SimpleDateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
			        			String GET_TODAY_DATE3 = dff2.format(next_month);
			        			String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new Date()); 
								Toast.makeText(getActivity(),GET_TODAY_DATE3+" : "+GET_TODAY_TIME3, Toast.LENGTH_SHORT).show();	
								//update record
								if(!sHARED_TASK_ID.trim().isEmpty()){
								dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE3, GET_TODAY_TIME3);
								dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id", sHARED_TASK_ID);
								sHARED_TASK_ID ="";
								CHK_SWIPE =0;
								Method_Refresh();
								list_dialog.dismiss();
								}
								break;
								
		             case 5:
								
			        		    // The swiped row's id and text are used when there is one, and
			        		    // otherwise those of the first selected task. This option does not
			        		    // refresh the list here.
			        		    Commen_Data.Method_Special_Reminder(getActivity(), dB_Handler, list_dialog, GOOGLE_USER_MAIL, "tbl_task", "task_id", (SWIPED_TASK != null ? SWIPED_TASK.task_id : Adapter_Display_Task.Arr_Task_Id.get(0)).toString().trim(), "task", (SWIPED_TASK != null ? SWIPED_TASK.text : Adapter_Display_Task.Arr_Task_name.get(0)).toString().trim());
								CHK_SWIPE =0;
								break;
								
							 }
			        		}
						});
						 
		list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				// Back refreshes the list, which puts a swiped row back, before closing. Returning
				// true consumes every key, so other keys do nothing while the dialog is up.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					Method_Refresh();
					list_dialog.dismiss();
				}
				return true;
			}
		});
		
		
		list_dialog.show();
		// The flag is reset once the dialog is shown, because the target id has already been
		// chosen above.
		CHK_SWIPE =0;
	}
	
	/**
	 * Clears the adapter's static selection lists, rebuilds List_Task from the database and
	 * redraws. It needs onCreateView to have set mAdapter and recyclerView_Task.
	 */
	public static void Method_Refresh(){
		Adapter_Display_Task.Clear_All_List();
		Adapter_Display_Task.Clear_selection();
		Adapter_Display_Task.Method_Click_Data();
		Disaplay_Task();
		mAdapter.notifyDataSetChanged();
		// Setting the adapter again makes the RecyclerView lay every row out afresh after the full
		// reload.
		recyclerView_Task.setAdapter(mAdapter);
	}

}
