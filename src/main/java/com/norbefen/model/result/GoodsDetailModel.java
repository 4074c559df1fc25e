/*
 * Holds the product-detail response together with the SKU-selection logic built on it. Each entry
 * of Skus is one concrete variant, and its SkuId carries the variant's attribute value ids after
 * the first underscore. getSkuAllArrMapData expands those ids into every non-empty subset and keys
 * each subset by its numerically sorted ids joined with "_", summing stock for partial subsets.
 * setEnableSkuData reads that map to mark which attribute values can still be clicked, and
 * getSelectedSkuId turns the selected values into the same key form to find the variant's SkuId.
 * isCountDownProduct decides which of the two attribute lists the SKU methods read.
 */
package com.norbefen.model.result;

import android.text.TextUtils;
import android.util.SparseArray;

import com.orhanobut.logger.Logger;
import com.norbefen.api.BaseBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @title: 商品详情
 */

public class GoodsDetailModel extends BaseBean<GoodsDetailModel.GoodsDetail> {
    /**
     * Response payload. SkuItemList and skuItemList are both kept, and getSkuItemList picks one of
     * them depending on whether startTime is set.
     */
    public static class GoodsDetail {
        public String ProductName;
        public String ThumbnailUrl60;
        public String SkuId;
        public String ProductId;
        public String SalePrice;
        public double salePrice;
        public String MarketPrice;
        public String ProductType;//商品类型
        public String IsOver;// 是否过期  false 未过期
        public int countDownId;// 团ID(商品ID)
        public String price;

        /**
         * isCountDownProduct treats any non-empty startTime as a countdown product; endTime is not
         * read by any method in this class.
         */
        public String startTime;
        public String endTime;

        public ArrayList<String> ProductImgs;
        public List<CouponsBean> Coupons;//优惠券列表
        public List<GuessYouLikeProductsBean> GuestProducts;
        /**
         * Attribute groups for ordinary products; for countdown products skuItemList below is used
         * instead, so read them through getSkuItemList or getSkuItemSize rather than picking a
         * field directly.
         */
        public List<SkuItemBean> SkuItemList;
        public List<SkuItemBean> skuItemList;
        /**
         * Each SkuId is parsed as a prefix, an underscore, then value ids joined by underscores,
         * e.g. "88_3_7"; every value id must parse as an int for the comparators used below.
         */
        public List<SkusBean> Skus;
        public List<DiscountBean> OrderMhmdInfo;// 限时打折
        public List<PromotionInfo> OrderPromotionInfo;// 限时促销
        /**
         * Cache filled by getSkuAllArrMapData on its first call and never rebuilt, so Skus must be
         * complete before that call; later changes to Skus are not reflected.
         */
        private Map<String, SkusBean> mSkuAllArrMap;
        public String ShowSaleCounts;//已售xxx件，当存在相关促销会有此值，格式：已经销售+$counts
        public int MaxCount;
        public String TTT;
        public boolean IsfreeShipping;

        //积分
        public int integral;
        //是否被收藏
        public boolean IsFavorite;

        public CateInfoBean cateInfo;
        public ArrayList<String> objImgList;
        public String MetaDescription;
        public String nowTime;
        public String SKU;
        public int Stock;


        //是否所有属性值都未被选中
        private boolean isAllSkuAttrNoSelected(List<SkuItemBean.AttributeValueBean> attributeValues) {
            // A null or empty list counts as nothing selected and returns true.
            if (attributeValues != null && attributeValues.size() != 0) {
                for (SkuItemBean.AttributeValueBean attributeValue : attributeValues) {
                    if (attributeValue.isSelected) {
                        return false;
                    }
                }
            }
            return true;
        }

        /**
         * Returns every subset of dataList, each sorted with the comparator, in bitmask order: bit
         * j of i set means element j is included. For ["3","7"] the masks 0 to 3 give [], ["3"],
         * ["7"] and ["3","7"]; with isContainEmpty false the empty one is dropped, leaving 2^n - 1
         * lists, so the output doubles with each extra element.
         */
        public List<List<String>> combineList(boolean isContainEmpty, List<String> dataList, Comparator<String> cumparator) {
            List<List<String>> allList = new ArrayList<>();  //存放所有集合
            long count = (long) Math.pow(2, dataList.size());    // 组合的总数   如果ABC则有8个组合
            for (long i = 0; i < count; i++) {
                List<String> subList = new ArrayList<>();
                for (int j = 0; j < dataList.size(); j++) {  // i的第j位为1时取dataList中的第j个
                    if (((i >>> j) & 1) == 1)
                        subList.add(dataList.get(j));
                }
                if (!isContainEmpty && subList.size() == 0)
                    continue;
                // Sorting makes each subset independent of the order in dataList, so keys built
                // from it match keys built from sorted selections in getSkuAttrIdString and
                // setEnableSkuData.
                Collections.sort(subList, cumparator);
                allList.add(subList);
            }
            return allList;
        }

