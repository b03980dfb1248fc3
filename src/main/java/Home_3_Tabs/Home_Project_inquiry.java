/*
 * Lists the signed-in user's open inquiries whose reminder date is today, read from the local
 * SQLite database, and lets the user act on them. onCreateView opens the database, fills the
 * static List_inquiry through Display_inquiry, binds it to a RecyclerView and wires the swipes: a
 * left swipe opens the reminder dialog, and a right swipe marks the inquiry complete when the user
 * has write permission. Bottom-menu clicks act on index 0 of the adapter's static selection lists,
 * after method_Permision loads the share, write and delete flags for that item's project.
 * Method_Refresh reloads the rows after each change, and because the list, database and views are
 * static they always point at the most recently created view.
 */
package Home_3_Tabs;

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
import com.support.adapter.Adapter_Display_Home_Inquiry;
import com.support.adapter.Items_Inquiry_Label;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the click listener for all six bottom-menu items; onClick tells them apart by view id.
 */
public class Home_Project_inquiry extends Fragment implements View.OnClickListener{


	/**
	 * Bottom menu bar and its six action items, reassigned on each onCreateView; LIN_BOT_MENU also
	 * anchors every permission snackbar.
	 */
	public static LinearLayout LIN_BOT_MENU,LIN_MENU_INQUIRY_COMPLATE,
	LIN_MENU_INQUIRY_EDIT,LIN_MENU_INQUIRY_COMMENT,LIN_MENU_INQUIRY_REMINDER
	,LIN_MENU_INQUIRY_DELETE,LIN_MENU_INQUIRY_SHARE;
	
	
	/**
	 * Written by method_Permision just before each menu action reads them; complete and delete
	 * need exactly 1, while edit, comment and share are refused only on 0.
	 */
	public static  int  CHK_PERM_SHARE,CHK_PERM_WRITE, CHK_PERM_DELETE;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static because the static Display_inquiry binds it as the user_id filter; it stays null when
	 * nothing is stored under GL_USER_EMAIL.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private Sqlite_Database_Handler dB_Handler;
	private static Cursor Cur;
	/**
	 * Static so Display_inquiry and Method_Refresh can query without an instance; db is only
	 * opened in onCreateView, so calling either earlier fails on a null db.
	 */
	private static SQLiteDatabase db;
	/**
	 * Display_inquiry clears and refills this same instance, so the adapter constructed from it is
	 * notified rather than rebuilt.
	 */
	private static ArrayList<Items_Inquiry_Label> List_inquiry = new ArrayList<Items_Inquiry_Label>();
	
	private static RecyclerView Recycler_Inquiry;
	public static Adapter_Display_Home_Inquiry mAdapter;
	private static RecyclerView.LayoutManager mLayoutManager;
	
	public static FloatingActionButton FLOAT_BUTTON;

	
	/**
	 * Date_DT and Time_DT are handed as they are to the date-time picker in the reminder dialog.
	 */
	private  String Date,Time,Date_DT,Time_DT;
	/**
	 * Shared-inquiry row that the reminder dialog updates; it comes from the swiped row or from
	 * the first selected item and is set to empty after each successful write.
	 */
	private String sHARED_INQUIRY_ID; 
	/**
	 * Source of the current request: 0 for the menu, 1 for a left swipe, 2 for a right swipe.
	 * Method_Remainder reads the selection only when this is 0.
	 */
	private int CHK_SWIPE = 0; 
	static DateFormat df;
	/**
	 * Set when the class loads and again on each refresh, so the list filters on the current day.
	 */
	static String GET_TODAY_DATE;
	
	static {
		// The yyyy-MM-dd text is compared as a plain string with tsi.remainder_date, so only
		// stored dates in this exact zero-padded form can match.
		df = new SimpleDateFormat("yyyy-MM-dd");
		
		Calendar c = Calendar.getInstance();
		 GET_TODAY_DATE = df.format(c.getTime());
	}
	
	
	@Override 
	public void onCreate(Bundle savedInstanceState) {
		// Read before the view exists, so GOOGLE_USER_MAIL is set by the time onCreateView calls
		// Display_inquiry.
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
	
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);;
		
