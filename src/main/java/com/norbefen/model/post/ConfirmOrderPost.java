/*
 * Request body for confirming an order; every field, even counts and ids, is held as a string, and
 * this class sets none of them.
 */
package com.norbefen.model.post;

/**
 * {"PresaleId":0,"StoreId":0,"buyAmount":1,"fromPage":"presaleactivity",
 * "paymentModeId":1,"ShippingModeId":8,"deliveryTime":"JZ11",
 * "ShipAddressId":24,"productSku":"27:366","countDownId":25}
 */

public class ConfirmOrderPost {
    public String PresaleId;
    public String StoreId;
    public String buyAmount;
    public String fromPage;
    public String paymentModeId;
    public String ShippingModeId;
    public String deliveryTime;
    public String ShipAddressId;
    public String productSku;

    public String countDownId; //抢购倒计时id
}
