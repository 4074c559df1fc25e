/*
 * Fills GetCouponCoreActivity's mList with the EasyRecyclerView whose id is list, and clears it
 * again in unbind. A second unbind throws IllegalStateException, because the first sets target to
 * null.
 */
package com.norbefen.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class GetCouponCoreActivity_ViewBinding implements Unbinder {
  private GetCouponCoreActivity target;

  @UiThread
  public GetCouponCoreActivity_ViewBinding(GetCouponCoreActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponCoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
