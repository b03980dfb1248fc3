/*
 * Shows the signed-in user's open inquiries for the current project in a swipeable list and routes
 * the actions taken on them. onCreateView opens the SQLite database, fills the shared static list
 * through Display_inquiry and binds it to Adapter_Display_Inquiry. The bottom menu acts on the
 * adapter's static selection lists, while swipes act on the swiped row. Left swipes and the
 * reminder menu both lead to Method_Remainder, whose grid dialog writes a reminder date and time
 * to the shared-inquiry row. Many actions end in Method_Refresh, which clears the selection and
 * reloads the list; it uses static state set up in onCreateView, so that method must run first.
 */
package Project_Tab;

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
import com.support.Todo.Share_Tsk_Id_In;
import com.support.Todo.Tab_Main_Project;
import com.support.adapter.Adapter_Display_Inquiry;
import com.support.adapter.Items_Inquiry;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements View.OnClickListener so that one onClick method can handle all six bottom-menu items
 * registered in onCreateView.
 */
public class Project_inquiry extends Fragment implements View.OnClickListener{


	private Sqlite_Database_Handler dB_Handler;
	/**
	 * Public and static so the static Method_Refresh can notify it; it is replaced each time
	 * onCreateView runs.
	 */
	public static Adapter_Display_Inquiry mAdapter;
	public static LinearLayout LIN_MENU_INQUIRY_COMPLATE,LIN_MENU_INQUIRY_EDIT,LIN_MENU_INQUIRY_COMMENT,
	LIN_MENU_INQUIRY_REMINDER,LIN_MENU_INQUIRY_DELETE,LIN_MENU_INQUIRY_SHARE,LIN_BOT_MENU;
	public static FloatingActionButton FLOAT_BUTTON;

	/**
	 * Static along with db and Cur so the static Display_inquiry and Method_Refresh can reach
	 * them; they belong to the most recently created view.
	 */
	private static RecyclerView Recycler_Inquiry;
	private static RecyclerView.LayoutManager mLayoutManager;
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private static SQLiteDatabase db;
	private static Cursor Cur;
	private String Date_DT,Time_DT;
	private SharedPreferences PREF_GOOGLE_LOGIN;

	/**
	 * Both are reset to empty each time the reminder dialog opens.
	 */
	public static String SELECTED_DATE,SELECTED_REMINDER_TYPE;

	/**
	 * Static and shared by every instance; the adapter holds this same list, so Display_inquiry
	 * clears and refills it in place rather than replacing it.
	 */
	private static ArrayList<Items_Inquiry> List_inquiry = new ArrayList<Items_Inquiry>();
	private String Date,Time;
	/**
	 * Holds the id the reminder dialog writes to, taken from the swiped row or from the first
	 * selected row; each reminder option resets it to "" after use.
	 */
	private String sHARED_INQUIRY_ID;

