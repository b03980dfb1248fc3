package com.support.Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.item.Commen_Data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class My_Daily_Reminder extends BroadcastReceiver {

	private SharedPreferences PREF_GOOGLE_LOGIN;
	public static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	private int count_task ,count_idea,count_inquiry;



	Sqlite_Database_Handler DB_HANDLER;

	private String Get_Currunt_Time;

	String msg;



	@Override
	public void onReceive(Context context, Intent intent) {

		// get logged Email address 
		PREF_GOOGLE_LOGIN = context.getSharedPreferences("GOOGLE_LOGIN", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);

		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");

		// get Current Time, in the fixed form the "9:00:AM" test below expects
		Get_Currunt_Time = new SimpleDateFormat("h:mm:ss a", Locale.US).format(new Date());

		// keep the first five characters and the trailing AM/PM marker
		Get_Currunt_Time = Get_Currunt_Time.replaceAll("[-+.^,]","");Get_Currunt_Time = Get_Currunt_Time.toUpperCase();  

		// Example: "9:00:15 AM" is cut to "9:00:AM", the exact value tested below.
		Get_Currunt_Time =  Get_Currunt_Time.substring(0, 5)+ Get_Currunt_Time.substring(Get_Currunt_Time.length() - 2);

		// count the overdue items of the logged user
		DB_HANDLER = new Sqlite_Database_Handler(context);

		count_task = DB_HANDLER.Count_OverDue_Task(GOOGLE_USER_MAIL);

		count_idea = DB_HANDLER.Count_OverDue_Idea(GOOGLE_USER_MAIL);
		
		count_inquiry = DB_HANDLER.Count_OverDue_Inquiry(GOOGLE_USER_MAIL);
		
		 // Only non-zero counts add a line; counts 2, 0, 1 give "Total OverDue Task : 2\nTotal
		 // OverDue Inquiry : 1". All zero counts leave it empty.
		 msg = ((count_task != 0)? "Total OverDue Task : " +count_task+ "\n": "")+ ((count_idea != 0)? "Total OverDue Idea : " +count_idea+ "\n": "")+ ((count_inquiry != 0)? "Total OverDue Inquiry : " +count_inquiry: "");
		
		// if msg is not empty and it is 9:00 AM then Notify
		if (!msg.toString().trim().isEmpty() && Get_Currunt_Time.trim().equals("9:00:AM")) {

			Commen_Data.ShowNotification(context, "OverDue Alert!", msg);

		}


		DB_HANDLER.close();
	}

}
