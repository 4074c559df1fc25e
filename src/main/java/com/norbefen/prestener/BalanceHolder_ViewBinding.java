/*
 * Fills BalanceHolder's three text fields from its row and clears them in unbind; none of them
 * gets a click listener. Each view is required, so a missing id or a wrong view type throws while
 * binding.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class BalanceHolder_ViewBinding implements Unbinder {
  private BalanceHolder target;

  @UiThread
  public BalanceHolder_ViewBinding(BalanceHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceHolder target = this.target;
    // Target is set to null first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvTime = null;
  }
}
