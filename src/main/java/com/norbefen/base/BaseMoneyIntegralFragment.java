/*
 * Base for lazily loaded, scrollable money and integral tabs. It carries a pageType choosing the
 * income or paid list, and the same order, integral, moneybag and coupon codes as the category
 * base.
 */
package com.norbefen.base;

import widget.view.scrolllayout.ScrollableHelper;

public abstract class BaseMoneyIntegralFragment extends BaseLazyFragment implements ScrollableHelper.ScrollableContainer {

    public final static int ORDER_ALL = 0;
    public final static int ORDER_NEED_PAY = 1;
    public final static int ORDER_NEED_SHIP = 2;
    public final static int ORDER_NEED_RECEIVE = 3;
    public final static int ORDER_COMPLETE = 5;
    public final static int ORDER_REFUND = 6;
    public final static int INTEGRAL_PAGE_TYPE_INCOME = 1;
    public final static int INTEGRAL_PAGE_TYPE_PAID = 2;
    public final static int MONEYBAG_PAGE_TYPE_INCOME = 3;
    public final static int MONEYBAG_PAGE_TYPE_PAID = 4;
    public final static int COUPON_CAN_USE = 1;
    public final static int COUPON_NO_USE = 2;
    public final static int COUPON_CAN_NOT_USE = 3;
    /**
     * Starts on integral income; moneybag pages use 3 and 4, which do not clash with the integral
     * codes.
     */
    protected int pageType = INTEGRAL_PAGE_TYPE_INCOME;

    /**
     * Coupon codes 1, 2 and 3 give the unused, used and expired labels; anything else, such as 4,
     * gives an empty string.
     */
    public String getCouponPageTitle(int pageType) {
        String couponPageTitle = "";
        switch (pageType) {
            case COUPON_CAN_USE:
                couponPageTitle = "未使用";
                break;
            case COUPON_NO_USE:
                couponPageTitle = "已使用";
                break;
            case COUPON_CAN_NOT_USE:
                couponPageTitle = "已过期";
                break;
            default:

                break;
        }
        return couponPageTitle;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
