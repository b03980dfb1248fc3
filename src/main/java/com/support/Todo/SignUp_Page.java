/*
 * Collects a new account's name, email, contact number and password and checks them in a fixed
 * order when the send action is tapped. If they pass, it posts them to the sign-up endpoint on a
 * background task. The task's integer result decides the next step: 1 opens Otp_Confirm with the
 * entered details, and every other value shows a red-on-black Snackbar. The email field suggests
 * the device's Google account names through the static adapter SplashScreen builds, so
 * SplashScreen must have run earlier in the same process. The email is also written to the local
 * SQLite user table before the server result is looked at.
 */
package com.support.Todo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.mysql.MySqlDatabaseHandler.Post_HttpUrlConnection;
import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUp_Page extends AppCompatActivity
{
	
	private AutoCompleteTextView AUTO_EMAIL;
	private EditText EDT_NAME, EDT_CONTACT_NUMBER, EDT_PASSWORD, EDT_CONF_PASSWORD;
	private LinearLayout Lin_Snac;
	
	private int CHK_MAN_USER;
	String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
	Sqlite_Database_Handler DB;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_page);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_signup);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		DB = new Sqlite_Database_Handler(getApplicationContext());
		
		EDT_NAME = (EditText) findViewById(R.id.edt_name_signup);
		AUTO_EMAIL = (AutoCompleteTextView) findViewById(R.id.edt_email_signup);
		EDT_CONTACT_NUMBER = (EditText) findViewById(R.id.edt_comtact_no);
		EDT_PASSWORD = (EditText) findViewById(R.id.edt_pass_signup);
		EDT_CONF_PASSWORD = (EditText) findViewById(R.id.edt_conf_pass_signup);
		Lin_Snac = (LinearLayout) findViewById(R.id.snac_lin_signup);
		
		// Suggest the Google account addresses stored on the device
		
		AUTO_EMAIL.setAdapter(SplashScreen.adapter);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.sign_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		switch (item.getItemId())
		{
			case R.id.action_send_signup:
				// The keyboard is hidden before any validation, using the Snackbar container's
				// window token.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(Lin_Snac.getWindowToken(), 0);
				// Checks stop at the first empty field, in the order name, email, password,
				// confirm. Each later branch clears the error of the field checked just before it,
				// so a corrected field loses its mark once the user gets past it. Contact number
				// is never required.
				if (EDT_NAME.getText().toString().isEmpty())
				{
					EDT_NAME.setError("Please Enter Name");
				} else if (AUTO_EMAIL.getText().toString().isEmpty())
				{
					AUTO_EMAIL.setError("Please Enter Email");
					EDT_NAME.setError(null);
				} else if (EDT_PASSWORD.getText().toString().isEmpty())
				{
					AUTO_EMAIL.setError(null);
					EDT_PASSWORD.setError("Please Enter Password");
				} else if (EDT_CONF_PASSWORD.getText().toString().isEmpty())
				{
					EDT_PASSWORD.setError(null);
					EDT_CONF_PASSWORD.setError("Please Enter Confirm Password");
				} else
				{
					// Format is checked only after all four fields are filled. Both password
					// fields are trimmed before the comparison, so "abc " and "abc" count as
					// equal, while doInBackground sends the untrimmed password text.
					if (AUTO_EMAIL.getText().toString().matches(emailPattern) && AUTO_EMAIL.length() > 0)
					{
						String PASS = EDT_CONF_PASSWORD.getText().toString().trim();
						String CONF_PASS = EDT_PASSWORD.getText().toString().trim();
						if (PASS.equals(CONF_PASS))
						{
							// A new task is created for each tap because an AsyncTask instance can
							// be executed only once.
							new InsertUserData().execute();
							
						} else
						{
							EDT_PASSWORD.setError(null);
							EDT_CONF_PASSWORD.setError("Confirm Can Not Match");
						}
						
					} else
					{
						AUTO_EMAIL.setError("Please Enter Valid Email Address");
					}
				}
				break;
			
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * onPreExecute shows a non-cancelable dialog, doInBackground posts the form and reads the
	 * status, and onPostExecute dismisses the dialog on every branch and then acts on success.
	 */
	private class InsertUserData extends AsyncTask<Void, Void, Void>
	{
		
		private ProgressDialog pDialog;
		HashMap<String, String> postDataParams;
		String response = "";
		Post_HttpUrlConnection service = new Post_HttpUrlConnection();
		private JSONObject json;// Parsed server response
		private int success = 0;// Status code returned by the server for the sign up request
		
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(SignUp_Page.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			
		}
		
		@Override
		protected Void doInBackground(Void... arg0)
		{
			// user_id carries the email address, user_login_type is fixed at "1", and device_id
			// comes from Login_SignUp.regid.
			postDataParams = new HashMap<String, String>();
			postDataParams.put("user_id", AUTO_EMAIL.getText().toString());
			postDataParams.put("user_name", EDT_NAME.getText().toString());
			postDataParams.put("user_password", EDT_PASSWORD.getText().toString());
			postDataParams.put("user_login_type", "1");
			postDataParams.put("device_id", Login_SignUp.regid);
			postDataParams.put("mobile_no", EDT_CONTACT_NUMBER.getText().toString());
			
			response = service.ServerData(MySql_Database_Handler.USER_SIGN_UP, postDataParams);
			// If the response is not JSON or has no integer success key, the exception is printed
			// and success stays 0, which onPostExecute reports as a network failure.
			try
			{
				json = new JSONObject(response);
				System.out.println("success=" + json.get("success"));// The success key decides the result shown below
				success = json.getInt("success");
				
				
			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}
			return null;
			
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
			// The local insert, with an empty third argument and type "1", runs only when
			// chek_Email_If_Exist_Or_Not returns 0. It runs before and regardless of the server's
			// success value.
			int CHK_MAIL=DB.chek_Email_If_Exist_Or_Not(AUTO_EMAIL.getText().toString());
			if(CHK_MAIL==0){
				
				DB.insertUser(AUTO_EMAIL.getText().toString(), EDT_NAME.getText().toString(), "",
						"1");
			}
			
			// With 1, Otp_Confirm gets the email, the name and the trimmed contact number under
			// the GL_* keys. With 2, the server reports the email as already registered. With 0,
			// including a failed parse, the network message is shown. Any other value shows the
			// generic retry message.
			if (success == 1)
			{
				
				Intent i = new Intent(SignUp_Page.this, Otp_Confirm.class);// 111 marks a normal (non-Google) user
				i.putExtra("CHK_GL_USER", 111);
				i.putExtra("GL_USER_EMAIL", AUTO_EMAIL.getText().toString());
				i.putExtra("GL_USER_NAME", EDT_NAME.getText().toString());
				i.putExtra("GL_CONTACT_NO", EDT_CONTACT_NUMBER.getText().toString().trim());
				startActivity(i);
				overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
				// closing progress dialog
				pDialog.dismiss();
			} else if (success == 2)
			{
				pDialog.dismiss();
				Snackbar snackbar = Snackbar.make(Lin_Snac, "This Email Is Already Registered", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(Color.BLACK);
				TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
				textView.setTextColor(Color.RED);
				snackbar.show();
				
			} else if (success == 0)
			{
				pDialog.dismiss();
				Snackbar snackbar = Snackbar.make(Lin_Snac, "Network Connection Dissmiss, Try Again.", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(Color.BLACK);
				TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
				textView.setTextColor(Color.RED);
				snackbar.show();
				
			} else
			{
				pDialog.dismiss();
				Snackbar snackbar = Snackbar.make(Lin_Snac, "Please Try Again Later.", Snackbar.LENGTH_LONG);
				View sbView = snackbar.getView();
				sbView.setBackgroundColor(Color.BLACK);
				TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
				textView.setTextColor(Color.RED);
				snackbar.show();
			}
		}
	}
	
}