        /**
         * 获取优惠券名称，以分号分隔
         */
        public String getCouponInfo() {
            // Every name, the last included, is followed by ";", so coupons "A" and "B" give
            // "A;B;"; a null or empty Coupons list gives "".
            StringBuilder couponInfo = new StringBuilder();
            if (Coupons != null && Coupons.size() != 0) {
                for (CouponsBean coupon : Coupons) {
                    couponInfo.append(coupon.CouponName);
                    couponInfo.append(";");
                }
            }
            return couponInfo.toString();
        }


        /**
         * 获取所有sku组合的 属性串  和 库存数据
         */
        public Map<String, SkusBean> getSkuAllArrMapData() {
            // The first call builds the map; every later call returns the same instance without
            // looking at Skus again.
            if (mSkuAllArrMap == null) {
                mSkuAllArrMap = new HashMap<>();
                // Orders ids numerically, so "10" sorts after "9"; a non-numeric id makes parseInt
                // throw NumberFormatException.
                final Comparator<String> comparator = (lhs, rhs) -> Integer.valueOf(Integer.parseInt(lhs)).compareTo(Integer.valueOf(Integer.parseInt(rhs)));
                for (int i = 0; this.Skus != null && i < this.Skus.size(); i++) {

                    SkusBean skusBean = this.Skus.get(i);
                    String skuId = skusBean.SkuId;
                    // Drops everything up to and including the first underscore, so "88_3_7"
                    // becomes "3_7"; with no underscore indexOf is -1 and the whole id is kept.
                    String skuMainId = skuId.substring(skuId.indexOf("_") + 1, skuId.length());

                    String[] skuArr = skuMainId.split("_");
                    List<String> skuIdList = Arrays.asList(skuArr);
                    // For "3_7" this yields ["3"], ["7"] and ["3","7"], and each of them becomes a
                    // map key.
                    List<List<String>> mList = combineList(false, skuIdList, comparator);  //存放所有集合
                    for (int z = 0; z < mList.size(); z++) {
                        String key = "";
                        List<String> vList = mList.get(z);
                        // List.toString gives "[3, 7]"; removing spaces and brackets and turning
                        // commas into underscores gives "3_7", the same form getSkuAttrIdString
                        // produces.
                        key = vList.toString().replace(" ", "").replace("[", "").replace("]", "").replace(",", "_");
                        SkusBean combinedSku = new SkusBean();
                        // copy writes this SKU's fields into the new bean, so each entry carries
                        // one SKU's SkuId and prices; for a partial key shared by several SKUs,
                        // the last SKU processed supplies those fields.
                        skusBean.copy(combinedSku);
                        // Only partial subsets accumulate stock. Example: SKUs "88_3_7" with stock
                        // 2 and "88_3_8" with stock 5 give key "3" a stock of 7, while "3_7" and
                        // "3_8" keep 2 and 5. A full key seen twice is overwritten, not summed.
                        if (vList.size() != skuArr.length) {
                            int stock = mSkuAllArrMap.get(key) != null ? mSkuAllArrMap.get(key).Stock : 0;
                            combinedSku.Stock = stock + skusBean.Stock;
                        }
                        mSkuAllArrMap.put(key, combinedSku);
                    }
                }
                Logger.d("mSkuAllArrMap:" + mSkuAllArrMap.toString());
                return mSkuAllArrMap;
            } else {
                return mSkuAllArrMap;
            }
        }


        public List<SkuItemBean> getSkuItemList() {
            // Countdown products read the lowercase field and others the capitalised one; either
            // may be null.
            return isCountDownProduct() ? skuItemList : SkuItemList;
        }

        public boolean isCountDownProduct() {
            return !TextUtils.isEmpty(startTime);
        }

        /**
         * Uses the same field choice as getSkuItemList, but a null list counts as 0 instead of
         * being returned.
         */
        public int getSkuItemSize() {
            if (isCountDownProduct()) {
                if (skuItemList == null) {
                    return 0;
                }
                return skuItemList.size();
            } else {
                if (SkuItemList == null) {
                    return 0;
                }
                return SkuItemList.size();
            }

        }


