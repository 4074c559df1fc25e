/*
 * Holds the fields of a refund request as the payload of BaseBean, plus the parameter names used
 * with them. toString hands the object to NetUtils, so its text is whatever
 * getGetRequestParamsByJson builds from it.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;
import com.norbefen.model.post.RefundRequest;

import utils.NetUtils;

public class RefundRequestModel extends BaseBean<RefundRequestModel.RefundRequestInfo> {
    public static class RefundRequestInfo {
        public double ReturnPoint;
        public String orderId;
        public String skuId;
        public int Quantity;
        public double RefundAmount;
        /**
         * Starts as AFTER_SALE_TYPE_JUST_MONEY unless assigned.
         */
        public String refundMoneyType = RefundRequest.AfterSaleType.AFTER_SALE_TYPE_JUST_MONEY;
        public String refundOrderType;
        public String UserCredentials;
        public double ReturnAmount;
        public int RefundPoint;


        public static final String ORDER_ID = "orderId";
        public static final String SKU_ID = "skuId";
        public static final String ORDER_TYPE = "refundOrderType";
        /**
         * Already includes the leading ampersand and the equals sign, so appending a value such as
         * 2 gives &refundOrderType=2.
         */
        public static final String ORDER_TYPE_PARAMS = "&refundOrderType=";
        public static final String REFUND_MONEY_TYPE = "refundMoneyType";

        @Override public String toString() {
            return NetUtils.getInstance().getGetRequestParamsByJson(this);
        }
    }

}
