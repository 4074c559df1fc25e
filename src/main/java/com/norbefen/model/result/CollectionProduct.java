/*
 * Data for one collected product, plus isCheck and isEditMode, which are client-side flags left
 * out of equality.
 */
package com.norbefen.model.result;

public class CollectionProduct {
    public boolean isCheck;
    public boolean isEditMode;

    public int FavoriteId;
    public int UserId;
    public int ProductId;
    public Object Remark;
    public int StoreId;
    public int ProductType;
    public String ProductName;
    public String ThumbnailUrl100;
    public String ThumbnailUrl60;
    public int SalePrice;
    public String MarketPrice;
    public String Tags;
    public String ProductCode;
    public int RowNumber;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollectionProduct)) return false;

        CollectionProduct that = (CollectionProduct) o;

        // Equality needs the same ProductId, StoreId, ProductType and RowNumber and an equal
        // Remark, with two null Remarks counting as equal. hashCode uses ProductId alone, which
        // stays consistent because equal objects share it.
        if (ProductId != that.ProductId) return false;
        if (StoreId != that.StoreId) return false;
        if (ProductType != that.ProductType) return false;
        if (RowNumber != that.RowNumber) return false;
        return Remark != null ? Remark.equals(that.Remark) : that.Remark == null;

    }

    @Override
    public int hashCode() {
        return ProductId;
    }
}