		super.onCreate(savedInstanceState); 
		// Needed for onOptionsItemSelected to receive the toolbar home item.
		setHasOptionsMenu(true);
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
			{ 
				
				View view = inflater.inflate(R.layout.project_inquiry, container, false);
				
				
				// On a re-created view the previous handler is closed before a new one is opened,
				// so the fragment holds one handler at a time.
				if (dB_Handler != null) {
					dB_Handler.close();
				}
				dB_Handler = new Sqlite_Database_Handler(getActivity());
				// Assigns the static db that Display_inquiry queries; it has to come before that
				// call below.
				db = dB_Handler.getWritableDatabase();
				
				
				LIN_BOT_MENU = (LinearLayout) view.findViewById(R.id.lin_bot_menu_inquiry);
				LIN_MENU_INQUIRY_COMPLATE = (LinearLayout) view.findViewById(R.id.menu_inquiry_complate);
				LIN_MENU_INQUIRY_EDIT = (LinearLayout) view.findViewById(R.id.menu_inquiry_edit);
				LIN_MENU_INQUIRY_COMMENT = (LinearLayout) view.findViewById(R.id.menu_inquiry_comment);
				LIN_MENU_INQUIRY_REMINDER = (LinearLayout) view.findViewById(R.id.menu_inquiry_reminder);
				LIN_MENU_INQUIRY_DELETE = (LinearLayout) view.findViewById(R.id.menu_inquiry_delete);
				LIN_MENU_INQUIRY_SHARE = (LinearLayout) view.findViewById(R.id.menu_inquiry_share);
				
				
				// All six items share this fragment as their listener; onClick routes them by id.
				LIN_MENU_INQUIRY_COMPLATE.setOnClickListener(this);
				LIN_MENU_INQUIRY_EDIT.setOnClickListener(this);
				LIN_MENU_INQUIRY_COMMENT.setOnClickListener(this);
				LIN_MENU_INQUIRY_REMINDER.setOnClickListener(this);
				LIN_MENU_INQUIRY_DELETE.setOnClickListener(this);
				LIN_MENU_INQUIRY_SHARE.setOnClickListener(this);
				
				FLOAT_BUTTON = (FloatingActionButton) view.findViewById(R.id.float_add_task_main_inquiry);
				
				Recycler_Inquiry = (RecyclerView) view.findViewById(R.id.my_recycler_view_inquiry);
				
				// Fills List_inquiry before the adapter is constructed, so the first layout
				// already shows today's rows.
				Display_inquiry();
				
				Recycler_Inquiry.setHasFixedSize(true);
				
				mLayoutManager= new LinearLayoutManager(getActivity());
				// set a LinearLayoutManager with default vertical orientation
				Recycler_Inquiry.setLayoutManager(mLayoutManager);
				
				mAdapter= new Adapter_Display_Home_Inquiry(getActivity(), List_inquiry);
				Recycler_Inquiry.setAdapter(mAdapter); // set the Adapter to RecyclerView
			
				 mAdapter.notifyDataSetChanged();
				 Recycler_Inquiry.setItemAnimator(new DefaultItemAnimator());
				
				
				// Opens the add screen with ADD_NEW_INQUIRY set and the same INQUIRY_LABEL_HOME
				// value that the edit action sends; the list is not refreshed here.
				FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
						i.putExtra("ADD_NEW_INQUIRY",4141);
						i.putExtra("INQUIRY_LABEL_HOME",9787);
						getActivity().startActivity(i);
					}

				});

				
				
				// Swipe only, no drag: both horizontal directions are enabled and onMove always
				// returns false.
				ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT) {
				    @Override
				    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

				       // This position indexes List_inquiry directly, so the list and the adapter
				       // rows must stay in the same order.
				       int position = viewHolder.getAdapterPosition();
				       
				       
				 
				       	// 4 is the value of ItemTouchHelper.LEFT, so a left swipe opens the
				       	// reminder dialog for the row's shared inquiry with no permission check;
				       	// notifyItemChanged slides the row back in.
				       	if(swipeDir == 4)
				       	{
				       		CHK_SWIPE = 1;
				       		 // Left swipe: set a reminder
				       		sHARED_INQUIRY_ID = List_inquiry.get(position).getShared_inquiry_id();
				       		Method_Remainder();
				       		mAdapter.notifyItemChanged(position);
				       	}
				       	else if(dB_Handler.Get_Chk_Perm_Share(List_inquiry.get(position).getProject_id(), GOOGLE_USER_MAIL, "perm_write") == 1)
				       	{
				       		// Every non-left swipe lands here and needs perm_write equal to 1 on
				       		// the row's project. Completion is recorded through
				       		// Complate_Or_Not_inquiry and the mysql field, then the refresh
				       		// rereads only rows with inquiry_complate_or_not='0'.
				       		CHK_SWIPE = 2;
				       		// Right swipe: mark as completed
				       		
				       		sHARED_INQUIRY_ID = List_inquiry.get(position).getInquiry_id();
				       		dB_Handler.Complate_Or_Not_inquiry(sHARED_INQUIRY_ID, "1");
					       		
				       		//Flag the completed state in the local DB for sync...  
				       		dB_Handler.Update_Table_Single_Field("tbl_inquiry", "mysql_inquiry_complate_or_not", "1", "inquiry_id",sHARED_INQUIRY_ID);
				       		// Reset before the refresh so a later menu reminder reads the
				       		// selection again.
				       		CHK_SWIPE = 0;
				       		sHARED_INQUIRY_ID = "";
				       		Method_Refresh();
				       	
				       		
				       	}
				       	else
				       	{
				       		Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Inquiry");
				       		// Without write permission the row is only redrawn in place, which
				       		// undoes the swipe.
				       		mAdapter.notifyItemChanged(position);
				       	}
				      
				        
				        
				    }

				    @Override
				    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				        return false;
				       
				    }

					// Paints a colored band with an icon behind the row during a swipe, then lets
					// the default drawing move the row itself.
					@Override
					public void onChildDraw(Canvas c,
							RecyclerView recyclerView,
							RecyclerView.ViewHolder viewHolder, float dX,
							float dY, int actionState, boolean isCurrentlyActive) {
						
						Bitmap icon;
						
						Paint p = new Paint();
						if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){

				            View itemView = viewHolder.itemView;
				            float height = (float) itemView.getBottom() - (float) itemView.getTop();
				            // The icon margin is a quarter of the row height. For a 120-pixel row,
				            // width is 30, so the icon fills a 60 by 60 square inset 30 pixels
				            // from the top, the bottom and the near edge.
				            float width = height / 4;

				            // Positive dX is a right swipe, the complete action: a green band from
				            // the row's left edge with the accept icon.
				            if(dX > 0){
				                p.setColor(Color.parseColor("#388E3C"));
				                RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,(float) itemView.getBottom());
				                c.drawRect(background,p);
				                 icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
				                RectF icon_dest = new RectF((float) itemView.getLeft() + width ,(float) itemView.getTop() + width,(float) itemView.getLeft()+ 3*width,(float)itemView.getBottom() - width);
				                c.drawBitmap(icon,null,icon_dest,p);
				            } else {
				                // For a left swipe (reminder) dX is negative, so right + dX is
				                // where the band starts; for example, dX of -200 paints the last
				                // 200 pixels.
				                p.setColor(getResources().getColor(R.color.toolbar_color));
				                RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
				                c.drawRect(background,p);
				                icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
				                RectF icon_dest = new RectF((float) itemView.getRight() - 3*width ,(float) itemView.getTop() + width,(float) itemView.getRight() - width,(float)itemView.getBottom() - width);
				                c.drawBitmap(icon,null,icon_dest,p);
				            }
				        }
				        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
					}
				    
				   
				};

				
				// Attaching to the list is what makes the swipe callback take effect.
				ItemTouchHelper  itemTouchHelper = new ItemTouchHelper(simple_touch);
				itemTouchHelper.attachToRecyclerView(Recycler_Inquiry);
				
				
				return view;
				
				
			
				
		
	}
	/**
	 * Reloads today's rows into List_inquiry but does not notify the adapter; Method_Refresh does
	 * that after calling it.
	 */
	public static void Display_inquiry()
	{
		//Clear Item From List on Refresh
		List_inquiry.clear();
		// Recomputed on every load, so a list left open past midnight moves to the new day on its
		// next refresh.
		GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
		
	
		// An implicit join pairs each inquiry with its share rows, and the LEFT JOINs keep
		// inquiries that have no project or label, with nulls in those columns. Rows must be
		// undeleted on both sides, not completed, shared to this user and due today.
		// String.valueOf turns a null mail into the text "null", and that literal is what gets
		// bound.
		Cur = db.rawQuery("SELECT ti.inquiry_id, " + 
				"ti.inquiry_creater_id, " + 
				"ti.inquiry, " + 
				"tsi.shared_inquiry_id, " + 
				"tsi.remainder_date, " + 
				"tsi.remainder_times, " + 
				"ti.label_id, " + 
				"tl.label_text, " + 
				"tl.label_color, " + 
				"tp.project_id, " +
				"tp.project_name, " +
				"tp.img_lable, " +
				"ti.proirity " +
				"FROM tbl_inquiry ti, " + 
				"tbl_shared_inquiry tsi " + 
				"LEFT JOIN tbl_project tp ON tp.project_id = ti.project_id " +
				"LEFT JOIN tbl_label tl ON tl.label_id = ti.label_id " +
				"WHERE tsi.inquiry_id=ti.inquiry_id AND " + 
				"ti.deleted='0' AND " + 
				"tsi.deleted='0' AND " + 
				"ti.inquiry_complate_or_not='0' AND " + 
				"tsi.user_id= ? AND " + 
				"tsi.remainder_date = ?", new String[]{String.valueOf(GOOGLE_USER_MAIL), String.valueOf(GET_TODAY_DATE)});
		
				
		
		
		
			if(Cur.moveToFirst())
			{
				do 
				{
					
					// The constructor order differs from the SELECT order: inquiry text, date,
					// inquiry id, time, shared id, label text, color, label id, project id, name,
					// image, priority. Keep both in step when adding columns.
					List_inquiry.add(new Items_Inquiry_Label(Cur.getString(2), Cur.getString(4), Cur.getString(0),Cur.getString(5), Cur.getString(3), Cur.getString(7), Cur.getString(8), Cur.getString(6), Cur.getString(9), Cur.getString(10), Cur.getString(11),Cur.getString(12)));
		
				
					
				} while (Cur.moveToNext());
				
	
			}
			
			// Closed after the loop, and also when no rows matched.
			Cur.close();
			
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		switch (item.getItemId()) {
		
		// The toolbar home item starts MainActivity and then still falls through to the superclass
		// handler.
		case android.R.id.home:
			
			Intent i5=new Intent(getActivity(), MainActivity.class);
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
			
			// Each action first reloads the three permission flags, using only the project of the
			// first selected inquiry.
			method_Permision();
			
			if(CHK_PERM_WRITE == 1)
			{
			// Passes the whole selected-id list, although permission was checked for the first
			// item's project only.
			Commen_Data.Method_Complate_Task_Idea_inquiry_Label_Home(getActivity(), Adapter_Display_Home_Inquiry.Arr_Inquiry_Id, dB_Handler, "INQUIRY");
			}
			else
			{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Inquiry");
			}
			
			
			
			break;
			
		case R.id.menu_inquiry_edit:
			
			method_Permision();	
			
			// Edit is refused only on 0, so any non-zero flag allows it.
			if(CHK_PERM_WRITE == 0)
			{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Edit");
			}
			else
			{
					// Every extra is read from index 0 of the adapter's parallel selection lists,
					// so those lists must hold the same item at that index.
					Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
					i.putExtra("INQUIRY_LABEL_HOME", 9787);
					i.putExtra("EDIT_INQUIRY", 1414);
					i.putExtra("PRO_ID", Adapter_Display_Home_Inquiry.Arr_Project_Id.get(0).toString().trim());
					i.putExtra("PRO_NAME", Adapter_Display_Home_Inquiry.Arr_project_Name.get(0).toString().trim());
					i.putExtra("INQUIRY_ID", Adapter_Display_Home_Inquiry.Arr_Inquiry_Id.get(0).toString());
					i.putExtra("INQUIRY_NAME", Adapter_Display_Home_Inquiry.Arr_Inquiry_name.get(0).toString());
					i.putExtra("REM_DATE", Adapter_Display_Home_Inquiry.Arr_Inquiry_date.get(0).toString());
					i.putExtra("REM_TIME", Adapter_Display_Home_Inquiry.Arr_Inquiry_time.get(0).toString());
					i.putExtra("SHARED_INQUIRY_ID", Adapter_Display_Home_Inquiry.Arr_shared_Inquiry_Id.get(0).toString());
					
					
					i.putExtra("LABEL_TEXT", Adapter_Display_Home_Inquiry.Arr_Label_Text.get(0).toString());
					i.putExtra("LABEL_COLOR", Adapter_Display_Home_Inquiry.Arr_Label_Color.get(0).toString());
					i.putExtra("LABEL_ID", Adapter_Display_Home_Inquiry.Arr_Label_Id.get(0).toString());
			
					
					getActivity().startActivity(i);
					// startActivity returns at once, so this refresh runs right after the launch,
					// not when the edit screen closes.
					Method_Refresh();
			}
			
			
			break;
			
		case R.id.menu_inquiry_comment:
			
			method_Permision();
			
			if(CHK_PERM_WRITE == 0)
			{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Comment");
			}
			else
			{
				Intent i1 = new Intent(getActivity(), Comment_Tsk_Id_In.class);
				i1.putExtra("CHK_COMMENT_INQUIRY", 1144);
				i1.putExtra("CHK_COMMENT_INQUIRY_LABEL_HOME", 9787);
				i1.putExtra("INQUIRY_ID",Adapter_Display_Home_Inquiry.Arr_Inquiry_Id.get(0).toString());
				i1.putExtra("INQUIRY_NAME",Adapter_Display_Home_Inquiry.Arr_Inquiry_name.get(0).toString());
				getActivity().startActivity(i1);
				// Like edit, this refresh runs immediately after launching the comment screen.
				Method_Refresh();
			}
			
			break;
			
			
		case R.id.menu_inquiry_reminder:
			
			// Menu reminders skip the permission check; CHK_SWIPE is 0 here, so the id comes from
			// the selection.
			Method_Remainder();
			
			break;
			
		case R.id.menu_inquiry_share:
			
			method_Permision();

			// Share is refused only on 0, like edit and comment.
			if(CHK_PERM_SHARE == 0)
			{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Share Inquiry");
			}
			else
			{

				Intent iw = new Intent(getActivity(), Share_Tsk_Id_In.class);
				iw.putExtra("INQUIRY", 1117);
				iw.putExtra("PRO_ID", Adapter_Display_Home_Inquiry.Arr_Project_Id.get(0).toString().trim());
				iw.putExtra("PRO_NAME", Adapter_Display_Home_Inquiry.Arr_project_Name.get(0).toString().trim());
				iw.putExtra("INQUIRY_ID", Adapter_Display_Home_Inquiry.Arr_Inquiry_Id.get(0).toString().trim());
				iw.putExtra("INQUIRY_NAME", Adapter_Display_Home_Inquiry.Arr_Inquiry_name.get(0).toString());

				getActivity().startActivity(iw);
				Method_Refresh();
			}
			
			
			break;
			
		case R.id.menu_inquiry_delete:
			
			method_Permision();
			
			if(CHK_PERM_DELETE == 1)
			{
			// Delete needs exactly 1 and, like complete, passes every selected id.
			Commen_Data.Method_Delete_task_idea_inquiry(getActivity(), dB_Handler, Adapter_Display_Home_Inquiry.Arr_Inquiry_Id, "INQUIRY_LABEL_HOME");
			}
			else
			{
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Delete");
			}
			
			
			break;

		default:
			break;
		}
		
	}
	
	
	/**
	 * Shows a grid dialog of reminder choices. Each quick choice writes a date and the current
	 * time to the shared inquiry, sets its mysql_insert field to 0, clears the id and refreshes
	 * the list.
	 */
	private void Method_Remainder() {
		
		if(CHK_SWIPE == 0)
		{
		 sHARED_INQUIRY_ID = Adapter_Display_Home_Inquiry.Arr_shared_Inquiry_Id.get(0).toString().trim();
		}
		
        // name and image are parallel arrays: grid position n shows name[n] with image[n], and
        // onItemClick switches on that same position.
        final String[] name = {"Pick date and time","Today","Tomorrow","Next Week","In a month","Special Reminder"};
		
		
		//Icons for the reminder options
		final int[] image =
			{
				R.drawable.rem_pick_date,R.drawable.rem_today,R.drawable.rem_tomorrow,
				R.drawable.rem_next_week,R.drawable.rem_in_a_month,R.drawable.rem_special_reminder
				
			};
		
		final Dialog list_dialog = new Dialog(getActivity());
		
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
		GridView Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);
		Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(),name , image));
		
		Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Position 5, Special Reminder, falls to default and does nothing, so the dialog
				// stays open.
				switch (position) {
				
				
				case 0:
					
					// Hands the dialog, ids and handler to the shared date-time picker, which
					// takes over the rest of the flow.
					Commen_Data.List_Dialog_Date_Time_Picker(getActivity(), list_dialog, Date_DT, Time_DT,GOOGLE_USER_MAIL,sHARED_INQUIRY_ID,dB_Handler,getChildFragmentManager(),"INQUIRY_LABEL_HOME");
					
					break;
					
				case 1:
					
					//TODAYS DATE AND TIME INSERT INTO SHARE Inquiry TABLE
					
					Calendar c = Calendar.getInstance();
					// These locals shadow the static df and GET_TODAY_DATE, so the list's filter
					// date does not change here.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE = df.format(c.getTime());

					// The current time in the device locale's default time format; every quick
					// choice keeps the time of day and only moves the date.
					String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date());
					 
					Toast.makeText(getActivity(), GET_TODAY_DATE + " : "  + GET_TODAY_TIME, Toast.LENGTH_SHORT).show();
					 
					// With an empty id nothing is written and the dialog stays open; the toast
					// still shows.
					if(sHARED_INQUIRY_ID.isEmpty())
					{
						//No inquiry selected, nothing to update
					}
					else
					{
						//INSERT REMAINDER SELECTED DATE AND TIME INTO LOCAL DATABASE....
						dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,GOOGLE_USER_MAIL,GET_TODAY_DATE,GET_TODAY_TIME);
						// After the date and time update, the same shared row has its mysql_insert
						// set to 0.
						dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id",sHARED_INQUIRY_ID);
						sHARED_INQUIRY_ID="";
						
						//Now Refresh Listview...
						
						Method_Refresh();
						
						list_dialog.dismiss();
					}
					
					
					break;
					
				case 2:
					
					
					Calendar cd1 = Calendar.getInstance();
					// Adding to DAY_OF_YEAR rolls into the next month or year when needed; the
					// last day of a year gives the first day of the next.
					cd1.add(Calendar.DAY_OF_YEAR, 1);
					Date tomorrow = cd1.getTime();
					DateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					 String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
					 
					 

					String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new Date());
					 
					Toast.makeText(getActivity(), GET_TODAY_DATE1 + " : "  + GET_TODAY_TIME1, Toast.LENGTH_SHORT).show();
					 
					 if(sHARED_INQUIRY_ID.trim().isEmpty())
						{
						 	//No inquiry selected, nothing to update
						}
						else
						{
							//INSERT REMAINDER SELECTED DATE AND TIME INTO LOCAL DATABASE....
							dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,GOOGLE_USER_MAIL,GET_TODAY_DATE1,GET_TODAY_TIME1);
							dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id",sHARED_INQUIRY_ID);
							sHARED_INQUIRY_ID="";
							
							
							//Now Refresh Listview...
							
							Method_Refresh();
							
							list_dialog.dismiss();
							
						}
					 
					
					break;
					
				case 3:
					
					Calendar cd2 = Calendar.getInstance();
					// Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward seven days, so a
					// Monday gives the following Monday.
					cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
					Date next_week = cd2.getTime();
					DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
					 String GET_TODAY_DATE2 = dff1.format(next_week);
					 
					 

					String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(new Date());
					 
					Toast.makeText(getActivity(), GET_TODAY_DATE2 + " : "  + GET_TODAY_TIME2, Toast.LENGTH_SHORT).show();
					
					
					 if(sHARED_INQUIRY_ID.trim().isEmpty())
						{
						 	//No inquiry selected, nothing to update
						}
						else
						{
							//INSERT REMAINDER SELECTED DATE AND TIME INTO LOCAL DATABASE....
							dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,GOOGLE_USER_MAIL,GET_TODAY_DATE2,GET_TODAY_TIME2);
							dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id",sHARED_INQUIRY_ID);
							sHARED_INQUIRY_ID = "";
							
							
							//Now Refresh Listview...
							
							Method_Refresh();
							
							list_dialog.dismiss();
							
						}
					
					break;
					
					
				case 4:
					

					Calendar cd3 = Calendar.getInstance();
					// Adding to MONTH keeps the day of month where it can and clamps it otherwise;
					// the 31st followed by a 30-day month gives the 30th.
					cd3.add(Calendar.MONTH, 1);
					Date next_month = cd3.getTime();
					DateFormat dff3 = new SimpleDateFormat("yyyy-MM-dd");
					 String GET_TODAY_DATE3 = dff3.format(next_month);
					 
					 

					String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new Date());
					 
					Toast.makeText(getActivity(), GET_TODAY_DATE3 + " : "  + GET_TODAY_TIME3, Toast.LENGTH_SHORT).show();
					
					
					 if(sHARED_INQUIRY_ID.trim().isEmpty())
						{
						 	//No inquiry selected, nothing to update
						}
						else
						{
							//INSERT REMAINDER SELECTED DATE AND TIME INTO LOCAL DATABASE....
							dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,GOOGLE_USER_MAIL,GET_TODAY_DATE3,GET_TODAY_TIME3);
							dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry", "mysql_insert", "0", "shared_inquiry_id",sHARED_INQUIRY_ID);
							sHARED_INQUIRY_ID = "";
							// Also clears CHK_SWIPE, which the reset after show has already set to
							// 0 by the time any item is clicked.
							CHK_SWIPE = 0;
							
							
							//Now Refresh Listview...
							Method_Refresh();
							
							list_dialog.dismiss();
							
						}
					
					
					break;
					
				

				default:
					break;
				}
				
			}
		});
		
		
		// Back refreshes and closes the dialog; returning true for every key means the listener
		// consumes all key events while the dialog is shown.
		list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) 
			{
				if (keyCode == KeyEvent.KEYCODE_BACK) 
				{
					Method_Refresh();
					list_dialog.dismiss();
					
				}
				return true;
			}
		});
		
		
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.show();
		// show does not block, so this runs at once; sHARED_INQUIRY_ID already holds the target,
		// and the next request starts from the menu default.
		CHK_SWIPE = 0;
		
		
	}
	
	/**
	 * Runs three lookups for the current mail on the project of the first selected inquiry and
	 * stores the results in the static flags that onClick checks.
	 */
	public void method_Permision()
	{
		
		CHK_PERM_SHARE = dB_Handler.Get_Chk_Perm_Share(Adapter_Display_Home_Inquiry.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL, "perm_share");
		CHK_PERM_WRITE = dB_Handler.Get_Chk_Perm_Share(Adapter_Display_Home_Inquiry.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL, "perm_write");
		CHK_PERM_DELETE = dB_Handler.Get_Chk_Perm_Share(Adapter_Display_Home_Inquiry.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL, "perm_delete");
		
	}
	
/**
 * Clears the adapter's static selection state, reloads today's rows and rebinds the adapter; both
 * this screen and the reminder dialog call it after a change.
 */
public static void Method_Refresh()
{
	Adapter_Display_Home_Inquiry.Clear_All_List();	
	Adapter_Display_Home_Inquiry.Clear_selection();	
	Adapter_Display_Home_Inquiry.Method_Click_Data();
	Display_inquiry();
	 mAdapter.notifyDataSetChanged();
	// Setting the adapter again after the notify makes the RecyclerView rebind all its rows.
	Recycler_Inquiry.setAdapter(mAdapter);
	
}
	
	
}
