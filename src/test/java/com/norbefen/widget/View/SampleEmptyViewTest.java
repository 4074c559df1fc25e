/*
 * Robolectric tests of SampleEmptyView. The first test logs in, opens the cart route on
 * MainActivity and finds the empty view by walking the window's view tree. It then checks that the
 * view's list fills with eight recommended products and that tapping a row starts a detail screen
 * carrying that product's id. It ends by checking that a pull-to-refresh offset settles back to
 * zero after the backend is stopped. The second test builds the view from a custom layout in a
 * bare host activity and checks the text and image it binds.
 */
package com.norbefen.widget.View;

import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.result.HotProductModel;
import com.norbefen.ui.main.MainActivity;
import com.norbefen.ui.mime.AccountTest;
import com.norbefen.widget.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.norbefen.ui.GoodsDetailActivityTest.login;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SampleEmptyViewTest extends ShopTest {

    /**
     * Depth-first search that returns the view itself or the first SampleEmptyView among its
     * descendants, or null when none is attached yet.
     */
    private static SampleEmptyView emptyView(View view) {
        if (view instanceof SampleEmptyView) {
            return (SampleEmptyView) view;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the search without
        // being cast to ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SampleEmptyView found = emptyView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anEmptyCartRecommendsTheBestSellers() throws Exception {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        new PageNavigator().navigate(main, RouteConstant.ROUTE_MAIN_CART);
        // Robolectric only records the intent that navigation starts, so handing it back as a new
        // intent lets the running MainActivity switch to the cart tab.
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        // A one-slot array lets the await lambda store the view it finds, since a lambda may only
        // capture effectively final locals.
        SampleEmptyView[] empty = new SampleEmptyView[1];
        await(() -> (empty[0] = emptyView(main.getWindow().getDecorView())) != null);
        EasyRecyclerView list = (EasyRecyclerView) empty[0].findViewById(R.id.er_list);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // The list fills after loading, so the test polls until exactly eight products are
        // present.
        await(() -> adapter.getCount() == 8);
        assertEquals("芒果干 200g", ((HotProductModel.HotProduct) adapter.getItem(0)).ProductName);

        // The second row on screen (child index 1) is expected to open the detail screen with
        // "104" as its "id" extra.
        tap(list.getRecyclerView().getChildAt(1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("104", detail.getStringExtra("id"));

        backend.stop();
        // With the backend stopped, the refresh should push the list down first (translation above
        // zero) and then return it to zero.
        list.setRefreshing(true);
        assertTrue(list.getRecyclerView().getTranslationY() > 0);
        await(() -> list.getRecyclerView().getTranslationY() == 0);
    }

    @Test
    public void aCustomLayoutShowsItsTextsAndAnHttpsPicture() {
        AccountTest.Host host = Robolectric.buildActivity(AccountTest.Host.class).setup().get();
        SparseArray<String> texts = new SparseArray<>();
        texts.put(R.id.tv_goods_sale_title, "芒果干 200g");
        texts.put(R.id.iv_goods_pic, "https://localhost:8086/uploads/mango.jpg");
        SampleEmptyView empty = new SampleEmptyView(host).setLayout(R.layout.goods_detail_count_down_empty_product, texts, null, 0);
        host.setContentView(empty);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("芒果干 200g", ((TextView) empty.findViewById(R.id.tv_goods_sale_title)).getText().toString());
        assertNotNull(empty.findViewById(R.id.iv_goods_pic).getTag());
    }
}
