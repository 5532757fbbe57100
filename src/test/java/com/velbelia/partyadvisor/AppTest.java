package com.velbelia.partyadvisor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.model.IdHolder;

import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Base of the app's tests: a fresh stand-in server per test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("partyadvisor.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("partyadvisor.server");
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in the seeded user (id "1") as a stored session. */
    protected static void signIn() {
        IdHolder id = new IdHolder();
        id.id = "1";
        PartyApplication.a(id, context());
    }

    /** Runs the main looper until the condition holds (network answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
