/*
 * ButterKnife binding for CouponFragment. The constructor finds the R.id.list view as an
 * EasyRecyclerView and stores it in mList, and unbind clears that field.
 */
package com.norbefen.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View view) {
    this.target = target;
    // Fails if the view is absent or is of another type.
    target.mList = Utils.findRequiredViewAsType(view, R.id.list, "field 'mList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mList = null;
  }
}
