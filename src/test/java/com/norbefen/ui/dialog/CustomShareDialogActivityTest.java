/*
 * Opens the share dialog with a sample share payload and taps two of its platforms. The WeChat tap
 * must raise a toast that mentions the WeChat client, and the other tap must leave a non-empty
 * ic_launcher.png in the app's cache directory. The looper is idled after each tap so the posted
 * results appear before they are checked.
 */
package com.norbefen.ui.dialog;

import android.content.Intent;
import android.os.Looper;

import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.model.other.ShareContentBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomShareDialogActivityTest extends ShopTest {

    @Test
    public void sharingIsAnsweredForEachPlatform() {
        Intent intent = new Intent().putExtra(CustomShareDialogActivity.SHARE_DATA,
                new ShareContentBean(0, "山茶油", "好油", "http://localhost:8086/h5/home.html", null));
        CustomShareDialogActivity share = Robolectric.buildActivity(CustomShareDialogActivity.class, intent).setup().get();

        share.findViewById(R.id.wechat_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("微信客户端"));

        share.findViewById(R.id.blog_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(share.getCacheDir(), "ic_launcher.png").length() > 0);
    }
}
