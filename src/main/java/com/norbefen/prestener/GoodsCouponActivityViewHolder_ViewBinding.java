/*
 * Connects a GoodsCouponActivityViewHolder to the name and time text views of its item view, and
 * disconnects them on unbind. unbind is allowed once, after which the holder's two fields are null
 * again.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class GoodsCouponActivityViewHolder_ViewBinding implements Unbinder {
  private GoodsCouponActivityViewHolder target;

  @UiThread
  public GoodsCouponActivityViewHolder_ViewBinding(GoodsCouponActivityViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not a
    // TextView.
    target.mTvCouponActivityMan = Utils.findRequiredViewAsType(source, R.id.tv_coupon_activity_man, "field 'mTvCouponActivityMan'", TextView.class);
    target.mTvCouponActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_activity_time, "field 'mTvCouponActivityTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCouponActivityViewHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCouponActivityMan = null;
    target.mTvCouponActivityTime = null;
  }
}
