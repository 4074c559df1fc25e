/*
 * Binds the order list, the pay button and the real-pay amount text of the order confirmation
 * screen, and sends debounced pay clicks to the activity's onClick(View). unbind clears the three
 * fields and the listener, and throws on a second call.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Same view as mTvOrderPay, kept here because unbind nulls that field before it removes the
   * listener.
   */
  private View viewTvOrderPay;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mErOrderList = Utils.findRequiredViewAsType(source, R.id.er_order_list, "field 'mErOrderList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'mTvOrderPay' and method 'onClick'");
    target.mTvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'mTvOrderPay'", TextView.class);
    viewTvOrderPay = view;
    // Debounced, so a quick double tap on pay reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the pay view; the lookup order does not matter because each id is found
    // independently in source.
    target.mTvOrderRealPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_real_pay_money, "field 'mTvOrderRealPayMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErOrderList = null;
    target.mTvOrderPay = null;
    target.mTvOrderRealPayMoney = null;

    viewTvOrderPay.setOnClickListener(null);
    viewTvOrderPay = null;
  }
}
