/*
 * ButterKnife binding for MoneyBagActivity that assigns the nine view fields from the inflated
 * layout and sends clicks on the withdraw text to the activity's no-argument onClick. The withdraw
 * view is kept so unbind can detach its listener. unbind is allowed once, after which every bound
 * field is null.
 */
package com.norbefen.ui.moneybag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norbefen.R;

import widget.view.scrolllayout.ScrollableLayout;

public class MoneyBagActivity_ViewBinding implements Unbinder {
  private MoneyBagActivity target;

  /**
   * Kept only so unbind can remove the click listener from the withdraw text.
   */
  private View getMoneyView;

  @UiThread
  public MoneyBagActivity_ViewBinding(final MoneyBagActivity target, View source) {
    this.target = target;

    View view;
    // The empty page and the shadow are plain Views, so no type check or cast is needed.
    target.mEmptyPage = Utils.findRequiredView(source, R.id.view_empty_page, "field 'mEmptyPage'");
    target.mTvMoneyBagAmount = Utils.findRequiredViewAsType(source, R.id.tv_money_bag_amount, "field 'mTvMoneyBagAmount'", TextView.class);
    target.mSmtTab = Utils.findRequiredViewAsType(source, R.id.smt_tab, "field 'mSmtTab'", SmartTabLayout.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", ScrollableLayout.class);
    target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mTvCanGetMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_can_get_money_info, "field 'mTvCanGetMoneyInfo'", TextView.class);
    // One lookup provides both the mTvToGetMoney field and the view that receives the click
    // listener; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.tv_to_get_money, "field 'mTvToGetMoney' and method 'onClick'");
    target.mTvToGetMoney = Utils.castView(view, R.id.tv_to_get_money, "field 'mTvToGetMoney'", TextView.class);
    getMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on because the activity's handler takes no arguments.
        target.onClick();
      }
    });
    target.mRlGetMoneyAll = Utils.findRequiredViewAsType(source, R.id.rl_get_money_all, "field 'mRlGetMoneyAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBagActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyPage = null;
    target.mTvMoneyBagAmount = null;
    target.mSmtTab = null;
    target.mScrollableLayout = null;
    target.mViewShadow = null;
    target.mVpContent = null;
    target.mTvCanGetMoneyInfo = null;
    target.mTvToGetMoney = null;
    target.mRlGetMoneyAll = null;

    // The listener captures the activity, so it is removed to stop the view keeping the activity
    // reachable.
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
  }
}
