/*
 * Holds the event codes, 0 to 19, that screens exchange to tell each other to refresh, plus an
 * event object pairing one code with a payload. A sender builds EventInterface(type, data); a
 * receiver switches on type and casts data to whatever that event carries.
 */
package com.norbefen.model.other;

/**
 * 主要是处理用于activity之间的交互刷新时候的数据
 */
public class EventInterface {
    /**
     * 用户选择地址
     * <p>
     * 有默认地址
     * 有选择的地址
     * 从购物车进入
     */
    public static final int FROM_SELECTED_ADDRESS = 0;

    /**
     * 用户选择地址
     * <p>
     * 删除之前的默认地址
     */
    public static final int FROM_SELECTED_ADDRESS_DELETE = 1;

    /**
     * 用户修改优惠券
     */
    public static final int FROM_SELECTED_COUPON = 2;


    /**
     * 新增收货地址了
     */
    public static final int ADDRESS_ADD = 3;

    /**
     * 修改/删除收货地址了
     */
    public static final int ADDRESS_MODIFY = 4;

    /**
     * 获取到用户选择的发票信息
     */
    public static final int FROM_INVOICE = 5;

    /**
     * 购物车提交订单成功
     */
    public static final int CART_SUBMIT_ORDER_SUCCESS = 6;

    /**
     * 登录成功
     */
    public static final int USER_LOGIN_SUCCESS = 7;

    /**
     * 用户退出登录
     */
    public static final int USER_LOG_OUT = 8;

    /**
     * 取消订单成功
     */
    public static final int ORDER_CANCEL_SUCCESS = 9;

    /**
     * 订单付款成功
     */
    public static final int ORDER_PAY_SUCCESS = 10;

    /**
     * 订单确认收货成功
     */
    public static final int ORDER_CONFIRM_RECEIVE = 11;

    /**
     * 申请售后成功，待审核
     */
    public static final int ORDER_REQUEST_REFUND_SUCCESS = 12;


    public static final int ORDER_REFUND_DETAIL_SEND_EXPRESS_SUCCESS = 13;

    /**
     * 商品详情中主页面显示的图片发生变化，对应的评论状态也需要随之改变
     */
    public static final int GOODS_DETAIL_SHOW_IMG_CHANGE = 14;

    /**
     * 撤消退款申请
     */
    public static final int REFUND_CANCEL_REQUEST_SUCCESS = 15;
    /**
     * 免密登录 成功
     */
    public static final int NO_PASSWORD_LOGIN_SUCCESS = 16;

    /**
     * 微信登录之后，绑定手机号码成功之后
     */
    public static final int WECHAT_LOGIN_BIND_PHONE_SUCCESS = 17;

    /**
     * 修改密码成功
     */
    public static final int MODIFY_USER_PWD_SUCCESS = 18;


    public static final int GETCOUPONCORE_SHUAXIN = 19;


    /**
     * Set to one of the constants above; each constant has a distinct value, so a switch on it
     * matches exactly one case. The no-argument constructor leaves it 0, the same value as
     * FROM_SELECTED_ADDRESS.
     */
    public int type;
    /**
     * Untyped payload that receivers must cast; null is allowed, and toString then prints it as
     * "null".
     */
    public Object data;

    public EventInterface() {
    }

    public EventInterface(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "EventInterface{" +
                "type=" + type +
                ", data=" + data +
                '}';
    }
}
