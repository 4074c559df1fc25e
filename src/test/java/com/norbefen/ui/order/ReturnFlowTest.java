/*
 * Drives after-sale returns of order 100004 through the screens. One test applies for a refund
 * only from a line of the order detail, cancels it and applies again. Another sends back the goods
 * of an agreed return reached from the profile tab's after-sale list; others cover folding the
 * progress list, paging that list and the expired window. Server state is read through
 * api.orderRefundList, whose first row latestReturn takes, and merchant steps go through admin.
 * applyRefundOnly and cancel create and cancel returns through the API alone, which is how the
 * paging test builds its rows.
 */
package com.norbefen.ui.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.baoyz.actionsheet.ActionSheet;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.norbefen.R;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.RefundRequest;
import com.norbefen.model.result.OrderRefundItem;
import com.norbefen.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

import static com.norbefen.ui.moneybag.MoneyBagActivityTest.loadOnOverAFailure;
import static com.norbefen.ui.moneybag.MoneyBagActivityTest.tapNoMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Returns of a received order: applied for from a line of the order detail, listed under after-sale, cancelled,
 * and the goods of an agreed one sent back.
 */
public class ReturnFlowTest extends OrderTest {

    private OrderRefundItem latestReturn() {
        // Takes row 0 of page 1 with size 10, which the tests treat as the newest return; an empty
        // list makes get(0) throw.
        return api.orderRefundList(1, 10).blockingFirst().data.list.get(0);
    }

    private static String shown(ReturnDetailActivity detail) {
        // Lays out the progress list before reading its text, so rows the recycler has not bound
        // yet are included.
        return text(laidOut(detail.findViewById(R.id.er_refund_progress_list)));
    }

