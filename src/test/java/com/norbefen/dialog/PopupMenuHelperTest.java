/*
 * Opens a product page from the test backend and checks that each item of its top popup menu
 * closes the menu and starts the expected screen, the home item also finishing the page.
 */
package com.norbefen.dialog;

import android.view.View;
import android.widget.PopupWindow;

import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.ui.GoodsDetailActivity;
import com.norbefen.ui.SearchActivity;
import com.norbefen.ui.TravelListActivity;
import com.norbefen.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.norbefen.ui.GoodsDetailActivityTest.openProduct;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PopupMenuHelperTest extends ShopTest {

    private GoodsDetailActivity detail;

    /** Opens the top menu of the product page and taps one of its items; returns the screen it opens. */
    private String pick(int item) {
        tap(detail.findViewById(R.id.ll_goods_menu));
        // Each pick taps the menu button again, so this is the window shown by that tap.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        View entry = menu.getContentView().findViewById(item);
        tap(entry);
        assertFalse(menu.isShowing());
        // getNextStartedActivity consumes the intent, so each pick sees only the activity its own
        // tap started.
        return shadowOf(detail).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTopMenuOpensSearchHistoryAndHome() throws Exception {
        detail = openProduct("101").get();
        assertEquals(SearchActivity.class.getName(), pick(R.id.tv_search));
        assertEquals(TravelListActivity.class.getName(), pick(R.id.tv_browser_history));
        assertEquals(MainActivity.class.getName(), pick(R.id.tv_back_to_home));
        // Only the home entry is expected to finish the page, so it is picked last, after the
        // others ran on a live activity.
        assertTrue(detail.isFinishing());
    }
}
