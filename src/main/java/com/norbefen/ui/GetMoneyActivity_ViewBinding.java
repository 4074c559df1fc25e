/*
 * Connects a GetMoneyActivity to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's fields, then routes clicks on the
 * two buttons to the activity's onClick. The two clickable views are also kept here so unbind can
 * detach their listeners later. Every lookup throws if an id is missing or a view has the wrong
 * type, so the layout must already be in source. unbind reverses every assignment and can run only
 * once.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.edittext.MultiEditText;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GetMoneyActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity's own field for the
   * same view is cleared separately.
   */
  private View viewBtRequestGetRealMoney;

  private View viewBtGetRealMoneyComplete;

  @UiThread
  public GetMoneyActivity_ViewBinding(final GetMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from source.
    // findRequiredViewAsType also fails if the view is not of the given class, so a layout change
    // shows up here at bind time rather than as a later null dereference.
    target.mMetGetRealMoneyAmount = Utils.findRequiredViewAsType(source, R.id.met_get_real_money_amount, "field 'mMetGetRealMoneyAmount'", MultiEditText.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    target.mRbBankCard = Utils.findRequiredViewAsType(source, R.id.rb_bank_card, "field 'mRbBankCard'", RadioButton.class);
    target.mRgGetRealMoney = Utils.findRequiredViewAsType(source, R.id.rg_get_real_money, "field 'mRgGetRealMoney'", RadioGroup.class);
    target.mMetAlipayAccount = Utils.findRequiredViewAsType(source, R.id.met_alipay_account, "field 'mMetAlipayAccount'", MultiEditText.class);
    target.mMetAcountUserName = Utils.findRequiredViewAsType(source, R.id.met_acount_user_name, "field 'mMetAcountUserName'", MultiEditText.class);
    target.mLlAlipayPage = Utils.findRequiredViewAsType(source, R.id.ll_alipay_page, "field 'mLlAlipayPage'", LinearLayout.class);
    target.mMetBankCardNum = Utils.findRequiredViewAsType(source, R.id.met_bank_card_num, "field 'mMetBankCardNum'", MultiEditText.class);
    target.mMetBandCardName = Utils.findRequiredViewAsType(source, R.id.met_band_card_name, "field 'mMetBandCardName'", MultiEditText.class);
    target.mMetBandCardFromBank = Utils.findRequiredViewAsType(source, R.id.met_band_card_from_bank, "field 'mMetBandCardFromBank'", MultiEditText.class);
    target.mLlBankCardPage = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_page, "field 'mLlBankCardPage'", LinearLayout.class);
    // This view both fills a field and receives the click handler, hence the two-part description.
    // It is found once as a plain View and cast on the next line.
    view = Utils.findRequiredView(source, R.id.bt_request_get_real_money, "field 'mBtRequestGetRealMoney' and method 'onClick'");
    target.mBtRequestGetRealMoney = Utils.castView(view, R.id.bt_request_get_real_money, "field 'mBtRequestGetRealMoney'", Button.class);
    viewBtRequestGetRealMoney = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been processed, so a quick double tap triggers onClick once. Both buttons share the same
    // onClick, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNsvContentAll = Utils.findRequiredViewAsType(source, R.id.nsv_content_all, "field 'mNsvContentAll'", NestedScrollView.class);
    target.mTvCanGetRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_can_get_real_money, "field 'mTvCanGetRealMoney'", TextView.class);
    target.mLlCanGetMoney = Utils.findRequiredViewAsType(source, R.id.ll_can_get_money, "field 'mLlCanGetMoney'", LinearLayout.class);
    // These two are stored as plain View, so no cast is checked and any view type with these ids
    // is accepted.
    target.mViewCompletePage = Utils.findRequiredView(source, R.id.view_complete_page, "field 'mViewCompletePage'");
    target.mViewKeboardPanel = Utils.findRequiredView(source, R.id.view_keyboard_panel, "field 'mViewKeboardPanel'");
    view = Utils.findRequiredView(source, R.id.bt_get_real_money_complete, "field 'mBtGetRealMoneyComplete' and method 'onClick'");
    target.mBtGetRealMoneyComplete = Utils.castView(view, R.id.bt_get_real_money_complete, "field 'mBtGetRealMoneyComplete'", Button.class);
    viewBtGetRealMoneyComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be nulled before the activity's fields are
    // cleared. A null field here means unbind already ran.
    GetMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetGetRealMoneyAmount = null;
    target.mRbAlipay = null;
    target.mRbBankCard = null;
    target.mRgGetRealMoney = null;
    target.mMetAlipayAccount = null;
    target.mMetAcountUserName = null;
    target.mLlAlipayPage = null;
    target.mMetBankCardNum = null;
    target.mMetBandCardName = null;
    target.mMetBandCardFromBank = null;
    target.mLlBankCardPage = null;
    target.mBtRequestGetRealMoney = null;
    target.mNsvContentAll = null;
    target.mTvCanGetRealMoney = null;
    target.mLlCanGetMoney = null;
    target.mViewCompletePage = null;
    target.mViewKeboardPanel = null;
    target.mBtGetRealMoneyComplete = null;

    // The anonymous listeners capture target, so removing them stops the buttons from keeping the
    // activity reachable. A second unbind throws before it reaches this point.
    viewBtRequestGetRealMoney.setOnClickListener(null);
    viewBtRequestGetRealMoney = null;
    viewBtGetRealMoneyComplete.setOnClickListener(null);
    viewBtGetRealMoneyComplete = null;
  }
}
