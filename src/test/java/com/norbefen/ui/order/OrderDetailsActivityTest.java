/*
 * Tests the order detail screen opened by its route. A shipped order is copied, opens customer
 * service, shows its delivery trace and is confirmed as received on the server. An unpaid order
 * shows its payment time after an admin pay plus a reload event. Each order status shows its own
 * bottom buttons. Payment and the after-sale detail are reached from those buttons.
 */
package com.norbefen.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baoyz.actionsheet.ActionSheet;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import com.norbefen.R;
import com.norbefen.model.other.EventInterface;
import com.norbefen.ui.CheckExpressActivity;
import com.norbefen.ui.PayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderDetailsActivityTest extends OrderTest {

    /**
     * The detail list is laid out first, so its rows exist as views whose visible texts can be
     * gathered.
     */
    private static String shown(OrderDetailsActivity detail) {
        return text(laidOut(detail.findViewById(R.id.list)));
    }

    @Test
    public void shippedOrderShowsItsTraceAndConfirmingReceiptCompletesIt() throws Exception {
        // The route carries the order id and a refund order type of 3.
        OrderDetailsActivity detail = open(host(), "orders?orderid=100003&refundOrderType=3");
        await(() -> shown(detail).contains("订单编号 100003"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_order_confirm_receive).getVisibility());
        View list = laidOut(detail.findViewById(R.id.list));
        tap(list.findViewById(R.id.tv_order_detail_copy));
        // The copy button puts the bare order number on the clipboard.
        assertEquals("100003", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tap(list.findViewById(R.id.tv_order_detail_request_service));
        // Item 1 of the after-sale action sheet opens the customer-service conversation.
        pick(ActionSheet.LIST_TAG, 1);
        assertEquals(MQConversationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        tap(detail.findViewById(R.id.tv_order_check_express));
        CheckExpressActivity express = started(detail);
        // The trace has three entries, and the text of the list starts with the first entry's
        // state.
        await(() -> items(express.findViewById(R.id.er_express_list)).getCount() == 3);
        assertTrue(text(express.findViewById(R.id.er_express_list)).startsWith("派送中"));

        tap(detail.findViewById(R.id.tv_order_confirm_receive));
        // Confirming receipt is the dialog's left button.
        answer(true);
        // Waits both for the server to mark the order with status 5 and for the screen to show it
        // as completed.
        await(() -> api.orderDetail("100003").blockingFirst().data.OrderStatus == 5 && shown(detail).contains("已完成"));
        assertFalse(shown(detail).contains("已发货"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_order_confirm_receive).getVisibility());
    }

    @Test
    public void footerFollowsTheOrderReloadedAfterAnAfterSaleChange() throws Exception {
        OrderDetailsActivity detail = open(host(), "orders?orderid=100001");
        await(() -> shown(detail).contains("订单编号 100001"));
        assertFalse(shown(detail).contains("付款时间"));
        admin("order/pay", "orderId=100001");
        // Event 15 makes the open screen reload the order, so the payment time appears without
        // reopening it.
        EventBus.getDefault().post(new EventInterface(15, null));
        await(() -> shown(detail).contains("付款时间"));
    }

    @Test
    public void bottomButtonsFollowTheOrderStatus() throws Exception {
        // Each case pairs an order id with its visible bottom-button texts, one per line; order
        // 100005 shows none.
        String[][] cases = {{"100001", "取消订单\n去付款\n"}, {"100002", "申请退款\n"}, {"100004", "查看物流\n"}, {"100005", ""},
                {"100006", "服务单详情\n"}};
        OrderDetailsActivity detail = null;
        for (String[] order : cases) {
            OrderDetailsActivity screen = open(host(), "orders?orderid=" + order[0]);
            await(() -> shown(screen).contains("订单编号 " + order[0]));
            assertEquals(order[0], order[1], text(screen.findViewById(R.id.ll_status_bt_container)));
            // After the loop, this holds the screen of the last case, 100006, which is used again
            // below.
            detail = screen;
        }
        OrderDetailsActivity unpaid = open(host(), "orders?orderid=100001");
        await(() -> unpaid.findViewById(R.id.tv_order_pay).getVisibility() == View.VISIBLE);
        tap(unpaid.findViewById(R.id.tv_order_pay));
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the order amount as the string "69.0".
        assertEquals("69.0", pay.getStringExtra("orderAmount"));

        // On order 100006, the button with this id opens the refund detail rather than the express
        // trace.
        tap(detail.findViewById(R.id.tv_order_check_express));
        RefundDetailActivity refund = started(detail);
        await(() -> text(laidOut(refund.findViewById(R.id.er_refund_progress_list))).contains("退款原因: 拍错了"));
        assertTrue(text(refund.findViewById(R.id.er_refund_progress_list)).startsWith("退款中"));
    }
}
