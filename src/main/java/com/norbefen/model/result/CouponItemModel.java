/*
 * Coupon list result whose CouponItem entries can pass between Android components as Parcelables.
 * CouponItem writes its fields in a fixed order, and its Parcel constructor reads them back in
 * that same order, with each boolean packed as one byte. Coupons compare equal by ClaimCode alone,
 * so list lookups find a coupon by its code.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbefen.api.BaseBean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponItemModel extends BaseBean<List<CouponItemModel.CouponItem>> implements Parcelable {

    /**
     * Creator that the Parcelable contract requires; it rebuilds instances through the Parcel
     * constructor and allocates typed arrays.
     */
    public static final Creator<CouponItemModel> CREATOR = new Creator<CouponItemModel>() {
        @Override
        public CouponItemModel createFromParcel(Parcel source) {
            return new CouponItemModel(source);
        }

        @Override
        public CouponItemModel[] newArray(int size) {
            return new CouponItemModel[size];
        }
    };


    public CouponItemModel() {
    }

    protected CouponItemModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    public static class CouponItem implements Parcelable {

        public int CouponId;
        public String ClaimCode;
        public String CouponName;
        public int Price;
        public int OrderUseLimit;
        public String StartTime;
        public String ClosingTime;
        public boolean UseWithGroup;
        public boolean UseWithPanicBuying;
        /*是否选中*/
        public boolean isSelected;
        public int UserId;
        public String UserName;
        public String GetDate;
        public String CanUseProducts;
        public boolean UseWithFireGroup;

        /**
         * Reads fields in exactly the order writeToParcel writes them. An added field must be
         * written and read at the same position, or every later value shifts. A byte reads as true
         * when it is non-zero.
         */
        protected CouponItem(Parcel in) {
            CouponId = in.readInt();
            ClaimCode = in.readString();
            CouponName = in.readString();
            Price = in.readInt();
            OrderUseLimit = in.readInt();
            StartTime = in.readString();
            ClosingTime = in.readString();
            UseWithGroup = in.readByte() != 0;
            UseWithPanicBuying = in.readByte() != 0;
            isSelected = in.readByte() != 0;
            UserId = in.readInt();
            UserName = in.readString();
            GetDate = in.readString();
            CanUseProducts = in.readString();
            UseWithFireGroup = in.readByte() != 0;
        }

        public CouponItem() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CouponItem)) return false;

            CouponItem that = (CouponItem) o;

            // Compares ClaimCode only, null-safe, so two coupons with null ClaimCode are equal;
            // every other field, isSelected included, is ignored.
            return ClaimCode != null ? ClaimCode.equals(that.ClaimCode) : that.ClaimCode == null;

        }

        @Override
        public int hashCode() {
            int result;
            // Hashes ClaimCode alone to match equals, with 0 for null.
            result = ClaimCode != null ? ClaimCode.hashCode() : 0;
            return result;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.CouponId);
            dest.writeString(this.ClaimCode);
            dest.writeString(this.CouponName);
            dest.writeInt(this.Price);
            dest.writeInt(this.OrderUseLimit);
            dest.writeString(this.StartTime);
            dest.writeString(this.ClosingTime);
            // Booleans go out as byte 1 or 0, which the non-zero test on read turns back into true
            // or false.
            dest.writeByte(this.UseWithGroup ? (byte) 1 : (byte) 0);
            dest.writeByte(this.UseWithPanicBuying ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.UserId);
            dest.writeString(this.UserName);
            dest.writeString(this.GetDate);
            dest.writeString(this.CanUseProducts);
            dest.writeByte(this.UseWithFireGroup ? (byte) 1 : (byte) 0);
        }

        /**
         * Creator that Android uses to rebuild a CouponItem from a Parcel and to allocate
         * CouponItem arrays.
         */
        public static final Parcelable.Creator<CouponItem> CREATOR = new Parcelable.Creator<CouponItem>() {
            @Override
            public CouponItem createFromParcel(Parcel source) {
                return new CouponItem(source);
            }


            @Override
            public CouponItem[] newArray(int size) {
                return new CouponItem[size];
            }
        };


        @Override
        public String toString() {
            return "CouponItem{" +
                    "CouponId=" + CouponId +
                    ", ClaimCode='" + ClaimCode + '\'' +
                    ", CouponName='" + CouponName + '\'' +
                    ", Price=" + Price +
                    ", OrderUseLimit=" + OrderUseLimit +
                    ", StartTime='" + StartTime + '\'' +
                    ", ClosingTime='" + ClosingTime + '\'' +
                    ", UseWithGroup=" + UseWithGroup +
                    ", UseWithPanicBuying=" + UseWithPanicBuying +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
