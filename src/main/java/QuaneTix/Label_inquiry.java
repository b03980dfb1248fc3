/*
 * Shows the signed-in user's open inquiries, filtered by label or by assignment, in a swipeable
 * list with a bottom action menu. onCreate reads the user's email from preferences, and
 * onCreateView opens the database, runs Display_inquiry to fill the static List_inquiry and binds
 * it to the adapter. A right swipe marks a row complete, and a left swipe or the reminder menu
 * opens a grid dialog that writes a new reminder date and time. The menu actions read the first
 * entry of the adapter's static selection lists. Every change ends in Method_Refresh, which clears
 * the selection, re-queries and rebinds the list.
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
import com.support.Todo.Tab_Label_Data;
import com.support.adapter.Adapter_Display_Label_Inquiry;
import com.support.adapter.Items_Inquiry_Label;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Label_inquiry extends Fragment implements
		View.OnClickListener {

	/**
	 * Public static handle to the bottom menu container, set on each onCreateView.
	 */
	public static LinearLayout LIN_BOT_MENU;
	public static LinearLayout LIN_MENU_INQUIRY_COMPLATE, LIN_MENU_INQUIRY_EDIT, LIN_MENU_INQUIRY_COMMENT,
		LIN_MENU_INQUIRY_REMINDER, LIN_MENU_INQUIRY_DELETE;
	/**
	 * Preferences file "GOOGLE_LOGIN", read once in onCreate for the user's email and name.
	 */
	private SharedPreferences PREF_GOOGLE_LOGIN;
	
	
	/**
	 * Static because the static Display_inquiry binds it as the tsi.user_id query parameter.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
		/**
		 * Tells Method_Remainder where it was opened from: 0 for the bottom menu, 1 for a left
		 * swipe and 2 while a right swipe completes a row.
		 */
		private int CHK_SWIPE = 0;

		
	/**
	 * sHARED_INQUIRY_ID holds the ID for the action in progress and is reset to "" after each
	 * successful write.
	 */
	private String sHARED_INQUIRY_ID, Date, Time, Date_DT, Time_DT;

	/**
	 * Shared cursor, reassigned and closed on every Display_inquiry call.
	 */
	private static Cursor Cur;
	private Sqlite_Database_Handler dB_Handler;
	/**
	 * Static so Display_inquiry and Method_Refresh can query without an instance; null until
	 * onCreateView has run.
	 */
	private static SQLiteDatabase db;
	
	public static FloatingActionButton FLOAT_BUTTON;
	
	/**
	 * Backing list handed to the adapter by reference; Display_inquiry clears and refills this
	 * same object, so the adapter sees new rows after a notify.
	 */
	private static ArrayList<Items_Inquiry_Label> List_inquiry = new ArrayList<Items_Inquiry_Label>();
	private static RecyclerView Recycler_Inquiry;
	private static RecyclerView.LayoutManager mLayoutManager;
	public static Adapter_Display_Label_Inquiry mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the email is in place before onCreateView queries with
        // it.
        PREF_GOOGLE_LOGIN = (SharedPreferences) getActivity().getSharedPreferences(
                "GOOGLE_LOGIN", Context.MODE_PRIVATE);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.project_inquiry,
				container, false);

		// Closes the handler from an earlier view creation before opening a new one, so the
		// fragment holds one open handler.
		if (dB_Handler != null)
			dB_Handler.close();
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		// Must be assigned before Display_inquiry below, which queries through this static field.
		db = dB_Handler.getWritableDatabase();

		/*------------------ Bottom Menu ----------------------*/
		
		LIN_BOT_MENU = (LinearLayout) view.findViewById(R.id.lin_bot_menu_inquiry);
		
		LIN_MENU_INQUIRY_COMPLATE = (LinearLayout) view.findViewById(R.id.menu_inquiry_complate);
		LIN_MENU_INQUIRY_EDIT = (LinearLayout) view.findViewById(R.id.menu_inquiry_edit);
		LIN_MENU_INQUIRY_COMMENT = (LinearLayout) view.findViewById(R.id.menu_inquiry_comment);
		LIN_MENU_INQUIRY_REMINDER = (LinearLayout) view.findViewById(R.id.menu_inquiry_reminder);
		LIN_MENU_INQUIRY_DELETE = (LinearLayout) view.findViewById(R.id.menu_inquiry_delete);
		
		// All five menu items route to this fragment's onClick, which switches on the view ID.
		LIN_MENU_INQUIRY_COMPLATE.setOnClickListener(this);
		LIN_MENU_INQUIRY_EDIT.setOnClickListener(this);
		LIN_MENU_INQUIRY_COMMENT.setOnClickListener(this);
		LIN_MENU_INQUIRY_REMINDER.setOnClickListener(this);
		LIN_MENU_INQUIRY_DELETE.setOnClickListener(this);
		
		/*---------------------- Float Button for Add New Inquiry -------------------*/
		
		FLOAT_BUTTON = (FloatingActionButton) view
				.findViewById(R.id.float_add_task_main_inquiry);
		
		/*---------------- Inquiry List ------------------*/
		
		Recycler_Inquiry = (RecyclerView) view.findViewById(R.id.my_recycler_view_inquiry);
			
		// Fills List_inquiry before the adapter is built, so the first layout already shows rows.
		Display_inquiry();		
		
		Recycler_Inquiry.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		Recycler_Inquiry.setLayoutManager(mLayoutManager);
		mAdapter = new Adapter_Display_Label_Inquiry(getActivity(), List_inquiry);
		Recycler_Inquiry.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	
		Recycler_Inquiry.setItemAnimator(new DefaultItemAnimator());
		/*---------------------- Float Button for Add New Inquiry -------------------*/

		FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
				// Integer flags read by Add_New_Tsk_Id_In to choose its add-inquiry mode from the
				// label screen.
				i.putExtra("ADD_NEW_INQUIRY", 4141);
				i.putExtra("INQUIRY_LABEL", 3033);
				getActivity().startActivity(i);
			}
		});
		
		// Swipes in both directions are enabled and dragging is disabled (onMove returns false).
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0,
				 ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT)  {
			
			@Override
			public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
				
				int position;
				position = holder.getAdapterPosition();
				// Swipe left sets a reminder, swipe right completes the inquiry
		    	if (direction == ItemTouchHelper.LEFT){
					// CHK_SWIPE 1 keeps Method_Remainder from replacing the swiped row's shared ID
					// with the menu selection.
					CHK_SWIPE = 1;    
					
			    	sHARED_INQUIRY_ID = List_inquiry.get(position).getShared_inquiry_id();
				    	
			    	Method_Remainder();
			    	// The row is not removed, so this redraws it back into place after the swipe
			    	// animation.
			    	mAdapter.notifyItemChanged(position);
			    }
				else{
					CHK_SWIPE = 2;
					
					// The right swipe uses the inquiry ID, where the left swipe takes the shared
					// inquiry ID.
					sHARED_INQUIRY_ID = List_inquiry.get(position).getInquiry_id();
					
					// Setting the complete flag to "1" takes the row out of every Display_inquiry
					// query, which keeps only inquiry_complate_or_not='0', so the refresh below
					// removes it.
					dB_Handler.Complate_Or_Not_inquiry(sHARED_INQUIRY_ID, "1");
					
					/*------------ Update sync field --------*/
					 dB_Handler.Update_Table_Single_Field("tbl_inquiry", 
							 "mysql_inquiry_complate_or_not", "1", "inquiry_id", 
							 sHARED_INQUIRY_ID);
				
					 CHK_SWIPE = 0;
				    sHARED_INQUIRY_ID = "";
					Method_Refresh();

				}
			}				
				
			@Override
			public boolean onMove(RecyclerView recyclerView,
					RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
				return false;
			}
			
			 @Override
			 public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,float dX, 
	            		float dY, int actionState, boolean isCurrentlyActive) {
	             Bitmap icon;
	             Paint p = new Paint();
	             if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){

	                 View itemView = viewHolder.itemView;
	                 float height = (float) itemView.getBottom() - (float) itemView.getTop();
	                 // A quarter of the row height, used as the icon inset; for a 200 px row,
	                 // width is 50 and the icon fills a 100x100 square inset 50 px from the top,
	                 // bottom and swiped edge.
	                 float width = height / 4;

	                 // A positive dX is a right swipe (complete, green with a check icon);
	                 // otherwise dX is negative and the background grows from the right edge for
	                 // the reminder.
	                 if(dX > 0){
	                     p.setColor(Color.parseColor("#388E3C"));
	                     RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,(float) itemView.getBottom());
	                     c.drawRect(background,p);
	                     icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
	                     RectF icon_dest = new RectF((float) itemView.getLeft() + width ,(float) itemView.getTop() + width,(float) itemView.getLeft()+ 3*width,(float)itemView.getBottom() - width);
	                     c.drawBitmap(icon,null,icon_dest,p);
	                 } else {
	                     p.setColor(getResources().getColor(R.color.toolbar_color));
	                     // With dX negative, getRight()+dX is the left edge of the exposed strip;
	                     // for dX = -120, the strip spans the last 120 px of the row.
	                     RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(),(float) itemView.getRight(), (float) itemView.getBottom());
	                     c.drawRect(background,p);
	                     icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
	                     RectF icon_dest = new RectF((float) itemView.getRight() - 3*width ,(float) itemView.getTop() + width,(float) itemView.getRight() - width,(float)itemView.getBottom() - width);
	                     c.drawBitmap(icon,null,icon_dest,p);
	                 }
	             }
	             // Draws the moving row itself over the background painted above.
	             super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	         }
			
		};
		
		ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		helper.attachToRecyclerView(Recycler_Inquiry);

		return view;
	}
	
	/**
	 * Rebuilds List_inquiry from the database for the label mode in Tab_Label_Data.CHK_LABEL;
	 * requires onCreateView to have set db.
	 */
	public static void Display_inquiry(){

		String LABEL_ID_QRY = null;
	
		List_inquiry.clear();

		// With CHK_LABEL 1379, a GET_LABEL_ID of 3 gives "AND tl.label_id = '3' "; in any other
		// mode, "3,5" gives "AND tl.label_id IN (3,5) ". The 1661 query does not use this text.
		if(Tab_Label_Data.CHK_LABEL == 1379)
			LABEL_ID_QRY = "AND tl.label_id = '"+ Tab_Label_Data.GET_LABEL_ID		
				+ "' ";
		else 
			LABEL_ID_QRY = "AND tl.label_id IN ("+ Tab_Label_Data.GET_LABEL_ID		
					+ ") ";
		
		// 1379 and the final branch run the same query and differ only in LABEL_ID_QRY. The 1661
		// branch filters on assign_to_me = '1' instead of labels and selects no label_text or label_color, so
		// its column indexes shift from 7 on.
		if(Tab_Label_Data.CHK_LABEL == 1379)
			Cur = db
					.rawQuery(
							"SELECT ti.inquiry_id, ti.inquiry_creater_id, ti.inquiry, tsi.shared_inquiry_id, "
							+ "tsi.remainder_date, tsi.remainder_times, ti.label_id, tb.label_text, tb.label_color, tp.project_id, "
							+ "tp.project_name, tp.img_lable, ti.proirity "
							+ "FROM tbl_inquiry ti,tbl_shared_inquiry tsi ,tbl_label_inquiry tl "							
							+ "LEFT JOIN tbl_project tp ON tp.project_id = ti.project_id "
							+ "LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id "
							+ "WHERE "
							+ "tsi.inquiry_id=ti.inquiry_id AND "
							+ "tl.inquiry_id = ti.inquiry_id AND "
							+ "ti.deleted='0' AND tsi.deleted='0' AND "
							+ "ti.inquiry_complate_or_not='0' AND "
							+ "tl.checked ='1' " + LABEL_ID_QRY + "AND tsi.user_id= ?",
							new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		else if(Tab_Label_Data.CHK_LABEL == 1661)
			Cur = db
			.rawQuery(
					"SELECT ti.inquiry_id, ti.inquiry_creater_id, ti.inquiry, tsi.shared_inquiry_id, "
					+ "tsi.remainder_date, tsi.remainder_times, ti.label_id, tp.project_id, tp.project_name, tp.img_lable, ti.proirity "
					+ "FROM tbl_shared_inquiry tsi, tbl_inquiry ti "																
					+ "LEFT JOIN tbl_project tp ON tp.project_id = ti.project_id "					
					+ "WHERE "
					+ "tsi.assign_to_me = '1' AND "
					+ "ti.deleted='0' AND tsi.deleted='0' AND "
					+ "ti.inquiry_complate_or_not='0' AND "
					+ "tsi.user_id= ? AND "
					+ " ti.inquiry_id = tsi.inquiry_id" , new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		else
			Cur = db
			.rawQuery(
					"SELECT ti.inquiry_id, ti.inquiry_creater_id, ti.inquiry, tsi.shared_inquiry_id, "
					+ "tsi.remainder_date, tsi.remainder_times, ti.label_id, tb.label_text, tb.label_color, tp.project_id, "
					+ "tp.project_name, tp.img_lable, ti.proirity "
					+ "FROM tbl_inquiry ti,tbl_shared_inquiry tsi ,tbl_label_inquiry tl "							
					+ "LEFT JOIN tbl_project tp ON tp.project_id = ti.project_id "
					+ "LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id "
					+ "WHERE "
					+ "tsi.inquiry_id=ti.inquiry_id AND "
					+ "tl.inquiry_id = ti.inquiry_id AND "
					+ "ti.deleted='0' AND tsi.deleted='0' AND "
					+ "ti.inquiry_complate_or_not='0' AND "
					+ "tl.checked ='1' " + LABEL_ID_QRY + "AND tsi.user_id= ? GROUP BY ti.inquiry_id",
					new String[] { String.valueOf(GOOGLE_USER_MAIL) });
    	
    	if (Cur.moveToFirst()) {
    		 do {
    			 // In the 1661 case, label text and color are fixed strings and project fields
    			 // start at column 7; for a label row, columns 7 and 8 hold label text and color
    			 // and project fields start at 9.
    			 if(Tab_Label_Data.CHK_LABEL == 1661)
    				 List_inquiry.add(new Items_Inquiry_Label(Cur.getString(2), 
    					 Cur.getString(4), Cur.getString(0), Cur.getString(5), 
    					 Cur.getString(3), "Assigned to me", "label_1", Cur.getString(6),
    					 Cur.getString(7), Cur.getString(8), Cur.getString(9), Cur.getString(10)));
    			 else
    				 List_inquiry.add(new Items_Inquiry_Label(Cur.getString(2), 
    						 Cur.getString(4), Cur.getString(0), Cur.getString(5), 
    						 Cur.getString(3), Cur.getString(7), Cur.getString(8), 
    						 Cur.getString(6), Cur.getString(9), Cur.getString(10),
    						 Cur.getString(11), Cur.getString(12)));
             } while (Cur.moveToNext());
                
          }
    	
    	// The cursor is closed on every path, including when no rows matched and the loop never
    	// ran.
    	Cur.close();
				
		
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	            // Home opens MainActivity and still falls through to the superclass handler.
	            case android.R.id.home:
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
		Intent i;
		
		switch (v.getId()) {
		
		/*--------------- Menu for Complete Inquiry -------------------*/
		
		case R.id.menu_inquiry_complate:
			// Completes every inquiry ID in the adapter's selection list, tagged "INQUIRY".
			Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(),
					Adapter_Display_Label_Inquiry.Arr_Inquiry_Id, dB_Handler, "INQUIRY");
			break;
			/*--------------- Menu for Edit Inquiry ---------------*/

		case R.id.menu_inquiry_edit:
			
			 i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
			i.putExtra("INQUIRY_LABEL", 3033);
			i.putExtra("EDIT_INQUIRY", 1414);
			// Each extra is the first selected row's value, so at least one row must be selected
			// or get(0) throws IndexOutOfBoundsException.
			i.putExtra("PRO_ID", Adapter_Display_Label_Inquiry.Arr_Project_Id.get(0).toString().trim());
			i.putExtra("PRO_NAME", Adapter_Display_Label_Inquiry.Arr_project_Name.get(0).toString().trim());
			i.putExtra("INQUIRY_ID", Adapter_Display_Label_Inquiry.Arr_Inquiry_Id.get(0).toString());
			i.putExtra("INQUIRY_NAME", Adapter_Display_Label_Inquiry.Arr_Inquiry_name.get(0).toString());
			i.putExtra("REM_DATE", Adapter_Display_Label_Inquiry.Arr_Inquiry_date.get(0).toString());
			i.putExtra("REM_TIME", Adapter_Display_Label_Inquiry.Arr_Inquiry_time.get(0).toString());
			i.putExtra("SHARED_INQUIRY_ID", Adapter_Display_Label_Inquiry.Arr_shared_Inquiry_Id.get(0).toString());
			i.putExtra("LABEL_TEXT", Adapter_Display_Label_Inquiry.Arr_Label_Text.get(0).toString());
			i.putExtra("LABEL_COLOR", Adapter_Display_Label_Inquiry.Arr_Label_Color.get(0).toString());
			i.putExtra("LABEL_ID", Adapter_Display_Label_Inquiry.Arr_Label_Id.get(0).toString());

			getActivity().startActivity(i);
			
			// startActivity returns at once, so this refresh clears the selection before the edit
			// screen opens, not after it closes.
			Method_Refresh();
			break;
			
			/*--------------- Menu for Add Comment For the Inquiry  --------------- */

		case R.id.menu_inquiry_comment:

			 i = new Intent(getActivity(), Comment_Tsk_Id_In.class);
			i.putExtra("CHK_COMMENT_INQUIRY", 1144);
			i.putExtra("CHK_COMMENT_INQUIRY_LABEL", 7077);
			i.putExtra("INQUIRY_ID", Adapter_Display_Label_Inquiry.Arr_Inquiry_Id.get(0).toString());
			i.putExtra("INQUIRY_NAME", Adapter_Display_Label_Inquiry.Arr_Inquiry_name.get(0).toString());
			
			getActivity().startActivity(i);
			
			Method_Refresh();
			break;

		/*--------------- Menu for Reminder For the Inquiry  --------------- */
			
		case R.id.menu_inquiry_reminder:

			// CHK_SWIPE is 0 here, so Method_Remainder takes the ID from the current selection.
			Method_Remainder();
			break;
		case R.id.menu_inquiry_delete:
			// Deletes all selected inquiry IDs, tagged "INQUIRY_LABEL".
			Commen_Data.Method_Delete_task_idea_inquiry(getActivity(),
					dB_Handler, Adapter_Display_Label_Inquiry.Arr_Inquiry_Id, "INQUIRY_LABEL");
			break;

		}

	}

	/**
	 * Shows a six-cell grid of reminder choices; cells 1 to 4 compute a date, write it with the
	 * current time to the shared inquiry row, then refresh and close.
	 */
	private void Method_Remainder(){
		
		// Only the menu path reads the selection; a left swipe has already set sHARED_INQUIRY_ID
		// from the swiped row.
		if(CHK_SWIPE == 0)
			sHARED_INQUIRY_ID = Adapter_Display_Label_Inquiry.Arr_shared_Inquiry_Id.get(0).toString().trim();
		
		// Labels line up index for index with the drawables below and with the switch cases in
		// onItemClick; index 5 matches no case, so tapping it does nothing.
		String[] name = new String[] { 
				"Pick date and time", "Today",
				"Tomorrow", "Next Week",
				"In a month", "Special Reminder" };
		final Dialog list_dialog;
		final GridView Grid_Sub_Pro_Grid;
		list_dialog = new Dialog(getActivity());
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
		Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);
		Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(
				getActivity(), name, new int[] {R.drawable.rem_pick_date,
						R.drawable.rem_today, R.drawable.rem_tomorrow,
						R.drawable.rem_next_week, R.drawable.rem_in_a_month,
						R.drawable.rem_special_reminder}));

		Grid_Sub_Pro_Grid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						switch (position) {

						case 0:

							// Hands the dialog, the ID and the tag "INQUIRY_LABEL" to
							// Commen_Data's date and time picker instead of writing here.
							Commen_Data.List_Dialog_Date_Time_Picker(getActivity(),
									list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL,
									sHARED_INQUIRY_ID, dB_Handler,
									getChildFragmentManager(), "INQUIRY_LABEL");
							break;

						case 1:

							Calendar cd = Calendar.getInstance();
							DateFormat dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd");
							// Date is always yyyy-MM-dd; the time comes from the default locale's
							// time format, so its text varies by device locale.
							String GET_TODAY_DATE = dateFormat.format(Calendar.getInstance().getTime());
							String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(),
									GET_TODAY_DATE+" : "+GET_TODAY_TIME, Toast.LENGTH_SHORT)
									.show();

							// This case checks plain isEmpty while the others trim first; with an
							// empty ID nothing is written and the dialog stays open.
							if (!sHARED_INQUIRY_ID.isEmpty()) {
								dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
										GOOGLE_USER_MAIL, GET_TODAY_DATE,
										GET_TODAY_TIME);

								// After the new date is saved, the shared row's mysql_insert field
								// is set back to "0".
								dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry",
										"mysql_insert", "0", "shared_inquiry_id",
										sHARED_INQUIRY_ID);

								// Cleared so a later tap cannot reuse this ID.
								sHARED_INQUIRY_ID = "";
								Method_Refresh();
								list_dialog.dismiss();
							}
							break;

						case 2:

							Calendar cd1 = Calendar.getInstance();
							cd1.add(Calendar.DAY_OF_YEAR, 1);

							Date tomorrow = cd1.getTime();
							DateFormat dateFormat1 = new SimpleDateFormat(
									"yyyy-MM-dd");
							String GET_TODAY_DATE1 = dateFormat1.format(tomorrow);
							String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(),
									GET_TODAY_DATE1+" : "+GET_TODAY_TIME1, Toast.LENGTH_SHORT)
									.show();

							if (!sHARED_INQUIRY_ID.trim().isEmpty()) {

								dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
										GOOGLE_USER_MAIL, GET_TODAY_DATE1,
										GET_TODAY_TIME1);

								dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry",
										"mysql_insert", "0", "shared_inquiry_id",
										sHARED_INQUIRY_ID);

								sHARED_INQUIRY_ID = "";
								Method_Refresh();
								list_dialog.dismiss();
							}

							break;

						case 3:
							Calendar cd2 = Calendar.getInstance();
							// Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward seven days,
							// for example from a Monday the 3rd to Monday the 10th.
							cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);

							Date next_week = cd2.getTime();
							DateFormat dff1 = new SimpleDateFormat(
									"yyyy-MM-dd");
							String GET_TODAY_DATE2 = dff1.format(next_week);
							String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(),
									GET_TODAY_DATE2+" : "+GET_TODAY_TIME2, Toast.LENGTH_SHORT)
									.show();
							if (!sHARED_INQUIRY_ID.trim().isEmpty()) {
								dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
										GOOGLE_USER_MAIL, GET_TODAY_DATE2,
										GET_TODAY_TIME2);

								dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry",
										"mysql_insert", "0", "shared_inquiry_id", 
										sHARED_INQUIRY_ID);
								
								sHARED_INQUIRY_ID = "";
								Method_Refresh();
								list_dialog.dismiss();
							}
							break;

						case 4:
							Calendar cd3 = Calendar.getInstance();
							// Calendar clamps the day when the next month is shorter, so a 31st
							// becomes that month's last day.
							cd3.add(Calendar.MONTH, 1); 

							Date next_month = cd3.getTime();
							DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
							String GET_TODAY_DATE3 = dff2.format(next_month);
							String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(),
									GET_TODAY_DATE3+" : "+GET_TODAY_TIME3, Toast.LENGTH_SHORT)
									.show();
							
							if (!sHARED_INQUIRY_ID.trim().isEmpty()) {
								dB_Handler.Update_Time_Date_Inquiry(sHARED_INQUIRY_ID,
										GOOGLE_USER_MAIL, GET_TODAY_DATE3,
										GET_TODAY_TIME3);

								dB_Handler.Update_Table_Single_Field("tbl_shared_inquiry",
										"mysql_insert", "0", "shared_inquiry_id",
										sHARED_INQUIRY_ID);

								sHARED_INQUIRY_ID = "";
								CHK_SWIPE = 0;
								Method_Refresh();
								list_dialog.dismiss();
							}
							break;
						}

					}
				});

		// Back refreshes the list and closes the dialog; returning true for every key means the
		// dialog consumes all key events.
		list_dialog.setOnKeyListener(new Dialog.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						
						Method_Refresh();
						list_dialog.dismiss();
				    }
					return true;
				}
			});
		
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.show();
		// show() does not block, so this reset happens as the dialog opens; the swiped ID is
		// already held in sHARED_INQUIRY_ID.
		CHK_SWIPE = 0;
	}
	
	/**
	 * Static so other screens can trigger a reload; it needs mAdapter, Recycler_Inquiry and db
	 * from onCreateView, or it throws a NullPointerException.
	 */
	public static void Method_Refresh() {
		
		// Clears the adapter's static selection state first, so menu actions do not run on rows
		// that no longer exist after the reload.
		Adapter_Display_Label_Inquiry.Clear_All_List();
		Adapter_Display_Label_Inquiry.Clear_selection();
		Adapter_Display_Label_Inquiry.Method_Click_Data();
		Display_inquiry();
		mAdapter.notifyDataSetChanged();
		// Setting the adapter again after the notify makes the RecyclerView rebind every row from
		// the refilled List_inquiry.
		Recycler_Inquiry.setAdapter(mAdapter);
	}
}
