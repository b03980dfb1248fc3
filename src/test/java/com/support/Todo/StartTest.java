/*
 * Robolectric tests that start the app at SplashScreen and follow the intent it fires to the next
 * screen. splashLeadsTo builds and sets up SplashScreen, asks LaunchApp for the activity it
 * started, and fails if there is none. The first test stores only a partial login in the
 * GOOGLE_LOGIN preferences and expects Login_SignUp and empty preferences. The second test stores
 * a full login and one project, starts MainActivity, and checks the Today fragment, its three tabs
 * and pages, the drawer lists, and where the database file lives.
 */
package com.support.Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.galdeno.SqliteDatabaseHandler.Sqlite_Database_Handler;

import Home_3_Tabs.Home_Project_idea;
import Home_3_Tabs.Home_Project_inquiry;
import Home_3_Tabs.Home_Project_task;
import JalveTix.Home_Today;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, both ways: SplashScreen as the launcher opens it, then the screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Both tests use this. setup() runs SplashScreen through its creation lifecycle, and the
     * assert fails here, not on a null component later, when nothing is started within the 5000
     * passed to LaunchApp.nextStarted.
     */
    private static Intent splashLeadsTo() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = LaunchApp.nextStarted(splash, 5000);
        assertNotNull("SplashScreen started nothing", next);
        return next;
    }

    @Test
    public void newInstallLeadsToLoginSignUp() throws Exception {
        // Only the email key is written, so the stored login is partial. SplashScreen should then
        // lead to Login_SignUp and leave GOOGLE_LOGIN with no entries at all.
        SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("GOOGLE_LOGIN", 0);
        // commit() writes synchronously, so the value is in place before SplashScreen is built and
        // reads it.
        pref.edit().putString("GL_USER_EMAIL", "half@example.com").commit();

        assertEquals(Login_SignUp.class.getName(), splashLeadsTo().getComponent().getClassName());
        assertTrue("an unfinished login is cleared", pref.getAll().isEmpty());
    }

    @Test
    public void storedLoginShowsTodayTabsAndDrawer() throws Exception {
        // The project row carries the same email as the stored login, which is why the drawer's
        // project list is expected to hold exactly one row below.
        LaunchApp.storeLogin("ann@example.com");
        new Sqlite_Database_Handler(RuntimeEnvironment.getApplication())
                .insert_Project("P", "ann@example.com", "Garden", "dot_lime", "2024-01-01", "10:00", "0", "0", "0", "0");

        Intent next = splashLeadsTo();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // LaunchApp.start turns the intent into a running MainActivity so that its fragments and
        // views can be inspected.
        MainActivity main = (MainActivity) LaunchApp.start(next);

        // The Today screen is found by the tag MyTag; the instanceof check also fails if nothing
        // was added under that tag.
        Fragment today = main.getSupportFragmentManager().findFragmentByTag("MyTag");
        assertTrue(today instanceof Home_Today);
        assertEquals("Today", main.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) today.getView().findViewById(R.id.today_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("TASK", tabs.getTabAt(0).getText());
        assertEquals("INQUIRY", tabs.getTabAt(2).getText());
        // The pages are read from the adapter directly, in the order task, idea, inquiry, which
        // matches the tab texts checked at positions 0 and 2.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) today.getView().findViewById(R.id.today_viewpager)).getAdapter();
        assertTrue(pages.getItem(0) instanceof Home_Project_task);
        assertTrue(pages.getItem(1) instanceof Home_Project_idea);
        assertTrue(pages.getItem(2) instanceof Home_Project_inquiry);

        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals(1, ((ListView) header.findViewById(R.id.list_projects)).getAdapter().getCount());
        // The "more" list is expected to hold two entries whatever is stored, while the label and
        // filter lists only need an adapter.
        assertEquals(2, ((ListView) header.findViewById(R.id.List_more)).getAdapter().getCount());
        assertNotNull(((ListView) header.findViewById(R.id.list_label)).getAdapter());
        assertNotNull(((ListView) header.findViewById(R.id.List_Filter)).getAdapter());

        // the data lives in the app's own folder, out of shared storage
        assertTrue(main.getDatabasePath(Sqlite_Database_Handler.DATABASE_NAME).exists());
        // Both paths are built from Sqlite_Database_Handler.DATABASE_NAME, so a renamed database
        // is still checked in both places.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "data/" + Sqlite_Database_Handler.DATABASE_NAME).exists());
    }
}
