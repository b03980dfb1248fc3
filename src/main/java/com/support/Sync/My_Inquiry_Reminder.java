/*
 * Shows inquiry reminders whose stored time matches the current minute. On each broadcast it cuts
 * the current time down to hour:minute plus an AM/PM suffix and loads the reminder rows for the
 * signed-in mail. It cuts each stored reminder time the same way and notifies for every row whose
 * string is equal. Both strings must be cut identically, because the match is a plain string
 * equality.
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

public class My_Inquiry_Reminder extends BroadcastReceiver {

	private String Get_Currunt_Time;
	private String Time;
	
	private String Reminder_Date;
	private String Reminder_Time;
	
	private String Inquiry;
	
	public static String GOOGLE_USER_MAIL; 
	
	ArrayList<HashMap <String, String> > arr; 
	Sqlite_Database_Handler DB_HANDLER;
	
	private SharedPreferences PREF_GOOGLE_LOGIN;
	private String GOOGLE_USER_NAME;
	
	private String Date;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN",Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		
		Calendar c = Calendar.getInstance();   
		SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd");
		
		String GET_TIME = DateFormat.getTimeInstance().format(new Date());
		Get_Currunt_Time = GET_TIME;
		
		// Keep the hh:mm part and the two-letter AM/PM suffix
		Get_Currunt_Time = Get_Currunt_Time.replaceAll("[-+.^,]", "");  
		Get_Currunt_Time = Get_Currunt_Time.toUpperCase();
		// With a one-digit hour, "9:05:27 AM" gives "9:05:AM", because the first five characters
		// take in the colon before the seconds.
		Get_Currunt_Time = Get_Currunt_Time.substring(0, 5) + Get_Currunt_Time.substring(Get_Currunt_Time.length() - 2);
		
		DB_HANDLER = new Sqlite_Database_Handler(context);
		   
		arr = DB_HANDLER.Reminder_Tsk_Id_In("tbl_inquiry", "tbl_shared_inquiry", "inquiry_id", "inquiry_creater_id", "inquiry", GOOGLE_USER_MAIL);
	
		for(int i = 0; i < arr.size(); i++){
			
			Reminder_Date = arr.get(i).get("remainder_date");
			Time = arr.get(i).get("remainder_times");
			
			Inquiry = arr.get(i).get("inquiry");
			
			// Same hh:mm + AM/PM form as the current time. A null value, or one under five
			// characters, is skipped.
			if (Time == null || Time.length() < 5) {
				continue;
			}
			// Unlike the current time, the stored value has no characters stripped before slicing.
			Reminder_Time = Time.substring(0, 5) + Time.substring(Time.length()-2);

			// Matching works by the minute, so a reminder fires only if the broadcast arrives
			// within its stored minute. Each matching row gets its own notification.
			if(Reminder_Time.trim().equals(Get_Currunt_Time.trim())){
				Commen_Data.ShowNotification(context, "Inquiry", "Reminder Inquiry is : " + Inquiry);
			}
		}
		
		DB_HANDLER.close();
	}

}
