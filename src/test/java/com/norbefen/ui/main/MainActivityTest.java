package com.norbefen.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.ui.mime.LoginPasswordActivity;
import com.norbefen.widget.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ShopTest {

    private ActivityController<? extends Activity> controller;
    private MainActivity main;

    /** Starts the app as the host does: the launcher activity of the manifest. */
    @SuppressWarnings("unchecked")
    private void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        controller = Robolectric.buildActivity(type, launcher).setup();
        main = (MainActivity) controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checked(int tab) {
        return ((CompoundButton) main.findViewById(tab)).isChecked();
    }

    private Fragment shown() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private void tap(int tab) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the screen shows: the checked tab and the texts of the visible views. */
    public static String describe(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText());
            out.append(view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " [checked]" : "").append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void startOpensTheHomeTab() throws Exception {
        launch();
        System.out.println(describe(main.getWindow().getDecorView()));
        assertTrue(checked(R.id.rb_home));
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(ApiService.HOME_H5_TOP, shadowOf((android.webkit.WebView) main.findViewById(R.id.wv_home)).getLastLoadedUrl());
    }

    @Test
    public void categoryTabShowsTheTreeFromTheServer() throws Exception {
        launch();
        tap(R.id.rb_classify);
        assertTrue(shown() instanceof CategoryFragment);
        final ListView first = (ListView) main.findViewById(R.id.lv_category_first);
        await(() -> first.getAdapter().getCount() == 3);
        GridView subs = (GridView) main.findViewById(R.id.gv_category_subs);
        assertEquals(1, subs.getAdapter().getCount());
        assertEquals("休闲零食", describe(subs.getAdapter().getView(0, null, subs)).trim());
    }

    @Test
    public void giftCardTabShowsTheCardsFromTheServer() throws Exception {
        launch();
        tap(R.id.rb_giftcard);
        assertTrue(shown() instanceof GiftCardFragment);
        final LinearLayout gifts = (LinearLayout) main.findViewById(R.id.ll_giftcard_gift);
        await(() -> gifts.getChildCount() == 2);
        assertTrue(describe(gifts.getChildAt(1)).contains("¥195"));
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.ll_giftcard_shuff)).getChildCount());
    }

    @Test
    public void cartAndMineNeedALoginAndLeaveHomeChecked() throws Exception {
        launch();
        tap(R.id.rb_cart);
        assertTrue(checked(R.id.rb_home));
        assertFalse(checked(R.id.rb_cart));
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(R.id.rb_mime);
        assertTrue(checked(R.id.rb_home));
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void cartRouteShowsTheCartTabWhenLoggedIn() throws Exception {
        BaseApplication.sMyApplication.updateUserData(
                ApiClient.getInstance().getApiService().login(new LoginPostModel("test", "123456")).blockingFirst().data);
        launch();
        new PageNavigator().navigate(main, RouteConstant.ROUTE_MAIN_CART);
        Intent routed = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), routed.getComponent().getClassName());
        controller.newIntent(routed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(R.id.rb_cart));
        assertTrue(shown() instanceof CartFragment);
    }

    @Test
    public void backTwiceQuits() throws Exception {
        launch();
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onBackPressed();
            fail("the second back should quit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(main.isFinishing());
    }
}
