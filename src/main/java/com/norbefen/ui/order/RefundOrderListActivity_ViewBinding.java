/*
 * Binds the one list view of RefundOrderListActivity into mList, throwing if the layout lacks the
 * id or the view is not an EasyRecyclerView; unbind() clears the field.
 */
package com.norbefen.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class RefundOrderListActivity_ViewBinding implements Unbinder {
  private RefundOrderListActivity target;

  @UiThread
  public RefundOrderListActivity_ViewBinding(RefundOrderListActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderListActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
