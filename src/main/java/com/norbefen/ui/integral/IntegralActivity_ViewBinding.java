/*
 * Attaches the points screen's two balance texts, tab strip and pager to its fields, and detaches
 * them later. The constructor looks up all four views by id and fails if any is missing or of
 * another type, so the layout must contain each one. unbind nulls them and may run only once.
 */
package com.norbefen.ui.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.mTvIntegralPoints = Utils.findRequiredViewAsType(source, R.id.tv_integral_points, "field 'mTvIntegralPoints'", TextView.class);
    target.mTvIntegralToMoney = Utils.findRequiredViewAsType(source, R.id.tv_integral_to_money, "field 'mTvIntegralToMoney'", TextView.class);
    target.mSmtTab = Utils.findRequiredViewAsType(source, R.id.smt_tab, "field 'mSmtTab'", SmartTabLayout.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind call is caught by the check
    // above.
    this.target = null;

    target.mTvIntegralPoints = null;
    target.mTvIntegralToMoney = null;
    target.mSmtTab = null;
    target.mVpContent = null;
  }
}
