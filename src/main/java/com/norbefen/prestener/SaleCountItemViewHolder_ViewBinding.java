/*
 * Fills the three text fields of a SaleCountItemViewHolder from its item view and clears them
 * again on unbind; no click listeners are attached.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class SaleCountItemViewHolder_ViewBinding implements Unbinder {
  private SaleCountItemViewHolder target;

  /**
   * Runs on the UI thread; a missing view, or one of the wrong class, throws IllegalStateException
   * during lookup.
   */
  @UiThread
  public SaleCountItemViewHolder_ViewBinding(SaleCountItemViewHolder target, View source) {
    this.target = target;

    target.mTvSaleCountTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_time, "field 'mTvSaleCountTime'", TextView.class);
    target.mTvSaleCountAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_amount, "field 'mTvSaleCountAmount'", TextView.class);
    target.mTvSaleCountReward = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_reward, "field 'mTvSaleCountReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the first one already nulled target.
    SaleCountItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSaleCountTime = null;
    target.mTvSaleCountAmount = null;
    target.mTvSaleCountReward = null;
  }
}
