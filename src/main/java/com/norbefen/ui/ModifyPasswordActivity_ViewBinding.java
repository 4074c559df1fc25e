/*
 * Connects ModifyPasswordActivity's annotated fields and confirm handler to its layout through
 * ButterKnife. The constructor looks up four views by id and assigns them into the activity. It
 * then wraps btn_confirm in a DebouncingOnClickListener that calls onClick. unbind undoes all of
 * this and may run only once.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norbefen.R;
import widget.view.edittext.MultiEditText;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Kept so unbind can remove the click listener, since the activity has no field for this button.
   */
  private View viewBtnConfirm;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or has another type, so the layout must
    // contain all four views.
    target.mTvSendToPhone = Utils.findRequiredViewAsType(source, R.id.tv_send_to_phone, "field 'mTvSendToPhone'", TextView.class);
    target.mMetVerifyCode = Utils.findRequiredViewAsType(source, R.id.met_verify_code, "field 'mMetVerifyCode'", MultiEditText.class);
    target.mMetNewPassword = Utils.findRequiredViewAsType(source, R.id.met_new_password, "field 'mMetNewPassword'", MultiEditText.class);
    target.mGpvPayPassword = Utils.findRequiredViewAsType(source, R.id.gpv_pay_password, "field 'mGpvPayPassword'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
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
    ModifyPasswordActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSendToPhone = null;
    target.mMetVerifyCode = null;
    target.mMetNewPassword = null;
    target.mGpvPayPassword = null;

    // Removing the listener drops its reference to the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
