/*
 * Runs one activity under Robolectric and saves what it shows. The activity comes from system
 * properties: none means the launcher activity resolved from the package manager, and a leading
 * dot means a class in the app's package. A uri property makes the intent ACTION_VIEW with that
 * data. Each key=value in extras becomes an int extra when the value is a whole number, and a
 * string extra otherwise. After the activity starts, the main looper runs for 500 ms. The decor
 * view is then drawn into a PNG, and the text of every visible TextView is written out in tree
 * order.
 */
package com.elrotor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import stubs.ServiceStandIn;

/**
 * Starts the app outside the test suite (its name matches none of surefire's default includes):
 * tools/run-app.sh [ACTIVITY] [key=value ...], or
 *
 *   mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
 *       [-Dactivity=.SettingsActivity] [-Duri=https://...] [-Dextras=key=value,key=value]
 *
 * Starts the manifest's launcher activity, or the named one with the given extras and data URI,
 * under Robolectric with native graphics, and writes its window to target/screens/NAME.png and the
 * texts it shows to target/screens/NAME.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @BeforeClass
    public static void startServices() throws Exception {
        ServiceStandIn.start();
    }

    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent();
        String name = System.getProperty("activity", "");
        // With no activity given, the launcher activity is resolved with ACTION_MAIN and
        // CATEGORY_LAUNCHER in the app's own package.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
            name = info.activityInfo.name;
            intent.setAction(Intent.ACTION_MAIN);
        } else if (name.startsWith(".")) {
            // A relative name such as ".SettingsActivity" becomes the package name followed by
            // ".SettingsActivity".
            name = context.getPackageName() + name;
        }
        intent.setClassName(context, name);
        String uri = System.getProperty("uri", "");
        if (!uri.isEmpty()) {
            // A uri replaces the ACTION_MAIN set above with ACTION_VIEW.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        // An unset property splits into one empty string, and the eq > 0 check skips it. That
        // check also skips pairs with an empty key, such as "=5".
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                String value = extra.substring(eq + 1);
                // "count=3" puts the Integer 3, "count=-3" puts -3, and "mode=dark" puts the
                // String "dark".
                if (value.matches("-?\\d+")) {
                    intent.putExtra(extra.substring(0, eq), Integer.parseInt(value));
                } else {
                    intent.putExtra(extra.substring(0, eq), value);
                }
            }
        }

        // The class is found by name at runtime, so the cast cannot be checked here.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 500 ms of main looper time lets posted and delayed work run before the window is
        // captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        View window = activity.getWindow().getDecorView();
        String shot = type.getSimpleName();
        // Files go under the basedir property, or under the working directory when it is unset.
        // Both file names come from the activity's simple class name.
        File dir = new File(System.getProperty("basedir", "."), "target/screens");
        dir.mkdirs();
        screenshot(new File(dir, shot + ".png"), window);
        try (PrintWriter texts = new PrintWriter(new File(dir, shot + ".txt"), "UTF-8")) {
            writeTexts(window, texts);
        }
        System.out.println("AppLauncher: wrote " + new File(dir, shot + ".png").getAbsolutePath() + " and " + shot + ".txt");
    }

    private static void writeTexts(View view, PrintWriter out) {
        // Any view that is not VISIBLE is skipped together with its whole subtree. Hidden text
        // never reaches the file, even under a visible parent.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void screenshot(File file, View window) throws Exception {
        int w = window.getWidth(), h = window.getHeight();
        // A zero width or height means layout has not happened, and an empty bitmap cannot be
        // created.
        if (w == 0 || h == 0) {
            throw new AssertionError("window not laid out: " + w + "x" + h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect. A false result means nothing
            // usable was written.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new AssertionError("PNG encoding failed");
            }
        }
    }
}
