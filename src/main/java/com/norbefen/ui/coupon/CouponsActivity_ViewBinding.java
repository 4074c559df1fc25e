/*
 * ButterKnife binding for CouponsActivity. The constructor finds the tab strip and the pager in
 * the given view and assigns them to mSmtTab and mVpContent, and unbind clears both fields.
 */
package com.norbefen.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norbefen.R;

public class CouponsActivity_ViewBinding implements Unbinder {
  private CouponsActivity target;

  @UiThread
  public CouponsActivity_ViewBinding(CouponsActivity target, View view) {
    this.target = target;
    // Each lookup fails if its view id is missing or the view has another type.
    target.mSmtTab = Utils.findRequiredViewAsType(view, R.id.smt_tab, "field 'mSmtTab'", SmartTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(view, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsActivity target = this.target;
    if (target == null) {
      // A repeated unbind throws, since the first call nulls the target before clearing the
      // fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSmtTab = null;
    target.mVpContent = null;
  }
}
