/*
 * Wallet response body: a paged count, withdrawal and income rows built from MoneyBagIncomeItem,
 * and two commission amounts. Which of these carry values depends on whether the call succeeded.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class MoneyBagIncomePaidModel extends BaseBean<MoneyBagIncomePaidModel.MoneyBagIncomePaid> {

    public static class MoneyBagIncomePaid {
        /** 失败状态下,此字段没有值. */
        public int TotalRecords;

        /** 提现记录.失败状态下,没有此字段. */
        public List<MoneyBagIncomeItem> List;
        /**收入记录.失败状态下,没有此字段. */
        public List<MoneyBagIncomeItem> Income;

        //佣金接口AllSplittin可提现佣金,UseSplittin正在处理金额
        /** 成功状态下,此字段没有值. */
        public double AllSplittin;
        /**成功状态下,此字段没有值  */
        public double UseSplittin;
    }
}
