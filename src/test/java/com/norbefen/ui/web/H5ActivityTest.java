/*
 * Opens the in-app web page for the user help URL through the h5 route and checks what the page
 * offers. It covers the loaded URL, the title taken from the page, and the JavaScript bridge
 * answers read through MyWebView.dispatch. It also covers sharing, calling and the service chat.
 * Product links under H5_START_PREFIX open the app's own screens. Other app pages open in a new
 * web screen with pull refresh off. A page outside the app gets no answer to the token call.
 */
package com.norbefen.ui.web;

import android.content.Intent;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiService;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.ui.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import utils.UserInfoUtils;
import utils.WebViewUtils;
import widget.view.MyWebView;

import static com.norbefen.ui.GoodsDetailActivityTest.find;
import static com.norbefen.ui.GoodsDetailActivityTest.login;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5ActivityTest extends ShopTest {

    @Test
    public void aPageLoadsItsUrlTakesItsTitleAndAnswersTheBridge() throws Exception {
        login();
        // The target URL is encoded with WebViewUtils.enUrl so its own query stays apart from the
        // route's, and the no-pull-refresh flag is appended to the route.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(),
                "h5?url=" + WebViewUtils.enUrl(ApiService.USER_HELP) + H5Fragment.ROUTE_NOT_NEED_PULL_DOWN_REFRESH);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        MyWebView web = (MyWebView) h5.findViewById(R.id.webview);
        assertEquals(ApiService.USER_HELP, shadowOf(web).getLastLoadedUrl());
        // The chrome client's title callback is called by hand, since Robolectric's web view does
        // not run the page.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "帮助中心");
        assertTrue(find(h5.getWindow().getDecorView(), "帮助中心") != null);

        String[] answer = new String[1];
        web.dispatch(H5Fragment.JS_VERSION_INFO, null, data -> answer[0] = data);
        assertEquals("{\"versionInfo\":\"1.0\"}", answer[0]);
        // The token answer reads newToken from UserInfoUtils when it is dispatched, so the value
        // set here appears in the reply.
        UserInfoUtils.putString("newToken", "abc123");
        web.dispatch(H5Fragment.JS_TOKEN, null, data -> answer[0] = data);
        assertEquals("{\"token\":\"abc123\"}", answer[0]);

        // Share info sent by the page feeds the share button on the right of the title bar; the
        // shared URL is the page's own.
        web.dispatch(H5Fragment.JS_SHARE_INFO, "{\"title\":\"帮助中心\",\"content\":\"常见问题\"}", null);
        View page = h5.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        tap(page.findViewById(com.tools.R.id.tl_container_right));
        ShareContentBean shared = shadowOf(h5).getNextStartedActivity().getParcelableExtra("shareData");
        assertEquals("常见问题", shared.content);
        assertEquals(ApiService.USER_HELP, shared.shareUrl);
        web.dispatch(H5Fragment.JS_CALL, "075512345678", null);
        assertEquals("tel:075512345678", shadowOf(h5).getNextStartedActivity().getData().toString());
        web.dispatch(H5Fragment.JS_SERVICE, "", null);
        assertEquals(MQConversationActivity.class.getName(), shadowOf(h5).getNextStartedActivity().getComponent().getClassName());

        // A product link under H5_START_PREFIX opens GoodsDetailActivity with the trailing product
        // id; another app URL opens a new web screen with pull refresh set to false.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiService.H5_START_PREFIX + "products/101");
        Intent detail = shadowOf(h5).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiService.ABOUT);
        Intent other = shadowOf(h5).getNextStartedActivity();
        assertEquals(ApiService.ABOUT, other.getStringExtra(H5Fragment.URL));
        assertEquals("false", other.getStringExtra(H5Fragment.NEED_DOWN_PULL_REFRESH));

        // A URL outside the app opens another H5Activity, and there the token call does not
        // answer.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/");
        H5Activity outside = Robolectric.buildActivity(H5Activity.class, shadowOf(h5).getNextStartedActivity()).setup().get();
        answer[0] = null;
        ((MyWebView) outside.findViewById(R.id.webview)).dispatch(H5Fragment.JS_TOKEN, null, data -> answer[0] = data);
        assertNull(answer[0]);
    }
}
