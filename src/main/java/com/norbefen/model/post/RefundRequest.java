/*
 * Holds an after-sale refund request as public fields with no logic, plus two constant groups
 * whose values fit the RefundType and afterSaleType fields.
 */
package com.norbefen.model.post;

/**
 * 售后请求
 */
public class RefundRequest {

    public interface RefundToType {
        int REFUND_TO_ALIPAY = 1;  // 退款给你支付宝
        int REFUND_TO_BANK = 2;
    }
    public interface AfterSaleType {
        /**
         * These are Strings built at run time by String.valueOf rather than literals, so compare
         * afterSaleType against them with equals, not ==.
         */
        String AFTER_SALE_TYPE_JUST_MONEY = String.valueOf(3);
        String AFTER_SALE_TYPE_ALL = String.valueOf(1);
    }

    public String orderId;
    public String skuId;
    public String Quantity;
    public int RefundType;
    public String RefundReason;
    public String Remark;
    public String UserCredentials; // 用户凭证
    public String BankName; // 开户行名称
    public String BankAccountNo; // 开户行帐号
    public String BankAccountName; // 开户行户主名称
    public String AlipayCode; // 支付宝账号
    public String AlipayRealName; // 支付宝真实姓名
    public String afterSaleType;  // 3 是只退货款， 1售后整件退货。
}