	/**
	 * Set to 1 by a left swipe so Method_Remainder keeps the swiped row's id instead of reading
	 * the menu selection; Method_Remainder sets it back to 0 once the dialog is shown.
	 */
	private int CHK_SWIPE=0;
	private Items_Inquiry SWIPED_INQUIRY;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		
		// The stored email becomes the user_id filter of the list query, and getString returns
		// null when no value is stored.
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME",null);
		
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.project_inquiry, container,false);
		

		// Closes the handler from an earlier view before the new one is opened, so a recreated
		// view does not leave the earlier one open.
		if (dB_Handler != null) {
			dB_Handler.close();
		}
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		db = dB_Handler.getWritableDatabase();
		
		
		LIN_BOT_MENU = (LinearLayout) view.findViewById(R.id.lin_bot_menu_inquiry);
		LIN_MENU_INQUIRY_COMPLATE = (LinearLayout) view.findViewById(R.id.menu_inquiry_complate);
		LIN_MENU_INQUIRY_EDIT = (LinearLayout) view.findViewById(R.id.menu_inquiry_edit);
		LIN_MENU_INQUIRY_COMMENT = (LinearLayout) view.findViewById(R.id.menu_inquiry_comment);
		LIN_MENU_INQUIRY_REMINDER = (LinearLayout) view.findViewById(R.id.menu_inquiry_reminder);
		LIN_MENU_INQUIRY_DELETE = (LinearLayout) view.findViewById(R.id.menu_inquiry_delete);
		LIN_MENU_INQUIRY_SHARE = (LinearLayout) view.findViewById(R.id.menu_inquiry_share);

		LIN_MENU_INQUIRY_COMPLATE.setOnClickListener(this);
		LIN_MENU_INQUIRY_EDIT.setOnClickListener(this);
		LIN_MENU_INQUIRY_COMMENT.setOnClickListener(this);
		LIN_MENU_INQUIRY_REMINDER.setOnClickListener(this);
		LIN_MENU_INQUIRY_DELETE.setOnClickListener(this);
		LIN_MENU_INQUIRY_SHARE.setOnClickListener(this);
		
		FLOAT_BUTTON = (FloatingActionButton) view.findViewById(R.id.float_add_task_main_inquiry);

		Recycler_Inquiry = (RecyclerView) view.findViewById(R.id.my_recycler_view_inquiry);

		// Must follow the assignment of db above, because Display_inquiry queries through that
		// static field.
		Display_inquiry();

		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		Recycler_Inquiry.setHasFixedSize(true);

		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(getActivity());
		Recycler_Inquiry.setLayoutManager(mLayoutManager);

		// specify an adapter
		mAdapter = new Adapter_Display_Inquiry(getActivity(),List_inquiry);

		Recycler_Inquiry.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		Recycler_Inquiry.setItemAnimator(new DefaultItemAnimator());



		FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// A value of 0 blocks adding; any other value opens the add screen for the
					// current project.
					if(Tab_Main_Project.CHK_PERM_WRITE==0){
						Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Add New Inquiry");
					}else{
						Intent i = new Intent(getActivity(),
								Add_New_Tsk_Id_In.class);
						i.putExtra("ADD_NEW_INQUIRY", 4141);
						i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
						i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
						getActivity().startActivity(i);
					}
			}
		});

		// No drag directions are given; only left and right swipes are enabled.
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT
				 | ItemTouchHelper.RIGHT)  {
			@Override
			public void onSwiped(RecyclerView.ViewHolder View_Holder, int i) {
				// Left swipe opens the reminder dialog, right swipe asks to complete the inquiry
				final int position = View_Holder.getAdapterPosition();
				// 4 is ItemTouchHelper.LEFT; since only left and right are enabled, every other
				// swipe is a right swipe.
				if(i==4){
					CHK_SWIPE=1;
					SWIPED_INQUIRY = List_inquiry.get(position);
					// The reminder writes to tbl_shared_inquiry, so the shared id is taken here,
					// not the inquiry id.
					sHARED_INQUIRY_ID = List_inquiry.get(position).getShared_inquiry_id();
					Method_Remainder();
					// A swipe does not remove the item from List_inquiry, so redrawing this
					// position brings the row back into view.
					mAdapter.notifyItemChanged(position);
				}else{
					
					// Completing needs the write flag to equal exactly 1, while adding, editing
					// and commenting are refused only when it is 0.
					if(Tab_Main_Project.CHK_PERM_WRITE==1){
						AlertDialog alert = new AlertDialog.Builder(
								getActivity())
								.setMessage("Are you sure want to complate this Inquiry?")
								.setCancelable(false)
								.setPositiveButton("Yes",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												
												// Completion uses the inquiry id, unlike the
												// reminder path, which uses the shared id.
												sHARED_INQUIRY_ID = List_inquiry.get(position).getInquiry_id();
												dB_Handler.Complate_Or_Not_inquiry(sHARED_INQUIRY_ID, "1");
												// Also sets the mysql_inquiry_complate_or_not column
												// to "1" on the same inquiry row.
												dB_Handler.Update_Table_Single_Field("tbl_inquiry", "mysql_inquiry_complate_or_not", "1", "inquiry_id", sHARED_INQUIRY_ID);
												sHARED_INQUIRY_ID="";
												
												// The reload drops the completed row because the
												// query keeps only rows with inquiry_complate_or_not
												// = '0'.
												Method_Refresh();
											}
										})
								.setNegativeButton("No",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												sHARED_INQUIRY_ID="";
												// Reloading on "No" puts the swiped-away row back in
												// place.
												Method_Refresh();
											}
										}).show();
					}else{
						Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Inquiry");
						// Refreshing restores the row that was swiped out even though nothing
						// changed.
						Method_Refresh();
					}
					
					
				}
			}
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				// Returning false refuses every move, so rows cannot be reordered.
				return false;
			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
									float dX, float dY, int actionState, boolean isCurrentlyActive) {
				Bitmap icon;
				Paint p = new Paint();
				// The coloured background and icon are drawn only while a swipe is in progress,
				// not during other item-touch states.
				if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
					View itemView = viewHolder.itemView;
					float height = (float) itemView.getBottom() - (float) itemView.getTop();
					// The icon margin is a quarter of the row height, so the icon is a square half
					// the row high. For a 200 px row: width = 50, and the icon fills from left+50
					// to left+150 and from top+50 to bottom-50.
					float width = height / 4;

					// A positive dX is a right swipe, which completes the inquiry, so it gets a
					// green background and the accept icon.
					if(dX > 0){
						p.setColor(Color.parseColor("#388E3C"));
						RectF background = new RectF((float) itemView.getLeft(),(float) itemView.getTop(), dX,(float) itemView.getBottom());
						c.drawRect(background,p);
						icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
						RectF icon_dest = new RectF((float) itemView.getLeft() +  width , (float) itemView.getTop()+ width,(float) itemView.getLeft()+ 3*width,(float)itemView.getBottom() - width);
						c.drawBitmap(icon,null,icon_dest,p);
					}else {
						p.setColor(getResources().getColor(R.color.toolbar_color));
						// For a left swipe dX is negative, so right + dX is where the exposed
						// strip begins.
						RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
						RectF icon_dest = new RectF((float) itemView.getRight() - 3 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);
					}
				}
				// The base class call moves the item view by dX after the background has been
				// drawn beneath it.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			}
		};
		ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		helper.attachToRecyclerView(Recycler_Inquiry);

		return view;
	}
	
	/**
	 * Rebuilds List_inquiry from the database; db must already be opened by onCreateView.
	 */
	public static void Display_inquiry(){
		
		List_inquiry.clear();
		
		// Joins each inquiry to its shared-inquiry row for the current user, kept only when that
		// user is also the creator. The LEFT JOIN keeps inquiries that have no label, and deleted
		// or completed inquiries are filtered out.
		Cur = db.rawQuery("SELECT " +
				"ti.inquiry_id, " +
				"ti.inquiry_creater_id, " +
				"ti.inquiry, " +
				"tsi.shared_inquiry_id, " +
				"tsi.remainder_date, " +
				"tsi.remainder_times, " +
				"ti.label_id," +
				" tl.label_text, " +
				"tl.label_color," +
				" ti.share_to_all, " +
				"ti.proirity " +
				"FROM " +
				"tbl_inquiry ti,tbl_shared_inquiry tsi " +
				"LEFT JOIN " +
				"tbl_label tl " +
				"ON tl.label_id = ti.label_id " +
				"WHERE  " +
				"tsi.inquiry_id=ti.inquiry_id AND tsi.user_id = ti.inquiry_creater_id AND " +
				"ti.deleted='0' AND " +
				"ti.inquiry_complate_or_not='0' AND " +
				"ti.project_id= ? AND " +
				"tsi.user_id=? AND tsi.deleted='0'",
				new String[]{String.valueOf(Tab_Main_Project.PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL)});
		

		
		
		try{
			if (Cur.moveToFirst()) {
				do {
					
					// Column indexes follow the SELECT order: 0 inquiry_id, 2 inquiry, 3
					// shared_inquiry_id, 4 remainder_date, 5 remainder_times, 6 label_id, 7
					// label_text, 8 label_color, 9 share_to_all, 10 proirity. Column 1, the
					// creator id, is not passed to Items_Inquiry.
					List_inquiry.add(new Items_Inquiry(Cur.getString(2), Cur.getString(4), Cur.getString(0), Cur.getString(5), Cur.getString(3),Cur.getString(7),Cur.getString(8),Cur.getString(6),Cur.getString(9),Cur.getString(10)));
					
				} while (Cur.moveToNext());

			}
		}catch(Exception e){
			// If an exception occurs, the list keeps the rows added so far, and the finally block
			// still closes the cursor.
			return;
		}finally{
			if(Cur!=null && !Cur.isClosed()){
				Cur.close();
			}
		}
		
	}

	// Handle action bar item clicks here.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
			
	        case android.R.id.home:
	        	// The home button starts MainActivity, and the item is then still passed to the
	        	// superclass.
	        	Intent i5 = new Intent(getActivity(), MainActivity.class);
				getActivity().startActivity(i5);
	            break;
	            
	        default:
	            break;
	    }

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.menu_inquiry_complate:
			
			if(Tab_Main_Project.CHK_PERM_WRITE==1){
				// Passes the whole selected id list, so every selected inquiry is handled, not
				// only the first one.
				Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(), Adapter_Display_Inquiry.Arr_Inquiry_Id, dB_Handler,"INQUIRY");
			}else{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Inquiry");
			}
			
			break;

		case R.id.menu_inquiry_edit:
			
			// Edit, comment and share read index 0 of the adapter's selection lists, so they act
			// on the first selected inquiry and need at least one selected.
			if(Tab_Main_Project.CHK_PERM_WRITE==0){
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Edit");
			}else{
				Intent i = new Intent(getActivity(),
						Add_New_Tsk_Id_In.class);
				i.putExtra("EDIT_INQUIRY", 1414);
				i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
				i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
				i.putExtra("INQUIRY_ID", Adapter_Display_Inquiry.Arr_Inquiry_Id.get(0).toString());
				i.putExtra("INQUIRY_NAME", Adapter_Display_Inquiry.Arr_Inquiry_name.get(0).toString());
				
				i.putExtra("REM_DATE", Adapter_Display_Inquiry.Arr_Inquiry_date.get(0).toString());
				i.putExtra("REM_TIME", Adapter_Display_Inquiry.Arr_Inquiry_time.get(0).toString());
				i.putExtra("SHARED_INQUIRY_ID", Adapter_Display_Inquiry.Arr_shared_Inquiry_Id.get(0).toString());

				i.putExtra("LABEL_TEXT", Adapter_Display_Inquiry.Arr_Label_Text.get(0).toString());
				i.putExtra("LABEL_COLOR", Adapter_Display_Inquiry.Arr_Label_Color.get(0).toString());
				i.putExtra("LABEL_ID", Adapter_Display_Inquiry.Arr_Label_Id.get(0).toString());
				i.putExtra("SHARE_TO_ALL", Adapter_Display_Inquiry.Arr_Share_to.get(0).toString());
				i.putExtra("PRIORITY", Adapter_Display_Inquiry.Arr_Priority.get(0).toString());
				
				getActivity().startActivity(i);
				// The extras are copied into the Intent before this runs, so clearing the
				// selection here does not change what the started screen receives.
				Method_Refresh();
			}
			
			break;
			
		case R.id.menu_inquiry_comment:
			
			if(Tab_Main_Project.CHK_PERM_WRITE==0){
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Comment");
			}else{
				Intent i = new Intent(getActivity(),
						Comment_Tsk_Id_In.class);
				i.putExtra("CHK_COMMENT_INQUIRY", 1144);
				i.putExtra("INQUIRY_ID", Adapter_Display_Inquiry.Arr_Inquiry_Id.get(0).toString());
				i.putExtra("INQUIRY_NAME", Adapter_Display_Inquiry.Arr_Inquiry_name.get(0).toString());
				getActivity().startActivity(i);
				Method_Refresh();
			}
			
			break;

		case R.id.menu_inquiry_reminder:
			Method_Remainder();
			break;
			
		case R.id.menu_inquiry_share:
			
			// Sharing is gated by the separate share flag, not the write flag.
			if(Tab_Main_Project.CHK_PERM_SHARE==0){
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Share Inquiry");
			}else{
				Intent i = new Intent(getActivity(),
						Share_Tsk_Id_In.class);
				i.putExtra("INQUIRY", 1117);
				i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
				i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
				i.putExtra("INQUIRY_ID", Adapter_Display_Inquiry.Arr_Inquiry_Id.get(0).toString().trim());
				i.putExtra("INQUIRY_NAME", Adapter_Display_Inquiry.Arr_Inquiry_name.get(0).toString());
				getActivity().startActivity(i);
				Method_Refresh();
			}
			
			break;
			
			
		case R.id.menu_inquiry_delete:
			// Deletion needs the delete flag to equal exactly 1; like completion, it passes every
			// selected id.
			if(Tab_Main_Project.CHK_PERM_DELETE==1){
				Commen_Data.Method_Delete_task_idea_inquiry(getActivity(), dB_Handler, Adapter_Display_Inquiry.Arr_Inquiry_Id,"INQUIRY");	
			}else{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Delete");
			}
			
			break;
			
		default:
			break;
		}
		
	}
	
	private void Method_Remainder() {

		
		SELECTED_DATE="";
		SELECTED_REMINDER_TYPE="";

		// When the dialog is opened from the menu, any earlier swiped row is forgotten and the
		// first selected row's shared id is used.
		if(CHK_SWIPE==0){
			SWIPED_INQUIRY = null;
			sHARED_INQUIRY_ID = Adapter_Display_Inquiry.Arr_shared_Inquiry_Id.get(0).toString().trim();
		}

		// The label order must match both the drawable array and the switch positions below, for
		// example position 2 means "Tomorrow".
		String[] name = {"Pick date and time", "Today", "Tomorrow",
				"Next Week", "In a month", "Special Reminder" };
		final Dialog list_dialog = new Dialog(getActivity());
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);

		GridView Grid_Sub_Pro_Grid;
		Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);
		Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(), name, new int[]{
				R.drawable.rem_pick_date, R.drawable.rem_today,
				R.drawable.rem_tomorrow, R.drawable.rem_next_week,
				R.drawable.rem_in_a_month, R.drawable.rem_special_reminder }));

		Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				switch (position) {
				// DateTime Picker ......
				case 0:
					// The date-time picker receives the id before the field is cleared, so
					// clearing it straight after does not affect what was passed.
					Commen_Data.List_Dialog_Date_Time_Picker(getActivity(), list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL, sHARED_INQUIRY_ID, dB_Handler, getChildFragmentManager(), "INQUIRY");
					sHARED_INQUIRY_ID="";
					break;
				// END
				//Today......
				case 1:

					// Each quick option writes a yyyy-MM-dd date together with the current time
					// formatted by the default-locale time format.
					Calendar c = Calendar.getInstance();
					SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE = df2.format(c.getTime());
					String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new java.util.Date());
					Toast.makeText(getActivity(), GET_TODAY_DATE+" : "+GET_TODAY_TIME, Toast.LENGTH_SHORT).show();

					// With no id to update, only the toast appears and the dialog stays open.
					if (!sHARED_INQUIRY_ID.isEmpty()) {
						dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE, GET_TODAY_TIME);
						// Resets the mysql_insert column of the shared row to "0" after the new
						// date and time are saved.
						dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id", sHARED_INQUIRY_ID);
						sHARED_INQUIRY_ID = "";
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;
				//END.....
				//Tomorrow.......
				case 2:

					Calendar cd1 = Calendar.getInstance();
					// Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of a
					// month becomes the first of the next.
					cd1.add(Calendar.DAY_OF_YEAR,1);
					Date tomorrow = cd1.getTime();

					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

					String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
					String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new java.util.Date());
					Toast.makeText(getActivity(), GET_TODAY_DATE1+" : "+GET_TODAY_TIME1, Toast.LENGTH_SHORT).show();

					if (!sHARED_INQUIRY_ID.trim().isEmpty()) {
						dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE1, GET_TODAY_TIME1);
						dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id", sHARED_INQUIRY_ID);
						sHARED_INQUIRY_ID = "";
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;
					//End....

					case 3:

						Calendar cd2 = Calendar.getInstance();
						// Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward by seven days,
						// across a month end when needed.
						cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
						Date next_week = cd2.getTime();


						SimpleDateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");

						String GET_TODAY_DATE2 = dff1.format(next_week);
						String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(new java.util.Date());
						Toast.makeText(getActivity(), GET_TODAY_DATE2+" : "+GET_TODAY_TIME2, Toast.LENGTH_SHORT).show();

						if (!sHARED_INQUIRY_ID.trim().isEmpty()) {
							dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE2, GET_TODAY_TIME2);
							dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id", sHARED_INQUIRY_ID);
							sHARED_INQUIRY_ID="";
							Method_Refresh();
							list_dialog.dismiss();
						}
						break;

				// in a month....
				case 4:
					Calendar cd3 = Calendar.getInstance();
					// If the next month is shorter, the day is clamped: the 31st becomes the 30th
					// of a 30-day month.
					cd3.add(Calendar.MONTH, 1);
					Date next_month = cd3.getTime();

					SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE3 = dff.format(next_month);


					String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new java.util.Date());
					Toast.makeText(getActivity(), GET_TODAY_DATE3+" : "+GET_TODAY_TIME3, Toast.LENGTH_SHORT).show();

					if (!sHARED_INQUIRY_ID.trim().isEmpty()) {
						dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE3, GET_TODAY_TIME3);
						dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id", sHARED_INQUIRY_ID);
						sHARED_INQUIRY_ID = "";
						CHK_SWIPE=0;
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;
				// End...........

				case 5:
					// Acts on the swiped inquiry after a swipe, else on the first selected one.
					Commen_Data
							.Method_Special_Reminder(
									getActivity(),
									dB_Handler,
									list_dialog,
									GOOGLE_USER_MAIL,
									"tbl_inquiry",
									"inquiry_id",
									(SWIPED_INQUIRY != null ? SWIPED_INQUIRY.getInquiry_id() : Adapter_Display_Inquiry.Arr_Inquiry_Id
											.get(0)).toString().trim(),
									"inquiry",
									(SWIPED_INQUIRY != null ? SWIPED_INQUIRY.getInquiry_name() : Adapter_Display_Inquiry.Arr_Inquiry_name
											.get(0)).toString().trim());

					break;

					default:
						break;
				} // End Switch

			}

		});

		// When Click Back Key Of My Mobile Then Dialog will Be Close..
		list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
								 KeyEvent event) {
				// Back refreshes the list and then closes the dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					Method_Refresh();
					list_dialog.dismiss();
				}
				// Returning true consumes every key event, so the dialog closes only through this
				// handler or one of the options.
				return true;
			}
		});

		// END......
		
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.show();
		// show does not wait for a choice, so the flag is reset at once; the later item clicks
		// rely on sHARED_INQUIRY_ID and SWIPED_INQUIRY, which were set before this point.
		CHK_SWIPE=0;
	}
	
	/**
	 * Clears the adapter's selection lists, reloads List_inquiry and redraws; mAdapter and
	 * Recycler_Inquiry must already be set by onCreateView.
	 */
	public static void Method_Refresh() {

		Adapter_Display_Inquiry.Clear_All_List();
		Adapter_Display_Inquiry.Clear_selection();
		Adapter_Display_Inquiry.Method_Click_Data();
		Display_inquiry();
		mAdapter.notifyDataSetChanged();
		// Setting the same adapter again makes the RecyclerView rebind all of its rows.
		Recycler_Inquiry.setAdapter(mAdapter);
	}
	
	
}
