/*
 * Renders one coupon in the user's own coupon list, and the page type passed at construction
 * decides its look. On the usable page the active layout shows and tapping opens the catalogue
 * filtered to that coupon; on the other pages a grayed layout with a stamp image shows and taps do
 * nothing. The claim button is hidden in both cases.
 */
package com.norbefen.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseMoneyIntegralFragment;
import com.norbefen.model.result.GetCouponCoreModel;
import com.norbefen.ui.coupon.CouponFragment;

import utils.StringUtils;

/**
 * 我的优惠券条目: 未使用的券点击去选购可用的商品, 已使用和已过期的券置灰并盖章
 */
public class CouponNewViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<GetCouponCoreModel.GetCouponCore> {

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_coupon_get)
    ImageView mIvCouponGet;
    @BindView(R.id.tv_money_off)
    TextView mTvMoneyOff;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_root2)
    LinearLayout mLlRoot2;
    @BindView(R.id.tv_money2)
    TextView mTvMoney2;
    @BindView(R.id.iv_default)
    ImageView mIvDefault;

    private int pageType;
    private CouponFragment fragment;

    public CouponNewViewHolder(ViewGroup parent, int pageType, ApiService apiService, CouponFragment fragment) {
        super(parent, R.layout.item_get_coupon_core);
        ButterKnife.bind(this, itemView);
        this.pageType = pageType;
        this.fragment = fragment;
    }

    @Override
    public void setData(GetCouponCoreModel.GetCouponCore data, int position) {
        // Each holder is built for one page, so every row it binds shares the same mode.
        boolean canUse = pageType == BaseMoneyIntegralFragment.COUPON_CAN_USE;
        mTvTitle.setText(data.CouponName);
        mTvTime.setText(StringUtils.getTiger8SimpleDateNoTime(data.StartTime) + " - " + StringUtils.getTiger8SimpleDateNoTime(data.ClosingTime));
        // Example: OrderUseLimit 100 gives "满100元可用"; 0 or below gives the no-threshold text.
        mTvMoneyOff.setText(data.OrderUseLimit > 0 ? "满" + data.OrderUseLimit + "元可用" : "无门槛使用");
        mTvMoney.setText(String.valueOf(data.Price));
        mTvMoney2.setText(String.valueOf(data.Price));
        // The two root layouts are mutually exclusive: exactly one of them is visible.
        mLlRoot.setVisibility(canUse ? View.VISIBLE : View.GONE);
        mLlRoot2.setVisibility(canUse ? View.GONE : View.VISIBLE);
        mIvCouponGet.setVisibility(View.GONE);
        mIvDefault.setVisibility(canUse ? View.GONE : View.VISIBLE);
        // Passing null clears any listener left from an earlier bind, so non-usable rows stay
        // inert; the lambda captures this coupon's id, e.g. id 7 opens "catelist?couponid=7".
        itemView.setOnClickListener(canUse ? v -> fragment.openPage("catelist?couponid=" + data.CouponId) : null);
    }
}
