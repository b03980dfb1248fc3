/*
 * On each broadcast, reduces the current time to hour, minute and AM/PM marker, loads the
 * signed-in user's idea reminders through Reminder_Tsk_Id_In, and cuts each reminder time the same
 * way. For each reminder whose cut time equals the current one, it shows a notification with the
 * idea text.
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

public class My_Idea_Reminder extends BroadcastReceiver{

	ArrayList<HashMap<String, String>> arr;

	Sqlite_Database_Handler DB_HANDLER;
	private SharedPreferences PREF_GOOGLE_LOGIN;
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private String Idea;
	private String Date;
	private String Time;
	private String Get_Currunt_Time;
	private String Reminder_Time;

	private String Reminder_Date;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		PREF_GOOGLE_LOGIN	=	context.getSharedPreferences("GOOGLE_LOGIN",Context.MODE_PRIVATE);
		GOOGLE_USER_MAIL	=	PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL",null);
		GOOGLE_USER_NAME	=	PREF_GOOGLE_LOGIN.getString("GL_USER_NAME",null);
		
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Uses the default locale's time format, so the text shape depends on the device settings.
		String GET_TIME	= DateFormat.getTimeInstance().format(new Date());
		Get_Currunt_Time =GET_TIME;
		// Strips the characters -, +, ., ^ and comma, then uppercases so markers compare equal.
		// For example "10:05:33 pm" gives "10:05:33 PM" and then "10:05PM"; "9:05:33 PM" gives
		// "9:05:PM"; and a 24-hour "22:05:33" gives "22:0533".
		Get_Currunt_Time = Get_Currunt_Time.replaceAll("[-+.^,]","");
		Get_Currunt_Time = Get_Currunt_Time.toUpperCase();
		// Keep the hour/minute part and the AM/PM marker
		Get_Currunt_Time=	Get_Currunt_Time.substring(0, 5) + Get_Currunt_Time.substring(Get_Currunt_Time.length()-2);
		
		DB_HANDLER		=	new Sqlite_Database_Handler(context);
		// GOOGLE_USER_MAIL is passed as read, even when no one is signed in. Each map is keyed by
		// the column names read below.
		arr				=	DB_HANDLER.Reminder_Tsk_Id_In("tbl_idea","tbl_shared_idea","idea_id","idea_creater_id","idea",GOOGLE_USER_MAIL);
		for(int i=0; i <arr.size(); i++)
		{
			Reminder_Date		=	arr.get(i).get("remainder_date");
			Time				= 	arr.get(i).get("remainder_times");
			Idea				= 	arr.get(i).get("idea");
			
			// Cut the same way as the current time, for example "10:05 PM" gives "10:05PM". A null
			// value, or one under five characters, is skipped.
			if (Time == null || Time.length() < 5) {
				continue;
			}
			Reminder_Time		=	Time.substring(0, 5) + Time.substring(Time.length()-2);

			// Equal strings mean the same minute, so every broadcast that lands within that minute
			// shows the notification again.
			if (Reminder_Time.trim().equals(Get_Currunt_Time.trim())) 
			{
				Commen_Data.ShowNotification(context, "Idea","Reminder Idea is : "+Idea);
			}
		}
		DB_HANDLER.close();
	}
	
}
