/*
 * Checks the gift card: its balance and records, sending gift money from it, and how the payment
 * password travels. The UI tests open the card page from the intent MineTab.tap returns, then
 * build every following screen by hand from the intent the previous one recorded. The last test
 * rebuilds a Retrofit service on top of the shared HTTP client so that every URL sent can be
 * recorded.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.api.convert.FastJsonConverterFactory;
import com.norbefen.model.post.BalanceModel;
import com.norbefen.model.post.SendGiftMoneyJsonModel;
import com.norbefen.ui.dialog.CustomShareDialogActivity;
import com.norbefen.ui.main.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GiftCardDetailActivityTest extends ShopTest {

    /**
     * Set by the UI tests before tap(int) is used.
     */
    private GiftCardDetailActivity card;

    /**
     * Clicks, idles the looper, and returns the intent that was started, which is consumed, or
     * null if none was.
     */
    private Intent tap(int id) {
        card.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(card).getNextStartedActivity();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void giftCardShowsTheBalanceAndItsRecords() throws Exception {
        card = Robolectric.buildActivity(GiftCardDetailActivity.class, MineTab.tap(R.id.ll_mime_giftcard)).setup().get();
        // The card shows 20.0 here, while the balance page formats the same amount as "20.00".
        assertEquals("20.0", text(card, R.id.tv_two));
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class, tap(R.id.tv_blance)).setup().get();
        RecyclerView rows = balance.mList.getRecyclerView();
        // The balance text and the rows are awaited together, since they can arrive separately.
        await(() -> "20.00".equals(text(balance, R.id.tv_balance)) && rows.getChildCount() > 0);
        assertEquals(1, ((RecyclerArrayAdapter<?>) balance.mList.getAdapter()).getCount());
        assertEquals("购买储值卡充值", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("20.0", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void giftMoneySentIsPaidFromTheCardAndShared() throws Exception {
        card = Robolectric.buildActivity(GiftCardDetailActivity.class, MineTab.tap(R.id.ll_mime_giftcard)).setup().get();
        SendFriendActivity form = Robolectric.buildActivity(SendFriendActivity.class, tap(R.id.tv_four)).setup().get();
        assertEquals("20.00", text(form, R.id.tv_keyong_balance));
        form.findViewById(R.id.rb_two).performClick();
        // Starting from 1, two adds make 3 packets of 10, which is 30 against a balance of 20.
        form.findViewById(R.id.ll_sku_num_add).performClick();
        form.findViewById(R.id.ll_sku_num_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.sendfriend_nextstep).performClick();
        assertEquals("礼金总额不能超过可用余额", GetMoneyActivityTest.message());

        ((TextView) form.findViewById(R.id.tv_otheramouter_money)).setText("5");
        ((TextView) form.findViewById(R.id.tv_otheramouter_money)).setText("");
        form.findViewById(R.id.sendfriend_nextstep).performClick();
        assertEquals("请选择或输入礼金金额", GetMoneyActivityTest.message());

        form.findViewById(R.id.rb_two).performClick();
        // Choosing 10 again and taking one away leaves 2 packets: 2 × 10 = 20, the whole balance.
        form.findViewById(R.id.ll_sku_num_sub).performClick();
        ((TextView) form.findViewById(R.id.et_weapon_post_reason)).setText("生日快乐");
        // The four characters of the message count against a limit of 30.
        assertEquals("4/30", text(form, R.id.tv_excess));
        form.findViewById(R.id.rb_cake).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.sendfriend_nextstep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        ((GridPasswordView) password.findViewById(R.id.et_input_safeCode)).setText("666666");
        await(form::isFinishing);

        Intent sent = shadowOf(form).getNextStartedActivity();
        SendToFriendActivity packet = Robolectric.buildActivity(SendToFriendActivity.class, sent).setup().get();
        assertEquals("10", text(packet, R.id.tv_money));
        assertEquals("×2", text(packet, R.id.tv_rmb_money_card_count));
        BalanceModel.DataBeanX records = ApiClient.getInstance().getApiService().getGiftCardBalanceList(1, 10).blockingFirst().data;
        // The balance drops to 0, and the newest record is -20. Its CorrelationNo is what the
        // packet page shows as the card number.
        assertEquals(0, records.GiftCardBalance, 0.001);
        assertEquals(-20, records.Data.get(0).Money, 0.001);
        assertEquals("礼卡单号:" + records.Data.get(0).CorrelationNo, text(packet, R.id.tv_giftcard_number));

        packet.findViewById(R.id.iv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The send button opens the share screen.
        assertEquals(CustomShareDialogActivity.class.getName(), shadowOf(packet).getNextStartedActivity().getComponent().getClassName());
    }

    /** The payment password goes in a header, not in the address that proxies and logs keep. */
    @Test
    public void theTradePasswordStaysOutOfTheAddress() {
        GoodsDetailActivityTest.login();
        List<HttpUrl> sent = new ArrayList<>();
        // newBuilder keeps the shared client's settings. The network interceptor records the URL
        // of each request exactly as it is sent.
        OkHttpClient client = ApiClient.getInstance().getOkHttpClient().newBuilder().addNetworkInterceptor(chain -> {
            sent.add(chain.request().url());
            return chain.proceed(chain.request());
        }).build();
        // The service is built with the same converter and call adapter as the app's, so only the
        // client differs.
        ApiService api = new Retrofit.Builder().baseUrl(ApiService.HOST).client(client)
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService.class);
        // Sends 5 with the password "666666" passed as its own argument.
        SendGiftMoneyJsonModel model = new SendGiftMoneyJsonModel("5", "1", "生日快乐", "1");
        assertEquals(5, api.sendGiftMoney(model, "666666").blockingFirst().data.money);
        assertNull(sent.get(0).queryParameter("TradePassword"));
    }
}
