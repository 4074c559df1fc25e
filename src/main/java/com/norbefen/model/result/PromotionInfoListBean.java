/*
 * Carries one promotion as public fields and is Parcelable, so it can be passed between Android
 * components. writeToParcel writes the nine fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Equality and hashing rest on
 * PromoteType alone.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionInfoListBean implements Parcelable {

    public int ActivityId;
    public double Condition;
    public String Description;
    public int DiscountValue;
    public String EndDate;
    public String GiftIds;
    public String Name;
    public int PromoteType;
    public String StartDate;

    /**
     * Named PromoteType codes. MAN_SNND_INTEGRAL is 1 << 4, which is 16, so it falls between
     * WINTER at 12 and MAN_fREE_SHIP at 17.
     */
    public interface PromotionType {
        int WINTER = 12;
        int MAN_SNND_INTEGRAL = 1 << 4;
        int MAN_fREE_SHIP = 17;
    }

    public PromotionInfoListBean() {
    }

    /**
     * The read order must mirror writeToParcel exactly, since a Parcel holds no field names;
     * moving one read shifts every later value into the wrong field.
     */
    protected PromotionInfoListBean(Parcel in) {
        ActivityId = in.readInt();
        Condition = in.readDouble();
        Description = in.readString();
        DiscountValue = in.readInt();
        EndDate = in.readString();
        GiftIds = in.readString();
        Name = in.readString();
        PromoteType = in.readInt();
        StartDate = in.readString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ActivityId);
        dest.writeDouble(this.Condition);
        dest.writeString(this.Description);
        dest.writeInt(this.DiscountValue);
        dest.writeString(this.EndDate);
        dest.writeString(this.GiftIds);
        dest.writeString(this.Name);
        dest.writeInt(this.PromoteType);
        dest.writeString(this.StartDate);
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PromotionInfoListBean)) return false;

        PromotionInfoListBean that = (PromotionInfoListBean) o;

        // Two beans with the same PromoteType are equal even if ActivityId or Name differ, so a
        // set keeps one bean per type.
        return PromoteType == that.PromoteType;
    }

    @Override public int hashCode() {
        return PromoteType;
    }

    public static final Parcelable.Creator<PromotionInfoListBean> CREATOR = new Parcelable.Creator<PromotionInfoListBean>() {
        @Override
        public PromotionInfoListBean createFromParcel(Parcel source) {
            return new PromotionInfoListBean(source);
        }

        @Override
        public PromotionInfoListBean[] newArray(int size) {
            return new PromotionInfoListBean[size];
        }
    };

    @Override public String toString() {
        // Returns the Name reference itself, so callers get null rather than text when Name is
        // unset.
        return Name;
    }
}
