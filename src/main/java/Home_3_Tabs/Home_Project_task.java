/*
 * Shows the signed-in user's open tasks that are due today, and lets the user complete, remind,
 * edit, comment on, share or delete them. onCreate reads the account mail from preferences.
 * onCreateView then opens the database, fills List_Task through Disaplay_Task, and wires up the
 * RecyclerView, the swipe gestures and the bottom menu. Disaplay_Task builds each top-level task
 * and flattens up to three further levels of subtasks into that task's invisibleChildren. Swipes
 * and menu actions write through the shared static handler and then call Method_Refresh, which
 * clears the adapter's selection lists and reloads into the same List_Task instance the adapter
 * holds.
 */
package Home_3_Tabs;

import android.app.Dialog;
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
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.Add_New_Tsk_Id_In;
import com.support.Todo.Comment_Tsk_Id_In;
import com.support.Todo.R;
import com.support.Todo.Share_Tsk_Id_In;
import com.support.adapter.Adapter_Display_Home_Task;
import com.support.adapter.DividerItemDecoration;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Most state is static so that Disaplay_Task and Method_Refresh can run without an instance. They
 * rely on onCreate having set GOOGLE_USER_MAIL, and on onCreateView having set database,
 * List_Task, mAdapter and recyclerView_Task.
 */
public class Home_Project_task extends Fragment implements View.OnClickListener
{
	/**
	 * Opened in onCreateView from dB_Handler and used by every query in Disaplay_Task.
	 */
	static SQLiteDatabase database;
	/**
	 * Static, so it outlives a single view; onCreateView closes the previous handler before
	 * replacing it.
	 */
	static Sqlite_Database_Handler dB_Handler;
	
	private static RecyclerView recyclerView_Task;
	/**
	 * Built once per view around List_Task. Method_Refresh only notifies it, so List_Task must
	 * remain the same list object.
	 */
	public static Adapter_Display_Home_Task mAdapter;
	public static ArrayList<Adapter_Display_Home_Task.Item> List_Task;
	
	public static FloatingActionButton FLOAT_ADD_NEW_TASK;
	
	/**
	 * One cursor per nesting level of Disaplay_Task. Each is closed after its loop, and a level's
	 * cursor is reopened for every row of the level above it.
	 */
	private static Cursor res1,res2,res3,res4;
	
	/**
	 * Set by method_Permision from the project of selection entry 0 and read right afterwards in
	 * onClick.
	 */
	public static int CHK_PERM_SHARE,CHK_PERM_WRITE,CHK_PERM_DELETE;
	
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static because the static query method binds it as the user_id argument. If the preference
	 * is absent it stays null, and String.valueOf then passes the text "null" to the query.
	 */
	private static String GOOGLE_USER_MAIL;
	private String  GOOGLE_USER_NAME;
	
	public static LinearLayout LIN_BOT_MENU,LIN_MENU_TASK_COMPLATE,LIN_MENU_TASK_EDIT,LIN_MENU_TASK_COMMENT,LIN_MENU_TASK_REMINDER,
					LIN_MENU_TASK_DELETE,LIN_MENU_TASK_SHARE;
	
	/**
	 * Produces zero-padded year-month-day text, and Disaplay_Task compares that text directly
	 * against tsk.remainder_date.
	 */
	static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Reformatted at the start of every Disaplay_Task call and used there as the date filter.
	 */
	static String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

