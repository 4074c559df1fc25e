/*
 * Plain field holder for one product line of an after-sale record, as held in
 * OrderRefundItem.ProductItems.
 */
package com.norbefen.model.result;

public class RefundOrderProductItemsBean {

    public String SkuId;
    public String OrderId;
    public String SKU;
    public int Status;
    public String StatusSimpleText;
    public int ProductId;
    public String SKUContent;
    public int Quantity;
    public int ItemCostPrice;
    public int ItemWeight;
    public Object PromotionName;
    public int PromotionId;
    public String ItemDescription;
    public int PromoteType;
    public String StatusText;
    public double ItemListPrice;
    public double ItemAdjustedPrice;
    public int ShipmentQuantity;
    public int RefundAmount;
    public Object ReplaceInfo;
    /**
     * Uses the ReturnInfoBean nested in OrderRefundModel.OrderRefundList, not the top-level
     * ReturnInfoBean in this package.
     */
    public OrderRefundModel.OrderRefundList.ReturnInfoBean ReturnInfo;
    public String ThumbnailsUrl;
    public double RealTotalPrice;

}
