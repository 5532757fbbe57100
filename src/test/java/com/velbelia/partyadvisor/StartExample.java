/*
 * Runs the same flow either as a JUnit test or from main, which exits with 0 on success and 1
 * otherwise.
 */
package com.velbelia.partyadvisor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velbelia.partyadvisor.activities.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Starts the app: the stand-in server, then StartActivity under Robolectric; prints the screen shown after the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(StartExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer().start();
        // Set before the activity is built so the app's first requests go to the stub.
        System.setProperty("partyadvisor.server", server.url());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("Splash showing: " + activity.getClass().getSimpleName());
        // Advances the main looper by 1700 ms so that tasks the splash posted with a delay within
        // that span run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        // Null when the splash has started nothing yet, which is printed as "none".
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Screen after the splash: " + (next == null ? "none" : next.getComponent().getShortClassName()));
        server.stop();
    }
}
