/*
 * Binds nineteen views of the refund request screen into RefundRequestActivity fields: text
 * inputs, labels, two section layouts, two progress bars, a scroll view and a plain view. Only the
 * submit button and the image container get click listeners, and both pass the clicked view to
 * target.onClick(View), so one handler receives both. unbind() nulls all nineteen fields and
 * removes both listeners, and it throws if called a second time.
 */
package com.norbefen.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import org.apmem.tools.layouts.FlowLayout;

import widget.view.edittext.MultiEditText;

public class RefundRequestActivity_ViewBinding implements Unbinder {
  private RefundRequestActivity target;

  /**
   * Kept only so unbind can remove the submit button's listener.
   */
  private View viewBtSubmit;

  private View viewFlImgContainer;

  @UiThread
  public RefundRequestActivity_ViewBinding(final RefundRequestActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first because the same reference is both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewBtSubmit = view;
    // Debounced: a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMetRefundReason = Utils.findRequiredViewAsType(source, R.id.met_refund_reason, "field 'mMetRefundReason'", MultiEditText.class);
    target.mTvMoneyWithIntegral = Utils.findRequiredViewAsType(source, R.id.tv_money_with_integral, "field 'mTvMoneyWithIntegral'", TextView.class);
    target.mMetRefundType = Utils.findRequiredViewAsType(source, R.id.met_refund_type, "field 'mMetRefundType'", MultiEditText.class);
    target.mMetRefundDes = Utils.findRequiredViewAsType(source, R.id.met_refund_des, "field 'mMetRefundDes'", MultiEditText.class);
    // The whole FlowLayout container is clickable, and its taps go to the same onClick as submit.
    view = Utils.findRequiredView(source, R.id.fl_img_container, "field 'mFlImgContainer' and method 'onClick'");
    target.mFlImgContainer = Utils.castView(view, R.id.fl_img_container, "field 'mFlImgContainer'", FlowLayout.class);
    viewFlImgContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMetAlipayAccount = Utils.findRequiredViewAsType(source, R.id.met_alipay_account, "field 'mMetAlipayAccount'", MultiEditText.class);
    target.mMetAlipayName = Utils.findRequiredViewAsType(source, R.id.met_alipay_name, "field 'mMetAlipayName'", MultiEditText.class);
    target.mLlAlipayPage = Utils.findRequiredViewAsType(source, R.id.ll_alipay_page, "field 'mLlAlipayPage'", LinearLayout.class);
    target.mMetBankCartName = Utils.findRequiredViewAsType(source, R.id.met_bank_card_name, "field 'mMetBankCartName'", MultiEditText.class);
    target.mMetBankCardLoc = Utils.findRequiredViewAsType(source, R.id.met_bank_card_loc, "field 'mMetBankCardLoc'", MultiEditText.class);
    target.mMetBankCardNum = Utils.findRequiredViewAsType(source, R.id.met_bank_card_num, "field 'mMetBankCardNum'", MultiEditText.class);
    target.mLlBankCardPage = Utils.findRequiredViewAsType(source, R.id.ll_bank_card_page, "field 'mLlBankCardPage'", LinearLayout.class);
    target.mMetRefundQuantity = Utils.findRequiredViewAsType(source, R.id.met_refund_quantity, "field 'mMetRefundQuantity'", MultiEditText.class);
    // The field name and the id differ. The description names the field, so a missing-view error
    // reports mPbUploadLoading.
    target.mPbUploadLoading = Utils.findRequiredViewAsType(source, R.id.pb_progressbar, "field 'mPbUploadLoading'", ProgressBar.class);
    target.mPbAddImgProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_add_img_progressbar, "field 'mPbAddImgProgressbar'", ProgressBar.class);
    target.mTvRefundMoneyTag = Utils.findRequiredViewAsType(source, R.id.tv_refund_money_tag, "field 'mTvRefundMoneyTag'", TextView.class);
    target.mSvScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'mSvScroll'", ScrollView.class);
    // No type is given, so any View with this id is accepted and no cast is checked.
    target.mViewKeyboardHeightPanel = Utils.findRequiredView(source, R.id.view_keyboard_panel, "field 'mViewKeyboardHeightPanel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRequestActivity target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtSubmit = null;
    target.mMetRefundReason = null;
    target.mTvMoneyWithIntegral = null;
    target.mMetRefundType = null;
    target.mMetRefundDes = null;
    target.mFlImgContainer = null;
    target.mMetAlipayAccount = null;
    target.mMetAlipayName = null;
    target.mLlAlipayPage = null;
    target.mMetBankCartName = null;
    target.mMetBankCardLoc = null;
    target.mMetBankCardNum = null;
    target.mLlBankCardPage = null;
    target.mMetRefundQuantity = null;
    target.mPbUploadLoading = null;
    target.mPbAddImgProgressbar = null;
    target.mTvRefundMoneyTag = null;
    target.mSvScroll = null;
    target.mViewKeyboardHeightPanel = null;

    // The views stay referenced here until these lines, so the listeners can still be removed
    // after the target's fields are nulled.
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
    viewFlImgContainer.setOnClickListener(null);
    viewFlImgContainer = null;
  }
}
