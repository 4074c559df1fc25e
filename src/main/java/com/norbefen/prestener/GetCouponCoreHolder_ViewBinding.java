/*
 * Looks up thirteen views in a GetCouponCoreHolder's item view by resource id and stores each one
 * in the holder's matching field, then clears those fields again on unbind. The constructor needs
 * the inflated item view as source. unbind may run only once per binding, because the target
 * reference it checks is dropped on the first call.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class GetCouponCoreHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private GetCouponCoreHolder target;

  @UiThread
  public GetCouponCoreHolder_ViewBinding(GetCouponCoreHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not of the given class. A layout edit that drops or retypes any
    // of these ids therefore breaks construction instead of leaving a null field.
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvCouponGet = Utils.findRequiredViewAsType(source, R.id.iv_coupon_get, "field 'mIvCouponGet'", ImageView.class);
    target.mTvMoneyOff = Utils.findRequiredViewAsType(source, R.id.tv_money_off, "field 'mTvMoneyOff'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    target.mLlRoot2 = Utils.findRequiredViewAsType(source, R.id.ll_root2, "field 'mLlRoot2'", LinearLayout.class);
    target.mTvOne1 = Utils.findRequiredViewAsType(source, R.id.tv_one1, "field 'mTvOne1'", TextView.class);
    target.mTvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'mTvMoney2'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mIvDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCouponCoreHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder release its references to the views once the bindings are
    // cleared; reading them afterwards yields null.
    target.mTvOne = null;
    target.mLlRoot = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mIvCouponGet = null;
    target.mTvMoneyOff = null;
    target.mTvMoney = null;
    target.mRlAll = null;
    target.mLlRoot2 = null;
    target.mTvOne1 = null;
    target.mTvMoney2 = null;
    target.mFlContainer = null;
    target.mIvDefault = null;
  }
}
