/*
 * Shows the signed-in user's undeleted daily notes in insertion order, and opens the note editor
 * either blank from the add button or filled in from a tapped note. onCreate sets the screen title
 * and reads the user's email from the login preferences. onCreateView opens the database, copies
 * the note rows into list items, closes the database and binds the adapter, so the click handlers
 * work only from those in-memory items.
 */
package JalveTix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Todo.Add_Daily_Note;
import com.support.Todo.R;
import com.support.adapter.Daily_Note_List_adapter;
import com.support.adapter.contact_list_item;

import java.util.ArrayList;

public class Home_Daily_Notes extends Fragment {

	private SharedPreferences PREF_GOOGLE_LOGIN;
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;
	FloatingActionButton FLOAT_ADD_DAILY_NOTE;
	static Sqlite_Database_Handler dB_Handler;
	SQLiteDatabase db;
	private ListView LIST_DAILY_NOTE;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Daily Notes");

		PREF_GOOGLE_LOGIN = getActivity().getSharedPreferences("GOOGLE_LOGIN",
				0);
		// Static and null when no email is stored; the query binds it through String.valueOf,
		// which yields the text "null" in that case.
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.daily_notes, container, false);

		dB_Handler = new Sqlite_Database_Handler(getActivity());
		// Opened read-write and closed again as soon as the notes are copied out, so neither click
		// listener touches it.
		db = SQLiteDatabase.openDatabase(getActivity()
				.getDatabasePath("todo_list_app_db.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		LIST_DAILY_NOTE = (ListView) view.findViewById(R.id.List_dialy_note);
		FLOAT_ADD_DAILY_NOTE = (FloatingActionButton) view
				.findViewById(R.id.float_add_daily_note);

		// Setting on click listner
		FLOAT_ADD_DAILY_NOTE.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// No extras are passed, so the editor opens for a new note.
				Intent i = new Intent(getActivity(), Add_Daily_Note.class);
				getActivity().startActivity(i);

			}
		});

		ArrayList<contact_list_item> contactList = new ArrayList<contact_list_item>();
		contact_list_item items;
		Cursor cr;
		contactList.clear();

		// Retrieve the user's daily notes to show in the ListView
		String qry = "SELECT " + "tbl_daily_life_notes.note_id, "
				+ "tbl_daily_life_notes.note, " + "tbl_daily_life_notes.note_date, "
				+ "tbl_daily_life_notes.note_time, "
				+ "tbl_daily_life_notes.ROWID" + " FROM "
				+ "tbl_daily_life_notes, " + "tbl_user" + " WHERE "
				+ "tbl_daily_life_notes.user_id = tbl_user.user_id AND "
				+ "tbl_daily_life_notes.deleted = '0' AND "
				+ "tbl_daily_life_notes.user_id = ? "
				+ "ORDER BY tbl_daily_life_notes.ROWID";

		// The email is bound as the note's user_id. The join to tbl_user keeps only notes whose
		// user row exists, and ordering by ROWID lists older inserts first.
		cr = db.rawQuery(qry, new String[] { String.valueOf(GOOGLE_USER_MAIL) });
		if (cr.moveToFirst())

		{
			do {
				// The contact item's fields are reused: the name holds the note text, the number
				// holds the note date, and rem_date holds the note id. The click listener reads
				// them back by that same mapping.
				items = new contact_list_item();
				items.setContact_name(cr.getString(1));
				items.setContact_no(cr.getString(2));
				items.setRem_date(cr.getString(0));

				contactList.add(items);
			} while (cr.moveToNext());
		}
		cr.close();
		// Closing here works because every row is already held in contactList.
		db.close();
		Daily_Note_List_adapter adapter = new Daily_Note_List_adapter(
				getActivity(), contactList);

		LIST_DAILY_NOTE.setAdapter(adapter);

		LIST_DAILY_NOTE.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				contactList.get(position).getContact_no();

				// Get selected note and its ID
				String GET_SELECTED_NOTE = contactList.get(position)
						.getContact_name();
				String GET_SELECTED_NOTE_ID = contactList.get(position)
						.getRem_date();

				// For editing, the note text and its id go to the same editor the add button
				// opens, plus the CHK_EDIT_NOTE extra that the add intent lacks.
				Intent i = new Intent(getActivity(), Add_Daily_Note.class);
				i.putExtra("NOTE", GET_SELECTED_NOTE);
				i.putExtra("NOTE_ID", GET_SELECTED_NOTE_ID);
				// Opens the note in edit mode
				i.putExtra("CHK_EDIT_NOTE", 987789);
				

					getActivity().startActivity(i);
				

				
			}
		});

		return view;
	}

}
