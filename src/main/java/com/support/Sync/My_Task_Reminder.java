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

/************************************************
 * Reminder for Task..
 */
public class My_Task_Reminder extends BroadcastReceiver {
	// Shared Pref...
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	
	// Array List
	ArrayList<HashMap<String, String>> arr;
	
	// Sqlite..
	Sqlite_Database_Handler DB_HANDLER;
	
	private String Get_Currunt_Time;
	private String Date;
	private String Time;
	private String Task;
	private String Reminder_Date;
	private String Reminder_Time;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// SharedPref...
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);
		
		// Get Currunt Date & Time...
		final Calendar cd = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Locale time text, e.g. "9:05:30 a.m." loses the characters -+.^, to give "9:05:30 am".
		// Upper case gives "9:05:30 AM". The first 5 plus the last 2 characters give "9:05:AM". A
		// two-digit hour, "10:05:30 AM", gives "10:05AM".
		Get_Currunt_Time = DateFormat.getTimeInstance().format(new Date());
		Get_Currunt_Time = Get_Currunt_Time.replaceAll("[-+.^,]", "");
		Get_Currunt_Time = Get_Currunt_Time.toUpperCase();
		Get_Currunt_Time = Get_Currunt_Time.substring(0,5)+Get_Currunt_Time.substring(Get_Currunt_Time.length() - 2);
		
		
		
		// Open DATABASE..
		DB_HANDLER = new Sqlite_Database_Handler(context);
		
		// Get the Reminder Date & Time ..
		arr = DB_HANDLER.Reminder_Tsk_Id_In("tbl_task", "tbl_shared_task", "task_id", "task_creater_id", "task", GOOGLE_USER_MAIL);
		// A reminder shows only if this broadcast lands within its minute. Two broadcasts in that
		// minute show it twice.
		for (int i = 0; i < arr.size(); i++) {
			Reminder_Date = arr.get(i).get("remainder_date");
			Time = arr.get(i).get("remainder_times");
			Task = arr.get(i).get("task");
			// The stored time is cut the same way, so it matches only if it was saved in the same
			// shape. A null value, or one under 5 characters, is skipped.
			if (Time == null || Time.length() < 5) {
				continue;
			}
			Reminder_Time = Time.substring(0,5)+Time.substring(Time.length() - 2);
			
			if (Reminder_Time.trim().equals(Get_Currunt_Time.trim())) {
				Commen_Data.ShowNotification(context, "Task", "Reminder Task is : "+Task);
			}
		}
		
		//CLose Database..
		DB_HANDLER.close();
		
	}
	
}
