package com.norbefen;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the replacement backend on this machine's port 8086 (R.string.api_base).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Started before each test and stopped after it, so the port is free for the next one.
        backend = Backend.start(8086);
    }

    /** Also lets ButterKnife's click debouncer re-enable itself, which it does on the main looper. */
    @After
    public void stopBackend() {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** Runs the main looper until the condition holds: answers arrive from OkHttp's threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Ten-second limit, checked every 20 ms after running the work already posted to the main
        // looper.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep gives OkHttp's threads time to post. idle runs only what is already
            // queued.
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
