/*
 * One order in the order list. It holds amounts, express info, status, line items and flags for
 * which action buttons show. Helpers pick the first product for display, collect up to three more,
 * turn the numeric Status into a text, and build a logistics route string without address data.
 * Orders are identified only by OrderId.
 */
package com.norbefen.model.result;

import com.norbefen.model.other.CheckExpressTrans;

import java.util.ArrayList;
import java.util.List;

public class OrderItem {

    /**
     * Numeric status codes compared against Status in refreshOrderStatusText.
     */
    public interface OrderStatus {
        /*所有 订单*/
        int ORDER_ALL = 0;
        /** 待付款 */
        int ORDER_NEED_PAY = 1;
        /** 待发货  */
        int ORDER_NEED_SHIP = 2;
        /** 待收货  */
        int ORDER_NEED_RECEIVE = 3;
        /** 已取消  **/
        int ORDER_NEED_RECEIVE_CANCEL = 36;
        /** 交易关闭 */
        int ORDER_CLOSE = 4;
        /** 已完成 */
        int ORDER_COMPLETE = 5;
        /** 申请退款 */
        int ORDER_REFUND = 6;
    }

    public double Amount;//订单实际付款金额
    public String ExpressCompanyAbb;//物流公司简写
    public String ExpressCompanyName;//物流公司名称
    public String OrderDate;
    public String OrderId;//订单号
    public String ShipOrderNumber;//快递单号
    public int Status;//订单状态
    public String StatusText;
    public List<OrderItemProduct> LineItems;
    /**
     * Cache filled by refreshOneProductInfo with the first line item.
     */
    public OrderItemProduct oneOrderItemProduct;

    //itemPosition.
    public int position;

    public int Quantity;//数量

    //是否显示售后按钮.
    public boolean IsShowPreview;
    public boolean IsShowReturn;
    public boolean IsShowCreview;
    public boolean IsShowClose;
    public boolean IsShowRefund;
    public boolean IsShowFinishOrder;
    public boolean IsShowLogistics;
    public boolean IsShowTakeCodeQRCode;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderItem)) return false;

        OrderItem orderItem = (OrderItem) o;

        // Equality uses only OrderId. Two null ids count as equal.
        return OrderId != null ? OrderId.equals(orderItem.OrderId) : orderItem.OrderId == null;

    }

    @Override
    public int hashCode() {
        return OrderId != null ? OrderId.hashCode() : 0;
    }

    /**
     * Returns null when there are no line items. Otherwise it caches LineItems.get(0) on the first
     * call and returns that cached item afterwards, even if LineItems is later replaced.
     */
    public OrderItemProduct refreshOneProductInfo() {
        if (LineItems == null || LineItems.size() == 0) {
            return null;
        }
        if (null == oneOrderItemProduct) {
            oneOrderItemProduct = LineItems.get(0);
        }
        return oneOrderItemProduct;
    }

    /**
     * Skips index 0, which refreshOneProductInfo shows, and stops after index 3. For example, six
     * line items yield the items at indices 1, 2 and 3. Null or empty LineItems gives an empty
     * list, not null.
     */
    public List<OrderItemProduct> getOtherProductInfos() {
        List<OrderItemProduct> list = new ArrayList<>();
        if (LineItems == null || LineItems.size() == 0) {
            return list;
        }
        for (int i = 1; i < LineItems.size(); i++) {
            list.add(LineItems.get(i));

            //最多显示3个
            if (i == 3) {
                break;
            }
        }
        return list;
    }

    public void refreshOrderStatusText() {
        String statusText;
        // ORDER_ALL (0), ORDER_NEED_RECEIVE_CANCEL (36) and any other code not listed fall to the
        // default unknown-status text.
        switch (Status) {
            case OrderStatus.ORDER_NEED_PAY:
                statusText = "待付款";
                break;
            case OrderStatus.ORDER_NEED_SHIP:
                statusText = "待发货";
                break;
            case OrderStatus.ORDER_NEED_RECEIVE:
                statusText = "待收货";
                break;
            case OrderStatus.ORDER_CLOSE:
                statusText = "交易关闭";
                break;
            case OrderStatus.ORDER_COMPLETE:
                statusText = "已完成";
                break;
            case OrderStatus.ORDER_REFUND:
                statusText = "申请退款";
                break;
            default:
                statusText = "未知状态";
                break;
        }
        StatusText = statusText;
    }

    /**
     * Unlike the detail model, this passes no address or recipient: only order id, express company
     * and tracking number, with hasAddressInfo set false.
     */
    public String getRouteParams() {
        CheckExpressTrans trans = new CheckExpressTrans(OrderId, ExpressCompanyAbb, ExpressCompanyName);
        trans.hasAddressInfo = false;
        trans.expressId = ShipOrderNumber;
        return trans.toString();
    }
}
