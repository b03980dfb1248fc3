/*
 * Shows one project in three swipeable tabs (task, idea and inquiry) built from the Complate_task,
 * Complate_idea and Complate_inquiry fragments, and offers share, edit and delete actions for that
 * project. onCreate reads the project id and name from the launching intent and the user mail from
 * the GOOGLE_LOGIN preferences. It then loads three permission flags from the database for that
 * project and user. The menu handler runs an action only when its flag equals 1, and shows a
 * snackbar otherwise. Back first refreshes a tab whose static adapter list still holds ids, and
 * closes the screen only when none do.
 */
package com.support.Todo;

import CalviTia.Complate_idea;
import CalviTia.Complate_inquiry;
import CalviTia.Complate_task;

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
import android.widget.Toast;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Complate_Idea;
import com.support.adapter.Adapter_Complate_Inquiry;
import com.support.adapter.Adapter_Complate_Task;
import com.support.adapter.MainTabAdapter;
import com.support.item.Commen_Data;

public class Tab_Complate_Task extends AppCompatActivity {
	
	AppBarLayout Appbar_Project;
	/**
	 * Static, so each onCreate overwrites them for the whole process; they are null if the intent
	 * lacks PRO_ID or PRO_NAME.
	 */
	public static String PROJECT_ID, PROJECT_NAME;

	private SharedPreferences PREF_GOOGLE_LOGIN;
	/**
	 * Null when the GOOGLE_LOGIN preferences hold no GL_USER_EMAIL, and that null is then passed
	 * unchanged to the permission lookups.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;

	private Sqlite_Database_Handler DB_HANDLER;

	/**
	 * Filled at the end of onCreate and compared with 1 in onOptionsItemSelected, so any other
	 * value denies the matching action.
	 */
	public static int CHK_PERM_SHARE, CHK_PERM_WRITE, CHK_PERM_DELETE;
	/**
	 * Root view that the permission-denied snackbars are attached to.
	 */
	public CoordinatorLayout COORD_SNACK;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_project_tab);

		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());

		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		Appbar_Project = (AppBarLayout) findViewById(R.id.today_appbar);
		COORD_SNACK = (CoordinatorLayout) findViewById(R.id.main_content);

		Intent intent = getIntent();
		PROJECT_ID = intent.getStringExtra("PRO_ID");
		PROJECT_NAME = intent.getStringExtra("PRO_NAME");

		Toast.makeText(getApplicationContext(), PROJECT_ID + " : " + PROJECT_NAME, Toast.LENGTH_SHORT).show();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(PROJECT_NAME);
		
		ViewPager viewPager = (ViewPager) findViewById(R.id.today_viewpager);
		// A null pager only skips the adapter setup; setupWithViewPager below is still called with
		// it.
		if (viewPager != null) {
			setupViewPager(viewPager);
		}

		TabLayout tabLayout = (TabLayout) findViewById(R.id.today_tabs);
		tabLayout.setupWithViewPager(viewPager);

		// One lookup per permission column name, keyed by project id and user mail; they run
		// inside onCreate, so the flags are set before any menu item can be tapped.
		CHK_PERM_SHARE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID, GOOGLE_USER_MAIL, "perm_share");
		CHK_PERM_WRITE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID, GOOGLE_USER_MAIL, "perm_write");
		CHK_PERM_DELETE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID, GOOGLE_USER_MAIL, "perm_delete");

	}

	/**
	 * Tab order follows the addFragment order: TASK at position 0, IDEA at 1, INQUIRY at 2.
	 */
	private void setupViewPager(ViewPager viewPager) {
		MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager());
		adapter.addFragment(new Complate_task(), "TASK");
		adapter.addFragment(new Complate_idea(), "IDEA");
		adapter.addFragment(new Complate_inquiry(), "INQUIRY");
		viewPager.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_new_project, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		Intent i;
		switch (id) {
		case android.R.id.home:
			finish();
			break;

		case R.id.share_settings:
			if (CHK_PERM_SHARE == 1) {
				Intent ii = new Intent(this, Share_Project.class);
				ii.putExtra("PROJECT_ID", PROJECT_ID);
				ii.putExtra("PROJECT_NAME", PROJECT_NAME);
				startActivity(ii);
			} else {
				Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), COORD_SNACK, "You Have Not Permission To Share Project");
			}
			break;
		case R.id.edit_project:// edit
			if (CHK_PERM_WRITE == 1) {
				i = new Intent(this, Add_Edit_Project.class);
				i.putExtra("PROJ_NAME", PROJECT_NAME);
				i.putExtra("PROJ_ID", PROJECT_ID);
				i.putExtra("EDIT", 6363);
				// SPINNER_DOT carries the colour position that Commen_Data works out from the
				// database for this project.
				i.putExtra("SPINNER_DOT", Commen_Data.Method_Project_Color_Position(this, DB_HANDLER, PROJECT_ID));

				startActivity(i);
			} else
				Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), COORD_SNACK, "You Have Not Permission To Edit Project");
			break;

		case R.id.deletel_project:// delete
			if (CHK_PERM_DELETE == 1) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
				alertDialog.setMessage("Are you sure want to Delete?").setCancelable(false)
						.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// Runs only after the user presses Yes, because the dialog cannot
								// be dismissed by touching outside it; it deletes by id and then
								// opens MainActivity.
								DB_HANDLER.Delete_Project(PROJECT_ID);
								Intent i = new Intent(Tab_Complate_Task.this, MainActivity.class);
								startActivity(i);
							}
						}).setNegativeButton("No", null).show();
			} else {

				Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), COORD_SNACK, "You Have Not Permission To Delete Project");
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Checks the static id lists in the order idea, task, inquiry, and refreshes only the
		// first non-empty one, so each back press clears at most one tab's state before the screen
		// can finish.
		if (Adapter_Complate_Idea.Arr_Idea_Id.size() != 0) {
			Complate_idea.Method_Refresh(getApplicationContext());

		} else if (Adapter_Complate_Task.Arr_Task_Id.size() != 0) {
			Complate_task.Method_Refresh();

		} else if (Adapter_Complate_Inquiry.Arr_Inquiry_Id.size() != 0) {
			Complate_inquiry.Method_Refresh(getApplicationContext());
		} else
			finish();
	}

}
