/*
 * Creates or edits one daily note. When the CHK_EDIT_NOTE extra equals 987789, the passed text is
 * prefilled and the menu with delete is shown. Saving then updates that note_id and sets
 * mysql_update to 1. Otherwise saving inserts a new row stamped with the current date and time
 * strings. Save and confirmed delete both start MainActivity with CHK_DAILY_NOTE set to 5464.
 */
package com.support.Todo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.util.Date;

public class Add_Daily_Note extends AppCompatActivity {

	private Sqlite_Database_Handler DB_HANDLER;

	private EditText EDT_ADD_NOTE;
	RelativeLayout REL_ADD_NOTE;

	String GET_INT_NOTE, GET_INT_NOTE_ID;
	int GET_INT_CHK_NOTE;

	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;

	private SharedPreferences PREF_GOOGLE_LOGIN; // shared preference

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_daily_note);

		GET_INT_NOTE = getIntent().getStringExtra("NOTE");
		GET_INT_NOTE_ID = getIntent().getStringExtra("NOTE_ID");
		// Defaults to 0, so a missing extra leaves the screen in new-note mode.
		GET_INT_CHK_NOTE = getIntent().getIntExtra("CHK_EDIT_NOTE", 0);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_daily_note);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Add New Note");

		// ### GET USER DATA FROM GOOGLE LOGIN :::
		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());

		EDT_ADD_NOTE = (EditText) findViewById(R.id.edt_add_daily_note);
		REL_ADD_NOTE = (RelativeLayout) findViewById(R.id.rel1_add_note);

		if (GET_INT_CHK_NOTE == 987789) {
			EDT_ADD_NOTE.setText(GET_INT_NOTE);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The same 987789 check picks the menu: only the editing case inflates the menu that
		// offers delete.
		if (GET_INT_CHK_NOTE == 987789) {

			getMenuInflater().inflate(R.menu.sign_menu_delete, menu);
		} else {
			getMenuInflater().inflate(R.menu.sign_menu, menu);

		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			finish();
			break;

		case R.id.action_send_signup:

			// The keyboard is hidden before validation so the snackbar is not covered.
			Commen_Data.Method_Remove_keyboard(getApplicationContext(),
					REL_ADD_NOTE);

			// Text that is only whitespace counts as empty, so nothing is saved and the screen
			// stays open.
			if (EDT_ADD_NOTE.getText().toString().trim().isEmpty()) {
				Commen_Data.Method_SnackBar(getApplicationContext(),
						REL_ADD_NOTE, "Enter Note Data");
			} else {

				if (GET_INT_CHK_NOTE == 987789) {
					// The trimmed text is written first, and then mysql_update is set to 1 on the
					// same note_id.
					DB_HANDLER.Update_Table_Single_Field(
							"tbl_daily_life_notes", "note",
							EDT_ADD_NOTE.getText().toString().trim(), "note_id",
							GET_INT_NOTE_ID);
					DB_HANDLER.Update_Table_Single_Field(
							"tbl_daily_life_notes",
							"mysql_update", "1", "note_id", GET_INT_NOTE_ID);

				} else {

					// The signed-in email fills both user arguments. Date and time are formatted
					// with the default locale's formats, and the four flags start at "0".
					DB_HANDLER.insert_daily_note_data(GOOGLE_USER_MAIL,
							GOOGLE_USER_MAIL, EDT_ADD_NOTE.getText()
									.toString().trim(), DateFormat
									.getDateInstance().format(new Date()),
							DateFormat.getTimeInstance().format(new Date()),
							"0", "0", "0", "0");
				}
				Intent i = new Intent(Add_Daily_Note.this, MainActivity.class);
				i.putExtra("CHK_DAILY_NOTE", 5464);
				startActivity(i);

			}

			break;

		case R.id.action_delete:

			// Not cancelable, so only Yes or No closes the confirmation.
			new AlertDialog.Builder(Add_Daily_Note.this)
					.setMessage("Are you sure want to Delete?")
					.setCancelable(false)
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Delete_DAILY_NOTE runs first, and then mysql_delete is set
									// to 1 for the same note_id.
									DB_HANDLER.Delete_DAILY_NOTE(GET_INT_NOTE_ID);
									
									DB_HANDLER.Update_Table_Single_Field(
											"tbl_daily_life_notes",
											"mysql_delete", "1", "note_id",
											GET_INT_NOTE_ID);

									Intent i = new Intent(Add_Daily_Note.this,
											MainActivity.class);
									i.putExtra("CHK_DAILY_NOTE", 5464);
									startActivity(i);
								}

							}).setNegativeButton("No", null).show();

			break;

		}
		return super.onOptionsItemSelected(item);
	}

}
