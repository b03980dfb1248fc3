/*
 * Shows the signed-in user's open ideas, filtered by a label mode, and lets the user complete,
 * edit, comment on, schedule or delete them. onCreate reads the user's email and name from shared
 * preferences. onCreateView then opens the SQLite database, binds the bottom menu and add button,
 * fills the static list through Display_idea and attaches a swipe helper. Menu actions act on the
 * selection kept in Adapter_Display_Lebel_Idea's static lists. Swipes and the reminder dialog
 * write to the database and then call Method_Refresh to reload. Display_idea and Method_Refresh
 * are static, but they need the db, mAdapter and Recycler_Idea that onCreateView assigns.
 */
package QuaneTix;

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
import com.support.adapter.Adapter_Display_Lebel_Idea;
import com.support.adapter.Items_Idea_Label;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Label_idea extends Fragment implements View.OnClickListener {
	private static RecyclerView.LayoutManager mLayoutManager;
	/**
	 * Cleared and refilled in place by Display_idea; the adapter holds this same list object, so a
	 * refill plus a notify call shows the new rows.
	 */
	private static ArrayList<Items_Idea_Label> List_idea = new ArrayList<Items_Idea_Label>();
	public static FloatingActionButton FLOAT_BUTTON;
	public static LinearLayout LIN_BOT_MENU,LIN_MENU_IDEA_COMPLATE,LIN_MENU_IDEA_EDIT,LIN_MENU_IDEA_COMMENT,LIN_MENU_IDEA_REMINDER,LIN_MENU_IDEA_DELETE;
	public static Adapter_Display_Lebel_Idea mAdapter;
	/**
	 * Assigned in onCreateView; the static Display_idea queries through it, so it must not run
	 * before a view has been created.
	 */
	private static SQLiteDatabase db;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static so the static Display_idea can bind it as the tsi.user_id parameter; String.valueOf
	 * turns a missing email into the text "null".
	 */
	private static String GOOGLE_USER_MAIL;
	/**
	 * sHARED_IDEA_ID is the id the reminder or completion step works on: a shared idea id for
	 * reminders and an idea id for completion, reset to "" after use.
	 */
	private String Date_DT,Time_DT,Date,Time,GOOGLE_USER_NAME,sHARED_IDEA_ID;
	private static Cursor Cur;
	private Sqlite_Database_Handler dB_Handler;
	private static RecyclerView Recycler_Idea;
	/**
	 * 0 means a reminder was started from the menu, so Method_Remainder takes the id from the
	 * adapter's selection; 1 means a left swipe already set the id; 2 is set only while a
	 * right-swipe completion runs.
	 */
	private int CHK_SWIPE = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// Preferences are read before super.onCreate; getActivity is usable here because the
		// fragment is already attached.
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.project_idea, container, false);
		// If the view is recreated, the previous handler is closed before a new one replaces it,
		// so only one handler stays open per fragment.
		if (dB_Handler != null)
			dB_Handler.close();
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		db = dB_Handler.getWritableDatabase();
		
		LIN_BOT_MENU = (LinearLayout) view.findViewById(R.id.lin_bot_menu_idea);		
		LIN_MENU_IDEA_COMPLATE = (LinearLayout) view.findViewById(R.id.menu_idea_complate);
		LIN_MENU_IDEA_EDIT = (LinearLayout) view.findViewById(R.id.menu_idea_edit);
		LIN_MENU_IDEA_COMMENT = (LinearLayout) view.findViewById(R.id.menu_idea_comment);
		LIN_MENU_IDEA_REMINDER = (LinearLayout) view.findViewById(R.id.menu_idea_reminder);
		LIN_MENU_IDEA_DELETE = (LinearLayout) view.findViewById(R.id.menu_idea_delete);
		
		LIN_MENU_IDEA_COMPLATE.setOnClickListener(this);
		LIN_MENU_IDEA_EDIT.setOnClickListener(this);
		LIN_MENU_IDEA_COMMENT.setOnClickListener(this);
		LIN_MENU_IDEA_REMINDER.setOnClickListener(this);
		LIN_MENU_IDEA_DELETE.setOnClickListener(this);
		
		FLOAT_BUTTON = (FloatingActionButton) view.findViewById(R.id.float_add_task_main_idea);
		
		Recycler_Idea = (RecyclerView) view.findViewById(R.id.my_recycler_view_idea);
		// Runs after db is assigned at the line above and before the adapter exists, so the
		// adapter starts with the loaded rows.
		Display_idea();		
		Recycler_Idea.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		Recycler_Idea.setLayoutManager(mLayoutManager);
		mAdapter = new Adapter_Display_Lebel_Idea(getActivity(),List_idea);
		Recycler_Idea.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		Recycler_Idea.setItemAnimator(new DefaultItemAnimator());
		
		FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View view) {
				Intent i = new Intent(getActivity(),Add_New_Tsk_Id_In.class);
				// The add screen receives both integer extras as flags and matches them itself.
				i.putExtra("ADD_NEW_IDEA", 9696);
				i.putExtra("IDEA_LABEL", 2022);
				getActivity().startActivity(i);
			}
		});
		
        // Swipe left opens the reminder dialog, swipe right marks the idea complete
        ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            @Override
            public void onSwiped(final RecyclerView.ViewHolder holder, int direction) {
                // The adapter position indexes List_idea directly, because the adapter was built
                // on that list.
                int position = holder.getAdapterPosition();
                // A left swipe does not remove the row: it stores the shared idea id, opens the
                // reminder dialog, and notifyItemChanged redraws the swiped row back in place.
                if (direction == ItemTouchHelper.LEFT) {
                	CHK_SWIPE = 1;
                	sHARED_IDEA_ID = List_idea.get(position).getShared_idea_id();
                    Method_Remainder(); 
                    mAdapter.notifyItemChanged(position);
                } else {
                	// A right swipe marks the idea done through the handler and also sets
                	// mysql_idea_complate_or_not to "1" in tbl_idea. The refresh then reloads the
                	// list, and every query keeps only rows whose ti.idea_complate_or_not is '0'.
                	CHK_SWIPE = 2;
                	sHARED_IDEA_ID = List_idea.get(position).getIdea_id();
                	dB_Handler.Complate_Or_Not_idea(sHARED_IDEA_ID, "1");
                	dB_Handler.Update_Table_Single_Field("tbl_idea", "mysql_idea_complate_or_not", "1", "idea_id", sHARED_IDEA_ID);
                	CHK_SWIPE = 0;
                	sHARED_IDEA_ID = "";
                	Method_Refresh();
                }
            }

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder,
					RecyclerView.ViewHolder target) {				
				// The callback was built with drag flags 0, and returning false here also refuses
				// any reorder.
				return false;
			}
			
			 @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                Paint p = new Paint();
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    View itemView = viewHolder.itemView;
                    // The icon is a square of half the row height, inset by a quarter of the
                    // height; for a 200px row, width is 50, so the icon spans left+50 to left+150
                    // and top+50 to bottom-50.
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 4;

                    // dX > 0 is a right swipe: the green background runs from the row's left edge
                    // to x = dX. A left swipe has a negative dX, so the coloured band runs from
                    // right+dX to right.
                    if (dX > 0) {
                        p.setColor(Color.parseColor("#388E3C"));
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX, (float) itemView.getBottom());
                        c.drawRect(background, p);
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_accept_white);
                        RectF icon_dest = new RectF((float) itemView.getLeft() + width, (float) itemView.getTop() + width, (float) itemView.getLeft() + 3 * width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, p);
                    } else {
                        p.setColor(getResources().getColor(R.color.toolbar_color));
                        RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        c.drawRect(background, p);
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_alarms_white);
                        RectF icon_dest = new RectF((float) itemView.getRight() - 3 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
                        c.drawBitmap(icon, null, icon_dest, p);
                    }
                }
                // The super call draws the translated item itself on top of the painted
                // background.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            }
        };

        ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
        helper.attachToRecyclerView(Recycler_Idea);
		
		return view;
	}
	
	/**
	 * Picks one of three queries by Tab_Label_Data.CHK_LABEL and rebuilds List_idea from the
	 * cursor; an empty result leaves the list empty.
	 */
	public static void Display_idea(){
		List_idea.clear();
		String LABEL_ID_QRY;
		if (Tab_Label_Data.CHK_LABEL==1379) {
			// In this branch the single label id is bound as a parameter together with the user
			// email.
			LABEL_ID_QRY = "AND tl.label_id = ? ";
			Cur = db.rawQuery(
					"SELECT ti.idea_id, ti.idea_creater_id, ti.idea, tsi.shared_idea_id, tsi.remainder_date, tsi.remainder_times, ti.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable, ti.proirity FROM tbl_idea ti,tbl_shared_idea tsi ,tbl_label_idea tl LEFT JOIN tbl_project tp ON tp.project_id = ti.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsi.idea_id=ti.idea_id AND tl.idea_id = ti.idea_id AND ti.deleted='0' AND tsi.deleted='0' AND ti.idea_complate_or_not='0' AND tl.checked ='1' "
							+ LABEL_ID_QRY
							+ "AND tsi.user_id= ?",
					new String[]{ String.valueOf(Tab_Label_Data.GET_LABEL_ID), String.valueOf(GOOGLE_USER_MAIL) });
		} else if ((Tab_Label_Data.CHK_LABEL==1661)) {
			// Assigned ideas are picked by the assign_to_me flag and join no label table.
			// That is why this result has 11 columns instead of 13.
			Cur = db.rawQuery(
					"SELECT ti.idea_id, ti.idea_creater_id, ti.idea, tsi.shared_idea_id, tsi.remainder_date, tsi.remainder_times, ti.label_id, tp.project_id, tp.project_name, tp.img_lable, ti.proirity FROM tbl_shared_idea tsi, tbl_idea ti LEFT JOIN tbl_project tp ON tp.project_id = ti.project_id WHERE tsi.assign_to_me = '1' AND  ti.idea_id = tsi.idea_id AND ti.deleted='0' AND tsi.deleted='0' AND ti.idea_complate_or_not='0' AND tsi.user_id= ?",
					new String[]{ String.valueOf(GOOGLE_USER_MAIL) });
		}else {
			
			// GET_LABEL_ID is pasted into the SQL text rather than bound, so it must already be a
			// comma-separated list of ids that SQL accepts. GROUP BY idea_id makes an idea checked
			// under several listed labels appear once.
			LABEL_ID_QRY = "AND tl.label_id IN ("+Tab_Label_Data.GET_LABEL_ID+") ";
				Cur = db.rawQuery("SELECT ti.idea_id, ti.idea_creater_id, ti.idea, tsi.shared_idea_id, tsi.remainder_date, tsi.remainder_times, ti.label_id, tb.label_text, tb.label_color, tp.project_id, tp.project_name, tp.img_lable, ti.proirity FROM tbl_idea ti,tbl_shared_idea tsi ,tbl_label_idea tl LEFT JOIN tbl_project tp ON tp.project_id = ti.project_id LEFT JOIN tbl_label tb ON tl.label_id = tb.label_id WHERE tsi.idea_id=ti.idea_id AND tl.idea_id = ti.idea_id AND ti.deleted='0' AND tsi.deleted='0' AND ti.idea_complate_or_not='0' AND tl.checked ='1' "+LABEL_ID_QRY+"AND tsi.user_id= ? GROUP BY ti.idea_id", new String[]{ String.valueOf(GOOGLE_USER_MAIL) });
		}
		// Each row becomes an Items_Idea_Label in the order: idea text, reminder date, idea id,
		// reminder time, shared idea id, label text, label color, label id, project id, project
		// name, img_lable, priority.
		if (Cur.moveToFirst()) {
			do {
				// The assigned query has no label columns, so fixed text "Assigned to me" and
				// "label_1" fill the label text and color slots. Columns 6 to 10 then map to label
				// id through priority, two positions earlier than in the label query.
				if (Tab_Label_Data.CHK_LABEL==1661) {
					List_idea.add(new Items_Idea_Label(Cur.getString(2),Cur.getString(4), Cur.getString(0),Cur.getString(5), Cur.getString(3), "Assigned to me",
							"label_1", Cur.getString(6),Cur.getString(7),Cur.getString(8), Cur.getString(9), Cur.getString(10)));	
				}else {
					List_idea.add(new Items_Idea_Label(Cur.getString(2),Cur.getString(4), Cur.getString(0),Cur.getString(5), Cur.getString(3),Cur.getString(7),Cur.getString(8), Cur.getString(6),Cur.getString(9),Cur.getString(10), Cur.getString(11), Cur.getString(12)));	
				}
				} while (Cur.moveToNext());
		} 
		// Every branch assigns Cur, so closing it here covers all three modes.
		Cur.close();
	}
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	// The home item opens MainActivity and still falls through to the default handling.
	    	switch (item.getItemId()) {
	    	case android.R.id.home:
		    	Intent i5 = new Intent(getActivity(),MainActivity.class);
		    	getActivity().startActivity(i5);
	    	    break;
	    	
		}
	    	return super.onOptionsItemSelected(item);
	    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_idea_complate:
			// Completion receives the whole selected id list, so it can act on several ideas at
			// once.
			Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(),Adapter_Display_Lebel_Idea.Arr_Idea_Id,dB_Handler,"IDEA");
			break;
		case R.id.menu_idea_edit:
			Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
			i.putExtra("IDEA_LABEL", 2022);
			i.putExtra("EDIT_IDEA", 6969);
			// Editing reads element 0 of each selection list, so it acts on the first selected
			// idea only; with nothing selected, get(0) throws IndexOutOfBoundsException.
			i.putExtra("PRO_ID", Adapter_Display_Lebel_Idea.Arr_Project_Id.get(0).toString().trim());
			i.putExtra("PRO_NAME", Adapter_Display_Lebel_Idea.Arr_project_Name.get(0).toString().trim());
			i.putExtra("IDEA_ID", Adapter_Display_Lebel_Idea.Arr_Idea_Id.get(0).toString());
			i.putExtra("IDEA_NAME", Adapter_Display_Lebel_Idea.Arr_Idea_name.get(0).toString());
			i.putExtra("REM_DATE", Adapter_Display_Lebel_Idea.Arr_Idea_date.get(0).toString());
			i.putExtra("REM_TIME",Adapter_Display_Lebel_Idea.Arr_Idea_time.get(0).toString());
			i.putExtra("SHARED_IDEA_ID", Adapter_Display_Lebel_Idea.Arr_shared_Idea_Id.get(0).toString());
			i.putExtra("LABEL_TEXT",Adapter_Display_Lebel_Idea.Arr_Label_Text.get(0).toString());
			i.putExtra("LABEL_COLOR",Adapter_Display_Lebel_Idea.Arr_Label_Color.get(0).toString());
			i.putExtra("LABEL_ID",Adapter_Display_Lebel_Idea.Arr_Label_Id.get(0).toString());
			getActivity().startActivity(i);
			// startActivity does not wait for the edit screen, so this refresh runs at once and
			// also clears the selection.
			Method_Refresh();
			break;
		case R.id.menu_idea_comment:
			Intent i1 = new Intent(getActivity(), Comment_Tsk_Id_In.class);
			i1.putExtra("CHK_COMMENT_IDEA", 2255);
			i1.putExtra("CHK_COMMENT_IDEA_LABEL", 8088);
			i1.putExtra("IDEA_ID", Adapter_Display_Lebel_Idea.Arr_Idea_Id.get(0).toString());
			i1.putExtra("IDEA_NAME", Adapter_Display_Lebel_Idea.Arr_Idea_name.get(0).toString());
			getActivity().startActivity(i1);
			Method_Refresh();
			break;
			
		case R.id.menu_idea_reminder:
			// CHK_SWIPE is 0 on this path, so Method_Remainder takes the first selected shared
			// idea id.
			Method_Remainder();
			break;
			
		case R.id.menu_idea_delete:
			// The delete helper receives the full selected id list and the "IDEA_LABEL" tag.
			Commen_Data.Method_Delete_task_idea_inquiry(getActivity(),dB_Handler,Adapter_Display_Lebel_Idea.Arr_Idea_Id,"IDEA_LABEL");
			break;
		default:
			break;
		}
	}
	
	
	
	private void Method_Remainder(){
		// Only the menu path reads the selection; a left swipe has already stored the swiped row's
		// shared id.
		if (CHK_SWIPE == 0) {
			sHARED_IDEA_ID = Adapter_Display_Lebel_Idea.Arr_shared_Idea_Id
					.get(0).toString().trim();
			}
		// The labels line up with the icon array and with the switch positions 0 to 5; position 5
		// reaches the default branch and stores nothing.
		String[] name = { "Pick date and time", "Today", "Tomorrow",
			"Next Week", "In a month", "Special Reminder" };
	final Dialog list_dialog = new Dialog(getActivity());
	list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	// A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
	list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
	GridView Grid_Sub_Pro_Grid = (GridView) list_dialog.findViewById(R.id.grid_sheduled);
	Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(), name,
		
			new int[]{ R.drawable.rem_pick_date, R.drawable.rem_today,
					R.drawable.rem_tomorrow, R.drawable.rem_next_week,
					R.drawable.rem_in_a_month, R.drawable.rem_special_reminder }));
	Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case 0:
				// The custom date and time choice is handed to Commen_Data together with the
				// dialog, the current id and the handler.
				Commen_Data.List_Dialog_Date_Time_Picker(getActivity(),list_dialog, Date_DT,Time_DT, GOOGLE_USER_MAIL, sHARED_IDEA_ID,dB_Handler,getChildFragmentManager(),"IDEA_LABEL");
				break;
			case 1:
				Calendar cd2 = Calendar.getInstance();
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				// Calling getInstance on cd2 still returns a fresh Calendar, so the date is today
				// in yyyy-MM-dd. The time comes from the default locale's time format, so its text
				// depends on the device locale.
				String GET_TODAY_DATE = df.format(cd2.getInstance().getTime());
				String GET_TODAY_TIME = DateFormat.getTimeInstance().format(new Date());
				Toast.makeText(getActivity(),
						GET_TODAY_DATE + " : " + GET_TODAY_TIME,
						Toast.LENGTH_SHORT).show();
				// With an empty id nothing is written and the dialog stays open. A write updates
				// the reminder, sets mysql_insert to "0" on the same shared row, clears the id and
				// reloads.
				if (!sHARED_IDEA_ID.isEmpty()) {
					dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID, GOOGLE_USER_MAIL,GET_TODAY_DATE, GET_TODAY_TIME);
					dB_Handler.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert", "0", "shared_idea_id", sHARED_IDEA_ID);
					sHARED_IDEA_ID = "";
					Method_Refresh();
					list_dialog.dismiss();
				}
				break;
			case 2:
				Calendar cd1 = Calendar.getInstance();
				// Calendar.add on DAY_OF_YEAR carries into the next year, so a year's last day
				// becomes the first day of the next year.
				cd1.add(Calendar.DAY_OF_YEAR, 1);
				Date tomorrow = cd1.getTime();
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
				String GET_TODAY_TIME1 = DateFormat.getTimeInstance().format(new Date());
				if (!sHARED_IDEA_ID.trim().isEmpty()) {
					dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID,GOOGLE_USER_MAIL, GET_TODAY_DATE1,GET_TODAY_TIME1);
					dB_Handler.Update_Table_Single_Field("tbl_shared_idea","mysql_insert", "0", "shared_idea_id",sHARED_IDEA_ID);
					sHARED_IDEA_ID = "";
					Method_Refresh();
					list_dialog.dismiss();
				}
				break;
			case 3:
				Calendar cd = Calendar.getInstance();
				// Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward by seven days.
				cd.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);
				Date next_week = cd.getTime();
				DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
				String GET_TODAY_DATE2 = dff1.format(next_week);
				String GET_TODAY_TIME2 = DateFormat.getTimeInstance().format(new Date());
				Toast.makeText(getActivity(),
						GET_TODAY_DATE2 + " : " + GET_TODAY_TIME2,
						Toast.LENGTH_SHORT).show();
				if (!sHARED_IDEA_ID.trim().isEmpty()) {
					dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID, GOOGLE_USER_MAIL, GET_TODAY_DATE2, GET_TODAY_TIME2);
					dB_Handler.Update_Table_Single_Field("tbl_shared_idea", "mysql_insert", "0", "shared_idea_id",sHARED_IDEA_ID);
					sHARED_IDEA_ID = "";
					Method_Refresh();
					list_dialog.dismiss();
				}
				break;
			case 4:
				Calendar cd3 = Calendar.getInstance();
				// Adding a month keeps the day of month where possible and clamps it otherwise, so
				// a 31st followed by a 30-day month lands on the 30th.
				cd3.add(Calendar.MONTH, 1);
				Date next_month = cd3.getTime();
				DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
				String GET_TODAY_DATE3 = dff2.format(next_month);
				String GET_TODAY_TIME3 = DateFormat.getTimeInstance().format(new Date());
				Toast.makeText(getActivity(),GET_TODAY_DATE3 + " : " + GET_TODAY_TIME3,
						Toast.LENGTH_SHORT).show();
				if (!sHARED_IDEA_ID.trim().isEmpty()) {
					dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID,
							GOOGLE_USER_MAIL, GET_TODAY_DATE3,
							GET_TODAY_TIME3);
					dB_Handler.Update_Table_Single_Field("tbl_shared_idea",
							"mysql_insert", "0", "shared_idea_id",
							sHARED_IDEA_ID);
					sHARED_IDEA_ID = "";
					CHK_SWIPE = 0;
					Method_Refresh();
					list_dialog.dismiss();
				}
				break;
			default:
				break;
			}
		}
	});
	list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
			// Returning true consumes every key, so the dialog closes through this back-key branch
			// or through a stored choice. The refresh runs for each back-key event the dialog
			// receives.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Method_Refresh();
				list_dialog.dismiss();
			}
			return true;
		}
	});
	list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	list_dialog.show();
	// show does not block, so CHK_SWIPE is reset right away; the id stored above stays in
	// sHARED_IDEA_ID for whichever choice is made later.
	CHK_SWIPE = 0;
	}
	
	/**
	 * Clears the adapter's selection lists, reloads List_idea and notifies the adapter. Setting
	 * the adapter again forces every visible row to rebind. It needs mAdapter and Recycler_Idea
	 * from onCreateView.
	 */
	public static void Method_Refresh(){
		Adapter_Display_Lebel_Idea.Clear_All_List();
		Adapter_Display_Lebel_Idea.Clear_selection();
		Adapter_Display_Lebel_Idea.Method_Click_Data();
		Display_idea();
		mAdapter.notifyDataSetChanged();
		Recycler_Idea.setAdapter(mAdapter);
	}
}
