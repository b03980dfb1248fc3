package com.support.Todo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The signed-out screen: SplashScreen, LogIn_Page's Back and MainActivity's log-out open it. It
 * leads to LogIn_Page and SignUp_Page.
 */
public class Login_SignUp extends AppCompatActivity {

    // GCM registration id; SignUp_Page sends it as device_id (sent empty while there is none).
    public static String regid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_signup);

        Button BTN_LOGIN = (Button) findViewById(R.id.btn_login);
        Button BTN_SIGNUP = (Button) findViewById(R.id.btn_signup);

        BTN_LOGIN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login_SignUp.this, LogIn_Page.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
            }
        });

        BTN_SIGNUP.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Login_SignUp.this, SignUp_Page.class);
                startActivity(i);
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
            }
        });
    }
}
