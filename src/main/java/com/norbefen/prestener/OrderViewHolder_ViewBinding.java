/*
 * Connects an OrderViewHolder to the views inside its item layout. The constructor looks up each
 * required view by id and stores it in the holder's fields. It routes clicks on six action buttons
 * to the holder's onClick through debouncing listeners and keeps its own references to those six
 * views. unbind reverses this once, clearing the holder's fields and the listeners.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which is how a second unbind call is detected.
   */
  private OrderViewHolder target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners without looking
   * the views up again.
   */
  private View viewCancelButton;

  private View viewDel;

  private View viewCheckExpress;

  private View viewRequestRefund;

  private View viewPay;

  private View viewConfirmReceive;

  /**
   * Must run on the UI thread; every lookup is required, so a missing id or a view of the wrong
   * class throws IllegalStateException here and leaves the holder partly bound.
   */
  @UiThread
  public OrderViewHolder_ViewBinding(final OrderViewHolder target, View source) {
    this.target = target;

    // Reused for each clickable view so the same instance can be cast into the holder field,
    // stored for unbind and given a listener.
    View view;
    target.mTvOrderProductCount = Utils.findRequiredViewAsType(source, R.id.tv_order_product_count, "field 'mTvOrderProductCount'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvOrderProductOne = Utils.findRequiredViewAsType(source, R.id.iv_order_product_one, "field 'mIvOrderProductOne'", ImageView.class);
    target.mTvOrderOnePdTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_one_pd_title, "field 'mTvOrderOnePdTitle'", TextView.class);
    target.mTvOrderOnePdSku = Utils.findRequiredViewAsType(source, R.id.tv_order_one_pd_sku, "field 'mTvOrderOnePdSku'", TextView.class);
    target.mTvOrderOnePdPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_one_pd_price, "field 'mTvOrderOnePdPrice'", TextView.class);
    target.mTvOrderOnePdNum = Utils.findRequiredViewAsType(source, R.id.tv_order_one_pd_num, "field 'mTvOrderOnePdNum'", TextView.class);
    target.mRlOnePdInfoAll = Utils.findRequiredViewAsType(source, R.id.rl_one_pd_info_all, "field 'mRlOnePdInfoAll'", RelativeLayout.class);
    target.mLlOrderOtherImages = Utils.findRequiredViewAsType(source, R.id.ll_order_other_images, "field 'mLlOrderOtherImages'", LinearLayout.class);
    target.mTvRealPayToast = Utils.findRequiredViewAsType(source, R.id.tv_real_pay_toast, "field 'mTvRealPayToast'", TextView.class);
    target.mTvOrderRealPay = Utils.findRequiredViewAsType(source, R.id.tv_order_real_pay, "field 'mTvOrderRealPay'", TextView.class);
    // The lookup message names both the field and the onClick method, so a missing view reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_order_cancel_button, "field 'mTvOrderCancelButton' and method 'onClick'");
    target.mTvOrderCancelButton = Utils.castView(view, R.id.tv_order_cancel_button, "field 'mTvOrderCancelButton'", TextView.class);
    viewCancelButton = view;
    // The debouncing listener filters rapid repeat clicks before forwarding. It captures the
    // constructor's final target, not the field, so it keeps the holder reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_del, "field 'mTvOrderDel' and method 'onClick'");
    target.mTvOrderDel = Utils.castView(view, R.id.tv_order_del, "field 'mTvOrderDel'", TextView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_check_express, "field 'mTvOrderCheckExpress' and method 'onClick'");
    target.mTvOrderCheckExpress = Utils.castView(view, R.id.tv_order_check_express, "field 'mTvOrderCheckExpress'", TextView.class);
    viewCheckExpress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_request_refund, "field 'mTvOrderRequestRefund' and method 'onClick'");
    target.mTvOrderRequestRefund = Utils.castView(view, R.id.tv_order_request_refund, "field 'mTvOrderRequestRefund'", TextView.class);
    viewRequestRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_pay, "field 'mTvOrderPay' and method 'onClick'");
    target.mTvOrderPay = Utils.castView(view, R.id.tv_order_pay, "field 'mTvOrderPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Container for the status buttons; unlike the buttons around it, it receives no click
    // listener.
    target.mLlStatusBtContainer = Utils.findRequiredViewAsType(source, R.id.ll_status_bt_container, "field 'mLlStatusBtContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_order_confirm_receive, "field 'mTvOrderConfirmReceive' and method 'onClick'");
    target.mTvOrderConfirmReceive = Utils.castView(view, R.id.tv_order_confirm_receive, "field 'mTvOrderConfirmReceive'", TextView.class);
    viewConfirmReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The target field is cleared before anything
   * else, so the check still trips even if a later step here fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view fields lets the item views be released while the holder object
    // lives on.
    target.mTvOrderProductCount = null;
    target.mTvOrderStatus = null;
    target.mIvOrderProductOne = null;
    target.mTvOrderOnePdTitle = null;
    target.mTvOrderOnePdSku = null;
    target.mTvOrderOnePdPrice = null;
    target.mTvOrderOnePdNum = null;
    target.mRlOnePdInfoAll = null;
    target.mLlOrderOtherImages = null;
    target.mTvRealPayToast = null;
    target.mTvOrderRealPay = null;
    target.mTvOrderCancelButton = null;
    target.mTvOrderDel = null;
    target.mTvOrderCheckExpress = null;
    target.mTvOrderRequestRefund = null;
    target.mTvOrderPay = null;
    target.mLlStatusBtContainer = null;
    target.mTvOrderConfirmReceive = null;

    // Listeners are removed as well because each one holds the holder; each stored view is nulled
    // after its listener is detached.
    viewCancelButton.setOnClickListener(null);
    viewCancelButton = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewCheckExpress.setOnClickListener(null);
    viewCheckExpress = null;
    viewRequestRefund.setOnClickListener(null);
    viewRequestRefund = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewConfirmReceive.setOnClickListener(null);
    viewConfirmReceive = null;
  }
}
