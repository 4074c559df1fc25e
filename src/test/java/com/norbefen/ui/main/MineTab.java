package com.norbefen.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.post.LoginPostModel;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the Mine tab of the launcher activity, opened by a logged-in seed user once the server's counters arrived.
 */
public final class MineTab {

    private MineTab() {
    }

    /** Logs in as name/password, opens the Mine tab, taps the entry and returns the intent it started. */
    public static Intent tap(String name, String password, int entry) throws Exception {
        BaseApplication.sMyApplication.updateUserData(
                ApiClient.getInstance().getApiService().login(new LoginPostModel(name, password)).blockingFirst().data);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mime).performClick();
        // Polls for up to 10 s, idling the main looper every 20 ms, because the server answers on
        // other threads.
        long end = System.currentTimeMillis() + 10000;
        while (!loaded(main) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the Mine tab's state arrived", loaded(main));
        // Each call pops one started intent. Draining them makes the returned intent the one the
        // tap started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what the app started before the tap
        }
        main.findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    public static Intent tap(int entry) throws Exception {
        return tap("test", "123456", entry);
    }

    /** Whether the Mine tab holds the server's state (ll_mime_giftcard needs it). */
    private static boolean loaded(MainActivity main) throws Exception {
        // mimeState is private and is read by reflection. Renaming it breaks this with
        // NoSuchFieldException.
        Field state = MimeFragment.class.getDeclaredField("mimeState");
        state.setAccessible(true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MimeFragment && state.get(f) != null) {
                return true;
            }
        }
        return false;
    }
}
