/*
 * Butter Knife binding for PayActivity. The constructor looks up the views, stores them in the
 * activity's fields and attaches click listeners that call confirmPay, zfbPay, wxPay and ylPay. It
 * keeps the clickable views so that unbind can detach their listeners and clear every field.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View confirmPayView;

  private View zfbView;

  private View wxView;

  private View ylView;

  /**
   * Butter Knife's findRequired helpers throw when an id is missing from the layout or the view
   * has the wrong type. The quoted strings only name the field or method in that error.
   */
  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mCbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'mCbZfb'", CheckBox.class);
    target.mCbYl = Utils.findRequiredViewAsType(source, R.id.cb_yl, "field 'mCbYl'", CheckBox.class);
    target.mCbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'mCbWx'", CheckBox.class);
    target.mTvONum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvONum'", TextView.class);
    target.mTvOPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOPrice'", TextView.class);
    // One lookup serves both the mBtPay field and the confirmPay click handler, so the view is
    // fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "field 'mBtPay' and method 'confirmPay'");
    target.mBtPay = Utils.castView(view, R.id.btn_confirm_pay, "field 'mBtPay'", Button.class);
    confirmPayView = view;
    // DebouncingOnClickListener drops further clicks that arrive in the same frame, which limits
    // double taps on the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_zfb, "method 'zfbPay'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zfbPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wx, "method 'wxPay'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wxPay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_yl, "method 'ylPay'");
    ylView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ylPay(v);
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw. The stored views then lose their listeners,
   * so the activity is no longer reachable through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbZfb = null;
    target.mCbYl = null;
    target.mCbWx = null;
    target.mTvONum = null;
    target.mTvOPrice = null;
    target.mBtPay = null;

    confirmPayView.setOnClickListener(null);
    confirmPayView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    ylView.setOnClickListener(null);
    ylView = null;
  }
}
