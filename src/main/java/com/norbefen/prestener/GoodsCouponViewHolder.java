/*
 * Renders one coupon of a goods detail as a list row with its price, limit text and validity
 * period, and passes a tap on the get button to the hosting GoodsDetailActivity. setData records
 * the coupon it shows, so a later click sends the coupon currently bound to this reused row
 * together with the tapped TextView.
 */
package com.norbefen.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norbefen.R;
import com.norbefen.model.result.GoodsDetailModel;
import com.norbefen.ui.GoodsDetailActivity;

import utils.StringUtils;

public class GoodsCouponViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<GoodsDetailModel.GoodsDetail.CouponsBean> {

    @BindView(R.id.tv_coupon_price)
    TextView mTvCouponPrice;
    @BindView(R.id.tv_coupon_man)
    TextView mTvCouponMan;
    @BindView(R.id.tv_coupon_time)
    TextView mTvCouponTime;
    @BindView(R.id.view_bottom_line)
    View mViewBottomLine;
    @BindView(R.id.tv_get_coupon)
    TextView mTvGetCoupon;

    /**
     * Last coupon passed to setData; read by onClick.
     */
    private GoodsDetailModel.GoodsDetail.CouponsBean coupon;

    public GoodsCouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_detail_coupon_item);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GoodsDetailModel.GoodsDetail.CouponsBean data, int position) {
        this.coupon = data;
        // The price goes through StringUtils.getDecimal, then the yuan string is appended.
        mTvCouponPrice.setText(StringUtils.getDecimal(data.Price) + getContext().getString(R.string.yuan));
        mTvCouponMan.setText(data.LimitText);
        mTvCouponTime.setText(getContext().getString(R.string.use_time) + StringUtils.getTiger8SimpleDateNoTime(data.StartTimeText) + "－" + StringUtils.getTiger8SimpleDateNoTime(data.ClosingTimeText));
    }

    @OnClick(R.id.tv_get_coupon)
    public void onClick(View view) {
        // The row must be inflated with a GoodsDetailActivity as its context; any other context
        // makes this cast throw a ClassCastException.
        GoodsDetailActivity goodsDetailActivity = (GoodsDetailActivity) getContext();
        goodsDetailActivity.getCoupon4Server(coupon, (TextView) view);
    }
}
