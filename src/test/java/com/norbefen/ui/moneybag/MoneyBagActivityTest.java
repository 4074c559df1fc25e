/*
 * Tests the wallet screen against the backend. The first test checks the withdrawable amount and
 * balance, the income ledger and the withdraw button's hand-off. It then checks that withdrawals
 * made while the screen is open appear newest first after a pull. The second test pages through 41
 * withdrawals. Loading fails and resumes across network loss, and after a pull that adds one more
 * row every row must appear once and in server order. The public static helpers drive the list's
 * "no more" footer.
 */
package com.norbefen.ui.moneybag;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.model.post.GetRealMoneyPost;
import com.norbefen.model.result.MoneyBagIncomeItem;
import com.norbefen.ui.GetMoneyActivity;
import com.norbefen.ui.main.MineTab;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MoneyBagActivityTest extends ShopTest {

    @Test
    public void walletShowsTheLedgerAndOffersTheWithdrawableAmount() throws Exception {
        // The wallet is built with the intent the mine tab produces, so it opens as the app opens
        // it.
        MoneyBagActivity bag = Robolectric.buildActivity(MoneyBagActivity.class, MineTab.tap(R.id.ll_money_bag)).setup().get();
        TextView withdrawable = (TextView) bag.findViewById(R.id.tv_can_get_money_info);
        // The amounts load asynchronously, so the withdrawable text is awaited before the balance
        // is read.
        await(() -> "30.00".equals(withdrawable.getText().toString()));
        assertEquals("50.00", ((TextView) bag.findViewById(R.id.tv_money_bag_amount)).getText().toString());
        assertEquals(View.VISIBLE, bag.findViewById(R.id.rl_get_money_all).getVisibility());
        // Fragment 0 is the income ledger, which holds three seeded rows.
        MoneyBagIncomeFragment income = (MoneyBagIncomeFragment) bag.fragments.get(0);
        assertEquals(3, ((RecyclerArrayAdapter<?>) income.mList.getAdapter()).getCount());

        bag.findViewById(R.id.tv_to_get_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent withdraw = shadowOf(bag).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdraw screen receives the same amount the wallet shows as withdrawable.
        assertEquals("30.00", withdraw.getStringExtra("money"));

        // two withdrawals while the wallet is open: a pull of its withdrawals list puts both on top of the seeded one
        ((SmartTabLayout) bag.findViewById(R.id.smt_tab)).getTabAt(1).performClick();
        MoneyBagIncomeFragment withdrawals = (MoneyBagIncomeFragment) bag.fragments.get(1);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) withdrawals.mList.getAdapter();
        // Before the new withdrawals, only the seeded one is listed.
        await(() -> rows.getCount() == 1);
        withdraw(new GetRealMoneyPost("5", GetRealMoneyPost.DrawType.BankCard, "6222000011112222", "测试", "工商银行"));
        withdraw(new GetRealMoneyPost("7", GetRealMoneyPost.DrawType.Alipay, "13800138000", "测试"));
        withdrawals.onRefresh();
        await(() -> rows.getCount() == 3);
        // The list is newest first: 7 was withdrawn last, so it comes before 5.
        assertEquals(7, ((MoneyBagIncomeItem) rows.getAllData().get(0)).Amount, 0.001);
        assertEquals(5, ((MoneyBagIncomeItem) rows.getAllData().get(1)).Amount, 0.001);
    }

    /** 41 withdrawals in pages of 10: a failed page is asked again, and a pull that brings a new one goes on after the rows held. */
    @Test
    public void withdrawalsLoadEachRowOnceAfterAFailedLoadAndAPull() throws Exception {
        Intent wallet = MineTab.tap(R.id.ll_money_bag);
        // Forty withdrawals plus the seeded one make 41, more than four pages of 10.
        for (int i = 0; i < 40; i++) {
            withdraw(new GetRealMoneyPost("0.5", GetRealMoneyPost.DrawType.Alipay, "13800138000", "测试"));
        }
        MoneyBagActivity bag = Robolectric.buildActivity(MoneyBagActivity.class, wallet).setup().get();
        ((SmartTabLayout) bag.findViewById(R.id.smt_tab)).getTabAt(1).performClick();
        MoneyBagIncomeFragment withdrawals = (MoneyBagIncomeFragment) bag.fragments.get(1);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) withdrawals.mList.getAdapter();
        RecyclerView list = withdrawals.mList.getRecyclerView();
        // Waits until the first page of 10 has loaded.
        await(() -> rows.getCount() >= 10);

        loadOnOverAFailure(bag, list, rows);
        // The rows held must equal the server's first rows in order, so the retried page added no
        // duplicates and skipped none.
        assertEquals(firstWithdrawals(rows.getCount()), rows.getAllData());

        // This 42nd withdrawal exists only on the server until the pull.
        withdraw(new GetRealMoneyPost("0.5", GetRealMoneyPost.DrawType.Alipay, "13800138000", "测试"));
        withdrawals.mList.setRefreshing(true);
        // Waits until the list is back at its resting offset.
        await(() -> list.getTranslationY() == 0);
        // After the pull, the newest withdrawal is on top.
        assertEquals(firstWithdrawals(1).get(0), rows.getAllData().get(0));
        // The footer is tapped as often as needed until all 42 rows are held. Asking the server
        // for 50 returns only those 42, so the whole list must match it.
        await(() -> tapNoMore(list) && rows.getCount() >= 42);
        assertEquals(firstWithdrawals(50), rows.getAllData());
    }

    private static List<MoneyBagIncomeItem> firstWithdrawals(int count) {
        // Asking for page 1 with a page size of count returns the first count rows in one request.
        return ApiClient.getInstance().getApiService().getMoneybagExpenditureList(1, count).blockingFirst().data.List;
    }

    /** Offline, scrolling down fails; online again, a tap on the footer loads on until the network goes once more. */
    public static void loadOnOverAFailure(Context context, RecyclerView list, RecyclerArrayAdapter<?> rows) throws Exception {
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored; a null active network makes the app
        // see itself as offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // The footer only shows once the failed load at the list's end has settled.
        await(() -> noMore(list) != null);
        int shown = rows.getCount();
        shadowOf(network).setActiveNetworkInfo(online);
        await(() -> tapNoMore(list));
        // At least one more page of 10 must arrive after going back online.
        await(() -> rows.getCount() >= shown + 10);
        // Going offline again stops loading with the footer shown. The network is then restored,
        // leaving the caller online with a list that isn't fully loaded.
        shadowOf(network).setActiveNetworkInfo(null);
        await(() -> noMore(list) != null);
        shadowOf(network).setActiveNetworkInfo(online);
    }

    /** Scrolls the list to its end and gives its no-more footer if it shows. */
    public static View noMore(RecyclerView list) {
        // Scrolling to the last adapter position and idling the main looper lets the list lay out
        // and run any pending load before the footer is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The last laid-out child is taken as the footer, and its first child as its text.
        View footer = list.getChildAt(list.getChildCount() - 1);
        View text = footer instanceof ViewGroup && ((ViewGroup) footer).getChildCount() > 0 ? ((ViewGroup) footer).getChildAt(0) : null;
        // Only a TextView carrying the footer's exact text counts; anything else gives null.
        return text instanceof TextView && ((TextView) text).getText().toString().equals("没有更多了") ? text : null;
    }

    /** Scrolls the list to its end and taps its no-more footer, as a user does to load on; false if the footer isn't shown. */
    public static boolean tapNoMore(RecyclerView list) {
        View footer = noMore(list);
        if (footer != null) {
            footer.performClick();
        }
        return footer != null;
    }

    private static void withdraw(GetRealMoneyPost post) {
        // Every withdrawal needs the trade password, and each must succeed on the server.
        post.TradePassword = "666666";
        assertEquals("Success", ApiClient.getInstance().getApiService().getRealMoney(post).blockingFirst().Status);
    }
}
