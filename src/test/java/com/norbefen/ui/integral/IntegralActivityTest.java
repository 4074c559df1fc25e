/*
 * Checks the points screen that the Mine tab opens. MineTab.tap logs in the seed user, taps
 * ll_integral and returns the intent the app started, and Robolectric builds the activity from
 * that intent. The test then takes the fragment on the pager's first page and waits for its list
 * to fill from the backend. Last, it checks the balance header and the single earned-points row.
 */
package com.norbefen.ui.integral;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.ui.main.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class IntegralActivityTest extends ShopTest {

    @Test
    public void pointsShowTheBalanceAndThePointsOrdersEarned() throws Exception {
        // Building from the intent the tab really started gives the activity the same extras the
        // app passes, rather than ones the test would have to guess.
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class, MineTab.tap(R.id.ll_integral)).setup().get();
        // instantiateItem at position 0 returns the fragment the pager adapter keeps for the first
        // page, and the cast requires that page to be an IntegralFragment.
        IntegralFragment earned = (IntegralFragment) ((ViewPager) points.findViewById(R.id.vp_content)).getAdapter()
                .instantiateItem((ViewPager) points.findViewById(R.id.vp_content), 0);
        // The list loads asynchronously, and mList stays null until the fragment has a view, so
        // the null check must come before reading its children.
        await(() -> earned.mList != null && earned.mList.getRecyclerView().getChildCount() > 0);
        assertEquals("500", ((TextView) points.findViewById(R.id.tv_integral_points)).getText().toString());
        assertEquals("可抵扣5.00元", ((TextView) points.findViewById(R.id.tv_integral_to_money)).getText().toString());
        RecyclerView rows = earned.mList.getRecyclerView();
        // getCount counts adapter data rather than laid-out views, so exactly one earned entry
        // must have come from the server.
        assertEquals(1, ((RecyclerArrayAdapter<?>) earned.mList.getAdapter()).getCount());
        assertEquals("+18.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_consume_amount)).getText().toString());
        assertEquals("订单号:100004", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_consume_type_order_num)).getText().toString());
    }
}
