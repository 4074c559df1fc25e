/*
 * Runs requests through RequestHelper against the local test backend, with a bare activity as host
 * and Answer recording which BeanObserver callback fired. Login with the seeded account succeeds,
 * a wrong password reaches onFailure with the server's status and message, and a request with an
 * unknown token clears the login, posts a logout event and empties the token.
 */
package com.norbefen.api;

import com.norbefen.ShopTest;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.LoginResultModel;
import com.norbefen.model.result.MimeModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import ui.DeepBaseSampleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApiClientTest extends ShopTest {

    /**
     * An empty subclass, so Robolectric can build a concrete activity of the shared base to pass
     * as the request's host.
     */
    public static class Host extends DeepBaseSampleActivity {
    }

    /** Records what a BeanObserver is told. */
    static class Answer<T extends BaseBean> extends BeanObserver<T> {
        T bean;
        String status, message;

        @Override
        public void onSuccess(String message, T response) {
            bean = response;
        }

        @Override
        public void onFailure(String statuCode, String message, String responseString) {
            status = statuCode;
            this.message = message;
        }

        /**
         * Either callback ends the wait; onSuccess with a null response does not.
         */
        boolean done() {
            return bean != null || status != null;
        }
    }

    private final DeepBaseSampleActivity host = Robolectric.buildActivity(Host.class).setup().get();
    private final ApiService api = ApiClient.getInstance().getApiService();

    private LoginResultModel login() throws Exception {
        final Answer<LoginResultModel> answer = new Answer<>();
        RequestHelper.request(host, api.login(new LoginPostModel("test", "123456")), answer);
        await(answer::done);
        return answer.bean;
    }

    @Test
    public void loginAnswersTheSeededUser() throws Exception {
        LoginResultModel result = login();
        assertEquals("test", result.data.UserName);
        assertEquals("13800138000", result.data.CellPhone);
        assertFalse(result.data.Token.isEmpty());
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessage() throws Exception {
        final Answer<LoginResultModel> answer = new Answer<>();
        RequestHelper.request(host, api.login(new LoginPostModel("test", "654321")), answer);
        await(answer::done);
        assertNull(answer.bean);
        assertEquals("Fail", answer.status);
        assertEquals("账号或密码错误", answer.message);
    }

    public static class LogoutWatcher {
        boolean loggedOut;

        @Subscribe
        public void onEvent(EventInterface event) {
            // |= keeps the flag set once any USER_LOG_OUT event arrives, whatever events follow.
            loggedOut |= event.type == EventInterface.USER_LOG_OUT;
        }
    }

    @Test
    public void deadTokenLogsTheUserOut() throws Exception {
        BaseApplication app = BaseApplication.sMyApplication;
        LoginResultModel.LoginResult user = login().data;
        // The token is replaced and saved through updateUserData; the next assertion confirms the
        // app still counts as logged in before the request.
        user.Token = "0000";
        app.updateUserData(user);
        assertTrue(app.userIsLogin());
        LogoutWatcher watcher = new LogoutWatcher();
        EventBus.getDefault().register(watcher);

        final Answer<MimeModel> answer = new Answer<>();
        RequestHelper.request(host, api.mimeState(), answer);
        await(answer::done);
        // Unregistering before the asserts keeps the watcher from outliving the test on the
        // default bus.
        EventBus.getDefault().unregister(watcher);

        // The message is the server's "NOUser"; the login flag, the event and the empty token
        // string then all show the logout.
        assertEquals("NOUser", answer.message);
        assertFalse(app.userIsLogin());
        assertTrue(watcher.loggedOut);
        assertEquals("", TokenHelper.getInstance().getTokenStr());
    }
}
