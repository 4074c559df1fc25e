/*
 * Under Robolectric, expects a value written through a.a with a name and key to read back, null
 * for an unwritten key, and five tasks handed to b.a().a to finish in the order they were added.
 */
package com.alipay.apmobilesecuritysdk.g;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndQueueTest {

    @Test
    public void aValueWrittenReadsBackFromThePreferencesAndTheSystemProperty() {
        Context context = RuntimeEnvironment.getApplication();
        a.a(context, "security_config", "device_id", "A1B2-c3");
        assertEquals("A1B2-c3", a.a(context, "security_config", "device_id"));
        assertNull(a.a(context, "security_config", "missing"));

        a.a("security_config_sys", "device_id", "A1B2-c3");
        assertEquals("A1B2-c3", a.a("security_config_sys", "device_id"));
    }

    @Test
    public void queuedTasksAllRunInOrder() throws Exception {
        // Every task blocks on this latch, so all five are queued before any finishes; the
        // five-second timeout keeps a stuck task from hanging the test.
        final CountDownLatch queued = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(5);
        final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
        for (int i = 0; i < 5; i++) {
            final int task = i;
            b.a().a(() -> {
                try {
                    queued.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                ran.add(task);
                done.countDown();
            });
        }
        queued.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The synchronized list records completion order; 0 to 4 matches only if the tasks ran one
        // after another in submission order.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4), ran);
    }
}
