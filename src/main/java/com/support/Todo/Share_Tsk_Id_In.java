/*
 * Shares one task, idea or inquiry with a project's collaborators as soon as the screen opens,
 * then lists who it is assigned to. Intent flags pick the kind, and only the first matching branch
 * runs. Get_Disply_Colab collects the accepter ids, and their share ids, of the project's live
 * shares that are not yet marked for that kind, excluding the signed-in user. onCreate drops the
 * collaborators already returned by Get_Shared_Colab, inserts a share row for each one left, and
 * lets Commen_Data fill the list that the adapter then shows. Up and Back clear the lists and
 * close the screen.
 */
package com.support.Todo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_Share_Colab;
import com.support.adapter.Items_Share_Colab;
import com.support.item.Commen_Data;

import java.util.ArrayList;

/*
 * Shares a task, idea or inquiry of a project with the project's collaborators
 * and lists who it is assigned to.
 */
public class Share_Tsk_Id_In extends AppCompatActivity {

	/**
	 * Each flag selects a branch only when it equals the code checked in onCreate; the default of
	 * 0 matches none of them.
	 */
	public static int CHK_TASK, CHK_IDEA, CHK_INQUIRY;
	private String GET_PROJECT_ID, GET_PROJECT_NAME, GET_TASK_ID, GET_TASK_NAME, GET_IDEA_ID;

	private String GET_IDEA_NAME,GET_INQUIRY_ID,GET_INQUIRY_NAME;
	
