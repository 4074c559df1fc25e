/*
 * ButterKnife binding for SimplePageActivity that fills the activity's two MultiEditText fields,
 * the proxy text, the proxy row and the login button from the inflated layout, and sends clicks on
 * the proxy text and the login button to the activity's onClick(View). The constructor needs the
 * activity's layout already present in source. unbind reverses the work once, nulling the fields
 * and detaching both click listeners.
 */
package com.norbefen.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.AutoLinkStyleTextView;
import widget.view.edittext.MultiEditText;

public class SimplePageActivity_ViewBinding implements Unbinder {
  private SimplePageActivity target;

  /**
   * Kept only so unbind can remove the click listener from the proxy text.
   */
  private View proxyView;

  /**
   * Kept only so unbind can remove the click listener from the login button.
   */
  private View loginView;

  @UiThread
  public SimplePageActivity_ViewBinding(final SimplePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change fails at bind time rather than later.
    target.mMetOneLine = Utils.findRequiredViewAsType(source, R.id.met_one_line, "field 'mMetOneLine'", MultiEditText.class);
    target.mMetTwoLine = Utils.findRequiredViewAsType(source, R.id.met_two_line, "field 'mMetTwoLine'", MultiEditText.class);
    // A single lookup serves both the field and the click handler, which is why the view is found
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_proxy, "field 'mTvProxy' and method 'onClick'");
    target.mTvProxy = Utils.castView(view, R.id.tv_proxy, "field 'mTvProxy'", AutoLinkStyleTextView.class);
    proxyView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so one burst of taps reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlRegisteProxy = Utils.findRequiredViewAsType(source, R.id.ll_registe_proxy, "field 'mLlRegisteProxy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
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
    SimplePageActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetOneLine = null;
    target.mMetTwoLine = null;
    target.mTvProxy = null;
    target.mLlRegisteProxy = null;
    target.mBtnLogin = null;

    // Each listener captures the activity, so it is cleared to stop the view keeping the activity
    // reachable after unbind.
    proxyView.setOnClickListener(null);
    proxyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
