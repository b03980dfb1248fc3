/*
 * Shows the signed-in user's overdue tasks for one project in a RecyclerView and lets the user
 * complete, edit, comment on, share, delete or reschedule them. Disaplay_Task reads top-level
 * tasks whose reminder date is before Tab_Over_Due_Task.GET_TODAY_DATE from SQLite and gathers up
 * to three further levels of subtasks under each one. Method_Refresh clears the adapter's
 * selection and runs that load again. A right swipe asks whether to mark a task complete. A left
 * swipe, like the reminder menu item, opens the dialog built in Method_Remainder, while the other
 * bottom-menu items act on the adapter's current selection. The list, adapter, view, database and
 * user mail are static, so the static methods work only after onCreate and onCreateView have run.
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
import com.support.Todo.Tab_Over_Due_Task;
import com.support.adapter.Adapter_OverDue_Task;
import com.support.adapter.DividerItemDecoration;
import com.support.adapter.adapter_sub_pro_sheduled;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Permission flags, project id and name, and today's date are read straight from Tab_Over_Due_Task
 * statics, and selections from Adapter_OverDue_Task statics, each time they are needed.
 */
public class Overdue_task extends Fragment implements View.OnClickListener {
	private static RecyclerView recyclerView_Task;
	public static FloatingActionButton FLOAT_ADD_NEW_TASK;
	/**
	 * Assigned in onCreateView; Method_Refresh uses it without a check, so it needs the view to
	 * have been created first.
	 */
	public static Adapter_OverDue_Task mAdapter;
	/* Data For Adapter */
	public static ArrayList<Adapter_OverDue_Task.Item> List_Task;
	/* Bottom Menu 1 Layout */
	public static LinearLayout LIN_BOT_MENU, LIN_MENU_TASK_COMPLATE,
			LIN_MENU_TASK_EDIT, LIN_MENU_TASK_COMMENT, LIN_MENU_TASK_REMINDER,
			LIN_MENU_TASK_DELETE, LIN_MENU_TASK_SHARE;

	/**
	 * Opened in onCreate from the "GOOGLE_LOGIN" preferences with mode 0 (private).
	 */
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static because the static Disaplay_Task filters tsk.user_id by it. When the preference is
	 * absent it is null, and String.valueOf then passes the text "null" as the query argument.
	 */
	private static String GOOGLE_USER_MAIL;
	/**
	 * Date_DT and Time_DT are handed to the date-time picker in Method_Remainder.
	 */
	private String GOOGLE_USER_NAME, Date, Time, Date_DT, Time_DT;
	/**
	 * 1 only between a left swipe and the showing of its reminder dialog; 0 otherwise.
	 */
	private int CHK_SWIPE = 0;
	/**
	 * Row caught by the latest left swipe. Method_Remainder clears it when opened from the menu,
	 * so the Special Reminder option uses it only in a dialog opened by a swipe.
	 */
	private Adapter_OverDue_Task.Item SWIPED_TASK;
	/**
	 * Id the reminder and completion code act on: a shared_task_id for reminders, a task_id during
	 * completion. It is emptied after each use, and an empty value makes the quick reminder
	 * options write nothing.
	 */
	private String sHARED_TASK_ID;
	/**
	 * Shared by every static query below and replaced on each onCreateView.
	 */
	static Sqlite_Database_Handler dB_Handler;
	static SQLiteDatabase database;

	/**
	 * One cursor per nesting depth in Disaplay_Task, each closed once its rows are read.
	 */
	private static android.database.Cursor res1, res2, res3, res4;

