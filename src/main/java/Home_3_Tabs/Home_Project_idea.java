/*
 * Shows the signed-in user's open ideas whose reminder date is today, read from the local SQLite
 * database into a static list that a RecyclerView adapter displays. onCreateView opens the
 * database, wires the bottom action menu and floating button, fills the list through Display_idea
 * and attaches a swipe helper: a right swipe completes an idea, a left swipe opens the reminder
 * dialog. Menu actions act on the first entry of the adapter's static selection lists, after
 * method_Permision looks up that idea's project permissions. Database writes end with
 * Method_Refresh, which clears the selection and reloads the list; it and Display_idea are static
 * and use static fields, so onCreateView must have run first.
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
import com.support.adapter.Adapter_Display_Home_Idea;
import com.support.adapter.Items_Idea_Label;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Home_Project_idea extends Fragment  implements View.OnClickListener {
	private  String GOOGLE_USER_NAME ;
	/**
	 * Permission results from the last method_Permision call for the first selected idea's
	 * project; onClick compares them with 0 or 1 right after that call.
	 */
	public static  int CHK_PERM_SHARE;
	public static  int CHK_PERM_WRITE;
	public static  int CHK_PERM_DELETE;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static so the static Display_idea can bind it as the query's user; read from preferences in
	 * onCreate, so it is null when no email was stored.
	 */
	private static String GOOGLE_USER_MAIL;
	/**
	 * Bottom action menu containers; LIN_BOT_MENU also anchors every permission snackbar.
	 */
	public static LinearLayout LIN_BOT_MENU ,LIN_MENU_IDEA_COMPLATE ,LIN_MENU_IDEA_EDIT ,LIN_MENU_IDEA_COMMENT ,
	LIN_MENU_IDEA_REMINDER ,LIN_MENU_IDEA_DELETE ,LIN_MENU_IDEA_SHARE ;
	private Sqlite_Database_Handler dB_Handler;
	/**
	 * Opened in onCreateView and shared by the static Display_idea, so any call to Display_idea
	 * before that point has no database.
	 */
	private static SQLiteDatabase db;
	private static Cursor Cur;
	public static FloatingActionButton FLOAT_BUTTON;
	/**
	 * One list object shared with the adapter: Display_idea clears and refills it in place, so the
	 * adapter sees new rows after a notify without being rebuilt.
	 */
	private static ArrayList<Items_Idea_Label> List_idea = new ArrayList<Items_Idea_Label>();
	private static RecyclerView Recycler_Idea;
	public static Adapter_Display_Home_Idea  mAdapter;
	private static RecyclerView.LayoutManager mLayoutManager;
	
	/*************** Today's date ***********************/
	static DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Set when the class loads and again on each Display_idea, so the list filters on the current
	 * day.
	 */
	static String GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
	
	private String Date,Date_DT;
	private String Time,Time_DT;
	/**
	 * Tells Method_Remainder where its target idea comes from: 0 means the menu selection, 1 a
	 * left swipe that has already set sHARED_IDEA_ID; 2 is held only briefly during a right swipe.
	 */
	private int CHK_SWIPE = 0;
	/**
	 * Holds a shared-idea id for reminder updates and an idea id for right-swipe completion; it is
	 * reset to an empty string after each write.
	 */
	private String sHARED_IDEA_ID;
	
	
	/**
	 * Loads the user's email and name from the GOOGLE_LOGIN preferences before the view exists, so
	 * Display_idea in onCreateView already has a user to filter on; also turns on options-menu
	 * callbacks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	/**
	 * Display_idea must run after db is assigned and before the adapter is built, so the adapter
	 * starts with the loaded rows.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view  = inflater.inflate(R.layout.project_idea, container, false);
		dB_Handler  = new Sqlite_Database_Handler(getActivity());
		db = dB_Handler.getWritableDatabase();
		////////////////// Items Rows Lin //////////////
		LIN_BOT_MENU=(LinearLayout)view.findViewById(R.id.lin_bot_menu_idea);
		LIN_MENU_IDEA_COMPLATE=(LinearLayout)view.findViewById(R.id.menu_idea_complate);
		LIN_MENU_IDEA_EDIT=(LinearLayout)view.findViewById(R.id.menu_idea_edit);
		LIN_MENU_IDEA_COMMENT=(LinearLayout)view.findViewById(R.id.menu_idea_comment);
		LIN_MENU_IDEA_REMINDER=(LinearLayout)view.findViewById(R.id.menu_idea_reminder);
		LIN_MENU_IDEA_DELETE=(LinearLayout)view.findViewById(R.id.menu_idea_delete);
		LIN_MENU_IDEA_SHARE=(LinearLayout)view.findViewById(R.id.menu_idea_share);
		
		// All six menu containers route to this fragment's onClick, which switches on the view id.
		LIN_MENU_IDEA_COMPLATE.setOnClickListener(this);
		LIN_MENU_IDEA_EDIT.setOnClickListener(this);
		LIN_MENU_IDEA_COMMENT.setOnClickListener(this);
		LIN_MENU_IDEA_REMINDER.setOnClickListener(this);
		LIN_MENU_IDEA_DELETE.setOnClickListener(this);
		LIN_MENU_IDEA_SHARE.setOnClickListener(this);
		/*****************Float Button ******************/
		 FLOAT_BUTTON = (FloatingActionButton)view.findViewById(R.id.float_add_task_main_idea);
		 Recycler_Idea = (RecyclerView)view.findViewById(R.id.my_recycler_view_idea);
		 
		 /*************** Load today's ideas ******************/
		 Display_idea();
		 
		 /******************** My recyclerview ***********************/
		 Recycler_Idea.setHasFixedSize(true);
		 mLayoutManager = new LinearLayoutManager(getActivity());
		 Recycler_Idea.setLayoutManager(mLayoutManager);
		 mAdapter  = new Adapter_Display_Home_Idea(getActivity(), List_idea);
		 Recycler_Idea.setAdapter(mAdapter);
		 mAdapter.notifyDataSetChanged();
		 
		 Recycler_Idea.setItemAnimator(new DefaultItemAnimator());
		 FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the add screen for a new idea; it sends the same IDEA_LABEL_HOME value
				// that the edit and comment paths also send.
				Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
				i.putExtra("ADD_NEW_IDEA", 9696);
				i.putExtra("IDEA_LABEL_HOME", 6454);
				getActivity().startActivity(i); 
			}
		});
		 
		 /******** SWIPE LEFT *AND RIGHT *************/
		// Initialize a new instance of ItemTouchHelper.SimpleCallback
		 ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0, 
	                	ItemTouchHelper.LEFT|ItemTouchHelper.RIGHT) {
	            // Override onMove method
	            // It is for moving the items
	            @Override
	            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
	                return false;
	            }

	            // Override onSwiped method
	            // It is for swiping the items
	            @Override
	            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
	                // The position is read before any refresh; after Method_Refresh reloads the
	                // list, this index may point at a different idea.
	                int position = holder.getAdapterPosition();

	                // ItemTouchHelper.LEFT is 4, so a left swipe opens the reminder dialog and any
	                // other swipe (right) marks the idea complete if the user may write to its
	                // project. The reminder works on the shared-idea row, completion on the idea row.
	                if (direction == 4) {
	                    CHK_SWIPE = 1;
	                    sHARED_IDEA_ID = List_idea.get(position).getShared_idea_id();
	                    Method_Remainder();
	                    // The idea stays in the list, so notifying its position redraws the row in
	                    // place instead of leaving the swiped-away gap.
	                    mAdapter.notifyItemChanged(position);

	                } else if (dB_Handler.Get_Chk_Perm_Share(List_idea.get(position).getProject_id(), GOOGLE_USER_MAIL, "perm_write") == 1) {
	                	CHK_SWIPE = 2;
	                    sHARED_IDEA_ID = List_idea.get(position).getIdea_id();
	                    // Two writes for the idea id: Complate_Or_Not_idea with "1", then the
	                    // single-field update of mysql_idea_complate_or_not.
	                    dB_Handler.Complate_Or_Not_idea(sHARED_IDEA_ID, "1");
	                    dB_Handler.Update_Table_Single_Field("tbl_idea", "mysql_idea_complate_or_not", 
	                    		"1", "idea_id", sHARED_IDEA_ID);
	                    CHK_SWIPE = 0;
	                    sHARED_IDEA_ID = "";
	                    Method_Refresh();
	                } else {
	                    Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Idea");
	                    // The completion was refused, so the row is redrawn back into place.
	                    mAdapter.notifyItemChanged(position);
	                }
	            }
	            
	          @Override
	            public void onChildDraw(Canvas c, RecyclerView recyclerView,
	                                    RecyclerView.ViewHolder viewHolder,
	                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {

	                Bitmap icon;
	                Paint p = new Paint();

	                // Backgrounds are painted only while swiping; in any other state super draws
	                // the row as usual.
	                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

	                    View itemView = viewHolder.itemView;
	                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
	                    // The icon inset is a quarter of the row height. For an 80-pixel row,
	                    // width is 20, so the icon square runs from 20 to 60 pixels from the
	                    // swiped edge and from 20 to 60 below the top, a 40 by 40 box.
	                    float width = height / 4;

	                    // Positive dX is a right swipe: a green strip runs from the left edge to
	                    // dX with the accept icon, matching the completion branch of onSwiped.
	                    if (dX > 0) {

	                        p.setColor(Color.parseColor("#388E3C"));
	                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
	                        c.drawRect(background,p);
	                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
	                        RectF icon_dest = new RectF((float) itemView.getLeft() + width, (float) itemView.getTop() + width, (float) itemView.getLeft() + 3 * width, (float) itemView.getBottom() - width);
	                        c.drawBitmap(icon, null, icon_dest, p);
	                    } else {
	                        // dX is negative on a left swipe, so right plus dX is where the strip
	                        // begins; it uses the toolbar colour and the alarm icon of the
	                        // reminder branch.
	                        p.setColor(getResources().getColor(R.color.toolbar_color));
	                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
	                        c.drawRect(background,p);
	                        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
	                        RectF icon_dest = new RectF((float) itemView.getRight() - 3 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
	                        c.drawBitmap(icon, null, icon_dest, p);
	                    }
	                }
	                // Called last so the row itself is drawn over the painted background at its
	                // swipe offset.
	                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	            }
	        };
	        // Creating an instance of ItemTouchHelper
	        ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
	        // Adding ItemTouchHelper to the RecyclerView
	        helper.attachToRecyclerView(Recycler_Idea);

		return view;
	}

	/******************  Display today's ideas ***********************/
	
	public static void  Display_idea(){
		// Rebuilds List_idea from one query: ideas joined to the user's shared-idea rows, both not
		// deleted, the idea not complete, and the reminder date equal to today. The left joins
		// keep ideas with no project or label, and their columns come back null.
		List_idea.clear();
		// Taking the date again here means a list left open past midnight moves to the new day on
		// its next reload.
		GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
		// String.valueOf turns a null email into the text "null", so with no stored email the
		// query matches only rows whose user_id is that text.
		Cur = db.rawQuery("SELECT ti.idea_id, ti.idea_creater_id, ti.idea, tsi.shared_idea_id, tsi.remainder_date," +
				" tsi.remainder_times, ti.label_id, tl.label_text, tl.label_color, tp.project_id, tp.project_name," +
				" tp.img_lable, ti.proirity FROM tbl_idea ti,tbl_shared_idea tsi LEFT JOIN tbl_project tp ON" +
				" tp.project_id = ti.project_id LEFT JOIN tbl_label tl ON tl.label_id = ti.label_id WHERE " +
				"tsi.idea_id=ti.idea_id AND ti.deleted='0' AND tsi.deleted='0' AND ti.idea_complate_or_not='0' " +
				"AND tsi.user_id= ? AND tsi.remainder_date = ?",
				new String[]{String.valueOf(GOOGLE_USER_MAIL), String.valueOf(GET_TODAY_DATE)});
		
		if (Cur.moveToFirst()) {
			do{
				// Constructor arguments follow a different order from the SELECT list: idea text
				// (2), reminder date (4), idea id (0), reminder time (5), shared-idea id (3),
				// label text (7), label colour (8), label id (6), project id (9), project name
				// (10), img_lable (11), proirity (12). Any change to the selected columns must
				// keep these indexes in step.
				List_idea.add(new Items_Idea_Label(
						Cur.getString(
				2), Cur.getString(
		4), Cur.getString(
		0), Cur.getString(
		5), Cur.getString(
		3), Cur.getString(
		7), Cur.getString(
		8), Cur.getString(
		6), Cur.getString(
		9), Cur.getString(
		10), Cur.getString(
		11),Cur.getString(
		12)));  
			   	} while (Cur.moveToNext());
			} 
		  // Closed once every row has been copied out; an empty result skips the loop and leaves
		  // List_idea empty.
		  Cur.close();	
		
	}

	
	/**
	 * The home button opens MainActivity and then still returns the super result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			
			Intent i5 = new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(i5); 
			
			break;	
			}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each action uses index 0 of the adapter's static selection lists, so at least one idea must
	 * be selected; method_Permision reads the same entry's project.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.menu_idea_complate:
			method_Permision();
            // Completion needs write permission equal to exactly 1; the helper receives the whole
            // id list, not just its first entry.
            if(CHK_PERM_WRITE==1){
               Commen_Data.Method_Complate_Task_Idea_inquiry_Label_Home(getActivity(),
            		Adapter_Display_Home_Idea.Arr_Idea_Id, dB_Handler,
            		"IDEA");
            }else{
           	 Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Complate this Idea"); 
            }
			break;
		case R.id.menu_idea_edit:
			method_Permision();
            // Edit and comment accept any value other than 0 as permission, while completion and
            // delete need exactly 1.
            if(CHK_PERM_WRITE==0){
           	 Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Edit"); 
            }else{
              // Every field comes from the adapter's parallel lists at the same index 0, so the
              // edit screen opens with the selected idea's values.
              Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
              i.putExtra("IDEA_LABEL_HOME", 6454);
              i.putExtra("EDIT_IDEA", 6969);
              i.putExtra("PRO_ID", Adapter_Display_Home_Idea.Arr_Project_Id.get(0).toString().trim());
	          i.putExtra("PRO_NAME", Adapter_Display_Home_Idea.Arr_project_Name.get(0).toString().trim());	
              i.putExtra("IDEA_ID", Adapter_Display_Home_Idea.Arr_Idea_Id.get(0).toString());
              i.putExtra("IDEA_NAME", Adapter_Display_Home_Idea.Arr_Idea_name.get(0).toString());
              i.putExtra("REM_DATE", Adapter_Display_Home_Idea.Arr_Idea_date.get(0).toString());
              i.putExtra("REM_TIME", Adapter_Display_Home_Idea.Arr_Idea_time.get(0).toString());
              i.putExtra("SHARED_IDEA_ID", Adapter_Display_Home_Idea.Arr_shared_Idea_Id.get(0).toString());
              i.putExtra("LABEL_TEXT", Adapter_Display_Home_Idea.Arr_Label_Text.get(0).toString());
              i.putExtra("LABEL_COLOR", Adapter_Display_Home_Idea.Arr_Label_Color.get(0).toString());
                i.putExtra("LABEL_ID", Adapter_Display_Home_Idea.Arr_Label_Id.get(0).toString());
              getActivity().startActivity(i); 
              // startActivity does not wait for the new screen, so this refresh clears the
              // selection and reloads the list as that screen opens.
              Method_Refresh();
           }
			break;
		case R.id.menu_idea_comment:
			method_Permision();
            if(CHK_PERM_WRITE==0){
              Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Comment"); 
            }else{
              Intent i1 = new Intent(getActivity(), Comment_Tsk_Id_In.class);
              i1.putExtra("CHK_COMMENT_IDEA", 2255);
              i1.putExtra("CHK_COMMENT_IDEA_LABEL_HOME", 6454);
              i1.putExtra("IDEA_ID", Adapter_Display_Home_Idea.Arr_Idea_Id.get(0).toString());
              i1.putExtra("IDEA_NAME", Adapter_Display_Home_Idea.Arr_Idea_name.get(0).toString());
              getActivity().startActivity(i1);  
              Method_Refresh();
           }
			break;
		case R.id.menu_idea_reminder:
			// Reminders skip method_Permision, so they run whatever the project permissions are.
			Method_Remainder();
			break;
		
		case R.id.menu_idea_share:
			method_Permision();
            if(CHK_PERM_SHARE==0){
              Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Share Idea"); 
            }else{
              Intent iq = new Intent(getActivity(), Share_Tsk_Id_In.class);
              iq.putExtra("IDEA", 2228);
              iq.putExtra("PRO_ID", Adapter_Display_Home_Idea.Arr_Project_Id.get(0).toString().trim());
              iq.putExtra("PRO_NAME", Adapter_Display_Home_Idea.Arr_project_Name.get(0).toString().trim());	
              iq.putExtra("IDEA_ID", Adapter_Display_Home_Idea.Arr_Idea_Id.get(0).toString().trim());
              iq.putExtra("IDEA_NAME", Adapter_Display_Home_Idea.Arr_Idea_name.get(0).toString());
              getActivity().startActivity(iq); 
              Method_Refresh();
            }
			break;
		case R.id.menu_idea_delete:
			method_Permision();
            if(CHK_PERM_DELETE==1){
              // Delete needs exactly 1 and hands the full id list and the IDEA_LABEL_HOME tag to
              // the shared helper.
              Commen_Data.Method_Delete_task_idea_inquiry(getActivity(),
            		  dB_Handler, Adapter_Display_Home_Idea.Arr_Idea_Id
            		  , "IDEA_LABEL_HOME");	
            }else{
           	 Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU, "You Have Not Permission To Delete");  
            }
			
			break;
		default:
			break;
		}
	
		
	}
	
	/**
	 * The dialog does not block, so the CHK_SWIPE reset at the end runs as soon as it is shown;
	 * the target id is captured before that, and the item clicks later read sHARED_IDEA_ID, not
	 * CHK_SWIPE.
	 */
	private void  Method_Remainder(){

		   // Not opened by a swipe: use the selected idea
		   if (CHK_SWIPE == 0) {
			   // Menu path: takes the shared-idea id of the first selected idea, the key all the
			   // reminder updates use.
			   sHARED_IDEA_ID = Adapter_Display_Home_Idea.Arr_shared_Idea_Id.get(0).toString().trim();
		   }

 		   // Labels line up by index with the six icons and with the cases in onItemClick; only
 		   // positions 0 to 4 have a case, so a tap on position 5 does nothing and the dialog
 		   // stays open.
 		   String[] name ={"Pick date and time","Today","Tomorrow","Next Week","In a month","Special Reminder"};
 		   
		   final Dialog list_dialog = new Dialog(getActivity());
		   list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		   list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		   list_dialog.getWindow().setBackgroundDrawable(
		    new ColorDrawable(Color.TRANSPARENT));
		   list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled); 
		   
		   GridView Grid_Sub_Pro_Grid=(GridView)list_dialog.findViewById(R.id.grid_sheduled);
	       Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(), name,
	    		  new int[]{R.drawable.rem_pick_date,R.drawable.rem_today,R.drawable.rem_tomorrow,R.drawable.rem_next_week
	    		  ,R.drawable.rem_in_a_month,R.drawable.rem_special_reminder }));
	       
	       Grid_Sub_Pro_Grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					switch (position) {
					
					case 0:
						 // A custom date and time go through the shared picker helper, which gets
						 // this dialog to close and the IDEA_LABEL_HOME tag.
						 Commen_Data.List_Dialog_Date_Time_Picker(getActivity(), list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL,
								   sHARED_IDEA_ID, dB_Handler,getChildFragmentManager(),"IDEA_LABEL_HOME");
						break;
		            case 1:
		            	final Calendar c = Calendar.getInstance();
		            	DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		                // These local names shadow the class fields; the date is today's, so the
		                // idea stays in the list after the update.
		                String GET_TODAY_DATE = df.format(c.getTime());
		                
		                // The time text uses the default locale's time format rather than a fixed
		                // pattern, so its form depends on the device.
		                String GET_TODAY_TIME = java.text.DateFormat.getTimeInstance().format(new Date());
		                
		                Toast.makeText(getActivity(), GET_TODAY_DATE + " : " + GET_TODAY_TIME, Toast.LENGTH_SHORT).show();
		            	 // Each choice writes only when an id is set: the new date and time on the
		            	 // shared-idea row, then mysql_insert set to "0". Clearing the id
		            	 // afterwards means a repeated write cannot reuse it.
		            	 if(!sHARED_IDEA_ID.isEmpty()){
		            		 dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID, GOOGLE_USER_MAIL,GET_TODAY_DATE,GET_TODAY_TIME);
		            		 dB_Handler.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert", "0","shared_idea_id", sHARED_IDEA_ID);
		            		 sHARED_IDEA_ID ="";
		            		 Method_Refresh();
		            		 list_dialog.dismiss(); 
		            	 }
		            	
		                break;
		            case 2:
		            	Calendar cd1 = Calendar.getInstance();
		            	// Adds one day, with month and year ends rolled over by Calendar; the
		            	// reloaded list then drops this idea because its date is no longer today.
		            	cd1.add(Calendar.DAY_OF_YEAR, 1);
		            	Date tomorrow = cd1.getTime();
		            	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		            	String GET_TODAY_DATE1= dateFormat.format(tomorrow);
		                
		            	String GET_TODAY_TIME1 = java.text.DateFormat.getTimeInstance().format(new Date());
		                if (!sHARED_IDEA_ID.trim().isEmpty()) {
		                	dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID, GOOGLE_USER_MAIL,
			               		 GET_TODAY_DATE1, GET_TODAY_TIME1);
		                	dB_Handler.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert", "0",
			               		 "shared_idea_id", sHARED_IDEA_ID);
		                	sHARED_IDEA_ID = "";
		               		 Method_Refresh();
		                	list_dialog.dismiss();
		            	}
		            	break;
		            case 3:
		            	 Calendar cd2 = Calendar.getInstance();
		            	 // In GregorianCalendar, adding 1 to DAY_OF_WEEK_IN_MONTH moves the date
		            	 // forward seven days, so this gives the same weekday one week ahead.
		            	 cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
		            	 Date next_week = cd2.getTime();
		            	 
		            	 DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
		            	 String GET_TODAY_DATE2 = dff1.format(next_week);
		                
		            	 String GET_TODAY_TIME2 = java.text.DateFormat.getTimeInstance().format(new Date());
		            	 
		            	 Toast.makeText(getActivity(), GET_TODAY_DATE2 + " : " + GET_TODAY_TIME2, Toast.LENGTH_SHORT).show();
		                if (!sHARED_IDEA_ID.trim().isEmpty()) {
		                	dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID, GOOGLE_USER_MAIL,
		                			GET_TODAY_DATE2, GET_TODAY_TIME2);
		                	dB_Handler.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert", "0",
		                			"shared_idea_id", sHARED_IDEA_ID);
		                	sHARED_IDEA_ID = "";
		               		 Method_Refresh();
		                	list_dialog.dismiss();
		            	}
		            	break;
		            case 4:
		            	 Calendar cd3 = Calendar.getInstance();
		            	 // Calendar clamps the day when the next month is shorter, so the 31st
		            	 // followed by a 30-day month becomes the 30th.
		            	 cd3.add(Calendar.MONTH, 1);
		            	 Date next_month = cd3.getTime();
		            	 
		            	 DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
		            	 String GET_TODAY_DATE3 = dff2.format(next_month);
		                
		            	 String GET_TODAY_TIME3 = java.text.DateFormat.getTimeInstance().format(new Date());
		            	 
		            	 Toast.makeText(getActivity(), GET_TODAY_DATE3 + " : " + GET_TODAY_TIME3, Toast.LENGTH_SHORT).show();
		                if (!sHARED_IDEA_ID.trim().isEmpty()) {
		                	dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID, GOOGLE_USER_MAIL,
		                			GET_TODAY_DATE3, GET_TODAY_TIME3);
		                	dB_Handler.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert", "0",
		                			"shared_idea_id", sHARED_IDEA_ID);
		                	sHARED_IDEA_ID = "";
		                	CHK_SWIPE=0;
		               		 Method_Refresh();
		                	list_dialog.dismiss();
		            	}
		            	break;
		            
		            default:
		                break;
		        }
					
				}
			});
	       
	       // Returning true consumes every key; only Back acts, reloading the list and closing the
	       // dialog.
	       list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
				if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
					Method_Refresh();
					list_dialog.dismiss();
				}
				return true;
			}
		});
		
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.show();
		
		CHK_SWIPE=0;

	}
	
	/**
	 * Three lookups for the user's email on the first selected idea's project, stored in the
	 * static CHK_PERM fields that onClick reads right after; at least one idea must be selected.
	 */
	public void method_Permision() {
		//////////// Check permissions //////////////
	
		CHK_PERM_SHARE = dB_Handler.Get_Chk_Perm_Share(
				Adapter_Display_Home_Idea.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL,
				"perm_share");
		CHK_PERM_WRITE = dB_Handler.Get_Chk_Perm_Share(
				Adapter_Display_Home_Idea.Arr_Project_Id.get(0).toString().trim(), GOOGLE_USER_MAIL,
				"perm_write");
		CHK_PERM_DELETE = dB_Handler.Get_Chk_Perm_Share(
				Adapter_Display_Home_Idea.Arr_Project_Id.get(0).toString()
				.trim(), GOOGLE_USER_MAIL, "perm_delete");
	
	}
	/**
	 * Static and built on static fields, so it works only after onCreateView has set mAdapter and
	 * Recycler_Idea. It clears the adapter's selection lists and selection, runs
	 * Method_Click_Data, reloads today's ideas, then notifies and reattaches the adapter so the
	 * visible rows are bound again.
	 */
	public static void Method_Refresh(){
		 Adapter_Display_Home_Idea.Clear_All_List();
	  	 Adapter_Display_Home_Idea.Clear_selection();
	  	 Adapter_Display_Home_Idea.Method_Click_Data();
				 
	 	 Display_idea();
	 	 mAdapter.notifyDataSetChanged();	
	 	 Recycler_Idea.setAdapter(mAdapter);

	}
	
   

}
