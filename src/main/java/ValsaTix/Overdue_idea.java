/*
 * Shows the signed-in user's overdue ideas for the current project, read from local SQLite, in a
 * swipeable list. Display_idea fills the static List_idea, which is the same list the adapter
 * holds, and Method_Refresh reloads it and clears the selection. A right swipe asks to mark an
 * idea complete, and a left swipe opens the reminder dialog in Method_Remainder. The bottom menu
 * acts on the adapter's selection lists, always reading index 0. The static db, mAdapter and
 * Recycler_Idea are set only in onCreateView, so both static methods need that to have run first.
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
import com.support.adapter.Adapter_OverDue_Idea;
import com.support.adapter.Items_Idea;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Overdue_idea extends Fragment implements View.OnClickListener {

	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static so the static Display_idea can use it as the tbl_shared_idea.user_id filter. It is
	 * read from preferences in onCreate.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	/**
	 * Shared by every instance of this fragment. onCreateView closes any earlier connection before
	 * opening a new one.
	 */
	private static SQLiteDatabase db;
	private static Cursor Cur;
	private Sqlite_Database_Handler dB_Handler;

	private static RecyclerView Recycler_Idea;
	public static Adapter_OverDue_Idea mAdapter;
	private static RecyclerView.LayoutManager mLayoutManager;
	public static FloatingActionButton FLOAT_BUTTON;

	/**
	 * The adapter is built on this same object, so Display_idea's clear-and-refill changes what
	 * the list shows. A notify call is still needed to redraw it.
	 */
	private static ArrayList<Items_Idea> List_idea = new ArrayList<Items_Idea>();

	private String Date, Time, Date_DT, Time_DT;
	/**
	 * Holds the id that a reminder or completion write targets. It is reset to "" after each
	 * write, and reminder options 1 to 4 write nothing while it is empty.
	 */
	private String sHARED_IDEA_ID;

	/**
	 * 1 means Method_Remainder was started by a left swipe, so it keeps SWIPED_IDEA and
	 * sHARED_IDEA_ID as set. 0 means the menu started it, so the ids come from the adapter's first
	 * selection.
	 */
	private int CHK_SWIPE = 0;
	private Items_Idea SWIPED_IDEA;

	public static LinearLayout LIN_BOT_MENU, LIN_MENU_IDEA_COMPLATE,
			LIN_MENU_IDEA_EDIT, LIN_MENU_IDEA_COMMENT, LIN_MENU_IDEA_REMINDER,
			LIN_MENU_IDEA_DELETE;

	public void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate. It relies on the fragment already being attached so that
		// getActivity() returns the host.
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences(
				"GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString(
				"GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString(
				"GL_USER_NAME", null);

		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.project_idea, container, false);
		// db is static, so a view from an earlier instance may have left a connection open. It is
		// closed here before it is replaced.
		if (db != null && db.isOpen()) {
			db.close();
		}
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		db = dB_Handler.getWritableDatabase();

		LIN_BOT_MENU = (LinearLayout) view.findViewById(R.id.lin_bot_menu_idea);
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

		LIN_MENU_IDEA_COMPLATE.setOnClickListener(this);
		LIN_MENU_IDEA_EDIT.setOnClickListener(this);
		LIN_MENU_IDEA_COMMENT.setOnClickListener(this);
		LIN_MENU_IDEA_REMINDER.setOnClickListener(this);
		LIN_MENU_IDEA_DELETE.setOnClickListener(this);

		FLOAT_BUTTON = (FloatingActionButton) view
				.findViewById(R.id.float_add_task_main_idea);

		Recycler_Idea = (RecyclerView) view
				.findViewById(R.id.my_recycler_view_idea);

		// Fills List_idea before the adapter is built, so the adapter gets its rows from the
		// start.
		Display_idea();

		Recycler_Idea.setHasFixedSize(true);

		mLayoutManager = new LinearLayoutManager(getActivity());
		Recycler_Idea.setLayoutManager(mLayoutManager);

		mAdapter = new Adapter_OverDue_Idea(getActivity(), List_idea);

		Recycler_Idea.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		Recycler_Idea.setItemAnimator(new DefaultItemAnimator());

		FLOAT_BUTTON.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Permission flags live in static fields of the hosting tab. Write permission 0
				// blocks adding with a snackbar.
				if (Tab_Over_Due_Task.CHK_PERM_WRITE == 0) {
					Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
							LIN_BOT_MENU,
							"You Have Not Permission To Add New Idea");
				} else {

					Intent i = new Intent(getActivity(),
							Add_New_Tsk_Id_In.class);
					i.putExtra("ADD_NEW_IDEA", 9696);
					i.putExtra("ADD_NEW_IDEA_OVERDUE", 5005);
					i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
					i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);
					getActivity().startActivity(i);

				}

			}
		});

		// Drag flags are 0, so rows can only be swiped left or right, never dragged. onMove
		// therefore always returns false.
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(
				0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

			@Override
			public boolean onMove(RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder,
					RecyclerView.ViewHolder target) {
				return false;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder,
					int direction) {

				// Captured as final because the completion dialog's callbacks read it after
				// onSwiped has returned.
				final int position = viewHolder.getAdapterPosition();

				if (direction == ItemTouchHelper.LEFT) {
					// CHK_SWIPE must be set before Method_Remainder runs so that the swiped idea
					// is not replaced by the first selected one. notifyItemChanged redraws the
					// row, which the swipe had moved off screen.
					CHK_SWIPE = 1;
					SWIPED_IDEA = List_idea.get(position);
					sHARED_IDEA_ID = List_idea.get(position).getShared_idea_id();
					Method_Remainder();
					mAdapter.notifyItemChanged(position);
				} else {

					// Right swipe completes the idea. It needs write permission 1; otherwise it
					// shows a snackbar and refreshes to restore the row.
					if (Tab_Over_Due_Task.CHK_PERM_WRITE == 1) {
						new AlertDialog.Builder(getActivity())
								.setMessage(
										"Are you sure want to complate this Idea?")
								.setCancelable(false)
								.setPositiveButton("Yes",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {

												// Completion uses the idea id, not the shared id
												// that the left swipe uses. The first call marks the
												// idea complete, and the second sets the flag column
												// mysql_idea_complate_or_not to "1" in tbl_idea.
												sHARED_IDEA_ID = List_idea.get(
														position).getIdea_id();
												dB_Handler
														.Complate_Or_Not_idea(
																sHARED_IDEA_ID,
																"1");
												dB_Handler
														.Update_Table_Single_Field(
																"tbl_idea",
																"mysql_idea_complate_or_not",
																"1",
																"idea_id",
																sHARED_IDEA_ID);
												sHARED_IDEA_ID = "";
												// Refreshing on both Yes and No reloads the list. A
												// completed idea no longer passes the query's
												// idea_complate_or_not='0' filter, and a kept one
												// gets its row back.
												Method_Refresh();

											}
										})
								.setNegativeButton("No",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												sHARED_IDEA_ID = "";
												Method_Refresh();
											}
										}).show();
					} else {
						Commen_Data
								.Method_SnackBar_LinearLayout(
										getActivity(),
										LIN_BOT_MENU,
										"You Have Not Permission To Complate this Idea");
						Method_Refresh();
					}
				}
			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder, float dX, float dY,
					int actionState, boolean isCurrentlyActive) {

				Bitmap icon;
				Paint p = new Paint();

				// Backgrounds are drawn only while swiping, not during idle or drag. width is a
				// quarter of the row height. For a 200px row, width is 50, so the icon box is 100
				// by 100, inset 50 from the edge and from the top and bottom.
				if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
					View itemView = viewHolder.itemView;
					float height = (float) (itemView.getBottom() - itemView
							.getTop());
					float width = height / 4;

					if (dX > 0) {

						// Right swipe (dX > 0): a green strip runs from the row's left edge to x =
						// dX, with the accept icon near the left.
						p.setColor(Color.parseColor("#388E3C"));
						RectF background = new RectF(itemView.getLeft(),
								itemView.getTop(), dX, itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_action_accept_white);
						RectF icon_dest = new RectF(itemView.getLeft() + width,
								itemView.getTop() + width, itemView.getLeft()
										+ 3 * width,
								itemView.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);

					} else {

						// Left swipe: dX is negative, so the strip spans from right + dX to the
						// right edge, with the alarm icon inset from the right.
						p.setColor(getResources().getColor(R.color.toolbar_color));
						RectF background = new RectF(itemView.getRight() + dX,
								itemView.getTop(), itemView.getRight(),
								itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_action_alarms_white);
						RectF icon_dest = new RectF(itemView.getRight() - 3
								* width, itemView.getTop() + width,
								itemView.getRight() - width,
								itemView.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);
					}
				}

				// Called last so the moving row is painted over the background just drawn.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
						actionState, isCurrentlyActive);
			}
		};

		ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		helper.attachToRecyclerView(Recycler_Idea);

		return view;
	}

	/**
	 * Implicit join of tbl_idea to tbl_shared_idea on idea_id, with a LEFT JOIN so ideas without a
	 * label still appear. It keeps only rows that are undeleted, incomplete, in this project and
	 * for this user, with remainder_date before today. The date test compares text, so it orders
	 * dates correctly only when both sides use the same zero-padded year-first form, such as the
	 * yyyy-MM-dd written by the reminder options below.
	 */
	public static void Display_idea() {

		List_idea.clear();

		Cur = db.rawQuery(
				"SELECT ti.idea_id, ti.idea_creater_id, ti.idea, "
						+ "tsi.shared_idea_id, tsi.remainder_date, tsi.remainder_times, "
						+ "ti.label_id, tl.label_text, tl.label_color, ti.share_to_all, ti.proirity "
						+ "FROM tbl_idea ti,tbl_shared_idea tsi "
						+ "LEFT JOIN tbl_label tl ON tl.label_id = ti.label_id "
						+ "WHERE tsi.idea_id=ti.idea_id"
						+ " AND ti.deleted='0' AND ti.idea_complate_or_not='0' AND "
						+ "ti.project_id=? AND tsi.user_id=? AND tsi.deleted='0' "
						+ "AND (tsi.remainder_date<?)",
				new String[] {
						String.valueOf(Tab_Over_Due_Task.PROJECT_ID),
						String.valueOf(GOOGLE_USER_MAIL),
						String.valueOf(Tab_Over_Due_Task.GET_TODAY_DATE) });

		if (Cur.moveToFirst()) {
			do {

				// The argument order differs from the SELECT order: idea text (2), remainder_date
				// (4), idea_id (0), remainder_times (5), shared_idea_id (3), label text (7), label
				// color (8), label_id (6), share_to_all (9), priority (10). Any change to the
				// column list must renumber these indices.
				List_idea.add(new Items_Idea(
						Cur.getString(2), Cur.getString(4), Cur.getString(0),
						Cur.getString(5), Cur.getString(3),
						Cur.getString(7),
						Cur.getString(8),
						Cur.getString(6), Cur.getString(9), Cur.getString(10)));

			} while (Cur.moveToNext());
		}

		// Closed on every load, including when no row matched.
		Cur.close();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:

			// Home starts MainActivity, then still passes the item to super, and the method
			// returns the value that call gives.
			Intent i5 = new Intent(getActivity(), MainActivity.class);
			getActivity().startActivity(i5);
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.menu_idea_complate:

			if (Tab_Over_Due_Task.CHK_PERM_WRITE == 1) {
				// Passes the adapter's full list of selected idea ids to the shared completion
				// helper, along with the handler.
				Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(),
						mAdapter.Arr_Idea_Id, dB_Handler, "IDEA");
			} else {
				Commen_Data
						.Method_SnackBar_LinearLayout(getActivity(),
								LIN_BOT_MENU,
								"You Have Not Permission To Complate this Idea");
			}

			break;

		case R.id.menu_idea_edit:

			if (Tab_Over_Due_Task.CHK_PERM_WRITE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
						LIN_BOT_MENU, "You Have Not Permission To Edit");
			} else {
				// Edit and comment use only index 0 of each adapter selection list, so at least
				// one idea must be selected. With empty lists, get(0) throws
				// IndexOutOfBoundsException.
				Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
				i.putExtra("EDIT_IDEA", 6969);
				i.putExtra("EDIT_OVERDUE_IDEA", 8008);
				i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
				i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);

				i.putExtra("IDEA_ID", mAdapter.Arr_Idea_Id.get(0).toString());
				i.putExtra("IDEA_NAME", mAdapter.Arr_Idea_name.get(0)
						.toString());

				i.putExtra("REM_DATE",
						mAdapter.Arr_Idea_date.get(0).toString());
				i.putExtra("REM_TIME",
						mAdapter.Arr_Idea_time.get(0).toString());
				i.putExtra("SHARED_IDEA_ID", mAdapter.Arr_shared_Idea_Id.get(0)
						.toString());
				i.putExtra("LABEL_TEXT", mAdapter.Arr_Label_Text.get(0)
						.toString());
				i.putExtra("LABEL_COLOR", mAdapter.Arr_Label_Color.get(0)
						.toString());
				i.putExtra("LABEL_ID", mAdapter.Arr_Label_Id.get(0).toString());
				i.putExtra("SHARE_TO_ALL", mAdapter.Arr_Share_to.get(0)
						.toString());
				i.putExtra("PRIORITY", mAdapter.Arr_Priority.get(0).toString());
				getActivity().startActivity(i);

				// The extras are already copied into the Intent, so clearing the selection right
				// after startActivity does not affect the screen being opened.
				Method_Refresh();
			}

			break;

		case R.id.menu_idea_comment:

			if (Tab_Over_Due_Task.CHK_PERM_WRITE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
						LIN_BOT_MENU, "You Have Not Permission To Comment");
			} else {
				Intent i = new Intent(getActivity(), Comment_Tsk_Id_In.class);
				i.putExtra("CHK_COMMENT_IDEA", 2255);
				i.putExtra("CHK_COMMENT_OVERDUE", 4004);
				i.putExtra("IDEA_ID", mAdapter.Arr_Idea_Id.get(0).toString());
				i.putExtra("IDEA_NAME", mAdapter.Arr_Idea_name.get(0)
						.toString());
				getActivity().startActivity(i);

				Method_Refresh();
			}

			break;

		case R.id.menu_idea_reminder:

			// The reminder has no permission check, unlike the other menu actions.
			Method_Remainder();

			break;

		case R.id.menu_idea_delete:

			if (Tab_Over_Due_Task.CHK_PERM_DELETE == 1) {
				// Delete is gated by the separate delete flag, CHK_PERM_DELETE, not the write
				// flag.
				Commen_Data.Method_Delete_task_idea_inquiry(getActivity(),
						dB_Handler, mAdapter.Arr_Idea_Id, "IDEA");
			} else {
				Commen_Data
						.Method_SnackBar_LinearLayout(getActivity(),
								LIN_BOT_MENU,
								"You Have Not Permission To Delete");
			}

			break;

		}

	}

	private void Method_Remainder() {

		// From the menu (CHK_SWIPE 0), SWIPED_IDEA is cleared so that option 5 falls back to the
		// selection. The shared id is taken from the first selected idea.
		if (CHK_SWIPE == 0) {
			SWIPED_IDEA = null;
			sHARED_IDEA_ID = mAdapter.Arr_shared_Idea_Id.get(0).toString()
					.trim();
		}

		// Labels and icons are parallel arrays. Their order must match switch cases 0 to 5 below.
		String[] name = new String[] { "Pick date and time", "Today",
				"Tomorrow", "Next Week", "In a month", "Special Reminder" };

		final Dialog list_dialog = new Dialog(getActivity());
		list_dialog.getWindow().getAttributes().windowAnimations = com.support.Todo.R.style.DialogAnimation;
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Fully transparent background, so only the grid layout is visible.
		list_dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(0x00000000));
		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);

		GridView Grid_Sub_Pro_Grid = (GridView) list_dialog
				.findViewById(R.id.grid_sheduled);

		Grid_Sub_Pro_Grid.setAdapter(new adapter_sub_pro_sheduled(getActivity(),
				name, new int[] { R.drawable.rem_pick_date,
						R.drawable.rem_today, R.drawable.rem_tomorrow,
						R.drawable.rem_next_week, R.drawable.rem_in_a_month,
						R.drawable.rem_special_reminder }));

		Grid_Sub_Pro_Grid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent,
							View v, int position, long id) {

						switch (position) {

						case 0:

							// The picker helper receives sHARED_IDEA_ID as an argument, so
							// clearing the field right after does not change the value that call
							// got.
							Commen_Data.List_Dialog_Date_Time_Picker(
									getActivity(), list_dialog, Date_DT, Time_DT,
									GOOGLE_USER_MAIL, sHARED_IDEA_ID, dB_Handler,
									getChildFragmentManager(), "IDEA");

							sHARED_IDEA_ID = "";
							Method_Refresh();

							break;

						case 1:

							// "Today" keeps today's date and the current time. The date is
							// formatted as yyyy-MM-dd, and the time uses the default locale's time
							// format. A Toast duration of 0 equals Toast.LENGTH_SHORT.
							Calendar c = Calendar.getInstance();
							SimpleDateFormat df = new SimpleDateFormat(
									"yyyy-MM-dd");
							String GET_TODAY_DATE = df.format(c.getTime());
							String GET_TODAY_TIME = DateFormat
									.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(),
									GET_TODAY_DATE + " : " + GET_TODAY_TIME, 0)
									.show();

							// With an empty id, nothing is written and the dialog stays open.
							// Otherwise the reminder is updated and mysql_insert on the shared row
							// is set to "0".
							if (!sHARED_IDEA_ID.isEmpty()) {

								dB_Handler.Update_Time_Date_Idea(
										sHARED_IDEA_ID, GOOGLE_USER_MAIL,
										GET_TODAY_DATE, GET_TODAY_TIME);
								dB_Handler
										.Update_Table_Single_Field(
												"tbl_shared_idea",
												"mysql_insert",
												"0",
												"shared_idea_id",
												sHARED_IDEA_ID);

								sHARED_IDEA_ID = "";

								Method_Refresh();
								list_dialog.dismiss();

							}

							break;
						case 2:

							Calendar cd1 = Calendar.getInstance();
							// Calendar.add carries into larger fields, so Dec 31 plus one day
							// gives Jan 1 of the next year. The time stays the current time.
							cd1.add(Calendar.DAY_OF_YEAR, 1);
							Date tomorrow = cd1.getTime();
							DateFormat dateFormat = new SimpleDateFormat(
									"yyyy-MM-dd");
							String GET_TODAY_DATE1 = dateFormat
									.format(tomorrow);
							String GET_TODAY_TIME1 = DateFormat
									.getTimeInstance().format(new Date());

							if (!sHARED_IDEA_ID.trim().isEmpty()) {

								dB_Handler.Update_Time_Date_Idea(
										sHARED_IDEA_ID, GOOGLE_USER_MAIL,
										GET_TODAY_DATE1, GET_TODAY_TIME1);
								dB_Handler
										.Update_Table_Single_Field(
												"tbl_shared_idea",
												"mysql_insert",
												"0",
												"shared_idea_id",
												sHARED_IDEA_ID);

								sHARED_IDEA_ID = "";

								Method_Refresh();
								list_dialog.dismiss();

							}

							break;
						case 3:

							Calendar cd2 = Calendar.getInstance();
							// One week of the year ahead is seven days from now. For example, the
							// 10th becomes the 17th.
							cd2.add(Calendar.WEEK_OF_YEAR, 1);
							Date next_week = cd2.getTime();
							DateFormat dff1 = new SimpleDateFormat("yyyy-MM-dd");
							String GET_TODAY_DATE2 = dff1.format(next_week);
							String GET_TODAY_TIME2 = DateFormat
									.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(),
									GET_TODAY_DATE2 + " : " + GET_TODAY_TIME2,
									Toast.LENGTH_SHORT).show();

							if (!sHARED_IDEA_ID.trim().isEmpty()) {

								dB_Handler.Update_Time_Date_Idea(
										sHARED_IDEA_ID, GOOGLE_USER_MAIL,
										GET_TODAY_DATE2, GET_TODAY_TIME2);
								dB_Handler
										.Update_Table_Single_Field(
												"tbl_shared_idea",
												"mysql_insert",
												"0",
												"shared_idea_id",
												sHARED_IDEA_ID);

								sHARED_IDEA_ID = "";

								Method_Refresh();
								list_dialog.dismiss();

							}

							break;
						case 4:

							Calendar cd3 = Calendar.getInstance();
							// One month ahead keeps the day of month where it exists and clamps it
							// otherwise. For example, Jan 31 becomes Feb 28, or Feb 29 in a leap
							// year.
							cd3.add(Calendar.MONTH, 1);
							Date next_month = cd3.getTime();
							DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
							String GET_TODAY_DATE3 = dff2.format(next_month);
							String GET_TODAY_TIME3 = DateFormat
									.getTimeInstance().format(new Date());

							Toast.makeText(getActivity(),
									GET_TODAY_DATE3 + " : " + GET_TODAY_TIME3,
									Toast.LENGTH_SHORT).show();

							if (!sHARED_IDEA_ID.trim().isEmpty()) {

								dB_Handler.Update_Time_Date_Idea(
										sHARED_IDEA_ID, GOOGLE_USER_MAIL,
										GET_TODAY_DATE3, GET_TODAY_TIME3);
								dB_Handler
										.Update_Table_Single_Field(
												"tbl_shared_idea",
												"mysql_insert",
												"0",
												"shared_idea_id",
												sHARED_IDEA_ID);
								sHARED_IDEA_ID = "";
								CHK_SWIPE = 0;

								Method_Refresh();
								list_dialog.dismiss();

							}

							break;

						case 5:

							// After a swipe the swiped idea, else the first selected one.
							Commen_Data
									.Method_Special_Reminder(
											getActivity(),
											dB_Handler,
											list_dialog,
											GOOGLE_USER_MAIL,
											"tbl_idea",
											"idea_id",
											(SWIPED_IDEA != null ? SWIPED_IDEA.getIdea_id() : mAdapter.Arr_Idea_Id.get(0))
													.toString().trim(),
											"idea",
											(SWIPED_IDEA != null ? SWIPED_IDEA.getIdea_name() : mAdapter.Arr_Idea_name.get(0))
													.toString().trim());

							break;

						}
					}
				});

		// Every key event returns true, so the dialog consumes all keys. Back refreshes the list,
		// which restores a swiped row, and then dismisses the dialog.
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

		list_dialog.getWindow().getAttributes().windowAnimations = com.support.Todo.R.style.DialogAnimation;

		list_dialog.show();

		// show() does not block, so this runs while the dialog is still open. The options rely on
		// sHARED_IDEA_ID and SWIPED_IDEA, already set above, and not on CHK_SWIPE.
		CHK_SWIPE = 0;

	}

	/**
	 * Static so other classes can reload this list, but it needs mAdapter and Recycler_Idea from
	 * onCreateView. The adapter's selection data is cleared before Display_idea refills the shared
	 * list, then the view is notified and the adapter is attached again.
	 */
	public static void Method_Refresh() {
		mAdapter.Clear_All_List();
		mAdapter.Clear_selection();
		mAdapter.Method_Click_Data();
		Display_idea();
		mAdapter.notifyDataSetChanged();
		Recycler_Idea.setAdapter(mAdapter);
	}
}
