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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MoneyBagActivityTest extends ShopTest {

    @Test
    public void walletShowsTheLedgerAndOffersTheWithdrawableAmount() throws Exception {
        MoneyBagActivity bag = Robolectric.buildActivity(MoneyBagActivity.class, MineTab.tap(R.id.ll_money_bag)).setup().get();
        TextView withdrawable = (TextView) bag.findViewById(R.id.tv_can_get_money_info);
        await(() -> "30.00".equals(withdrawable.getText().toString()));
        assertEquals("50.00", ((TextView) bag.findViewById(R.id.tv_money_bag_amount)).getText().toString());
        assertEquals(View.VISIBLE, bag.findViewById(R.id.rl_get_money_all).getVisibility());
        MoneyBagIncomeFragment income = (MoneyBagIncomeFragment) bag.fragments.get(0);
        assertEquals(3, ((RecyclerArrayAdapter<?>) income.mList.getAdapter()).k());

        bag.findViewById(R.id.tv_to_get_money).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent withdraw = shadowOf(bag).getNextStartedActivity();
        assertEquals(GetMoneyActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("30.00", withdraw.getStringExtra("money"));

        // two withdrawals while the wallet is open: a pull of its withdrawals list puts both on top of the seeded one
        ((SmartTabLayout) bag.findViewById(R.id.smt_tab)).getTabAt(1).performClick();
        MoneyBagIncomeFragment withdrawals = (MoneyBagIncomeFragment) bag.fragments.get(1);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) withdrawals.mList.getAdapter();
        await(() -> rows.k() == 1);
        withdraw(new GetRealMoneyPost("5", GetRealMoneyPost.DrawType.BankCard, "6222000011112222", "测试", "工商银行"));
        withdraw(new GetRealMoneyPost("7", GetRealMoneyPost.DrawType.Alipay, "13800138000", "测试"));
        withdrawals.onRefresh();
        await(() -> rows.k() == 3);
        assertEquals(7, ((MoneyBagIncomeItem) rows.l().get(0)).Amount, 0.001);
        assertEquals(5, ((MoneyBagIncomeItem) rows.l().get(1)).Amount, 0.001);
    }

    /** 31 withdrawals, two pages shown at once: a failed third page is asked again, and after a pull the fourth follows. */
    @Test
    public void withdrawalsLoadEachPageOnceAfterAFailedLoadAndAPull() throws Exception {
        Intent wallet = MineTab.tap(R.id.ll_money_bag);
        for (int i = 0; i < 30; i++) {
            withdraw(new GetRealMoneyPost("0.5", GetRealMoneyPost.DrawType.Alipay, "13800138000", "测试"));
        }
        MoneyBagActivity bag = Robolectric.buildActivity(MoneyBagActivity.class, wallet).setup().get();
        ((SmartTabLayout) bag.findViewById(R.id.smt_tab)).getTabAt(1).performClick();
        MoneyBagIncomeFragment withdrawals = (MoneyBagIncomeFragment) bag.fragments.get(1);
        RecyclerArrayAdapter<?> rows = (RecyclerArrayAdapter<?>) withdrawals.mList.getAdapter();
        RecyclerView list = withdrawals.mList.getRecyclerView();
        await(() -> rows.k() == 20);

        ConnectivityManager network = (ConnectivityManager) bag.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        await(() -> noMore(list) != null);
        shadowOf(network).setActiveNetworkInfo(online);
        noMore(list).performClick();
        await(() -> rows.k() == 30);
        assertEquals(11, ((MoneyBagIncomeItem) rows.l().get(20)).RowNumber);

        withdrawals.mList.setRefreshing(true);
        await(() -> list.getTranslationY() == 0);
        await(() -> noMore(list) != null);
        assertEquals(31, rows.k());
        assertEquals(1, ((MoneyBagIncomeItem) rows.l().get(30)).RowNumber);
    }

    /** Lays the list out on a tall screen, as scrolling to its end does, and gives its no-more footer if it shows. */
    private static View noMore(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        View footer = list.getChildAt(list.getChildCount() - 1);
        View text = footer instanceof ViewGroup && ((ViewGroup) footer).getChildCount() > 0 ? ((ViewGroup) footer).getChildAt(0) : null;
        return text instanceof TextView && ((TextView) text).getText().toString().equals("没有更多了") ? text : null;
    }

    private static void withdraw(GetRealMoneyPost post) {
        post.TradePassword = "666666";
        assertEquals("Success", ApiClient.getInstance().getApiService().getRealMoney(post).blockingFirst().Status);
    }
}
