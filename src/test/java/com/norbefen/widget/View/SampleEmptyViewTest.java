package com.norbefen.widget.View;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.constants.RouteConstant;
import com.norbefen.model.result.HotProductModel;
import com.norbefen.ui.main.MainActivity;
import com.norbefen.widget.PageNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.norbefen.ui.GoodsDetailActivityTest.login;
import static com.norbefen.ui.GoodsDetailActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SampleEmptyViewTest extends ShopTest {

    private static SampleEmptyView emptyView(View view) {
        if (view instanceof SampleEmptyView) {
            return (SampleEmptyView) view;
        }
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
        controller.newIntent(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        SampleEmptyView[] empty = new SampleEmptyView[1];
        await(() -> (empty[0] = emptyView(main.getWindow().getDecorView())) != null);
        EasyRecyclerView list = (EasyRecyclerView) empty[0].findViewById(R.id.er_list);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        await(() -> adapter.k() == 8);
        assertEquals("芒果干 200g", ((HotProductModel.HotProduct) adapter.h(0)).ProductName);

        tap(list.getRecyclerView().getChildAt(1));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("104", detail.getStringExtra("id"));
    }
}
