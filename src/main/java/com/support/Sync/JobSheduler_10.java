/*
 * Runs as a scheduled job that asks Commen_Data.Sync_Job for its next run ten seconds later, then
 * sends one explicit broadcast to each of six sync receivers in a fixed order. The broadcasts are
 * asynchronous, so the receivers do their work after onStartJob has returned.
 */
package com.support.Sync;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import com.support.item.Commen_Data;

public class JobSheduler_10 extends JobService {
	
	@Override
	public boolean onStartJob(JobParameters params) {
		
		// The next run, 10 seconds on
		Commen_Data.Sync_Job(getApplicationContext(), 10, JobSheduler_10.class);
		
		Method_Class(getApplicationContext(), Sync_Update_Local.class);	
		
		Method_Class(getApplicationContext(), My_Project_BroadcastReceiverSync_1.class);
		
		Method_Class(getApplicationContext(), My_Task_BroadcastReceiverSync_2.class);
		
		Method_Class(getApplicationContext(), My_Idea_BroadcastReceiverSync_3.class);
		
		Method_Class(getApplicationContext(), My_Inquiry_BroadcastReceiverSync_4.class);
		
		Method_Class(getApplicationContext(), My_Other_BroadcastReceiverSync_5.class);
		

		// False tells the system this job is already finished, because the broadcast receivers
		// continue without it.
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
