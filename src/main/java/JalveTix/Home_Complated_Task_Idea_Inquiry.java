/*
 * Lists the projects that are shared with and accepted by the signed-in user and that hold at
 * least one completed task, inquiry or idea, and opens that project's completed-items screen when
 * a row is tapped. onCreate reads the user's email from the login preferences. onCreateView opens
 * the database, runs one query, fills four parallel lists that feed the adapter, and wires a
 * floating action menu of three mini buttons. The database handle opened in onCreateView is closed
 * in onDestroyView.
 */
package JalveTix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.Add_New_Tsk_Id_In;
import com.support.Todo.R;
import com.support.Todo.Tab_Complate_Task;
import com.support.adapter.Display_Today_Project_Adapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Home_Complated_Task_Idea_Inquiry extends Fragment implements
		View.OnClickListener {
	/**
	 * Tracks whether the mini buttons are expanded; animateFAB flips it on each call, so the
	 * animation it plays always reverses the previous one.
	 */
	private Boolean isFabOpen = false;
	FloatingActionButton fab, fab_task, fab_idea, fab_inquiry;
	private Animation fab_open, fab_close, rotate_forward, rotate_backward;

	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static, so it holds the email read by whichever instance ran onCreate last; it is null when
	 * the preferences have no stored email.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	static Sqlite_Database_Handler dB_Handler;
	static SQLiteDatabase db;
	ListView LIST_TODAY_PROJECT;
	static String GET_TODAY_DATE;
	/**
	 * The four lists are parallel, so index i in each describes the same project row. The click
	 * listener reads them by list position, which only works while their order matches the adapter
	 * rows.
	 */
	private static ArrayList<String> arr_list_project_id;
	private static ArrayList<String> arr_list_project_name;
	private static ArrayList<String> arr_list_project_count;
	private static ArrayList<String> arr_list_img_dot;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Mode 0 is Context.MODE_PRIVATE, so the "GOOGLE_LOGIN" preferences are private to the
		// app.
		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN",
				0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.home_today_new, container, false);

		// Show screen title on Action Bar
		((AppCompatActivity)getActivity()).getSupportActionBar()
				.setTitle("Complated Projects");

		dB_Handler = new Sqlite_Database_Handler(getActivity());
		// Opens the database file directly by path in read-write mode. This handle is separate
		// from dB_Handler and stays open until onDestroyView.
		db = SQLiteDatabase.openDatabase(getActivity()
				.getDatabasePath("todo_list_app_db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);

		// Floating Button Id Bind
		fab = (FloatingActionButton) view.findViewById(R.id.fab);
		fab_task = (FloatingActionButton) view.findViewById(R.id.fab_task);
		fab_idea = (FloatingActionButton) view.findViewById(R.id.fab_idea);
		fab_inquiry = (FloatingActionButton) view
				.findViewById(R.id.fab_inquiry);

		LIST_TODAY_PROJECT = (ListView) view.findViewById(R.id.list_today_data);
		fab_open = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
		fab_close = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fab_close);
		rotate_forward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_forward);
		rotate_backward = AnimationUtils.loadAnimation(getActivity(),
				R.anim.rotate_backward);

		// All four buttons share onClick, which picks the action from the clicked view's id.
		fab.setOnClickListener(this);
		fab_task.setOnClickListener(this);
		fab_idea.setOnClickListener(this);
		fab_inquiry.setOnClickListener(this);
		// Get Today Date
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

		arr_list_project_id = new ArrayList<String>();
		arr_list_project_name = new ArrayList<String>();
		arr_list_project_count = new ArrayList<String>();
		arr_list_img_dot = new ArrayList<String>();

		// String.valueOf turns a null email into the text "null", so with no stored login the
		// query binds that literal as the user id.
		String user_mail = String.valueOf(GOOGLE_USER_MAIL);
		// The same email is bound to all four placeholders. A project qualifies when any of its
		// tasks, inquiries or ideas has its complete flag set to '1' and the project itself is not
		// deleted. DISTINCT collapses the rows the left joins multiply, so a project with three
		// completed tasks still appears once.
		Cursor mCursor = db
				.rawQuery(
						"SELECT distinct tp.project_id, tp.project_name, tp.img_lable FROM tbl_project tp inner join tbl_shared_project tsp on tsp.project_id=tp.project_id and tsp.accepter_id=?"
								+ " and tsp.user_accept_or_not='1' left join tbl_task tk on tk.project_id=tp.project_id left join tbl_shared_task tsk on tk.task_id=tsk.task_id and tsk.user_id=?"
								+ " left join tbl_inquiry ti on ti.project_id=tp.project_id left join tbl_shared_inquiry tsi on ti.inquiry_id=tsi.inquiry_id and tsi.user_id=?"
								+ " left join tbl_idea tia on tia.project_id=tp.project_id left join tbl_shared_idea tsia on tsia.idea_id=tia.idea_id and tsia.user_id=?"
								+ " where tp.deleted='0' and (tk.task_complate_or_not='1' or ti.inquiry_complate_or_not='1' or tia.idea_complate_or_not='1' )",
						new String[] { user_mail, user_mail, user_mail,
								user_mail });

		arr_list_project_id.clear();
		arr_list_project_name.clear();
		arr_list_project_count.clear();
		arr_list_img_dot.clear();

		// An empty result leaves all four lists empty, and the list view shows no rows.
		if (mCursor.moveToFirst()) {
			do {

				// The handler runs one count per project row, and the count is stored as text
				// because the adapter takes string lists.
				int Pro_Cnt = dB_Handler.count_Task_For_Project(
						mCursor.getString(0), GOOGLE_USER_MAIL);

				arr_list_project_id.add(mCursor.getString(0));
				arr_list_project_name.add(mCursor.getString(1));
				arr_list_project_count.add(String.valueOf(Pro_Cnt));
				arr_list_img_dot.add(mCursor.getString(2));
			} while (mCursor.moveToNext());
		}
		mCursor.close();
		Display_Today_Project_Adapter disadpt = new Display_Today_Project_Adapter(
				getActivity(), arr_list_project_id, arr_list_project_name,
				arr_list_project_count, arr_list_img_dot);
		LIST_TODAY_PROJECT.setAdapter(disadpt);
		mCursor.close();
		// A tap sends the tapped project's trimmed id and name to the completed-items tab screen.
		LIST_TODAY_PROJECT.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent i = new Intent(getActivity(), Tab_Complate_Task.class);
				i.putExtra("PRO_ID", arr_list_project_id.get(position)
						.toString()

				.trim());
				i.putExtra("PRO_NAME", arr_list_project_name.get(position)
						.toString()

				.trim());

				getActivity().startActivity(i);

			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// db is static, so this closes the handle most recently opened by any instance. The isOpen
		// check stops a second close on a handle that is already closed.
		if (db != null && db.isOpen()) {
			db.close();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each mini button opens the same add screen, differing only in which extra keys it sets,
		// and then collapses the menu. The main button only toggles the menu.
		switch (id) {
		case R.id.fab_inquiry:

			Intent iii = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
			iii.putExtra("ADD_NEW_INQUIRY", 4141);
			iii.putExtra("ADD_NEW_INQUIRY_HOME", 8686);
			getActivity().startActivity(iii);
			animateFAB();
			break;
		case R.id.fab_idea:
			Intent ii = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
			ii.putExtra("ADD_NEW_IDEA", 9696);
			ii.putExtra("ADD_NEW_IDEA_HOME", 8686);
			getActivity().startActivity(ii);
			animateFAB();
			break;
		case R.id.fab_task:
			Intent i = new Intent(getActivity(), Add_New_Tsk_Id_In.class);
			i.putExtra("ADD_NEW_TASK", 5252);
			i.putExtra("ADD_NEW_TASK_HOME", 8686);
			// MAIN_TASK_ID is passed as the text "null", not as a null reference.
			i.putExtra("MAIN_TASK_ID", "null");
			getActivity().startActivity(i);

			animateFAB();
			break;
		case R.id.fab:

			animateFAB();
			break;
		default:
			break;

		}

	}

	/**
	 * When the menu is open, rotates the main button back, plays the close animation on the three
	 * mini buttons and makes them unclickable so hidden buttons ignore taps. When it is closed, it
	 * does the reverse.
	 */
	public void animateFAB() {

		if (isFabOpen) {

			fab.startAnimation(rotate_backward);
			fab_task.startAnimation(fab_close);
			fab_idea.startAnimation(fab_close);
			fab_inquiry.startAnimation(fab_close);
			fab_task.setClickable(false);
			fab_idea.setClickable(false);
			fab_inquiry.setClickable(false);
			isFabOpen = false;

		} else {

			fab.startAnimation(rotate_forward);
			fab_task.startAnimation(fab_open);
			fab_idea.startAnimation(fab_open);
			fab_inquiry.startAnimation(fab_open);
			fab_task.setClickable(true);
			fab_idea.setClickable(true);
			fab_inquiry.setClickable(true);
			isFabOpen = true;

		}
	}

}
