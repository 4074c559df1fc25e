/*
 * Fills a GoodsCouponViewHolder's price, limit, time, divider and get-button fields from its item
 * view and routes clicks on the get button to the holder's onClick. The button view is also kept
 * here so that unbind can detach the listener after clearing the fields. unbind works once; a
 * second call throws.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class GoodsCouponViewHolder_ViewBinding implements Unbinder {
  private GoodsCouponViewHolder target;

  /**
   * Held only so that unbind can remove the click listener set below.
   */
  private View viewGetCoupon;

  @UiThread
  public GoodsCouponViewHolder_ViewBinding(final GoodsCouponViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'mTvCouponPrice'", TextView.class);
    target.mTvCouponMan = Utils.findRequiredViewAsType(source, R.id.tv_coupon_man, "field 'mTvCouponMan'", TextView.class);
    target.mTvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'mTvCouponTime'", TextView.class);
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    // The button is looked up once as a plain View and then cast, because the same view serves
    // both the mTvGetCoupon field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_get_coupon, "field 'mTvGetCoupon' and method 'onClick'");
    target.mTvGetCoupon = Utils.castView(view, R.id.tv_get_coupon, "field 'mTvGetCoupon'", TextView.class);
    viewGetCoupon = view;
    // The debouncing listener ignores further clicks until the main thread runs a posted reset
    // after the first one, so a fast double tap produces a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCouponPrice = null;
    target.mTvCouponMan = null;
    target.mTvCouponTime = null;
    target.mViewBottomLine = null;
    target.mTvGetCoupon = null;

    // Removing the listener stops the view from calling back into a holder whose fields are
    // already null.
    viewGetCoupon.setOnClickListener(null);
    viewGetCoupon = null;
  }
}
