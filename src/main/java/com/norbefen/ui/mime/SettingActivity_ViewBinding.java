/*
 * Wires the settings screen's avatar and phone views into fields and routes five button or row
 * taps to the activity's single onClick. Each view is looked up by id, and the bind fails if one
 * is missing. The clickable views have no activity fields and are kept only here, so that unbind
 * can remove their listeners. unbind may run once; a second call throws.
 */
package com.norbefen.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;
import widget.view.roundedimageview.RoundedImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These five views are held only so that unbind can detach their listeners.
   */
  private View viewBtLogout;

  private View viewLlHeaderPhone;

  private View viewLlClearCache;

  private View viewLlAboutTiger8;

  private View viewLlGiveMark;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", RoundedImageView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    // The description names only the method because this view has no field. Every tap goes to
    // onClick, which must switch on the view id.
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onClick'");
    viewBtLogout = view;
    // The debouncing listener suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_header_phone, "method 'onClick'");
    viewLlHeaderPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
    viewLlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_tiger8, "method 'onClick'");
    viewLlAboutTiger8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_give_mark, "method 'onClick'");
    viewLlGiveMark = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mIvUserHeader = null;
    target.mTvUserPhone = null;

    // Detaching the listeners stops the views from calling into the activity through the anonymous
    // classes after unbind.
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
    viewLlHeaderPhone.setOnClickListener(null);
    viewLlHeaderPhone = null;
    viewLlClearCache.setOnClickListener(null);
    viewLlClearCache = null;
    viewLlAboutTiger8.setOnClickListener(null);
    viewLlAboutTiger8 = null;
    viewLlGiveMark.setOnClickListener(null);
    viewLlGiveMark = null;
  }
}
