/*
 * Butter Knife binding that assigns the empty-state view of PaySuccessActivity and clears it again
 * on unbind.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;
import com.norbefen.widget.View.SampleEmptyView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    target.mSampleEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mSampleEmptyView'", SampleEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSampleEmptyView = null;
  }
}
