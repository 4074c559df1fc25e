/*
 * Renders one points record in the shared item_income_paid row. The text is chosen by the mode
 * passed at construction, compared against the INTEGRAL_PAGE_TYPE constants of
 * BaseMoneyIntegralFragment. The income mode shows the buy badge and a "+" amount; the paid mode
 * shows the paid badge and the raw point text. The mode stays fixed for the holder's lifetime.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.base.BaseMoneyIntegralFragment;
import com.norbefen.model.result.IntegralIncomePaidItem;

import utils.StringUtils;

public class IntegralIncomePaidViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<IntegralIncomePaidItem> {

    private int mode;//1.购买 2.消费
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

    public IntegralIncomePaidViewHolder(ViewGroup parent, int mode) {
        super(parent, R.layout.item_income_paid);
        ButterKnife.bind(this, itemView);
        this.mode = mode;
    }

    @Override
    public void setData(IntegralIncomePaidItem data, int position) {

        // The badge is set to the selected state here and to unselected in
        // MoneyBagIncomePaidViewHolder, which inflates the same layout.
        mTvConsumeTypeBg.setSelected(true);
        // Any mode other than INTEGRAL_PAGE_TYPE_INCOME gets "消费" here. The badge and amount below
        // change only for the two named modes, and keep their earlier text otherwise.
        mTvConsumeTypeText.setText(mode == BaseMoneyIntegralFragment.INTEGRAL_PAGE_TYPE_INCOME ? "购买" : "消费");
        mTvConsumeOrderId.setText("订单号:" + data.OrderId);
        if (mode == BaseMoneyIntegralFragment.INTEGRAL_PAGE_TYPE_INCOME) {
            mTvConsumeTypeBg.setText(getContext().getString(R.string.buy));
            // Income amounts pass through getDecimal and gain a leading "+"; paid amounts are
            // shown as received, with no sign added.
            mTvConsumeAmount.setText("+" + StringUtils.getDecimal(data.Point));
        } else if (mode == BaseMoneyIntegralFragment.INTEGRAL_PAGE_TYPE_PAID) {
            mTvConsumeTypeBg.setText(getContext().getString(R.string.paid));
            mTvConsumeAmount.setText(data.Point);
        }
        // The trade date is shown as received, without the date formatting that the money-bag rows
        // apply.
        mTvConsumeTypeTime.setText(data.TradeDate);
    }
}
