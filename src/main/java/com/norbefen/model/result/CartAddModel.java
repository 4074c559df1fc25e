/*
 * Result of adding to the cart. The payload holds TotalMoney and Quantity as Strings and
 * SkuQuantity as an int, and toString serves for logging.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

public class CartAddModel extends BaseBean<CartAddModel.CartAdd> {

    public static class CartAdd {

        public String TotalMoney;
        public String Quantity;
        public int SkuQuantity;

        @Override
        public String toString() {
            return "CartAdd{" +
                    "TotalMoney='" + TotalMoney + '\'' +
                    ", Quantity='" + Quantity + '\'' +
                    ", SkuQuantity=" + SkuQuantity +
                    '}';
        }
    }
}
