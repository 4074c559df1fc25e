/*
 * Holds the data for confirming an order: items, coupons, addresses, amounts and active
 * promotions. Coupon choice lives in each coupon's isSelected flag, which setDefaultOrderCoupon
 * sets and clearDefaultOrderCoupon resets. getAllProductPrice totals every item, and ActivityBean
 * turns the active promotions into display text.
 */
package com.norbefen.model.result;

import android.text.TextUtils;

import com.norbefen.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单数据
 */
public class ConfirmOrderModel extends BaseBean<ConfirmOrderModel.ConfirmOrder> {

    public static class ConfirmOrder {
        public static final String BUY_NUM = "buynum";
        public String ErrorMsg;

        public Boolean HasAddress;

        public List<CartItemInfo> ProductItems;

        public ArrayList<CouponItemModel.CouponItem> CouponList;
        public String CouponCode;

        public List<RecordBean> Record;

        public AddressListModel.AddressItem DefaultShippingAddress;

        public ArrayList<AddressListModel.AddressItem> shipList;

        public int SurplusMoney;

        public int Points;

        public int PointsToCash;

        public int ProdAmount;

        public double ShipFee = 0;

        public int CouponMoney;

        public ActivityBean Activity;

        public double MhmdSum;

        public double GiftCardBalance;

        public int DeductibleMoney;

        public double shipFee = 0;

        public void setDefaultOrderCoupon(String couponCode) {

            // Marks only the first coupon whose ClaimCode equals couponCode and leaves earlier
            // marks in place, so clearDefaultOrderCoupon must run first for a single choice. An
            // empty or null code changes nothing. Each coupon checked before the match needs a
            // non-null ClaimCode, since equals is called on it.
            if (!TextUtils.isEmpty(couponCode)) {
                if (CouponList != null && CouponList.size() != 0) {
                    for (CouponItemModel.CouponItem couponItem : CouponList) {
                        if (couponItem.ClaimCode.equals(couponCode)) {
                            couponItem.isSelected = true;
                            break;
                        }
                    }
                }
            }
        }

        public AddressListModel.AddressItem getDefaultAddress() {
            return DefaultShippingAddress;
        }

        public double getAllProductPrice(boolean isRetail) {
            // Unlike the cart totals, no item is filtered out. isRetail picks MemberPrice,
            // otherwise AdjustedPrice, so MemberPrice 8, AdjustedPrice 6 and Quantity 2 add 16 or
            // 12. Null ProductItems gives 0.
            double productsSumPrice = 0;
            if (ProductItems != null) {
                for (CartItemInfo info : ProductItems) {
                    double price = isRetail ? info.MemberPrice : info.AdjustedPrice;
                    productsSumPrice += price * info.Quantity;
                }
            }
            return productsSumPrice;
        }

        public void clearDefaultOrderCoupon() {
            // Resets isSelected on every coupon; a null or empty list is left alone.
            if (CouponList != null && CouponList.size() != 0) {
                for (CouponItemModel.CouponItem couponItem : CouponList) {
                    couponItem.isSelected = false;
                }
            }
        }


        public static class RecordBean {
            public int Mhmd;
            public int UseTerm;
            public double MhmdMoney;
            public double Discount;
            public List<Integer> Count;
            public List<Integer> ProductID;
            public List<Double> Price;
            public String Describe;
            public double ProdMoney;
            public int SUM;
        }

        public static class ActivityBean {
            public TimesPointBean TimesPoint;
            public FreightFreeBean FreightFree;

            public String getActivityInfo() {
                // Each active promotion's name is followed by a newline and the last newline is
                // cut. Both active give "A\nB", one gives its name alone and none gives the empty
                // string.
                StringBuilder stringBuilder = new StringBuilder();
                if (TimesPoint != null && TimesPoint.IsSendTimesPoint) {
                    stringBuilder.append(TimesPoint.SentTimesPointPromotionName).append("\n");
                }
                if (FreightFree != null && FreightFree.IsFreightFree) {
                    stringBuilder.append(FreightFree.FreightFreePromotionName).append("\n");
                }

                if (stringBuilder.length() != 0 && stringBuilder.charAt(stringBuilder.length() - 1) == '\n') {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                return stringBuilder.toString();
            }

            public static class TimesPointBean {
                public boolean IsSendTimesPoint;
                public int SentTimesPointPromotionId;
                public String SentTimesPointPromotionName;
                public int TimesPoint;
            }

            public static class FreightFreeBean {
                public boolean IsFreightFree;
                public int FreightFreePromotionId;
                public String FreightFreePromotionName;
            }
        }
    }
}
