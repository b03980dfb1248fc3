/*
 * Shows the items of one label or filter in three tabs (task, idea and inquiry) built from the
 * Label_task, Label_idea and Label_inquiry fragments. onCreate stores the manual-login user and
 * the intent's label or filter fields in public static fields, picks the toolbar title from them,
 * and builds the pager. Up and back both just finish the screen.
 */
package com.support.Todo;

import QuaneTix.Label_idea;
import QuaneTix.Label_inquiry;
import QuaneTix.Label_task;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.MainTabAdapter;

public class Tab_Label_Data extends AppCompatActivity {

    /**
     * Static, so any reader sees the values from the latest onCreate; they are null when the
     * MANUAL_LOGIN preferences lack the keys.
     */
    public static String MANUAL_USER_MAIL, MANUAL_USER_NAME;
    public static SharedPreferences PREF_MANUAL_LOGIN;

    private static Sqlite_Database_Handler dB_Handler;
    public static String GET_LABEL_ID, GET_LABEL_COLOR, GET_TEXT, GET_FILTER_ID;
    /**
     * Both default to 0 when the intent has no such extra; CHK_LABEL decides below which extras
     * supply the title.
     */
    public static int CHK_LABEL, CHK_FILTER;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_project_tab);

        dB_Handler = new Sqlite_Database_Handler(getApplicationContext());

        PREF_MANUAL_LOGIN = getSharedPreferences("MANUAL_LOGIN", 0);
        MANUAL_USER_MAIL = PREF_MANUAL_LOGIN.getString("MAN_USER_EMAIL", null);
        MANUAL_USER_NAME = PREF_MANUAL_LOGIN.getString("MAN_USER_NAME", null);

        Intent intent = getIntent();
        CHK_LABEL = intent.getIntExtra("CHK_LABEL", 0);
        CHK_FILTER = intent.getIntExtra("CHK_FILTER", 0);
        GET_LABEL_ID = intent.getStringExtra("LABEL_ID");
        // CHK_LABEL 1379 takes the title and colour from the intent, 1661 uses a fixed title, and
        // any other value, including the default 0, is treated as a filter that reads FILTER_ID
        // and FILTER_NAME; LABEL_ID is read in every case.
        if (CHK_LABEL == 1379) {
            GET_TEXT = intent.getStringExtra("LABEL_TEXT");
            GET_LABEL_COLOR = intent.getStringExtra("LABEL_COLOR");
        } else if (CHK_LABEL == 1661) {
            GET_TEXT = "LABEL_1";
            GET_TEXT = "Assign to me";
        } else {
            GET_FILTER_ID = intent.getStringExtra("FILTER_ID");
            GET_TEXT = intent.getStringExtra("FILTER_NAME");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(GET_TEXT);

        ViewPager viewPager = (ViewPager) findViewById(R.id.today_viewpager);
        if (viewPager != null) {
            MainTabAdapter adapter = new MainTabAdapter(getSupportFragmentManager());
            // Tab order: TASK at position 0, IDEA at 1, INQUIRY at 2.
            adapter.addFragment(new Label_task(), "TASK");
            adapter.addFragment(new Label_idea(), "IDEA");
            adapter.addFragment(new Label_inquiry(), "INQUIRY");
            viewPager.setAdapter(adapter);


        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.today_tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_new_project, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
