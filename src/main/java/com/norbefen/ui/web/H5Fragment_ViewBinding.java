package com.norbefen.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.norbefen.R;

import widget.view.MyWebView;

/**
 * Looks up H5Fragment's WebView and refresh container by id under the given root, each required to
 * exist and to have the right type, and nulls both on unbind; a second unbind throws because the
 * target is already cleared.
 */
public class H5Fragment_ViewBinding implements Unbinder {
  private H5Fragment target;

  @UiThread
  public H5Fragment_ViewBinding(H5Fragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", MyWebView.class);
    target.mSvRefresh = Utils.findRequiredViewAsType(source, R.id.sv_refresh, "field 'mSvRefresh'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated call fail the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.mWebView = null;
    target.mSvRefresh = null;
  }
}
