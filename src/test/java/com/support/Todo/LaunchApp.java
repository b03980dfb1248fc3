package com.support.Todo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would: the manifest's launcher activity, then each activity that a
 * screen starts, printing what every screen shows and saving the last one as
 * target/screenshots/launch.png. Run with {@code mvn -q test -Dtest=LaunchApp}; add
 * {@code -Dlogin=EMAIL} to start with that login stored (as LogIn_Page stores it).
 * The name does not end in Test, so the normal suite skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String login = System.getProperty("login");
        if (login != null && !login.isEmpty()) storeLogin(login);

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(RuntimeEnvironment.getApplication(), ri.activityInfo.name);

        Activity screen = null;
        for (int i = 0; intent != null && i < 10; i++) {
            screen = start(intent);
            System.out.println("=== " + screen.getClass().getSimpleName() + " (title: " + screen.getTitle() + ")");
            dump(screen.getWindow().getDecorView(), 0);
            intent = nextStarted(screen, 3000);
        }
        File png = capture(screen.getWindow().getDecorView(), new File("target/screenshots/launch.png"));
        System.out.println("=== Screenshot: " + png.getAbsolutePath());
    }

    /** Stores a login under the keys that SplashScreen and MainActivity read. */
    static void storeLogin(String email) {
        RuntimeEnvironment.getApplication().getSharedPreferences("GOOGLE_LOGIN", 0).edit()
                .putInt("CHK_GL_USER", 111)
                .putString("GL_USER_EMAIL", email)
                .putString("GL_USER_NAME", email.replaceAll("@.*", ""))
                .commit();
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The activity the screen starts within timeoutMs (SplashScreen starts its next one from a timer thread), or null. */
    static Intent nextStarted(Activity a, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return next;
    }

    static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  ".repeat(Math.min(depth, 6)) + "[" + v.getClass().getSimpleName() + "] "
                    + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    static File capture(View root, File out) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        out.getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        return out;
    }
}
