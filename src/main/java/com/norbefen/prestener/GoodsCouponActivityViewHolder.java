/*
 * Shows one promotion entry of a goods detail as a list row: the promotion name and its valid date
 * range. The constructor inflates goods_detail_coupon_activity_item and binds the two text views
 * before the list calls setData for each position.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.model.result.GoodsDetailModel;

import utils.StringUtils;

public class GoodsCouponActivityViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<GoodsDetailModel.GoodsDetail.PromotionInfo> {

    @BindView(R.id.tv_coupon_activity_man)
    TextView mTvCouponActivityMan;
    @BindView(R.id.tv_coupon_activity_time)
    TextView mTvCouponActivityTime;

    public GoodsCouponActivityViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_detail_coupon_activity_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GoodsDetailModel.GoodsDetail.PromotionInfo data, int position) {
        mTvCouponActivityMan.setText(data.Name);
        // The text is the use_time string, then the start and end dates each reduced to a date
        // without time, joined by a full-width dash.
        mTvCouponActivityTime.setText(getContext().getString(R.string.use_time) + StringUtils.getTiger8SimpleDateNoTime(data.StartDate) + "－" + StringUtils.getTiger8SimpleDateNoTime(data.EndDate));
    }
}
