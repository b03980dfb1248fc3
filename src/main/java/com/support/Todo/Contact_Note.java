/*
 * Lists the distinct contact numbers and names for which the signed-in user has notes, and opens a
 * detail screen for one. onCreate opens the database, reads the user email from preferences, fills
 * the static contactList through Set_listView_data and binds the adapter. Tapping a row sends its
 * number and name to Contact_note_Detail. The add action opens the system phone picker, and
 * onActivityResult sends the picked number and name to the same detail screen. Back and Up start
 * MainActivity.
 */
package com.support.Todo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Contact_List_adapter;
import com.support.adapter.contact_list_item;

import java.util.ArrayList;

public class Contact_Note extends AppCompatActivity {
    private Sqlite_Database_Handler DB_HANDLER;
    /**
     * Static so that the static Set_listView_data can run its query.
     */
    private static SQLiteDatabase database;
    private static String GOOGLE_USER_MAIL;
    private String GOOGLE_USER_NAME;
    private int CHK_GL_USER;
    private ListView LIST_CONTACT_LIST;
    private SharedPreferences PREF_GOOGLE_LOGIN;
    /**
     * Public and static; it is replaced on each onCreate, and Set_listView_data refills whichever
     * list is current.
     */
    public static ArrayList<contact_list_item> contactList;
    public static Contact_List_adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_note);
        /*sqlite*/
        DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
        database = DB_HANDLER.getWritableDatabase();
        /*widget*/
        LIST_CONTACT_LIST = (ListView) findViewById(R.id.list_contact_list);
        /*GOOGLE_LOGIN ID SHARED PREFERENCES*/
        PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
        CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
        // Null when no login is stored; String.valueOf then turns it into the text "null" when the
        // query binds it.
        GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
        GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_contact_note);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("Contact Note");
        /*Contact List data For Set Items*/
        contactList = new ArrayList<>();
        Set_listView_data(getApplicationContext());
        adapter = new Contact_List_adapter(getApplicationContext(), contactList);
        LIST_CONTACT_LIST.setAdapter(adapter);
        LIST_CONTACT_LIST.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built from contactList, so the clicked position indexes the same
                // item.
                String GET_SELECTED_CONTACT_NO = contactList.get(position).getContact_no();
                String GET_SELECTED_CONTACT_NAME = contactList.get(position).getContact_name();
                String GET_SELECTED_REM_DATE = contactList.get(position).getRem_date();
                Intent i = new Intent(Contact_Note.this, Contact_note_Detail.class);
                i.putExtra("CONTACT_NO", GET_SELECTED_CONTACT_NO);
                i.putExtra("CONTACT_NAME", GET_SELECTED_CONTACT_NAME);
                // Rem_date holds the value from query column 0, the same column as the number.
                i.putExtra("CHK_REM_DATE", GET_SELECTED_REM_DATE);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_contact_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up starts MainActivity. This activity is not finished here.
                Intent ii = new Intent(this, MainActivity.class);
                startActivity(ii);
                break;
            case R.id.action_add_contact:
                intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                // Request code 1; onActivityResult does not check it and acts on any RESULT_OK.
                startActivityForResult(intent, 1);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Unlike Up, back also finishes this activity after starting MainActivity.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * DISTINCT applies to the whole (number, name) pair, so the same number with two names gives
     * two rows. Rows must have deleted '0' and belong to the bound user, and the newest ROWID
     * comes first.
     */
    public static void Set_listView_data(Context c) {
        contactList.clear();
        /*Get Data From DataBase*/

        String qry = "SELECT DISTINCT(tbl_note_base_on_contact_mob.contact_mob_no), " +
                "tbl_note_base_on_contact_mob.contact_name " +
                "FROM tbl_note_base_on_contact_mob WHERE tbl_note_base_on_contact_mob.deleted = '0' AND " +
                "tbl_note_base_on_contact_mob.user_id = ? " +
                "ORDER BY tbl_note_base_on_contact_mob.ROWID DESC";
        Cursor cr = database.rawQuery(qry, new String[]{String.valueOf(GOOGLE_USER_MAIL)});
        try {
            if (cr.moveToFirst()) {
                do {
                    contact_list_item items = new contact_list_item();
                    items.setContact_name((cr.getString(1)));
                    items.setContact_no(cr.getString(0));
                    // Filled from column 0, so it holds the contact number.
                    items.setRem_date(cr.getString(0));
                    contactList.add(items);
                } while (cr.moveToNext());
            }
        } catch (Exception ex) {
            // On an error while reading, the list keeps the rows read so far; finally closes the
            // cursor.
            return;
        } finally {
            if (cr != null && !cr.isClosed()) {
                cr.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int req_code, int result_code,
                                    Intent data) {
        Intent i;
        // A cancelled pick is not RESULT_OK, so nothing happens.
        if (result_code == RESULT_OK) {
            Cursor cursor_contact = null;
            try {
                Uri contactData = data.getData();
                cursor_contact = getContentResolver().query(contactData, null,
                        null, null, null);
                // Only the first row of the picked data is read.
                cursor_contact.moveToFirst();
                int phoneIndex = cursor_contact
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // The first regex removes each hyphen together with any '#' that directly follows
                // it, and the second removes all whitespace; for example "12-34 56" becomes
                // "123456".
                String Contact_Number = (cursor_contact.getString(phoneIndex))
                        .replaceAll("-#*", "").replaceAll("\\s+",
                                "");
                String Contact_Name = cursor_contact
                        .getString(cursor_contact
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                cursor_contact.close();
                i = new Intent(this, Contact_note_Detail.class);
                i.putExtra("CONTACT_NO", Contact_Number);
                i.putExtra("CONTACT_NAME", Contact_Name);
                startActivity(i);
                // Reloads the list after starting the detail screen.
                Set_listView_data(getApplicationContext());
                cursor_contact.close();
            } catch (Exception e) {
            }
        }


    }

}
