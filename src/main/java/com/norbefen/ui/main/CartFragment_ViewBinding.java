/*
 * Wires the cart screen's views into its fields and routes four taps to the fragment's single
 * onClick. Each required view is looked up by id, and the bind fails if one is missing or of the
 * wrong type. The four clickable views are also kept here, so that unbind can remove their
 * listeners after nulling the fields. unbind may run only once.
 */
package com.norbefen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Clickable views are held here because the select-all row has no fragment field, and unbind
   * needs every one of them to detach its listener.
   */
  private View viewLlCheckAll;

  private View viewCbCartCheckAll;

  private View viewTvCartMoveCollections;

  private View viewTvCartPayAndDeletePd;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.mTvCartItemAlertLogin = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_alert_login, "field 'mTvCartItemAlertLogin'", TextView.class);
    target.mTvCartCanGetIntegral = Utils.findRequiredViewAsType(source, R.id.tv_cart_can_get_integral, "field 'mTvCartCanGetIntegral'", TextView.class);
    target.mTvCartAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_all_price, "field 'mTvCartAllPrice'", TextView.class);
    target.mLlPriceAll = Utils.findRequiredViewAsType(source, R.id.ll_price_all, "field 'mLlPriceAll'", RelativeLayout.class);
    // One lookup serves both as a field and as a click source; the description string names both,
    // and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_cart_pay_and_delete_pd, "field 'mTvCartPayAndDeletePd' and method 'onClick'");
    target.mTvCartPayAndDeletePd = Utils.castView(view, R.id.tv_cart_pay_and_delete_pd, "field 'mTvCartPayAndDeletePd'", TextView.class);
    viewTvCartPayAndDeletePd = view;
    // The debouncing listener suppresses rapid repeat taps. Every handler forwards the tapped
    // view, so onClick must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cart_move_collections, "field 'mTvCartMoveCollections' and method 'onClick'");
    target.mTvCartMoveCollections = Utils.castView(view, R.id.tv_cart_move_collections, "field 'mTvCartMoveCollections'", TextView.class);
    viewTvCartMoveCollections = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCartList = Utils.findRequiredViewAsType(source, R.id.er_cart_list, "field 'mCartList'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cb_cart_check_all, "field 'mCbCartCheckAll' and method 'onClick'");
    target.mCbCartCheckAll = Utils.castView(view, R.id.cb_cart_check_all, "field 'mCbCartCheckAll'", CheckBox.class);
    viewCbCartCheckAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The select-all row gets only a click handler and no field, so a tap on the row and a tap on
    // the checkbox both reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_check_all, "method 'onClick'");
    viewLlCheckAll = view;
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
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind fails at the check instead of
    // touching views that were already nulled.
    this.target = null;

    target.mTvCartItemAlertLogin = null;
    target.mTvCartCanGetIntegral = null;
    target.mTvCartAllPrice = null;
    target.mLlPriceAll = null;
    target.mTvCartPayAndDeletePd = null;
    target.mLlBottomMenu = null;
    target.mTvCartMoveCollections = null;
    target.mCartList = null;
    target.mCbCartCheckAll = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer call into it after unbind.
    viewLlCheckAll.setOnClickListener(null);
    viewLlCheckAll = null;
    viewCbCartCheckAll.setOnClickListener(null);
    viewCbCartCheckAll = null;
    viewTvCartMoveCollections.setOnClickListener(null);
    viewTvCartMoveCollections = null;
    viewTvCartPayAndDeletePd.setOnClickListener(null);
    viewTvCartPayAndDeletePd = null;
  }
}
