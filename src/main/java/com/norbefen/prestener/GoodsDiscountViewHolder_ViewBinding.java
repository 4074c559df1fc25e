/*
 * Binds the name, time, divider and info-container views of a GoodsDiscountViewHolder from its
 * item view, and nulls them on unbind, which is allowed only once per binding.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class GoodsDiscountViewHolder_ViewBinding implements Unbinder {
  private GoodsDiscountViewHolder target;

  @UiThread
  public GoodsDiscountViewHolder_ViewBinding(GoodsDiscountViewHolder target, View source) {
    this.target = target;

    target.mTvDiscountName = Utils.findRequiredViewAsType(source, R.id.tv_discount_name, "field 'mTvDiscountName'", TextView.class);
    target.mTvDiscountTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_time, "field 'mTvDiscountTime'", TextView.class);
    // The divider is fetched with findRequiredView because the holder types it as a plain View;
    // the other lookups also check the declared class.
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDiscountViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here as an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDiscountName = null;
    target.mTvDiscountTime = null;
    target.mViewBottomLine = null;
    target.mLlInfo = null;
  }
}
