/*
 * Models the refund detail payload given to BaseBean. RefundDetail groups the refund record in
 * refundInfo, the affected products in prods, and two integer amounts. Each product arrives as a
 * ProdsBean that pairs a string Key with a ValueBean of item fields. RefundInfoBean turns its
 * HandleStatus code into a display label through getStatusText.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class RefundDetailModel extends BaseBean<RefundDetailModel.RefundDetail> {
    public static class RefundDetail {

        public RefundInfoBean refundInfo;

        /**
         * Each entry is a Key plus a ValueBean rather than a map, so finding an entry by Key means
         * scanning the list.
         */
        public List<ProdsBean> prods;
        public int DeductionMoney;
        public int RefundPoint;

        public static class RefundInfoBean {
            public String ApplyForTime;
            public int RefundType;
            public int HandleStatus;
            public String AgreedOrRefusedTime;
            public String AdminRemark;
            public String UserRemark;
            public String OrderId;
            /**
             * A double here, while ValueBean.RefundAmount below is an int, so totals that mix the
             * two need a conversion.
             */
            public double RefundAmount;
            public String BankName;
            public String BankAccountNo;
            public String BankAccountName;
            public String FinishTime;
            public String RefundReason;
            public String AlipayCode;
            public String AlipayRealName;
            public int RefundId;
            public int StoreId;
            public String Operator;
            public String RefundOrderId;
            public String UserCredentials;
            public String RefundGateWay;

            /**
             * Maps HandleStatus 0, 1, 2 and 3 to four fixed labels, and any other value, such as
             * -1 or 4, to a fallback label. It reads only HandleStatus and changes no state.
             */
            public String getStatusText() {
                String statusStr;
                switch (HandleStatus) {
                    case 0:
                        statusStr = "退款中";
                        break;
                    case 1:
                        statusStr = "退款完成";
                        break;
                    case 2:
                        statusStr = "拒绝退款";
                        break;
                    case 3:
                        statusStr = "撤销退款申请";
                        break;
                    default:
                        statusStr = "状态异常";
                        break;
                }
                return statusStr;
            }
        }

        public static class ProdsBean {
            public String Key;

            public ValueBean Value;

            public static class ValueBean {
                public int ItemAdjustedPrice;
                public String StatusText;
                /**
                 * ReplaceInfo, PromotionName and ReturnInfo are typed Object, so their contents
                 * need a cast before use.
                 */
                public Object ReplaceInfo;
                public String ThumbnailsUrl;
                public String SkuId;
                public String OrderId;
                public String SKU;
                public String StatusSimpleText;
                public int ProductId;
                public String SKUContent;
                public int Quantity;
                public double ItemCostPrice;
                public int ItemWeight;
                public Object PromotionName;
                public int PromotionId;
                public String ItemDescription;
                public int Status;
                public int ItemListPrice;
                public int PromoteType;
                public int RealTotalPrice;
                public int ShipmentQuantity;
                public int RefundAmount;
                public Object ReturnInfo;
            }
        }
    }
}
