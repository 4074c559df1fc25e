/*
 * Connects HomeFragment's @BindView fields and its coupon click handler to views found under a
 * given root view, and clears them again on unbind. The constructor looks up each view by id and
 * by type, and every lookup is required. unbind can run only once, because a second call finds
 * target null and throws.
 */
package com.norbefen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norbefen.R;

import pl.droidsonroids.gif.GifImageView;

import ui.CommonToolbar;

import widget.view.MyWebView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View couponView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", CommonToolbar.class);
    target.mSpvRefresh = Utils.findRequiredViewAsType(source, R.id.spv_refresh, "field 'mSpvRefresh'", SpringView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_home, "field 'mWebView'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.coupon, "field 'mCoupon' and method 'onViewClicked'");
    target.mCoupon = Utils.castView(view, R.id.coupon, "field 'mCoupon'", GifImageView.class);
    // The coupon view is kept so that unbind can detach its click listener; the debouncing
    // listener forwards clicks to onViewClicked.
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mSpvRefresh = null;
    target.mWebView = null;
    target.mCoupon = null;

    couponView.setOnClickListener(null);
    couponView = null;
  }
}
