/*
 * Models a return detail payload for BaseBean. ReturnDetail holds a state string, a single product
 * in Prods, the return record in ReturnInfo, a point count and an IsCanAfterSale flag.
 * ReturnInfoBean here resolves to the top-level class of this package, so both ReturnDetail and
 * RefundDetailProds use that type. Both nested classes override toString, and the outer string
 * embeds the strings of Prods and ReturnInfo.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

public class ReturnDetailModel extends BaseBean<ReturnDetailModel.ReturnDetail> {


    public static class ReturnDetail {

        public String ReturnState;
        /**
         * One product object, not a list as in RefundDetailModel.prods.
         */
        public RefundDetailProds Prods;
        public ReturnInfoBean ReturnInfo;
        public int ReturnPoint;
        public boolean IsCanAfterSale;


        public static class RefundDetailProds {
            public String SKU;

            /**
             * The product carries its own ReturnInfo alongside the one on ReturnDetail, and
             * nothing here keeps the two in step.
             */
            public ReturnInfoBean ReturnInfo;
            public int Quantity;
            public Object PromotionName;
            public int Status;
            public int ShipmentQuantity;
            public Object ReplaceInfo;
            public double ItemListPrice;
            public int ItemCostPrice;
            public int ItemWeight;
            public String OrderId;
            public int PromotionId;
            public int PromoteType;
            public String SkuId;
            public int ProductId;
            public double ItemAdjustedPrice;
            public String ItemDescription;
            public String SKUContent;
            public double RealTotalPrice;
            public String ThumbnailsUrl;
            public String StatusText;
            public String StatusSimpleText;
            public int RefundAmount;

            /**
             * Lists the fields mostly in alphabetical order and quotes the String fields. It
             * prints the SkuId field under the label SkuID.
             */
            @Override public String toString() {
                return "RefundDetailProds{" +
                        "ItemAdjustedPrice=" + ItemAdjustedPrice +
                        ", ItemCostPrice=" + ItemCostPrice +
                        ", ItemDescription='" + ItemDescription + '\'' +
                        ", ItemListPrice=" + ItemListPrice +
                        ", ItemWeight=" + ItemWeight +
                        ", OrderId='" + OrderId + '\'' +
                        ", ProductId=" + ProductId +
                        ", PromoteType=" + PromoteType +
                        ", PromotionId=" + PromotionId +
                        ", PromotionName=" + PromotionName +
                        ", Quantity=" + Quantity +
                        ", RealTotalPrice=" + RealTotalPrice +
                        ", RefundAmount=" + RefundAmount +
                        ", ReplaceInfo=" + ReplaceInfo +
                        ", ReturnInfo=" + ReturnInfo +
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
        }

        /**
         * Prints four of the five fields and leaves out IsCanAfterSale. It calls toString on Prods
         * and ReturnInfo, and concatenation prints null for either one when it is unset.
         */
        @Override public String toString() {
            return "ReturnDetail{" +
                    "ReturnState='" + ReturnState + '\'' +
                    ", Prods=" + Prods +
                    ", ReturnInfo=" + ReturnInfo +
                    ", ReturnPoint=" + ReturnPoint +
                    '}';
        }
    }
}
