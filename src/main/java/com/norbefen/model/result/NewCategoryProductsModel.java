/*
 * Product list for a category. Each NewProductsModel can be passed through a Parcel and is
 * identified only by ProductId. Parcel reads in the protected constructor must mirror
 * writeToParcel field by field. Any field added to one needs adding to the other at the same
 * position and with the same type.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbefen.api.BaseBean;

import java.util.List;

public class NewCategoryProductsModel extends BaseBean<List<NewCategoryProductsModel.NewProductsModel>>{

    public static class NewProductsModel implements Parcelable {
        public int ActiveId;
        public int ActiveType;
        public int CartQuantity;
        public boolean HasSKU;
        public String MarketPrice;
        public String Pic;

        public int ProductId;
        public String ProductName;
        public int SaleCounts;
        public String SalePrice;
        public String SkuId;

        public NewProductsModel() {
        }


        /**
         * Order and types match writeToParcel exactly. For example, HasSKU is read back as a byte,
         * where any nonzero value means true.
         */
        protected NewProductsModel(Parcel in) {
            ActiveId = in.readInt();
            ActiveType = in.readInt();
            CartQuantity = in.readInt();
            // Parcel has no boolean read here, so the flag travels as one byte: 1 for true and 0
            // for false.
            HasSKU = in.readByte() != 0;
            MarketPrice = in.readString();
            Pic = in.readString();
            ProductId = in.readInt();
            ProductName = in.readString();
            SaleCounts = in.readInt();
            SalePrice = in.readString();
            SkuId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ActiveId);
            dest.writeInt(ActiveType);
            dest.writeInt(CartQuantity);
            // Written as a byte to pair with the readByte in the constructor.
            dest.writeByte((byte) (HasSKU ? 1 : 0));
            dest.writeString(MarketPrice);
            dest.writeString(Pic);
            dest.writeInt(ProductId);
            dest.writeString(ProductName);
            dest.writeInt(SaleCounts);
            dest.writeString(SalePrice);
            dest.writeString(SkuId);
        }

        public static final Parcelable.Creator<NewProductsModel> CREATOR = new Parcelable.Creator<NewProductsModel>() {
            @Override
            public NewProductsModel createFromParcel(Parcel source) {
                return new NewProductsModel(source);
            }

            @Override
            public NewProductsModel[] newArray(int size) {
                return new NewProductsModel[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NewProductsModel)) return false;

            NewProductsModel that = (NewProductsModel) o;

            // Two entries for the same ProductId are equal even if price, cart quantity or SKU
            // differ, so lists and sets treat them as one product.
            return ProductId == that.ProductId;

        }

        @Override
        public int hashCode() {
            // The ProductId is returned directly as the hash, consistent with equals.
            return ProductId;
        }

        @Override
        public String toString() {
            // The debug labels do not all match the field names: SaleCounts prints as
            // ShowSaleCounts and SkuId prints as SkuID.
            return "NewProductsModel{" +
                    "ActiveId=" + ActiveId +
                    ", ActiveType=" + ActiveType +
                    ", CartQuantity=" + CartQuantity +
                    ", HasSKU=" + HasSKU +
                    ", MarketPrice='" + MarketPrice + '\'' +
                    ", Pic='" + Pic + '\'' +
                    ", ProductId=" + ProductId +
                    ", ProductName='" + ProductName + '\'' +
                    ", ShowSaleCounts=" + SaleCounts +
                    ", SalePrice='" + SalePrice + '\'' +
                    ", SkuID='" + SkuId + '\'' +
                    '}';
        }
    }
}
