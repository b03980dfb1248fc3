/*
 * Lists the signed-in user's special reminders from the local SQLite database and opens
 * Add_Special_Remainder, either empty from the floating button or filled with a tapped row's
 * values. The user is the email saved under GL_USER_EMAIL in the GOOGLE_LOGIN preferences, and
 * that email also filters the query. The list is read once in onCreate, so new or changed
 * reminders appear only when the activity is created again. Both Up and Back start MainActivity.
 */
package com.support.Todo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Special_Remainder_List_adapter;
import com.support.adapter.special_rem_list_item;

import java.util.ArrayList;

public class Special_Remainder extends AppCompatActivity
{

	static Sqlite_Database_Handler dB_Handler;
	SQLiteDatabase db;
	private ArrayList<special_rem_list_item> contactList;
	private ListView LIST_DAILY_NOTE;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	FloatingActionButton FLOAT_ADD_DAILY_NOTE;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spacial_remaider);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_special);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Special Remainder");
		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		dB_Handler = new Sqlite_Database_Handler(getApplicationContext());
		db = dB_Handler.getWritableDatabase();

		LIST_DAILY_NOTE = (ListView) findViewById(R.id.List_special_remainder);


		FLOAT_ADD_DAILY_NOTE = (FloatingActionButton) findViewById(R.id.float_add_special_remainder);

		FLOAT_ADD_DAILY_NOTE.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(Special_Remainder.this, Add_Special_Remainder.class);
				startActivity(i);

			}
		});


		contactList = new ArrayList<special_rem_list_item>();
		contactList.clear();

		// The join with tbl_user keeps only reminders whose user_id exists in the user table. Rows
		// with deleted other than '0' are left out, and the highest ROWID comes first. The column
		// order here fixes the cursor indexes read below: 0 id, 1 text, 2 start date, 3 type, 4
		// stop.
		String qry = "SELECT " +
				"tbl_special_reminder.reminder_id, " +
				"tbl_special_reminder.reminder_text, " +
				"tbl_special_reminder.start_from, " +
				"tbl_special_reminder.reminder_type, " +
				"tbl_special_reminder.stop, " +
				"tbl_special_reminder.ROWID " +
				"FROM tbl_special_reminder, tbl_user " +
				"WHERE tbl_special_reminder.user_id = tbl_user.user_id " +
				"AND tbl_special_reminder.deleted = '0' " +
				"AND tbl_special_reminder.user_id = ? " +
				"ORDER BY tbl_special_reminder.ROWID DESC ";

		// With no saved email, String.valueOf yields the text "null", so rows appear only if a
		// user has that id.
		Cursor cr = db.rawQuery(qry, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		// Any exception while reading rows is swallowed, which leaves the rows read so far in the
		// list. The finally block closes the cursor either way.
		try
		{

			if (cr.moveToFirst())
			{
				do
				{
					// The item's setters carry other meanings here: contact name holds the
					// reminder text, contact number the display line, rem_date the reminder id,
					// rem_date_final the raw date and rem_txt_for_img the stop value. onItemClick
					// reads them back through the same mapping.
					special_rem_list_item items = new special_rem_list_item();

					items.setContact_name(cr.getString(1));
					items.setContact_no("Reminder Date : " + cr.getString(2));
					items.setRem_date(cr.getString(0));
					items.setRem_date_final(cr.getString(2));
					items.setRem_type(cr.getString(3));
					items.setRem_txt_for_img(cr.getString(4));

					contactList.add(items);
				} while (cr.moveToNext());

			}

		} catch (Exception e)
		{
		} finally
		{
			if (cr != null && !cr.isClosed())
			{
				cr.close();
			}
		}
		Special_Remainder_List_adapter adapter = new Special_Remainder_List_adapter(getApplicationContext(),
				contactList);
		LIST_DAILY_NOTE.setAdapter(adapter);

		LIST_DAILY_NOTE.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id)
			{
				String GET_SELECTED_REM_DESC = ((special_rem_list_item) contactList.get(position)).getContact_no();
				String GET_SELECTED_REM_TEXT = ((special_rem_list_item) contactList.get(position)).getContact_name();
				String GET_SELECTED_REM_ID = ((special_rem_list_item) contactList.get(position)).getRem_date();
				String GET_SELECTED_REM_DATE = ((special_rem_list_item) contactList.get(position)).getRem_date_final();
				String GET_SELECTED_REM_TYPE = ((special_rem_list_item) contactList.get(position)).getRem_type();
				// Integer.parseInt throws NumberFormatException if the stop column is not an
				// integer string.
				int GET_SELECTED_REM_STOP = Integer.parseInt(((special_rem_list_item) contactList.get(position)).getRem_txt_for_img());
				Intent i = new Intent(Special_Remainder.this, Add_Special_Remainder.class);
				i.putExtra("REM_TEXT", GET_SELECTED_REM_TEXT);
				i.putExtra("REM_ID", GET_SELECTED_REM_ID);
				i.putExtra("REM_DATE", GET_SELECTED_REM_DATE);
				i.putExtra("REM_TYPE", GET_SELECTED_REM_TYPE);
				i.putExtra("REM_STOP", GET_SELECTED_REM_STOP);

				// CHK_EDIT_REM with 897798 and the row extras are what set this launch apart from
				// the floating button's plain intent.
				i.putExtra("CHK_EDIT_REM", 897798);

				startActivity(i);
			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{

			// Up starts MainActivity and still passes the item to the superclass. Unlike
			// onBackPressed, it does not finish this activity.
			case android.R.id.home:
				Intent i = new Intent(this, MainActivity.class);
				startActivity(i);
				break;
		}


		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed()
	{

		// Back is replaced: MainActivity is started and this screen is finished, instead of
		// returning to whatever launched it.
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
		finish();
	}
}
