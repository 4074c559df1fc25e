/*
 * Tests the password login screen. The first test opens the login screen from the Mine tab of a
 * logged-out app and checks the text after the hide-view tap. It then tries an empty phone, a
 * wrong password and finally the right one, and checks the posted event, the stored user, the
 * token and the saved preferences. It ends by checking the name and points the tab shows. The
 * second test opens the "login" route and taps WeChat login without and then with the WeChat
 * package installed.
 */
package com.norbefen.ui.mime;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.api.TokenHelper;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.other.EventInterface;
import com.norbefen.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginPasswordActivityTest extends AccountTest {

    @Test
    public void passwordLoginFromTheMineTabStoresTheUserAndTheTabShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_mime));
        LoginPasswordActivity login = started(main, LoginPasswordActivity.class);
        tap(login.findViewById(R.id.view_hide_view));
        // idleFor moves the main looper clock 500 ms ahead, so delayed work posted by the tap runs
        // before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(login.getString(R.string.forget_password), login.mTvQuickRegist.getText().toString());

        type(login.mMetPassword, "654321");
        tap(login.mBtnLogin);
        // A password without a phone is refused with a dialog, before any request is sent.
        assertEquals(login.getString(R.string.phonenum_cannot_empty), dialogMessage());
        type(login.mMetPhone, "13800138000");
        tap(login.mBtnLogin);
        // A wrong password shows the server's error as a toast and leaves the user logged out.
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BaseApplication.sMyApplication.userIsLogin());

        type(login.mMetPassword, "123456");
        tap(login.mBtnLogin);
        // A successful login finishes the screen, which the test waits for before checking what
        // was stored.
        await(login::isFinishing);
        assertTrue(events.contains(EventInterface.USER_LOGIN_SUCCESS));
        assertEquals("test", BaseApplication.sMyApplication.getUserData(false).UserName);
        assertFalse(TokenHelper.getInstance().getTokenStr().isEmpty());
        // The user_info preferences must not keep the password.
        assertFalse(login.getSharedPreferences("user_info", 0).contains("password"));

        tap(main.findViewById(R.id.rb_mime));
        final TextView name = (TextView) main.findViewById(R.id.tv_user_name);
        final TextView points = (TextView) main.findViewById(R.id.tv_integral_num);
        // The tab shows the stored user, and the wait ends when the points counter reads 500.
        await(() -> "500".equals(points.getText().toString()));
        assertTrue(name.getText().toString().startsWith("test"));
    }

    @Test
    public void weChatLoginSaysWhenWeChatIsMissingAndStopsWhenItIsCancelled() {
        LoginPasswordActivity login = open("login", LoginPasswordActivity.class);
        tap(login.findViewById(R.id.ll_wechat_quick_login));
        // Without the WeChat package installed, the tap only shows a toast.
        assertEquals(login.getString(R.string.not_install_wechat_cannot_auth), ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm lets the app's installed check pass.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        tap(login.findViewById(R.id.ll_wechat_quick_login));
        // After this tap the loading view is gone, no screen is started and no user is logged in.
        assertEquals(View.GONE, login.findViewById(R.id.fl_loading_page).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(BaseApplication.sMyApplication.userIsLogin());
    }
}
