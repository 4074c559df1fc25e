/*
 * Models a shipping address list result. The class extends BaseBean with a List of AddressItem as
 * its type argument, and each AddressItem is one address. AddressItem takes its identity from
 * ShippingId alone in equals and hashCode, so lists and sets treat two addresses with the same
 * ShippingId as one entry. AddressItem also parcels all of its fields in a fixed order.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbefen.api.BaseBean;

import java.util.List;

public class AddressListModel extends BaseBean<List<AddressListModel.AddressItem>> implements Parcelable {

    public static class AddressItem implements Parcelable {
        public String Address;//详细地址
        public String CellPhone;//电话
        public String FullAddress;
        public boolean IsDefault;
        public int RegionId;
        public String FullRegionPath; // 省+市+区
        public String ShippingId;
        public String ShipTo;//收件人姓名
        public String Zipcode;//邮编
        /**
         * changeData copies neither isSelected nor modifyIndex, so both keep the target's own
         * values.
         */
        public boolean isSelected;
        public int modifyIndex;

        public AddressItem() {
        }

        /**
         * 把参数地址的内容复制到当前地址
         */
        public void changeData(AddressItem address) {
            // Copies seven fields. FullRegionPath, Zipcode, isSelected and modifyIndex stay as
            // they were. A null argument throws NullPointerException here.
            Address = address.Address;
            CellPhone = address.CellPhone;
            FullAddress = address.FullAddress;
            IsDefault = address.IsDefault;
            RegionId = address.RegionId;
            ShippingId = address.ShippingId;
            ShipTo = address.ShipTo;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality rests on ShippingId only. Two items with the same ShippingId but different
            // addresses are equal, and two items that both have a null ShippingId are also equal.
            if (this == obj) return true;
            if (!(obj instanceof AddressItem)) return false;

            AddressItem addressItem = (AddressItem) obj;

            return this.ShippingId != null ? this.ShippingId.equals(addressItem.ShippingId) : addressItem.ShippingId == null;
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing only ShippingId, with 0 for null. Changing ShippingId
            // while the item sits in a HashSet leaves it under its old hash, where lookups no
            // longer find it.
            return ShippingId != null ? ShippingId.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "AddressItem{" +
                    "Address='" + Address + '\'' +
                    ", CellPhone='" + CellPhone + '\'' +
                    ", FullAddress='" + FullAddress + '\'' +
                    ", IsDefault=" + IsDefault +
                    ", RegionId='" + RegionId + '\'' +
                    ", FullRegionPath='" + FullRegionPath + '\'' +
                    ", ShippingId=" + ShippingId +
                    ", modifyIndex=" + modifyIndex +
                    ", ShipTo='" + ShipTo + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the format the Parcel constructor reads back. FullRegionPath goes
            // fourth, before IsDefault, which is not the declaration order. Booleans are written
            // as one byte, 1 or 0.
            dest.writeString(this.Address);
            dest.writeString(this.CellPhone);
            dest.writeString(this.FullAddress);
            dest.writeString(this.FullRegionPath);
            dest.writeByte(this.IsDefault ? (byte) 1 : (byte) 0);
            dest.writeInt(this.RegionId);
            dest.writeString(this.ShippingId);
            dest.writeString(this.ShipTo);
            dest.writeString(this.Zipcode);
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.modifyIndex);
        }

        protected AddressItem(Parcel in) {
            // Reads in exactly the written order, and each byte read turns any nonzero value into
            // true.
            this.Address = in.readString();
            this.CellPhone = in.readString();
            this.FullAddress = in.readString();
            this.FullRegionPath = in.readString();
            this.IsDefault = in.readByte() != 0;
            this.RegionId = in.readInt();
            this.ShippingId = in.readString();
            this.ShipTo = in.readString();
            this.Zipcode = in.readString();
            this.isSelected = in.readByte() != 0;
            this.modifyIndex = in.readInt();
        }

        /**
         * The framework uses this to rebuild an AddressItem through the Parcel constructor.
         * newArray returns an array of nulls.
         */
        public static final Parcelable.Creator<AddressItem> CREATOR = new Parcelable.Creator<AddressItem>() {
            @Override
            public AddressItem createFromParcel(Parcel source) {
                return new AddressItem(source);
            }

            @Override
            public AddressItem[] newArray(int size) {
                return new AddressItem[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public AddressListModel() {
    }

    protected AddressListModel(Parcel in) {
    }

    public static final Parcelable.Creator<AddressListModel> CREATOR = new Parcelable.Creator<AddressListModel>() {
        @Override
        public AddressListModel createFromParcel(Parcel source) {
            return new AddressListModel(source);
        }

        @Override
        public AddressListModel[] newArray(int size) {
            return new AddressListModel[size];
        }
    };
}