	RecyclerView RECYCLE_COLAB_LIST;
	Adapter_Display_Share_Colab mAdapter;
	RecyclerView.LayoutManager mLayoutManager;
	ArrayList<Items_Share_Colab> List_Colab;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private int CHK_GL_USER;
	private static Sqlite_Database_Handler DB_HANDLER;
	private static SQLiteDatabase database;
	/**
	 * Arr_Colb and Arr_Shred_id are parallel: index i in each comes from the same
	 * tbl_shared_project row.
	 */
	ArrayList<String> Arr_Colb;
	ArrayList<String> Arr_Shred_id;
	ArrayList<String> arr;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_tsk_id_in);
		
		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
		database = DB_HANDLER.getWritableDatabase();
		
		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
		CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_share_cola);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Assign To Other");

		Intent i = getIntent();
		GET_PROJECT_ID = i.getStringExtra("PRO_ID");
		GET_PROJECT_NAME = i.getStringExtra("PRO_NAME");
		
		GET_TASK_ID = i.getStringExtra("TASK_ID");
		GET_TASK_NAME = i.getStringExtra("TASK_NAME");
		CHK_TASK = i.getIntExtra("TASK", 0);
		
		GET_IDEA_ID = i.getStringExtra("IDEA_ID");
		GET_IDEA_NAME = i.getStringExtra("IDEA_NAME");
		CHK_IDEA = i.getIntExtra("IDEA", 0);
		
		GET_INQUIRY_ID = i.getStringExtra("INQUIRY_ID");
		GET_INQUIRY_NAME = i.getStringExtra("INQUIRY_NAME");
		CHK_INQUIRY = i.getIntExtra("INQUIRY", 0);
		
		List_Colab = new ArrayList<Items_Share_Colab>();
		Arr_Colb = new ArrayList<String>();
		Arr_Shred_id = new ArrayList<String>();
		
		// The caller's flag tells whether a task, an idea or an inquiry is being shared
		if (CHK_TASK == 3339) {
			// Fills the two parallel lists before the already-shared collaborators are removed
			// from them.
			Get_Disply_Colab("TASK");
			
			arr = DB_HANDLER.Get_Shared_Colab(GET_TASK_ID, "TASK");
			for (String colab : arr) {
				// Removing the same index from both lists keeps them aligned: with Arr_Colb [a, b,
				// c], Arr_Shred_id [1, 2, 3] and arr [b], they become [a, c] and [1, 3].
				int index = Arr_Colb.indexOf(colab);
				if (index >= 0) {
					Arr_Colb.remove(index);
					Arr_Shred_id.remove(index);
				}
			}
			for (int i1 = 0; i1 < Arr_Colb.size(); i1++) {
				// Each remaining collaborator gets a share row, and its project-share row gets
				// insert_share_task = '1', so the task query no longer returns it next time.
				DB_HANDLER.insert_Share_task(GET_TASK_ID, Arr_Colb.get(i1).toString(), "", "", "", "1", "", "1", "0", "0", "0");
				DB_HANDLER.Update_Table_Single_Field("tbl_shared_project", "insert_share_task", "1", "share_project_id", Arr_Shred_id.get(i1).toString().trim());
			}
			
			// Fills List_Colab before the adapter is created below, so the adapter starts with
			// these rows.
			Commen_Data.Disply_Task(List_Colab, GOOGLE_USER_MAIL, GET_TASK_ID, GET_PROJECT_ID, database);
		}
		else if (CHK_IDEA == 2228) {
			Get_Disply_Colab("IDEA");
			
			arr = DB_HANDLER.Get_Shared_Colab(GET_IDEA_ID, "IDEA");
			for (String colab : arr) {
				// The idea and inquiry branches remove from Arr_Colb by value, taking only the
				// first match each time, and never read Arr_Shred_id.
				Arr_Colb.remove(colab);
			}
			for (int i1 = 0; i1 < Arr_Colb.size(); i1++) {
				DB_HANDLER.insert_Share_idea(GET_IDEA_ID, Arr_Colb.get(i1).toString(), "", "", "1", "", "1", "0", "0", "0");
			}
			
			Commen_Data.Disply_Idea(List_Colab, GOOGLE_USER_MAIL, GET_IDEA_ID, GET_PROJECT_ID, database);
		}
		else if (CHK_INQUIRY == 1117) {
			Get_Disply_Colab("INQUIRY");
			
			arr = DB_HANDLER.Get_Shared_Colab(GET_INQUIRY_ID, "INQUIRY");
			for (String colab : arr) {
				Arr_Colb.remove(colab);
			}
			
			for (int i1 = 0; i1 < Arr_Colb.size(); i1++) {
				DB_HANDLER.insert_Share_inquiry(GET_INQUIRY_ID, Arr_Colb.get(i1).toString(), "", "", "1", "", "", "1", "0", "0", "0");
			}
			
			Commen_Data.Disply_Inquiry(List_Colab, GOOGLE_USER_MAIL, GET_INQUIRY_ID, GET_PROJECT_ID, database);
		}
		
		RECYCLE_COLAB_LIST = (RecyclerView) findViewById(R.id.my_recycler_view_colborater_edit);
		
		RECYCLE_COLAB_LIST.setHasFixedSize(true);

		mLayoutManager = new LinearLayoutManager(this);
		RECYCLE_COLAB_LIST.setLayoutManager(mLayoutManager);

		mAdapter = new Adapter_Display_Share_Colab(this, List_Colab);
		RECYCLE_COLAB_LIST.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		RECYCLE_COLAB_LIST.setItemAnimator(new DefaultItemAnimator());
	}

	/**
	 * Picks one of three queries that differ only in which insert_share_* column must still be
	 * '0'.
	 */
	private void Get_Disply_Colab(String task_idea_inquiry) {
		Arr_Colb.clear();

		String wry = null;
		if (task_idea_inquiry.toString().trim().equals("TASK")) {
			wry = "SELECT tsp.project_id, tsp.accepter_id , tsp.share_project_id FROM tbl_shared_project tsp, tbl_project tp WHERE tp.project_id = tsp.project_id AND tp.deleted = '0' AND tsp.deleted = '0' AND tsp.insert_share_task = '0' AND tsp.project_id = ? AND tsp.accepter_id IS NOT ?";
		}
		else if (task_idea_inquiry.toString().trim().equals("IDEA")) {
			wry = "SELECT tsp.project_id, tsp.accepter_id, tsp.share_project_id FROM tbl_shared_project tsp, tbl_project tp WHERE tp.project_id = tsp.project_id AND tp.deleted = '0' AND tsp.deleted = '0' AND tsp.insert_share_idea = '0' AND tsp.project_id = ? AND tsp.accepter_id IS NOT ?";
		}
		else if (task_idea_inquiry.toString().trim().equals("INQUIRY")) {
			wry = "SELECT tsp.project_id, tsp.accepter_id, tsp.share_project_id FROM tbl_shared_project tsp, tbl_project tp WHERE tp.project_id = tsp.project_id AND tp.deleted = '0' AND tsp.deleted = '0' AND tsp.insert_share_inquiry = '0' AND tsp.project_id = ? AND tsp.accepter_id IS NOT ?";
		}
		// The project id and e-mail are bound as arguments; a null e-mail becomes the text "null"
		// through String.valueOf.
		Cursor Cur = database.rawQuery(wry,
				new String[] { String.valueOf(GET_PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL) });

		// An empty result is closed at once; otherwise the finally block closes the cursor even if
		// reading a row throws.
		if (Cur.getCount() != 0) {
			try {
				if (Cur.moveToFirst()) {
					do {
						Arr_Colb.add(Cur.getString(1));
						Arr_Shred_id.add(Cur.getString(2));
					} while (Cur.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (Cur != null && !Cur.isClosed()) {
					Cur.close();
				}
			}
		} else {
			Cur.close();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// The lists are emptied before the screen closes.
			Arr_Colb.clear();
			arr.clear();
			List_Colab.clear();
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onBackPressed() {
		// Back does the same clean-up as the Up button.
		Arr_Colb.clear();
		arr.clear();
		List_Colab.clear();
		finish();
	}
}
