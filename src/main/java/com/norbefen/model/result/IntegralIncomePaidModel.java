/*
 * Response model for points records: total record count, points, the entry list and a ToMoney
 * amount.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class IntegralIncomePaidModel extends BaseBean<IntegralIncomePaidModel.IntegralIncomePaid> {

    public static class IntegralIncomePaid {
        public int TotalRecords;
        public int Points;
        public List<IntegralIncomePaidItem> list;
        public double ToMoney;
    }
}
