/*
 * Hosts a fragment area plus two drawers: the left one is a navigation header with user details,
 * shortcuts and collapsible project, label, filter and extra lists, and the right one lists
 * notifications. onCreate reads the stored login preferences, opens the SQLite database through
 * Sqlite_Database_Handler and keeps both in static fields. It builds the drawer header before
 * filling any list, because every list view is looked up inside that header. The static Display
 * methods and method_nav_drawer_notification query with the current user's email and refill static
 * parallel lists that the drawer adapters read by index. Dialogs add labels and filters and then
 * reload those lists, and several navigation paths close the shared database, which onRestart
 * reopens.
 */
package com.support.Todo;

import JalveTix.Home_Complated_Task_Idea_Inquiry;
import JalveTix.Home_Daily_Notes;
import JalveTix.Home_Next7Day;
import JalveTix.Home_Over_Due_Projects;
import JalveTix.Home_Today;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_Filter;
import com.support.adapter.DisplayAdapter;
import com.support.adapter.DisplayAdapterFilter;
import com.support.adapter.DisplayAdapterLabel;
import com.support.adapter.Display_Notification_List_Adapter;
import com.support.adapter.Label_Item;
import com.support.adapter.notification_list_item;
import com.support.item.Commen_Data;

import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class MainActivity extends AppCompatActivity {
	
	
	/**
	 * Project list inside the drawer header; static so the static DisplayProject can set its
	 * adapter.
	 */
	private static ListView ListProject;
	
	public static ListView List_Lables;
	
	private ListView ListFilter;
	
	private ListView ListMore;

	
	private static RelativeLayout REL_FILTER_ADD,REL_FILTER_Custom,REL_LABEL_ADD;
	
	RelativeLayout REL_PROJECT_CONTENT,REL_LABEL_CONTENT;
	
	
	private ImageView img_arrow_projects,img_arrow_lables,img_arrow_Filter,img_arrow_More;
	
	private TextView TXT_USER_NAME,TXT_USER_MAIL;
	
	private TextView TXT_BACKUP;
	
	View headerView;

	/**
	 * Adapter and list for the right-hand drawer; method_nav_drawer_notification builds a new
	 * adapter and sets it on this list each time it runs.
	 */
	public static Display_Notification_List_Adapter adapter_noti;
	public static ListView LIST_NOTIFICATION;
		
	private RelativeLayout REL_ADD_PROJECT;
	
	private Timer timer;
	
	private String GET_TODAY_DATE,GET_TODAT_TIME;
	
	private Calendar cd;
	private SimpleDateFormat df;
	
	static DrawerLayout mDrawerLayout;
	
	private String SELECTED_LABEL_COLOR;
	
	private String GOOGLE_USER_NAME;
	public static String GOOGLE_USER_MAIL;
	/**
	 * Kept so log out clears the same preferences that onCreate read the login state from.
	 */
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private int CHK_GL_USER;
	
	
	
	
	/**
	 * Handle used by every query in this class. The Special Reminder, Note, back-key and log-out
	 * paths close it, and onRestart reopens it.
	 */
	public static SQLiteDatabase database;
	public static Sqlite_Database_Handler DB_HANDLER;
	/**
	 * Label id that the delete action in the add-label dialog removes; this class only reads it.
	 */
	public static String RECYCL_ITEM_ID;
	public String RECYCL_ITEM_NAME;
	public String RECYCL_ITEM_COLOR;
	public static int RECYCL_ITEM_SELECTED_OR_NOT=0;

	
	public static AsyncHttpClient client;
	
	public static DisplayAdapterLabel mAdapterLabel;
	public static DisplayAdapterFilter mAdapterFilter;
	public static DisplayAdapter disadpt;
	
	/**
	 * Cleared and refilled in place by method_nav_drawer_notification, newest notification first.
	 */
	public static ArrayList<notification_list_item> contactList = new ArrayList<>();
			
	/**
	 * Four index-aligned project lists: entry i of each describes the same row, and the project
	 * click handler reads the id and name at the clicked position.
	 */
	private static ArrayList<String> arr_list_project_id = new ArrayList<String>();
	private static ArrayList<String> arr_list_project_name = new ArrayList<String>();
	private static ArrayList<String> arr_list_project_count = new ArrayList<String>();
	private static ArrayList<String> arr_list_img_dot = new ArrayList<String>();
	
	/**
	 * Label rows, index-aligned; refilled in place so mAdapterLabel, built over these same lists,
	 * sees changes after notifyDataSetChanged.
	 */
	private static ArrayList<String> arr_list_label_id = new ArrayList<String>();
	private static ArrayList<String> arr_list_label_text = new ArrayList<String>();
	private static ArrayList<String> arr_list_label_color = new ArrayList<String>();
	
	/**
	 * Filter rows, kept index-aligned and refilled in place the same way for mAdapterFilter.
	 */
	private static ArrayList<String> arr_list_filter_id = new ArrayList<String>();
	private static ArrayList<String> arr_list_filter_text = new ArrayList<String>();
	private static ArrayList<String> arr_list_filter_label_id = new ArrayList<String>();
	
	static String GET_PROJECT_ID,GET_PROJECT_NAME;
	
	static String GOOGLE_PHOTO_URL;
	
	 InputStream is;
	 
	
	 Animation slideUp ;

	
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		// The email read here is the bind value for the project and notification queries, so it
		// must be loaded before those run.
		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
		
		CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
		GOOGLE_USER_MAIL =  PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME =  PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		GOOGLE_PHOTO_URL =  PREF_GOOGLE_LOGIN.getString("GL_PHOTO_URL", null);

		
		client = new AsyncHttpClient();
		
		cd = Calendar.getInstance();
		df = new SimpleDateFormat("yyyy-MM-dd");
		GET_TODAY_DATE = df.format(Calendar.getInstance().getTime());
		
		GET_TODAT_TIME = DateFormat.getTimeInstance().format(new Date());
		
		
		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
		// Opened before any query below; all the static list methods use this handle.
		database=DB_HANDLER.getReadableDatabase();
		
		

		DB_HANDLER.Delete_Colab_Data();
		
		
		// One transaction is begun here and committed in whichever branch below runs.
		FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
		
		 
		 // Must be found before method_nav_drawer_notification runs, because that method sets its
		 // adapter.
		 LIST_NOTIFICATION =  (ListView) findViewById(R.id.list_notification);
		 

	     Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
	     setSupportActionBar(toolbar);
	        
	     
	     ActionBar ab = getSupportActionBar();  
	     ab.setHomeAsUpIndicator(R.drawable.ic_menu);  
	     ab.setDisplayHomeAsUpEnabled(true);
	     
	     
	     mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

	     // Looks up ListProject, List_Lables, ListFilter and ListMore in the header, so the
	     // adapter calls further down depend on this running first.
	     method_nav_drawer_main();
	     method_nav_drawer_notification(getApplicationContext());
	     
	     
	     
	     
	     // An extra equal to 5464 opens Daily Notes. A missing extra defaults to 0 and, like any
	     // other value, opens Today; both paths add a back-stack entry.
	     if (getIntent().getIntExtra("CHK_DAILY_NOTE", 0) == 5464) {

				Fragment frag1 = new Home_Daily_Notes();
				transaction.replace(R.id.frame, frag1, "MyTag");
				transaction.addToBackStack(null);
				transaction.commit();
				
				
		 }else {

				Fragment frag = new Home_Today();
				transaction.replace(R.id.frame, frag, "MyTag");
				transaction.addToBackStack(null);
				transaction.commit();
		 }

		
	     
	     // The ListMore click listener handles positions 0 and 1 of this list, so the entry order
	     // must match its switch.
	     ArrayList<String> Arr_name_more = new ArrayList<>();
	     Arr_name_more.add("Complate Task");
	     Arr_name_more.add("Over Due Task");
	     
	     ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list_item_1, Arr_name_more);
	     ListMore.setAdapter(adapter);
	     Commen_Data.setListViewHeightBasedOnChildren(ListMore);
	     

	     // DisplayProject installs its own adapter; the label and filter methods only fill lists,
	     // so their adapters are built here.
	     DisplayProject(getApplicationContext());
	     Commen_Data.setListViewHeightBasedOnChildren(ListProject);
	     
	     DisplayLable(getApplicationContext());
	     mAdapterLabel = new DisplayAdapterLabel(getApplicationContext(), arr_list_label_id, arr_list_label_text, arr_list_label_color);
	     List_Lables.setAdapter(mAdapterLabel);
	     Commen_Data.setListViewHeightBasedOnChildren(List_Lables);
	     
	     
	     DisplayFilter(getApplicationContext());
	     mAdapterFilter = new DisplayAdapterFilter(getApplicationContext(), arr_list_filter_id, arr_list_filter_text, arr_list_filter_label_id);
	     ListFilter.setAdapter(mAdapterFilter);
	     Commen_Data.setListViewHeightBasedOnChildren(ListFilter);
	
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.sample_actions, menu);
		return true;

	}
	
	
     @Override  
     public boolean onOptionsItemSelected(MenuItem item) {  
       boolean retval = true;  
       // Home opens the left drawer and the notification action opens the right one; anything else
       // is passed to the superclass.
       switch (item.getItemId()) {  
       case android.R.id.home:     
    	   mDrawerLayout.openDrawer(Gravity.START);
         retval = true;  
         break;  
         
       case R.id.action_backup:    
      	   
    	   Intent bacup = new Intent(MainActivity.this,backup.class);
    	   startActivity(bacup);
          retval = true;  
          break;  
          
       case R.id.action_notification:
    	   mDrawerLayout.openDrawer(Gravity.END);
           retval = true;  
           break;  
           
         
       default:  
         retval = super.onOptionsItemSelected(item);  
         break;  
       }  
       
       return retval;  
     }   
     	
     	/**
     	 * Clears the NavigationView menu and puts all drawer content in an inflated header. Every
     	 * list, row and arrow that the toggles and Display methods use is found here, so this must
     	 * run before them.
     	 */
     	public void method_nav_drawer_main() {
	     
	        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
	     
	        navigationView.getMenu().clear();
	     
	        
	        headerView = getLayoutInflater().inflate(R.layout.nav_header, navigationView, false);

	      
	        TXT_USER_NAME = (TextView) headerView.findViewById(R.id.Uname);
	        TXT_USER_MAIL = (TextView) headerView.findViewById(R.id.Uname_email);
	        
	        TXT_USER_NAME.setText(GOOGLE_USER_NAME);
	        TXT_USER_MAIL.setText(GOOGLE_USER_MAIL);
	        
	        ImageView img_Profile = (ImageView) headerView.findViewById(R.id.img_user);
	         
	        // The profile photo is fetched only when the stored flag equals 222; otherwise the
	        // image view keeps its layout default.
	        if(CHK_GL_USER == 222){
				
				try {
					new LoadProfileImage(img_Profile).execute(GOOGLE_PHOTO_URL);
				} catch (Exception e) {
				}
	        }
	        
	        
	        RelativeLayout Rel_Today = (RelativeLayout) headerView.findViewById(R.id.rel_today);
	        RelativeLayout Rel_Next_7_Day = (RelativeLayout) headerView.findViewById(R.id.rel_next_7_day);
	        RelativeLayout Rel_Special_Remainder = (RelativeLayout) headerView.findViewById(R.id.rel_specil_remainder);
	        RelativeLayout Rel_Note = (RelativeLayout) headerView.findViewById(R.id.rel_note);
	        RelativeLayout Rel_Daily_Note = (RelativeLayout) headerView.findViewById(R.id.rel_daily_note);
	        REL_ADD_PROJECT = (RelativeLayout) headerView.findViewById(R.id.rel_add_pro);
	        RelativeLayout RLE_LOG_OUT = (RelativeLayout) headerView.findViewById(R.id.rel_log_out);
	        
	        
	        // Opens Add_Edit_Project with an empty name and id and ADD_NEW set to 6969.
	        REL_ADD_PROJECT.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					Intent i = new Intent(MainActivity.this,Add_Edit_Project.class);
					i.putExtra("PROJ_NAME", "");
					i.putExtra("PROJ_ID", "");
					i.putExtra("ADD_NEW",6969);
					startActivity(i);


				}
	        });
	        
	        // Today replaces the frame without a back-stack entry, unlike Next 7 Days and Daily
	        // Notes.
	        Rel_Today.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					FragmentTransaction transaction = getSupportFragmentManager()
			                .beginTransaction();
					
					Fragment frag;
					frag = new Home_Today();
					transaction.replace(R.id.frame, frag, "MyTag");
					transaction.commit();
					
					mDrawerLayout.closeDrawers();

				}
	        });
	        
	        Rel_Next_7_Day.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					FragmentTransaction transaction = getSupportFragmentManager()
			                .beginTransaction();
					
					Fragment frag;
					frag = new Home_Next7Day();
					transaction.replace(R.id.frame, frag, "MyTag");
					transaction.addToBackStack(null);
					transaction.commit();
					
					mDrawerLayout.closeDrawers();

				}
	        });
	        
	        
	        // The shared database is closed on leaving, and onRestart reopens it when this
	        // activity comes back.
	        Rel_Special_Remainder.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
				   Intent i = new Intent(MainActivity.this, Special_Remainder.class);
				   startActivity(i);
				   
				   DB_HANDLER.CloseDatabase(database);
				   mDrawerLayout.closeDrawers();

				}
	        });
	        
	        
	        Rel_Note.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					Intent intent = new Intent(MainActivity.this, Contact_Note.class);
					startActivity(intent);
					
					DB_HANDLER.CloseDatabase(database);

				}
	        });
	        
	        
	        Rel_Daily_Note.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					
					FragmentTransaction transaction = getSupportFragmentManager()
			                .beginTransaction();
					
					Fragment frag;
					frag = new Home_Daily_Notes();
					transaction.replace(R.id.frame, frag, "MyTag");
					transaction.addToBackStack(null);
					transaction.commit();
					
					mDrawerLayout.closeDrawers();

				}
	        });
	        
	        
	        RLE_LOG_OUT.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					log_Out_Dialog();
				}
	        });
	        
	        
	        ListProject = (ListView) headerView.findViewById(R.id.list_projects);
	        
	        REL_PROJECT_CONTENT = (RelativeLayout) headerView.findViewById(R.id.rel_project_cont);
	        img_arrow_projects = (ImageView) headerView.findViewById(R.id.img_arr_projects);
	        
	        
	        
	        // Project content starts hidden until toggle_Projects shows it.
	        REL_PROJECT_CONTENT.setVisibility(View.GONE);
	
	        
	        ListProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view,
	                                    int position, long id) {

	            	// Position indexes the parallel project lists, which must still line up with
	            	// the adapter's rows.
	            	String Get_project_id = arr_list_project_id.get(position).toString();
	            	String Get_project_Name = arr_list_project_name.get(position).toString();
	            	
	            	
	            	mDrawerLayout.closeDrawers();
	            	
	            	
	            	
	            	Intent myIntent = new Intent(MainActivity.this, Tab_Main_Project.class);
					myIntent.putExtra("PRO_ID", Get_project_id);
					myIntent.putExtra("PRO_NAME",Get_project_Name);
					startActivity(myIntent);

	            }
	        });
	        
	        
	     
	        List_Lables = (ListView) headerView.findViewById(R.id.list_label);
	        
	        REL_LABEL_ADD = (RelativeLayout) headerView.findViewById(R.id.rel_add_label);
	        img_arrow_lables = (ImageView) headerView.findViewById(R.id.img_arr_lables);
	        
	       
	        // The label list and its add row start hidden until toggle_Labales shows them.
	        List_Lables.setVisibility(View.GONE);
	        REL_LABEL_ADD.setVisibility(View.GONE);
	        
	        
	        REL_LABEL_ADD.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					
					Method_Add_Label();

					
				}
	        });
	        
	        
	        //Filter
	        
	        
	        ListFilter = (ListView) headerView.findViewById(R.id.List_Filter);
	        
	        REL_FILTER_ADD = (RelativeLayout) headerView.findViewById(R.id.rel_add_filter);
	        REL_FILTER_Custom = (RelativeLayout) headerView.findViewById(R.id.rel_Custome_filter);
	        img_arrow_Filter = (ImageView) headerView.findViewById(R.id.img_arr_Filter);
	        
	       
	        // Both filter action rows start hidden until toggle_Filter shows them.
	        REL_FILTER_ADD.setVisibility(View.GONE);
	        REL_FILTER_Custom.setVisibility(View.GONE);
	        
	        
	        REL_FILTER_ADD.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					Method_Add_Filter();

				}
	        });
	        
	        
	        REL_FILTER_Custom.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					Method_View_Filter();

				}
	        });
	        
	        
	        //More Menu List
	        
	        
	        ListMore = (ListView) headerView.findViewById(R.id.List_more);
	        img_arrow_More = (ImageView) headerView.findViewById(R.id.img_arr_more);
	        
	       	        
	        ListMore.setVisibility(View.GONE);
	        
	        
	        
	        ListMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	            public void onItemClick(AdapterView<?> parent, View view,
	                                    int position, long id) {
	            	
	            	 FragmentTransaction transaction = getSupportFragmentManager()
				                .beginTransaction();

	            	// Positions follow Arr_name_more in onCreate: 0 shows completed tasks and 1
	            	// shows overdue projects. Neither adds a back-stack entry.
	            	switch (position) {
					case 0:
						
						 Fragment frag = new Home_Complated_Task_Idea_Inquiry();
						 transaction.replace(R.id.frame, frag);
						 transaction.commit();
						 
						 mDrawerLayout.closeDrawers();
						 
						 
						break;
						
					case 1:
						
						 Fragment frag2 = new Home_Over_Due_Projects();
						 transaction.replace(R.id.frame, frag2);
						 transaction.commit();
						
						 mDrawerLayout.closeDrawers();
						
						break;

					default:
						break;
					}
	            }
	        });
	        
	        
	        
	        // The header is added only after all its listeners and views are set up.
	        navigationView.addHeaderView(headerView);

 }  
	
     /**
      * Refills contactList from tbl_notification for the current email and sets a new adapter on
      * LIST_NOTIFICATION. LIST_NOTIFICATION and database must already be set before this is
      * called.
      */
     public static void method_nav_drawer_notification(Context c) {

contactList.clear();

// The LEFT JOIN keeps notifications whose project row is missing, with a null project name; ROWID
// DESC puts the most recently inserted row first.
String qry = "SELECT tn.notification_text, tn.requester_id, tn.project_id, tp.project_name, " +
"tn.notification_type, tn.accept_or_not , tn.notification_id, tn.ROWID FROM tbl_notification tn " +
"LEFT JOIN tbl_project tp ON tp.project_id = tn.project_id WHERE tn.user_id = ? " +
"ORDER BY tn.ROWID DESC";

// String.valueOf turns a missing email into the text "null", so the bind argument is never a Java
// null.
Cursor cr = database.rawQuery(qry, new String[]{String.valueOf(GOOGLE_USER_MAIL)}); 

// A failure while reading ends the loop, but the rows already added stay in the list and the
// adapter is still set. The finally block always closes the cursor.
try {
if (cr.moveToFirst()){

do{

notification_list_item items = new notification_list_item();

items.setNotification_text(cr.getString(0));
items.setReq_name(cr.getString(1));

items.setProject_id(cr.getString(2));
items.setProject_name(cr.getString(3));

items.setNotification_type(cr.getString(4));
items.setCheck_accept(cr.getString(5));
items.setNotification_id(cr.getString(6));

contactList.add(items);

} while (cr.moveToNext());
}

      }  
catch (Exception e) {

}finally {
if (cr != null && !cr.isClosed()) {
cr.close();
}
}

adapter_noti = new Display_Notification_List_Adapter(c, contactList);
LIST_NOTIFICATION.setAdapter(adapter_noti);


}
	
	/**
	 * Lists projects shared with the current user that the user accepted ('1') and that are not
	 * deleted, with a task count from DB_HANDLER for each. The four lists are cleared before
	 * reading so their indexes stay aligned, and each call sets a fresh DisplayAdapter.
	 */
	public static void DisplayProject(Context c){
		
		
		
		String qry = "SELECT tp.project_id, tp.project_name, tp.img_lable FROM tbl_project tp,tbl_shared_project tsp " +
				"where tsp.project_id=tp.project_id and user_accept_or_not='1' and tp.deleted='0' and tsp.accepter_id= ?";

		Cursor cr = database.rawQuery(qry, new String[]{String.valueOf(GOOGLE_USER_MAIL)});

		arr_list_project_id.clear();
		arr_list_project_name.clear();
		arr_list_project_count.clear();
		arr_list_img_dot.clear();

		try {
			
			if (cr.moveToFirst()){

				do{
					
					
					// Counted row by row, so there is one count call per listed project.
					int Pro_Cnt = DB_HANDLER.count_Task_For_Project(cr.getString(0), GOOGLE_USER_MAIL);

					arr_list_project_id.add(cr.getString(0));
					arr_list_project_name.add(cr.getString(1));
					// Stored as text because the adapter receives all four columns as string
					// lists.
					arr_list_project_count.add(String.valueOf(Pro_Cnt));
					arr_list_img_dot.add(cr.getString(2));



				} while (cr.moveToNext());
			}

		}  
		catch (Exception e) {

		}finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}



		disadpt = new DisplayAdapter(c, arr_list_project_id, arr_list_project_name, arr_list_project_count, arr_list_img_dot);
		ListProject.setAdapter(disadpt);	
		
	}
	
	/**
	 * Reloads non-deleted labels into the three label lists in place. It does not touch the
	 * adapter, so callers notify mAdapterLabel and re-measure the list afterwards.
	 */
	public static void DisplayLable(Context c){

		arr_list_label_id.clear();
		arr_list_label_text.clear();
		arr_list_label_color.clear();

		String qry = "SELECT tl.label_id, tl.label_text, tl.label_color  FROM tbl_label tl where tl.deleted = '0'";
		Cursor cr = database.rawQuery(qry, null);

		

		try {

			if (cr.moveToFirst()){

				do{
					
					arr_list_label_id.add(cr.getString(0));
					arr_list_label_text.add(cr.getString(1));
					arr_list_label_color.add(cr.getString(2));



				} while (cr.moveToNext());
			}

		}  
		catch (Exception e) {

		}finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}

	}
	
	/**
	 * Reloads non-deleted filters into the three filter lists in place. As with labels, callers
	 * refresh mAdapterFilter afterwards.
	 */
	public static void DisplayFilter(Context c){

		arr_list_filter_id.clear();
		arr_list_filter_text.clear();
		arr_list_filter_label_id.clear();

		String qry = "SELECT tl.filter_id, tl.filter_name, tl.label_id FROM tbl_filter tl where tl.deleted = '0'";
		Cursor cr = database.rawQuery(qry, null);

		

		try {

			if (cr.moveToFirst()){

				do{
					
					arr_list_filter_id.add(cr.getString(0));
					arr_list_filter_text.add(cr.getString(1));
					arr_list_filter_label_id.add(cr.getString(2));



				} while (cr.moveToNext());
			}

		}  
		catch (Exception e) {

		}finally {
			if (cr != null && !cr.isClosed()) {
				cr.close();
			}
		}

	}
	
	
	/**
	 * isShown is true only when the list and all its ancestors are visible, so this check follows
	 * REL_PROJECT_CONTENT, which is the view this toggle shows and hides. The arrow icon switches
	 * to match.
	 */
	public void toggle_Projects(View v){
		
		if(ListProject.isShown()) {
			
			REL_PROJECT_CONTENT.setVisibility(View.GONE);
	    	Commen_Data.slide_down(MainActivity.this, ListProject);
			img_arrow_projects.setBackgroundResource(R.drawable.ic_action_collepse);
			
        }
		else {
			REL_PROJECT_CONTENT.setVisibility(View.VISIBLE);
			Commen_Data.slide_down(MainActivity.this, ListProject);
			img_arrow_projects.setBackgroundResource(R.drawable.ic_action_expand);
		}
		
		Commen_Data.setListViewHeightBasedOnChildren(ListProject);
		
	}
	
	
	/**
	 * The label list and its add row are shown and hidden together, depending on whether the list
	 * is currently on screen.
	 */
	public void toggle_Labales(View v){
		
		if(List_Lables.isShown()) {
			
			List_Lables.setVisibility(View.GONE);
			REL_LABEL_ADD.setVisibility(View.GONE);
	    	Commen_Data.slide_down(MainActivity.this, List_Lables);
			img_arrow_lables.setBackgroundResource(R.drawable.ic_action_collepse);
			
        }
		else {
			List_Lables.setVisibility(View.VISIBLE);
			REL_LABEL_ADD.setVisibility(View.VISIBLE);
			Commen_Data.slide_down(MainActivity.this, List_Lables);
			img_arrow_lables.setBackgroundResource(R.drawable.ic_action_expand);
		}
		
	}
	
	
	
	/**
	 * The filter list, the add row and the custom-view row switch together.
	 */
	public void toggle_Filter(View v){
		
		if(ListFilter.isShown()) {
			
			ListFilter.setVisibility(View.GONE);
			REL_FILTER_ADD.setVisibility(View.GONE);
			REL_FILTER_Custom.setVisibility(View.GONE);
	    	Commen_Data.slide_down(MainActivity.this, ListFilter);
			img_arrow_Filter.setBackgroundResource(R.drawable.ic_action_collepse);
			
        }
		else {
			ListFilter.setVisibility(View.VISIBLE);
			REL_FILTER_ADD.setVisibility(View.VISIBLE);
			REL_FILTER_Custom.setVisibility(View.VISIBLE);
			Commen_Data.slide_down(MainActivity.this, ListFilter);
			img_arrow_Filter.setBackgroundResource(R.drawable.ic_action_expand);
		}
		
	}
	
	
	/**
	 * Toggles the list itself and then re-measures its height through Commen_Data.
	 */
	public void toggle_More(View v){
		
		if(ListMore.isShown()) {
			
			ListMore.setVisibility(View.GONE);
	    	Commen_Data.slide_down(MainActivity.this, ListMore);
			img_arrow_More.setBackgroundResource(R.drawable.ic_action_collepse);
			
        }
		else {
			ListMore.setVisibility(View.VISIBLE);
			Commen_Data.slide_down(MainActivity.this, ListMore);
			img_arrow_More.setBackgroundResource(R.drawable.ic_action_expand);
		}
		
		Commen_Data.setListViewHeightBasedOnChildren(ListMore);
		
	}
	
	/**
	 * Shows a non-cancelable dialog, so only its buttons close it. Adding needs a non-blank name
	 * and a chosen colour; on success the label is inserted, the label lists are reloaded and the
	 * list is re-measured before the dialog closes.
	 */
	public void Method_Add_Label(){
		
		
			
        	final Dialog list_dialog = new Dialog(MainActivity.this);
    		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    			
    		list_dialog.setContentView(R.layout.dialog_add_label);
    		list_dialog.setCancelable(false);
    			
    		
   			
    		final EditText EDT_LABEL_NAME = (EditText) list_dialog.findViewById(R.id.edt_add_label_name);
    		final LinearLayout DEL_LABEL = (LinearLayout) list_dialog.findViewById(R.id.lin_lay_label_delete);
    		final TextView TXT_LABEL_COLOR_IMG = (TextView) list_dialog.findViewById(R.id.txt_label_color);
    		final TextView GET_TXT_LABEL_COLOR = (TextView) list_dialog.findViewById(R.id.get_txt_label_color);
   			final Button BTN_ADD_LABEL = (Button) list_dialog.findViewById(R.id.btn_add_lable);
   			final Button BTN_CANCEL_LABEL = (Button) list_dialog.findViewById(R.id.btn_cancel_lable);
  			
   			TXT_LABEL_COLOR_IMG.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					// The colour picker receives GET_TXT_LABEL_COLOR, and the add button later
					// checks that view's text for a chosen colour.
					Commen_Data.Method_Select_Label_Color(MainActivity.this, GET_TXT_LABEL_COLOR,TXT_LABEL_COLOR_IMG);
					
				}
   			});
   			
   			
   			BTN_ADD_LABEL.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {


					// The name is checked before the colour, so with both missing only the name
					// message shows.
					if (EDT_LABEL_NAME.getText().toString().trim().isEmpty()) {

						Toast.makeText(getApplicationContext(), "Enter Label Name", Toast.LENGTH_SHORT).show();


					} else if (GET_TXT_LABEL_COLOR.getText().toString().trim().isEmpty()) {

						Toast.makeText(getApplicationContext(), "Select Label Color", Toast.LENGTH_SHORT).show();


					} else {
						
						// The stored name and colour are trimmed, matching the checks above.
						DB_HANDLER.insert_label(EDT_LABEL_NAME.getText().toString().trim(),GET_TXT_LABEL_COLOR.getText().toString().trim(), "0", "0", "5", "0");

						DisplayLable(getApplicationContext());
					    mAdapterLabel.notifyDataSetChanged();
					    List_Lables.setAdapter(mAdapterLabel);
					    
					    Commen_Data.setListViewHeightBasedOnChildren(List_Lables);

						list_dialog.dismiss();

					}
					
				}
   			});
   			
   			BTN_CANCEL_LABEL.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					list_dialog.dismiss();
					
				}
   			});
   			
   			
   			
   			// After a confirmation, deletes the label whose id is in RECYCL_ITEM_ID and reloads
   			// the label list. The add dialog itself stays open.
   			DEL_LABEL.setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {

					new AlertDialog.Builder(MainActivity.this)
					.setMessage("Are you sure want to Delete?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									
									DB_HANDLER.Delete_Label("1", RECYCL_ITEM_ID);
									
									DisplayLable(getApplicationContext());
								    mAdapterLabel.notifyDataSetChanged();
								    List_Lables.setAdapter(mAdapterLabel);
								    
								    Commen_Data.setListViewHeightBasedOnChildren(List_Lables);

									
								}
							}).setNegativeButton("No", null).show();

				}
   			});
   			
   			
   			list_dialog.show();
			
    		
    	}
		
		/**
		 * Lets the user name a filter and pick labels from a RecyclerView of all non-deleted
		 * labels. The picked ids are read from Adapter_Display_Filter.ARR_LABEL_ID and joined by
		 * getOnlyStrings, then stored with the name through insert_filter, and the filter list is
		 * reloaded.
		 */
		public void Method_Add_Filter(){
			
			
			
        	final Dialog list_dialog = new Dialog(MainActivity.this);
    		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    			
    		list_dialog.setContentView(R.layout.dialog_add_filter);
    		list_dialog.setCancelable(false);
    			
    		
   			
    		final EditText EDT_FILTER_NAME = (EditText) list_dialog.findViewById(R.id.edt_add_filter_name);

    		final RecyclerView RECYCLER_FILTER = (RecyclerView) list_dialog.findViewById(R.id.recycler_filter);
    		final Button BTN_CANCEL = (Button) list_dialog.findViewById(R.id.btn_cancel_filter);
   			final Button BTN_ADD = (Button) list_dialog.findViewById(R.id.btn_add_lable);
   			
   			
   			
   			ArrayList<Label_Item> arr_filter = new ArrayList<Label_Item>();
   			arr_filter.clear();
   			String qry = "SELECT tl.label_id, tl.label_text, tl.label_color FROM tbl_label tl WHERE tl.deleted = '0'";
   			Cursor cr = database.rawQuery(qry, null); 

	   		// Rows are copied into Label_Item objects, so the cursor can be closed once the
	   		// adapter is built.
	   		if (cr.moveToFirst()){
			
		   		do{
		   		
		   			Label_Item item = new Label_Item(cr.getString(0),cr.getString(1),cr.getString(2),"","","");
		   			arr_filter.add(item);
				
		   		} while (cr.moveToNext());
	   		}
   			
   			
	   		RECYCLER_FILTER.setHasFixedSize(true);
	   		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
			RECYCLER_FILTER.setLayoutManager(mLayoutManager);
			Adapter_Display_Filter mAdapter = new Adapter_Display_Filter(getApplicationContext(),arr_filter);
			RECYCLER_FILTER.setAdapter(mAdapter);
			RECYCLER_FILTER.setItemAnimator(new DefaultItemAnimator());

   			
   			
   			BTN_CANCEL.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					
					list_dialog.dismiss();
					
				}
   			});
   			
   			cr.close();
   			list_dialog.show();
   			
   			
   			BTN_ADD.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {


					// The name is required first, then at least one selected label id.
					if (EDT_FILTER_NAME.getText().toString().trim().isEmpty()) {

						Toast.makeText(getApplicationContext(), "Enter Filter Name", Toast.LENGTH_SHORT).show();


					} else if (Adapter_Display_Filter.ARR_LABEL_ID.size() == 0) {

						Toast.makeText(getApplicationContext(), "Select Label First", Toast.LENGTH_SHORT).show();


					} else {
						
						
						// Shows the joined id string; for labels 3 and 7 this is 3,7.
						Toast.makeText(getApplicationContext(), getOnlyStrings(), Toast.LENGTH_SHORT).show();
						 
						
						
						DB_HANDLER.insert_filter(getOnlyStrings(), EDT_FILTER_NAME.getText().toString());

						DisplayFilter(getApplicationContext());
					    mAdapterFilter.notifyDataSetChanged();
					    ListFilter.setAdapter(mAdapterFilter);
					    
					    Commen_Data.setListViewHeightBasedOnChildren(ListFilter);

						list_dialog.dismiss();

					}
					
				}
   			});
    		
    	}
		
