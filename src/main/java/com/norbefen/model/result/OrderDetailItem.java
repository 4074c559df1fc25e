/*
 * One order line as a key/value pair whose value, ValueBean, carries prices, quantities, SKU data,
 * status texts and after-sale info. Both classes can be passed through an Android Parcel.
 * OrderDetailItem writes its Key and then nests ValueBean with writeParcelable. ValueBean writes
 * its twenty-one fields in a fixed order that its protected constructor must read back
 * identically. getStatusFormatText gives display wording for a few return states.
 */
package com.norbefen.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailItem implements Parcelable {
    public String Key;
    public ValueBean Value;

    public OrderDetailItem() {
    }

    protected OrderDetailItem(Parcel in) {
        Key = in.readString();
        // The class loader of ValueBean is passed so the nested Parcelable can be found when it is
        // read back.
        Value = in.readParcelable(ValueBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "OrderDetailItem{" +
                "Key='" + Key + '\'' +
                ", Value=" + Value +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Key);
        // The flags are forwarded so the nested ValueBean is written under the same parcel flags.
        dest.writeParcelable(Value, flags);
    }

    public static final Creator<OrderDetailItem> CREATOR = new Creator<OrderDetailItem>() {
        @Override
        public OrderDetailItem createFromParcel(Parcel in) {
            return new OrderDetailItem(in);
        }

        @Override
        public OrderDetailItem[] newArray(int size) {
            return new OrderDetailItem[size];
        }
    };

    public static class ValueBean implements Parcelable {
        /**
         * Prices are stored with mixed types: some as double and some as int. Each parcel read and
         * write must use the same type as its field, or the bytes that follow are read wrongly.
         */
        public double ItemAdjustedPrice;
        public int ItemCostPrice;
        public String ItemDescription;
        public int ItemListPrice;
        public int ItemWeight;
        public String OrderId;
        public int ProductId;
        public int PromoteType;
        public int PromotionId;
        public int Quantity;
        public double RealTotalPrice;
        public double RefundAmount;
        public int ShipmentQuantity;
        public String SKU;
        public String SKUContent;
        public String SkuId;
        public int Status;
        public String StatusSimpleText;
        public String StatusText;
        public String ThumbnailsUrl;

        /**
         * After-sale details. This field is not Parcelable: it travels through writeSerializable
         * and readSerializable.
         */
        public ReturnInfoBean ReturnInfo;//售后信息

        public ValueBean() {
        }

        /**
         * Reads fields strictly in writeToParcel order. Moving or retyping one field, for example
         * Quantity from int to double, shifts every read after it.
         */
        protected ValueBean(Parcel in) {
            ItemAdjustedPrice = in.readDouble();
            ItemCostPrice = in.readInt();
            ItemDescription = in.readString();
            ItemListPrice = in.readInt();
            ItemWeight = in.readInt();
            OrderId = in.readString();
            ProductId = in.readInt();
            PromoteType = in.readInt();
            PromotionId = in.readInt();
            Quantity = in.readInt();
            RealTotalPrice = in.readDouble();
            RefundAmount = in.readDouble();
            ShipmentQuantity = in.readInt();
            SKU = in.readString();
            SKUContent = in.readString();
            SkuId = in.readString();
            Status = in.readInt();
            StatusSimpleText = in.readString();
            StatusText = in.readString();
            ThumbnailsUrl = in.readString();
            // The cast relies on the object that writeSerializable stored being a ReturnInfoBean.
            ReturnInfo = (ReturnInfoBean) in.readSerializable();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            // ReturnInfo is left out of this text.
            return "ValueBean{" +
                    "ItemAdjustedPrice=" + ItemAdjustedPrice +
                    ", ItemCostPrice=" + ItemCostPrice +
                    ", ItemDescription='" + ItemDescription + '\'' +
                    ", ItemListPrice=" + ItemListPrice +
                    ", ItemWeight=" + ItemWeight +
                    ", OrderId='" + OrderId + '\'' +
                    ", ProductId=" + ProductId +
                    ", PromoteType=" + PromoteType +
                    ", PromotionId=" + PromotionId +
                    ", Quantity=" + Quantity +
                    ", RealTotalPrice=" + RealTotalPrice +
                    ", RefundAmount=" + RefundAmount +
                    ", ShipmentQuantity=" + ShipmentQuantity +
                    ", SKU='" + SKU + '\'' +
                    ", SKUContent='" + SKUContent + '\'' +
                    ", SkuID='" + SkuId + '\'' +
                    ", Status=" + Status +
                    ", StatusSimpleText='" + StatusSimpleText + '\'' +
                    ", StatusText='" + StatusText + '\'' +
                    ", ThumbnailsUrl='" + ThumbnailsUrl + '\'' +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(ItemAdjustedPrice);
            dest.writeInt(ItemCostPrice);
            dest.writeString(ItemDescription);
            dest.writeInt(ItemListPrice);
            dest.writeInt(ItemWeight);
            dest.writeString(OrderId);
            dest.writeInt(ProductId);
            dest.writeInt(PromoteType);
            dest.writeInt(PromotionId);
            dest.writeInt(Quantity);
            dest.writeDouble(RealTotalPrice);
            dest.writeDouble(RefundAmount);
            dest.writeInt(ShipmentQuantity);
            dest.writeString(SKU);
            dest.writeString(SKUContent);
            dest.writeString(SkuId);
            dest.writeInt(Status);
            dest.writeString(StatusSimpleText);
            dest.writeString(StatusText);
            dest.writeString(ThumbnailsUrl);
            dest.writeSerializable(ReturnInfo);
        }

        /**
         * Returns StatusText unchanged unless it is one of three return-flow texts, which are
         * swapped for display wording; for example "申请退货" becomes "申请退货中". A null StatusText is
         * switched on as "", matches no case and is returned as null.
         */
        public String getStatusFormatText() {
            String text = StatusText;
            switch (text != null ? text : "") {
                case "退货待用户发货":
                    text =  "待用户退货中";
                    break;
                case "申请退货":
                    text =  "申请退货中";
                    break;
                case "退货用户已发货":
                    text =  "用户已发货";
                    break;
            }
            return text;
        }

        public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel in) {
                return new ValueBean(in);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };
    }

}
