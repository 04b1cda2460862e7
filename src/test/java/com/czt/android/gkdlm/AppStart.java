/*
 * Launches the app's launcher screen once under Robolectric against a local BackendServer and
 * reports what it shows. start() opens the server on the port named by the base_url string and
 * finds the launcher activity from the package's launch intent. It sets that activity up and runs
 * the main looper for about four seconds. It then prints the visible texts and draws the decor
 * view into a PNG. The server is stopped in finally whatever fails before.
 */
package com.czt.android.gkdlm;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start: runs the app under Robolectric, its host. Starts the backend stand-in on the port of
 * the base-URL setting, launches the launcher activity found through the PackageManager, idles until
 * the first screen has loaded, prints the texts it shows and saves a screenshot under target/.
 * Not part of the test run: `mvn -q test -Dtest=AppStart` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uri.getPort gives the port written in the URL, or -1 when the URL names none; the server
        // listens where the app's calls will go.
        BackendServer server = BackendServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() drives the activity through create, start, resume and making it visible, so
            // its layout exists before the wait.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // A fixed wall-clock wait: each pass runs the queued main-looper work and then sleeps
            // 20 ms, about 200 passes in all, so replies from network threads get real time to
            // arrive and are then run on the next pass.
            long end = System.currentTimeMillis() + 4000;
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + cls.getSimpleName() + " shows:");
            printTexts(root);
            // Width and height come from the layout Robolectric gave the decor view; the NATIVE
            // graphics mode is what lets draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("== screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first in child order; returning on any view not VISIBLE skips its whole subtree, even
     * children that are themselves visible.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
