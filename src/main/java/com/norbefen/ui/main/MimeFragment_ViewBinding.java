/*
 * Connects MimeFragment's annotated fields and its onClick handler to views looked up in a root
 * view. The constructor finds each id in the source view, casts it where the fragment has a field,
 * and stores it in the fragment. For each of the 23 clickable ids it attaches a debouncing
 * listener that forwards to the fragment's onClick, and keeps that view in its own field. unbind
 * undoes all of this once: it sets the fragment's fields to null, detaches every listener and
 * releases the stored views. A second unbind throws.
 */
package com.norbefen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.roundedimageview.RoundedImageView;

public class MimeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private MimeFragment target;

  /**
   * Each view field below holds one clickable view only so unbind can remove its listener later;
   * for ids like rl_order_all it is the only reference kept.
   */
  private View viewIvHeader;

  private View viewLlSalerAll;

  private View viewLlMimeGiftcard;

  private View viewRlOrderAll;

  private View viewLlSetting;

  private View viewLlQrCode;

  private View viewTvMyCollections;

  private View viewTvMimeHistory;

  private View viewRlOrderNeedPay;

  private View viewRlOrderNeedShip;

  private View viewRlOrderReceive;

  private View viewRlOrderComplete;

  private View viewRlOrderBack;

  private View viewLlIntegral;

  private View viewLlMoneyBag;

  private View viewLlCoupon;

  private View viewRlMySaleAll;

  private View viewRlMyGroupAll;

  private View viewLlSafeCenter;

  private View viewLlAddressManager;

  private View viewLlServices;

  private View viewRlMoneyMine;

  private View viewTvInviter;

  /**
   * Runs on the main thread. Every id is required in the source view: a missing id makes
   * ButterKnife's lookup throw, and the quoted description names the field or method in that
   * error.
   */
  @UiThread
  public MimeFragment_ViewBinding(final MimeFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view between its lookup and the attaching of
    // its listener.
    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mRlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'mRlUserInfo'", RelativeLayout.class);
    // Views that are both a field and a click target are found untyped and then cast, so the
    // instance stored in the fragment is the one that gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", RoundedImageView.class);
    viewIvHeader = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so fast double taps do not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All listeners call the same fragment method, which picks the action by the view's id.
        target.onClick(v);
      }
    });
    target.mTvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'mTvIntegralNum'", TextView.class);
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'mTvMoneyNum'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mTvMySaleCount = Utils.findRequiredViewAsType(source, R.id.tv_my_sale_count, "field 'mTvMySaleCount'", TextView.class);
    target.mTvMyGroup = Utils.findRequiredViewAsType(source, R.id.tv_my_group, "field 'mTvMyGroup'", TextView.class);
    // Bound both as a field and as a click target; the fragment's handler returns at once for this
    // id.
    view = Utils.findRequiredView(source, R.id.ll_saler_all, "field 'mLlSalerAll' and method 'onClick'");
    target.mLlSalerAll = Utils.castView(view, R.id.ll_saler_all, "field 'mLlSalerAll'", LinearLayout.class);
    viewLlSalerAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field lookups with no listener are typed in one step.
    target.mIvHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'mIvHeaderBg'", ImageView.class);
    target.mSpvRefresh = Utils.findRequiredViewAsType(source, R.id.spv_refresh, "field 'mSpvRefresh'", SwipeRefreshLayout.class);
    target.mTvNeedPayNum = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_num, "field 'mTvNeedPayNum'", TextView.class);
    target.mTvNeedShipNum = Utils.findRequiredViewAsType(source, R.id.tv_need_ship_num, "field 'mTvNeedShipNum'", TextView.class);
    target.mTvNeedReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_need_receive_num, "field 'mTvNeedReceiveNum'", TextView.class);
    // The gift-card row gets a listener as well as a field.
    view = Utils.findRequiredView(source, R.id.ll_mime_giftcard, "field 'mLlMimeGiftcard' and method 'onClick'");
    target.mLlMimeGiftcard = Utils.castView(view, R.id.ll_mime_giftcard, "field 'mLlMimeGiftcard'", LinearLayout.class);
    viewLlMimeGiftcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTgiftcard = Utils.findRequiredViewAsType(source, R.id.tv_giftcard, "field 'mTgiftcard'", TextView.class);
    // A click-only id: no fragment field is set, and the view is kept only in viewRlOrderAll.
    view = Utils.findRequiredView(source, R.id.rl_order_all, "method 'onClick'");
    viewRlOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    viewLlSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "method 'onClick'");
    viewLlQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collections, "method 'onClick'");
    viewTvMyCollections = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mime_history, "method 'onClick'");
    viewTvMimeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_need_pay, "method 'onClick'");
    viewRlOrderNeedPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_need_ship, "method 'onClick'");
    viewRlOrderNeedShip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_receive, "method 'onClick'");
    viewRlOrderReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_complete, "method 'onClick'");
    viewRlOrderComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_back, "method 'onClick'");
    viewRlOrderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The points row is bound after the order rows. Binding order here has no effect on behaviour,
    // since every click goes through the same handler.
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onClick'");
    viewLlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_bag, "method 'onClick'");
    viewLlMoneyBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_sale_all, "method 'onClick'");
    viewRlMySaleAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_group_all, "method 'onClick'");
    viewRlMyGroupAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_center, "method 'onClick'");
    viewLlSafeCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_manager, "method 'onClick'");
    viewLlAddressManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The help row; its click builds an h5 route in the fragment's handler.
    view = Utils.findRequiredView(source, R.id.ll_services, "method 'onClick'");
    viewLlServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money_mine, "method 'onClick'");
    viewRlMoneyMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last click-only binding. After the constructor returns, every listed id has exactly one
    // listener from this class.
    view = Utils.findRequiredView(source, R.id.tv_inviter, "method 'onClick'");
    viewTvInviter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, or the fields and listeners would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MimeFragment target = this.target;
    // A second call finds target already null and throws, so the fragment must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call on this binder takes the throw above.
    this.target = null;

    // Nulls every fragment field, so fragment code that touches a view after onDestroyView gets
    // null rather than a stale view.
    target.mTvUserName = null;
    target.mRlUserInfo = null;
    target.mIvHeader = null;
    target.mTvIntegralNum = null;
    target.mTvMoneyNum = null;
    target.mTvCouponNum = null;
    target.mTvMySaleCount = null;
    target.mTvMyGroup = null;
    target.mLlSalerAll = null;
    target.mIvHeaderBg = null;
    target.mSpvRefresh = null;
    target.mTvNeedPayNum = null;
    target.mTvNeedShipNum = null;
    target.mTvNeedReceiveNum = null;
    target.mLlMimeGiftcard = null;
    target.mTgiftcard = null;

    // Each anonymous listener holds the fragment through the captured constructor parameter.
    // Detaching them stops the views from keeping the fragment reachable.
    viewIvHeader.setOnClickListener(null);
    viewIvHeader = null;
    viewLlSalerAll.setOnClickListener(null);
    viewLlSalerAll = null;
    viewLlMimeGiftcard.setOnClickListener(null);
    viewLlMimeGiftcard = null;
    viewRlOrderAll.setOnClickListener(null);
    viewRlOrderAll = null;
    viewLlSetting.setOnClickListener(null);
    viewLlSetting = null;
    viewLlQrCode.setOnClickListener(null);
    viewLlQrCode = null;
    viewTvMyCollections.setOnClickListener(null);
    viewTvMyCollections = null;
    viewTvMimeHistory.setOnClickListener(null);
    viewTvMimeHistory = null;
    viewRlOrderNeedPay.setOnClickListener(null);
    viewRlOrderNeedPay = null;
    viewRlOrderNeedShip.setOnClickListener(null);
    viewRlOrderNeedShip = null;
    viewRlOrderReceive.setOnClickListener(null);
    viewRlOrderReceive = null;
    viewRlOrderComplete.setOnClickListener(null);
    viewRlOrderComplete = null;
    viewRlOrderBack.setOnClickListener(null);
    viewRlOrderBack = null;
    viewLlIntegral.setOnClickListener(null);
    viewLlIntegral = null;
    viewLlMoneyBag.setOnClickListener(null);
    viewLlMoneyBag = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewRlMySaleAll.setOnClickListener(null);
    viewRlMySaleAll = null;
    viewRlMyGroupAll.setOnClickListener(null);
    viewRlMyGroupAll = null;
    viewLlSafeCenter.setOnClickListener(null);
    viewLlSafeCenter = null;
    viewLlAddressManager.setOnClickListener(null);
    viewLlAddressManager = null;
    viewLlServices.setOnClickListener(null);
    viewLlServices = null;
    viewRlMoneyMine.setOnClickListener(null);
    viewRlMoneyMine = null;
    // The last detach; after it every stored view field is null and this binder holds no views.
    viewTvInviter.setOnClickListener(null);
    viewTvInviter = null;
  }
}