	// DATE TIME ==================================================================
	private String Date = null,Date_DT,Time_DT,Time;
	/**
	 * Target of the reminder dialog and of the complete swipe. It holds a shared_task_id for
	 * reminders but a task_id while completing, and is reset to an empty string after each write.
	 */
	private String sHARED_TASK_ID;
	private int CHK_SWIPE = 0; // CHK_SWIPE = 1 Then From Remainder , CHK_SWIPE = 2 Then From shred Complate 
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Read before super.onCreate, since the mail must be set before onCreateView runs the
		// first query.
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN", getActivity().MODE_PRIVATE);
		// Get Google User Mail and Name
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.project_task, container,false);
		// The static handler may still be open from an earlier view of this fragment; closing it
		// first leaves only the new one in use.
		if(dB_Handler != null){
			dB_Handler.close();
		}
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		database = dB_Handler.getWritableDatabase();
		
		// A fresh list for each view; mAdapter, created below, wraps this exact instance.
		List_Task = new ArrayList<Adapter_Display_Home_Task.Item>();
		
		recyclerView_Task = (RecyclerView)view.findViewById(R.id.recyclerview_task);
		FLOAT_ADD_NEW_TASK = (FloatingActionButton)view.findViewById(R.id.float_add_task_main_task);
	
		// Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
		recyclerView_Task.setLayoutManager(new LinearLayoutManager(getActivity(),1,false));
		
		// Runs before the adapter is built, so the adapter starts with an already-filled list.
		Disaplay_Task();
		
		mAdapter = new Adapter_Display_Home_Task(List_Task, getActivity());
		recyclerView_Task.setAdapter(mAdapter);
		 
		// Set Divider
		recyclerView_Task.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
		
		
		// Swipe left for Reminder, swipe right to Complate
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT){
		        
			// The drag directions are 0, so no drag starts; returning false refuses any move
			// anyway.
			@Override
		        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder,
		                                  RecyclerView.ViewHolder target) {
		            return false;
		        }

		// A left swipe opens the reminder dialog for the row's shared_task_id. The only other
		// enabled direction, right, completes the task by task_id, but only when perm_write for
		// the row's project is exactly 1. In the paths that do not complete, notifyItemChanged
		// rebinds the row so the swiped view slides back instead of leaving a gap.
		@Override
		public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

		            int position = holder.getAdapterPosition();
		            if (direction == ItemTouchHelper.LEFT) {
		                // CHK_SWIPE 1 tells Method_Remainder to keep this row's id instead of
		                // taking selection entry 0; Method_Remainder sets it back to 0 after
		                // showing the dialog.
		                CHK_SWIPE = 1;
		                sHARED_TASK_ID = List_Task.get(position).shred_task_id.toString().trim();
		            	Method_Remainder();
		            	mAdapter.notifyItemChanged(position);
		            }else if(dB_Handler.Get_Chk_Perm_Share(List_Task.get(position).project_id, GOOGLE_USER_MAIL, "perm_write") == 1){
		            	CHK_SWIPE = 2;
		            	// Complate Task 
		            	sHARED_TASK_ID = List_Task.get(position).task_id.toString().trim();
		            	
		                // Sets both the local completion flag and the sync column to "1". The id
		                // and CHK_SWIPE are then cleared and Method_Refresh reloads; the query
		                // keeps only task_complate_or_not='0', so the row drops out of the list.
		                dB_Handler.Complate_Or_Not_Task(sHARED_TASK_ID, "1");
		                // ADD For Sync Data
		                dB_Handler.Update_Table_Single_Field("tbl_task", "mysql_task_complate_or_not", "1", "task_id",sHARED_TASK_ID);
		                
		                CHK_SWIPE = 0;
		            	sHARED_TASK_ID = "";
		
		            	Method_Refresh();
		            }else{
		            	Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Complate this Task");
		            	mAdapter.notifyItemChanged(position);
		            }
		        }
				// Paints a coloured strip behind the row only while it is being swiped.
				// super.onChildDraw runs last so the row itself is still moved by dX over that
				// strip.
				@Override
				public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
						int actionState, boolean isCurrentlyActive) {
		            Paint p = new Paint();
		            if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE)
		            {
		                View itemView = viewHolder.itemView;
		                float height = (float) itemView.getBottom() - (float)itemView.getTop();
		                // The icon box is inset by a quarter of the row height on each side, which
		                // makes it half the row height square. Example: a 120 px row gives width
		                // 30, so the icon is drawn 60 by 60, 30 px in from the edge and 30 px
		                // below the top.
		                float width = height / 4;
		
		                // A positive dX is a right swipe (complete), so the green strip runs from
		                // the left edge to dX. Otherwise the strip runs from right+dX (dX is
		                // negative) to the right edge, which at dX 0 has zero width.
		                if(dX > 0){
		                    p.setColor(Color.parseColor("#388E3C"));
		                    RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,(float) itemView.getBottom());
		                    c.drawRect(background,p);
		                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
		                    RectF icon_dest = new RectF((float) itemView.getLeft() + width,(float) itemView.getTop() + width,(float) itemView.getLeft()+ 3*width,(float)itemView.getBottom() - width);
		                    c.drawBitmap(icon,null,icon_dest,p);
		                } else {
		                    p.setColor(getResources().getColor(R.color.toolbar_color));
		                    RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
		                    c.drawRect(background,p);
		                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
		                    RectF icon_dest = new RectF((float) itemView.getRight() - 3*width,(float) itemView.getTop() + width,(float) itemView.getRight() - width,(float)itemView.getBottom() - width);
		                    c.drawBitmap(icon,null,icon_dest,p);
		                }
		            }
		            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		        }
		    };
		    // Attaching the helper activates the swipe callback above on this list.
		    ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		    helper.attachToRecyclerView(recyclerView_Task);

		    
			// LIN_BOT_MENU also anchors every permission snackbar, including the one raised from
			// the swipe callback.
			LIN_BOT_MENU					= (LinearLayout)view.findViewById(R.id.lin_bot_menu_task);
		    LIN_MENU_TASK_COMPLATE			= (LinearLayout)view.findViewById(R.id.menu_task_complate);
		    LIN_MENU_TASK_EDIT     			= (LinearLayout)view.findViewById(R.id.menu_task_edit);
		    LIN_MENU_TASK_COMMENT     		= (LinearLayout)view.findViewById(R.id.menu_task_comment);
		    LIN_MENU_TASK_REMINDER     		= (LinearLayout)view.findViewById(R.id.menu_task_reminder);
		    LIN_MENU_TASK_DELETE      		= (LinearLayout)view.findViewById(R.id.menu_task_delete);
		    LIN_MENU_TASK_SHARE       		= (LinearLayout)view.findViewById(R.id.menu_task_share);
		   
		    // All six menu rows route to this fragment's onClick, which dispatches on the view id.
		    LIN_MENU_TASK_COMPLATE.setOnClickListener(this);
		    LIN_MENU_TASK_EDIT.setOnClickListener(this);
		    LIN_MENU_TASK_COMMENT.setOnClickListener(this);
		    LIN_MENU_TASK_REMINDER.setOnClickListener(this);
		    LIN_MENU_TASK_DELETE.setOnClickListener(this);
		    LIN_MENU_TASK_SHARE.setOnClickListener(this);
		    
		// For Add New Task
		    FLOAT_ADD_NEW_TASK.setOnClickListener(new View.OnClickListener() {

				// Opens the add screen with MAIN_TASK_ID set to the literal text "null". That is
				// the same value Disaplay_Task's first query matches for top-level tasks.
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
					i.putExtra("ADD_NEW_TASK", 5252);
					i.putExtra("TASK_LABEL_HOME", 3121);
					i.putExtra("MAIN_TASK_ID","null");
					getActivity().startActivity(i);
				}
			});
	  return view;
	}

	
	/**
	 * Rebuilds List_Task from four nested queries with the same filters: the task and share rows
	 * are not deleted, the task is not completed, it is shared with GOOGLE_USER_MAIL, and its
	 * reminder date is today. Level one takes tasks whose main_task_id is the text "null"; each
	 * deeper level takes the children of the current row's task_id. Deeper rows are added to the
	 * top item's invisibleChildren in depth-first order, typed HEADER_1, HEADER_2 and CHILD by
	 * depth. Only the top items go into List_Task itself.
	 */
	public static void Disaplay_Task()
	{
		// Cleared in place rather than replaced, because mAdapter keeps a reference to this list.
		List_Task.clear();
		// Reformatted on every call, so a reload after midnight filters by the new day.
		GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

		// The comma join with tbl_shared_task, restricted by tsk.task_id=tk.task_id, gives one row
		// per matching share row. The LEFT JOINs keep tasks that have no project or label, leaving
		// those columns null.
		String Qry1 = "SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tp.project_id, tp.project_name, tp.img_lable from tbl_task tk," +
				       "tbl_shared_task tsk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0'AND tsk.deleted='0' and tk.main_task_id ='null' " +
				       "and tk.task_complate_or_not='0' and tsk.user_id= ? AND tsk.remainder_date = ?";
		// The arguments bind in order to the two placeholders: the user mail, then the date.
		res1 = database.rawQuery(Qry1, new String[] {String.valueOf(GOOGLE_USER_MAIL), String.valueOf(GET_TODAY_DATE)});
		
  		// On an empty result the do-while never runs and List_Task stays empty.
  		if(res1.moveToFirst())
  		do{
  			// These column indexes follow the SELECT list order, so reordering any query means
  			// changing the indexes at that level.
  			String TASK_ID_1 = res1.getString(0);
  			String MAIN_TASK_ID_1 = res1.getString(1);
  			String TASK_1 = res1.getString(2);
  			String REMINDER_DATE_1 = res1.getString(3);
  			String REMINDER_TIME_1 = res1.getString(4);
  			String SHARED_TASK_ID_1 = res1.getString(5);
  			String LABEL_ID_1 = res1.getString(6);
  			String LABEL_TEXT_1 = res1.getString(7);
  			String LABEL_COLOR_1 = res1.getString(8);
  			String PROJECT_ID_1 = res1.getString(9);
  			String PROJECT_NAME_1 = res1.getString(10);
  			String PROJECT_IMG_DOT_1 = res1.getString(11);
  			
  			Adapter_Display_Home_Task.Item places_1 = new Adapter_Display_Home_Task.Item(Adapter_Display_Home_Task.HEADER, TASK_1, TASK_ID_1, REMINDER_DATE_1, REMINDER_TIME_1, SHARED_TASK_ID_1, MAIN_TASK_ID_1,
  					LABEL_TEXT_1, LABEL_COLOR_1, LABEL_ID_1, PROJECT_ID_1, PROJECT_NAME_1, PROJECT_IMG_DOT_1);

  			// Created for every top item, even one without subtasks, so the adapter receives an
  			// empty list rather than null.
  			places_1.invisibleChildren = new ArrayList<>();
  			
				String Qry2 = "SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tp.project_id, tp.project_name, tp.img_lable from tbl_task tk," +
			       "tbl_shared_task tsk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0'AND tsk.deleted='0' and tk.main_task_id = ? " +
			       "and tk.task_complate_or_not='0' and tsk.user_id= ? AND tsk.remainder_date = ?";
				// A child must itself have today's reminder date for this user. A subtask due on
				// another day is not shown, even when its parent is.
				res2 = database.rawQuery(Qry2, new String[] {String.valueOf(TASK_ID_1), String.valueOf(GOOGLE_USER_MAIL), String.valueOf(GET_TODAY_DATE)});
				if(res2.moveToFirst())
						do{
							String TASK_ID_2 = res2.getString(0);
				  			String MAIN_TASK_ID_2 = res2.getString(1);
				  			String TASK_2 = res2.getString(2);
				  			String REMINDER_DATE_2 = res2.getString(3);
				  			String REMINDER_TIME_2 = res2.getString(4);
				  			String SHARED_TASK_ID_2 = res2.getString(5);
				  			String LABEL_ID_2 = res2.getString(6);
				  			String LABEL_TEXT_2 = res2.getString(7);
				  			String LABEL_COLOR_2 = res2.getString(8);
				  			String PROJECT_ID_2 = res2.getString(9);
				  			String PROJECT_NAME_2 = res2.getString(10);
				  			String PROJECT_IMG_DOT_2 = res2.getString(11);
				  			
				  
				  			// Each second-level row is appended before its own descendants, which
				  			// keeps the flattened list in depth-first order.
				  			places_1.invisibleChildren.add(new Adapter_Display_Home_Task.Item(Adapter_Display_Home_Task.HEADER_1, TASK_2, TASK_ID_2, REMINDER_DATE_2, REMINDER_TIME_2, SHARED_TASK_ID_2, MAIN_TASK_ID_2,
				  					LABEL_TEXT_2, LABEL_COLOR_2, LABEL_ID_2, PROJECT_ID_2, PROJECT_NAME_2, PROJECT_IMG_DOT_2));
				  			
				  			// 3 Chek Loop
				  			//======================================================================================================================================
	
							String Qry3 = "SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tp.project_id, tp.project_name, tp.img_lable from tbl_task tk," +
						       "tbl_shared_task tsk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0'AND tsk.deleted='0' and tk.main_task_id = ? " +
						       "and tk.task_complate_or_not='0' and tsk.user_id= ? AND tsk.remainder_date = ?";
								// Reopened for every second-level row and closed after its loop,
								// so the static res3 always refers to the latest level-three
								// cursor.
								res3 = database.rawQuery(Qry3, new String[] {String.valueOf(TASK_ID_2), String.valueOf(GOOGLE_USER_MAIL), String.valueOf(GET_TODAY_DATE)});
								if(res3.moveToFirst())
										do{
											String TASK_ID_3 = res3.getString(0);
								  			String MAIN_TASK_ID_3 = res3.getString(1);
								  			String TASK_3 = res3.getString(2);
								  			String REMINDER_DATE_3 = res3.getString(3);
								  			String REMINDER_TIME_3 = res3.getString(4);
								  			String SHARED_TASK_ID_3 = res3.getString(5);
								  			String LABEL_ID_3 = res3.getString(6);
								  			String LABEL_TEXT_3 = res3.getString(7);
								  			String LABEL_COLOR_3 = res3.getString(8);
								  			String PROJECT_ID_3 = res3.getString(9);
								  			String PROJECT_NAME_3 = res3.getString(10);
								  			String PROJECT_IMG_DOT_3 = res3.getString(11);
								  			
								  	
							  			  places_1.invisibleChildren.add(new Adapter_Display_Home_Task.Item(Adapter_Display_Home_Task.HEADER_2, TASK_3, TASK_ID_3, REMINDER_DATE_3, REMINDER_TIME_3, SHARED_TASK_ID_3, MAIN_TASK_ID_3,
							  					LABEL_TEXT_3, LABEL_COLOR_3, LABEL_ID_3, PROJECT_ID_3, PROJECT_NAME_3, PROJECT_IMG_DOT_3));
								  			  
								  			 				  			
								  			// 4 Chek Loop
								  			//======================================================================================================================================
												String Qry4 = "SELECT tk.task_id,tk.main_task_id, tk.task, tsk.remainder_date, tsk.remainder_times, tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tp.project_id, tp.project_name, tp.img_lable from tbl_task tk," +
											       "tbl_shared_task tsk LEFT JOIN tbl_project tp ON tp.project_id = tk.project_id LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id where tsk.task_id=tk.task_id and tk.deleted='0'AND tsk.deleted='0' and tk.main_task_id = ? " +
											       "and tk.task_complate_or_not='0' and tsk.user_id= ? AND tsk.remainder_date = ?";
													// The deepest level queried; rows nested below a
													// fourth-level task are not loaded.
													res4 = database.rawQuery(Qry4, new String[] {String.valueOf(TASK_ID_3), String.valueOf(GOOGLE_USER_MAIL), String.valueOf(GET_TODAY_DATE)});
													if(res4.moveToFirst())
															do{
																String TASK_ID_4 = res4.getString(0);
													  			String MAIN_TASK_ID_4 = res4.getString(1);
													  			String TASK_4 = res4.getString(2);
													  			String REMINDER_DATE_4 = res4.getString(3);
													  			String REMINDER_TIME_4 = res4.getString(4);
													  			String SHARED_TASK_ID_4 = res4.getString(5);
													  			String LABEL_ID_4 = res4.getString(6);
													  			String LABEL_TEXT_4 = res4.getString(7);
													  			String LABEL_COLOR_4 = res4.getString(8);
													  			String PROJECT_ID_4 = res4.getString(9);
													  			String PROJECT_NAME_4 = res4.getString(10);
													  			String PROJECT_IMG_DOT_4 = res4.getString(11);
													  			
																
														  			  places_1.invisibleChildren.add(new Adapter_Display_Home_Task.Item(Adapter_Display_Home_Task.CHILD, TASK_4, TASK_ID_4, REMINDER_DATE_4, REMINDER_TIME_4, SHARED_TASK_ID_4, MAIN_TASK_ID_4,
														  					LABEL_TEXT_4, LABEL_COLOR_4, LABEL_ID_4, PROJECT_ID_4, PROJECT_NAME_4, PROJECT_IMG_DOT_4));
														  			  
																
															  	}while(res4.moveToNext());
														  	// Each close sits outside its if, so the cursor is
														  	// released even when moveToFirst finds no rows, and
														  	// before the parent loop reopens it.
														  	res4.close();
								  			  //======================================================================================================================================
										  	}while(res3.moveToNext());
								  	res3.close();
						  			//======================================================================================================================================
							  	}while(res2.moveToNext());
					  	res2.close();
		  			//======================================================================================================================================
						  			  
 
  			List_Task.add(places_1);
	  	}while(res1.moveToNext());
	  	
	  	res1.close();
	}

	/**
	 * Every action works on entry 0 of the adapter's static Arr_ lists. Complete and delete need a
	 * permission of exactly 1, while edit, comment and share are refused only on 0, so any other
	 * value lets them through. The reminder action does no permission lookup.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.menu_task_complate:
				// Must run before each check, because the CHK_PERM fields hold whatever was looked
				// up last.
				method_Permision();
				if(CHK_PERM_WRITE == 1)
				Commen_Data.Method_Complate_Task_Idea_inquiry_Label_Home(getActivity(),Adapter_Display_Home_Task.Arr_Task_Id,dB_Handler, "TASK");
				else
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Complate this Task");
			break;
			
			case R.id.menu_task_edit:
				method_Permision();
				if(CHK_PERM_WRITE == 0)
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Edit");
				else
				Method_Edit_Task();
			break;
			
			case R.id.menu_task_comment:
				method_Permision();
				if(CHK_PERM_WRITE == 0)
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Comment");
				else
				Method_Comment();
			break;
			
			// CHK_SWIPE is 0 here, so the dialog takes its target from Arr_shared_Task_Id entry 0.
			case R.id.menu_task_reminder:
				Method_Remainder();
			break;
			
			case R.id.menu_task_share:
				method_Permision();
				if(CHK_PERM_SHARE == 0)
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Share Task");
				else
				{
					Intent i = new Intent(getActivity(),Share_Tsk_Id_In.class);
					i.putExtra("TASK", 3339);
					// Send Value to Project To Where To Add Task
					i.putExtra("PRO_ID",Adapter_Display_Home_Task.Arr_Project_Id.get(0).toString().trim());
					i.putExtra("PRO_NAME",Adapter_Display_Home_Task.Arr_project_Name.get(0).toString().trim());
					
					i.putExtra("TASK_ID",Adapter_Display_Home_Task.Arr_Task_Id.get(0).toString());
					i.putExtra("MAIN_TASK_ID",Adapter_Display_Home_Task.Arr_Main_Task_Id.get(0).toString());
					i.putExtra("TASK_NAME",Adapter_Display_Home_Task.Arr_Task_name.get(0).toString());
					// startActivity returns at once, so Method_Refresh clears the selection and
					// reloads while the share screen is opening, not after it closes.
					getActivity().startActivity(i);
					Method_Refresh();
				}
			break;
			
			case R.id.menu_task_delete:
				method_Permision();
				// Passes the whole Arr_Task_Id list to the delete helper, but the permission
				// checked belongs only to entry 0's project.
				if(CHK_PERM_DELETE == 1)
					Commen_Data.Method_Delete_task_idea_inquiry(getActivity(), dB_Handler, Adapter_Display_Home_Task.Arr_Task_Id, "TASK_LABEL_HOME");
				else
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,"You Have Not Permission To Delete");
			break;
		}
	}
	
	//Edit Task
	public void Method_Edit_Task()
	{
		// Packs every field of selection entry 0 into the intent, so all the Arr_ lists must stay
		// aligned by index.
		Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
		i.putExtra("EDIT_TASK",2525);
		i.putExtra("TASK_LABEL_HOME",3121);
		i.putExtra("PRO_ID",Adapter_Display_Home_Task.Arr_Project_Id.get(0).toString().trim());
		i.putExtra("PRO_NAME",Adapter_Display_Home_Task.Arr_project_Name.get(0).toString().trim());
		
		i.putExtra("TASK_ID",Adapter_Display_Home_Task.Arr_Task_Id.get(0).toString());
		i.putExtra("MAIN_TASK_ID",Adapter_Display_Home_Task.Arr_Main_Task_Id.get(0).toString());
		i.putExtra("TASK_NAME",Adapter_Display_Home_Task.Arr_Task_name.get(0).toString());
		i.putExtra("REM_DATE",Adapter_Display_Home_Task.Arr_Task_Date.get(0).toString());
		i.putExtra("REM_TIME",Adapter_Display_Home_Task.Arr_Task_time.get(0).toString());
		i.putExtra("SHARED_TASK_ID",Adapter_Display_Home_Task.Arr_shared_Task_Id.get(0).toString());
		i.putExtra("LABEL_TEXT",Adapter_Display_Home_Task.Arr_Label_Text.get(0).toString());
		i.putExtra("LABEL_COLOR",Adapter_Display_Home_Task.Arr_Label_Color.get(0).toString());
		i.putExtra("LABEL_ID",Adapter_Display_Home_Task.Arr_Label_Id.get(0).toString());
		getActivity().startActivity(i);
		// Runs right after the launch, clearing the selection lists whose entry 0 was just copied
		// into the intent.
		Method_Refresh();
	}
	
	private void Method_Comment()
	{
		// Opens the comment screen for task entry 0, then resets the list the same way the edit
		// action does.
		Intent i = new Intent(getActivity(),Comment_Tsk_Id_In.class);
		i.putExtra("CHK_COMMENT_TASK",3366);
		i.putExtra("CHK_COMMENT_TASK_LABEL_HOME",3121);
		
		i.putExtra("TASK_ID",Adapter_Display_Home_Task.Arr_Task_Id.get(0).toString());
		i.putExtra("TASK_NAME",Adapter_Display_Home_Task.Arr_Task_name.get(0).toString());
		getActivity().startActivity(i);
		Method_Refresh();
	}
	
	
	// Popup For Choosing The Task Reminder
	private void Method_Remainder()
	{
		// Only a menu tap (CHK_SWIPE 0) takes the target from the selection; a left swipe has
		// already stored the swiped row's shared id.
		if(CHK_SWIPE == 0)
			sHARED_TASK_ID = Adapter_Display_Home_Task.Arr_shared_Task_Id.get(0).toString();

		// The labels line up by index with the drawables passed to the grid adapter and with the
		// case numbers below.
		String name[]= {"Pick date and time","Today","Tomorrow","Next Week","In a month","Special Reminder"};
		
		// Final so that the item and key listeners can dismiss it.
		final Dialog list_dialog = new Dialog(getActivity());
		
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
	    
	    GridView Grid_Sub_Pro_Grid = (GridView)list_dialog.findViewById(R.id.grid_sheduled);
	    Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(), name,new int[] {R.drawable.rem_pick_date, R.drawable.rem_today,R.drawable.rem_tomorrow, R.drawable.rem_next_week, R.drawable.rem_in_a_month, R.drawable.rem_special_reminder}));
	    Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Cases 1 to 4 share one pattern: compute a date, take the current clock time and
				// toast both. Only when a target id is set do they write that date and time for
				// this user, mark the share row for sync, clear the id, refresh and close the
				// dialog. With an empty id the toast still shows and the dialog stays open.
				switch (position)
				{
					case 0:
						// Delegates to the shared picker helper, passing the dialog, the target
						// shared id, the handler and the child fragment manager. This branch
						// neither clears sHARED_TASK_ID nor refreshes.
						Commen_Data.List_Dialog_Date_Time_Picker(getActivity(), list_dialog, Date_DT, Time_DT,GOOGLE_USER_MAIL, sHARED_TASK_ID, dB_Handler,getChildFragmentManager(),"TASK_LABEL_HOME");
					break;
		
					
					case 1:
							Calendar cal = Calendar.getInstance();
							// This local df and GET_TODAY_DATE shadow the static fields of the
							// same names, so the list's filter date is not changed here.
							DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
							String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
							// The time uses the default locale's time format, unlike the fixed
							// date pattern.
							String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(), GET_TODAY_DATE+" : "+GET_TODAY_TIME, Toast.LENGTH_SHORT).show();
							if(!sHARED_TASK_ID.trim().isEmpty())
							{
								dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID.toString(), GOOGLE_USER_MAIL, GET_TODAY_DATE, GET_TODAY_TIME);

								// ADD For Sync Data
								dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id",sHARED_TASK_ID);

								sHARED_TASK_ID = "";
								Method_Refresh();
								list_dialog.dismiss();
							}
					break;
					
					case 2:
						// Get Tommorrow Date
						Calendar cd1 = Calendar.getInstance();
			        	// Adding to DAY_OF_YEAR rolls into the next month or year as needed, so
			        	// the last day of a month becomes the first of the next.
			        	cd1.add(Calendar.DAY_OF_YEAR, 1);  // number of days to add
			        	Date tomorrow = cd1.getTime();
				        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				        String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
				        String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new Date());

						Toast.makeText(getActivity(), GET_TODAY_DATE1+" : "+GET_TODAY_TIME1, Toast.LENGTH_SHORT).show();
				        if(!sHARED_TASK_ID.trim().isEmpty())
						{
							dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID.toString(), GOOGLE_USER_MAIL, GET_TODAY_DATE1, GET_TODAY_TIME1);
							// ADD For Sync Data
							dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id",sHARED_TASK_ID);
							
							sHARED_TASK_ID = "";
							Method_Refresh();
							list_dialog.dismiss();
						}
					break;
					
					case 3:
						// Get NEXT week 
						Calendar cd2 = Calendar.getInstance();
			        	// On a Gregorian calendar, adding 1 to DAY_OF_WEEK_IN_MONTH moves the date
			        	// seven days ahead, carrying into the next month when needed.
			        	cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);  // one week ahead
			        	Date next_week = cd2.getTime();
				        DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
				        String GET_TODAY_DATE2 = dff1.format(next_week);
				        String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(new Date());

						Toast.makeText(getActivity(), GET_TODAY_DATE2+" : "+GET_TODAY_TIME2, Toast.LENGTH_SHORT).show();
				        if(!sHARED_TASK_ID.trim().isEmpty())
						{
							dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID.toString(), GOOGLE_USER_MAIL, GET_TODAY_DATE2, GET_TODAY_TIME2);
							// ADD For Sync Data
							dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id",sHARED_TASK_ID);
							
							sHARED_TASK_ID = "";
							Method_Refresh();
							list_dialog.dismiss();
						}
		        	break;
					
					case 4:
						// Get next month 
						Calendar cd3 = Calendar.getInstance();
			        	// Keeps the day of the month when possible and otherwise clamps to the new
			        	// month's last day; for example, the 31st becomes the 30th when the next
			        	// month has 30 days.
			        	cd3.add(Calendar.MONTH, 1);  // one month ahead
			        	Date next_month = cd3.getTime();
				        DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
				        String GET_TODAY_DATE3 = dff2.format(next_month);
				        String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new Date());

						Toast.makeText(getActivity(), GET_TODAY_DATE3+" : "+GET_TODAY_TIME3, Toast.LENGTH_SHORT).show();
				        if(!sHARED_TASK_ID.trim().isEmpty())
						{
							dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID.toString(), GOOGLE_USER_MAIL, GET_TODAY_DATE3, GET_TODAY_TIME3);
							// ADD For Sync Data
							dB_Handler.Update_Table_Single_Field("tbl_shared_task", "mysql_insert", "0", "shared_task_id",sHARED_TASK_ID);
							
							sHARED_TASK_ID = "";
							CHK_SWIPE = 0;
							Method_Refresh();
							list_dialog.dismiss();
						}
			        	
					break;

				}
			} });
	   
		// Back refreshes and closes the dialog. Returning true consumes every key, so no key
		// reaches the dialog's default handling.
		list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,KeyEvent event) {
		        if(keyCode==KeyEvent.KEYCODE_BACK) {
		            Method_Refresh();
		            list_dialog.dismiss();
		        }
		    return true;
			}
		});
	    // show() does not block, so CHK_SWIPE is reset as soon as the dialog appears. The item
	    // clicks then use the sHARED_TASK_ID already captured.
	    list_dialog.show();  
	    CHK_SWIPE = 0;
	}

	/**
	 * Clears the adapter's lists and selection, calls its Method_Click_Data and reloads List_Task.
	 * It then notifies and sets the same adapter again, so every row is rebound. Callable
	 * statically, but only after onCreateView has set mAdapter and recyclerView_Task.
	 */
	public static void Method_Refresh()
	{
		Adapter_Display_Home_Task.Clear_All_List();
		Adapter_Display_Home_Task.Clear_selection();
		Adapter_Display_Home_Task.Method_Click_Data();
		Disaplay_Task();
		mAdapter.notifyDataSetChanged();
		recyclerView_Task.setAdapter(mAdapter);
	}

	/**
	 * Runs three lookups for the project of Arr_Project_Id entry 0, one per permission column
	 * name. They refresh the static CHK_PERM fields that onClick reads right afterwards.
	 */
	public void method_Permision()
	{
	// For Project Permission Get
		CHK_PERM_SHARE  = dB_Handler.Get_Chk_Perm_Share(Adapter_Display_Home_Task.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL, "perm_share");
		CHK_PERM_WRITE  = dB_Handler.Get_Chk_Perm_Share(Adapter_Display_Home_Task.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL, "perm_write");
		CHK_PERM_DELETE = dB_Handler.Get_Chk_Perm_Share(Adapter_Display_Home_Task.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL, "perm_delete");
	}
}