        //获取被选中的sku属性个数
        public int getSelectedSkuAttrLength(SparseArray<SkuItemBean.AttributeValueBean> specItems) {
            // Counts only non-null values, so a slot that holds null is not counted; a null array
            // gives 0.
            int selectedSkuAttrLength = 0;
            if (specItems != null) {
                for (int i = 0; i < specItems.size(); i++) {
                    SkuItemBean.AttributeValueBean thisItem = specItems.valueAt(i);
                    if (thisItem != null) {
                        selectedSkuAttrLength++;
                    }
                }
            }
            return selectedSkuAttrLength;
        }

        //获取勾选的sku信息
        public String getSelectedText(SparseArray<SkuItemBean.AttributeValueBean> specItems) {
            // Each chosen value is followed by a space, so "Red" and "L" give "Red L "; null slots
            // are skipped, and specItems itself must not be null.
            StringBuilder selectedTeext = new StringBuilder();
            for (int i = 0; i < specItems.size(); i++) {
                SkuItemBean.AttributeValueBean thisItem = specItems.valueAt(i);
                if (thisItem != null) {
                    selectedTeext.append(thisItem.Value);
                    selectedTeext.append(" ");
                }
            }
            return selectedTeext.toString();
        }

        /**
         * 获取勾选的sku属性串
         */
        public String getSkuAttrIdString(boolean needSort, String removeId) {
            // Gathers the ValueId of every selected value across all groups, skipping the one
            // equal to removeId, optionally sorts them numerically and joins them with
            // underscores. Example: selected ids 12 and 5 with needSort give "5_12"; nothing
            // selected gives "". Each group's AttributeValue list must be non-null.
            List<String> skuIds = new ArrayList<>();
            List<SkuItemBean> skuItems = getSkuItemList();
            if (skuItems != null && skuItems.size() != 0) {
                for (int i = 0; i < skuItems.size(); i++) {
                    SkuItemBean skuItemBean = skuItems.get(i);
                    for (int j = 0; j < skuItemBean.AttributeValue.size(); j++) {
                        SkuItemBean.AttributeValueBean attributeValue = skuItemBean.AttributeValue.get(j);
                        //剔除自身id
                        if (TextUtils.isEmpty(removeId) || !attributeValue.ValueId.equals(removeId)) {
                            if (attributeValue.isSelected)
                                skuIds.add(attributeValue.ValueId);
                        }
                    }
                }
            }

            if (needSort)
                Collections.sort(skuIds, (lhs, rhs) -> Integer.valueOf(Integer.parseInt(lhs)).compareTo(Integer.valueOf(Integer.parseInt(rhs))));

            // An empty list prints as "[]", which becomes "" after the replacements.
            return skuIds.toString().replace(" ", "").replace("[", "").replace("]", "").replace(",", "_");
        }

        /**
         * 将各个SKU属性名称拼接起来，以“、”分开
         */
        public String getSkuAttrString() {
            // Group names "Color" and "Size" give "Color、Size"; no groups give "".
            StringBuilder sb = new StringBuilder();
            List<SkuItemBean> skuItems = getSkuItemList();
            if (skuItems != null && skuItems.size() != 0) {
            for (SkuItemBean skuItemBean : skuItems
                    ) {
                sb.append(skuItemBean.AttributeName).append('、');

            }
            }
            //去掉最后的“、”
            if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '、') {
                sb.deleteCharAt(sb.length() - 1);
            }

            return sb.toString();
        }

        /**
         * 获取商品id
         */
        public String getProductId() {
            return ProductId;
        }


        /**
         * 获取选中的sku属性串，该串会被添加进购物车，作为订单条目的属性
         */
        public String getSelectedSkuId() {
            // Sorted so that the key matches the sorted subset keys built in getSkuAllArrMapData.
            String skuAttrString = getSkuAttrIdString(true, null);
            Logger.d("选中排序后的id:" + skuAttrString);
            //校验是否选中
            if (isCountDownProduct()) {
                if (TextUtils.isEmpty(skuAttrString) || skuAttrString.split("_").length != skuItemList.size()) {
                    return null;
                }
            } else {
                if (TextUtils.isEmpty(skuAttrString) || skuAttrString.split("_").length != SkuItemList.size()) {
                    return null;
                }
            }

            // A complete selection has as many ids as a SKU, so the entry found is a full key
            // holding that SKU's own SkuId.
            SkusBean skusBean = getSkuAllArrMapData().get(skuAttrString);
            if (skusBean != null) {
                if (!TextUtils.isEmpty(skusBean.SkuId)) {
                    Logger.d("查出的原始的id:" + skusBean.SkuId);
                    return skusBean.SkuId;
                }
            }
            // Fallback for countdown products only: the first SKU's prefix is reused. Example:
            // first SkuId "88_3_7" and key "4_9" give "88_4_9"; other products get null.
            return isCountDownProduct() && Skus != null ? Skus.get(0).SkuId.substring(0, Skus.get(0).SkuId.indexOf("_")) + "_" + skuAttrString : null;
        }