    @Test
    public void refundOnlyReturnIsAppliedForFromALineThenCancelledAndAppliedForAgain() throws Exception {
        OrderDetailsActivity detail = open(host(), "orders?orderid=100004&refundOrderType=5");
        // Order 100004 has two lines, and the line at position 1 offers after-sale.
        await(() -> items(detail.findViewById(R.id.list)).getCount() == 2);
        View line = laidOut(detail.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(text(line).contains("申请售后"));
        tap(line.findViewById(R.id.tv_order_after_sale));
        RefundChoiceTypeActivity choice = started(detail);
        tap(choice.findViewById(R.id.rl_refund_just_money));
        RefundRequestActivity request = started(choice);
        // The just-money choice passes refundMoneyType 3, and this time the quantity field
        // appears.
        assertEquals("3", request.getIntent().getStringExtra("refundMoneyType"));
        View quantity = request.findViewById(R.id.met_refund_quantity);
        await(() -> quantity.getVisibility() == View.VISIBLE);

        RefundFlowTest.choose(request, R.id.met_refund_reason);
        // Reason 1 and refund type 1; the second type brings up the bank card fields filled next,
        // and the server records it as RefundType 2.
        pick(com.bigkoo.pickerview.OptionsPickerView.OPTIONS_TAG, 1);
        RefundFlowTest.type(request, R.id.met_refund_quantity, "1");
        RefundFlowTest.choose(request, R.id.met_refund_type);
        pick(ActionSheet.LIST_TAG, 1);
        RefundFlowTest.type(request, R.id.met_bank_card_name, "张三");
        RefundFlowTest.type(request, R.id.met_bank_card_loc, "招商银行");
        RefundFlowTest.type(request, R.id.met_bank_card_num, "6225880000000000");
        RefundFlowTest.type(request, R.id.met_refund_des, "少了一件");
        tap(request.findViewById(R.id.bt_submit));
        await(request::isFinishing);
        OrderRefundItem applied = latestReturn();
        assertEquals(3, applied.AfterSaleType);
        // The SKU of the tapped line, 101_2, is carried into the return, and AfterSaleType 3 marks
        // it as refund only.
        assertEquals("101_2", applied.SkuId);
        assertEquals(2, applied.RefundType);

        ReturnDetailActivity returnDetail = open(host(), "orders/refund/returndetail?return_order_id=" + applied.AfterSaleId);
        await(() -> shown(returnDetail).contains("等待商家确认"));
        assertTrue(shown(returnDetail).contains("退货类型: 仅退款"));
        Button cancel = (Button) returnDetail.findViewById(R.id.bt_refund_cancel);
        tap(cancel);
        answer(false);
        await(() -> shown(returnDetail).contains("已撤销申请") && cancel.getText().toString().equals("再次申请"));
        // Server side a cancelled return has HandleStatus 6.
        assertEquals(6, latestReturn().HandleStatus);

        // Applying again goes back to RefundChoiceTypeActivity with refundOrderType 3 and the
        // line's SKU.
        tap(cancel);
        Intent again = shadowOf(returnDetail).getNextStartedActivity();
        assertEquals(RefundChoiceTypeActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("3", again.getStringExtra("refundOrderType"));
        assertEquals("101_2", again.getStringExtra("skuId"));
    }

    @Test
    public void agreedReturnFromTheAfterSaleListIsSentBackAndFinished() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main looper is idled so the main screen's startup work has run before the profile
        // tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.rb_mime));
        tap(main.findViewById(R.id.rl_order_back));
        RefundOrderListActivity list = started(main);
        // The list starts with one return, which the merchant has already agreed to.
        await(() -> items(list.findViewById(R.id.list)).getCount() == 1);
        View row = laidOut(list.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(row).contains("商家已同意,请寄回商品"));
        tap(row);
        ReturnDetailActivity detail = started(list);
        Button ship = (Button) detail.findViewById(R.id.bt_refund_ship);
        // The ship button only appears together with the agreed step.
        await(() -> shown(detail).contains("商家同意申请") && ship.getVisibility() == View.VISIBLE);

        tap(ship);
        RefundSendShipActivity send = started(detail);
        RefundFlowTest.choose(send, R.id.met_refund_express_name);
        pick(com.bigkoo.pickerview.OptionsPickerView.OPTIONS_TAG, 0);
        tap(send.findViewById(R.id.bt_submit));
        // A courier picked but no tracking number is refused with a message.
        assertEquals("请填写快递单号", message());
        RefundFlowTest.type(send, R.id.met_refund_express_num, "SF2000000001");
        tap(send.findViewById(R.id.bt_submit));
        await(send::isFinishing);
        // After sending, the return has HandleStatus 4 and the detail shows the number; the ship
        // button now edits the shipping and cancel is hidden.
        assertEquals(4, latestReturn().HandleStatus);
        await(() -> shown(detail).contains("快递单号: SF2000000001"));
        assertEquals("修改发货信息", ship.getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.bt_refund_cancel).getVisibility());

        // Receive then finish are played on return 1 in that order; a fresh detail shows the
        // finished step and no ship button.
        admin("return/handle", "returnId=1&action=receive");
        admin("return/handle", "returnId=1&action=finish");
        ReturnDetailActivity finished = open(host(), "orders/refund/returndetail?return_order_id=1");
        await(() -> shown(finished).contains("完成退货"));
        assertEquals(View.GONE, finished.findViewById(R.id.bt_refund_ship).getVisibility());
    }

    @Test
    public void agreedRefundOnlyAsksForNoGoodsBack() throws Exception {
        OrderRefundItem applied = applyRefundOnly();
        admin("return/handle", "returnId=" + applied.AfterSaleId + "&action=agree");
        ReturnDetailActivity detail = open(host(), "orders/refund/returndetail?return_order_id=" + applied.AfterSaleId);
        await(() -> shown(detail).contains("商家同意申请"));
        // Unlike the goods return above, an agreed refund-only return never shows the ship button.
        assertEquals(View.GONE, detail.findViewById(R.id.bt_refund_ship).getVisibility());
    }

    @Test
    public void cancelledAgreedReturnKeepsTheAgreedStepWhenTheProgressIsFoldedAndOpenedAgain() throws Exception {
        // Return 1 starts agreed, so cancelling adds a step after the agreed one.
        ReturnDetailActivity detail = open(host(), "orders/refund/returndetail?return_order_id=1");
        await(() -> shown(detail).contains("商家同意申请"));
        tap(detail.findViewById(R.id.bt_refund_cancel));
        answer(false);
        await(() -> shown(detail).contains("已撤销申请"));
        assertTrue(shown(detail).contains("商家同意申请"));
        // Two taps on the progress header fold the list and open it again; both the cancelled and
        // the agreed steps must still be there.
        tap(laidOut(detail.findViewById(R.id.er_refund_progress_list)).findViewById(R.id.rl_refund_progress));
        tap(laidOut(detail.findViewById(R.id.er_refund_progress_list)).findViewById(R.id.rl_refund_progress));
        assertTrue(shown(detail).contains("已撤销申请"));
        assertTrue(shown(detail).contains("商家同意申请"));
    }

