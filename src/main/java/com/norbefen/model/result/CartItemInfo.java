/*
 * Represents one cart line: product, SKU, prices, quantity and stock flags, plus the isEditMode
 * and isCheck flags and a Point value. Getters and setters wrap the public fields, which can still
 * be written directly. Identity is the SkuID alone: equals and hashCode compare only it, and
 * toString returns it. The Parcelable pair writes and reads every field in one fixed order.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class CartItemInfo implements Parcelable {
    /**
     * 是否有库存
     */
    public boolean HasEnoughStock;
    /**
     * 100*100的图片
     */
    public String ThumbnailUrl100;
    /**
     * 是否有效
     */
    public boolean IsValid;
    /**
     * 实际价格
     */
    public double AdjustedPrice;
    /**
     * 会员价格
     */
    public double MemberPrice;
    /**
     * 商品名称
     */
    public String Name;

    public int ProductId;

    public String SkuContent;
    /**
     * 数量
     */
    public int Quantity;
    /**
     * SKU ID，商品ID索引。
     */
    public String SkuID;

    public boolean isEditMode;

    public String SKU;
    public boolean isCheck;
    public int Point;



    public CartItemInfo() {
    }

    /**
     * Static accessor that returns the same CREATOR instance declared at the bottom.
     */
    public static Creator<CartItemInfo> getCREATOR() {
        return CREATOR;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    /**
     * The boolean accessors use the is/set form: HasEnoughStock maps to isHasEnoughStock and
     * setHasEnoughStock, and IsValid maps to isValid and setValid.
     */
    public void setHasEnoughStock(boolean hasEnoughStock) {
        HasEnoughStock = hasEnoughStock;
    }

    public void setValid(boolean valid) {
        IsValid = valid;
    }

    public boolean isHasEnoughStock() {
        return HasEnoughStock;
    }

    public boolean isValid() {
        return IsValid;
    }

    public double getAdjustedPrice() {
        return AdjustedPrice;
    }

    public void setAdjustedPrice(double adjustedPrice) {
        AdjustedPrice = adjustedPrice;
    }

    public double getMemberPrice() {
        return MemberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        MemberPrice = memberPrice;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getSkuContent() {
        return SkuContent;
    }

    public void setSkuContent(String skuContent) {
        SkuContent = skuContent;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public String getSkuID() {
        return SkuID;
    }

    public void setSkuID(String skuID) {
        SkuID = skuID;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public String getSKU() {
        return SKU;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getThumbnailUrl100() {
        return ThumbnailUrl100;
    }

    public void setThumbnailUrl100(String thumbnailUrl100) {
        ThumbnailUrl100 = thumbnailUrl100;
    }

    @Override
    public String toString() {
        // Returns the SkuID only, and returns null when SkuID is null.
        return SkuID;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items are equal when their SkuID strings are equal or both null. Quantity, price and
        // flags are ignored, so List.contains or remove finds a line by SKU even after its
        // quantity changes. For example, items with SkuID "12" and quantities 1 and 3 are equal.
        if (this == obj) return true;
        if (!(obj instanceof CartItemInfo)) return false;

        CartItemInfo cartItemInfo = (CartItemInfo) obj;

        // res starts true to cover the case where both SkuID values are null.
        boolean res = true;
        if (this.SkuID != null) {
            res = this.SkuID.equals(cartItemInfo.SkuID);
        } else if (cartItemInfo.SkuID != null) {
            res = false;
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same SkuID gives the same hash, and null gives 0. Changing
        // SkuID on an item held in a HashSet or used as a HashMap key leaves it unreachable under
        // its new hash.
        return SkuID != null ? SkuID.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 or 0, mixed in with the Strings, doubles and ints.
        // SKU is written before isEditMode and isCheck, so the constructor must read them in that
        // same order.
        dest.writeByte(this.HasEnoughStock ? (byte) 1 : (byte) 0);
        dest.writeString(this.ThumbnailUrl100);
        dest.writeByte(this.IsValid ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.AdjustedPrice);
        dest.writeDouble(this.MemberPrice);
        dest.writeString(this.Name);
        dest.writeInt(this.ProductId);
        dest.writeString(this.SkuContent);
        dest.writeInt(this.Quantity);
        dest.writeString(this.SkuID);
        dest.writeString(this.SKU);
        dest.writeByte(this.isEditMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeInt(this.Point);
    }

    protected CartItemInfo(Parcel in) {
        // Mirrors writeToParcel step by step, and any byte other than 0 reads as true.
        this.HasEnoughStock = in.readByte() != 0;
        this.ThumbnailUrl100 = in.readString();
        this.IsValid = in.readByte() != 0;
        this.AdjustedPrice = in.readDouble();
        this.MemberPrice = in.readDouble();
        this.Name = in.readString();
        this.ProductId = in.readInt();
        this.SkuContent = in.readString();
        this.Quantity = in.readInt();
        this.SkuID = in.readString();
        this.SKU = in.readString();
        this.isEditMode = in.readByte() != 0;
        this.isCheck = in.readByte() != 0;
        this.Point = in.readInt();
    }

    /**
     * Rebuilds items through the Parcel constructor. newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<CartItemInfo> CREATOR = new Parcelable.Creator<CartItemInfo>() {
        @Override
        public CartItemInfo createFromParcel(Parcel source) {
            return new CartItemInfo(source);
        }

        @Override
        public CartItemInfo[] newArray(int size) {
            return new CartItemInfo[size];
        }
    };
}
