/*
 * ButterKnife binding for MoneyBagIncomeFragment that assigns its single list field from the
 * inflated view and clears it in unbind. unbind may run only once.
 */
package com.norbefen.ui.moneybag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class MoneyBagIncomeFragment_ViewBinding implements Unbinder {
  private MoneyBagIncomeFragment target;

  @UiThread
  public MoneyBagIncomeFragment_ViewBinding(MoneyBagIncomeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no list id or the view is not an EasyRecyclerView.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBagIncomeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
