package com.support.Todo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.adapter_Calander_grid;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Add_Special_Remainder extends AppCompatActivity implements View.OnClickListener {

	// Declare a class
	private Sqlite_Database_Handler DB_HANDLER;

	// Declare a database
	private SQLiteDatabase database;

	// Declare a textview
	private TextView TXT_REM_DISPLAY;

	// Declare a Edittext
	private EditText EDT_ADD_REMIANDER_TEXT;

	// Declare a linear-layout
	private LinearLayout LIN_MANU_REMAINDER, LIN_MANU_DELETE;

	// Declare a String
	private String SELECTED_DATE, SELECTED_REMAINDER_TYPE, GET_REM_TEXT,
			GET_REM_DATE, GET_REM_TYPE, GET_REM_ID, dATE_DT, rEM_TYPE;

	// Declare a date formate
	Calendar cd3 = Calendar.getInstance();
	/**
	 * Yields the year-month prefix ("yyyy-MM") that the chosen day is appended to.
	 */
	DateFormat dff2 = new SimpleDateFormat("yyyy-MM");

	// Declare a integer
	private int GET_REM_STOP, SELECTED_CHK_SWICTH, GET_EDIT_REM;

	// Declare a GLOBAL MAIL ID & USER NAME
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;

	// Declare a shared preference
	private SharedPreferences PREF_GOOGLE_LOGIN;

	// Declare a switchcompact
	private SwitchCompat SWICT_REM_ON_OFF;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_special_remainder);

		GET_REM_TEXT = getIntent().getStringExtra("REM_TEXT");
		GET_REM_ID = getIntent().getStringExtra("REM_ID");
		GET_REM_DATE = getIntent().getStringExtra("REM_DATE");
		GET_REM_TYPE = getIntent().getStringExtra("REM_TYPE");
		GET_REM_STOP = getIntent().getIntExtra("REM_STOP", 0);
		GET_EDIT_REM = getIntent().getIntExtra("CHK_EDIT_REM", 0);

		//Declare a toolbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_special_rem);
		setSupportActionBar(toolbar);

		//Add a actionbar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Add New Note");

		// Initilation Logic for Shared preference
		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);

		// get gl_mail_id
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);

		// get gl_user_name
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		// Main Database Initilation
		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
		database = DB_HANDLER.getWritableDatabase();

		// Assingn Edittext -- EDIT & ADD the text
		EDT_ADD_REMIANDER_TEXT = (EditText) findViewById(R.id.edt_add_special_rem);

		// Assign a SWITCH COMPACT Button CHECKED or NOT
		SWICT_REM_ON_OFF = (SwitchCompat) findViewById(R.id.switch_compat_on_off);

		// Assign a textview
		TXT_REM_DISPLAY = (TextView) findViewById(R.id.btnMenu4_special_rem);

		// Assign a Linearlayout
		LIN_MANU_REMAINDER = (LinearLayout) findViewById(R.id.Bot_lin5_special_rem);
		LIN_MANU_DELETE = (LinearLayout) findViewById(R.id.Bot_lin5_special_delete);

		// Assign a background resource in textview
		TXT_REM_DISPLAY.setBackgroundResource(R.drawable.ic_action_alarms_white);

		// Assign a Setonclicklistener for Linearlayout
		LIN_MANU_REMAINDER.setOnClickListener(this);
		LIN_MANU_DELETE.setOnClickListener(this);

		// Assign a based on INTENT REQUESTED
		if (GET_EDIT_REM != 897798) {
			// Linear layout Declaration
			LinearLayout LIN_DELETE = (LinearLayout) findViewById(R.id.Bot_lin5_special_delete);
			LinearLayout LIN_SWICTH = (LinearLayout) findViewById(R.id.Bot_lin6_special_delete);
			LIN_DELETE.setVisibility(View.GONE);
			LIN_SWICTH.setVisibility(View.GONE);
		}

		// Assign a based on INTENT REQUESTED can EDIT REM
		if (GET_EDIT_REM == 897798) {
			// Set Text to Edittext
			EDT_ADD_REMIANDER_TEXT.setText(GET_REM_TEXT);
		}

		// Assign a based on INTENT REQUESTED can EDIT REM
		if (GET_REM_STOP == 0) {
			SWICT_REM_ON_OFF.setChecked(true);
			SELECTED_CHK_SWICTH = 0;
		} else {
			SWICT_REM_ON_OFF.setChecked(false);
			SELECTED_CHK_SWICTH = 1;
		}

		// Assign a click listener for the switch
		SWICT_REM_ON_OFF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (SWICT_REM_ON_OFF.isChecked()) {
					SELECTED_CHK_SWICTH = 0;
				} else {
					SELECTED_CHK_SWICTH = 1;
				}
			}
		});

	}

	// Action Bar Item Selector
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up also saves first, then passes the item on to the default handling.
		case android.R.id.home:
			Method_Save_Data();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Save And Update Method
	private void Method_Save_Data() {

		// Check Hide Keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view attached to this window gives the token needed to close the soft keyboard.
		imm.hideSoftInputFromWindow(LIN_MANU_DELETE.getWindowToken(), 0);

		// Assign a conditions based on GET_EDIT_REM
		if (GET_EDIT_REM == 897798) {
			if (SELECTED_REMAINDER_TYPE != null) {
				GET_REM_TYPE = SELECTED_REMAINDER_TYPE;
			}
			if (SELECTED_DATE != null) {
				// Pads a one-character day with a leading zero: "7" becomes "07"; "15" and a day
				// already padded by an earlier save ("07") stay as they are.
				int LEN_Date = SELECTED_DATE.length();
				SELECTED_DATE = (LEN_Date == 1) ? "0" + SELECTED_DATE
						: SELECTED_DATE;

				// Each save works from today, not from the month an earlier save moved to.
				cd3 = Calendar.getInstance();

				// A day still ahead in the current month stays in this month: on the 10th, picking
				// 15 gives the year-month of today plus "-15". Picking the 10th or earlier moves
				// forward by the reminder interval.
				if (Integer.parseInt(SELECTED_DATE) > Integer
						.parseInt(new SimpleDateFormat("dd").format(cd3
								.getTime()))) {
					GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
					GET_REM_DATE = GET_IN_MONTH_DATE + "-" + SELECTED_DATE;
				} else {
					if (GET_REM_TYPE.trim().equals("MONTHLY")) {
						// Moves today's calendar, so its year-month now reflects the shifted
						// month: on the 10th, MONTHLY with day 05 gives next month's year-month
						// plus "-05".
						cd3.add(Calendar.MONTH, 1);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					} else if (GET_REM_TYPE.trim().equals("3 MONTHS")) {
						cd3.add(Calendar.MONTH, 3);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					} else if (GET_REM_TYPE.trim().equals("6 MONTHS")) {
						cd3.add(Calendar.MONTH, 6);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					} else if (GET_REM_TYPE.trim().equals("YEARLY")) {
						cd3.add(Calendar.MONTH, 12);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					}
				}

				// A day past the end of the target month (the 31st in a 30-day month, the 30th in
				// February) becomes that month's last day.
				if (Integer.parseInt(SELECTED_DATE) > cd3.getActualMaximum(Calendar.DAY_OF_MONTH)) {
					GET_REM_DATE = GET_IN_MONTH_DATE + "-" + cd3.getActualMaximum(Calendar.DAY_OF_MONTH);
				}

			}

			// Before the full edit, flags the row by reminder_id with mysql_stop when switched off
			// or mysql_restart when switched on.
			if (SELECTED_CHK_SWICTH == 1) {
				DB_HANDLER.Update_Table_Single_Field(
						"tbl_special_reminder", "mysql_stop", "1",
						"reminder_id", GET_REM_ID);
			} else if (SELECTED_CHK_SWICTH == 0) {
				DB_HANDLER.Update_Table_Single_Field(
						"tbl_special_reminder", "mysql_restart", "1",
						"reminder_id", GET_REM_ID);
			}
			// Writes the possibly updated date, trimmed text, type and switch state for this
			// reminder id.
			DB_HANDLER.Edit_special_remainder(GOOGLE_USER_MAIL, GET_REM_ID,
					"0", "1", GET_REM_DATE, "0", EDT_ADD_REMIANDER_TEXT
							.getText().toString().trim(), GET_REM_TYPE, String
							.valueOf(SELECTED_CHK_SWICTH));
			// Opens the reminder list after saving. This activity is not finished here.
			Intent i = new Intent(Add_Special_Remainder.this,
					Special_Remainder.class);
			startActivity(i);
		} else {

			// In add mode, empty text closes the screen without saving. A missing type or day
			// reopens the picker instead of inserting.
			if (EDT_ADD_REMIANDER_TEXT.getText().toString().trim().isEmpty()) {
				finish();
			} else if (String.valueOf(SELECTED_REMAINDER_TYPE) == "null") {
				List_Dialog_Date_Time_Picker();
			} else if (String.valueOf(SELECTED_DATE) == "null") {
				List_Dialog_Date_Time_Picker();
			} else if (SELECTED_REMAINDER_TYPE.equals("")
					&& SELECTED_REMAINDER_TYPE.equals("")) {
				List_Dialog_Date_Time_Picker();

			} else {
				// Same digit padding as the edit branch. As there, the full year-month-day date
				// goes into GET_REM_DATE and SELECTED_DATE keeps the bare day.
				int LEN_Date = SELECTED_DATE.length();
				SELECTED_DATE = (LEN_Date == 1) ? "0" + SELECTED_DATE
						: SELECTED_DATE;

				// Each save works from today, not from the month an earlier save moved to.
				cd3 = Calendar.getInstance();
				if (Integer.parseInt(SELECTED_DATE) > Integer
						.parseInt(new SimpleDateFormat("dd").format(cd3
								.getTime()))) {
					GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
					GET_REM_DATE = GET_IN_MONTH_DATE + "-" + SELECTED_DATE;
				} else {
					if (SELECTED_REMAINDER_TYPE.trim().equals("MONTHLY")) {
						cd3.add(Calendar.MONTH, 1);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					} else if (SELECTED_REMAINDER_TYPE.trim().equals(
							"3 MONTHS")) {
						cd3.add(Calendar.MONTH, 3);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					} else if (SELECTED_REMAINDER_TYPE.trim().equals(
							"6 MONTHS")) {
						cd3.add(Calendar.MONTH, 6);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					} else if (SELECTED_REMAINDER_TYPE.trim().equals("YEARLY")) {
						cd3.add(Calendar.MONTH, 12);
						GET_IN_MONTH_DATE = dff2.format(cd3.getTime());
						GET_REM_DATE = GET_IN_MONTH_DATE + "-"
								+ SELECTED_DATE;
					}
				}

				// A day past the end of the target month (the 31st in a 30-day month, the 30th in
				// February) becomes that month's last day.
				if (Integer.parseInt(SELECTED_DATE) > cd3.getActualMaximum(Calendar.DAY_OF_MONTH)) {
					GET_REM_DATE = GET_IN_MONTH_DATE + "-" + cd3.getActualMaximum(Calendar.DAY_OF_MONTH);
				}

				// The signed-in mail goes into the first two arguments. The date is the full
				// string built above, and the switch state is passed as "0" or "1".
				DB_HANDLER.insert_Spacial_remainder(GOOGLE_USER_MAIL,
						GOOGLE_USER_MAIL, SELECTED_REMAINDER_TYPE,
						EDT_ADD_REMIANDER_TEXT.getText().toString().trim(),
						GET_REM_DATE, String.valueOf(SELECTED_CHK_SWICTH),
						"0", "0", "0", "0", "0", "0", "", "", "");
				Intent i = new Intent(Add_Special_Remainder.this,
						Special_Remainder.class);
				startActivity(i);

			}

		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Bot_lin5_special_rem:
			List_Dialog_Date_Time_Picker();
			break;

		case R.id.Bot_lin5_special_delete:

			AlertDialog.Builder builder = new AlertDialog.Builder(
					Add_Special_Remainder.this);
			// Add the buttons
			builder.setMessage("Are you sure want to Delete?").setCancelable(false)
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Deletes only after the user confirms. "No" just closes the prompt.
							DB_HANDLER.Delete_special_remainder(GOOGLE_USER_MAIL, GET_REM_ID);
							Intent i = new Intent(Add_Special_Remainder.this,
									Special_Remainder.class);
							startActivity(i);
						}
					})
					.setNegativeButton("No", null)
					.show();

			break;
		default:
			break;
		}
	}

	// List Dialog Date & Time Picker
	private void List_Dialog_Date_Time_Picker() {

		// Inflate the dialog view
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View DTP_VIEW = inflater.inflate(R.layout.dialog_date_time_picker_custom, null,
				false);

		// Declare a textview
		final TextView TXT_DATE_PICKER = (TextView) DTP_VIEW
				.findViewById(R.id.txt_date_picker);

		// Declare a textview
		final TextView TXT_REMAINDER_TYPE = (TextView) DTP_VIEW
				.findViewById(R.id.txt_rem_type);

		// Set a Text for TextView
		if (GET_EDIT_REM == 897798) {
			TXT_DATE_PICKER.setText(GET_REM_DATE);
			TXT_REMAINDER_TYPE.setText(GET_REM_TYPE);
		} else {
			TXT_DATE_PICKER.setText(SELECTED_DATE);
			TXT_REMAINDER_TYPE.setText(SELECTED_REMAINDER_TYPE);
		}

		// OPEN CALANDER FOR SELECTED DATE
		TXT_DATE_PICKER.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Method_Calander(TXT_DATE_PICKER);
			}
		});

		// OPEN LIST FOR SELECTED REMAINDER TYPE
		TXT_REMAINDER_TYPE.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Method_Selcet_Remainder_type(TXT_REMAINDER_TYPE);
			}
		});

		// Start Alertbox
		new AlertDialog.Builder(Add_Special_Remainder.this)
				.setView(DTP_VIEW)
				.setCancelable(false)
				.setTitle("Pick Date & Time")
				.setPositiveButton("Done", new DialogInterface.OnClickListener() {
					// Both buttons only close the dialog. Type and day are already stored in
					// fields by the sub-dialogs, so Cancel does not undo a choice.
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	// Method Display Dialog to select REMAINDER TYPE
	public void Method_Selcet_Remainder_type(final TextView txt_set) {
		final Dialog list_dialog = new Dialog(Add_Special_Remainder.this);
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Color 0 is fully transparent, so only the layout's own background shows.
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		list_dialog.setContentView(R.layout.dialog_select_remainder_type);
		final TextView TXT_PRIO_1 = (TextView) list_dialog
				.findViewById(R.id.txt_proirity_1);
		final TextView TXT_PRIO_2 = (TextView) list_dialog
				.findViewById(R.id.txt_proirity_2);
		final TextView TXT_PRIO_3 = (TextView) list_dialog
				.findViewById(R.id.txt_proirity_3);
		final TextView TXT_PRIO_4 = (TextView) list_dialog
				.findViewById(R.id.txt_proirity_4);

		TXT_PRIO_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_set.setText(TXT_PRIO_1.getText().toString().trim());
				// The type constant is set per row, not taken from the row's text. These exact
				// strings are the ones Method_Save_Data compares against when shifting the date.
				SELECTED_REMAINDER_TYPE = "YEARLY";
				list_dialog.dismiss();
			}
		});

		TXT_PRIO_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_set.setText(TXT_PRIO_2.getText().toString().trim());
				SELECTED_REMAINDER_TYPE = "6 MONTHS";
				list_dialog.dismiss();
			}
		});

		TXT_PRIO_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_set.setText(TXT_PRIO_3.getText().toString().trim());
				SELECTED_REMAINDER_TYPE = "3 MONTHS";
				list_dialog.dismiss();
			}
		});

		TXT_PRIO_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txt_set.setText(TXT_PRIO_4.getText().toString().trim());
				SELECTED_REMAINDER_TYPE = "MONTHLY";
				list_dialog.dismiss();

			}
		});

		list_dialog.show();

	}
	
	// Year and month of the computed reminder date
	String GET_IN_MONTH_DATE = null;

	// Method Display Dialog for Calander
	private void Method_Calander(final TextView txtx_day) {
		final Dialog list_dialog = new Dialog(Add_Special_Remainder.this);
		list_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		list_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		list_dialog.setContentView(R.layout.dialog_calander);
		GridView Grid_Calander = (GridView) list_dialog
				.findViewById(R.id.grid_calander);
		final TextView txt_day = (TextView) list_dialog
				.findViewById(R.id.txt_day_cal);
		TextView txt_month = (TextView) list_dialog
				.findViewById(R.id.txt_month_cal);
		TextView txt_date = (TextView) list_dialog
				.findViewById(R.id.txt_month_date);
		TextView txt_year = (TextView) list_dialog
				.findViewById(R.id.txt_month_year);

		Calendar calendar = Calendar.getInstance();
		Date date = calendar.getTime();
		txt_date.setText(new SimpleDateFormat("dd").format(calendar.getTime()));
		txt_month.setText(new SimpleDateFormat("MMMM").format(calendar
				.getTime()));
		// The weekday name is forced to English. The other date fields use the default locale.
		txt_day.setText(new SimpleDateFormat("EEEE", Locale.ENGLISH)
				.format(date.getTime()));
		txt_year.setText(new SimpleDateFormat("yyyy").format(date.getTime()));

		// Add the day in Arraylist<>
		final ArrayList<String> arr = new ArrayList<String>();

		// Offers days 1 to 31 for every month. Grid position 0 maps to "1", so pos + 1 is the day.
		for (int i = 1; i <= 31; i++) {
			arr.add(String.valueOf(i));
		}

		// Adapter
		final adapter_Calander_grid adapter = new adapter_Calander_grid(
				getApplicationContext(), arr);
		Grid_Calander.setAdapter(adapter);

		// Set a Click Event
		Grid_Calander.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int pos, long l) {
				// Stores only the bare day number. The year and month are added later, when
				// saving.
				SELECTED_DATE = arr.get(pos).toString().trim();
				txtx_day.setText(SELECTED_DATE);
				list_dialog.dismiss();

			}
		});

		list_dialog.show();
	}

	@Override
	public void onBackPressed() {
		Method_Save_Data();
	}

}
