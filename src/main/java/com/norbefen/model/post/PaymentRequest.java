/*
 * Holds the parameters sent when starting a payment: channel, amount, order number, goods name,
 * client IP and title, all as strings. toString lists all six in field order.
 */
package com.norbefen.model.post;

/**
 * 支付提交的带的参数
 */

public class PaymentRequest {
    public String channel; //支付渠道
    public String amount; //支付金额
    public String order_no; //订单号
    public String body; // 换取时的商品名称
    public String client_ip;
    public String subject; //支付标题

    public PaymentRequest() {

    }

    /**
     * Stores each argument as given; no field is checked or converted.
     */
    public PaymentRequest(String channel, String amount, String order_no, String body, String client_ip, String subject) {
        this.channel = channel;
        this.amount = amount;
        this.order_no = order_no;
        this.body = body;
        this.client_ip = client_ip;
        this.subject = subject;
    }

    @Override
    public String toString() {
        return "PaymentRequest [channel=" + channel + ", amount=" + amount + ", order_no=" + order_no + ", body=" + body + ", client_ip=" + client_ip + ", subject=" + subject + "]";
    }
}
