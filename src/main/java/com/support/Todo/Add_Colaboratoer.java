/*
 * Lets the user build the collaborator list for one project. It shows the project's existing
 * shares from tbl_shared_project together with pending entries staged in tbl_colab_display. New
 * entries come from a contact email pick or a typed address, and a right swipe removes an entry.
 * The floating button writes the combined count into Add_Edit_Project before closing, while back
 * and up discard the staged rows. The database, list, adapter and RecyclerView are static so the
 * static Display_Colab and Method_Refresh can rebuild the list. onCreate must open the database
 * before the first Display_Colab call.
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
import android.os.Build;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.adapter.Adapter_Display_Colab;
import com.support.adapter.DividerItemDecoration;
import com.support.adapter.Items_Colab;

import java.util.ArrayList;

/**
 * One onClick handles the floating button and both add buttons, choosing the action by view id.
 */
public class Add_Colaboratoer extends AppCompatActivity implements
		View.OnClickListener {

	Button BtN_ADD_FROM_CONTCAT, BtN_ADD_FROM_CUSTOM;

	/**
	 * Static so that the static Display_Colab and Method_Refresh can reach the same handler and
	 * open database set up in onCreate.
	 */
	public static Sqlite_Database_Handler DB_HANDLER;
	private static SQLiteDatabase database;
	/**
	 * One cursor is reused for both queries in Display_Colab, so each must be closed before the
	 * field is reassigned.
	 */
	private static Cursor Cur;

	/**
	 * Static because the static Display_Colab binds it as the project filter in its first query.
	 */
	static String PROJECT_ID;
	String PROJECT_NAME;

	/**
	 * The adapter is built over this same list object, so Display_Colab can clear and refill it
	 * and then only needs a notify call.
	 */
	private static ArrayList<Items_Colab> List_Colab = new ArrayList<>();
	public static RecyclerView Recycle_Colab;
	public static Adapter_Display_Colab mAdapter;
	private static RecyclerView.LayoutManager mLayoutManager;

	FloatingActionButton FAB_SEND_COLAB;

	/**
	 * Static because Display_Colab uses it to leave out the current user's own share row.
	 */
	private static String GOOGLE_USER_MAIL;
	private String GOOGLE_USER_NAME;

	private int CHK_GL_USER;
	private SharedPreferences PREF_GOOGLE_LOGIN;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_colarboratoer);

		// ### GET USER DATA FROM GOOGLE LOGIN :::

		PREF_GOOGLE_LOGIN = getSharedPreferences("GOOGLE_LOGIN", 0);
		CHK_GL_USER = PREF_GOOGLE_LOGIN.getInt("CHK_GL_USER", 0);
		GOOGLE_USER_MAIL = PREF_GOOGLE_LOGIN.getString("GL_USER_EMAIL", null);
		GOOGLE_USER_NAME = PREF_GOOGLE_LOGIN.getString("GL_USER_NAME", null);

		Intent i = getIntent();
		PROJECT_NAME = i.getStringExtra("PROJECT_NAME");
		PROJECT_ID = i.getStringExtra("PROJECT_ID");

		DB_HANDLER = new Sqlite_Database_Handler(getApplicationContext());
		// The writable database must exist before Display_Colab runs below, because that method
		// queries it directly.
		database = DB_HANDLER.getWritableDatabase();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_colaborater);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("Add Collaborators");

		// ### Statusbar Color Change For Lollipop ::
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(R.color.toolbar_color));
		}

		Recycle_Colab = (RecyclerView) findViewById(R.id.my_recycler_view_colborater);
		// The list is filled before the adapter is created, so the first layout already shows the
		// rows.
		Display_Colab();

		Recycle_Colab.setHasFixedSize(true);

		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(getApplicationContext());
		Recycle_Colab.setLayoutManager(mLayoutManager);

		// specify an adapter
		mAdapter = new Adapter_Display_Colab(getApplicationContext(),
				List_Colab);
		Recycle_Colab.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		Recycle_Colab.setItemAnimator(new DefaultItemAnimator());
		Recycle_Colab.addItemDecoration(new DividerItemDecoration(
				getApplicationContext(), 1));

		// ####### Swipe to Remove item From recyclerview ::::
		Method_Swipe();
		FAB_SEND_COLAB = (FloatingActionButton) findViewById(R.id.fab_add_cola);

		// ### interFace id for button
		BtN_ADD_FROM_CONTCAT = (Button) findViewById(R.id.btn_add_from_contact);
		BtN_ADD_FROM_CUSTOM = (Button) findViewById(R.id.btn_add_from_custom);

		BtN_ADD_FROM_CONTCAT.setOnClickListener(this);
		BtN_ADD_FROM_CUSTOM.setOnClickListener(this);
		FAB_SEND_COLAB.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.fab_add_cola:
			// The label adds the handler's shared-row count to its staged-row count, so 2 shares
			// plus 3 staged entries gives "5 : Collaborators". Staged rows stay in place on this
			// path, while back and up delete them.
			Add_Edit_Project.ADD_COLABORATER
					.setText(String.valueOf(DB_HANDLER
							.Count_Shered_project(PROJECT_ID)
							+ DB_HANDLER.Count_Display_Colab()) + " : Collaborators");
			finish();

			break;

		case R.id.btn_add_from_contact:
			// Opens the contact picker over email rows only, so the returned Uri points at a
			// single address. The result arrives in onActivityResult.
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.CommonDataKinds.Email.CONTENT_URI);
			startActivityForResult(intent, 1);

			break;

		case R.id.btn_add_from_custom:

			showChangeLangDialog();
			break;

		}
	}

	/**
	 * Rebuilds List_Colab in two passes: shared rows tagged "SHARED" come first, then staged rows
	 * tagged "COLAB". Shared rows pass an empty eighth argument and staged rows pass empty first
	 * two arguments. The swipe handler uses these empty ids to pick a delete path.
	 */
	public static void Display_Colab() {
		List_Colab.clear();

		// The join with tbl_project drops shares whose project or share row is soft-deleted. The
		// second bound value removes the row whose accepter is the signed-in user.
		Cur = database
				.rawQuery(
						"SELECT tsp.share_project_id, tsp.project_id, tsp.requester_id, tsp.accepter_id, tsp.perm_share, tsp.perm_write, tsp.perm_delete, tsp.user_accept_or_not FROM tbl_shared_project tsp, tbl_project tp WHERE tp.project_id = tsp.project_id AND tp.deleted = '0' AND tsp.deleted = '0' AND tsp.project_id = ?"
								+ " AND tsp.accepter_id IS NOT ? ",
						new String[] { String.valueOf(PROJECT_ID),
								String.valueOf(GOOGLE_USER_MAIL) });

		if (Cur.getCount() != 0) {
			if (Cur.moveToFirst()) {
				do {

					List_Colab.add(new Items_Colab(Cur.getString(1), Cur
							.getString(0), Cur.getString(3),
							Cur.getString(2), Cur.getString(4), Cur
									.getString(5), Cur.getString(6), "",
							"SHARED", Cur.getString(7)));
				} while (Cur.moveToNext());
			}
		}

		Cur.close();
		// SELECT * makes the indexes read below (0 to 5 and 9) depend on the table's column order.
		Cur = database.rawQuery("SELECT * FROM tbl_colab_display", null);

		if (Cur.getCount() != 0) {
			try {
				if (Cur.moveToFirst()) {
					do {

						List_Colab.add(new Items_Colab("", "", Cur.getString(2),
								Cur.getString(1), Cur.getString(3), Cur
										.getString(4), Cur.getString(5), Cur
										.getString(0), "COLAB", Cur.getString(9)));
					} while (Cur.moveToNext());

				}

			} catch (Exception e) {
				return;
			} finally {
				// The finally block also runs on the early return in the catch, so the cursor is
				// closed either way.
				if (Cur != null && !Cur.isClosed()) {
					Cur.close();

				}

			}
		} else {
			// An empty result still leaves an open cursor, and this closes it.
			Cur.close();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			// Staged rows are deleted before leaving, so they do not reappear the next time this
			// screen opens.
			DB_HANDLER.Delete_Colab_Data();
			finish();

			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {

			try {
				Uri contactData = data.getData();
				Cursor cursorEmail = getContentResolver().query(contactData,
						null, null, null, null);
				cursorEmail.moveToFirst();
				// For email data rows the "data1" column holds the address itself. The display
				// name read next is not kept.
				String emailAdd = cursorEmail.getString(cursorEmail
						.getColumnIndex("data1"));
				cursorEmail.getString(cursorEmail
						.getColumnIndex("display_name"));
				cursorEmail.close();

				// Stages a row with the signed-in user as requester and the picked address as
				// accepter, using the same four flag values as a typed entry. Then it reloads the
				// list.
				DB_HANDLER.insert_Colab_Display(GOOGLE_USER_MAIL, emailAdd, "0", "1", "0", "0");
				Method_Refresh();

			} catch (Exception e) {
			}
		}
	}

	// ################### Swipe To delete In recyclerview ::::

	public void Method_Swipe() {

		// Drag flags are 0 and only right swipes are enabled, so rows cannot be reordered.
		ItemTouchHelper.SimpleCallback simple_touch = new ItemTouchHelper.SimpleCallback(
				0, ItemTouchHelper.RIGHT) {
			@Override
			public boolean onMove(RecyclerView recyclerView,
					RecyclerView.ViewHolder holder,
					RecyclerView.ViewHolder target) {
				return false;

			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder holder, int dir) {
				int position = holder.getAdapterPosition();
				// A row whose accepter equals its requester cannot be removed. notifyItemChanged
				// redraws it, so the swiped view slides back into place.
				if (!List_Colab.get(position).getAccepter_id()
						.toString().trim().equals(List_Colab.get(position)
						.getRequester_id().toString().trim())) {
					if (dir == ItemTouchHelper.RIGHT) {

						// Staged rows are deleted outright by their display id, and shared rows
						// take the soft-delete branch below.
						if (!List_Colab.get(position).getColab_display_id().trim().isEmpty()) {
							DB_HANDLER
							.Delete_Colab_Field(List_Colab.get(
									position).getColab_display_id());
						} else if (!List_Colab.get(position).getProject_id().trim().isEmpty()) {
							// A shared row is soft-deleted by setting deleted to 1 and flagged for the
							// removal upload, as on Share_Project. Display_Colab selects only deleted = '0'.
							DB_HANDLER.Update_Table_Single_Field(
									"tbl_shared_project", "deleted",
									"1", "share_project_id", List_Colab.get(position).getShared_project_id());
							DB_HANDLER.Update_Table_Single_Field("tbl_shared_project", "mysql_delete_shared_project",
									"1", "share_project_id", List_Colab.get(position).getShared_project_id());
						}
						// The list is rebuilt from the database instead of removing one item, so a
						// full data-set notify follows.
						Display_Colab();

						mAdapter.notifyDataSetChanged();
					}

				} else {
					mAdapter.notifyItemChanged(position);
				}

			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView,
					RecyclerView.ViewHolder viewHolder, float dX, float dY,
					int actionState, boolean isCurrentlyActive) {

				Bitmap icon;
				Paint p = new Paint();
				// The red background and icon are drawn only while a swipe is active and the row
				// is moving right.
				if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
					View itemView = viewHolder.itemView;
					float height = (float) itemView.getBottom()
							- (float) itemView.getTop();
					// The icon box is sized from the row height. An 80 px row gives width 20, so
					// the icon fills a 40 by 40 square inset 20 px from the left, top and bottom
					// edges.
					float width = height / 4;

					if (dX > 0) {
						p.setColor(Color.parseColor("#cc0000"));
						// The red rectangle runs from the row's left edge to dX, so it grows with
						// the swipe.
						RectF background = new RectF((float) itemView.getLeft(),
								(float) itemView.getTop(), dX,
								(float) itemView.getBottom());
						c.drawRect(background, p);
						icon = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_action_discard);
						RectF icon_dest = new RectF(
								(float) itemView.getLeft() + width,
								(float) itemView.getTop() + width,
								(float) itemView.getLeft() + 3 * width,
								(float) itemView.getBottom() - width);
						c.drawBitmap(icon, null, icon_dest, p);
					}

				}

				// The superclass call applies the translation that moves the row itself.
				super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
						actionState, isCurrentlyActive);
			}

		};
		ItemTouchHelper helper = new ItemTouchHelper(simple_touch);
		helper.attachToRecyclerView(Recycle_Colab);

	}

	/**
	 * Reuses the dialog_add_project layout with its hint changed to email. Done stages the typed
	 * text as the accepter with the same flags as a contact pick.
	 */
	public void showChangeLangDialog() {
		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
				this);
		LayoutInflater inflater = this.getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_add_project,
				null);
		dialogBuilder.setView(dialogView);

		final EditText edt = (EditText) dialogView
				.findViewById(R.id.edt_project_name);

		edt.setHint("Enter Email");

		dialogBuilder.setTitle("Add Colaborater");

		dialogBuilder.setPositiveButton("Done",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						DB_HANDLER.insert_Colab_Display(GOOGLE_USER_MAIL, edt.getText().toString(),
								"0", "1", "0", "0");
						Method_Refresh();

					}
				});

		dialogBuilder.setNegativeButton(
				"Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();

					}

				});
		AlertDialog b = dialogBuilder.create();
		b.show();
	}

	@Override
	public void onBackPressed() {
		// Back discards the staged rows just as the up button does.
		DB_HANDLER.Delete_Colab_Data();
		finish();
	}

	/**
	 * Static so the dialog and picker callbacks can reload the list. It refills the shared list,
	 * notifies the adapter and sets the adapter again.
	 */
	public static void Method_Refresh() {
		Display_Colab();
		mAdapter.notifyDataSetChanged(); // Notify the Adapter
		Recycle_Colab.setAdapter(mAdapter);

	}

}
