package com.support.Todo;

import android.support.v7.app.AppCompatActivity;

public class Login_SignUp extends AppCompatActivity {
    public static String regid;
}
