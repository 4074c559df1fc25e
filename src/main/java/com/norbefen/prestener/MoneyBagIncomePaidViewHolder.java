/*
 * Renders one money-bag record in the same item_income_paid row that the points list uses,
 * switching on the mode given at construction against the MONEYBAG_PAGE_TYPE constants. Income
 * rows show "收益", a "+" amount taken from Income and the trade date. Withdrawal rows show "提现", a
 * "-" amount taken from Amount and the account date. A mode that matches neither constant leaves
 * all four texts as they were.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.base.BaseMoneyIntegralFragment;
import com.norbefen.model.result.MoneyBagIncomeItem;

import utils.StringUtils;
import utils.UIUtils;

public class MoneyBagIncomePaidViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MoneyBagIncomeItem> {

    private int mode;//3.收益 4.提现
    @BindView(R.id.tv_consume_type_bg)
    TextView mTvConsumeTypeBg;
    @BindView(R.id.tv_consume_type_text)
    TextView mTvConsumeTypeText;
    @BindView(R.id.tv_consume_type_time)
    TextView mTvConsumeTypeTime;
    @BindView(R.id.tv_consume_amount)
    TextView mTvConsumeAmount;
    @BindView(R.id.tv_consume_amount_tax)
    TextView mTvConsumeAmountTax;
    @BindView(R.id.tv_consume_type_order_num)
    TextView mTvConsumeOrderId;

    public MoneyBagIncomePaidViewHolder(ViewGroup parent, int mode) {
        super(parent, R.layout.item_income_paid);
        ButterKnife.bind(this, itemView);
        this.mode = mode;
    }

    @Override
    public void setData(MoneyBagIncomeItem data, int position) {

        // The badge is left unselected, unlike in the points holder, so the shared view's selected
        // state shows which list the row belongs to.
        mTvConsumeTypeBg.setSelected(false);
        if (mode == BaseMoneyIntegralFragment.MONEYBAG_PAGE_TYPE_INCOME) {
            mTvConsumeTypeBg.setText(getContext().getString(R.string.jiang));
            mTvConsumeTypeText.setText("收益");
            // The amount text is the sign, then the china_money string, then Income passed first
            // through getDecimal and then through getFormatMoneyStr.
            mTvConsumeAmount.setText("+" + UIUtils.getString(R.string.china_money) + StringUtils.getFormatMoneyStr(StringUtils.getDecimal(data.Income)));
            // Unlike the goods rows, which use the NoTime variant, these dates go through
            // getTiger8SimpleDate.
            mTvConsumeTypeTime.setText(StringUtils.getTiger8SimpleDate(data.TradeDate));
        } else if (mode == BaseMoneyIntegralFragment.MONEYBAG_PAGE_TYPE_PAID) {
            mTvConsumeTypeBg.setText(getContext().getString(R.string.ti));
            mTvConsumeTypeText.setText("提现");
            mTvConsumeAmount.setText("-" + UIUtils.getString(R.string.china_money) + StringUtils.getFormatMoneyStr(StringUtils.getDecimal(data.Amount)));
            mTvConsumeTypeTime.setText(StringUtils.getTiger8SimpleDate(data.AccountDate));
        }
    }
}
