/*
 * Holds a submitted order's id, total and status code, with the named status codes in
 * OrderStatusDes.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

public class SubmitOrderModel extends BaseBean {

    public String OrderId;
    public double OrderTotal;

    /**
     * Starts at waitBuyPay, which is 1, unless assigned.
     */
    public int OrderStatus = OrderStatusDes.waitBuyPay;

    public interface OrderStatusDes {
        int waitBuyPay = 1;
        int waitSellerSendGoods = 2;
        int close = 4;
        int complete = 5;
        int refrundSuccess = 9;
    }
}
