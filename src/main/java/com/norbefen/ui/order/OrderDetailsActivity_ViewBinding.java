/*
 * Connects the views of an OrderDetailsActivity to its fields and click handler. The constructor
 * looks up each view by id in source, casts it and stores it on the target; for the six buttons it
 * also keeps the view and routes clicks to target.onClick through a debouncing listener. unbind
 * undoes this, nulling the target's fields and detaching the listeners. unbind can run only once
 * per binding, because a second call throws IllegalStateException.
 */
package com.norbefen.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private OrderDetailsActivity target;

  /**
   * Button views are kept here as well as on the target, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View viewTvOrderCancelButton;

  private View viewTvOrderConfirmReceive;

  private View viewTvOrderPay;

  private View viewTvOrderRequestRefund;

  private View viewTvOrderDel;

  private View viewTvOrderCheckExpress;

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not found in source or the view has another type,
    // instead of leaving the field null.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", EasyRecyclerView.class);
    // The description string is used in the exception message when this view is missing.
    view = Utils.findRequiredView(source, R.id.tv_order_cancel_button, "field 'mTvOrderCancelButton' and method 'onClick'");
    target.mTvOrderCancelButton = Utils.castView(view, R.id.tv_order_cancel_button, "field 'mTvOrderCancelButton'", TextView.class);
    viewTvOrderCancelButton = view;
    // The debouncing listener lets a fast double tap run onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, so all six buttons share one handler that can tell
        // them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'mTvOrderPay' and method 'onClick'");
    target.mTvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'mTvOrderPay'", TextView.class);
    viewTvOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_del, "field 'mTvOrderDel' and method 'onClick'");
    target.mTvOrderDel = Utils.castView(view, R.id.tv_order_del, "field 'mTvOrderDel'", TextView.class);
    viewTvOrderDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_check_express, "field 'mTvOrderCheckExpress' and method 'onClick'");
    target.mTvOrderCheckExpress = Utils.castView(view, R.id.tv_order_check_express, "field 'mTvOrderCheckExpress'", TextView.class);
    viewTvOrderCheckExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_confirm_receive, "field 'mTvOrderConfirmReceive' and method 'onClick'");
    target.mTvOrderConfirmReceive = Utils.castView(view, R.id.tv_order_confirm_receive, "field 'mTvOrderConfirmReceive'", TextView.class);
    viewTvOrderConfirmReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_request_refund, "field 'mTvOrderRequestRefund' and method 'onClick'");
    target.mTvOrderRequestRefund = Utils.castView(view, R.id.tv_order_request_refund, "field 'mTvOrderRequestRefund'", TextView.class);
    viewTvOrderRequestRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container has no click handler, so no extra view field is kept for it.
    target.mLlStatusBtContainer = Utils.findRequiredViewAsType(source, R.id.ll_status_bt_container, "field 'mLlStatusBtContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Repeat calls end here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any later call.
    this.target = null;

    target.mList = null;
    target.mTvOrderCancelButton = null;
    target.mTvOrderPay = null;
    target.mTvOrderDel = null;
    target.mTvOrderCheckExpress = null;
    target.mTvOrderConfirmReceive = null;
    target.mTvOrderRequestRefund = null;
    target.mLlStatusBtContainer = null;

    // Listeners are removed through the saved views, since the target's fields are already null.
    viewTvOrderCancelButton.setOnClickListener(null);
    viewTvOrderCancelButton = null;
    viewTvOrderConfirmReceive.setOnClickListener(null);
    viewTvOrderConfirmReceive = null;
    viewTvOrderPay.setOnClickListener(null);
    viewTvOrderPay = null;
    viewTvOrderRequestRefund.setOnClickListener(null);
    viewTvOrderRequestRefund = null;
    viewTvOrderDel.setOnClickListener(null);
    viewTvOrderDel = null;
    viewTvOrderCheckExpress.setOnClickListener(null);
    viewTvOrderCheckExpress = null;
  }
}
