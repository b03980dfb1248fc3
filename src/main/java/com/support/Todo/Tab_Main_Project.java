/*
 * Opens one project in three tabs (task, idea and inquiry) built from the Project_task,
 * Project_idea and Project_inquiry fragments, and records in the static CHK_TAB_SELECTED which tab
 * is showing. onCreate takes the project id and name from the intent and the user mail from the
 * GOOGLE_LOGIN preferences, then loads share, write and delete flags for that project and user.
 * Each menu action runs only when its flag equals 1 and otherwise shows a snackbar. Leaving by Up,
 * by back once no ids are held, or after a confirmed delete clears the lists and selections of the
 * three display adapters before MainActivity is opened.
 */
package com.support.Todo;

import Project_Tab.Project_idea;
import Project_Tab.Project_inquiry;
import Project_Tab.Project_task;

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
import com.support.adapter.Adapter_Display_Idea;
import com.support.adapter.Adapter_Display_Inquiry;
import com.support.adapter.Adapter_Display_Task;
import com.support.adapter.MainTabAdapter;
import com.support.item.Commen_Data;

public class Tab_Main_Project extends AppCompatActivity {

    AppBarLayout Appbar_Project;
    /**
     * CHK_TAB_SELECTED holds TASK, IDEA or INQUIRY; it is set to TASK in onCreate and updated by
     * the tab listener. All three fields are static and overwritten by each onCreate.
     */
    public static String PROJECT_ID, PROJECT_NAME, CHK_TAB_SELECTED;

    private SharedPreferences PREF_GOOGLE_LOGIN;
    /**
     * Null when GL_USER_EMAIL is missing from the preferences; it is passed unchanged to the
     * permission lookups.
     */
    private static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;

    private Sqlite_Database_Handler DB_HANDLER;

