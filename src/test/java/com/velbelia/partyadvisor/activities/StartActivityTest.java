/*
 * Tests StartActivity's routing after its splash. launch() builds the activity, moves the main
 * looper clock forward 1700 ms so delayed posts in that time run, and waits until the activity
 * finishes. started() drains the intents it started into start order for comparison. An
 * unconfirmed session leads to the greeting, a confirmed one leads to Home plus any pushed event,
 * and the device's push token is sent to the server.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The splash, then Home or the greeting; a push's event; the push token. */
public class StartActivityTest extends AppTest {

    /** Launches the start screen with the given intent and lets the splash run out. */
    private static ShadowActivity launch(Intent intent) {
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // Runs every task posted to the main looper with a delay of up to 1700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        waitFor(start::isFinishing);
        return shadowOf(start);
    }

    /** The screens started, in order. */
    private static List<Intent> started(ShadowActivity start) {
        List<Intent> intents = new ArrayList<>();
        for (Intent i = start.getNextStartedActivity(); i != null; i = start.getNextStartedActivity()) {
            // Each intent goes to the front, so the list ends up in start order even though the
            // intents come back most recent first.
            intents.add(0, i);
        }
        return intents;
    }

    private static List<String> screens(List<Intent> intents) {
        List<String> names = new ArrayList<>();
        for (Intent i : intents) {
            names.add(i.getComponent().getShortClassName());
        }
        return names;
    }

    @Test
    public void splashOpensGreetingWithoutAConfirmedSession() {
        assertEquals(Arrays.asList(".activities.GreetingActivity"), screens(started(launch(new Intent()))));
        // A stored session that the server does not confirm still leads to the greeting.
        signInAs("999");
        assertEquals(Arrays.asList(".activities.GreetingActivity"), screens(started(launch(new Intent()))));
    }

    @Test
    public void confirmedSessionOpensHomeAndThePushedEvent() {
        signIn();
        // The pushed event id arrives as the string "3" and must reach the details screen as the
        // long 3.
        List<Intent> started = started(launch(new Intent().putExtra("event_id", "3")));
        assertEquals(Arrays.asList(".activities.HomeActivity", ".activities.PartyDetailsActivity"), screens(started));
        assertEquals(3L, started.get(1).getLongExtra("idEvent", 0));
        assertEquals("ana@example.com", PartyApplication.currentUser.email);
        // The token is sent in the background, so the test waits until the server holds one for
        // user "1".
        waitFor(() -> server.pushTokens().containsKey("1"));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), server.pushTokens().get("1"));
    }
}
