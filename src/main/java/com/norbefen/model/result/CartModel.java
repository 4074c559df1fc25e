/*
 * Holds a shopping cart result whose nested Cart keeps line items and promotions and offers
 * helpers over lists of CartItemInfo passed in by the caller. isValidProduct is the shared filter:
 * an item counts only when IsValid and isCheck are set, and HasEnoughStock too unless stock is
 * ignored. Totals, points, selected lists and SKU ids all run through that filter. updateData
 * merges fresh items into the local list in place through revertData and returns the changed
 * indexes. getCanJoinActivity is the only method that reads the PromotionInfoList field.
 */
package com.norbefen.model.result;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.norbefen.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CartModel extends BaseBean<CartModel.Cart> {

    public static class Cart {
        public List<CartItemInfo> CartItemInfo;
        public List<PromotionInfoListBean> PromotionInfoList;

        /**
         * Returns false as soon as a valid, in-stock item is unchecked; invalid or out-of-stock
         * items never block the all-checked state, and a null or empty list counts as all checked.
         */
        public boolean isCheckAll(List<CartItemInfo> list) {
            if (list != null) {
                for (CartItemInfo item : list) {
                    if (!item.isCheck && item.IsValid && item.HasEnoughStock)
                        return false;
                }
            }
            return true;
        }

        /**
         * Sets isCheck on every item, including invalid and out-of-stock ones that isCheckAll
         * ignores; a null list is left alone.
         */
        public void setCheckAll(List<CartItemInfo> list, boolean check) {
            if (list != null) {
                for (CartItemInfo item : list) {
                    item.isCheck = check;
                }
            }
        }

        /**
         * 更新订单中有改变的内容
         */
        public List<Integer> updateData(List<CartItemInfo> cartItemInfo, List<CartItemInfo> newItems) {
            // Matching relies on CartItemInfo.equals through contains and indexOf, and the first
            // equal new item is used. Index i is recorded only if some field actually changed.
            // Example: local [A, B, C] and a new B whose Quantity is 3 while local B has 2 give
            // [1]. A null or empty list on either side gives an empty result.
            List<Integer> changeIndex = new ArrayList<>();
            if (cartItemInfo != null && newItems != null && newItems.size() != 0 && cartItemInfo.size() != 0) {
                for (int i = 0; i < cartItemInfo.size(); i++) {
                    CartItemInfo localCartItem = cartItemInfo.get(i);
                    if (newItems.contains(localCartItem)) {
                        if (revertData(localCartItem, newItems.get(newItems.indexOf(localCartItem)))) {
                            changeIndex.add(i);
                        }
                    }
                }
            }
            return changeIndex;
        }

        /**
         * 更新订单数据
         *
         * @param currentItem 需要更新的数据
         * @param cartItem    更新的内容
         * @return 是否有更改数据
         */
        private boolean revertData(CartItemInfo currentItem, CartItemInfo cartItem) {
            boolean isChagned = false;
            if (currentItem == null || cartItem == null) {
                return isChagned;
            }
            if (currentItem.Quantity != cartItem.Quantity) {
                currentItem.Quantity = cartItem.Quantity;
                isChagned = true;
            }
            if (currentItem.Point != cartItem.Point) {
                currentItem.Point = cartItem.Point;
                isChagned = true;
            }
            if (currentItem.isCheck != cartItem.isCheck) {
                currentItem.isCheck = cartItem.isCheck;
                isChagned = true;
            }
            if (currentItem.HasEnoughStock != cartItem.HasEnoughStock) {
                currentItem.HasEnoughStock = cartItem.HasEnoughStock;
                isChagned = true;
            }
            // The thumbnail is copied only when the incoming URL is non-empty and different, so an
            // empty URL never wipes the local one.
            if (!TextUtils.isEmpty(cartItem.ThumbnailUrl100) && !cartItem.ThumbnailUrl100.equals(currentItem.ThumbnailUrl100)) {
                currentItem.ThumbnailUrl100 = cartItem.ThumbnailUrl100;
                isChagned = true;
            }
            if (currentItem.MemberPrice != cartItem.MemberPrice) {
                currentItem.MemberPrice = cartItem.MemberPrice;
                isChagned = true;
            }
            if (currentItem.AdjustedPrice != cartItem.AdjustedPrice) {
                currentItem.AdjustedPrice = cartItem.AdjustedPrice;
                isChagned = true;
            }
            if (currentItem.IsValid != cartItem.IsValid) {
                currentItem.IsValid = cartItem.IsValid;
                isChagned = true;
            }
            return isChagned;
        }

        public boolean hasInvalidProduct(List<CartItemInfo> infos) {
            if (infos != null && infos.size() != 0) {
                for (CartItemInfo info : infos) {
                    if (!info.IsValid) {
                        return true;
                    }
                }
            }
            return false;
        }

        @NonNull
        public List<CartItemInfo> getCartProductLoseItems(List<CartItemInfo> infos) {
            List<CartItemInfo> cartItemInfoIsInvalid = new ArrayList<>();
            // infos must not be null, since it is iterated without a check; the result keeps the
            // original order.
            for (CartItemInfo info : infos) {
                if (!info.IsValid) {
                    cartItemInfoIsInvalid.add(info);
                }
            }
            return cartItemInfoIsInvalid;
        }

        /**
         * Moves every invalid item to the end in place, and both groups keep their relative order:
         * [A valid, B invalid, C valid] becomes [A, C, B]. The list must be modifiable.
         */
        public void sortData(List<CartItemInfo> cartProducts) {
            List<CartItemInfo> cartProductLoseItems = getCartProductLoseItems(cartProducts);
            cartProducts.removeAll(cartProductLoseItems);
            cartProducts.addAll(cartProductLoseItems);
        }

        /**
         * ignoreStock drops only the HasEnoughStock test; a null item is never valid.
         */
        public boolean isValidProduct(CartItemInfo info, boolean ignoreStock) {
            if (info != null) {
                if (ignoreStock) {
                    return info.IsValid && info.isCheck;
                } else {
                    return info.IsValid && info.isCheck && info.HasEnoughStock;
                }
            }
            return false;
        }

        /**
         * 获得商品的总价格
         */
        public double getSelectedProductPrice(List<CartItemInfo> infos, boolean isRetail) {
            // Always applies the stock test. isRetail picks MemberPrice, otherwise AdjustedPrice,
            // times Quantity: selected in-stock items at 10 x 2 and 5 x 1 give 25.
            double productsSumPrice = 0;
            if (infos != null) {
                for (CartItemInfo info : infos) {
                    if (isValidProduct(info, false)) {
                        double price = isRetail ? info.MemberPrice : info.AdjustedPrice;
                        productsSumPrice += price * info.Quantity;
                    }
                }
            }
            return productsSumPrice;
        }

        /**
         * 获得购物车中选中的有效商品列表
         */
        public ArrayList<CartItemInfo> getSelectedProductList(List<CartItemInfo> infos, boolean ignoreStock) {
            ArrayList<CartItemInfo> cartItemInfos = new ArrayList<>();

            if (null != infos) {
                for (int i = 0; i < infos.size(); i++) {
                    CartItemInfo info = infos.get(i);
                    if (isValidProduct(info, ignoreStock)) {
                        cartItemInfos.add(info);
                    }
                }
            }

            return cartItemInfos;
        }

        /**
         * 获取购物车中选中的商品的skuid，以逗号分隔
         */
        public String getSelectedSkuIds(List<CartItemInfo> infos, boolean ignoreStock) {

            StringBuilder stringBuilder = new StringBuilder();

            if (infos != null && infos.size() != 0) {
                for (CartItemInfo info : infos) {
                    if (isValidProduct(info, ignoreStock)) {
                        stringBuilder.append(info.SkuID).append(",");
                    }
                }

                // Drops the trailing comma left by the loop, so ids 12 and 34 give "12,34"; with
                // nothing selected the result is the empty string.
                if (stringBuilder.length() != 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
            }
            return stringBuilder.toString();
        }

        /**
         * 获得选中的商品的积分总和
         */
        public int getSelectedProductIntegral(List<CartItemInfo> infos) {
            // Point 100 with Quantity 3 adds 300; unselected or out-of-stock items add nothing.
            int integralSum = 0;
            if (infos != null) {
                for (CartItemInfo info : infos) {
                    if (isValidProduct(info, false)) {
                        integralSum += info.Point * info.Quantity;
                    }
                }
            }
            return integralSum;
        }

        /**
         * Returns the DiscountValue of the first MAN_SNND_INTEGRAL promotion, or 1 when the list
         * is null, empty or holds none.
         */
        public int getCanJoinActivityRatio(ArrayList<PromotionInfoListBean> canJoinActivity) {
            if (canJoinActivity != null && canJoinActivity.size() != 0) {
                for (PromotionInfoListBean promotionInfoListBean : canJoinActivity) {
                    if (promotionInfoListBean.PromoteType == PromotionInfoListBean.PromotionType.MAN_SNND_INTEGRAL) {
                        return promotionInfoListBean.DiscountValue;
                    }
                }
            }
            return 1;
        }

        public ArrayList<PromotionInfoListBean> getCanJoinActivity(double selectedProductPrice) {
            // A promotion qualifies when selectedProductPrice reaches its Condition. Of promotions
            // equal by PromotionInfoListBean.equals only one is kept: a later one with Condition
            // at least as high replaces the earlier and goes to the end, otherwise it is skipped.
            // At price 300, equal promotions with Condition 100 then 200 leave only the 200 one.
            ArrayList<PromotionInfoListBean> canJoinPromoteProducts = new ArrayList<>();
            if (PromotionInfoList != null && PromotionInfoList.size() != 0) {
                for (PromotionInfoListBean promotionInfoListBean : PromotionInfoList) {
                    if (selectedProductPrice >= promotionInfoListBean.Condition) {
                        if (canJoinPromoteProducts.contains(promotionInfoListBean)) {
                            Logger.d("包含相同的活动信息~");
                            PromotionInfoListBean sameTypeActivity = canJoinPromoteProducts.get(canJoinPromoteProducts.indexOf(promotionInfoListBean));
                            if (sameTypeActivity.Condition <= promotionInfoListBean.Condition) {
                                canJoinPromoteProducts.remove(canJoinPromoteProducts.indexOf(promotionInfoListBean));
                            } else {
                                continue;
                            }
                        }
                        canJoinPromoteProducts.add(promotionInfoListBean);
                    }
                }
            }
            Logger.d("可参加的活动信息:" + canJoinPromoteProducts);
            return canJoinPromoteProducts;
        }

        /**
         * 设置编辑状态
         */
        public void setEditMode(List<CartItemInfo> infos, boolean isEdit) {
            if (infos != null) {
                for (CartItemInfo info : infos) {
                    // Invalid items are always set false, even when isEdit is true.
                    info.isEditMode = info.IsValid && isEdit;
                }
            }
        }

        @Override
        public String toString() {
            return "Cart{" +
                    "CartItemInfo=" + CartItemInfo +
                    ", PromotionInfoList=" + PromotionInfoList +
                    '}';
        }


    }
}
