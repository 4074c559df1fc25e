package com.norbefen.ui.moneybag;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

    private static void withdraw(GetRealMoneyPost post) {
        post.TradePassword = "666666";
        assertEquals("Success", ApiClient.getInstance().getApiService().getRealMoney(post).blockingFirst().Status);
    }
}
