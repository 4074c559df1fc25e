/*
 * Holds one after-sale record as public fields. refreshOneProductInfo caches the first entry of
 * ProductItems in oneOrderItemProduct. equals and hashCode use AfterSaleId alone, so records that
 * share that id collapse to one in a set or map.
 */
package com.norbefen.model.result;

import java.util.List;

public class OrderRefundItem {
    public int AfterSaleId;

    public int AfterSaleType;
    public int HandleStatus;
    public String OrderId;
    public String SkuId;
    public int Quantity;
    public int RefundType;
    public int RefundAmount;
    public int ReturnPoint;
    public String StatusText;
    public String ApplyForTime;
    public Object ExpressCompanyName;
    public Object ExpressCompanyAbb;
    public String UserShipOrderNumber;
    public String UserExpressCompanyAbb;
    public Object ShipOrderNumber;
    public String UserExpressCompanyName;
    public String UserRemark;
    public String KeyId;
    public Object AdminRemark;
    public int TradeTotal;


    public List<RefundOrderProductItemsBean> ProductItems;
    public RefundOrderProductItemsBean oneOrderItemProduct;

    /**
     * Returns null when ProductItems is null or empty. Otherwise the first call stores element 0,
     * and every later call returns that stored bean, even if ProductItems has since been replaced.
     */
    public RefundOrderProductItemsBean refreshOneProductInfo() {
        if (ProductItems == null || ProductItems.size() == 0) {
            return null;
        }
        if (oneOrderItemProduct == null) {
            oneOrderItemProduct = ProductItems.get(0);
        }
        return oneOrderItemProduct;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderRefundItem)) return false;

        OrderRefundItem that = (OrderRefundItem) o;

        return AfterSaleId == that.AfterSaleId;

    }

    @Override public int hashCode() {
        return AfterSaleId;
    }
}
