/*
 * Renders one balance record row showing its remark, signed amount and time.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.model.post.BalanceModel;

public class BalanceHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<BalanceModel.DataBeanX.DataBean> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    public BalanceHolder(ViewGroup parent) {
        super(parent, R.layout.item_balanceholder);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(BalanceModel.DataBeanX.DataBean data, int position) {
        mTvTitle.setText(data.Remark);
        // Zero and positive amounts use black1 and negative ones use giftcard, so -20 shows in the
        // giftcard color.
        if (data.Money >= 0) {
            mTvMoney.setTextColor(itemView.getResources().getColor(R.color.black1));
        } else {
            mTvMoney.setTextColor(itemView.getResources().getColor(R.color.giftcard));
        }
        // Appending an empty string turns the amount into its default Java text form.
        mTvMoney.setText(data.Money + "");
        mTvTime.setText(data.CreateDateTime);

    }
}
