/*
 * Tests the order list screens. From the main screen's mine tab, the unpaid list is opened and its
 * single order is cancelled, which the server records as status 4. An order submitted through the
 * API is then paid and shipped by admin calls. It shows first under the to-ship and to-receive
 * lists, its express trace opens from the row, and confirming receipt removes it from the list and
 * sets status 5 on the server.
 */
package com.norbefen.ui.order;

import android.os.Looper;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.model.post.SubmitOrderParams;
import com.norbefen.model.result.OrderItem;
import com.norbefen.ui.CheckExpressActivity;
import com.norbefen.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListActivityTest extends OrderTest {

    private static RecyclerArrayAdapter<OrderItem> adapter(OrderListActivity screen) {
        return items(screen.findViewById(R.id.list));
    }

    private static View row(OrderListActivity screen, int position) {
        // The list is laid out first, since a view holder for the position only exists after
        // layout.
        return laidOut(screen.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void mineTabOpensTheUnpaidOrdersAndCancellingOneClosesItOnTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen's pending work runs before its tabs are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.rb_mime));
        tap(main.findViewById(R.id.rl_order_need_pay));
        OrderListActivity screen = started(main);
        await(() -> adapter(screen).getCount() == 1);
        View order = row(screen, 0);
        assertTrue(text(order).contains("待付款"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_order_pay).getVisibility());

        tap(order.findViewById(R.id.tv_order_cancel_button));
        answer(true);
        await(() -> adapter(screen).getCount() == 0);
        // Cancelling is stored on the server as status 4.
        assertEquals(4, api.orderDetail("100001").blockingFirst().data.OrderStatus);
    }

    @Test
    public void orderMadeAtCheckoutShowsUnderEachStatusAndIsReceivedFromTheList() throws Exception {
        SubmitOrderParams params = new SubmitOrderParams();
        params.fromPage = SubmitOrderParams.ORDER_FROM_SIGNBUY;
        params.productSku = "101_1";
        params.buyAmount = "1";
        params.shippingId = "1";
        String id = api.submitOrder(params).blockingFirst().OrderId;
        admin("order/pay", "orderId=" + id);
        // The to-ship list holds the new order and one other, with the new one first.
        OrderListActivity toShip = open(host(), "orders/2");
        await(() -> adapter(toShip).getCount() == 2);
        assertEquals(id, adapter(toShip).getItem(0).OrderId);
        assertTrue(text(row(toShip, 0)).contains("申请退款"));

        admin("order/ship", "orderId=" + id);
        OrderListActivity toReceive = open(host(), "orders/3");
        await(() -> adapter(toReceive).getCount() == 2);
        View shipped = row(toReceive, 0);
        tap(shipped.findViewById(R.id.tv_order_check_express));
        CheckExpressActivity express = started(toReceive);
        // The new shipment has a single trace entry, and the page shows the receiver's name and
        // phone.
        await(() -> items(express.findViewById(R.id.er_express_list)).getCount() == 1);
        assertTrue(text(express.findViewById(R.id.tv_express_address)).contains("张三 13800138000"));

        tap(shipped.findViewById(R.id.tv_order_confirm_receive));
        answer(true);
        // Once confirmed, the order leaves the to-receive list, and the server sets it to status
        // 5.
        await(() -> adapter(toReceive).getCount() == 1);
        assertEquals(5, api.orderDetail(id).blockingFirst().data.OrderStatus);
    }
}
