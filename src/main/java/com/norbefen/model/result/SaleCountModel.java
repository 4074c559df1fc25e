/*
 * Payload for BaseBean that pairs a numeric Sales total with a list of SalesItem rows.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class SaleCountModel extends BaseBean<SaleCountModel.SaleCount> {
    public static class SaleCount {
        public double Sales;
        public List<SalesItem> SalesList;
    }
}
