/*
 * Wires a MyQrCodeActivity to its layout. The constructor looks up the header image, user name,
 * QR-code container and QR-code image, stores them in the activity's fields, and sends taps on the
 * share and save buttons to the activity's single onClick. unbind reverses this once: it clears
 * those fields and detaches both listeners so the binding no longer holds the activity or its
 * views.
 */
package com.norbefen.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.roundedimageview.RoundedImageView;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  /**
   * Kept only so unbind can remove its listener, because the activity has no field for the share
   * button.
   */
  private View shareQrCodeView;

  private View saveQrCodeView;

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", RoundedImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlQrCodeAll = Utils.findRequiredViewAsType(source, R.id.ll_qr_code_all, "field 'mLlQrCodeAll'", LinearLayout.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    // Both buttons call the same onClick, so the activity has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_share_qr_code, "method 'onClick'");
    shareQrCodeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_qr_code, "method 'onClick'");
    saveQrCodeView = view;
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
    MyQrCodeActivity target = this.target;
    // target is set to null just below, so a second unbind call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvUserName = null;
    target.mLlQrCodeAll = null;
    target.mIvQrCode = null;

    shareQrCodeView.setOnClickListener(null);
    shareQrCodeView = null;
    saveQrCodeView.setOnClickListener(null);
    saveQrCodeView = null;
  }
}
