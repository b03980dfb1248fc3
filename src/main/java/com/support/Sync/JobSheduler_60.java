/*
 * Works on a sixty-second cycle: each run schedules the next through Commen_Data.Sync_Job, then
 * sends explicit broadcasts to nine receivers for reminders, label sync and filter sync, one after
 * another. Each receiver reads the signed-in user itself and does its own database or network
 * work.
 */
package com.support.Sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.support.item.Commen_Data;

public class JobSheduler_60 extends JobService {
	
	private Handler handler = new Handler(); 
	
	
	@Override
	public boolean onStartJob(JobParameters params) {
		
		// The next run, 60 seconds on
		Commen_Data.Sync_Job(getApplicationContext(), 60, JobSheduler_60.class);
		
		Method_Class(getApplicationContext(), My_Special_Reminder_BroadcastReceiverSync.class);
	
		
		Method_Class(getApplicationContext(), My_Task_Reminder.class);
		
		
		Method_Class(getApplicationContext(), My_Idea_Reminder.class);
			
		

		Method_Class(getApplicationContext(), My_Inquiry_Reminder.class);

		
		
		// My_Daily_Reminder only notifies when the formatted time is exactly "9:00:AM", so it acts
		// in whichever run falls inside that minute.
		Method_Class(getApplicationContext(), My_Daily_Reminder.class);
	
		
		Method_Class(getApplicationContext(), My_special_Reminder.class);
		
		
		Method_Class(getApplicationContext(), My_Label_BroadcastReceiverSync.class);
		
		
		
		Method_Class(getApplicationContext(), My_Filter_BroadcastReceiverSync.class);
		
		
		Method_Class(getApplicationContext(), My_Contact_note_Reminder.class);
			

		// False ends the job at once, since nothing here keeps working.
		return false;
	}

	
	@Override
	public boolean onStopJob(JobParameters params) {

		return false;
	}
	
	// Call Broadcast Receiver For Sync Process
	public void Method_Class(Context c, Class<?> class_Name){
		
		Intent in = new Intent(c, class_Name);
		
		c.sendBroadcast(in);
    
	}

}
