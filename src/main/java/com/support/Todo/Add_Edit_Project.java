/*
 * Lets the user create a new project or edit an existing one, choosing its name and a colored dot
 * label, and opens the collaborator screen. onCreate reads the mode flags, project id, name and
 * dot position from the launching Intent, fills the views, and loads the signed-in Google account
 * from shared preferences. Saving from the menu writes the project through
 * Sqlite_Database_Handler, passes collaborator rows to Commen_Data, calls Delete_Colab_Data, then
 * opens MainActivity followed by Tab_Main_Project. The Up button and the back key also call
 * Delete_Colab_Data before finishing.
 */
package com.support.Todo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.item.Commen_Data;

import java.text.DateFormat;
import java.util.Date;

public class Add_Edit_Project extends AppCompatActivity {

    private EditText EDT_PROJECT_NAME;
    private Spinner SPIN_IMAGE_DOT;
    private String[] spinnerValues;
    private String[] spinnerSubs;
    private MyAdapter adapter;

    private String PROJECT_NAME;
    private String PROJECT_ID;
    public static TextView ADD_COLABORATER;
    public int Count_Colab;

    /**
     * EDIT equal to 6363 selects edit mode and ADD_NEW equal to 6969 selects add mode, with add
     * mode taking precedence when both are set; both default to 0 when the extra is absent.
     */
    private int EDIT;
    private int ADD_NEW;

    private String SPINNER_SELECTED_ITEM;
    private int SPINNER_POS;

    /**
     * Spinner position to preselect, which is also the index into total_images and into the
     * color_name array.
     */
    private int SPINNER_DOT;

    private Sqlite_Database_Handler DB_HANDLER;
    private SQLiteDatabase database;


