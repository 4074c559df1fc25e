/*
 * Small order status payload: a nested object holding the order status code, plus a pay total.
 * toString prints both.
 */
package com.norbefen.model.result;

public class OrderItemInfo {

    /**
     * o : {"OrderStatus":3}
     * PayTotal : 0
     */

    public OBean o;
    public int PayTotal;

    @Override
    public String toString() {
        // The nested OBean is printed through its own toString; a null o prints as "null".
        return "OrderItemInfo{" +
                "o=" + o +
                ", PayTotal=" + PayTotal +
                '}';
    }

    public static class OBean {
        /**
         * OrderStatus : 3
         */

        public int OrderStatus;

        @Override
        public String toString() {
            return "OBean{" +
                    "OrderStatus=" + OrderStatus +
                    '}';
        }
    }
}
