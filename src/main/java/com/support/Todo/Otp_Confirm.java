package com.support.Todo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.mysql.MySqlDatabaseHandler.Post_HttpUrlConnection;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.item.Commen_Data;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Confirms a new account with the one-time code. LogIn_Page and SignUp_Page open it with the
 * extras CHK_GL_USER, GL_USER_EMAIL, GL_USER_NAME and GL_CONTACT_NO; a confirmed code stores the
 * login and schedules the sync as LogIn_Page does, and opens MainActivity.
 */
public class Otp_Confirm extends AppCompatActivity {

    private EditText EDT_OTP;
    private LinearLayout Lin_Snac;
    private String GL_USER_EMAIL, GL_USER_NAME, GL_CONTACT_NO;
    private int CHK_GL_USER;
    Sqlite_Database_Handler DB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_confirm);

        DB = new Sqlite_Database_Handler(getApplicationContext());

        CHK_GL_USER = getIntent().getIntExtra("CHK_GL_USER", 111);
        GL_USER_EMAIL = getIntent().getStringExtra("GL_USER_EMAIL");
        GL_USER_NAME = getIntent().getStringExtra("GL_USER_NAME");
        GL_CONTACT_NO = getIntent().getStringExtra("GL_CONTACT_NO");

        TextView TXT_EMAIL = (TextView) findViewById(R.id.txt_otp_email);
        TXT_EMAIL.setText("Enter the code sent for " + GL_USER_EMAIL);
        EDT_OTP = (EditText) findViewById(R.id.edt_otp);
        Lin_Snac = (LinearLayout) findViewById(R.id.lin_snack_otp);
        Button BTN_CONFIRM = (Button) findViewById(R.id.btn_otp_confirm);

        BTN_CONFIRM.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (EDT_OTP.getText().toString().trim().isEmpty()) {
                    EDT_OTP.setError("Please Enter Code");
                } else {
                    EDT_OTP.setError(null);
                    new Otp_Check().execute();
                }
            }
        });
    }

    //########################################################### background class for checking the code ########################//
    private class Otp_Check extends AsyncTask<Void, Void, Void> {

        private ProgressDialog pDialog;

        String response = "";
        HashMap<String, String> postDataParams;
        Post_HttpUrlConnection service = new Post_HttpUrlConnection();
        private int success = 0;
        private int tbl_project, tbl_task, tbl_idea, tbl_inquiry, tbl_daily_life_notes, tbl_note_base_on_contact_mob, tbl_special_reminder, tbl_comments;
        private JSONObject json;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(Otp_Confirm.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            postDataParams = new HashMap<String, String>();
            postDataParams.put("user_id", GL_USER_EMAIL);
            postDataParams.put("otp", EDT_OTP.getText().toString().trim());

            response = service.ServerData(MySql_Database_Handler.USER_OTP_CONFIRM, postDataParams);
            try {
                json = new JSONObject(response);
                success = json.getInt("success");

                // The confirmed account answers like login.php, with the counters of its ids.
                tbl_comments = json.getInt("tbl_comments");
                tbl_daily_life_notes = json.getInt("tbl_daily_life_notes");
                tbl_idea = json.getInt("tbl_idea");
                tbl_inquiry = json.getInt("tbl_inquiry");
                tbl_note_base_on_contact_mob = json.getInt("tbl_note_base_on_contact_mob");
                tbl_project = json.getInt("tbl_project");
                tbl_special_reminder = json.getInt("tbl_special_reminder");
                tbl_task = json.getInt("tbl_task");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();

            if (success == 1) {

                DB.Clear_Auotoincreament_Table();
                DB.Insert_AtuoIncreament(String.valueOf((tbl_project + 1)), String.valueOf((tbl_task + 1)), String.valueOf((tbl_idea + 1)), String.valueOf((tbl_inquiry + 1)), String.valueOf((tbl_daily_life_notes + 1)), String.valueOf((tbl_note_base_on_contact_mob + 1)), String.valueOf((tbl_special_reminder + 1)), String.valueOf((tbl_comments + 1)));

                SharedPreferences PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", MODE_PRIVATE);
                SharedPreferences.Editor edt = PREF_GOOGLE_LOGIN.edit();
                edt.putInt("CHK_GL_USER", CHK_GL_USER);
                edt.putString("GL_USER_EMAIL", GL_USER_EMAIL);
                edt.putString("GL_USER_NAME", GL_USER_NAME);
                edt.putString("GL_USER_MOBILE_NO", GL_CONTACT_NO);
                edt.commit();
                Commen_Data.Sync_All(getApplicationContext());
                Intent i = new Intent(Otp_Confirm.this, MainActivity.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                finish();

            } else {

                Snackbar snackbar = Snackbar.make(Lin_Snac, "Wrong Code, Please Try Again", Snackbar.LENGTH_LONG);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.BLACK);
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.RED);
                snackbar.show();
            }
        }
    }
    //########################################################### END background class for checking the code ########################//
}