    /**
     * Indexed by spinner position in parallel with the color_name string array, so that array must
     * have no more than these 12 entries or getCustomView throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] total_images = {
            R.drawable.dot_silver,
            R.drawable.dot_ambler,
            R.drawable.dot_aqua,
            R.drawable.dot_cafe,
            R.drawable.dot_canary,
            R.drawable.dot_coral,
            R.drawable.dot_lime,
            R.drawable.dot_orchid,
            R.drawable.dot_peach,
            R.drawable.dot_salmon,
            R.drawable.dot_slate,
            R.drawable.dot_turquoise};


    private SharedPreferences PREF_GOOGLE_LOGIN;
    private int CHK_GL_USER;
    private String GOOGLE_USER_NAME;
    private static String GOOGLE_USER_MAIL;

    private CheckBox CHK_PERM_DELETE, CHK_PERM_WRITE, CHK_PERM_SHARE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_project);

        Intent i = getIntent();
        PROJECT_NAME = i.getStringExtra("PROJ_NAME");
        PROJECT_ID = i.getStringExtra("PROJ_ID");

        EDIT = i.getIntExtra("EDIT", 0);
        ADD_NEW = i.getIntExtra("ADD_NEW", 0);

        SPINNER_DOT = i.getIntExtra("SPINNER_DOT", 0);

        //Initilise Local Database
        DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
        database = DB_HANDLER.getWritableDatabase();

        //Find Views

        EDT_PROJECT_NAME = (EditText) findViewById(R.id.edt_pro_name_edit_project);
        SPIN_IMAGE_DOT = (Spinner) findViewById(R.id.spin_lable_edit_project);
        ADD_COLABORATER = (TextView) findViewById(R.id.edt_cllaborators_project);

        EDT_PROJECT_NAME.setText(PROJECT_NAME);
        int count_except_guest_account = DB_HANDLER.Count_Shered_project(PROJECT_ID);
        int count_display_total_colab = DB_HANDLER.Count_Display_Colab();
        // The two counts are added before the text is appended because + evaluates left to right,
        // e.g. counts of 2 and 1 display "3 : Collaborators".
        ADD_COLABORATER.setText(count_except_guest_account + count_display_total_colab + " : Collaborators");


        //Find Gooogle Login Database
        PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
        CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_edit_project);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (ADD_NEW == 6969) {
            getSupportActionBar().setTitle("Add New Project");
            // In add mode the field takes INOUT_PROJECT_NAME, replacing the PROJ_NAME text set
            // earlier.
            EDT_PROJECT_NAME.setText(i.getStringExtra("INOUT_PROJECT_NAME"));
        } else {
            getSupportActionBar().setTitle(PROJECT_NAME);
        }


        spinnerValues = getResources().getStringArray(R.array.color_name);
        // Both arrays load the same resource, so each row's main text and sub text are identical.
        spinnerSubs = getResources().getStringArray(R.array.color_name);

        adapter = new MyAdapter(Add_Edit_Project.this, R.layout.row_spinner_image_dot_item, spinnerValues);
        SPIN_IMAGE_DOT.setAdapter(adapter);
        // Restores the stored dot; when the extra is absent this defaults to position 0.
        SPIN_IMAGE_DOT.setSelection(SPINNER_DOT);


        SPIN_IMAGE_DOT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The trimmed label text is what gets saved with the project; the field stays null
                // until this listener fires.
                SPINNER_SELECTED_ITEM = adapter.getItem(position).toString().trim();
                SPINNER_POS = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ADD_COLABORATER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the project name from the launching Intent, not the text currently in the
                // edit field.
                Intent i = new Intent(Add_Edit_Project.this, Add_Colaboratoer.class);
                i.putExtra("PROJECT_ID", PROJECT_ID);
                i.putExtra("PROJECT_NAME", PROJECT_NAME);
                startActivity(i);
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_send_signup:
                // An empty name blocks saving and shows an error on the field, and nothing is
                // written or launched.
                if (EDT_PROJECT_NAME.getText().toString().isEmpty()) {
                    EDT_PROJECT_NAME.setError("Please Enter Project Name");
                } else {
                    EDT_PROJECT_NAME.setError(null);
                    if (ADD_NEW == 6969) {

                        // The account email fills both of the first two arguments, and the current
                        // date and time are formatted in the default locale's styles.
                        DB_HANDLER.insert_Project(
                                GOOGLE_USER_MAIL,
                                GOOGLE_USER_MAIL,
                                EDT_PROJECT_NAME.getText().toString(),
                                SPINNER_SELECTED_ITEM,
                                DateFormat.getDateInstance().format(new Date()),
                                DateFormat.getTimeInstance().format(new Date()),
                                "0",
                                "0",
                                "0",
                                "0");

                        // getLastInsertedId has to run after insert_Project so that it returns the
                        // new project's id for the collaborator rows.
                        Commen_Data.Method_Insert_Edit_Shared_Project_Colab(DB_HANDLER, database, DB_HANDLER.getLastInsertedId("tbl_project", "project_id"));
                        DB_HANDLER.Delete_Colab_Data();
                    } else {
                        // If neither flag matches, nothing is written and Delete_Colab_Data is not
                        // called, but the screens below still open.
                        if (EDIT == 6363) {
                            DB_HANDLER.Edit_Project(EDT_PROJECT_NAME.getText().toString(), PROJECT_ID, GOOGLE_USER_MAIL, SPINNER_SELECTED_ITEM);
                            Commen_Data.Method_Insert_Edit_Shared_Project_Colab(DB_HANDLER, database, PROJECT_ID);
                            DB_HANDLER.Delete_Colab_Data();
                        }
                    }
                    // MainActivity starts first and Tab_Main_Project second, so the project tabs
                    // end up on top; this activity is not finished here.
                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);

                    Intent myIntent = new Intent(this, Tab_Main_Project.class);
                    // An edited project keeps its own id; only a new one takes the last inserted id
                    myIntent.putExtra("PRO_ID", EDIT == 6363 && ADD_NEW != 6969
                            ? PROJECT_ID
                            : DB_HANDLER.getLastInsertedId("tbl_project", "project_id"));
                    myIntent.putExtra("PRO_NAME", EDT_PROJECT_NAME.getText().toString());
                    startActivity(myIntent);
                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                }
                break;


            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Leaving through Up calls Delete_Colab_Data before finish, the same as
                // onBackPressed.
                DB_HANDLER.Delete_Colab_Data();
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sign_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        DB_HANDLER.Delete_Colab_Data();
        finish();
    }

    public class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context ctx, int txtViewResourceId, String[] objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }

        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }


        /**
         * Inflates a new row for each call without using convertView, then fills the text, sub
         * text and dot image from the three arrays at the same index. Both the closed spinner and
         * its drop-down list use this row.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            View mySpinner = getLayoutInflater().inflate(R.layout.row_spinner_image_dot_item, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.text_main_seen);
            main_text.setText(spinnerValues[position]);

            TextView subSpinner = (TextView) mySpinner.findViewById(R.id.sub_text_seen);
            subSpinner.setText(spinnerSubs[position]);

            ImageView left_icon = (ImageView) mySpinner.findViewById(R.id.left_pic);
            left_icon.setImageResource(total_images[position]);

            return mySpinner;
        }
    }


}
