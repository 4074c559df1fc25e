/*
 * Plain product row of an order, with price, quantity, status and after-sale button flags.
 */
package com.norbefen.model.result;

public class OrderItemProduct {
    public String Id;
    public String SkuText;
    public String Name;
    public int Amount;
    public double Price;
    public String Image;

    public int Status;
    public String StatusText;

    //是否显示退款及售后按钮
    public boolean IsShowRefund;
    public boolean IsShowAfterSale;

    public double ItemAdjustedPrice;//实付
}
