package com.support.Todo;

import android.support.v7.app.AppCompatActivity;

public class Otp_Confirm extends AppCompatActivity {
}
