/*
 * Checks the update offer made on app start. offer sets the server release's newest version to 2,
 * grants storage, phone and network permissions, starts MainActivity and opens the
 * CustomUpdateActivity it starts. The tests then download the package, fail the download of a
 * missing file, and call UpdateChecker.handleUpdate directly. That last test shows which versions
 * are offered and which are forced.
 */
package com.norbefen.widget;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.model.result.UpdateModel;
import com.norbefen.ui.dialog.CustomUpdateActivity;
import com.norbefen.ui.main.MainActivity;
import com.norbefen.ui.other.DefaultErrorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateCheckerTest extends ShopTest {

    /** Starts the app as a user does and opens the update screen it offers for the server's newer release. */
    private CustomUpdateActivity offer() throws Exception {
        // Newest version 2 produces an offer here, while the last test shows that newest 1 does
        // not, so the running app counts as inner version 1.
        backend.release().put("newestInnerVersion", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Intent[] offer = new Intent[1];
        // The offer only comes after startup work, so the started activities are polled until one
        // appears.
        await(() -> (offer[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CustomUpdateActivity.class.getName(), offer[0].getComponent().getClassName());
        return Robolectric.buildActivity(CustomUpdateActivity.class, offer[0]).setup().get();
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        CustomUpdateActivity update = offer();
        update.findViewById(R.id.btn_sure).performClick();
        // The package is written under external storage at the tempApkPath string; once the
        // install intent with the package MIME type appears, the file must hold 64 × 1024 = 65536
        // bytes.
        File apk = new File(Environment.getExternalStorageDirectory().getPath() + update.getString(R.string.tempApkPath));
        final Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(update).getNextStartedActivity()) != null
                && "application/vnd.android.package-archive".equals(install[0].getType()));
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void aFailedDownloadIsToldOnTheMainThreadAndTheUpdateOfferedAgain() throws Exception {
        // A minimum of 2 is above the app's own version, so the offer is forced and its cancel
        // button hidden; the URL names missing.apk.
        backend.release().put("minInnerVersion", 2);
        backend.release().put("updateUrl", "http://localhost:8086/uploads/missing.apk");
        CustomUpdateActivity update = offer();
        assertEquals(View.GONE, update.findViewById(R.id.btn_canncel).getVisibility());
        update.findViewById(R.id.btn_sure).performClick();
        // After the failure toast, the buttons area is shown again and the progress bar hidden, so
        // the update can be tried again.
        await(() -> update.getString(R.string.update_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_toast_all).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.ll_num_progress).getVisibility());
        Intent started;
        // Drains every started activity; none may be the error screen, so the failed download did
        // not reach the crash handler.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(new ComponentName(update, DefaultErrorActivity.class), started.getComponent());
        }
    }

    @Test
    public void onlyANewerVersionIsOfferedAndAnOutdatedOneIsForced() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears whatever startup started, so each handleUpdate call below is judged on its own.
        shadowOf(main).clearNextStartedActivities();
        UpdateModel model = new UpdateModel();
        model.updateUrl = "http://localhost:8086/uploads/norbefen.apk";
        model.updateContent = "a*b";
        model.newestInnerVersion = 1;
        model.minInnerVersion = 1;
        new UpdateChecker(main).handleUpdate(model);
        // With the app at version 1, the cases traced here are: newest 1 gives no offer, newest 3
        // gives an offer, and raising the minimum from 1 to 2 makes that offer forced.
        assertNull(shadowOf(main).getNextStartedActivity());

        model.newestInnerVersion = 3;
        new UpdateChecker(main).handleUpdate(model);
        UpdateModel offered = shadowOf(main).getNextStartedActivity().getParcelableExtra(CustomUpdateActivity.UPDATE_DATA);
        assertFalse(offered.isForceUpdate);

        model.minInnerVersion = 2;
        new UpdateChecker(main).handleUpdate(model);
        offered = shadowOf(main).getNextStartedActivity().getParcelableExtra(CustomUpdateActivity.UPDATE_DATA);
        assertTrue(offered.isForceUpdate);
    }
}
