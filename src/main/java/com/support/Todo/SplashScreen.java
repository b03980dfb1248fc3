/*
 * Shows a splash layout and applies any accept or decline answer carried by the launching intent
 * to a shared project and its notification. It then cancels the notifications named in the intent.
 * It also builds the static adapter of the device's Google account names, which SignUp_Page
 * attaches to its email field. After 1.5 seconds a background thread reads the GOOGLE_LOGIN
 * preferences and opens MainActivity for a stored CHK_GL_USER of 111 or 222; otherwise it clears
 * those preferences and opens Login_SignUp.
 */
package com.support.Todo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;

import java.util.ArrayList;

public class SplashScreen extends Activity
{
    private int CHK_GL_USER;
    private static String GOOGLE_USER_MAIL;
    private SQLiteDatabase dba;
    private String GOOGLE_USER_NAME;
    /**
     * The adapter is static so SignUp_Page can read it, and it holds only the accounts present
     * when the splash last ran.
     */
    public static ArrayAdapter<String> adapter;
    private Sqlite_Database_Handler DB_Handler;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        DB_Handler = new Sqlite_Database_Handler(getApplicationContext());

        try {
            // ACCEPT 111 is checked before DECLINE 999, so an intent carrying both is treated as
            // accepted. Accept writes "1" to the project and its notification, and decline writes
            // "2". Any exception is swallowed and startup continues.
            if (getIntent().getIntExtra("ACCEPT", 0) == 111) {

                DB_Handler.Update_shared_project(getIntent().getStringExtra("PROJECT_ID"), "1", "1");
                DB_Handler.update_notification(getIntent().getStringExtra("PROJECT_ID"), "1");
            } else if (getIntent().getIntExtra("DECLINE", 0) == 999) {

                DB_Handler.Update_shared_project(getIntent().getStringExtra("PROJECT_ID"), "2", "2");
                DB_Handler.update_notification(getIntent().getStringExtra("PROJECT_ID"), "2");

            }


        } catch (Exception e) {

        }

        NotificationManager manager= (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Both cancels fall back to 0 when the extra is absent, so a plain launch cancels
        // notification id 0.
        manager.cancel(getIntent().getIntExtra("NOTI_ID",0));
        manager.cancel(getIntent().getIntExtra("NOTI_GCM",0));


        // Get List of Email Address Stored On Device
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");

        final ArrayList<String> arr = new ArrayList<String>();

        for (Account account : accounts)
        {

            arr.add(account.name);
        }

        adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_list_item_1, arr);


        Thread timerThread = new Thread()
        {
            public void run()
            {
                try
                {
                    sleep(1500);
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                } finally
                {

                    // This runs in finally, so routing happens even if the sleep is interrupted.
                    // The values 222 and 111 lead to the same screen; 111 is also the CHK_GL_USER
                    // value SignUp_Page hands to Otp_Confirm.
                    SharedPreferences PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", MODE_PRIVATE);
                    CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
                    GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
                    GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

                    if (CHK_GL_USER == 222)
                    {
                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else if (CHK_GL_USER == 111)
                    {
                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else
                    {
                        // Any other value, including the default 0 when nothing is stored, wipes
                        // GOOGLE_LOGIN before login is shown. commit() writes synchronously before
                        // the next screen starts.
                        PREF_GOOGLE_LOGIN.edit().clear().commit();
                        Intent i = new Intent(SplashScreen.this, Login_SignUp.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }

                }
            }
        };
        timerThread.start();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Finishing on pause removes the splash, so Back from the next screen does not return
        // here.
        finish();
    }


}
