/*
 * Drives the one- and two-line form screen through four flows against the backend: SMS login,
 * registration, binding a WeChat account to a phone, and password recovery. Each flow opens a page
 * by its route, or follows the page started by the previous one. It asks for a code where needed
 * and reads that code back from the server. It then checks the resulting events, the cached user
 * and a real login on the server.
 */
package com.norbefen.ui.mime;

import android.os.Bundle;
import android.os.Looper;

import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.LoginResultModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import widget.view.TimeButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SimplePageActivityTest extends AccountTest {

    /**
     * One API service is shared by the checks that call the server directly.
     */
    private final ApiService api = ApiClient.getInstance().getApiService();

    /** Types the phone, asks for a code with the time button and answers the code the server sent. */
    private String askCode(SimplePageActivity page, String phone) throws Exception {
        type(page.mMetOneLine, phone);
        final TimeButton button = page.mMetTwoLine.getTimeButton();
        tap(button);
        // The button becomes disabled once a code request is under way, so the code is only read
        // after the request was sent.
        await(() -> !button.isEnabled());
        return smsCode(phone);
    }

    /**
     * This is the app's cached user as stored after a login.
     */
    private static LoginResultModel.LoginResult user() {
        return BaseApplication.sMyApplication.getUserData(false);
    }

    @Test
    public void smsLoginFromTheLoginScreenChecksTheCode() throws Exception {
        LoginPasswordActivity login = open(RouteConstant.ROUTE_LOGIN, LoginPasswordActivity.class);
        tap(login.mTvNoPasswordLogin);
        SimplePageActivity page = started(login, SimplePageActivity.class);
        String code = askCode(page, "13800138000");
        // The wrong code is chosen to differ from the real one: "1111" if the server sent "0000",
        // else "0000".
        type(page.mMetTwoLine, code.equals("0000") ? "1111" : "0000");
        tap(page.mBtnLogin);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(page.mMetTwoLine, code);
        tap(page.mBtnLogin);
        await(page::isFinishing);
        assertTrue(events.contains(EventInterface.NO_PASSWORD_LOGIN_SUCCESS));
        // A successful SMS login also closes the login screen that led here.
        assertTrue(login.isFinishing());
        assertEquals("test", user().UserName);
    }

    @Test
    public void registerTakesPhoneAndCodeThenThePassword() throws Exception {
        SimplePageActivity phonePage = open(RouteConstant.ROUTE_REGISTER_INPUT_PARAMS, SimplePageActivity.class);
        type(phonePage.mMetTwoLine, askCode(phonePage, "13912345678"));
        tap(phonePage.mBtnLogin);
        await(phonePage::isFinishing);

        // The password page is the screen the finished phone page started.
        SimplePageActivity passwordPage = started(phonePage, SimplePageActivity.class);
        type(passwordPage.mMetOneLine, "abc123");
        tap(passwordPage.mBtnLogin);
        await(passwordPage::isFinishing);
        assertTrue(events.contains(EventInterface.USER_LOGIN_SUCCESS));
        assertEquals("13912345678", user().CellPhone);
        // Logging in on the server with the new phone and password proves the account exists.
        assertEquals("13912345678", api.loginByUserName(new LoginPostModel("13912345678", "abc123")).blockingFirst().data.UserName);
    }

    @Test
    public void bindPhoneGivesTheWeChatAccountItsPhone() throws Exception {
        Bundle extras = new Bundle();
        // The auth extras carry the WeChat identity that the bind page attaches the phone to.
        extras.putParcelable("authExtras", new LoginPostModel("weixin", "oTestWeChat001", "微信用户", "", "uTestUnion001", 0));
        SimplePageActivity page = open(RouteConstant.ROUTE_BIND_PHONE_PARAMS, extras, SimplePageActivity.class);
        type(page.mMetTwoLine, askCode(page, "13700000001"));
        tap(page.mBtnLogin);
        await(page::isFinishing);
        assertTrue(events.contains(EventInterface.WECHAT_LOGIN_BIND_PHONE_SUCCESS));
        // The bound account is expected to be user 2.
        assertEquals(2, user().UserId);
        assertEquals("13700000001", user().CellPhone);
    }

    @Test
    public void findPasswordSendsTheCodeChecksItAndSetsTheNewPassword() throws Exception {
        LoginPasswordActivity login = open(RouteConstant.ROUTE_LOGIN, LoginPasswordActivity.class);
        // After tapping the hidden view, the main looper is run 500 ms ahead, so delayed work from
        // that tap completes before the next tap.
        tap(login.findViewById(R.id.view_hide_view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tap(login.mTvQuickRegist);
        SimplePageActivity accountPage = started(login, SimplePageActivity.class);
        type(accountPage.mMetOneLine, "13800138000");
        tap(accountPage.mBtnLogin);
        await(accountPage::isFinishing);

        SimplePageActivity codePage = started(accountPage, SimplePageActivity.class);
        // The code page's label names the account's phone in masked form.
        assertTrue(codePage.mMetOneLine.getLableTextView().getText().toString().contains("138****8000"));
        type(codePage.mMetOneLine, smsCode("13800138000"));
        tap(codePage.mBtnLogin);
        await(codePage::isFinishing);

        SimplePageActivity passwordPage = started(codePage, SimplePageActivity.class);
        type(passwordPage.mMetOneLine, "newpass1");
        tap(passwordPage.mBtnLogin);
        await(passwordPage::isFinishing);
        assertEquals(passwordPage.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        // Logging in as "test" with the new password must succeed.
        assertEquals("Success", api.loginByUserName(new LoginPostModel("test", "newpass1")).blockingFirst().Status);
    }
}
