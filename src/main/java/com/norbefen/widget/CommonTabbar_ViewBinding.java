/*
 * Connects a CommonTabbar to its inflated children. The constructor looks up each required view by
 * id and stores it in the matching field of the target. It also routes clicks on the three tab
 * containers to the target's onClick through debouncing listeners. unbind reverses this by nulling
 * the fields and detaching the listeners, and it may run only once per binding.
 */
package com.norbefen.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class CommonTabbar_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CommonTabbar target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View newProductView;

  private View saleCountView;

  private View priceView;

  @UiThread
  public CommonTabbar_ViewBinding(CommonTabbar target, View source) {
    this.target = target;

    View newProductLayout;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    newProductLayout = Utils.findRequiredView(source, R.id.rl_new_product, "field 'mRlNewProduct' and method 'onClick'");
    // castView checks that the view really is a RelativeLayout before it is stored in the field.
    target.mRlNewProduct = Utils.castView(newProductLayout, R.id.rl_new_product, "field 'mRlNewProduct'", RelativeLayout.class);
    newProductView = newProductLayout;
    // The debouncing listener filters rapid repeat taps, then hands the clicked view to onClick,
    // which switches on its id.
    newProductLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View saleCountLayout;
    saleCountLayout = Utils.findRequiredView(source, R.id.rl_sale_count, "field 'mRlSaleCount' and method 'onClick'");
    target.mRlSaleCount = Utils.castView(saleCountLayout, R.id.rl_sale_count, "field 'mRlSaleCount'", RelativeLayout.class);
    saleCountView = saleCountLayout;
    saleCountLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View priceLayout;
    priceLayout = Utils.findRequiredView(source, R.id.rl_price, "field 'mRlPrice' and method 'onClick'");
    target.mRlPrice = Utils.castView(priceLayout, R.id.rl_price, "field 'mRlPrice'", RelativeLayout.class);
    priceView = priceLayout;
    priceLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click listener; they are stored only so CommonTabbar can restyle them.
    target.mTvNewProduct = Utils.findRequiredViewAsType(source, R.id.tv_new_product, "field 'mTvNewProduct'", TextView.class);
    target.mTvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'mTvSaleCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mViewNewProductBottomLine = Utils.findRequiredView(source, R.id.view_new_product_bottom_line, "field 'mViewNewProductBottomLine'");
    target.mViewSaleCountBottomLine = Utils.findRequiredView(source, R.id.view_sale_count_bottom_line, "field 'mViewSaleCountBottomLine'");
    target.mViewPriceBottomLine = Utils.findRequiredView(source, R.id.view_price_bottom_line, "field 'mViewPriceBottomLine'");
    target.mIvPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_price_tag, "field 'mIvPriceTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTabbar target = this.target;
    // A second unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNewProduct = null;
    target.mRlSaleCount = null;
    target.mRlPrice = null;
    target.mTvNewProduct = null;
    target.mTvSaleCount = null;
    target.mTvPrice = null;
    target.mViewNewProductBottomLine = null;
    target.mViewSaleCountBottomLine = null;
    target.mViewPriceBottomLine = null;
    target.mIvPriceTag = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which reference
    // the tab bar.
    newProductView.setOnClickListener(null);
    newProductView = null;
    saleCountView.setOnClickListener(null);
    saleCountView = null;
    priceView.setOnClickListener(null);
    priceView = null;
  }
}
