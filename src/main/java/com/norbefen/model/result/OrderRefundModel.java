/*
 * Describes a list of after-sale records as the type argument given to BaseBean. OrderRefundList
 * carries a totalCount and a list of OrderRefundItem entries. It also nests ReturnInfoBean, the
 * return detail that RefundOrderProductItemsBean points to through its ReturnInfo field.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class OrderRefundModel extends BaseBean<OrderRefundModel.OrderRefundList> {
    public static class OrderRefundList {

        /**
         * Stored apart from list, and nothing here ties it to list.size().
         */
        public int totalCount;

        public List<OrderRefundItem> list;

        /**
         * This is a different type from the top-level ReturnInfoBean in this package. Here
         * AfterSaleType and RefundAmount are ints, while there they are a String and a double, so
         * one cannot stand in for the other without converting those fields.
         */
        public static class ReturnInfoBean {

            public int AfterSaleType;
            public int UserId;
            public int StoreId;
            public String OrderId;
            public String SkuId;
            public int Quantity;
            public Object OrderTotal;
            public int RefundAmount;
            public int RealRetreat;
            public String RefundGateWay;
            public String RefundOrderId;
            public int RefundType;
            public Object ShipOrderNumber;
            public Object UserSendGoodsTime;
            public Object AdminShipTo;
            public Object AdminShipAddress;
            public Object AdminCellPhone;
            public Object ExpressCompanyName;
            public Object ExpressCompanyAbb;
            public String UserCredentials;
            public String UserRemark;
            public int HandleStatus;
            public Object ConfirmGoodsTime;
            public Object AgreedOrRefusedTime;
            public Object FinishTime;
            public Object Operator;
            public Object AdminRemark;
            public String ApplyForTime;
            public String BankName;
            public String BankAccountName;
            public String BankAccountNo;
            public Object ShopName;
            public Object UserName;
            public String ReturnReason;
            public int OrderStatus;
            public String AlipayRealName;
            public String AlipayCode;
            public int ReturnId;

        }
    }
}
