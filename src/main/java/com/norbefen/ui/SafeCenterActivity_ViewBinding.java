/*
 * Butter Knife binding that attaches one debounced click listener to each of the two password
 * rows, both calling SafeCenterActivity.onClick, which then switches on the view id. unbind
 * detaches both listeners and forbids a second call.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  private SafeCenterActivity target;

  private View loginPwdView;

  private View safePwdView;

  @UiThread
  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;

    View view;
    // No field is assigned here; the view is only kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_login_pwd, "method 'onClick'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safe_pwd, "method 'onClick'");
    safePwdView = view;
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
    SafeCenterActivity target = this.target;
    // This throws when bindings were already cleared, so unbind may be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listeners drops the anonymous classes that hold target.
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    safePwdView.setOnClickListener(null);
    safePwdView = null;
  }
}
