/*
 * Receives any broadcast delivered to it and only shows a short toast with a fixed text, doing no
 * other work.
 */
package com.support.Sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ActivityRunOnStartup extends BroadcastReceiver {
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	Toast.makeText(context, "ACTIVITY START UP", Toast.LENGTH_SHORT).show();
     
    }

}
