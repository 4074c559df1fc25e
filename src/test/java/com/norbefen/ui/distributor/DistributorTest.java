/*
 * Checks the distributor screens reached from the Mine tab. MineTab.tap supplies each screen's
 * launch intent, and one overload also takes an account and password. members waits until the
 * member-count text is filled in, which marks the server's answer, and then reads the user names
 * from the list. The sales test checks that the monthly bonuses sum to 50 while the total line
 * shows ¥0.00. The group test shows the same invitation link from both sides: test's group holds
 * 15111111111, and 15111111111's inviter list holds test.
 */
package com.norbefen.ui.distributor;

import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.model.result.MyGroupModel;
import com.norbefen.model.result.SalesItem;
import com.norbefen.ui.main.MineTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DistributorTest extends ShopTest {

    /** The user names a member list shows once the server answered. */
    private static List<String> members(MyGroupActivity screen) throws Exception {
        TextView count = (TextView) screen.findViewById(R.id.tv_my_group_count);
        // The count text is empty until the response has been bound, so reading the list before
        // then would see nothing.
        await(() -> count.getText().length() > 0);
        List<String> names = new ArrayList<>();
        for (Object m : ((RecyclerArrayAdapter<?>) screen.mList.getAdapter()).getAllData()) {
            names.add(((MyGroupModel.MyGroupItem.MyGroup) m).UserName);
        }
        return names;
    }

    @Test
    public void salesAddUpTheMonthsBonuses() throws Exception {
        SaleCountActivity sales = Robolectric.buildActivity(SaleCountActivity.class, MineTab.tap(R.id.rl_money_mine)).setup().get();
        TextView total = (TextView) sales.findViewById(R.id.tv_sale_count_total);
        await(() -> total.getText().length() > 0);
        // The total line shows ¥0.00 even though the rows below add up to 50.
        assertEquals("¥0.00", total.getText().toString());
        double bonus = 0;
        for (Object row : ((RecyclerArrayAdapter<?>) sales.mList.getAdapter()).getAllData()) {
            // Bonus arrives as a string and is parsed per row; a non-numeric value would throw
            // NumberFormatException.
            bonus += Double.parseDouble(((SalesItem) row).Bonus);
        }
        // The 0.001 tolerance absorbs rounding in the double sum.
        assertEquals(50, bonus, 0.001);
    }

    @Test
    public void groupVipAndInviterListTheInvitedUsers() throws Exception {
        MyGroupActivity group = Robolectric.buildActivity(MyGroupActivity.class, MineTab.tap(R.id.rl_my_sale_all)).setup().get();
        assertEquals("[wx_oTestWeChat001, 15111111111]", members(group).toString());
        // 共2人 matches the two names listed above.
        assertEquals("共2人", ((TextView) group.findViewById(R.id.tv_my_group_count)).getText().toString());
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, MineTab.tap(R.id.rl_my_group_all)).setup().get();
        assertEquals("[15111111111]", members(vip).toString());
        InviterActivity none = Robolectric.buildActivity(InviterActivity.class, MineTab.tap(R.id.tv_inviter)).setup().get();
        // The default user's inviter screen is empty.
        assertEquals("[]", members(none).toString());
        // Reached with 15111111111 and 111111, the inviter screen must list test, whose group
        // contains that account.
        InviterActivity inviter = Robolectric.buildActivity(InviterActivity.class, MineTab.tap("15111111111", "111111", R.id.tv_inviter)).setup().get();
        assertEquals("[test]", members(inviter).toString());
    }
}