        /**
         * 获取选择sku的图片
         */
        public String getSkuShowImg() {
            return ThumbnailUrl60;
        }

        public int getStockNum() {
            return Stock;
        }

        public boolean isAllSkuNoStock() {
            // True when Skus is null, empty or every Stock is 0; the scan stops at the first
            // non-zero stock, and a negative value also counts as non-zero.
            boolean isAllSkuNoStock = true;
            if (Skus != null && Skus.size() != 0) {
                for (SkusBean item : Skus
                        ) {
                    if (item.Stock != 0) {
                        isAllSkuNoStock = false;
                        break;
                    }
                }
            }
            return isAllSkuNoStock;
        }


        public int getIntegral() {
            return integral;
        }

        /**
         * For each attribute value, builds the key this value would form with the current
         * selections in other attributes and sets isClickAble from the stock stored under that key
         * in datas, normally the map from getSkuAllArrMapData. A value whose key is missing keeps
         * its previous isClickAble.
         */
        public void setEnableSkuData(Map<String, SkusBean> datas, SparseArray<SkuItemBean.AttributeValueBean> specItems) {

            final Comparator<String> comparator = (lhs, rhs) -> Integer.valueOf(Integer.parseInt(lhs)).compareTo(Integer.valueOf(Integer.parseInt(rhs)));
            List<SkuItemBean> skuItems = getSkuItemList();
            if (skuItems != null) {
                List<String> skuIds = new ArrayList<>();
                for (int i = 0; i < skuItems.size(); i++) {
                    SkuItemBean skuItemBean = skuItems.get(i);
                    List<SkuItemBean.AttributeValueBean> attributeValues = skuItemBean.AttributeValue;
                    for (int j = 0; j < attributeValues.size(); j++) {
                        SkuItemBean.AttributeValueBean attributeValue = attributeValues.get(j);
                        // The list is reused for every value, so it is cleared and restarted with
                        // this value's own id.
                        skuIds.clear();
                        skuIds.add(attributeValue.ValueId);
                        if (specItems != null && specItems.size() != 0) {
                            for (int k = 0; k < specItems.size(); k++) {
                                // Entries with a null value, or with either AttributeId null, are
                                // ignored.
                                if (specItems.valueAt(k) != null && attributeValue.AttributeId != null && specItems.valueAt(k).AttributeId != null) {
                                    // Selections in the same attribute are left out, so another
                                    // value of an already chosen attribute is checked as a
                                    // replacement. Example: color 3 selected; size value 7 gives
                                    // key "3_7", while color value 4 gives key "4", whose stock is
                                    // the total over every SKU containing 4.
                                    if (!attributeValue.AttributeId.equals(specItems.valueAt(k).AttributeId)) {
                                        skuIds.add(specItems.valueAt(k).ValueId);
                                    }
                                }
                            }
                        }
                        Collections.sort(skuIds, comparator);
                        // Same key form as getSkuAllArrMapData: sorted ids joined by underscores.
                        String key = skuIds.toString().replace("[", "").replace("]", "").replace(" ", "").replace(",", "_");
                        if (datas.get(key) != null) {
                            Logger.d("最终搜索的id:" + key + " 结果:" + datas.get(key));
                            attributeValue.isClickAble = datas.get(key).Stock != 0;
                        }
                    }
                }
            }
        }

        /**
         * Coupon entry; within this class only CouponName is read, by getCouponInfo.
         */
        public static class CouponsBean {
            public String CouponId;
            public String CouponName;
            public int Price;
            public int SendCount;
            public int UserLimitCount;
            public int OrderUseLimit;
            public String StartTime;
            public String ClosingTime;
            public String CanUseProducts;
            public int ObtainWay;
            public int NeedPoint;
            public boolean UseWithGroup;
            public boolean UseWithPanicBuying;
            public boolean UseWithFireGroup;
            public String LimitText;
            public String StartTimeText;
            public String ClosingTimeText;

