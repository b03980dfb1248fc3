/*
 * Lists the open ideas of the current project that are shared with the signed-in user, reading
 * them from the local SQLite database into a RecyclerView, and drives the actions on them.
 * onCreate reads the user's email from preferences, and onCreateView then opens the database and
 * builds the list. The static Display_idea and Method_Refresh reload the rows through the static
 * db, list and adapter, so both rely on onCreateView having run first. The bottom menu acts on the
 * first entry of the adapter's id and name lists, checking the project's write, share and delete
 * flags before it opens another screen or a Commen_Data helper. Swiping a row right completes it
 * after a confirmation, and swiping left opens the same reminder dialog as the menu.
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
import com.support.adapter.Adapter_Display_Idea;
import com.support.adapter.Items_Idea;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Project_idea extends Fragment implements View.OnClickListener {

	/**
	 * Static, so the static Display_idea and Method_Refresh can reach them without an instance;
	 * each onCreateView replaces them with the new view's widgets.
	 */
	public static FloatingActionButton FLOAT_BUTTON;
	private static RecyclerView Recycler_Idea;
	public static Adapter_Display_Idea mAdapter;

	private static RecyclerView.LayoutManager mLayoutManager;

	/**
	 * Backing list given to the adapter once; Display_idea clears and refills this same object, so
	 * the adapter sees new rows after notifyDataSetChanged without receiving a new list.
	 */
	private static ArrayList<Items_Idea> List_idea = new ArrayList<Items_Idea>();

	/**
	 * The six action rows are routed to onClick below, while LIN_BOT_MENU serves only as the
	 * anchor for the permission snackbars.
	 */
	public static LinearLayout LIN_MENU_IDEA_COMPLATE, LIN_MENU_IDEA_EDIT,
			LIN_MENU_IDEA_COMMENT, LIN_MENU_IDEA_REMINDER,
			LIN_MENU_IDEA_DELETE, LIN_MENU_IDEA_SHARE, LIN_BOT_MENU;

	/**
	 * Email of the signed-in user, bound as tsi.user_id in the query, so only ideas shared with
	 * this user are listed.
	 */
	private static String GOOGLE_USER_MAIL;
	private Sqlite_Database_Handler dB_Handler;

	/**
	 * sHARED_IDEA_ID holds the row that the next reminder or completion write targets; it is reset
	 * to an empty string after each write, and the reminder cases check for that before writing.
	 */
	private String sHARED_IDEA_ID, Date, Time, Date_DT, Time_DT;
	public static String SELECTED_DATE, SELECTED_REMINDER_TYPE;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private String GOOGLE_USER_NAME;

	/**
	 * Set to 1 while Method_Remainder is entered from a left swipe, so the swiped row is kept
	 * instead of the adapter's first entry; 0 otherwise.
	 */
	private int CHK_SWIPE = 0;
	private Items_Idea SWIPED_IDEA;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Mode 0 is MODE_PRIVATE; both values come back null when no sign-in has been stored.
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN",
				0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.project_idea, container, false);
		// The view can be recreated while the fragment lives on, so the previous handler is closed
		// before a new one replaces it; the writable database goes into the static db that
		// Display_idea queries.
		if (dB_Handler != null) {
			dB_Handler.close();
		}
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		db = dB_Handler.getWritableDatabase();

		LIN_BOT_MENU = (LinearLayout) view
				.findViewById(R.id.lin_bot_menu_idea);

		LIN_MENU_IDEA_COMPLATE = (LinearLayout) view
				.findViewById(R.id.menu_idea_complate);
		LIN_MENU_IDEA_EDIT = (LinearLayout) view
				.findViewById(R.id.menu_idea_edit);
		LIN_MENU_IDEA_COMMENT = (LinearLayout) view
				.findViewById(R.id.menu_idea_comment);
		LIN_MENU_IDEA_REMINDER = (LinearLayout) view
				.findViewById(R.id.menu_idea_reminder);
		LIN_MENU_IDEA_DELETE = (LinearLayout) view
				.findViewById(R.id.menu_idea_delete);
		LIN_MENU_IDEA_SHARE = (LinearLayout) view
				.findViewById(R.id.menu_idea_share);

		LIN_MENU_IDEA_COMPLATE.setOnClickListener(this);
		LIN_MENU_IDEA_EDIT.setOnClickListener(this);
		LIN_MENU_IDEA_COMMENT.setOnClickListener(this);
		LIN_MENU_IDEA_REMINDER.setOnClickListener(this);
		LIN_MENU_IDEA_DELETE.setOnClickListener(this);
		LIN_MENU_IDEA_SHARE.setOnClickListener(this);

		FLOAT_BUTTON = (FloatingActionButton) view
				.findViewById(R.id.float_add_task_main_idea);
		Recycler_Idea = (RecyclerView) view
				.findViewById(R.id.my_recycler_view_idea);

		// Fills List_idea before the adapter is built, so the first layout already has the rows.
		Display_idea();

		// use this setting to improve performance if you know that changes
		// in content do not change the layout size of the RecyclerView
		Recycler_Idea.setHasFixedSize(true);

		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(getActivity());
		Recycler_Idea.setLayoutManager(mLayoutManager);

		// specify an adapter
		mAdapter = new Adapter_Display_Idea(getActivity(), List_idea);
		Recycler_Idea.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		Recycler_Idea.setItemAnimator(new DefaultItemAnimator());

		FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Zero means no write permission; any other value opens the editor in add mode,
				// marked by the ADD_NEW_IDEA extra and carrying the current project's id and name.
				if (Tab_Main_Project.CHK_PERM_WRITE == 0) {
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
							LIN_BOT_MENU, "You Have Not Permission To Add New Idea");
				} else {
					Intent i = new Intent(getActivity(),
							Add_New_Tsk_Id_In.class);
					i.putExtra("ADD_NEW_IDEA", 9696);
					i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
					i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
					getActivity().startActivity(i);
				}

			}
		});

		// Swipe to Complete and Remainder

		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(
				0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

			// No drag directions were given to the callback, so moves are never accepted; only
			// left and right swipes reach onSwiped.
			@Override
			public boolean onMove(RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				return false;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
				// Captured as final so the dialog callbacks below can still use the row's position
				// after the swipe.
				final int position = viewHolder.getAdapterPosition();

				// Left swipe: remember the row and its shared-idea id and set CHK_SWIPE so
				// Method_Remainder uses them, then rebind the row so it slides back instead of
				// staying swiped away.
				if (swipeDir == ItemTouchHelper.LEFT) {
					CHK_SWIPE = 1;
					SWIPED_IDEA = List_idea.get(position);
					sHARED_IDEA_ID = List_idea.get(position).getShared_idea_id();
					Method_Remainder();
					mAdapter.notifyItemChanged(position);
				} else if(Tab_Main_Project.CHK_PERM_WRITE == 1) {
					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		 			alert.setMessage("Are you sure want to complate this Idea?")
		 					.setCancelable(false)
		 					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		 						@Override
		 						public void onClick(DialogInterface dialog, int which) {
		 						
		 				sHARED_IDEA_ID = List_idea.get(position).getIdea_id();
						dB_Handler.Complate_Or_Not_idea(sHARED_IDEA_ID, "1");
						dB_Handler.Update_Table_Single_Field("tbl_idea",
								"mysql_idea_complate_or_not", "1", "idea_id",
								sHARED_IDEA_ID);
						sHARED_IDEA_ID = "";
						Method_Refresh();

		 							}
		 						})
		 					.setNegativeButton("No", new DialogInterface.OnClickListener() {
		 						@Override
		 						public void onClick(DialogInterface dialog, int which) {
		 						
		 				// Refreshing on No rebuilds every row, which brings the swiped row back
		 				// into place.
		 				sHARED_IDEA_ID = "";
		 				Method_Refresh();
		 						}
		 						}).show();
		 			
				}else{
					// Without write permission a snackbar explains why, and the refresh puts the
					// swiped row back.
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,
							"You Have Not Permission To Complate this Idea");
					Method_Refresh();
				}

			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder, float dX, float dY,
					int actionState, boolean isCurrentlyActive) {

				Bitmap icon;
				Paint p = new Paint();

				// Only swipe drawing gets a background: dX > 0 is a rightward drag (complete,
				// green with the accept icon), dX < 0 a leftward one (reminder, toolbar color with
				// the alarm icon).
				if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

					View itemView = viewHolder.itemView;
					float height = (float) itemView.getBottom()
							- (float) itemView.getTop();
					// The icon box is inset by a quarter of the row height: for a 100 px row,
					// width is 25, so the icon fills a 50 x 50 square placed 25 px in from the
					// edge, the top and the bottom.
					float width = height / 4;

					if (dX > 0) {
						p.setColor(Color.parseColor("#388E3C"));
						RectF background = new RectF((float) itemView.getLeft(),
								(float) itemView.getTop(), dX,
								(float) itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_action_accept_white);
						RectF icon_dest = new RectF(
								(float) itemView.getLeft() + width,
								(float) itemView.getTop() + width,
								(float) itemView.getLeft() + 3 * width,
								(float) itemView.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);
					} else {
						p.setColor(getResources().getColor(R.color.toolbar_color));
						// On a left drag dX is negative, so right + dX is the left edge of the
						// revealed strip; with right 1080 and dX -300 the strip spans 780 to 1080.
						RectF background = new RectF((float) itemView.getRight()
								+ dX, (float) itemView.getTop(),
								(float) itemView.getRight(),
								(float) itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_action_alarms_white);
						RectF icon_dest = new RectF(
								(float) itemView.getRight() - 3 * width,
								(float) itemView.getTop() + width,
								(float) itemView.getRight() - width,
								(float) itemView.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);
					}
				}
				// Called last so the row itself is drawn over the colored background, shifted by
				// dX.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
						actionState, isCurrentlyActive);
			}
		};

		ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		helper.attachToRecyclerView(Recycler_Idea);

		return view;

	}

	
	private static SQLiteDatabase db;
	private static Cursor Cur;

	/**
	 * Rebuilds List_idea from tbl_idea joined to tbl_shared_idea on idea_id, with label text and
	 * color from a LEFT JOIN so ideas without a label still appear. Kept rows are not deleted on
	 * either side, not completed, in Tab_Main_Project.PROJECT_ID and shared to GOOGLE_USER_MAIL; a
	 * null email binds as the string "null" through String.valueOf.
	 */
	public static void Display_idea() {
		List_idea.clear();

		Cur = db.rawQuery("SELECT ti.idea_id, ti.idea_creater_id, ti.idea, "
				+ "tsi.shared_idea_id, tsi.remainder_date, tsi.remainder_times, "
				+ "ti.label_id, tl.label_text, tl.label_color, ti.share_to_all, ti.proirity"
				+ " FROM tbl_idea ti,tbl_shared_idea tsi"
				+ " LEFT JOIN tbl_label tl ON tl.label_id = ti.label_id"
				+ " WHERE tsi.idea_id=ti.idea_id AND ti.deleted='0'"
				+ " AND ti.idea_complate_or_not='0' AND ti.project_id=?"
				+ " AND tsi.user_id=? AND tsi.deleted='0'",
				new String[] { String.valueOf(Tab_Main_Project.PROJECT_ID),
						String.valueOf(GOOGLE_USER_MAIL) });


		try {

			if (Cur.moveToFirst()) {
				do {
					// Constructor order differs from the select order: idea text (2), reminder
					// date (4), idea id (0), reminder time (5), shared id (3), label text (7),
					// color (8), label id (6), share-to-all (9), priority (10); column 1 is not
					// read.
					List_idea.add(new Items_Idea(Cur.getString(2), Cur.getString(4), Cur.getString(0),
							Cur.getString(5), Cur.getString(3), Cur.getString(7), Cur.getString(8),
							Cur.getString(6), Cur.getString(9), Cur.getString(10)));
				} while (Cur.moveToNext());
			}
		} catch (Exception e) {
			// keep whatever was read before the error
		} finally {
			// The cursor is closed whether the loop ends normally or by an exception, and
			// List_idea keeps any rows added before it stopped.
			if (Cur != null && !Cur.isClosed()) {
				Cur.close();
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button starts MainActivity; the item is still passed to the superclass
		// afterwards.
		switch (item.getItemId()) {

		case android.R.id.home:
			Intent homeIntent = new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(homeIntent);
			break;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

		// Edit, comment, share and reminder read entry 0 of the adapter's lists, so each acts on
		// one idea.
		switch (v.getId()) {

		case R.id.menu_idea_complate:
			// Completion and deletion hand the whole Arr_Idea_Id list to Commen_Data rather than
			// entry 0 alone.
			if (Tab_Main_Project.CHK_PERM_WRITE == 1) {
				// complate the task
				Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(),
						mAdapter.Arr_Idea_Id, dB_Handler, "IDEA");

			} else {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,
						"You Have Not Permission To Complate this Idea");
			}

			break;

		case R.id.menu_idea_edit:

			if (Tab_Main_Project.CHK_PERM_WRITE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,
						"You Have Not Permission To Edit");
			} else {
				// EDIT_IDEA marks edit mode, and each field of the first entry goes along as a
				// string extra; the list is refreshed at once because startActivity returns before
				// the other screen finishes.
				Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
				i.putExtra("EDIT_IDEA", 6969);
				i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
				i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
				i.putExtra("IDEA_ID", mAdapter.Arr_Idea_Id.get(0).toString());
				i.putExtra("IDEA_NAME", mAdapter.Arr_Idea_name.get(0)
						.toString());
				i.putExtra("REM_DATE", mAdapter.Arr_Idea_date.get(0).toString());
				i.putExtra("REM_TIME", mAdapter.Arr_Idea_time.get(0).toString());
				i.putExtra("SHARED_IDEA_ID", mAdapter.Arr_shared_Idea_Id.get(0)
						.toString());
				i.putExtra("LABEL_TEXT", mAdapter.Arr_Label_Text.get(0).toString());
				i.putExtra("LABEL_COLOR", mAdapter.Arr_Label_Color.get(0).toString());
				i.putExtra("LABEL_ID", mAdapter.Arr_Label_Id.get(0).toString());
				i.putExtra("SHARE_TO_ALL", mAdapter.Arr_Share_to.get(0).toString());
				i.putExtra("PRIORITY", mAdapter.Arr_Priority.get(0).toString());

				getActivity().startActivity(i);
				Method_Refresh();
			}
			break;

		case R.id.menu_idea_comment:
			if (Tab_Main_Project.CHK_PERM_WRITE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,
						"You Have Not Permission To Comment");
			} else {
				// Opens the comment screen with the CHK_COMMENT_IDEA marker and the first entry's
				// id and name.
				Intent i = new Intent(getActivity(), Comment_Tsk_Id_In.class);
				i.putExtra("CHK_COMMENT_IDEA", 2255);
				i.putExtra("IDEA_ID", mAdapter.Arr_Idea_Id.get(0).toString());
				i.putExtra("IDEA_NAME", mAdapter.Arr_Idea_name.get(0)
						.toString());

				getActivity().startActivity(i);
				Method_Refresh();
			}

			break;

		case R.id.menu_idea_reminder:
			// Reminders are not gated by any permission flag here.
			Method_Remainder();
			break;

		case R.id.menu_idea_share:

			// Sharing is gated by CHK_PERM_SHARE rather than the write flag.
			if (Tab_Main_Project.CHK_PERM_SHARE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,
						"You Have Not Permission To Share Idea");
			} else {
				Intent i = new Intent(getActivity(), Share_Tsk_Id_In.class);
				i.putExtra("IDEA", 2228);
				i.putExtra("PRO_ID", Tab_Main_Project.PROJECT_ID);
				i.putExtra("PRO_NAME", Tab_Main_Project.PROJECT_NAME);
				i.putExtra("IDEA_ID", mAdapter.Arr_Idea_Id.get(0).toString()
						.trim());
				i.putExtra("IDEA_NAME", mAdapter.Arr_Idea_name.get(0)
						.toString());
				getActivity().startActivity(i);
				Method_Refresh();
			}
			break;

		case R.id.menu_idea_delete:
			// Deletion needs CHK_PERM_DELETE == 1; any other value only shows the snackbar.
			if (Tab_Main_Project.CHK_PERM_DELETE == 1) {
				Commen_Data.Method_Delete_task_idea_inquiry(getActivity(), dB_Handler,
						mAdapter.Arr_Idea_Id, "IDEA");
			} else {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(), LIN_BOT_MENU,
						"You Have Not Permission To Delete");
			}
			break;

		}

	}

	/**
	 * Opens the six-choice reminder dialog for sHARED_IDEA_ID. After a left swipe the id and
	 * SWIPED_IDEA are already set; from the menu SWIPED_IDEA is cleared and the first entry's
	 * shared id is used. Choices 1 to 4 compute a date, store it with the current time and reset
	 * the id, while choices 0 and 5 pass the work to Commen_Data.
	 */
	private void Method_Remainder() {
		SELECTED_DATE = "";
		SELECTED_REMINDER_TYPE = "";
		if(CHK_SWIPE == 0){
		SWIPED_IDEA = null;
		sHARED_IDEA_ID = mAdapter.Arr_shared_Idea_Id.get(0)
				.toString().trim();
		}
		// SET REMAINDER

		final String[] name = new String[] { "Pick date and time", "Today",
				"Tomorrow", "Next Week", "In a month", "Special Reminder" };

		// Untitled dialog with a transparent background, ColorDrawable(0), so only the grid layout
		// shows.
		final Dialog list_dialog = new Dialog(getActivity());
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);

		GridView Grid_Sub_Pro_Grid = (GridView) list_dialog
				.findViewById(R.id.grid_sheduled);
		// Names and icons are parallel arrays; grid position n shows name[n] and is the case
		// number handled in onItemClick.
		Grid_Sub_Pro_Grid
				.setAdapter(new adapter_sub_pro_sheduled(
						getActivity(),
						name,
						new int[] { R.drawable.rem_pick_date,
								R.drawable.rem_today, R.drawable.rem_tomorrow,
								R.drawable.rem_next_week,
								R.drawable.rem_in_a_month,
								R.drawable.rem_special_reminder }));
		Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				switch (position) {
				case 0:

					// The picker receives the id as an argument now, so clearing the field and
					// refreshing right afterwards does not change the row it targets.
					Commen_Data.List_Dialog_Date_Time_Picker(getActivity(),
							list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL,
							sHARED_IDEA_ID, dB_Handler, getChildFragmentManager(), 
							"IDEA");
					sHARED_IDEA_ID = "";
					Method_Refresh();
					break;

				case 1:
					// The date uses yyyy-MM-dd; the time comes from DateFormat.getTimeInstance, so
					// its text follows the device locale.
					final Calendar cd = Calendar.getInstance();
					SimpleDateFormat date_format = new SimpleDateFormat(
							"yyyy-MM-dd");

					final String GET_TODAY_DATE = date_format.format(cd
							.getTime());
					final String GET_TODAY_TIME = DateFormat
							.getTimeInstance().format(new Date());

					Toast.makeText(getActivity(),
							GET_TODAY_DATE + " : " + GET_TODAY_TIME,
							Toast.LENGTH_SHORT).show();

					// With an empty id nothing is written and the dialog stays open; otherwise the
					// shared row gets the date and time, its mysql_insert column is set to 0, the
					// id is cleared and the dialog closes.
					if (!sHARED_IDEA_ID.isEmpty()) {

						dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE,
								GET_TODAY_TIME);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_idea", "mysql_insert", "0",
								"shared_idea_id", sHARED_IDEA_ID);
						sHARED_IDEA_ID = "";
						Method_Refresh();
						list_dialog.dismiss();

					}
					
					break;

				case 2:
					final Calendar cd1 = Calendar.getInstance();
					// Adding one DAY_OF_YEAR rolls over month and year ends, so the last day of a
					// month gives the first of the next.
					cd1.add(Calendar.DAY_OF_YEAR, 1);
					final Date tomorrow = cd1.getTime();

					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd");
					final String GET_TODAY_DATE1 = dateFormat.format(tomorrow);
					final String GET_TODAY_TIME1 = DateFormat
							.getTimeInstance().format(new Date());

					if (!sHARED_IDEA_ID.trim().isEmpty()) {
						dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE1,
								GET_TODAY_TIME1);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_idea", "mysql_insert", "0",
								"shared_idea_id", sHARED_IDEA_ID);
						sHARED_IDEA_ID = "";
						Method_Refresh();
						list_dialog.dismiss();
					}
					break;

				case 3:

					final Calendar cd2 = Calendar.getInstance();
					// Adding 1 to DAY_OF_WEEK_IN_MONTH moves the date forward seven days, carrying
					// into the next month when needed.
					cd2.add(Calendar.DAY_OF_WEEK_IN_MONTH, 1);

					final Date next_week = cd2.getTime();
					SimpleDateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
					final String GET_TODAY_DATE2 = dff1.format(next_week);
					final String GET_TODAY_TIME2 = DateFormat
							.getTimeInstance().format(new Date());

					Toast.makeText(getActivity(),
							GET_TODAY_DATE2 + " : " + GET_TODAY_TIME2,
							Toast.LENGTH_SHORT).show();

					if (!sHARED_IDEA_ID.trim().isEmpty()) {
						dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE2,
								GET_TODAY_TIME2);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_idea", "mysql_insert", "0",
								"shared_idea_id", sHARED_IDEA_ID);
						sHARED_IDEA_ID = "";
						Method_Refresh();
						list_dialog.dismiss();
					}
					break;

				case 4:
					final Calendar cd3 = Calendar.getInstance();
					// Adding a month keeps the day number when it exists and clamps otherwise: the
					// 31st becomes the 30th when the next month has 30 days.
					cd3.add(Calendar.MONTH, 1);

					final Date next_month = cd3.getTime();
					SimpleDateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
					final String GET_TODAY_DATE3 = dff2.format(next_month);
					final String GET_TODAY_TIME3 = DateFormat
							.getTimeInstance().format(new Date());

					Toast.makeText(getActivity(),
							GET_TODAY_DATE3 + " : " + GET_TODAY_TIME3,
							Toast.LENGTH_SHORT).show();

					if (!sHARED_IDEA_ID.trim().isEmpty()) {
						dB_Handler.Update_Time_Date_Idea(sHARED_IDEA_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE3,
								GET_TODAY_TIME3);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_idea", "mysql_insert", "0",
								"shared_idea_id", sHARED_IDEA_ID);
						sHARED_IDEA_ID = "";
						CHK_SWIPE = 0;
						Method_Refresh();
						list_dialog.dismiss();
					}
					break;

				case 5:

					// After a swipe the swiped idea, else the first selected one.
					Commen_Data.Method_Special_Reminder(getActivity(),
							dB_Handler, list_dialog, GOOGLE_USER_MAIL,
							"tbl_idea", "idea_id",
							(SWIPED_IDEA != null ? SWIPED_IDEA.getIdea_id() : mAdapter.Arr_Idea_Id.get(0)).toString().trim(),
							"idea", (SWIPED_IDEA != null ? SWIPED_IDEA.getIdea_name() : mAdapter.Arr_Idea_name.get(0)).toString()
									.trim());

					break;
				}
			}
		});

		// Back refreshes the list and closes the dialog; returning true for every key means the
		// dialog consumes each key event it receives.
		list_dialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					Method_Refresh();
					list_dialog.dismiss();
				}
				return true;
			}
		});

		// Enter and exit transitions come from the DialogAnimation style.
		list_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		list_dialog.show();
		// show() returns without waiting for a choice, so the flag is cleared here; it is read
		// only at the top of this method, which has already taken the swiped row.
		CHK_SWIPE = 0;
		
	}
	
	/**
	 * Clears the adapter's static lists and selection, reloads List_idea from the database and
	 * reattaches the adapter so every row is rebound; it relies on mAdapter and Recycler_Idea set
	 * by onCreateView.
	 */
	public static void Method_Refresh() {
		Adapter_Display_Idea.Clear_All_List();
		Adapter_Display_Idea.Clear_selection();
		Adapter_Display_Idea.Method_Click_Data();
		Display_idea();
		mAdapter.notifyDataSetChanged();
		Recycler_Idea.setAdapter(mAdapter);
		
	}

}
