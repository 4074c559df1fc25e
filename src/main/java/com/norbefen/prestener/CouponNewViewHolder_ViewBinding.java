/*
 * Looks up nine required views of a coupon item and stores them in the holder's fields, with no
 * click handling. unbind nulls the same nine fields; it may run once and throws
 * IllegalStateException if called again.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class CouponNewViewHolder_ViewBinding implements Unbinder {
  private CouponNewViewHolder target;

  /**
   * Must run on the UI thread. Any id absent from source makes the lookup throw, and the message
   * names the holder field.
   */
  @UiThread
  public CouponNewViewHolder_ViewBinding(CouponNewViewHolder target, View source) {
    this.target = target;

    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Each view is cast to the stated type; if the layout uses another type for the id, the lookup
    // throws rather than assigning the field.
    target.mIvCouponGet = Utils.findRequiredViewAsType(source, R.id.iv_coupon_get, "field 'mIvCouponGet'", ImageView.class);
    target.mTvMoneyOff = Utils.findRequiredViewAsType(source, R.id.tv_money_off, "field 'mTvMoneyOff'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // The second root and money views are required just like the first pair, so the layout must
    // declare both.
    target.mLlRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_root2, "field 'mLlRoot2'", LinearLayout.class);
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mTvMoney2'", TextView.class);
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponNewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent for any later unbind call.
    this.target = null;

    target.mLlRoot = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIvCouponGet = null;
    target.mTvMoneyOff = null;
    target.mTvMoney = null;
    target.mLlRoot2 = null;
    target.mTvMoney2 = null;
    target.mIvDefault = null;
  }
}
