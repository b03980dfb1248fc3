package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;
import com.mysql.MySqlDatabaseHandler.MySql_Database_Handler;
import com.mysql.MySqlDatabaseHandler.Post_HttpUrlConnection;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import todoserver.TodoServer;

/** The sign-in jobs, each from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Shared by every test; its console list records the lines the server printed, one-time codes
     * included.
     */
    static final TodoServer SERVER = TestServer.SERVER;
    /**
     * Counter for newMail; atomic, so concurrent calls never get the same number.
     */
    static final AtomicInteger N = new AtomicInteger();

    static String newMail() {
        // The counter and System.nanoTime() make each address new to the shared server, so sign-up
        // is never refused as already registered.
        return "user" + N.incrementAndGet() + "x" + System.nanoTime() + "@test.com";
    }

    /** SplashScreen on a new install leads to Login_SignUp. */
    static Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Polls until the splash has started something; peek leaves the intent in place for follow
        // to consume.
        TestServer.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity a = follow(splash);
        // With no stored login the splash must lead to Login_SignUp.
        assertTrue(a instanceof Login_SignUp);
        return a;
    }

    /** Opens the activity that a started, as the system would. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", i);
        try {
            // Builds the intent's class with the intent itself, so its extras reach getIntent(),
            // and setup() takes the activity to resumed; an unknown class fails the test as an
            // AssertionError.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Fails inside follow if the click started nothing.
        return follow(a);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static CharSequence error(Activity a, int id) {
        // Null when the field passed its check.
        return ((TextView) a.findViewById(id)).getError();
    }

    static void send(Activity a, int menuId) {
        // Menu items such as action_send_signup and action_send_login send the form.
        shadowOf(a).clickMenuItem(menuId);
    }

    /** Waits until the server's answer started a screen or showed a Snackbar. */
    static Activity answered(Activity a) {
        // A reply shows either as a started screen or as a Snackbar; peek keeps the intent so the
        // caller can still follow it.
        TestServer.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null || snackbar(a) != null);
        return a;
    }

    /** The Snackbar text shown under v, or null. */
    static String shows(View v) {
        // Only a TextView with the snackbar_text id and non-empty text counts, so an empty
        // Snackbar view reads as none.
        if (v instanceof TextView && v.getId() == R.id.snackbar_text && ((TextView) v).getText().length() > 0) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order; the first match is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = shows(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    static String snackbar(Activity a) {
        return shows(a.getWindow().getDecorView());
    }

    static SharedPreferences login() {
        // Holds keys such as CHK_GL_USER and GL_USER_EMAIL, which the tests expect set after a
        // login and gone after log-out.
        return RuntimeEnvironment.getApplication().getSharedPreferences("GOOGLE_LOGIN", Context.MODE_PRIVATE);
    }

    static String otpOf(String mail) {
        String code = null;
        // The console list is scanned while holding its monitor, the lock shared with the server's
        // writers.
        synchronized (SERVER.console) {
            for (String line : SERVER.console) {
                if (line.startsWith("One-time code for " + mail + ": ")) code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        assertNotNull("server printed no code for " + mail, code);
        return code;
    }

    /** An account made straight on the server through the app's own poster; confirmed unless told not to. */
    static void account(String mail, String pass, boolean confirmed) {
        HashMap<String, String> p = new HashMap<>();
        p.put("user_id", mail);
        p.put("user_name", "Ann");
        p.put("user_password", pass);
        p.put("user_login_type", "1");
        p.put("mobile_no", "5550101");
        // The sign-up reply must be exactly {"success":1}, or the test stops here.
        assertEquals("{\"success\":1}", new Post_HttpUrlConnection().ServerData(MySql_Database_Handler.USER_SIGN_UP, p));
        if (confirmed) {
            HashMap<String, String> v = new HashMap<>();
            v.put("user_id", mail);
            // The code is taken from the server's console line for this address.
            v.put("otp", otpOf(mail));
            // Only the prefix is checked because the confirm reply may carry more fields.
            assertTrue(new Post_HttpUrlConnection().ServerData(MySql_Database_Handler.USER_OTP_CONFIRM, v).startsWith("{\"success\":1"));
        }
    }

    /** Sign-up form filled and sent; returns the sign-up screen. */
    static Activity signUp(String name, String mail, String pass, String conf) {
        // Each call begins at a new splash, so one test can sign up more than once.
        Activity a = click(startApp(), R.id.btn_signup);
        assertTrue(a instanceof SignUp_Page);
        type(a, R.id.edt_name_signup, name);
        type(a, R.id.edt_email_signup, mail);
        // The contact number is fixed; the OTP test finds it again in the GL_CONTACT_NO extra.
        type(a, R.id.edt_comtact_no, "5550199");
        type(a, R.id.edt_pass_signup, pass);
        type(a, R.id.edt_conf_pass_signup, conf);
        // Returns right after sending; callers wrap it in answered when a server reply is
        // expected.
        send(a, R.id.action_send_signup);
        return a;
    }

    static Activity logIn(String mail, String pass) {
        Activity a = click(startApp(), R.id.btn_login);
        assertTrue(a instanceof LogIn_Page);
        type(a, R.id.edt_email_login, mail);
        type(a, R.id.edt_pass_login, pass);
        send(a, R.id.action_send_login);
        return a;
    }

    // ---------------------------------------------------------------- 1. sign up

    @Test
    public void signUpOpensOtpConfirmAndTheServerPrintsTheCode() {
        String mail = newMail();
        Activity otp = follow(answered(signUp("Bob", mail, "secret", "secret")));
        assertTrue(otp instanceof Otp_Confirm);
        assertEquals(mail, otp.getIntent().getStringExtra("GL_USER_EMAIL"));
        assertEquals("Bob", otp.getIntent().getStringExtra("GL_USER_NAME"));
        assertEquals("5550199", otp.getIntent().getStringExtra("GL_CONTACT_NO"));
        // CHK_GL_USER travels as 111, the value later stored in the preferences after
        // confirmation.
        assertEquals(111, otp.getIntent().getIntExtra("CHK_GL_USER", 0));
        // The printed code is six characters long.
        assertEquals(6, otpOf(mail).length());
        // Nothing is stored in the login preferences before the code is confirmed.
        assertFalse(login().contains("GL_USER_EMAIL"));

        Activity again = answered(signUp("Bob", mail, "secret", "secret"));
        // A second sign-up with the same address is refused with a Snackbar and starts nothing.
        assertEquals("This Email Is Already Registered", snackbar(again));
        assertNull(shadowOf(again).getNextStartedActivity());

        // An address on a longer, hyphenated domain passes the app's e-mail check and also reaches
        // Otp_Confirm.
        String other = newMail().replace("@test.com", "@Mail-2.gardeningandlandscapingsupplies.com");
        assertTrue(follow(answered(signUp("Bob", other, "secret", "secret"))) instanceof Otp_Confirm);
    }

    @Test
    public void signUpChecksItsFieldsBeforePosting() {
        // With all fields empty only the name error shows: the checks stop at the first failing
        // field.
        Activity a = signUp("", "", "", "");
        assertEquals("Please Enter Name", error(a, R.id.edt_name_signup).toString());

        type(a, R.id.edt_name_signup, "Bob");
        send(a, R.id.action_send_signup);
        assertEquals("Please Enter Email", error(a, R.id.edt_email_signup).toString());

        // "bob.at.test.com" has no @, so the format check rejects it.
        type(a, R.id.edt_email_signup, "bob.at.test.com");
        type(a, R.id.edt_pass_signup, "secret");
        type(a, R.id.edt_conf_pass_signup, "secret");
        send(a, R.id.action_send_signup);
        assertEquals("Please Enter Valid Email Address", error(a, R.id.edt_email_signup).toString());

        type(a, R.id.edt_email_signup, newMail());
        // The confirmation differs only in letter case and is still rejected, so the comparison is
        // case-sensitive.
        type(a, R.id.edt_conf_pass_signup, "secreT");
        send(a, R.id.action_send_signup);
        assertEquals("Confirm Can Not Match", error(a, R.id.edt_conf_pass_signup).toString());
        // None of these sends started a screen or drew a server reply.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(snackbar(a));
    }

    // ---------------------------------------------------------------- 2. confirm the account

    @Test
    public void otpConfirmWithTheServersCodeStoresTheLoginAndOpensMainActivity() {
        String mail = newMail();
        Activity otp = follow(answered(signUp("Bob", mail, "secret", "secret")));

        JobScheduler js = (JobScheduler) otp.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // No job is pending before the code is confirmed.
        assertEquals(0, js.getAllPendingJobs().size());
        type(otp, R.id.edt_otp, otpOf(mail));
        otp.findViewById(R.id.btn_otp_confirm).performClick();
        answered(otp);

        // the new account's sync and reminder jobs are scheduled, and kept over a reboot
        assertEquals(2, js.getAllPendingJobs().size());
        // The two jobs have ids 10 and 60 and are both persisted.
        assertTrue(js.getPendingJob(10).isPersisted() && js.getPendingJob(60).isPersisted());

        Intent main = shadowOf(otp).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After confirmation the preferences hold 111 and the sign-up details.
        assertEquals(111, login().getInt("CHK_GL_USER", 0));
        assertEquals(mail, login().getString("GL_USER_EMAIL", null));
        assertEquals("Bob", login().getString("GL_USER_NAME", null));
        assertEquals("5550199", login().getString("GL_USER_MOBILE_NO", null));
    }

    @Test
    public void otpConfirmRefusesAWrongCode() {
        String mail = newMail();
        Activity otp = follow(answered(signUp("Bob", mail, "secret", "secret")));
        // Any six digits unequal to the printed code; swapping to 654321 covers a code that
        // happens to be 123456.
        String wrong = otpOf(mail).equals("123456") ? "654321" : "123456";

        otp.findViewById(R.id.btn_otp_confirm).performClick();
        // An empty field is refused on the phone before anything is posted.
        assertEquals("Please Enter Code", error(otp, R.id.edt_otp).toString());

        type(otp, R.id.edt_otp, wrong);
        otp.findViewById(R.id.btn_otp_confirm).performClick();
        answered(otp);

        assertEquals("Wrong Code, Please Try Again", snackbar(otp));
        assertNull(shadowOf(otp).getNextStartedActivity());
        // A wrong code stores no login.
        assertFalse(login().contains("CHK_GL_USER"));
    }

    // ---------------------------------------------------------------- 3. log in

    @Test
    public void logInStoresTheCountersAndTheLoginAndOpensMainActivity() {
        String mail = newMail();
        account(mail, "pw1", true);
        HashMap<String, String> p = new HashMap<>();
        // The server project's id is the address with "7" appended.
        p.put("Project_id", mail + "7");
        p.put("user_id", mail);
        p.put("project_name", "Home");
        p.put("img_label", "Red");
        assertEquals("{\"success\":1}", new Post_HttpUrlConnection().ServerData(MySql_Database_Handler.ADD_PROJECT, p));

        Activity a = answered(logIn(mail, "pw1"));

        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(111, login().getInt("CHK_GL_USER", 0));
        assertEquals(mail, login().getString("GL_USER_EMAIL", null));
        // Name and mobile come from the server account made by account(), not from a form.
        assertEquals("Ann", login().getString("GL_USER_NAME", null));
        assertEquals("5550101", login().getString("GL_USER_MOBILE_NO", null));
        Cursor c = new Sqlite_Database_Handler(a).getReadableDatabase()
                .rawQuery("SELECT tbl_project_count, tbl_task_count FROM tbl_counter", null);
        assertTrue(c.moveToFirst());
        // With that one server project the counter row reads 8 for projects and 1 for tasks, and
        // there is exactly one row.
        assertEquals("8", c.getString(0));
        assertEquals("1", c.getString(1));
        assertEquals(1, c.getCount());
        c.close();
    }

    @Test
    public void logInOfAnUnconfirmedUserGoesToOtpConfirm() {
        String mail = newMail();
        // The account exists on the server but its code is never confirmed.
        account(mail, "pw1", false);

        Activity otp = follow(answered(logIn(mail, "pw1")));

        assertTrue(otp instanceof Otp_Confirm);
        assertEquals(mail, otp.getIntent().getStringExtra("GL_USER_EMAIL"));
        assertEquals("5550101", otp.getIntent().getStringExtra("GL_CONTACT_NO"));
        // An unconfirmed log-in stores no login.
        assertFalse(login().contains("CHK_GL_USER"));

        String other = newMail().replace("@test.com", "@Mail-2.gardeningandlandscapingsupplies.com");
        // The same holds for an address on the hyphenated domain.
        account(other, "pw1", false);
        assertTrue(follow(answered(logIn(other, "pw1"))) instanceof Otp_Confirm);
    }

    @Test
    public void logInRefusesAWrongPasswordAndBadEmails() {
        String mail = newMail();
        account(mail, "pw1", true);

        Activity a = answered(logIn(mail, "pw2"));
        // A wrong password gives this Snackbar, starts nothing and stores no login.
        assertEquals("Your Email Address & Password are Wrong", snackbar(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(login().contains("CHK_GL_USER"));

        // The same screen then checks fields locally, starting with an empty e-mail.
        type(a, R.id.edt_email_login, "");
        send(a, R.id.action_send_login);
        assertEquals("Please Enter Email", error(a, R.id.edt_email_login).toString());

        // "ann@test" has no dot after the @ and is refused.
        type(a, R.id.edt_email_login, "ann@test");
        send(a, R.id.action_send_login);
        assertEquals("Please Enter Valid Email Address", error(a, R.id.edt_email_login).toString());
        assertNull(shadowOf(a).getNextStartedActivity());

        // back gives up and closes the page
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // Back starts Login_SignUp.
        assertEquals(Login_SignUp.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---------------------------------------------------------------- 4. forgot password

    static AlertDialog forgotDialog(Activity a) {
        // The forgot-password link opens a support AlertDialog, fetched as the latest dialog.
        a.findViewById(R.id.txt_forgot_pass_login).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void forgotPasswordPostsTheEmailAndConfirms() {
        String mail = newMail();
        account(mail, "pw1", true);
        Activity a = click(startApp(), R.id.btn_login);
        AlertDialog d = forgotDialog(a);
        ((EditText) d.findViewById(R.id.edt_project_name)).setText(mail);
        // The dialog's e-mail field has the id edt_project_name; the positive button posts it.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answered(a);

        assertEquals("Sent confirmation link to you email address", snackbar(a));
        // The server's console line for this address shows the request reached it.
        assertTrue(SERVER.console.contains("Password reset asked for " + mail + " (no mail is sent from here)"));
    }

    @Test
    public void forgotPasswordWithAnEmptyFieldShowsTheToast() {
        Activity a = click(startApp(), R.id.btn_login);
        forgotDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast may be shown after the click returns, so the test waits for one to exist.
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter email address", ShadowToast.getTextOfLatestToast());
        // Nothing is posted for an empty field, so no Snackbar appears.
        assertNull(snackbar(a));
    }

    // ---------------------------------------------------------------- 5. log out

    @Test
    public void logOutFromTheDrawerClearsTheLoginAndOpensLoginSignUp() {
        // commit writes the login synchronously, so the splash finds it and skips sign-in.
        login().edit().putInt("CHK_GL_USER", 111).putString("GL_USER_EMAIL", "ann@test.com").putString("GL_USER_NAME", "Ann").commit();
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        TestServer.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity main = follow(splash);
        assertTrue(main instanceof MainActivity);

        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // The first log-out is declined with the negative button; the drawer clicks that follow
        // check that the screen still works afterwards.
        header.findViewById(R.id.rel_log_out).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        header.findViewById(R.id.rel_add_filter).performClick(); // reads the labels: the database is still open
        header.findViewById(R.id.rel_today).performClick(); // a drawer list that stays on this screen
        header.findViewById(R.id.rel_add_filter).performClick();
        main.onBackPressed(); // to the home screen, then back
        // callActivityOnRestart brings the same MainActivity back, as on a return from the home
        // screen.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        header.findViewById(R.id.rel_add_filter).performClick();

        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.rel_log_out).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // This time the log-out is confirmed with the positive button.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the log-out has started the next screen.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        // Both login keys are removed.
        assertFalse(login().contains("CHK_GL_USER"));
        assertFalse(login().contains("GL_USER_EMAIL"));
        assertTrue(follow(main) instanceof Login_SignUp);
    }
}
