/*
 * Attaches the sale-count screen's total text view and list view to its fields from the inflated
 * layout, and detaches them later. The constructor looks up each view by id and fails if it is
 * missing or of another type. unbind nulls both fields and may run only once.
 */
package com.norbefen.ui.distributor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class SaleCountActivity_ViewBinding implements Unbinder {
  private SaleCountActivity target;

  @UiThread
  public SaleCountActivity_ViewBinding(SaleCountActivity target, View source) {
    this.target = target;

    target.mTvSaleCountTotal = Utils.findRequiredViewAsType(source, R.id.tv_sale_count_total, "field 'mTvSaleCountTotal'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleCountActivity target = this.target;
    // The stored target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSaleCountTotal = null;
    target.mList = null;
  }
}
