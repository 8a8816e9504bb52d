/*
 * Robolectric helper that starts the splash screen and waits for it to settle; the start test
 * prints which activity it opened and the channel rows that activity would show.
 */
package com.pelrizo.futebolaovivo48.activities;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times, sleeping 25 ms of real time and advancing the main looper 25 ms
        // each round, so about 10 s at most; it returns quietly on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    static ActivitySplash launch() throws InterruptedException {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Settled means the splash finished or raised a dialog.
        waitFor(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return splash;
    }

    @Test
    public void start() throws Exception {
        var next = shadowOf(launch()).getNextStartedActivity();
        System.out.println(next.getComponent().getClassName());
        // Builds Activity1 with that intent whatever class the intent names.
        ListView list = AppTest.contentView(Activity1.class, next);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println("  " + list.getItemAtPosition(i));
        }
    }

}
