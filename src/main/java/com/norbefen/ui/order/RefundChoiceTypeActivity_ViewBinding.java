/*
 * Connects the two option rows of RefundChoiceTypeActivity to its onClick and disconnects them on
 * unbind. Each row is looked up by id, which fails if the row is absent. Each row is also kept in
 * a field so unbind can remove its listener.
 */
package com.norbefen.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class RefundChoiceTypeActivity_ViewBinding implements Unbinder {
  private RefundChoiceTypeActivity target;

  private View viewRefundAll;

  private View viewRefundJustMoney;

  @UiThread
  public RefundChoiceTypeActivity_ViewBinding(final RefundChoiceTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_refund_all, "method 'onClick'");
    viewRefundAll = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap cannot route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_just_money, "method 'onClick'");
    viewRefundJustMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so a second unbind throws before it touches the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRefundAll.setOnClickListener(null);
    viewRefundAll = null;
    viewRefundJustMoney.setOnClickListener(null);
    viewRefundJustMoney = null;
  }
}
