/*
 * Sets up each Robolectric test against its own StubServer, passing its address through the
 * partyadvisor.server system property, and resets app statics so tests don't leak into each other.
 * After each test it lets running HTTP calls finish before the server stops. Helpers store a
 * session, open the next screen from a recorded intent, pick dates, collect visible texts and read
 * new dialog messages. All of them build on waitFor, which pumps the main looper because server
 * answers arrive from background threads.
 */
package com.velbelia.partyadvisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.IdHolder;
import app.network.ResponseCache;

import com.velbelia.partyadvisor.activities.StartActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/** Base of the app's tests: a fresh stand-in server per test, the app pointed at it, statics as a new process has them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("partyadvisor.server", server.url());
        // Robolectric keeps static fields from test to test: start from them as a new process has them.
        PartyApplication.clearSession(context());
        PartyApplication.events = null;
        PartyApplication.businesses = null;
        PartyApplication.currentLocation = null;
        ResponseCache.INSTANCE.timestamps.clear();
    }

    @After
    public void stopServer() {
        // Answers still on their way (OkHttp names a thread after its call) arrive now, not in the next test.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http")));
        server.stop();
        System.clearProperty("partyadvisor.server");
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in the seeded user (id "1") as a stored session. */
    protected static void signIn() {
        signInAs("1");
    }

    /** Stores a session for the given user id. */
    protected static void signInAs(String userId) {
        IdHolder id = new IdHolder();
        id.id = userId;
        // Only the stored id is written; currentUser stays null until a screen confirms the
        // session, which is what startSignedIn waits for.
        PartyApplication.a(id, context());
    }

    /** Signs in and lets the splash confirm the session, as the app starts. */
    protected static void startSignedIn() {
        signIn();
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> PartyApplication.currentUser != null);
    }

    /** Does the action and gives the message of the new dialog it brings up (now or once the server answers). */
    protected static String alertAfter(Runnable action) {
        // The previous dialog is remembered so that a dialog already on screen is never taken as
        // the answer.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // A new dialog alone is not enough: it must also be showing with a non-empty message.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && message() != null);
        return message();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return text == null || text.length() == 0 ? null : text.getText().toString();
    }

    /** The screen the activity started last, which must be of the given type, set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the recorded start, so a second call sees the one after it; the new screen is
        // built from the same intent, keeping its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sets the day in the date picker just shown and confirms it. */
    protected static void pickDate(LocalDate day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so a LocalDate month of 3 is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The texts shown under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Depth-first, parent before children; only visible, non-empty TextViews count, and that
        // includes buttons.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** Runs the main looper until the condition holds (network answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Runs everything posted to the main thread so far, including callbacks the network
            // threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // The short sleep lets background threads post their answers before the next pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