    /**
     * Set at the end of onCreate and compared with 1 in onOptionsItemSelected, where any other
     * value blocks the action.
     */
    public static int CHK_PERM_SHARE, CHK_PERM_WRITE, CHK_PERM_DELETE;
    public CoordinatorLayout COORD_SNACK;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_project_tab);

        DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());

        PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

        COORD_SNACK = (CoordinatorLayout) findViewById(R.id.main_content);
        Appbar_Project = (AppBarLayout) findViewById(R.id.today_appbar);

        Intent intent = getIntent();
        PROJECT_ID = intent.getStringExtra("PRO_ID");
        PROJECT_NAME = intent.getStringExtra("PRO_NAME");

        // Reset here because the static field may still hold the tab of an earlier instance; TASK
        // matches position 0, the first tab added.
        CHK_TAB_SELECTED = "TASK";

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(PROJECT_NAME);

        // Final so the anonymous tab listener below can move it.
        final ViewPager viewPager = (ViewPager) findViewById(R.id.today_viewpager);
        if (viewPager != null) {
            MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager());
            adapter.addFragment(new Project_task(), "TASK");
            adapter.addFragment(new Project_idea(), "IDEA");
            adapter.addFragment(new Project_inquiry(), "INQUIRY");
            viewPager.setAdapter(adapter);
        }
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.today_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Installed after setupWithViewPager; the listener calls setCurrentItem itself, so a
        // tapped tab still changes the page while this listener is in place.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);

                // Positions follow the addFragment order above (0 TASK, 1 IDEA, 2 INQUIRY); any
                // other position leaves the value unchanged.
                switch (position) {
                    case 0:
                        CHK_TAB_SELECTED = "TASK";

                        break;
                    case 1:
                        CHK_TAB_SELECTED = "IDEA";
                        break;

                    case 2:
                        CHK_TAB_SELECTED = "INQUIRY";
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab arg0) {
            }
        });

        // One lookup per permission column, keyed by project id and user mail; they run inside
        // onCreate, so the flags are set before a menu item can be tapped.
        CHK_PERM_SHARE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID, GOOGLE_USER_MAIL, "perm_share");
        CHK_PERM_WRITE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID, GOOGLE_USER_MAIL, "perm_write");
        CHK_PERM_DELETE = DB_HANDLER.Get_Chk_Perm_Share(PROJECT_ID, GOOGLE_USER_MAIL, "perm_delete");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_new_project, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Intent i;
        switch (id) {
            case android.R.id.home:
                // Up empties all three adapters' lists and selections before opening MainActivity,
                // the same clean-up that back performs once no ids are held.
                Adapter_Display_Task.Clear_All_List();
                Adapter_Display_Task.Clear_selection();
                Adapter_Display_Idea.Clear_All_List();
                Adapter_Display_Idea.Clear_selection();
                Adapter_Display_Inquiry.Clear_All_List();
                Adapter_Display_Inquiry.Clear_selection();

                i = new Intent(this, MainActivity.class);
                startActivity(i);

                break;
            case R.id.share_settings:
                if (CHK_PERM_SHARE == 1) {
                    // Share_Project receives the id and name under the PROJECT_ID and PROJECT_NAME
                    // keys, not the PRO_ID and PRO_NAME keys this screen reads.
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
                    Intent ti = new Intent(this, Add_Edit_Project.class);
                    ti.putExtra("PROJ_NAME", PROJECT_NAME);
                    ti.putExtra("PROJ_ID", PROJECT_ID);
                    ti.putExtra("EDIT", 6363);
                    // SPINNER_DOT carries the colour position that Commen_Data works out from the
                    // database for this project.
                    ti.putExtra("SPINNER_DOT", Commen_Data.Method_Project_Color_Position(this, DB_HANDLER, PROJECT_ID));

                    startActivity(ti);
                } else
                    Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), COORD_SNACK, "You Have Not Permission To Edit Project");

                break;

            case R.id.deletel_project:// delete
                // Delete asks for confirmation first; pressing No only closes the dialog, because
                // its listener is null, and leaves the project untouched.
                if (CHK_PERM_DELETE == 1) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setMessage("Are you sure want to Delete?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The project is deleted as soon as "Yes" is pressed, its rows and
                            // selections are cleared as Up does, and then MainActivity is opened.
                            // The dialog cannot be cancelled by tapping outside it.
                            DB_HANDLER.Delete_Project(PROJECT_ID);
                            Adapter_Display_Task.Clear_All_List();
                            Adapter_Display_Task.Clear_selection();
                            Adapter_Display_Idea.Clear_All_List();
                            Adapter_Display_Idea.Clear_selection();
                            Adapter_Display_Inquiry.Clear_All_List();
                            Adapter_Display_Inquiry.Clear_selection();
                            Intent i = new Intent(Tab_Main_Project.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }).setNegativeButton("No", null).show();
                } else {

                    Commen_Data.Method_SnackBar_Coordinate(getApplicationContext(), COORD_SNACK, "You Have Not Permission To Delete Project");
                }
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first refreshes the first tab, in the order idea, task, inquiry, whose adapter
        // still holds ids. Only when all three are empty does it clear every adapter, open
        // MainActivity and close this screen.
        if (Adapter_Display_Idea.Arr_Idea_Id.size() != 0) {
            Project_idea.Method_Refresh();
        } else if (Adapter_Display_Task.Arr_Task_Id.size() != 0) {
            Project_task.Method_Refresh();
        } else if (Adapter_Display_Inquiry.Arr_Inquiry_Id.size() != 0) {
            Project_inquiry.Method_Refresh();
        } else {
            // Reached only when no adapter holds ids, so a back press that only refreshes a tab
            // never clears the lists or leaves the screen.
            Adapter_Display_Task.Clear_All_List();
            Adapter_Display_Task.Clear_selection();
            Adapter_Display_Idea.Clear_All_List();
            Adapter_Display_Idea.Clear_selection();
            Adapter_Display_Inquiry.Clear_All_List();
            Adapter_Display_Inquiry.Clear_selection();

            Intent i = new Intent(this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }
}
