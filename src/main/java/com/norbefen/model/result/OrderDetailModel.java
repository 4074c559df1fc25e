/*
 * Full order detail response: amounts, coupon and promotion data, shipping and recipient info,
 * status fields, invoice and the line items. Two helpers turn the fields into a logistics route
 * string and a display status text.
 */
package com.norbefen.model.result;

import com.alibaba.fastjson.annotation.JSONField;
import com.norbefen.api.BaseBean;
import com.norbefen.model.other.CheckExpressTrans;
import com.norbefen.model.other.InvoiceInfo;

import java.util.List;

public class OrderDetailModel extends BaseBean<OrderDetailModel.OrderDetail> {

    public static class OrderDetail {
        public double AdjustedFreight;
        public String Address;
        /** 调整金额 */
        public int AdjustedDiscount;
        public String Cellphone;
        public double CouponAmount;
        public String CouponCode;
        public String CouponName;
        public double CouponValue;
        public double DeductionMoney;
        public int Deposit;
        public String ExpressCompanyAbb;
        public String ExpressCompanyName;

        public int FightGroupActivityId; //团购活动ID
        public int FightGroupId;//拼团ID
        public int CountDownBuyId;//限时购抢购ID

        public int FinalPayment;
        public String FinishDate;
        public double Freight;
        public int FreightFreePromotionId;
        public int GroupBuyId;
        public int GroupBuyStatus;
        public boolean IsConfirm;
        public boolean IsError;
        public boolean IsFightGroupHead; //true是团长 false 团员
        public boolean IsFreightFree;
        public boolean IsPrinted;
        public boolean IsReduced;
        public boolean IsSend;
        public boolean IsSendTimesPoint;
        public boolean IsStoreCollect; //true是门店
        public int ItemReplaceCount;
        public int ItemReturnsCount;
        public int ItemStatus;//订单商品状态D-NONE,W-WAIT_BUYER_PAY
        /**
         * Binds this list to the JSON name given in the annotation instead of the field name, so
         * the line items are filled from that entry of the response.
         */
        @JSONField(name = "Suppliers[0].LineItems")
        public List<OrderDetailItem> LineItems;//商品项
        public double NeedPrice;

        public boolean IsCanAfterSale;

        public int OnlyReturnedCount;
        public String OrderDate;
        public String OrderId;
        public int OrderSource;

        /**
         * 正常-NORMAL,关闭订单-CLOSED,取消订单-CANCELED,待付款-WAIT_BUYER_PAY,
         * 买家已付款-BUYER_ALREADY_PAID,已发货-ALREADY_SENT,确认收货-FINISHED,已付款-PAID,到货通知-ARRIVAL_NOTICE,待收货-WAIT_SHOPPING
         */
        public int OrderStatus;
        public String PayDate;
        public String PayRandCode;
        public int PaymentTypeId;
        public int Points;
        public int PreSaleId;
        public String RealName;
        public int RealShippingModeId;
        public int ReducedPromotionAmount;
        public int ReducedPromotionId;
        public int ReferralUserId;
        public int RefundAmount;
        public int RefundID;
        public int RefundOrReturnedCount;
        public int RegionId;
        public String Remark;
        public int SentTimesPointPromotionId;
        public String ShipOrderNumber;/*快递单号*/
        public String ShipTo;/*收货人*/
        public String ShipToDate;
        public String ShippingDate;
        public int ShippingModeId;
        public String ShippingRegion;/*收货地区*/
        public String StatusText;/*订单状态*/
        public int StoreId; //门店id
        public double SurplusMoney;
        public String TakeTime;
        public int Tax;
        public int TimesPoint;
        public String UpdateDate;
        public int UserId;
        public String UserName;
        public int Weight;
        public String ZipCode;
        public InvoiceInfo Invoice;
        public String InvoiceTitle;

        /**
         * Builds a CheckExpressTrans from the order id and express company, marks it as carrying
         * address info, and fills recipient, phone and tracking number. Its toString form is the
         * result. The address joins ShippingRegion and Address with no separator; a null part is
         * joined by string concatenation as the text "null".
         */
        public String getRouteParams() {
            CheckExpressTrans trans = new CheckExpressTrans(OrderId, ExpressCompanyAbb, ExpressCompanyName);
            trans.hasAddressInfo = true;
            trans.address = ShippingRegion + Address;
            trans.receiver = ShipTo;
            trans.receiverPhone = Cellphone;
            trans.expressId = ShipOrderNumber;
            return trans.toString();
        }

        //替换string： 待收货 -> 买家已付款
        public String getStatusText() {
            // Only the one status text in the case below is replaced. Any other text, and null, is
            // returned as it is, because a null StatusText is switched on as "".
            String result = StatusText;
            switch (StatusText != null ? StatusText : "") {
                case "待收货":
                    result = "买家已付款";
                    break;
            }

            return result;
        }
    }

}
