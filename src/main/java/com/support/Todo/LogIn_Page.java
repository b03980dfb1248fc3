/*
 * Runs a sign-in screen that checks an email and password against a server and, when the server
 * accepts them, seeds local data and moves on. The toolbar send action validates the two fields
 * and starts Login_Check. Login_Check posts the fields and parses the JSON reply off the main
 * thread. Back on the main thread it records the user locally, rebuilds the local counter table
 * from the reply's counts, and opens either the main screen or an OTP screen. The forgot-password
 * link opens a dialog whose email field is shared with Forgot_password, which posts that email and
 * reports the outcome.
 */
package com.support.Todo;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.mysql.MySqlDatabaseHandler.Post_HttpUrlConnection;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.item.Commen_Data;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LogIn_Page extends AppCompatActivity {

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    private AutoCompleteTextView AUTO_MAIL;
    private EditText EDT_PASS;
    TextView TXT_LOGIN_ERROR;
    TextView TXT_FORGOT_PASS;

    // DB//
    Sqlite_Database_Handler DB;

    //take effect from dialog//
    EditText edt;
    TextInputLayout inputLayoutName, inputLayoutEmail;
    /**
     * Login_Check.doInBackground sets these counts and its onPostExecute reads them. AsyncTask
     * runs the two in that order, so the values are set before use. If parsing stops early, the
     * remaining counts keep their earlier values, which start at 0.
     */
    int tbl_project, tbl_task, tbl_idea, tbl_inquiry, tbl_daily_life_notes, tbl_note_base_on_contact_mob, tbl_special_reminder, tbl_comments;
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_login);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DB = new Sqlite_Database_Handler(getApplicationContext());
        Commen_Data.Sync_All(getApplicationContext());

        AUTO_MAIL = (AutoCompleteTextView) findViewById(R.id.edt_email_login);
        EDT_PASS = (EditText) findViewById(R.id.edt_pass_login);
        TXT_LOGIN_ERROR = (TextView) findViewById(R.id.txt_error_login);
        TXT_FORGOT_PASS = (TextView) findViewById(R.id.txt_forgot_pass_login);
        layout = (LinearLayout) findViewById(R.id.linSnack);
        AUTO_MAIL.setAdapter(SplashScreen.adapter);

        // Any edit to the email hides the error label shown by Login_Check's fallback branch, so
        // an old server error doesn't stay visible while the user retypes.
        AUTO_MAIL.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TXT_LOGIN_ERROR.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TXT_LOGIN_ERROR.setVisibility(View.GONE);
            }
        });

        // The password field hides the same label on every edit.
        EDT_PASS.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TXT_LOGIN_ERROR.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TXT_LOGIN_ERROR.setVisibility(View.GONE);
            }
        });


        TXT_FORGOT_PASS.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Both login fields are cleared before the dialog opens; the reset request reads
                // only the dialog's own field.
                AUTO_MAIL.setText("");
                EDT_PASS.setText("");
                Method_Forgot_pass();


            }
        });


    }

    //menu//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return true;
    }

    // option menu//
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_send_login:

                // The checks run in order and stop at the first failure: empty email, then empty
                // password, then the pattern. The password stage clears any old email error, and
                // the final stage clears the password error before the request starts.
                if (AUTO_MAIL.getText().toString().isEmpty()) {
                    AUTO_MAIL.setError("Please Enter Email");

                } else if (EDT_PASS.getText().toString().isEmpty()) {
                    EDT_PASS.setError("Please Enter Password");
                    AUTO_MAIL.setError(null);
                } else if (AUTO_MAIL.getText().toString().matches(emailPattern) && AUTO_MAIL.length() > 0) {
                    EDT_PASS.setError(null);


                    // The reply is handled in Login_Check.onPostExecute, which runs on the main
                    // thread.
                    new Login_Check().execute();

                } else {

                    AUTO_MAIL.setError("Please Enter Valid Email Address");
                }


                break;


            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {

        // Back goes to Login_SignUp explicitly and then finishes this screen, so this screen isn't
        // left beneath the new one on the back stack.
        Intent i = new Intent(LogIn_Page.this, Login_SignUp.class);
        startActivity(i);
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
        finish();
    }

    void Method_Forgot_pass() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);


        LayoutInflater inflater = getLayoutInflater();
        // Reuses the add-project dialog layout: its text field becomes the email input and its
        // share checkbox is hidden.
        View dialogView = inflater.inflate(R.layout.dialog_add_project, null);
        dialogBuilder.setView(dialogView);
        // edt is kept in a field because Forgot_password reads it later, in doInBackground.
        edt = (EditText) dialogView.findViewById(R.id.edt_project_name);
        CheckBox check = (CheckBox) dialogView.findViewById(R.id.checkBox_share_to_all);
        check.setVisibility(View.GONE);
        edt.setHint("Enter Your Email Address");

        dialogBuilder.setTitle("Forgot Password");
        dialogBuilder.setPositiveButton("Send", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {


                if (edt.getText().toString().isEmpty()) {
                    dialogBuilder.setCancelable(false);


                    Toast.makeText(LogIn_Page.this, "Please enter email address", Toast.LENGTH_SHORT).show();
                } else {


                    new Forgot_password().execute();


                }


            }

        });
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        });
        final AlertDialog b = dialogBuilder.create();
        b.show();
        // Replacing the positive button's listener after show() keeps the dialog open when the
        // email is empty, because the builder's button listener would close it on any click. The
        // dialog closes only once a request has started.
        b.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt.getText().toString().isEmpty()) {
                    Toast.makeText(LogIn_Page.this, "Please enter email address", Toast.LENGTH_SHORT).show();
                } else {
                    b.dismiss();
                    new Forgot_password().execute();
                }
            }
        });
    }

    //########################################################### background class for requesting a password reset ########################//
    private class Forgot_password extends AsyncTask<Void, Void, Void> {

        private ProgressDialog pDialog;

        String response = "";
        HashMap<String, String> postDataParams;
        /**
         * An AsyncTask can execute only once, so each request creates a new instance with its own
         * helper and result fields.
         */
        Post_HttpUrlConnection service = new Post_HttpUrlConnection();

        private int success = 0;
        private JSONObject json;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(LogIn_Page.this);
            pDialog.setMessage("Please wait...");
            // Cancelling only closes the spinner; the task keeps running, and onPostExecute still
            // calls dismiss.
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            postDataParams = new HashMap<String, String>();
            // The key sent to the server is user_id, but its value is the typed email.
            postDataParams.put("user_id", edt.getText().toString());

            // The POST runs here, off the main thread. The reply must be one JSON object;
            // otherwise the parse throws and success stays 0.
            response = service.ServerData(MySql_Database_Handler.FORGOT_PASSWORD, postDataParams);
            try {
                json = new JSONObject(response);//parse full JSON response

                success = json.getInt("success");


            } catch (JSONException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pDialog.dismiss();

            // Code 1 shows the sent message. Any other result or a parse failure shows a
            // failure message.
            if (success == 1) {

                Toast.makeText(getApplicationContext(), success + "", Toast.LENGTH_SHORT).show();
                // The snackbar attaches to the linSnack container, and its background and text
                // colours are set by hand below.
                Snackbar snackbar = Snackbar.make(layout, "Sent confirmation link to you email address", Snackbar.LENGTH_SHORT);
                // Changing background and message text color
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.BLACK);
                // snackbar_text is the message view id from the design library, looked up inside
                // the snackbar's root view.
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();


            } else {
                Toast.makeText(LogIn_Page.this, "Could not send reset link, please try again", Toast.LENGTH_SHORT).show();
            }


        }
    }
    //########################################################### END background class for requesting a password reset ########################//

    //########################################################### background class for checking email & password ########################//
    private class Login_Check extends AsyncTask<Void, Void, Void> {

        private ProgressDialog pDialog;

        String response = "";
        HashMap<String, String> postDataParams;
        Post_HttpUrlConnection service = new Post_HttpUrlConnection();
        /**
         * These profile values stay null if parsing stops before their keys.
         */
        private String user_name, mobile_no, user_id;
        /**
         * Because the default is 0, a reply that can't be parsed, or that lacks success, is shown
         * as wrong credentials rather than as the general error.
         */
        private int success = 0;
        private JSONObject json;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(LogIn_Page.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            postDataParams = new HashMap<String, String>();
            // Both values are read from the views at send time; onOptionsItemSelected has already
            // checked that neither is empty.
            postDataParams.put("user_id", AUTO_MAIL.getText().toString());
            postDataParams.put("password", EDT_PASS.getText().toString());

            response = service.ServerData(MySql_Database_Handler.USER_LOGIN, postDataParams);
            try {
                json = new JSONObject(response);//parse full JSON response

                // success is read first, so it keeps its value even if a later key is missing; any
                // key after a missing one keeps its earlier value.
                success = json.getInt("success");

                user_name = json.getString("username");
                mobile_no = json.getString("mobileno");
                user_id = json.getString("user_id");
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
            // This runs before success is checked, so every email tried gets a local user row
            // (empty name and mobile, flag "0") whatever the server replies. An email that already
            // has a row is left as it is.
            int CHK_MAIL = DB.chek_Email_If_Exist_Or_Not(AUTO_MAIL.getText().toString());
            if (CHK_MAIL == 0) {
                DB.insertUser(AUTO_MAIL.getText().toString(), "", "", "0");
            }
            if (success == 1) {

                // The counter table is emptied and then refilled with one row holding each server
                // count plus one; for example, tbl_project 41 is stored as "42". Code 2 does the
                // same before leaving the screen.
                DB.Clear_Auotoincreament_Table();

                DB.Insert_AtuoIncreament(String.valueOf((tbl_project + 1)), String.valueOf((tbl_task + 1)), String.valueOf((tbl_idea + 1)), String.valueOf((tbl_inquiry + 1)), String.valueOf((tbl_daily_life_notes + 1)), String.valueOf((tbl_note_base_on_contact_mob + 1)), String.valueOf((tbl_special_reminder + 1)), String.valueOf((tbl_comments + 1)));
                // Stores 111 under CHK_GL_USER along with the email, name and mobile. commit
                // writes synchronously, so these values are saved before MainActivity starts.
                SharedPreferences PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", MODE_PRIVATE);

                SharedPreferences.Editor edt = PREF_GOOGLE_LOGIN.edit();
                edt.putInt("CHK_GL_USER", 111);
                edt.putString("GL_USER_EMAIL", AUTO_MAIL.getText().toString());
                edt.putString("GL_USER_NAME", user_name);
                edt.putString("GL_USER_MOBILE_NO", mobile_no);
                edt.commit();
                Intent i = new Intent(LogIn_Page.this, MainActivity.class);
                startActivity(i);
                pDialog.dismiss();



            } else if (success == 2) {


                DB.Clear_Auotoincreament_Table();

                DB.Insert_AtuoIncreament(String.valueOf((tbl_project + 1)), String.valueOf((tbl_task + 1)), String.valueOf((tbl_idea + 1)), String.valueOf((tbl_inquiry + 1)), String.valueOf((tbl_daily_life_notes + 1)), String.valueOf((tbl_note_base_on_contact_mob + 1)), String.valueOf((tbl_special_reminder + 1)), String.valueOf((tbl_comments + 1)));

                // Code 2 passes the same user data to Otp_Confirm as extras instead of saving it;
                // the mobile number goes under GL_CONTACT_NO, not the preference key used by code
                // 1.
                Intent i = new Intent(LogIn_Page.this, Otp_Confirm.class);
                i.putExtra("CHK_GL_USER", 111);
                i.putExtra("GL_USER_EMAIL", AUTO_MAIL.getText().toString());
                i.putExtra("GL_USER_NAME", user_name);
                i.putExtra("GL_CONTACT_NO", mobile_no);
                startActivity(i);
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                pDialog.dismiss();

            } else if (success == 0) {
                pDialog.dismiss();
                // Code 0, which also covers a reply that failed to parse, shows a red snackbar.
                Snackbar snackbar = Snackbar.make(layout, "Your Email Address & Password are Wrong", Snackbar.LENGTH_SHORT);
                // Changing background and message text color
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(Color.BLACK);
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.RED);

                snackbar.show();

            } else {


                // Any other code shows the inline error label, which the text watchers hide on the
                // next edit.
                TXT_LOGIN_ERROR.setText("SOMTHING WRONG, PLEASE TRY AGAIN LATER");
                TXT_LOGIN_ERROR.setVisibility(View.VISIBLE);
                pDialog.dismiss();

            }


        }
    }
    //########################################################### END background class for checking email & password ########################//
}
