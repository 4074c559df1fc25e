package com.norbefen.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.HackyViewPager;

/**
 * Connects ShowBigImageActivity's pager and two counter text views to views found by id under the
 * given root, failing if any is missing or of the wrong type, and clears them again on unbind.
 */
public class ShowBigImageActivity_ViewBinding implements Unbinder {
  private ShowBigImageActivity target;

  @UiThread
  public ShowBigImageActivity_ViewBinding(ShowBigImageActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_show_bigPic, "field 'viewPager'", HackyViewPager.class);
    target.imageNum = Utils.findRequiredViewAsType(source, R.id.tv_imageNum, "field 'imageNum'", TextView.class);
    target.imageTotal = Utils.findRequiredViewAsType(source, R.id.imageTotal, "field 'imageTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowBigImageActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated call hit the check above.
    this.target = null;

    target.viewPager = null;
    target.imageNum = null;
    target.imageTotal = null;
  }
}