	/**
	 * Loads the user's mail and name; the mail must be set before onCreateView runs Disaplay_Task.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/*
		 * Get Shared Preferences Value Of Google User Start
		 */
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN",
				0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.project_task, container, false);

		// A handler left from an earlier view of this fragment is closed before the static field
		// is replaced, so only one stays open.
		if (dB_Handler != null) {
			dB_Handler.close();
		}
		dB_Handler = new Sqlite_Database_Handler(getActivity());
		database = dB_Handler.getWritableDatabase();

		// Must exist before Disaplay_Task, which clears and fills it.
		List_Task = new ArrayList<>();

		recyclerView_Task = (RecyclerView) view
				.findViewById(R.id.recyclerview_task);
		FLOAT_ADD_NEW_TASK = (FloatingActionButton) view
				.findViewById(R.id.float_add_task_main_task);

		recyclerView_Task.setLayoutManager(new LinearLayoutManager(
				getActivity(), LinearLayoutManager.VERTICAL, false));
		// Rows are loaded before the adapter is built, so the first layout already shows them.
		Disaplay_Task();

		// Method_Refresh later refills the List_Task object passed here and calls
		// notifyDataSetChanged.
		mAdapter = new Adapter_OverDue_Task(List_Task, getActivity());
		recyclerView_Task.setAdapter(mAdapter);
		recyclerView_Task
				.addItemDecoration(new DividerItemDecoration(getActivity(),
						LinearLayoutManager.VERTICAL));

		// Drag directions are 0 and swipe directions are both ways, so rows can only be swiped.
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(
				0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

			@Override
			public void onSwiped(final RecyclerView.ViewHolder holder, int direction) {
				final int position = holder.getAdapterPosition();
				// Left swipe opens the reminder dialog for this row; any other direction is the
				// right swipe, which means completion.
				if (direction == ItemTouchHelper.LEFT) {
					// Tells Method_Remainder to keep the ids taken from the swiped row instead of
					// reading the selection.
					CHK_SWIPE = 1;
					SWIPED_TASK = List_Task.get(position);
					// Reminders are stored per shared task, so the shared_task_id is kept here
					// rather than the task_id.
					sHARED_TASK_ID = List_Task.get(position).shred_task_id
							.toString().trim();
					Method_Remainder();
					// The swipe slides the row off screen; notifying the change brings it back
					// while the dialog is open.
					mAdapter.notifyItemChanged(position);
				} else {
					if (Tab_Over_Due_Task.CHK_PERM_WRITE == 1) {
						new AlertDialog.Builder(getActivity())
								.setMessage(
										"Are you sure want to complate this task?")
								.setCancelable(false)
								.setPositiveButton("Yes",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int id) {
												// Completion is written on tbl_task by task_id,
												// through Complate_Or_Not_Task and by setting
												// mysql_task_complate_or_not to "1". The list query
												// keeps only rows with task_complate_or_not='0', so
												// the refresh shows the outcome of these writes.
												sHARED_TASK_ID = List_Task.get(
														position).task_id
														.toString().trim();
												dB_Handler
														.Complate_Or_Not_Task(
																sHARED_TASK_ID,
																"1");
												dB_Handler
														.Update_Table_Single_Field(
																"tbl_task",
																"mysql_task_complate_or_not",
																"1",
																"task_id",
																sHARED_TASK_ID);
												sHARED_TASK_ID = "";
												Method_Refresh();
											}
										})
								.setNegativeButton("No",
										new DialogInterface.OnClickListener() {
											public void onClick(
													final DialogInterface dialog,
													int id) {
												// Refreshing on No also redraws the swiped row back
												// into place and clears any selection.
												sHARED_TASK_ID = "";
												Method_Refresh();
											}
										}).show();
					} else {
						Commen_Data
								.Method_SnackBar_LinearLayout(getActivity(),
										LIN_BOT_MENU,
										"You Have Not Permission To Complate This Task");
						// Without write permission nothing is written; the row is only restored.
						mAdapter.notifyItemChanged(position);
					}
				}
			}

			// Paints the strip that a swiped row uncovers. A quarter of the row height is the
			// unit: for a 200 px row that is 50, so the 100 × 100 icon sits 50 px in from the edge
			// and 50 px from top and bottom.
			public void onChildDraw(Canvas c, RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder, float dX, float dY,
					int actionState, boolean isCurrentlyActive) {
				Bitmap icon;
				Paint p = new Paint();
				if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

					View itemView = viewHolder.itemView;
					float height = (float) itemView.getBottom()
							- (float) itemView.getTop();
					float width = height / 4;
					// Positive dX is a right swipe: a green strip from the row's left edge to dX
					// with the accept icon.
					if (dX > 0) {
						p.setColor(Color.parseColor("#388E3C"));
						RectF background = new RectF(itemView.getLeft(),
								itemView.getTop(), dX, itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory
								.decodeResource(
										getResources(),
										R.drawable.ic_action_accept_white);
						// The icon spans left+width to left+3·width horizontally and top+width to
						// bottom−width vertically.
						RectF icon_dest = new RectF(itemView.getLeft() + width,
								itemView.getTop() + width, itemView.getLeft()
										+ 3 * width, itemView.getBottom()
										- width);
						c.drawBitmap(icon, null, icon_dest, p);
					} else {
						// Here dX is negative, so right+dX is the strip's left edge; dX −120 on a
						// row ending at 1080 fills 960..1080 and shows the alarm icon.
						p.setColor(getResources().getColor(R.color.toolbar_color));
						RectF background = new RectF(itemView.getRight() + dX,
								itemView.getTop(), itemView.getRight(),
								itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory
								.decodeResource(
										getResources(),
										R.drawable.ic_action_alarms_white);
						// Mirrors the icon square from the right edge: right−3·width to
						// right−width.
						RectF icon_dest = new RectF(itemView.getRight() - 3
								* width, itemView.getTop() + width,
								itemView.getRight() - width, itemView
										.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);
					}
				}
				// The base class still moves the row itself; the drawing above only fills the
				// space behind it.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
						actionState, isCurrentlyActive);
			}

			@Override
			public boolean onMove(final RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
				// Reordering is not supported.
				return false;
			}
		};

		ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		helper.attachToRecyclerView(recyclerView_Task);

		// Bottom Menu 1 Binding
		LIN_BOT_MENU = (LinearLayout) view.findViewById(R.id.lin_bot_menu_task);
		LIN_MENU_TASK_COMPLATE = (LinearLayout) view
				.findViewById(R.id.menu_task_complate);
		LIN_MENU_TASK_EDIT = (LinearLayout) view
				.findViewById(R.id.menu_task_edit);
		LIN_MENU_TASK_COMMENT = (LinearLayout) view
				.findViewById(R.id.menu_task_comment);
		LIN_MENU_TASK_REMINDER = (LinearLayout) view
				.findViewById(R.id.menu_task_reminder);
		LIN_MENU_TASK_DELETE = (LinearLayout) view
				.findViewById(R.id.menu_task_delete);
		LIN_MENU_TASK_SHARE = (LinearLayout) view
				.findViewById(R.id.menu_task_share);
		// Bottom Menu 1 Click
		LIN_MENU_TASK_COMPLATE.setOnClickListener(this);
		// Every bottom-menu item goes to this fragment's onClick, which tells them apart by view
		// id.
		LIN_MENU_TASK_EDIT.setOnClickListener(this);
		LIN_MENU_TASK_COMMENT.setOnClickListener(this);
		LIN_MENU_TASK_REMINDER.setOnClickListener(this);
		LIN_MENU_TASK_DELETE.setOnClickListener(this);
		LIN_MENU_TASK_SHARE.setOnClickListener(this);

		// FloatingActionButton
		FLOAT_ADD_NEW_TASK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Adding a task needs write permission; otherwise only a snackbar is shown.
				if (Tab_Over_Due_Task.CHK_PERM_WRITE == 0) {
					Commen_Data
							.Method_SnackBar_LinearLayout(getActivity(),
									LIN_BOT_MENU,
									"You Have Not Permission To Add New Task");
				} else {
					Intent i = new Intent(getActivity(),
							Add_New_Tsk_Id_In.class);
					i.putExtra("ADD_NEW_TASK", 5252);
					i.putExtra("ADD_NEW_TASK_OVERDUE", 4004);
					// The literal "null" matches the value Disaplay_Task uses to recognise
					// top-level tasks (main_task_id ='null').
					i.putExtra("MAIN_TASK_ID", "null");
					i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
					i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);
					getActivity().startActivity(i);
				}
			}
		});

		return view;
	}

	/**
	 * Builds List_Task with one entry per top-level overdue task. Each entry's invisibleChildren
	 * holds all its loaded descendants in depth-first order. With top task A, child B and
	 * grandchild C, A gets [B as HEADER_1, C as HEADER_2]. Levels below the fourth are not read.
	 * Needs database, List_Task and GOOGLE_USER_MAIL to be set.
	 */
	public static void Disaplay_Task() {
		// Clearing first keeps repeated refreshes from duplicating rows.
		List_Task.clear();

		// Each task row is joined to the user's tbl_shared_task row, so a task without one for
		// this user is not listed. The LEFT JOIN keeps tasks without a label and leaves their
		// label text and colour null. The reminder must be strictly before the given date, so a
		// reminder on that date is left out.
		String Qry1 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, "
				+ "tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity "
				+ "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id "
				+ "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id ='null' "
				+ "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "
				+ "and tsk.deleted='0' AND (tsk.remainder_date<?)";

		// Bound in the order project id, user mail, date, matching the three placeholders.
		res1 = database.rawQuery(Qry1, new String[] {
				String.valueOf(Tab_Over_Due_Task.PROJECT_ID),
				String.valueOf(GOOGLE_USER_MAIL),
				String.valueOf(Tab_Over_Due_Task.GET_TODAY_DATE) });
		// An empty result skips the loop, leaving List_Task empty.
		if (res1.moveToFirst()) {
			do {
				String TASK_ID_1 = res1.getString(0);
				String MAIN_TASK_ID_1 = res1.getString(1);
				String TASK_1 = res1.getString(2);
				String REMINDER_DATE_1 = res1.getString(3);
				String REMINDER_TIME_1 = res1.getString(4);
				String SHARED_TASK_ID_1 = res1.getString(5);
				String LABEL_ID_1 = res1.getString(6);
				String LABEL_TEXT_1 = res1.getString(7);
				String LABEL_COLOR_1 = res1.getString(8);
				String SHAE_TO_ALL_1 = res1.getString(9);
				String PRIORITY_1 = res1.getString(10);

				Adapter_OverDue_Task.Item places_1 = new Adapter_OverDue_Task.Item(
						Adapter_OverDue_Task.HEADER, TASK_1, TASK_ID_1, REMINDER_DATE_1,
						REMINDER_TIME_1, SHARED_TASK_ID_1, MAIN_TASK_ID_1,
						LABEL_TEXT_1, LABEL_COLOR_1, LABEL_ID_1, SHAE_TO_ALL_1,
						PRIORITY_1);
				// Descendants are gathered in this list instead of in List_Task, so they are not
				// top-level rows.
				places_1.invisibleChildren = new ArrayList<Adapter_OverDue_Task.Item>();

				// Same filters as the first query, but selects the children of the current
				// top-level task through main_task_id =?.
				String Qry2 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, "
						+ "tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity "
						+ "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id "
						+ "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? "
						+ "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "
						+ "and tsk.deleted='0' AND (tsk.remainder_date<?) ";
				// One query per top-level row, and further queries for each of its descendants.
				res2 = database.rawQuery(Qry2, new String[] {
						String.valueOf(TASK_ID_1),
						String.valueOf(Tab_Over_Due_Task.PROJECT_ID),
						String.valueOf(GOOGLE_USER_MAIL),
						String.valueOf(Tab_Over_Due_Task.GET_TODAY_DATE) });

				if (res2.moveToFirst()) {
					do {
						String TASK_ID_2 = res2.getString(0);
						String MAIN_TASK_ID_2 = res2.getString(1);
						String TASK_2 = res2.getString(2);
						String REMINDER_DATE_2 = res2.getString(3);
						String REMINDER_TIME_2 = res2.getString(4);
						String SHARED_TASK_ID_2 = res2.getString(5);
						String LABEL_ID_2 = res2.getString(6);
						String LABEL_TEXT_2 = res2.getString(7);
						String LABEL_COLOR_2 = res2.getString(8);
						String SHAE_TO_ALL_2 = res2.getString(9);
						String PRIORITY_2 = res2.getString(10);

						// A child is appended before its own children are read, which gives the
						// depth-first order.
						places_1.invisibleChildren
								.add(new Adapter_OverDue_Task.Item(Adapter_OverDue_Task.HEADER_1, TASK_2,
										TASK_ID_2, REMINDER_DATE_2,
										REMINDER_TIME_2, SHARED_TASK_ID_2,
										MAIN_TASK_ID_2, LABEL_TEXT_2,
										LABEL_COLOR_2, LABEL_ID_2,
										SHAE_TO_ALL_2, PRIORITY_2));

						String Qry3 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, "
								+ "tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity "
								+ "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id "
								+ "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? "
								+ "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "
								+ "and tsk.deleted='0' AND (tsk.remainder_date<?) ";
						// Third level: children of the second-level task just added.
						res3 = database.rawQuery(Qry3, new String[] {
								String.valueOf(TASK_ID_2),
								String.valueOf(Tab_Over_Due_Task.PROJECT_ID),
								String.valueOf(GOOGLE_USER_MAIL),
								String.valueOf(Tab_Over_Due_Task.GET_TODAY_DATE) });

						if (res3.moveToFirst()) {
							do {
								String TASK_ID_3 = res3.getString(0);
								String MAIN_TASK_ID_3 = res3.getString(1);
								String TASK_3 = res3.getString(2);
								String REMINDER_DATE_3 = res3.getString(3);
								String REMINDER_TIME_3 = res3.getString(4);
								String SHARED_TASK_ID_3 = res3.getString(5);
								String LABEL_ID_3 = res3.getString(6);
								String LABEL_TEXT_3 = res3.getString(7);
								String LABEL_COLOR_3 = res3.getString(8);
								String SHAE_TO_ALL_3 = res3.getString(9);
								String PRIORITY_3 = res3.getString(10);

								// Third-level tasks are typed HEADER_2.
								places_1.invisibleChildren
										.add(new Adapter_OverDue_Task.Item(Adapter_OverDue_Task.HEADER_2,
												TASK_3, TASK_ID_3,
												REMINDER_DATE_3,
												REMINDER_TIME_3,
												SHARED_TASK_ID_3,
												MAIN_TASK_ID_3, LABEL_TEXT_3,
												LABEL_COLOR_3, LABEL_ID_3,
												SHAE_TO_ALL_3, PRIORITY_3));

								String Qry4 = "SELECT tk.task_id,tk.main_task_id, tk.task,tsk.remainder_date, tsk.remainder_times, "
										+ "tsk.shared_task_id, tk.label_id, tl.label_text, tl.label_color, tk.share_to_all, tk.proirity "
										+ "from tbl_task tk,tbl_shared_task tsk LEFT JOIN tbl_label tl ON tl.label_id = tk.label_id "
										+ "where tsk.task_id=tk.task_id and tk.deleted='0' and tk.main_task_id =? "
										+ "and tk.task_complate_or_not='0' and tk.project_id=? and tsk.user_id=? "
										+ "and tsk.deleted='0' AND (tsk.remainder_date<?) ";
								// Fourth level, the deepest read; its rows are typed CHILD and
								// nothing below them is queried.
								res4 = database.rawQuery(Qry4, new String[] {
										String.valueOf(TASK_ID_3),
										String.valueOf(Tab_Over_Due_Task.PROJECT_ID),
										String.valueOf(GOOGLE_USER_MAIL),
										String.valueOf(Tab_Over_Due_Task.GET_TODAY_DATE) });

								if (res4.moveToFirst()) {
									do {
										String TASK_ID_4 = res4.getString(0);
										String MAIN_TASK_ID_4 = res4
												.getString(1);
										String TASK_4 = res4.getString(2);
										String REMINDER_DATE_4 = res4
												.getString(3);
										String REMINDER_TIME_4 = res4
												.getString(4);
										String SHARED_TASK_ID_4 = res4
												.getString(5);
										String LABEL_ID_4 = res4.getString(6);
										String LABEL_TEXT_4 = res4
												.getString(7);
										String LABEL_COLOR_4 = res4
												.getString(8);
										String SHAE_TO_ALL_4 = res4
												.getString(9);
										String PRIORITY_4 = res4.getString(10);

										places_1.invisibleChildren
												.add(new Adapter_OverDue_Task.Item(
														Adapter_OverDue_Task.CHILD, TASK_4, TASK_ID_4,
														REMINDER_DATE_4,
														REMINDER_TIME_4,
														SHARED_TASK_ID_4,
														MAIN_TASK_ID_4,
														LABEL_TEXT_4,
														LABEL_COLOR_4,
														LABEL_ID_4,
														SHAE_TO_ALL_4,
														PRIORITY_4));

									} while (res4.moveToNext());

								}
								// Closed inside the loop because a new cursor is opened for every
								// third-level row.
								res4.close();

							} while (res3.moveToNext());
						}
						res3.close();

					} while (res2.moveToNext());
				}
				res2.close();

				// The top-level item is added only after all its descendants are gathered.
				List_Task.add(places_1);
			} while (res1.moveToNext());

		}
		res1.close();

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.menu_task_complate:

			// Write permission is needed to complete; the helper gets every selected task id.
			if (Tab_Over_Due_Task.CHK_PERM_WRITE == 1) {
				Commen_Data.Method_Complate_Task_Idea_inquiry(getActivity(),
						Adapter_OverDue_Task.Arr_Task_Id, dB_Handler, "TASK");
			} else {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
						LIN_BOT_MENU,
						"You Have Not Permission To Complate this Task");
			}

			break;

		case R.id.menu_task_edit:
			// Edit passes every field of the first selected task to Add_New_Tsk_Id_In.
			if (Tab_Over_Due_Task.CHK_PERM_WRITE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
						LIN_BOT_MENU, "You Have Not Permission To Edit");
			} else {
				Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
				i.putExtra("EDIT_TASK", 2525);
				i.putExtra("EDIT_OVERDUE_TASK", 7007);
				i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
				i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);
				i.putExtra("TASK_ID",
						Adapter_OverDue_Task.Arr_Task_Id.get(0).toString());
				i.putExtra("MAIN_TASK_ID",
						Adapter_OverDue_Task.Arr_Main_Task_Id.get(0)
								.toString());
				i.putExtra("TASK_NAME",
						Adapter_OverDue_Task.Arr_Task_name.get(0).toString());
				i.putExtra("REM_DATE",
						Adapter_OverDue_Task.Arr_Task_Date.get(0).toString());
				i.putExtra("REM_TIME",
						Adapter_OverDue_Task.Arr_Task_time.get(0).toString());
				i.putExtra("SHARED_TASK_ID",
						Adapter_OverDue_Task.Arr_shared_Task_Id.get(0)
								.toString());
				i.putExtra("LABEL_TEXT",
						Adapter_OverDue_Task.Arr_Label_Text.get(0).toString());
				i.putExtra("LABEL_COLOR",
						Adapter_OverDue_Task.Arr_Label_Color.get(0).toString());
				i.putExtra("LABEL_ID",
						Adapter_OverDue_Task.Arr_Label_Id.get(0).toString());
				i.putExtra("SHARE_TO_ALL",
						Adapter_OverDue_Task.Arr_Share_to.get(0).toString());
				i.putExtra("PRIORITY",
						Adapter_OverDue_Task.Arr_Priority.get(0).toString());

				getActivity().startActivity(i);
				// startActivity returns before the new screen runs, so this refresh clears the
				// selection and reloads the current data, not any changes made there.
				Method_Refresh();
			}

			break;

		case R.id.menu_task_comment:
			if (Tab_Over_Due_Task.CHK_PERM_WRITE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
						LIN_BOT_MENU, "You Have Not Permission To Comment");
			} else {
				// Only the first selected task's id and name are sent to the comment screen.
				Intent i = new Intent(getActivity(), Comment_Tsk_Id_In.class);
				i.putExtra("CHK_COMMENT_TASK", 3366);
				i.putExtra("CHK_COMMENT_OVERDUE", 4004);
				i.putExtra("TASK_ID",
						Adapter_OverDue_Task.Arr_Task_Id.get(0).toString());
				i.putExtra("TASK_NAME",
						Adapter_OverDue_Task.Arr_Task_name.get(0).toString());
				getActivity().startActivity(i);
				Method_Refresh();
			}
			break;

		case R.id.menu_task_reminder:
			// Opens the reminder dialog without a permission check; CHK_SWIPE is 0 here, so the
			// selection supplies the task.
			Method_Remainder();
			break;

		case R.id.menu_task_share:

			// Sharing is gated by CHK_PERM_SHARE, not the write flag.
			if (Tab_Over_Due_Task.CHK_PERM_SHARE == 0) {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
						LIN_BOT_MENU, "You Have Not Permission To Share Task");
			} else {
				Intent i = new Intent(getActivity(), Share_Tsk_Id_In.class);
				i.putExtra("TASK", 3339);
				i.putExtra("PRO_ID", Tab_Over_Due_Task.PROJECT_ID);
				i.putExtra("PRO_NAME", Tab_Over_Due_Task.PROJECT_NAME);
				i.putExtra("TASK_ID",
						Adapter_OverDue_Task.Arr_Task_Id.get(0).toString());
				i.putExtra("MAIN_TASK_ID",
						Adapter_OverDue_Task.Arr_Main_Task_Id.get(0)
								.toString());
				i.putExtra("TASK_NAME",
						Adapter_OverDue_Task.Arr_Task_name.get(0).toString());
				getActivity().startActivity(i);
				Method_Refresh();
			}
			break;

		case R.id.menu_task_delete:

			if (Tab_Over_Due_Task.CHK_PERM_DELETE == 1) {
				// Delete is gated by CHK_PERM_DELETE and passes all selected task ids.
				Commen_Data.Method_Delete_task_idea_inquiry(getActivity(),
						dB_Handler, Adapter_OverDue_Task.Arr_Task_Id, "TASK");
			} else {
				Commen_Data.Method_SnackBar_LinearLayout(getActivity(),
						LIN_BOT_MENU, "You Have Not Permission To Delete");
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Shows the six-option reminder dialog for one shared task. CHK_SWIPE decides whether the
	 * target comes from the swiped row or from the first selected task. Options 1–4 write a date
	 * and the current time straight away, option 0 hands off to a date-time picker, and option 5
	 * to a special reminder helper.
	 */
	private void Method_Remainder() {
		// Opened from the menu, so any earlier swiped row is dropped and the first selected shared
		// task is used.
		if (CHK_SWIPE == 0) {
			SWIPED_TASK = null;
			sHARED_TASK_ID = Adapter_OverDue_Task.Arr_shared_Task_Id.get(0)
					.toString();
		}

		// Order must match the icon array and the switch cases below: position 0 is "Pick date and
		// time", 5 is "Special Reminder".
		String[] name = { "Pick date and time", "Today", "Tomorrow",
				"Next Week", "In a month", "Special Reminder" };

		final Dialog list_dialog = new Dialog(getActivity());
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Removes the title bar and makes the window background transparent, so only the grid
		// layout shows.
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		list_dialog.setContentView(R.layout.dialog_sub_pro_sheduled);
		GridView Grid_Sub_Pro_Grid = (GridView) list_dialog
				.findViewById(R.id.grid_sheduled);

		Grid_Sub_Pro_Grid
				.setAdapter(new adapter_sub_pro_sheduled(
						getActivity(),
						name,
						new int[] { R.drawable.rem_pick_date,
								R.drawable.rem_today, R.drawable.rem_tomorrow,
								R.drawable.rem_next_week,
								R.drawable.rem_in_a_month,
								R.drawable.rem_special_reminder, }));

		Grid_Sub_Pro_Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				switch (position) {

				/* PICK DATE AND TIME */
				case 0:
					// The picker helper receives the dialog and the shared task id, and does its
					// own update.
					Commen_Data.List_Dialog_Date_Time_Picker(getActivity(),
							list_dialog, Date_DT, Time_DT, GOOGLE_USER_MAIL,
							sHARED_TASK_ID, dB_Handler,
							getChildFragmentManager(), "TASK");
					break;

				/* PICK TODAY */
				case 1:
					// Today Start
					Calendar cal1 = Calendar.getInstance();
					// Dates are stored as yyyy-MM-dd, the same form the other quick options use.
					SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE = df1.format(cal1.getTime());

					// The time is the current time of day in the device's default locale format.
					String GET_TODAY_TIME = DateFormat.getTimeInstance()
							.format(new Date());

					Toast.makeText(
							getActivity(),
							GET_TODAY_DATE + " : " + GET_TODAY_TIME,
							Toast.LENGTH_SHORT).show();
					// Today End

					if (sHARED_TASK_ID.trim().isEmpty()) {
						/* BLANK */
					} else {
						/* UPLOAD TIME AND DATE */
						dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE, GET_TODAY_TIME);
						// After the new date and time are written, mysql_insert on the same shared
						// task row is reset to "0".
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_task",
								"mysql_insert",
								"0",
								"shared_task_id",
								sHARED_TASK_ID);

						/* REFRESH */
						sHARED_TASK_ID = "";
						// If the id was empty, none of this runs and the dialog stays open.
						CHK_SWIPE = 0;
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;

				/* PICK TOMMOROW */
				case 2:
					// Tommarow Start
					Calendar cd1 = Calendar.getInstance();
					// Adding to DAY_OF_YEAR carries into the year, so 31 Dec becomes 1 Jan of the
					// next year.
					cd1.add(Calendar.DAY_OF_YEAR, 1);
					Date tomorrow = cd1.getTime();

					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE1 = dateFormat.format(tomorrow);

					String GET_TODAY_TIME1 = DateFormat.getTimeInstance()
							.format(new Date());

					Toast.makeText(
							getActivity(),
							GET_TODAY_DATE1 + " : " + GET_TODAY_TIME1,
							Toast.LENGTH_SHORT).show();
					// Tommarow End

					if (sHARED_TASK_ID.trim().isEmpty()) {
						/* BLANK */
					} else {
						/* UPLOAD TIME AND DATE */
						dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE1,
								GET_TODAY_TIME1);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_task",
								"mysql_insert",
								"0",
								"shared_task_id",
								sHARED_TASK_ID);

						/* REFRESH */
						sHARED_TASK_ID = "";
						CHK_SWIPE = 0;
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;

				/* PICK NEXT WEEK */
				case 3:
					// Next Week Start
					Calendar cd2 = Calendar.getInstance();
					// Calendar.add treats DAY_OF_WEEK_IN_MONTH as a week count, so this moves the
					// date seven days ahead: 3 Mar becomes 10 Mar.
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
					// Next Week End
					if (sHARED_TASK_ID.trim().isEmpty()) {
						/* BLANK */
					} else {
						/* UPLOAD TIME AND DATE */
						dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE2,
								GET_TODAY_TIME2);
						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_task",
								"mysql_insert",
								"0",
								"shared_task_id",
								sHARED_TASK_ID);

						/* REFRESH */
						sHARED_TASK_ID = "";
						CHK_SWIPE = 0;
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;

				/* PICK NEXT MONTH */
				case 4:
					// Next Month Start
					Calendar cd3 = Calendar.getInstance();
					// Adding a month clamps to that month's length: 31 Jan becomes 28 Feb, or 29
					// Feb in a leap year.
					cd3.add(Calendar.MONTH, 1);
					Date next_month = cd3.getTime();

					DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
					String GET_TODAY_DATE3 = dff2.format(next_month);

					String GET_TODAY_TIME3 = DateFormat.getTimeInstance()
							.format(new Date());

					Toast.makeText(
							getActivity(),
							GET_TODAY_DATE3 + " : " + GET_TODAY_TIME3,
							Toast.LENGTH_SHORT).show();
					// Next Month End
					if (sHARED_TASK_ID.trim().isEmpty()) {
						/* BLANK */
					} else {
						/* UPLOAD TIME AND DATE */
						dB_Handler.Update_Time_Date_Task(sHARED_TASK_ID,
								GOOGLE_USER_MAIL, GET_TODAY_DATE3,
								GET_TODAY_TIME3);

						dB_Handler.Update_Table_Single_Field(
								"tbl_shared_task",
								"mysql_insert",
								"0",
								"shared_task_id",
								sHARED_TASK_ID);

						/* REFRESH */
						sHARED_TASK_ID = "";
						CHK_SWIPE = 0;
						Method_Refresh();
						list_dialog.dismiss();
					}

					break;

				/* SPECIAL REMINDER */
				case 5:
					// After a swipe the swiped task, else the first selected one.
					Commen_Data
							.Method_Special_Reminder(
									getActivity(),
									dB_Handler,
									list_dialog,
									GOOGLE_USER_MAIL,
									"tbl_task",
									"task_id",
									(SWIPED_TASK != null ? SWIPED_TASK.task_id : Adapter_OverDue_Task.Arr_Task_Id.get(0))
											.toString().trim(),
									"task",
									(SWIPED_TASK != null ? SWIPED_TASK.text : Adapter_OverDue_Task.Arr_Task_name.get(0))
											.toString().trim());
					// The dialog is not dismissed here; it is passed to the helper above.
					CHK_SWIPE = 0;

					break;
				default:
					break;

				}

			}
		});

		list_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				// Back closes the dialog and refreshes, which also clears the selection.
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					CHK_SWIPE = 0;
					Method_Refresh();
					list_dialog.dismiss();
				}
				// Returning true for every key consumes all of them, so keys other than back do
				// nothing while the dialog has focus.
				return true;
			}
		});
		list_dialog.show();
		// show() does not block, so this runs at once; later menu opens then read the selection,
		// not the swiped row.
		CHK_SWIPE = 0;
	}

	/**
	 * Reloads the list after any change. It first empties the adapter's selection lists and
	 * selection state, then rebuilds List_Task and redraws. Needs onCreateView to have set
	 * mAdapter and recyclerView_Task.
	 */
	public static void Method_Refresh() {
		Adapter_OverDue_Task.Clear_All_List();
		Adapter_OverDue_Task.Clear_selection();
		Adapter_OverDue_Task.Method_Click_Data();

		Disaplay_Task();
		mAdapter.notifyDataSetChanged();
		// Setting the adapter again rebinds every row on top of the data-change notification.
		recyclerView_Task.setAdapter(mAdapter);
	}

}
