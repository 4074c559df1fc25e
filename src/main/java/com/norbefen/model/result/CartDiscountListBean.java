/*
 * Holds one cart discount activity and makes it Parcelable, so it can pass between Android
 * components in Intents or Bundles. The Parcel constructor and writeToParcel are its only
 * serialization path, and they share one field order.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物车满减活动
 */
public class CartDiscountListBean implements Parcelable {

    public String ActivityName;
    public String CanUseProductID;
    public double Discount;
    public String EndTime;
    public int ID;
    public int MhmdID;
    public String Remark;
    public String StartTime;
    public int UseTerm;


    public CartDiscountListBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Discount goes through readDouble,
     * so it must stay written as a double.
     */
    protected CartDiscountListBean(Parcel in) {
        this.ActivityName = in.readString();
        this.CanUseProductID = in.readString();
        this.Discount = in.readDouble();
        this.EndTime = in.readString();
        this.ID = in.readInt();
        this.MhmdID = in.readInt();
        this.Remark = in.readString();
        this.StartTime = in.readString();
        this.UseTerm = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes Strings, a double and ints in declaration order. Adding a field means adding the
        // matching read in the constructor at the same position.
        dest.writeString(this.ActivityName);
        dest.writeString(this.CanUseProductID);
        dest.writeDouble(this.Discount);
        dest.writeString(this.EndTime);
        dest.writeInt(this.ID);
        dest.writeInt(this.MhmdID);
        dest.writeString(this.Remark);
        dest.writeString(this.StartTime);
        dest.writeInt(this.UseTerm);
    }

    public static final Creator<CartDiscountListBean> CREATOR = new Creator<CartDiscountListBean>() {
        @Override
        public CartDiscountListBean createFromParcel(Parcel source) {
            return new CartDiscountListBean(source);
        }

        @Override
        public CartDiscountListBean[] newArray(int size) {
            return new CartDiscountListBean[size];
        }
    };
}
