/*
 * Binds a GiftCardDetailActivity to its layout. The constructor looks up eight views by id, stores
 * them in the activity's fields, and attaches debounced click listeners to five of them, all
 * forwarding to onViewClicked. Each clickable view is also kept in a private field so unbind can
 * detach its listener. unbind nulls the activity's fields, removes the listeners and throws if it
 * is run a second time.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class GiftCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against a repeated unbind.
   */
  private GiftCardDetailActivity target;

  /**
   * Each of these five fields holds a view whose listener unbind must clear; the activity's own
   * field for that view is nulled separately.
   */
  private View viewTvBlance;

  private View viewTvFour;

  private View viewTvFive;

  private View viewIvGoRightNow;

  private View viewTvFaq;

  @UiThread
  public GiftCardDetailActivity_ViewBinding(final GiftCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // The first three views are only displayed and get no listener. A missing id or a wrong view
    // type throws IllegalStateException here.
    target.mLvFundSources = Utils.findRequiredViewAsType(source, R.id.lv_fund_sources, "field 'mLvFundSources'", ImageView.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_blance, "field 'mTvBlance' and method 'onViewClicked'");
    target.mTvBlance = Utils.castView(view, R.id.tv_blance, "field 'mTvBlance'", TextView.class);
    viewTvBlance = view;
    // All five listeners forward to the same onViewClicked, which dispatches on the view id.
    // Debouncing drops a click that comes before the previous debounced click is processed, so a
    // double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'mTvFour' and method 'onViewClicked'");
    target.mTvFour = Utils.castView(view, R.id.tv_four, "field 'mTvFour'", TextView.class);
    viewTvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'mTvFive' and method 'onViewClicked'");
    target.mTvFive = Utils.castView(view, R.id.tv_five, "field 'mTvFive'", TextView.class);
    viewTvFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_right_now, "field 'mIvGoRightNow' and method 'onViewClicked'");
    target.mIvGoRightNow = Utils.castView(view, R.id.iv_go_right_now, "field 'mIvGoRightNow'", ImageView.class);
    viewIvGoRightNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'mTvFaq' and method 'onViewClicked'");
    target.mTvFaq = Utils.castView(view, R.id.tv_faq, "field 'mTvFaq'", TextView.class);
    viewTvFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a second call fails at the check above instead
    // of touching views that were already cleared.
    this.target = null;

    target.mLvFundSources = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvBlance = null;
    target.mTvFour = null;
    target.mTvFive = null;
    target.mIvGoRightNow = null;
    target.mTvFaq = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable.
    viewTvBlance.setOnClickListener(null);
    viewTvBlance = null;
    viewTvFour.setOnClickListener(null);
    viewTvFour = null;
    viewTvFive.setOnClickListener(null);
    viewTvFive = null;
    viewIvGoRightNow.setOnClickListener(null);
    viewIvGoRightNow = null;
    viewTvFaq.setOnClickListener(null);
    viewTvFaq = null;
  }
}
