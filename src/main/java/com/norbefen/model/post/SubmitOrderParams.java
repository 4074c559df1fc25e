/*
 * Collects the parameters of an order submission as public fields. The constructor presets the
 * order source, turns invoicing on and takes the personal invoice type and title from InvoiceInfo,
 * so callers set only what differs. The ORDER_FROM_* strings name where an order started.
 */
package com.norbefen.model.post;

import com.norbefen.model.other.InvoiceInfo;

/**
 * 提交订单的参数model
 */

public class SubmitOrderParams {
    /**
     * An empty string marks an order placed from the cart, keeping it distinct from the named
     * activity sources below.
     */
    public static final String ORDER_FROM_CART = "";
    public static final String ORDER_FROM_COUNTDOWN = "countdown";
    public static final String ORDER_FROM_GROUPBUY = "groupbuy";
    public static final String ORDER_FROM_SIGNBUY = "signbuy";
    /**
     * 拼团
     */
    public static final String ORDER_FROM_FIGHTGROUP = "fightgroup";

    /**
     * 预售
     */
    public static final String ORDER_FROM_PRESALE = "presale";

    /**
     * needInvoice starts true and the invoice type and title start as personal, so a caller that
     * wants no invoice must set needInvoice to false.
     */
    public SubmitOrderParams() {
        this.orderSource = "App_Android";
        this.needInvoice = true;
        this.InType = InvoiceInfo.INVOICE_TYPE_PERSONAL;
        this.InTitle = InvoiceInfo.INVOICE_TITLE_PERSONAL;
    }

    public String shippingId;
    public String shiptoDate;
    public String InTitle;
    public int InType;
    public String InContent;
    public String buyAmount;
    public String shippingType;
    public String couponCode;
    public String remark;
    public String orderSource;
    public int store;
    public int deductionPoints;
    public String deductionGiftMoney;
    public String productSku;
    public String paymentType;
    public String countDownId;
    public String userGiftMoney;
    public String fromPage;
    public int groupbuyId;//在为团购是，设置成组ID。

    /**
     * 拼团的活动id
     */
    public int fightGroupActivityId;

    /**
     * 拼团的组id
     */
    public int fightGroupId;

    /**
     * 是否需要开发发票
     */
    public boolean needInvoice;

    /**
     * 预售的活动id
     */
    public int presaleId;

    public int combinaid ;
    /**
     * 公司名、纳税人识别号、注册地址、注册电话、开户银行、银行账号
     */
    public String Company;
    /**
     * Code and the company invoice fields after it stay null unless set, because the constructor
     * fills none of them.
     */
    public String Code;
    public String RegAddress;
    public String RegPhone;
    public String Bank;
    public String BankAccount;

    public String Phone ; //接收手机号，指接收发票的手机号
    public String Email ; //接收邮箱，指接收发票的邮箱。
}
