/*
 * Builds a screen for one project, named by the PRO_ID and PRO_NAME extras of the starting intent,
 * with a tab strip over a pager that holds task, idea and inquiry fragments. onCreate stores
 * today's date, the saved login email and those extras in fields, then asks the SQLite handler for
 * the three permission flags. onResume reads the extras and flags again, so flags changed while
 * another screen was in front are picked up on return. The options menu checks those flags before
 * it opens the share or edit screen or deletes the project, and shows a snackbar when the flag is
 * not set. Back clears selections held in the static id lists of the three adapters before it
 * closes the screen.
 */
package com.support.Todo;

import ValsaTix.Overdue_idea;
import ValsaTix.Overdue_inquiry;
import ValsaTix.Overdue_task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_OverDue_Idea;
import com.support.adapter.Adapter_OverDue_Inquiry;
import com.support.adapter.Adapter_OverDue_Task;
import com.support.adapter.MainTabAdapter;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows the overdue tasks, ideas and inquiries of one project in three tabs. The share, edit and
 * delete menu actions are allowed by permission flags that are read in onCreate and onResume.
 */
public class Tab_Over_Due_Task extends AppCompatActivity {
	private Sqlite_Database_Handler DB_HANDLER;
	/**
	 * Public static so other classes can read them without a reference to this activity. Each
	 * onCreate and onResume overwrites them with the project it was opened for.
	 */
	public static String PROJECT_ID, PROJECT_NAME, GET_TODAY_DATE;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Static and set once in onCreate; onResume reuses it for the permission lookups without
	 * reading the preferences again.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	/**
	 * Each flag holds what the handler returns for one permission column; only the value 1 allows
	 * the action, and any other value, such as 0, makes the menu show a snackbar instead.
	 */
	public static int CHK_PERM_SHARE, CHK_PERM_WRITE, CHK_PERM_DELETE;
	AppBarLayout Appbar_Project;
	public CoordinatorLayout COORD_SNACK;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_project_tab);

		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());

		// The pattern gives a four-digit year, a two-digit month and a two-digit day joined by
		// hyphens, using the default time zone that Calendar.getInstance picks up.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());

		// Both reads below return null when their key is absent, because null is the default
		// passed in.
		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN",
				Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		// COORD_SNACK is the parent view that the permission-denied snackbars attach to.
		COORD_SNACK = (CoordinatorLayout) findViewById(R.id.main_content);

		Appbar_Project = (AppBarLayout) findViewById(R.id.today_appbar);

		Intent intent = getIntent();
		PROJECT_ID = intent.getStringExtra("PRO_ID");
		PROJECT_NAME = intent.getStringExtra("PRO_NAME");

		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(PROJECT_NAME);
		ViewPager viewPager = (ViewPager) findViewById(R.id.today_viewpager);
		// The null check skips the adapter when the layout has no pager, but the tab strip below
		// is still linked to it.
		if (viewPager != null) {
			setupViewPager(viewPager);

		}

		TabLayout tabLayout = (TabLayout) findViewById(R.id.today_tabs);
		// Linking happens after setupViewPager, so the tabs are built from the adapter already set
		// on the pager.
		tabLayout.setupWithViewPager(viewPager);

		// One lookup is called three times with a different column name; PROJECT_ID and the email
		// must already be set above.
		CHK_PERM_SHARE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID,
				GOOGLE_USER_MAIL, "perm_share");
		CHK_PERM_WRITE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID,
				GOOGLE_USER_MAIL, "perm_write");
		CHK_PERM_DELETE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID,
				GOOGLE_USER_MAIL, "perm_delete");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getIntent returns the intent that started this activity, so these normally match what
		// onCreate read.
		PROJECT_ID = getIntent().getStringExtra("PRO_ID");
		PROJECT_NAME = getIntent().getStringExtra("PRO_NAME");
		CHK_PERM_SHARE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID,
				GOOGLE_USER_MAIL, "perm_share");
		CHK_PERM_WRITE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID,
				GOOGLE_USER_MAIL, "perm_write");
		CHK_PERM_DELETE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID,
				GOOGLE_USER_MAIL, "perm_delete");
	}

	private void setupViewPager(ViewPager viewPager) {
		MainTabAdapter adapter = new MainTabAdapter(
				getSupportFragmentManager());
		// Insertion order fixes tab positions: TASK first, then IDEA, then INQUIRY.
		adapter.addFragment(new Overdue_task(), "TASK");
		adapter.addFragment(new Overdue_idea(), "IDEA");
		adapter.addFragment(new Overdue_inquiry(), "INQUIRY");
		viewPager.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_new_project, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			finish();
			break;
		case R.id.share_settings:
			// The id and name go to Share_Project under PROJECT_ID and PROJECT_NAME, keys that
			// differ from the ones this activity reads.
			if (CHK_PERM_SHARE == 1) {
				Intent ii = new Intent(Tab_Over_Due_Task.this,
						Share_Project.class);
				ii.putExtra("PROJECT_ID", PROJECT_ID);
				ii.putExtra("PROJECT_NAME", PROJECT_NAME);
				startActivity(ii);
			} else {
				Commen_Data
						.Method_SnackBar_Coordinate(
								Tab_Over_Due_Task.this.getApplicationContext(),
								COORD_SNACK,
								"You Have Not Permission To Share Project");
			}
			break;
		case R.id.edit_project:
			if (CHK_PERM_WRITE == 1) {
				// This screen gets PROJ_NAME and PROJ_ID, plus SPINNER_DOT, the color position
				// that Commen_Data looks up in the database for this project.
				Intent i = new Intent(Tab_Over_Due_Task.this,
						Add_Edit_Project.class);
				i.putExtra("PROJ_NAME", PROJECT_NAME);
				i.putExtra("PROJ_ID", PROJECT_ID);
				i.putExtra("EDIT", 6363);
				i.putExtra("SPINNER_DOT", Commen_Data.Method_Project_Color_Position(Tab_Over_Due_Task.this, DB_HANDLER, PROJECT_ID));
				startActivity(i);
			} else {
				Commen_Data
						.Method_SnackBar_Coordinate(
								Tab_Over_Due_Task.this.getApplicationContext(),
								COORD_SNACK,
								"You Have Not Permission To Edit Project");
			}
			break;
		case R.id.deletel_project:
			// The dialog cannot be closed by touching outside it; No closes it and does nothing
			// else.
			if (CHK_PERM_DELETE == 1) {
				new AlertDialog.Builder(Tab_Over_Due_Task.this)
						.setMessage("Are you sure want to Delete?")
						.setCancelable(false)
						.setPositiveButton("Yes",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int id) {

										// After the delete, MainActivity is started and
										// this activity is finished.
										DB_HANDLER.Delete_Project(PROJECT_ID);
										Intent i = new Intent(
												Tab_Over_Due_Task.this,
												MainActivity.class);
										startActivity(i);
										finish();
									}
								}).setNegativeButton("No", null).show();
			} else {
				Commen_Data
						.Method_SnackBar_Coordinate(
								Tab_Over_Due_Task.this.getApplicationContext(),
								COORD_SNACK,
								"You Have Not Permission To Delete Project");
			}
			break;
		default:
			break;
		}
		// Returns false for every item, handled or not.
		return false;
	}

	@Override
	public void onBackPressed() {
		// Leave selection mode in the first tab that has selected items, otherwise close
		if (Adapter_OverDue_Idea.Arr_Idea_Id.size() != 0) {
			// The checks run idea, task, inquiry, which is not the tab order; each press refreshes
			// only the first non-empty list, so two non-empty lists take two presses before the
			// screen closes.
			Overdue_idea.Method_Refresh();
		} else if (Adapter_OverDue_Task.Arr_Task_Id.size() != 0) {
			Overdue_task.Method_Refresh();
		} else if (Adapter_OverDue_Inquiry.Arr_Inquiry_Id.size() != 0) {
			Overdue_inquiry.Method_Refresh();
		} else {
			finish();
		}
	}
	
}
