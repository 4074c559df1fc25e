/*
 * Connects a SendToFriendActivity to its layout. The constructor finds each required view id under
 * the source view, casts it to the field's declared type and assigns it to the target. Only
 * iv_send gets a click listener, which calls the no-argument onViewClicked(). The send view is
 * also kept in this object so unbind can detach that listener. Construction happens on the UI
 * thread; unbind clears the twelve fields and the listener and throws if called twice.
 */
package com.norbefen.ui;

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

public class SendToFriendActivity_ViewBinding implements Unbinder {

  private SendToFriendActivity target;

  /**
   * The only clickable view; held here so unbind can remove its listener after the target's own
   * field is nulled.
   */
  private View ivSendView;

  @UiThread
  public SendToFriendActivity_ViewBinding(SendToFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw IllegalStateException naming
    // the quoted field.
    target.mIvCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mIvSnedtofirendMoney = Utils.findRequiredViewAsType(source, R.id.iv_snedtofirend_money, "field 'mIvSnedtofirendMoney'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mTvRmbCard = Utils.findRequiredViewAsType(source, R.id.tv_rmb_card, "field 'mTvRmbCard'", TextView.class);
    target.mTvRmbMoneyCard = Utils.findRequiredViewAsType(source, R.id.tv_rmb_money_card, "field 'mTvRmbMoneyCard'", TextView.class);
    target.mTvRmbMoneyCardCount = Utils.findRequiredViewAsType(source, R.id.tv_rmb_money_card_count, "field 'mTvRmbMoneyCardCount'", TextView.class);
    target.mLlCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    target.mTvGiftcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_giftcard_number, "field 'mTvGiftcardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'mIvSend' and method 'onViewClicked'");
    target.mIvSend = Utils.castView(view, R.id.iv_send, "field 'mIvSend'", ImageView.class);
    ivSendView = view;
    // Clicks that arrive before the debounce re-enable step has run are dropped. The handler takes
    // no argument, so which view was clicked is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendToFriendActivity target = this.target;
    // Guards against a second unbind, since this.target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mIvCancel = null;
    target.mRlRoot = null;
    target.mIvSnedtofirendMoney = null;
    target.mTvMoney = null;
    target.mRlHead = null;
    target.mTvRmbCard = null;
    target.mTvRmbMoneyCard = null;
    target.mTvRmbMoneyCardCount = null;
    target.mLlCenter = null;
    target.mTvGiftcardNumber = null;
    target.mIvSend = null;
    target.mTvOne = null;

    // Removing the listener also releases its captured reference to the activity, which the nulled
    // fields above do not cover.
    ivSendView.setOnClickListener(null);
    ivSendView = null;
  }
}
