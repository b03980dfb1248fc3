package com.support.Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class My_Contact_note_Reminder extends BroadcastReceiver {

	private SharedPreferences PREF_GOOGLE_LOGIN;
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;

	Sqlite_Database_Handler DB_HANDLER;
	ArrayList<HashMap<String, String>> arr;
	private String Reminder_Date, Idea, Date, Reminder_Time ,Time;
	private String Get_Currunt_Time;
	private String Contact_name ,Contact_note;


	@Override
	public void onReceive(Context context, Intent intent) {

		// get logged Email address 
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		// Null when no account email has been saved.
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);

		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");

		// get Current Time
		Get_Currunt_Time = DateFormat.getTimeInstance().format(new Date());

		// keep the first five characters and the trailing AM/PM marker
		Get_Currunt_Time = Get_Currunt_Time.replaceAll("[-+.^,]","");Get_Currunt_Time = Get_Currunt_Time.toUpperCase();  

		// Example: "9:05:30 AM" becomes "9:05:AM"; with a two-digit hour, "10:05:30 AM" becomes
		// "10:05AM". The formatted time needs at least five characters.
		Get_Currunt_Time =  Get_Currunt_Time.substring(0, 5)+ Get_Currunt_Time.substring(Get_Currunt_Time.length() - 2);

		// load the contact note reminders of the logged user
		DB_HANDLER = new Sqlite_Database_Handler(context);
		arr = DB_HANDLER.Reminder_Contact_note(GOOGLE_USER_MAIL);

		for (int i=0; i < arr.size(); i++) {

			Reminder_Date = arr.get(i).get("remainder_date");


			Time = arr.get(i).get("remainder_times");

			Contact_name = arr.get(i).get("contact_name");
			Contact_note = arr.get(i).get("note");


			// shorten the reminder time the same way as the current time; a null value, or one
			// under five characters, is skipped
			if (Time == null || Time.length() < 5) {
				continue;
			}
			Reminder_Time =  Time.substring(0, 5)+ Time.substring(Time.length() - 2);

			// if reminder time and current time match
			if (Reminder_Time.trim().equals(Get_Currunt_Time.trim())) {

				Commen_Data.ShowNotification(context, Contact_name, Contact_note);

			}

		} // end of For loop

		DB_HANDLER.close();
	}

}
