/*
 * Checks the My coupons screen and the coupon centre against the server's seeded coupons. tabs
 * selects each of the three pager pages in turn, waits until that page's fragment has a list with
 * at least one coupon, and joins "page:name" pairs, numbering pages from 1. Every tab therefore
 * needs a coupon, or the wait cannot end. The second test claims a coupon in the centre, checks
 * that the row changes state, and then expects My coupons to show that coupon first on page 1.
 */
package com.norbefen.ui.coupon;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.model.result.GetCouponCoreModel;
import com.norbefen.ui.main.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CouponsActivityTest extends ShopTest {

    @SuppressWarnings("unchecked")
    private static RecyclerArrayAdapter<GetCouponCoreModel.GetCouponCore> adapter(View list) {
        // The unchecked cast assumes the list's adapter holds GetCouponCore items, which is true
        // for both screens here.
        return (RecyclerArrayAdapter<GetCouponCoreModel.GetCouponCore>) ((EasyRecyclerView) list).getAdapter();
    }

    /** The coupon names each tab of My coupons shows, tab by tab. */
    private static String tabs(CouponsActivity coupons) throws Exception {
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.vp_content);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            // A page is selected before its fragment is read, and the fragment's list stays null
            // until it exists.
            pager.setCurrentItem(i);
            CouponFragment tab = (CouponFragment) coupons.fragments.get(i);
            // Waiting for count above zero also waits for the server's answer for that page.
            await(() -> tab.mList != null && adapter(tab.mList).getCount() > 0);
            for (GetCouponCoreModel.GetCouponCore c : adapter(tab.mList).getAllData()) {
                // Example: page 0 with coupon 无门槛5元券 adds "1:无门槛5元券 ".
                out.append(i + 1).append(':').append(c.CouponName).append(' ');
            }
        }
        return out.toString().trim();
    }

    @Test
    public void myCouponsShowsTheUsersCouponsByState() throws Exception {
        // MineTab.tap returns the intent that the Mine tab's coupon entry starts, and that intent
        // opens the screen.
        Intent intent = MineTab.tap(R.id.ll_coupon);
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, intent).setup().get();
        assertEquals("1:无门槛5元券 2:满100减10 3:新人20元券", tabs(coupons));
    }

    @Test
    public void aCouponClaimedInTheCentreShowsInMyCoupons() throws Exception {
        MineTab.tap(R.id.ll_coupon);
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "mine/couponcore");
        GetCouponCoreActivity centre = Robolectric.buildActivity(GetCouponCoreActivity.class, intent).setup().get();
        RecyclerView rows = centre.mList.getRecyclerView();
        // Both the data and the laid-out rows must be present, because the test clicks a row's
        // view next.
        await(() -> adapter(centre.mList).getCount() == 2 && rows.getChildCount() == 2);
        assertEquals("满100减10", adapter(centre.mList).getItem(0).CouponName);
        rows.getChildAt(0).findViewById(R.id.iv_coupon_get).performClick();
        // Claiming is asynchronous; the item's Status turns to 已领取 once the server answers.
        await(() -> "已领取".equals(adapter(centre.mList).getItem(0).Status));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Lets the row rebind, so its icons show the claimed state checked below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_coupon_get).getVisibility());

        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, Routers.resolve(centre, "user/coupons")).setup().get();
        // The claimed 满100减10 now leads page 1, ahead of the coupon that was already there.
        assertEquals("1:满100减10 1:无门槛5元券 2:满100减10 3:新人20元券", tabs(coupons));
    }
}
