/*
 * Shows a project's collaborators in one list built from two tables: live shares in
 * tbl_shared_project, minus the signed-in user's own row, and pending entries in
 * tbl_colab_display. onCreate reads the project id and the signed-in e-mail, opens the database,
 * fills the static list through Display_Colab and binds it to the adapter. Picking a contact or
 * typing an address inserts a pending row and calls Method_Refresh, which rebuilds the list.
 * Swiping right removes a pending row or flags a shared row as deleted. The floating button calls
 * Commen_Data with the project id and then Delete_Colab_Data, while Up and Back call only
 * Delete_Colab_Data.
 */
package com.support.Todo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_Colab_Share_Tab;
import com.support.adapter.Items_Colab;
import com.support.item.Commen_Data;

import java.util.ArrayList;

/*
 * Lists the collaborators of a project and lets the user add them
 * (from contacts or by typing an e-mail) or remove them by swiping.
 */
public class Share_Project extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Static because the static Display_Colab binds it as a query argument, so onCreate must set
	 * it before any refresh runs; GOOGLE_USER_MAIL below is static for the same reason.
	 */
	private static String				PROJECT_ID;
	private String						PROJECT_NAME;
	private int							CHK_GL_USER;
	private static String				GOOGLE_USER_MAIL;
	private String						GOOGLE_USER_NAME;

	public static android.support.v7.widget.RecyclerView Recycle_Colab;

	public static Adapter_Display_Colab_Share_Tab mAdapter;
	/**
	 * One static list shared with the adapter; Display_Colab clears and refills this same object,
	 * so the adapter keeps its reference and only needs a notify call afterwards.
	 */
	private static ArrayList<Items_Colab> List_Colab = new ArrayList<Items_Colab>();

	private SharedPreferences PREF_GOOGLE_LOGIN;
	private static Cursor Cur;
	private static SQLiteDatabase database;
	public static Sqlite_Database_Handler DB_HANDLER;

	private static RecyclerView.LayoutManager mLayoutManager;
	Button BtN_ADD_FROM_CONTCAT, BtN_ADD_FROM_CUSTOM;
	FloatingActionButton FAB_SEND_COLAB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_colarboratoer);

		Intent i = getIntent();
		PROJECT_ID = i.getStringExtra("PROJECT_ID");
		PROJECT_NAME = i.getStringExtra("PROJECT_NAME");

		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
		CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
		// If no e-mail is stored this is null, and the String.valueOf calls in the queries turn it
		// into the text "null".
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
		// The static database must be assigned before Display_Colab runs, because both of its
		// queries go through it.
		database = DB_HANDLER.getWritableDatabase();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_colaborater);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Add Collaborators");

		Recycle_Colab = (android.support.v7.widget.RecyclerView) findViewById(R.id.my_recycler_view_colborater);

		// The list is filled before the adapter is created, so the adapter starts with the rows
		// already present.
		Display_Colab();

		Recycle_Colab.setHasFixedSize(true);

		mLayoutManager = new LinearLayoutManager(getApplicationContext());
		Recycle_Colab.setLayoutManager(mLayoutManager);

		mAdapter = new Adapter_Display_Colab_Share_Tab(getApplicationContext(), List_Colab);
		Recycle_Colab.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
		Recycle_Colab.setItemAnimator(new DefaultItemAnimator());

		FAB_SEND_COLAB = (FloatingActionButton) findViewById(R.id.fab_add_cola);
		BtN_ADD_FROM_CONTCAT = (Button) findViewById(R.id.btn_add_from_contact);
		BtN_ADD_FROM_CUSTOM = (Button) findViewById(R.id.btn_add_from_custom);

		BtN_ADD_FROM_CONTCAT.setOnClickListener(this);
		BtN_ADD_FROM_CUSTOM.setOnClickListener(this);
		FAB_SEND_COLAB.setOnClickListener(this);

		Method_Swipe();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fab_add_cola:
			// Commen_Data is called with the handler and project id before Delete_Colab_Data runs,
			// and the screen then closes.
			Commen_Data.Method_Insert_Edit_Shared_Project_Colab(DB_HANDLER, database, PROJECT_ID);
			DB_HANDLER.Delete_Colab_Data();
			finish();
			break;

		case R.id.btn_add_from_contact:
			// The picker is limited to e-mail rows of contacts; onActivityResult checks only the
			// result code, not the request code 1.
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI);
			startActivityForResult(intent, 1);
			break;

		case R.id.btn_add_from_custom:
			showChangeLangDialog();
			break;

		default:
			break;
		}

	}

	/**
	 * Rebuilds the list from scratch: shared rows first, then pending rows, so shared entries
	 * always come before pending ones.
	 */
	public static void Display_Colab() {
		List_Colab.clear();

		// Keeps shares whose own row and whose project are both not deleted; SQLite's IS NOT is
		// null-safe, so rows with a NULL accepter are kept while the signed-in user's row is
		// dropped.
		Cur = database
				.rawQuery(
						"SELECT tsp.share_project_id, tsp.project_id, tsp.requester_id, tsp.accepter_id, tsp.perm_share, tsp.perm_write, tsp.perm_delete, tsp.user_accept_or_not FROM tbl_shared_project tsp, tbl_project tp WHERE tp.project_id = tsp.project_id AND tp.deleted = '0' AND tsp.deleted = '0' AND tsp.project_id = ? AND tsp.accepter_id IS NOT ? ",
						new String[] { String.valueOf(PROJECT_ID), String.valueOf(GOOGLE_USER_MAIL) });
		// An empty result is closed at once; otherwise the loop runs and the finally block closes
		// the cursor even if reading a row throws.
		if (Cur.getCount() == 0) {
			Cur.close();
		} else {
			try {
				if (Cur.moveToFirst()) {
					do {
						// Arguments are in a different order from the SELECT: project id (1),
						// share id (0), accepter (3), requester (2), the three permissions, an
						// empty display id, the tag "SHARED" and the accept flag (7).
						List_Colab.add(new Items_Colab(Cur.getString(1), Cur.getString(0), Cur.getString(3), Cur.getString(2),
								Cur.getString(4), Cur.getString(5), Cur.getString(6), "", "SHARED", Cur.getString(7)));
					} while (Cur.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (Cur != null && !Cur.isClosed()) {
					Cur.close();
				}
			}
		}
		
		Cur = database.rawQuery("SELECT * FROM tbl_colab_display", null);
		if (Cur.getCount() == 0) {
			Cur.close();
		} else {
			try {
				if (Cur.moveToFirst()) {
					do {
						// Pending rows get empty project and share ids and carry their display id
						// from column 0, which is how onSwiped tells them apart from shared rows.
						List_Colab.add(new Items_Colab("", "", Cur.getString(2), Cur.getString(1), Cur.getString(3),
								Cur.getString(4), Cur.getString(5), Cur.getString(0), "COLAB", Cur.getString(9)));
					} while (Cur.moveToNext());
				}
			} catch (Exception e) {

			} finally {
				if (Cur != null && !Cur.isClosed()) {
					Cur.close();
				}
			}
		}
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			// Up discards pending rows the same way as Back, without the Commen_Data call that the
			// floating button makes.
			DB_HANDLER.Delete_Colab_Data();
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		// Only a confirmed pick is handled; any exception, such as null data or a missing column,
		// is swallowed and nothing is added.
		if (resultCode == RESULT_OK) {
			try {
				Uri contactData = data.getData();

				Cursor cursorEmail = getContentResolver().query(contactData, null, null, null, null);
				cursorEmail.moveToFirst();
				String emailAdd = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
				// The display name is read but its value is not kept.
				cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));

				cursorEmail.close();
				// Stores the signed-in user as requester and the picked address, with the same
				// flag values the typed-address dialog uses.
				DB_HANDLER.insert_Colab_Display(GOOGLE_USER_MAIL, emailAdd, "0", "1", "0", "0");
				Method_Refresh();
			} catch (Exception e) {
			}
		}
	}

	public void Method_Swipe() {
		// Drag directions are 0 and onMove returns false, so rows can only be swiped, and only to
		// the right.
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
				return false;
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
				int position = holder.getAdapterPosition();
				String Get_Accept_id = List_Colab.get(position).getAccepter_id().toString().trim();
				String Get_Requester_id = List_Colab.get(position).getRequester_id().toString().trim();

				// A row whose accepter equals its requester cannot be removed; notifyItemChanged
				// redraws it so the swiped view returns to its place.
				if (!Get_Accept_id.equals(Get_Requester_id)) {
					if (direction == ItemTouchHelper.RIGHT) {

						// Pending rows, which have a non-empty display id, are deleted outright;
						// shared rows are only flagged with deleted and
						// mysql_delete_shared_project set to "1".
						if (!List_Colab.get(position).getColab_display_id().trim().isEmpty()) {
							DB_HANDLER.Delete_Colab_Field(List_Colab.get(position).getColab_display_id());
						} else if (!List_Colab.get(position).getProject_id().trim().isEmpty()) {
							DB_HANDLER.Update_Table_Single_Field("tbl_shared_project", "deleted", "1", "share_project_id", List_Colab
									.get(position).getShared_project_id());
							DB_HANDLER.Update_Table_Single_Field("tbl_shared_project", "mysql_delete_shared_project", "1",
									"share_project_id", List_Colab.get(position).getShared_project_id());
						}

						// A full reload picks up the change: flagged shared rows vanish because
						// the query keeps only deleted = '0'.
						Display_Colab();
						mAdapter.notifyDataSetChanged();
					}
				} else {
					mAdapter.notifyItemChanged(position);
				}
			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
					int actionState, boolean isCurrentlyActive) {
				Bitmap icon;
				Paint p = new Paint();

				if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
					View itemView = viewHolder.itemView;
					// The icon is sized from the row height: a 200-pixel row gives width 50, so
					// the icon spans left+50 to left+150 and top+50 to bottom-50, a 100-by-100
					// square.
					float height = (float) itemView.getBottom() - (float) itemView.getTop();
					float width = height / 4;
					// Only a rightward swipe (positive dX) paints the red strip, which grows from
					// the row's left edge to dX.
					if (dX > 0) {
						p.setColor(Color.parseColor("#cc0000"));
						RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), dX,
								(float) itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_action_discard);
						RectF icon_dest = new RectF((float) itemView.getLeft() + width, (float) itemView.getTop() + width,
								(float) itemView.getLeft() + 3 * width, (float) itemView.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);
					}
				}
				// The super call still moves the row itself; the drawing above only paints beneath
				// it.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
			}
		};

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simple_touch);
		itemTouchHelper.attachToRecyclerView(Recycle_Colab);
	}

	public void showChangeLangDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		// The add-project dialog layout is reused here, with its name field's hint changed to ask
		// for an e-mail.
		final View dialogView = inflater.inflate(R.layout.dialog_add_project, null);
		dialogBuilder.setView(dialogView);

		final EditText edt = (EditText) dialogView.findViewById(R.id.edt_project_name);
		edt.setHint("Enter Email");

		dialogBuilder.setTitle("Add Colaborater");

		dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The text is stored exactly as typed, without trimming, and the list is reloaded.
				DB_HANDLER.insert_Colab_Display(GOOGLE_USER_MAIL, edt.getText().toString(), "0", "1", "0", "0");
				Method_Refresh();
			}
		});

		dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		AlertDialog b = dialogBuilder.create();
		b.show();
	}

	@Override
	public void onBackPressed() {
		// Back behaves the same as Up: pending rows are discarded and nothing is passed to
		// Commen_Data.
		DB_HANDLER.Delete_Colab_Data();
		finish();
	}

	/**
	 * Static so other code can refresh the list, but it needs onCreate to have set mAdapter and
	 * the database first.
	 */
	public static void Method_Refresh() {
		Display_Colab();
		mAdapter.notifyDataSetChanged();
	}
}
