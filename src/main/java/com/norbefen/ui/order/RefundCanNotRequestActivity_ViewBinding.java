/*
 * Binds the empty-page view from the activity's layout into RefundCanNotRequestActivity.mEmptyPage
 * and clears it again on unbind. The constructor fails if no view with that id exists or if that
 * view is not a SampleEmptyView.
 */
package com.norbefen.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;
import com.norbefen.widget.View.SampleEmptyView;

public class RefundCanNotRequestActivity_ViewBinding implements Unbinder {
  private RefundCanNotRequestActivity target;

  @UiThread
  public RefundCanNotRequestActivity_ViewBinding(RefundCanNotRequestActivity target, View source) {
    this.target = target;

    target.mEmptyPage = Utils.findRequiredViewAsType(source, R.id.empty_page, "field 'mEmptyPage'", SampleEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundCanNotRequestActivity target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyPage = null;
  }
}