/**
 * Reuses the add-filter layout with the name field hidden and the action button relabelled View.
 * Pressing it opens Tab_Label_Data with the selected label ids joined by getOnlyStrings; with
 * nothing selected that extra is the empty string.
 */
public void Method_View_Filter(){
			
			
			
        	final Dialog list_dialog = new Dialog(MainActivity.this);
    		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    			
    		list_dialog.setContentView(R.layout.dialog_add_filter);
    		list_dialog.setCancelable(false);
    			
    		
   			
    		final EditText EDT_FILTER_NAME = (EditText) list_dialog.findViewById(R.id.edt_add_filter_name);

    		final RecyclerView RECYCLER_FILTER = (RecyclerView) list_dialog.findViewById(R.id.recycler_filter);
    		final Button BTN_CANCEL = (Button) list_dialog.findViewById(R.id.btn_cancel_filter);
   			final Button BTN_ADD = (Button) list_dialog.findViewById(R.id.btn_add_lable);
   			
   			
   			EDT_FILTER_NAME.setVisibility(View.GONE);
   			
   			
   			
   			ArrayList<Label_Item> arr_filter = new ArrayList<Label_Item>();
   			arr_filter.clear();
   			String qry = "SELECT tl.label_id, tl.label_text, tl.label_color FROM tbl_label tl WHERE tl.deleted = '0'";
   			Cursor cr = database.rawQuery(qry, null); 

	   		if (cr.moveToFirst()){
			
		   		do{
		   		
		   			Label_Item item = new Label_Item(cr.getString(0),cr.getString(1),cr.getString(2),"","","");
		   			arr_filter.add(item);
				
		   		} while (cr.moveToNext());
	   		}
   			
   			
	   		RECYCLER_FILTER.setHasFixedSize(true);
	   		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
			RECYCLER_FILTER.setLayoutManager(mLayoutManager);
			Adapter_Display_Filter mAdapter = new Adapter_Display_Filter(getApplicationContext(),arr_filter);
			RECYCLER_FILTER.setAdapter(mAdapter);
			RECYCLER_FILTER.setItemAnimator(new DefaultItemAnimator());

			// Closed only after every row has been copied into arr_filter.
			cr.close();
			BTN_ADD.setText("View");
   			
   			
   			BTN_CANCEL.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					
					list_dialog.dismiss();
					
				}
   			});
   			
   			list_dialog.show();
   			
   			
   			BTN_ADD.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
						 
						
						Intent myIntent = new Intent(MainActivity.this, Tab_Label_Data.class);
						myIntent.putExtra("LABEL_ID", getOnlyStrings());
						startActivity(myIntent);
						
					}
				
   			});
    		
    	}
		
		
		// Joins the selected label ids into a comma separated list.
		public static String getOnlyStrings() {
	         
		    // Starts from null, so the first concatenation gives "null,3". For ids 3 and 7 the
		    // loop builds "null,3,7", and removing "null," leaves "3,7". With an empty selection
		    // the loop never runs and the null check returns the empty string.
		    String ss = null;
		    StringBuffer sb = new StringBuffer();
		    for (Object o : Adapter_Display_Filter.ARR_LABEL_ID)
		        {
		            	ss = ss + "," + o;
		        }
		    
		    if (ss == null) {
		        return "";
		    }
		    
		    String str = ss.replace("null,", "");
		    return str;

		}
     
		/**
		 * After a confirmation, clears every GOOGLE_LOGIN preference with a synchronous commit,
		 * closes the shared database and starts Login_SignUp with a custom transition.
		 */
		public void log_Out_Dialog()

		{
			new AlertDialog.Builder(MainActivity.this)

			.setMessage("Are you sure want to Log Out?")

			.setCancelable(false)

			.setPositiveButton("Yes", new DialogInterface.OnClickListener()
								{

				public void onClick(DialogInterface dialog, int id)
				{
					PREF_GOOGLE_LOGIN.edit().clear().commit();
					DB_HANDLER.CloseDatabase(database);
					
					
					Intent i = new Intent(MainActivity.this,
							Login_SignUp.class);

					startActivity(i);
					overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim); 
				}

			})

			.setNegativeButton("No", null)

			.show();
		}
     
     
     @Override
     protected void onRestart() {
     	super.onRestart();
     	// Reacquires the handle because the Special Reminder, Note and back-key paths close it
     	// before leaving; the static queries here all read it.
     	database = DB_HANDLER.getReadableDatabase();
     }
     
     @Override
     public void onBackPressed() {
     		
     	// Back first closes whichever drawer is open. With neither open, it sends the user to the
     	// home screen instead of calling super, so this key does not pop fragment back-stack
     	// entries, and it closes the database.
     	if(mDrawerLayout.isDrawerOpen(Gravity.START))  {
  	        mDrawerLayout.closeDrawers();
  	    } else if(mDrawerLayout.isDrawerOpen(Gravity.END))  {
  	        mDrawerLayout.closeDrawers();
  	    } else {
  	        Intent intent = new Intent(Intent.ACTION_MAIN);
  	        intent.addCategory(Intent.CATEGORY_HOME);
  	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	        startActivity(intent);
  	        DB_HANDLER.CloseDatabase(database);
  	     }
  	     
     }
     
     
     
     /**
      * Downloads the profile picture on a background thread and shows it as a circle on the UI
      * thread. doInBackground returns null if opening or decoding fails, and onPostExecute ignores
      * any exception, leaving the image as it was.
      */
     private class LoadProfileImage extends AsyncTask<String, Void, Bitmap> {
 		ImageView bmImage;

 		public LoadProfileImage(ImageView bmImage) {
 			this.bmImage = bmImage;
 		}

 		protected Bitmap doInBackground(String... urls) {
 			String urldisplay = urls[0];
 			Bitmap mIcon11 = null;
 			InputStream in = null;
 			try {
 				in = new URL(urldisplay).openStream();
 				mIcon11 = BitmapFactory.decodeStream(in);
 			} catch (Exception e) {
 				Log.e("Error", e.getMessage());
 				e.printStackTrace();
 			} finally {
 				// The stream is closed in finally whether or not decoding succeeded, and a failure
 				// to close is ignored.
 				if (in != null) {
 					try {
 						in.close();
 					} catch (Exception e) {
 					}
 				}
 			}

 			return mIcon11;
 		}

 		protected void onPostExecute(Bitmap result) {
 			try {
 				bmImage.setImageBitmap(Commen_Data.getCircleBitmap(result));
 			} catch (Exception e) {

 			}

 		}
 	}




}
