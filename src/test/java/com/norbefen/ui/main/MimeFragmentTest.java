/*
 * Tests the Mine tab through the helpers in AccountTest. The first test checks the counters loaded
 * for the seed user. It then pays order 100001 through the admin path, refreshes the tab and
 * expects the unpaid counter to hide and the to-ship counter to reach 2. Finally, it opens four
 * account entries in turn. The second test stops the backend and still expects the gift-card entry
 * to pass the balance.
 */
package com.norbefen.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.ui.GiftCardDetailActivity;
import com.norbefen.ui.SafeCenterActivity;
import com.norbefen.ui.mime.AccountTest;
import com.norbefen.ui.mime.MyQrCodeActivity;
import com.norbefen.ui.mime.PersonalInfoActivity;
import com.norbefen.ui.mime.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MimeFragmentTest extends AccountTest {

    @Test
    public void countersComeFromTheServerAndAccountEntriesOpenTheirScreens() throws Exception {
        login("test", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.rb_mime));
        final TextView needPay = (TextView) main.findViewById(R.id.tv_need_pay_num);
        final TextView needShip = (TextView) main.findViewById(R.id.tv_need_ship_num);
        // the stored login shows the same counters at once: wait until the tab's own loads have answered
        await(() -> ApiClient.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && "500".equals(((TextView) main.findViewById(R.id.tv_integral_num)).getText().toString()));
        // The order counters, the coupon count and the gift-card balance are read only after the
        // wait, when the tab's own loads have answered.
        assertEquals("1", needPay.getText().toString());
        assertEquals("1", needShip.getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("20.0", ((TextView) main.findViewById(R.id.tv_giftcard)).getText().toString());

        // Paying the order on the server moves it from unpaid to to-ship.
        post("admin/order/pay", "orderId=100001");
        // Every MimeFragment found is refreshed so that it reloads its counters from the server.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MimeFragment) {
                ((MimeFragment) fragment).onRefresh();
            }
        }
        await(() -> needPay.getVisibility() == View.GONE && "2".equals(needShip.getText().toString()));

        // entries[i] must open screens[i], so the two arrays have to stay the same length and in
        // the same order.
        int[] entries = {R.id.iv_header, R.id.ll_qr_code, R.id.ll_safe_center, R.id.ll_setting};
        Class<?>[] screens = {PersonalInfoActivity.class, MyQrCodeActivity.class, SafeCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theGiftCardEntryOpensWithTheKnownBalanceWhenTheCountersCantLoad() throws Exception {
        login("test", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The backend is stopped before the tab opens, so the tab's own loads fail.
        backend.stop();
        tap(main.findViewById(R.id.rb_mime));
        tap(main.findViewById(R.id.ll_mime_giftcard));
        Intent card = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftCardDetailActivity.class.getName(), card.getComponent().getClassName());
        // mYue carries "20.0", the same balance the first test reads from tv_giftcard.
        assertEquals("20.0", card.getStringExtra("mYue"));
    }
}
