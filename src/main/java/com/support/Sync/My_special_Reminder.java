/*
 * Shows a notification for each special reminder of the signed-in user when a broadcast arrives
 * during the 9:00 AM minute. It then moves each reminder's start_from to the next date for its
 * repeat type. onReceive formats the current time into a short key, loads the reminders through
 * Special_Reminder, and compares the key once per reminder. Outside that minute nothing is shown
 * or written.
 */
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
import java.util.Locale;

/************************************************
 * Special Reminder..
 */
public class My_special_Reminder extends BroadcastReceiver {
	// Shared Pref...
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	
	// Array List
	ArrayList<HashMap<String, String>> arr;
	
	// Sqlite..
	Sqlite_Database_Handler DB_HANDLER;
			
	// Show Notification
	private Context c;
	private String Get_Currunt_Time;
	
	String Reminder_type,Reminder_text,start_from,Reminder_id;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// SharedPref...
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		
		// Get Currunt Date & Time...
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String STARTFROM = simpleDateFormat.format(Calendar.getInstance()
				.getTime());
		String Update_date = null;
		Calendar cd = Calendar.getInstance();
		// Locale.US keeps the AM/PM marker in English whatever the device language, so the fixed
		// string below can match.
		Get_Currunt_Time = new SimpleDateFormat("h:mm:ss a", Locale.US).format(new Date());
		Get_Currunt_Time = Get_Currunt_Time.replaceAll("[-+.^,]", "");
		Get_Currunt_Time = Get_Currunt_Time.toUpperCase();
		// Keeps the first five characters plus the last two. For example, 9:00:42 AM becomes
		// "9:00:" plus "AM", giving 9:00:AM. At 10:30:05 PM the first five characters are "10:30",
		// giving 10:30PM.
		Get_Currunt_Time = Get_Currunt_Time.substring(0,5)+Get_Currunt_Time.substring(Get_Currunt_Time.length() - 2);
		
		// Open DATABASE..
		c = context;
		DB_HANDLER = new Sqlite_Database_Handler(c);
		
		// Get the Reminder Date & Time ..
		arr = DB_HANDLER.Special_Reminder(GOOGLE_USER_MAIL);
		// Each list entry is a map keyed by column name. The four values read below are kept in
		// fields that are overwritten on every pass.
		for (int i = 0; i < arr.size(); i++) {
			// Each reminder's next date is counted from today
			final Calendar cd3 = Calendar.getInstance();
			Reminder_text = arr.get(i).get("reminder_text");
			Reminder_type = arr.get(i).get("reminder_type");
			start_from = arr.get(i).get("start_from");
			Reminder_id = arr.get(i).get("reminder_id");
				
			// True only during the 9:00 AM minute, whatever the device's locale or clock. At that
			// minute every reminder in the list is shown.
			if (Get_Currunt_Time.trim().equals("9:00:AM")) {
				// Show Nofication..
				Commen_Data.ShowNotification(c,"TodoCute "+Reminder_type+" Reminder Alert", Reminder_text);
				// The type must equal one of four exact strings after trimming.
				if (Reminder_type.trim().equals("MONTHLY")) {

					// Calendar.add clamps the day, so adding a month to the 31st lands on the last
					// day of a shorter month.
					cd3.add(Calendar.MONTH, 1);
					Date Set_next_month = cd3.getTime();
					DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
					 Update_date = dff2.format(Set_next_month);

				} else if (Reminder_type.trim().equals("3 MONTHS")) {

					cd3.add(Calendar.MONTH, 3);
					Date Set_next_month = cd3.getTime();

					DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
					 Update_date = dff2.format(Set_next_month);

				} else if (Reminder_type.trim().equals("6 MONTHS")) {

					cd3.add(Calendar.MONTH, 6);
					Date Set_next_month = cd3.getTime();

					DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
					Update_date = dff2.format(Set_next_month);
					
				} else if (Reminder_type.trim().equals("YEARLY")) {

					cd3.add(Calendar.YEAR, 1);
					Date Set_next_month = cd3.getTime();

					DateFormat dff2 = new SimpleDateFormat("yyyy-MM-dd");
					Update_date = dff2.format(Set_next_month);

				} //--> end MONTHLY,3 MONTH,6 MONTH,YEARLY
				// start_from is set from today's date plus the interval, not from its stored
				// value.
				DB_HANDLER.Update_Table_Single_Field("tbl_special_reminder", "start_from", Update_date, "reminder_id", Reminder_id);
			} // --> end if, TIME has come
			
		} // --> end for
		
		//CLose Database..
		DB_HANDLER.close();
		
	}
	
}
