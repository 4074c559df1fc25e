/*
 * Shows one discount of a goods detail as a list row: its name, its valid date range and a bottom
 * divider that appears only on rows before the last one. The constructor inflates
 * goods_detail_discpount_item and binds its views; setData fills them for each position.
 */
package com.norbefen.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.model.result.GoodsDetailModel;

import utils.StringUtils;

public class GoodsDiscountViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<GoodsDetailModel.GoodsDetail.DiscountBean> {
    @BindView(R.id.tv_discount_name)
    TextView mTvDiscountName;
    @BindView(R.id.tv_discount_time)
    TextView mTvDiscountTime;
    @BindView(R.id.view_bottom_line)
    View mViewBottomLine;
    @BindView(R.id.ll_info)
    LinearLayout mLlInfo;

    private GoodsDetailModel.GoodsDetail.DiscountBean discount;

    public GoodsDiscountViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_detail_discpount_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GoodsDetailModel.GoodsDetail.DiscountBean data, int position) {
        this.discount = data;

        mTvDiscountName.setText(data.Name);
        // Uses the same use_time prefix and full-width dash join as the coupon rows, with both
        // dates reduced to day precision.
        mTvDiscountTime.setText(getContext().getString(R.string.use_time) + StringUtils.getTiger8SimpleDateNoTime(data.StartDate) + "－" + StringUtils.getTiger8SimpleDateNoTime(data.EndDate));
        // Both GONE and VISIBLE are set explicitly because holders are reused: a row that was once
        // the last would otherwise keep its divider hidden.
        mViewBottomLine.setVisibility(isLastItem() ? View.GONE : View.VISIBLE);
    }
}