    /** 41 returns in pages of 10: a failed page is asked again, a pull brings a new one on top, a cancel starts again at the top. */
    @Test
    public void afterSaleListLoadsEachRowOnceAfterAFailedLoadAPullAndACancel() throws Exception {
        // Together with the return already on the server, 40 more make 41; each one is cancelled
        // right after it is made.
        for (int i = 0; i < 40; i++) {
            cancel(applyRefundOnly());
        }
        RefundOrderListActivity screen = open(host(), "orders/refund");
        RecyclerArrayAdapter<OrderRefundItem> rows = items(screen.findViewById(R.id.list));
        RecyclerView list = ((EasyRecyclerView) screen.findViewById(R.id.list)).getRecyclerView();
        await(() -> rows.getCount() >= 10);

        // loadOnOverAFailure pages on through one failed request; the rows must then equal, in
        // order, one server page of the same size, so no row is doubled or lost.
        loadOnOverAFailure(screen, list, rows);
        assertEquals(api.orderRefundList(1, rows.getCount()).blockingFirst().data.list, rows.getAllData());

        // One more return makes 42; the pull must put it at row 0, and the list must settle back
        // at translation 0 first.
        cancel(applyRefundOnly());
        ((EasyRecyclerView) screen.findViewById(R.id.list)).setRefreshing(true);
        await(() -> list.getTranslationY() == 0);
        assertEquals(latestReturn(), rows.getItem(0));
        // Loads until the no-more footer is reached with at least 42 rows; comparing with a page
        // of 50 shows there are exactly the server's rows and no duplicates.
        await(() -> tapNoMore(list) && rows.getCount() >= 42);
        assertEquals(api.orderRefundList(1, 50).blockingFirst().data.list, rows.getAllData());

        // An EventInterface with code 15 makes the list reload from the top, so it again starts
        // with page 1 and the newest return first.
        EventBus.getDefault().post(new EventInterface(15, null));
        await(() -> rows.getCount() >= 10);
        assertEquals(latestReturn(), rows.getItem(0));
    }

    /** Applies for a refund only of a piece of line 101_2 of order 100004, as the form does. */
    private OrderRefundItem applyRefundOnly() {
        // Sets the same fields the form sends; afterSaleType 3 gives a return with AfterSaleType
        // 3, as in the first test.
        RefundRequest apply = new RefundRequest();
        apply.orderId = "100004";
        apply.skuId = "101_2";
        apply.Quantity = "1";
        apply.afterSaleType = "3";
        apply.RefundReason = "少了一件";
        apply.RefundType = RefundRequest.RefundToType.REFUND_TO_ALIPAY;
        apply.AlipayCode = "13800138000";
        apply.AlipayRealName = "测试";
        api.orderApplyReturn(apply).blockingFirst();
        return latestReturn();
    }

    private void cancel(OrderRefundItem applied) {
        // The cancel call takes the return id as a string under the key ReturnId.
        api.orderCancelReturn(Collections.singletonMap("ReturnId", String.valueOf(applied.AfterSaleId))).blockingFirst();
    }

    @Test
    public void expiredAfterSaleWindowOffersTheServiceChat() throws Exception {
        // The timeout route shows the timeout text inside the empty page's list, and its button
        // opens the MQConversationActivity chat.
        RefundCanNotRequestActivity expired = open(host(), "orders/refund/requestrefund/timeout");
        View page = laidOut(expired.findViewById(R.id.empty_page).findViewById(R.id.er_list));
        assertTrue(text(page).contains(expired.getString(R.string.refund_timeout_toast)));
        tap(page.findViewById(R.id.bt_empty_handle));
        assertEquals(MQConversationActivity.class.getName(),
                shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }
}
