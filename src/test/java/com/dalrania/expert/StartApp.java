/*
 * Backend starts its server before the test, and the launcher activity is found through the
 * package manager. The loop advances the main looper 3 s per screen and builds each activity the
 * current one starts, and stops at the first screen that starts nothing within that time. The
 * final window is then measured and laid out at 480×800 px, drawn into a bitmap and saved as a
 * PNG. Native graphics mode lets the drawing produce real pixels.
 */
package com.dalrania.expert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, not a test of the default run: launches the manifest's launcher activity with the real
 * App, lets it run past the splash delay, follows the screens it opens, then prints the screen it lands on
 * and writes target/start.png. The backend stand-in runs on a free loopback port first, and the app is pointed
 * at it through App's host setting (C.InitParam). Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + backend.server.url() + " (SMS codes are printed as they are sent)");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the intent's component, so whatever activity the manifest names as
        // launcher is built; setup() takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        for (Intent next; ; ) {
            System.out.println("screen: " + activity.getClass().getName());
            // idleFor moves the looper's clock forward, running posts delayed up to 3 s; a screen
            // that opens the next one later than that counts as where the app lands.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("lands on: " + activity.getClass().getName() + "\ntexts: " + ViewTexts.visible(root));
        // Exact specs size the view hierarchy to 480×800 px whatever the configured display,
        // matching the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
