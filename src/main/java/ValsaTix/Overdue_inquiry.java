/*
 * Shows the signed-in user's overdue inquiries for the current project and lets the user act on
 * them. onCreateView opens the database and fills a static list with Display_inquiry. It then
 * wraps that list in the adapter and wires the bottom menu, the add button and a swipe helper. A
 * left swipe or the reminder menu opens Method_Remainder's reschedule dialog; a right swipe asks
 * to mark the inquiry complete. Every change ends in the static Method_Refresh, which clears the
 * adapter's selection and reloads the list. That method and Display_inquiry use only static
 * fields, so they work only after onCreateView has set db, mAdapter and Recycler_Inquiry.
 */
package ValsaTix;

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
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.support.Todo.MainActivity;
import com.support.Todo.R;
import com.support.Todo.Tab_Over_Due_Task;
import com.support.adapter.Adapter_OverDue_Inquiry;
import com.support.adapter.Items_Inquiry;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Overdue_inquiry extends Fragment implements View.OnClickListener {
	
	/**
	 * Set in onCreate from the login preferences. It is the user_id filter in Display_inquiry,
	 * where String.valueOf turns a missing value into the text "null".
	 */
	private static String GOOGLE_USER_MAIL;
	/**
	 * Opened in onCreateView and kept static so the static Display_inquiry can query it.
	 */
	private static SQLiteDatabase db;
	/**
	 * Date_DT and Time_DT are only handed to the date-time picker in Method_Remainder case 0.
	 */
	private String GOOGLE_USER_NAME,Date_DT,Time_DT,Date,Time;
	public static FloatingActionButton FLOAT_BUTTON;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private static RecyclerView.LayoutManager mLayoutManager;
	private static RecyclerView Recycler_Inquiry;
	public static Adapter_OverDue_Inquiry mAdapter;
	public static LinearLayout LIN_MENU_INQUIRY_COMPLATE,LIN_MENU_INQUIRY_EDIT,LIN_MENU_INQUIRY_COMMENT,LIN_MENU_INQUIRY_REMINDER,LIN_MENU_INQUIRY_DELETE,LIN_BOT_MENU;
	private static Cursor Cur;
	/**
	 * The same list object the adapter wraps; Display_inquiry clears and refills it in place, so a
	 * notify on the adapter shows the new rows.
	 */
	private static ArrayList<Items_Inquiry> List_inquiry=new ArrayList<Items_Inquiry>();

	private Sqlite_Database_Handler dB_Handler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The preferences are read before super.onCreate; only the email takes part in the query.
		PREF_GOOGLE_LOGIN=getActivity().getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL=PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME=PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		
		View view=inflater.inflate(R.layout.project_inquiry, container, false);
		 
		// onCreateView can run again on the same fragment instance; closing the earlier handler
		// keeps only one open.
		if (dB_Handler!=null) {
			dB_Handler.close();
		}
		dB_Handler=new Sqlite_Database_Handler(getActivity());
		db=dB_Handler.getWritableDatabase();
		
		LIN_BOT_MENU=(LinearLayout)view.findViewById(R.id.lin_bot_menu_inquiry);
		LIN_MENU_INQUIRY_COMPLATE=(LinearLayout)view.findViewById(R.id.menu_inquiry_complate);
		LIN_MENU_INQUIRY_EDIT=(LinearLayout)view.findViewById(R.id.menu_inquiry_edit);
		LIN_MENU_INQUIRY_COMMENT=(LinearLayout)view.findViewById(R.id.menu_inquiry_comment);
		LIN_MENU_INQUIRY_REMINDER=(LinearLayout)view.findViewById(R.id.menu_inquiry_reminder);
		LIN_MENU_INQUIRY_DELETE=(LinearLayout)view.findViewById(R.id.menu_inquiry_delete);

		// All five bottom-menu buttons go to this fragment's onClick switch.
		LIN_MENU_INQUIRY_COMPLATE.setOnClickListener(this);
		LIN_MENU_INQUIRY_EDIT.setOnClickListener(this);
		LIN_MENU_INQUIRY_COMMENT.setOnClickListener(this);
		LIN_MENU_INQUIRY_REMINDER.setOnClickListener(this);
		LIN_MENU_INQUIRY_DELETE.setOnClickListener(this);

		FLOAT_BUTTON=(FloatingActionButton)view.findViewById(R.id.float_add_task_main_inquiry);
		
		Recycler_Inquiry=(RecyclerView)view.findViewById(R.id.my_recycler_view_inquiry);
		// The list is filled before the adapter is built around it, so the first layout already
		// has rows.
		Display_inquiry();
		Recycler_Inquiry.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		Recycler_Inquiry.setLayoutManager(mLayoutManager);
		
		// The adapter receives the static list itself, not a copy made here.
		mAdapter = new Adapter_OverDue_Inquiry(getActivity(), List_inquiry);
		Recycler_Inquiry.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		Recycler_Inquiry.setItemAnimator(new DefaultItemAnimator());
		
		FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// CHK_PERM_WRITE 0 blocks adding; otherwise the add screen gets two numeric mode
				// extras plus the project id and name.
				if (Tab_Over_Due_Task.CHK_PERM_WRITE==0) {
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Add New Inquiry");
				} else {
					Intent i=new Intent(getActivity(), Add_New_Tsk_Id_In.class);
					i.putExtra("ADD_NEW_INQUIRY", 4141);
					i.putExtra("ADD_NEW_INQUIRY_OVERDUE", 6006);
					i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
					i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);
					getActivity().startActivity(i);
			} }
		});
		
		
		// Drag directions are 0, so rows can only be swiped left or right, never reordered.
		ItemTouchHelper.SimpleCallback simple_touch=new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
			
			@Override
			public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
				
				// Captured as final because the dialog buttons below read it after this method
				// returns.
				final int position=holder.getAdapterPosition();
				// Left swipe opens the reminder picker, right swipe completes the inquiry
				if (direction==ItemTouchHelper.LEFT) {
					// CHK_SWIPE 1 tells Method_Remainder to keep the swiped row's shared id
					// instead of the first selected row. notifyItemChanged redraws the row in
					// place, because nothing is removed.
					CHK_SWIPE=1;
					SWIPED_INQUIRY=List_inquiry.get(position);
					sHARED_INQUIRY_ID=List_inquiry.get(position).getShared_inquiry_id();
					Method_Remainder();
					mAdapter.notifyItemChanged(position);
				}else{
					// A right swipe needs write permission. The Yes, No and denied paths all end
					// in Method_Refresh, which rebinds the list so the swiped row returns.
					if (Tab_Over_Due_Task.CHK_PERM_WRITE==1) {
						AlertDialog.Builder alert_complate = new AlertDialog.Builder(getActivity());
						alert_complate.setMessage(	"Are you sure want to complate this Inquiry?")
									.setCancelable(false)
									.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
												// Yes button clicked
												sHARED_INQUIRY_ID=List_inquiry.get(position).getInquiry_id();
												// Here sHARED_INQUIRY_ID holds the inquiry id, not
												// the shared id. The handler marks it complete, and
												// tbl_inquiry's mysql_inquiry_complate_or_not is
												// also set to "1" for the same id.
												dB_Handler.Complate_Or_Not_inquiry(sHARED_INQUIRY_ID, "1");
												dB_Handler.Update_Table_Single_Field(	"tbl_inquiry",
																		"mysql_inquiry_complate_or_not","1",
																		"inquiry_id",sHARED_INQUIRY_ID);
												// Emptied so a later reminder action does not reuse
												// this id.
												sHARED_INQUIRY_ID="";
												Method_Refresh();
												}
									}).setNegativeButton("No",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
												//  No button clicked
												sHARED_INQUIRY_ID="";
												Method_Refresh();
										}
									});
						AlertDialog alert = alert_complate.create();
						alert.show();
					} else {
						Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Inquiry");
						Method_Refresh();
					}	
				}
	
				
			}
			
			@Override
			public boolean onMove(RecyclerView recyclerView,
					RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
				// Returning false refuses every move; only swipes are handled.
				return false;
			}
			
			@Override
			public void onChildDraw(Canvas c,
					RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder, float dX, float dY,
					int actionState, boolean isCurrentlyActive) {
			  
					Paint p=new Paint();
				if (actionState==ItemTouchHelper.ACTION_STATE_SWIPE) {
					
					View itemView=viewHolder.itemView;
					// widht is a quarter of the row height. The icon runs from one to three
					// quarters inward and one quarter in from top and bottom, a square half the
					// row's height. For a 120 px row: w=30, icon 60x60, set 30 px from the edge.
					float height=(float)(itemView.getBottom())-(float)(itemView.getTop());
					float widht=height/4;
					
					// dX>0 is a right swipe: a green band from the row's left edge to x=dX, with
					// the accept icon.
					if (dX>0) {
					
					p.setColor(Color.parseColor("#388E3C"));
					RectF background=new RectF((float)itemView.getLeft(), (float)itemView.getTop(), dX, (float)itemView.getBottom());
					c.drawRect(background, p);
					Bitmap icon=BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
					RectF icon_dest=new RectF((float)itemView.getLeft()+widht, (float)itemView.getTop()+widht, (float)itemView.getLeft()+3*widht, (float)itemView.getBottom()-widht);
					c.drawBitmap(icon, null, icon_dest, p);
					
				}else{
				
						// dX<=0 covers left swipes and a zero offset: a toolbar-coloured band from
						// right+dX to the right edge, with the alarm icon.
						p.setColor(getResources().getColor(R.color.toolbar_color));
					RectF  background=new RectF((float)itemView.getRight()+dX, (float)itemView.getTop(), (float)itemView.getRight(),(float)itemView.getBottom());
					c.drawRect(background, p);
					Bitmap icon=BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
					RectF icon_dest=new RectF((float)itemView.getRight()-3*widht, (float)itemView.getTop()+widht, (float)itemView.getRight()-widht, (float)itemView.getBottom()-widht);
					c.drawBitmap(icon, null, icon_dest, p);
					
				}
				
			}
				// The super call runs after the background is painted, so the translated row is
				// drawn on top of it.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
		}
	};
	
	
	ItemTouchHelper helper=new ItemTouchHelper(simple_touch);
	helper.attachToRecyclerView(Recycler_Inquiry);
				
		
		return view;
	}
	
	/**
	 * Joins each inquiry to this user's shared row. The LEFT JOIN keeps unlabeled inquiries, whose
	 * label text and colour come back null. Only undeleted, incomplete inquiries of the tab's
	 * project qualify. Their reminder date must be strictly before the tab's today value, so one
	 * due today is excluded.
	 */
	public static void Display_inquiry() {
		List_inquiry.clear();
		Cur=db.rawQuery("SELECT ti.inquiry_id, ti.inquiry_creater_id, ti.inquiry, tsi.shared_inquiry_id, tsi.remainder_date, tsi.remainder_times, ti.label_id, tl.label_text, tl.label_color, ti.share_to_all, ti.proirity FROM tbl_inquiry ti,tbl_shared_inquiry tsi LEFT JOIN tbl_label tl ON tl.label_id = ti.label_id WHERE tsi.inquiry_id=ti.inquiry_id AND ti.deleted='0' AND ti.inquiry_complate_or_not='0' AND ti.project_id= ? AND tsi.user_id=? AND tsi.deleted='0' AND (tsi.remainder_date<?)",
				new String[]{String.valueOf(Tab_Over_Due_Task.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL), String.valueOf(Tab_Over_Due_Task.GET_TODAY_DATE)});
		if (Cur.moveToFirst()) {
			do {
				// The constructor order differs from the SELECT order: inquiry, remainder_date,
				// inquiry_id, remainder_times, shared_inquiry_id, label_text, label_color,
				// label_id, share_to_all, proirity.
				List_inquiry.add(new Items_Inquiry(Cur.getString(2), Cur.getString(4),Cur.getString(0),Cur.getString(5),Cur.getString(3),Cur.getString(7),Cur.getString(8),Cur.getString(6),Cur.getString(9),Cur.getString(10)));
			} while (Cur.moveToNext());
		}
		// Cur is static but closed at the end of every load, so no cursor stays open between
		// calls.
		Cur.close();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home starts MainActivity, and the item is still passed on to super.
		case android.R.id.home:
			Intent i5=new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(i5);
			break;
		
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onClick(View v) {
		
	// The actions read the adapter's static selection lists. Complete and delete take the whole id
	// list; edit, comment and reminder use entry 0, so they rely on at least one row being
	// selected.
	switch (v.getId()) {
	case R.id.menu_inquiry_complate:
	
		if (Tab_Over_Due_Task.CHK_PERM_WRITE==1) {
			// Every selected inquiry id is passed at once, with "INQUIRY" naming the record kind.
			Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(), Adapter_OverDue_Inquiry.Arr_Inquiry_Id, dB_Handler, "INQUIRY");	
		}else {
			Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Inquiry");	
		}
	break;
		
case R.id.menu_inquiry_edit:

if (Tab_Over_Due_Task.CHK_PERM_WRITE==0) {
	Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Edit");
} else {
	Intent i=new Intent(getActivity(), Add_New_Tsk_Id_In.class);
	i.putExtra("EDIT_INQUIRY", 1414);
	i.putExtra("EDIT_OVERDUE_INQUIRY", 9009);
	i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
	i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);
	// The parallel adapter lists are read at the same index 0, so every extra describes the same
	// first-selected inquiry.
	i.putExtra("INQUIRY_ID", Adapter_OverDue_Inquiry.Arr_Inquiry_Id.get(0).toString());
	i.putExtra("INQUIRY_NAME", Adapter_OverDue_Inquiry.Arr_Inquiry_name.get(0).toString());
	i.putExtra("REM_DATE",Adapter_OverDue_Inquiry.Arr_Inquiry_date.get(0).toString());
	i.putExtra("REM_TIME", Adapter_OverDue_Inquiry.Arr_Inquiry_time.get(0).toString());
	i.putExtra("SHARED_INQUIRY_ID", Adapter_OverDue_Inquiry.Arr_shared_Inquiry_Id.get(0).toString());
	i.putExtra("LABEL_TEXT", Adapter_OverDue_Inquiry.Arr_Label_Text.get(0).toString());
	i.putExtra("LABEL_COLOR", Adapter_OverDue_Inquiry.Arr_Label_Color.get(0).toString());
	i.putExtra("LABEL_ID", Adapter_OverDue_Inquiry.Arr_Label_Id.get(0).toString());
	i.putExtra("SHARE_TO_ALL", Adapter_OverDue_Inquiry.Arr_Share_to.get(0).toString());
	i.putExtra("PRIORITY", Adapter_OverDue_Inquiry.Arr_Priority.get(0).toString());
	getActivity().startActivity(i);
	// The intent already holds its extras, so clearing the selection right after startActivity
	// does not change what the edit screen receives.
	Method_Refresh();
} 
break;
case R.id.menu_inquiry_comment:

if (Tab_Over_Due_Task.CHK_PERM_WRITE==0) {
	Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Comment");
} else {
	Intent i=new Intent(getActivity(), Comment_Tsk_Id_In.class);
	i.putExtra("CHK_COMMENT_INQUIRY", 1144);
	i.putExtra("CHK_COMMENT_OVERDUE", 4004);
	i.putExtra("INQUIRY_ID", Adapter_OverDue_Inquiry.Arr_Inquiry_Id.get(0).toString());
	i.putExtra("INQUIRY_NAME", Adapter_OverDue_Inquiry.Arr_Inquiry_name.get(0).toString());
	getActivity().startActivity(i);
	Method_Refresh();
} 
break;
case R.id.menu_inquiry_reminder:

	// The menu path leaves CHK_SWIPE at 0, so Method_Remainder takes the first selected shared id.
	Method_Remainder();

break;
case R.id.menu_inquiry_delete:

if (Tab_Over_Due_Task.CHK_PERM_DELETE==1) {
	// Deleting checks CHK_PERM_DELETE, a permission separate from the write flag used by the other
	// actions.
	Commen_Data.Method_Delete_task_idea_inquiry(getActivity(), dB_Handler, Adapter_OverDue_Inquiry.Arr_Inquiry_Id, "INQUIRY");  
} else {
	Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Delete");
}
break;


}
	}
	
	/**
	 * Target of the reminder updates. Cases 1-4 write only while it is non-empty and empty it
	 * afterwards, so repeated taps after one update do nothing.
	 */
	private String sHARED_INQUIRY_ID;
	/**
	 * 1 only between a left swipe and the top of Method_Remainder; the end of that method sets it
	 * back to 0.
	 */
	private int CHK_SWIPE=0;
	/**
	 * Non-null only after a left swipe; the Special Reminder choice prefers it over the selection.
	 */
	private Items_Inquiry SWIPED_INQUIRY;
	private void Method_Remainder(){
		
		// Opened from the menu: any earlier swiped row is dropped, and the id comes from the first
		// selected row, trimmed.
		if (CHK_SWIPE==0) {
			SWIPED_INQUIRY = null;
			sHARED_INQUIRY_ID=Adapter_OverDue_Inquiry.Arr_shared_Inquiry_Id.get(0).toString().trim();
		}
		
		// The labels and the drawable array must stay in the same order, because the switch below
		// acts on grid position 0-5.
		final String name[] = { "Pick date and time", "Today", "Tomorrow",
								"Next Week", "In a month", "Special Reminder" };
		final Dialog list_dialog = new Dialog(getActivity());
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ColorDrawable(0) is fully transparent, so only the layout's own background shows.
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
		GridView Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);
		Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(), name, new int[] { R.drawable.rem_pick_date, R.drawable.rem_today,R.drawable.rem_tomorrow, R.drawable.rem_next_week,R.drawable.rem_in_a_month,R.drawable.rem_special_reminder }));
		Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					// Case 0 hands the id to the shared picker and then empties it here once the
					// call returns.
					Commen_Data.List_Dialog_Date_Time_Picker(getActivity(),
							list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL,
							sHARED_INQUIRY_ID, dB_Handler,
							getChildFragmentManager(), "INQUIRY");
					sHARED_INQUIRY_ID="";
					break;

				case 1:
					// Case 1 uses today's yyyy-MM-dd date and the current time in the default
					// locale time format, and shows both in a toast before writing.
					Calendar c_time = Calendar.getInstance();
					DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE = df1.format(c_time.getTime());
					String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date());
					Toast.makeText(
							getActivity(),
							GET_TODAY_DATE + " : " + GET_TODAY_TIME,
							Toast.LENGTH_SHORT).show();

					if (!sHARED_INQUIRY_ID.isEmpty()) {
						dB_Handler
								.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
														GOOGLE_USER_MAIL,
														GET_TODAY_DATE,
														GET_TODAY_TIME);
						// Besides the new date and time, the shared row's mysql_insert column is
						// reset to "0"; cases 2-4 do the same.
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_inquiry",
								"mysql_insert","0",
								"shared_inquiry_id",
								sHARED_INQUIRY_ID);
						
						sHARED_INQUIRY_ID="";
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;

				case 2:
					Calendar cd1 = Calendar.getInstance();
					// Adding one DAY_OF_YEAR rolls over month and year ends; the last day of a
					// month becomes the first of the next.
					cd1.add(Calendar.DAY_OF_YEAR, 1);
					Date tomorrow = cd1.getTime();
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
					String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new Date());
					Toast.makeText(
							getActivity(),
							GET_TODAY_DATE1 + " : " + GET_TODAY_TIME1,
							Toast.LENGTH_SHORT).show();

					if (!sHARED_INQUIRY_ID.trim().isEmpty()) {

						dB_Handler
								.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
														GOOGLE_USER_MAIL,
														GET_TODAY_DATE1,
														GET_TODAY_TIME1);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_inquiry",
								"mysql_insert","0",
								"shared_inquiry_id",
								sHARED_INQUIRY_ID);
						
						sHARED_INQUIRY_ID="";
						Method_Refresh();
						list_dialog.dismiss();
					}
					break;

				case 3:

					Calendar cd2 = Calendar.getInstance();
					// In GregorianCalendar, adding 1 to DAY_OF_WEEK_IN_MONTH adds seven days, so a
					// Monday becomes the next Monday.
					cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
					Date next_week = cd2.getTime();
					DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE2 = dff1.format(next_week);
					String GET_TODAY_TIME2 = DateFormat.getTimeInstance()
							.format(new Date());
					Toast.makeText(
							getActivity(),
							GET_TODAY_DATE2 + " : " + GET_TODAY_TIME2,
							Toast.LENGTH_SHORT).show();

					if (!sHARED_INQUIRY_ID.trim().isEmpty()) {

						dB_Handler
								.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
														GOOGLE_USER_MAIL,
														GET_TODAY_DATE2,
														GET_TODAY_TIME2);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_inquiry",
								"mysql_insert","0",
								"shared_inquiry_id",
								sHARED_INQUIRY_ID);
						
						sHARED_INQUIRY_ID="";
						Method_Refresh();
						list_dialog.dismiss();
					}
					break;

				case 4:

					Calendar cd3 = Calendar.getInstance();
					// Adding one MONTH keeps the day of month but clamps it when too large; the
					// 31st followed by a 30-day month becomes the 30th.
					cd3.add(Calendar.MONTH, 1);
					Date next_month = cd3.getTime();
					DateFormat PDT_Format = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE3 = PDT_Format.format(next_month);
					String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new Date());
					Toast.makeText(
							getActivity(),
							GET_TODAY_DATE3 + " : " + GET_TODAY_TIME3,
							Toast.LENGTH_SHORT).show();

					if (!sHARED_INQUIRY_ID.trim().isEmpty()) {

						dB_Handler
								.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
														GOOGLE_USER_MAIL,
														GET_TODAY_DATE3,
														GET_TODAY_TIME3);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_inquiry",
								"mysql_insert","0",
								"shared_inquiry_id",
								sHARED_INQUIRY_ID);
						
						sHARED_INQUIRY_ID="";
						CHK_SWIPE=0;
						Method_Refresh();
						list_dialog.dismiss();
					}
					break;
				// Unlike cases 1-4, this passes the inquiry id and name rather than the shared id.
				// The dialog is handed to the helper and is not dismissed here.
				case 5:
					
					// After a swipe the swiped inquiry, else the first selected one.
					Commen_Data.Method_Special_Reminder(getActivity(), dB_Handler, list_dialog, GOOGLE_USER_MAIL, "tbl_inquiry", "inquiry_id", (SWIPED_INQUIRY != null ? SWIPED_INQUIRY.getInquiry_id() : Adapter_OverDue_Inquiry.Arr_Inquiry_Id.get(0)).toString().trim(), "inquiry", (SWIPED_INQUIRY != null ? SWIPED_INQUIRY.getInquiry_name() : Adapter_OverDue_Inquiry.Arr_Inquiry_name.get(0)).toString().trim());
					break;

				default:
					break;
				}

			}
		});

		// Returning true consumes every key while the dialog is open; Back also refreshes the list
		// so a swiped row is restored.
		list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int KeyCode, KeyEvent event) {
				if (KeyCode==KeyEvent.KEYCODE_BACK) {
					Method_Refresh();
					list_dialog.dismiss();
				}
				return true;
			}
		});
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.show();
		// show() does not wait for a choice. Resetting the flag here is enough, because the id and
		// swiped row were already taken above, and the next call starts from 0.
		CHK_SWIPE=0;
	}
	
	/**
	 * Clears the adapter's selection state and click data, then reloads the rows. Setting the same
	 * adapter again rebinds every visible row, which also undoes a swipe offset. It needs
	 * onCreateView to have run first.
	 */
	public static void Method_Refresh(){
		Adapter_OverDue_Inquiry.Clear_All_List();
		Adapter_OverDue_Inquiry.Clear_selection();
		Adapter_OverDue_Inquiry.Method_Click_Data();
		Display_inquiry();
		mAdapter.notifyDataSetChanged();
		Recycler_Inquiry.setAdapter(mAdapter);
	}
	
}
