/*
 * List result of coupon definitions, each carrying price, order limit, point cost, validity
 * period, counts, status and usage flags.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class GetCouponCoreModel extends BaseBean<List<GetCouponCoreModel.GetCouponCore>> {


    public static class GetCouponCore {
        public int CouponId;
        public String CouponName;
        public int Price;
        public int OrderUseLimit;
        public int NeedPoint;
        public String StartTime;
        public String ClosingTime;
        public String Type;
        public int SendCount;
        public int UserLimitCount;
        public String Status;
        public Object Img;
        public boolean UseWithGroup;
        public boolean UseWithPanicBuying;
        public boolean UseWithFireGroup;
        public String CanUseProducts;
        public int ObtainWay;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Equality uses CouponId only and requires the exact same class, so a subclass
            // instance is never equal. hashCode returns CouponId to match, which keeps lookups in
            // lists and hash sets consistent.
            if (o == null || getClass() != o.getClass()) return false;

            GetCouponCore that = (GetCouponCore) o;

            return CouponId == that.CouponId;
        }

        @Override
        public int hashCode() {
            return CouponId;
        }
    }
}
