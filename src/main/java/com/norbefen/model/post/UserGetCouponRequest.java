/*
 * Request body for claiming a coupon: the coupon id and the user token, both set by the sole
 * constructor.
 */
package com.norbefen.model.post;

/**
 * 用户领取优惠券请求实体
 */
public class UserGetCouponRequest {

    public String couponId; // 优惠劵 id。
    public String Token; // 用户凭证。

    public UserGetCouponRequest(String couponId, String token) {
        this.couponId = couponId;
        Token = token;
    }

}
