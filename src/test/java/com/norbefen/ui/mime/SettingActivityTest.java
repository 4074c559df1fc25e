/*
 * Checks the settings screen. It shows the logged-in user name and clears the image cache. A
 * 2048-byte file reports "2.0KB" cleared, and a second clear reports that there is no cache. The
 * header row opens the personal-info screen. Logging out drops the login, posts the log-out event
 * and shows the success toast.
 */
package com.norbefen.ui.mime;

import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.other.EventInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AccountTest {

    @Test
    public void clearsTheCacheOpensTheProfileAndLogsOut() throws Exception {
        login("test", "123456");
        final SettingActivity setting = open("setting", SettingActivity.class);
        // The phone row shows the user name "test" here.
        assertEquals("test", ((TextView) setting.findViewById(R.id.tv_user_phone)).getText().toString());

        // A 2048-byte file is planted in the image disk cache, so the cleared size in the toast is
        // 2048 / 1024 = 2.0 KB.
        File images = new File(setting.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(images, "1.0"))) {
            out.write(new byte[2048]);
        }
        tap(setting.findViewById(R.id.ll_clear_cache));
        // The expected toast joins the all-clear text, the size and the cache text with no spaces.
        final String cleared = setting.getString(R.string.all_clear) + "2.0KB" + setting.getString(R.string.cache);
        await(() -> cleared.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(images.exists());
        // With the directory removed, a second tap finds nothing to clear.
        tap(setting.findViewById(R.id.ll_clear_cache));
        assertEquals(setting.getString(R.string.has_no_cache), ShadowToast.getTextOfLatestToast());

        tap(setting.findViewById(R.id.ll_header_phone));
        assertEquals(PersonalInfoActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        tap(setting.findViewById(R.id.bt_logout));
        assertFalse(BaseApplication.sMyApplication.userIsLogin());
        // The log-out must also reach the event list recorded by the base test.
        assertTrue(events.contains(EventInterface.USER_LOG_OUT));
        assertEquals(setting.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
    }
}
