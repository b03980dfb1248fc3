/*
 * Handles GCM push messages by turning each one into a system notification. onMessage parses the
 * "messages" extra as JSON for a body and title and builds a big-text notification that opens
 * SplashScreen. It also wakes the screen and lets the wake lock go after five seconds.
 * Registration callbacks do nothing, and errors are only logged.
 */
package com.support.Todo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

    /**
     * Passed to the base service constructor as the sender it registers for.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Kept as instance fields, so a payload that fails to parse reuses the values from an earlier
     * message, or null.
     */
    private String body, title;

    public GCMIntentService() {
        super(SENDER_ID);
    }


    @Override
    protected void onRegistered(Context context, String registrationId) {


    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
    }

    @Override
    protected void onMessage(Context context, Intent data) {


        // nextInt(8999) yields 0 to 8998, so ids fall from 1000 to 9998; the same id is the
        // notification id and the NOTI_GCM extra.
        int m = new Random().nextInt(8999) + 1000;

        String message = data.getStringExtra("messages");

        try {
            // Missing or non-JSON payloads are caught and ignored, and the notification is still
            // posted.
            JSONObject obj = new JSONObject(message);
            body = obj.getString("body");
            title = obj.getString("title");
        } catch (Exception e) {
        }

        Intent intent = new Intent(this, SplashScreen.class);

        intent.putExtra("NOTI_GCM", m);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The notification id is used as the request code, so each notification gets its own
        // PendingIntent carrying its own NOTI_GCM extra.
        PendingIntent pIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder notification = new Notification.Builder(this);
        // In the vibrate pattern the first value is a delay, then vibration and pauses alternate:
        // wait 1 s, vibrate 1 s, pause 1 s, vibrate 1 s, pause 1 s.
        notification.setStyle(new Notification.BigTextStyle(notification).bigText(body).setBigContentTitle(title)).setContentIntent(pIntent)
                .setSmallIcon(R.mipmap.ic_launcher).setSound(soundUri)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        manager.notify(m, notification.build());


// ---------- Wake Lock Release ----------//

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, not merely keeping
        // it on.
        final PowerManager.WakeLock mWakelock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "GCM_PUSH");
        mWakelock.acquire();

        // set the release time in 5 sec
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                mWakelock.release();
                timer.cancel();
            }
        };

        // After 5000 ms the timer thread releases the lock and cancels itself, so no timer thread
        // is left running.
        timer.schedule(task, 5000L);
    }

    @Override
    protected void onError(Context context, String errorId) {

        Log.e("GCMBaseIntentService", "onError: errorId=" + errorId);
    }
}
