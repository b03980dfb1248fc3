package com.support.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.support.Sync.My_Task_Reminder;
import com.support.Todo.R;
import com.support.adapter.Adapter_Display_Home_Task;

import org.junit.Before;
import org.junit.Test;
import com.support.Todo.NotesReminderTest;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import Home_3_Tabs.Home_Project_task;

/** The Today task list's complete, delete and pick-date-and-time actions, as its menu runs them. */
@RunWith(RobolectricTestRunner.class)
public class Commen_DataTest {
	private Application app;
	private Sqlite_Database_Handler db;
	private AppCompatActivity act;
	private String taskId;
	private String sharedId;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("GOOGLE_LOGIN", 0).edit().putString("GL_USER_EMAIL", "me@x.com").commit();
		db = new Sqlite_Database_Handler(app);
		db.insertTask("me@x.com", "", "me@x.com", "p1", "Buy milk", "0", "", "");
		taskId = db.getLastInsertedId("tbl_task", "task_id");
		sharedId = db.getLastInsertedId("tbl_shared_task", "shared_task_id");
		act = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Home_Project_task()).commitNow();
	}

	private String[] row(String sql, String id) {
		Cursor c = db.getReadableDatabase().rawQuery(sql, new String[]{id});
		c.moveToFirst();
		String[] r = new String[c.getColumnCount()];
		for (int i = 0; i < r.length; i++) r[i] = c.getString(i);
		c.close();
		return r;
	}

	private void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void completeSetsBothFlagsAndClearsSelection() {
		Adapter_Display_Home_Task.Arr_Task_Id.add(taskId);
		Commen_Data.Method_Complate_Task_Idea_inquiry_Label_Home(act, Adapter_Display_Home_Task.Arr_Task_Id, db, "TASK");
		answer(DialogInterface.BUTTON_POSITIVE);
		String[] r = row("SELECT task_complate_or_not, mysql_task_complate_or_not FROM tbl_task WHERE task_id = ?", taskId);
		assertEquals("1", r[0]);
		assertEquals("1", r[1]);
		assertTrue(Adapter_Display_Home_Task.Arr_Task_Id.isEmpty());
	}

	@Test
	public void deleteLeavesMysqlDeleteForTheSync() {
		Adapter_Display_Home_Task.Arr_Task_Id.add(taskId);
		Commen_Data.Method_Delete_task_idea_inquiry(act, db, Adapter_Display_Home_Task.Arr_Task_Id, "TASK_LABEL_HOME");
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("0", row("SELECT deleted FROM tbl_task WHERE task_id = ?", taskId)[0]);
		answer(DialogInterface.BUTTON_POSITIVE);
		String[] r = row("SELECT deleted, mysql_delete FROM tbl_task WHERE task_id = ?", taskId);
		assertEquals("1", r[0]);
		assertEquals("0", r[1]);
	}

	@Test
	public void pickedTimeIsTheOneTheTaskReminderMatches() throws Exception {
		// The reminder matches within its minute only: the clock is set to read 9:05, a one-digit hour.
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		NotesReminderTest.clockAt(9, 5);
		Calendar now = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyy-MM-dd").format(now.getTime());
		Dialog list = new Dialog(act);
		list.show();
		Commen_Data.List_Dialog_Date_Time_Picker(act, list, today, null, "me@x.com", sharedId, db, act.getSupportFragmentManager(), "TASK_LABEL_HOME");
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.txt_time_picker).performClick();
		act.getSupportFragmentManager().executePendingTransactions();
		TimePickerDialog time = (TimePickerDialog) ((TimePickerFragment) act.getSupportFragmentManager().findFragmentByTag("Time Picker")).getDialog();
		time.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();

		String[] r = row("SELECT remainder_date, mysql_update, mysql_insert FROM tbl_shared_task WHERE shared_task_id = ?", sharedId);
		assertEquals(today, r[0]);
		assertEquals("1", r[1]);
		assertEquals("0", r[2]);
		assertTrue(!list.isShowing());
		new My_Task_Reminder().onReceive(app, new Intent());
		java.util.TimeZone.setDefault(zone);
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
	}
}
