/*
 * Checks the home tab's web storefront, where the WebView's client decides which URLs open native
 * screens. The first test fetches the storefront page itself and sends the client the page's first
 * link, expecting goods detail for product 101. It then expects the about page to open the in-app
 * web screen, a queue-message URL to start nothing, and the toolbar and coupon views to open
 * search and coupons. The second test checks that the activity's lifecycle reaches the WebView.
 */
package com.norbefen.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiService;
import com.norbefen.ui.GoodsDetailActivity;
import com.norbefen.ui.SearchActivity;
import com.norbefen.ui.coupon.GetCouponCoreActivity;
import com.norbefen.ui.web.H5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends ShopTest {

    @Test
    public void theStorefrontsLinksOpenScreensOrPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the fragment load its URL before lastLoadedUrl is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView home = (WebView) main.findViewById(R.id.wv_home);
        assertEquals(ApiService.HOME_H5_TOP, shadowOf(home).getLastLoadedUrl());
        WebViewClient client = shadowOf(home).getWebViewClient();

        // The page is read straight from the backend because the WebView under test keeps the URL
        // but does not fetch or parse the page.
        String page = new OkHttpClient().newCall(new Request.Builder().url(ApiService.HOME_H5_TOP).build()).execute().body().string();
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // Replacing the path with "h5/" plus the href builds the absolute URL the page would
        // navigate to, and true means the app handled it itself.
        assertTrue(client.shouldOverrideUrlLoading(home, Uri.parse(ApiService.HOME_H5_TOP).buildUpon().path("h5/" + link.group(1)).toString()));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));

        // The return value is not checked here, only the screen that gets started and its extras.
        client.shouldOverrideUrlLoading(home, ApiService.ABOUT);
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(ApiService.ABOUT, h5.getStringExtra("url"));
        // needDownPullRefresh is passed as the string "true", not as a boolean.
        assertEquals("true", h5.getStringExtra("needDownPullRefresh"));

        client.shouldOverrideUrlLoading(home, "yy://__QUEUE_MESSAGE__/");
        // This URL must start no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.my_toolbar).findViewById(com.tools.R.id.tl_container_right).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.coupon).performClick();
        assertEquals(GetCouponCoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheAppReleasesTheStorefrontPage() throws Exception {
        // Pausing, stopping and destroying the activity must reach the WebView, which the shadow
        // records as onPause and destroy calls.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        WebView home = (WebView) main.get().findViewById(R.id.wv_home);
        main.pause().stop().destroy();
        assertTrue(shadowOf(home).wasOnPauseCalled());
        assertTrue(shadowOf(home).wasDestroyCalled());
    }
}