            @Override
            public String toString() {
                return "CouponsBean{" +
                        "CouponId='" + CouponId + '\'' +
                        ", CouponName='" + CouponName + '\'' +
                        ", Price=" + Price +
                        ", SendCount=" + SendCount +
                        ", UserLimitCount=" + UserLimitCount +
                        ", OrderUseLimit=" + OrderUseLimit +
                        ", StartTime='" + StartTime + '\'' +
                        ", ClosingTime='" + ClosingTime + '\'' +
                        ", CanUseProducts='" + CanUseProducts + '\'' +
                        ", ObtainWay=" + ObtainWay +
                        ", NeedPoint=" + NeedPoint +
                        ", UseWithGroup=" + UseWithGroup +
                        ", UseWithPanicBuying=" + UseWithPanicBuying +
                        ", UseWithFireGroup=" + UseWithFireGroup +
                        ", LimitText='" + LimitText + '\'' +
                        ", StartTimeText='" + StartTimeText + '\'' +
                        ", ClosingTimeText='" + ClosingTimeText + '\'' +
                        '}';
            }
        }

        /**
         * One attribute group with its values; getSkuAttrString joins the AttributeName of each
         * group.
         */
        public static class SkuItemBean {
            public String AttributeId;
            public String AttributeName;
            public List<AttributeValueBean> AttributeValue;

            public static class AttributeValueBean {
                public String ValueId;
                public String UseAttributeImage;
                public String Value;
                public String ImageUrl;
                /**
                 * Read by getSkuAttrIdString to build the selection key.
                 */
                public boolean isSelected;
                public boolean isValid = true;//属性值的isValid
                /**
                 * Starts true and is changed only by setEnableSkuData, which sets it from the
                 * stock of the matching key.
                 */
                public boolean isClickAble = true;
                /**
                 * setEnableSkuData compares this id to tell values of the same attribute apart
                 * from those of other attributes.
                 */
                public String AttributeId;//所属属性的id
            }
        }

        /**
         * One concrete variant; getSkuAllArrMapData sums its Stock into the partial keys it
         * belongs to.
         */
        public static class SkusBean {
            public int Stock;
            public int FreezeStock;
            public String SKU;
            public int Weight;
            public int CostPrice;
            public int ProductId;
            public int WarningStock;
            public String ImageUrl;
            public int MaxStock;
            public String SkuId;
            public int StoreStock;
            public String SalePrice;//销售价
            public double MarketPrice;//市场价
            public int integral;//积分

            /**
             * Copies SKU, SkuId, Stock, integral, ImageUrl, SalePrice and MarketPrice from this
             * bean into the argument; the argument's other fields are left unchanged.
             */
            public void copy(SkusBean skusBean) {
                skusBean.SKU = this.SKU;
                skusBean.SkuId = this.SkuId;
                skusBean.Stock = this.Stock;
                skusBean.integral = this.integral;
                skusBean.ImageUrl = this.ImageUrl;
                skusBean.SalePrice = this.SalePrice;
                skusBean.MarketPrice = this.MarketPrice;
            }


            @Override
            public String toString() {
                return "SkusBean{" +
                        "SKU='" + SKU + '\'' +
                        ", SkuID='" + SkuId + '\'' +
                        ", Stock=" + Stock +
                        ", integral='" + integral + '\'' +
                        ", ImageUrl='" + ImageUrl + '\'' +
                        ", SalePrice='" + SalePrice + '\'' +
                        ", SalePrice='" + SalePrice + '\'' +
                        ", MarketPrice='" + MarketPrice + '\'' +
                        '}';
            }
        }

        public static class GuessYouLikeProductsBean {
            public int ProductId;
            public String ProductName;
            public String ProdImg;
            public double SalePrice;
        }

        public static class CateInfoBean {
            public String RewriteName;
            public String Theme;
            public String Description;
            public String Logo;
            public String CompanyUrl;

            public String MetaDescription;
            public int DisplaySequence;
            public String MetaKeywords;
            public int BrandId;
            public String BrandName;
        }

        public static class PromotionInfo {

            public String Name;
            public String StartDate;
            public String EndDate;

            /**
             * Gives only the name followed by ";", without the dates.
             */
            @Override
            public String toString() {
                return Name + ";";
            }
        }

        public static class DiscountBean {
            public String Name;
            public String StartDate;
            public String EndDate;
            public int IsSend;

            @Override
            public String toString() {
                return "DiscountBean{" +
                        "Name='" + Name + '\'' +
                        ", StartDate='" + StartDate + '\'' +
                        ", EndDate='" + EndDate + '\'' +
                        ", IsSend=" + IsSend +
                        '}';
            }
        }


    }


}
