/*
 * Request body for a withdrawal by Alipay or by bank card. Each constructor fills only the fields
 * of its own channel, so the other channel's fields stay null, and neither constructor sets
 * TradePassword.
 */
package com.norbefen.model.post;

/**
 * {
 * "Amount":1.1,  //提现金额
 * "drawtype":1,  //提现方式(1:支付宝2：银行卡)
 * "AlipayCode": "xxx", //支付宝帐号
 * "AlipayRealName": "xxx",  //支付宝真实名称
 * "MerchantCode": "xxx", //银行卡号
 * "AccountName": "xxx",  //银行账户名
 * "BankName": "xxx"  //银行名称
 * }
 */

public class GetRealMoneyPost {
    public String TradePassword;
    public String Amount;
    public int drawtype;
    public String AlipayCode;
    public String AlipayRealName;
    public String MerchantCode;
    public String BankName;
    public String AccountName;

    /**
     * 交易类型
     */
    public interface DrawType {
        int Alipay = 1;
        int BankCard = 2;
    }

    public GetRealMoneyPost() {
    }

    /**
     * Alipay form; drawtype is stored as passed, and nothing here checks that it equals
     * DrawType.Alipay.
     */
    public GetRealMoneyPost(String Amount, int drawtype, String AlipayCode, String AlipayRealName) {
        this.Amount = Amount;
        this.drawtype = drawtype;
        this.AlipayCode = AlipayCode;
        this.AlipayRealName = AlipayRealName;
    }

    /**
     * Bank card form; as above, drawtype is stored without being checked against
     * DrawType.BankCard.
     */
    public GetRealMoneyPost(String Amount, int drawtype, String MerchantCode, String AccountName, String BankName) {
        this.Amount = Amount;
        this.drawtype = drawtype;
        this.MerchantCode = MerchantCode;
        this.AccountName = AccountName;
        this.BankName = BankName;
    }
}
