/*
 * Looks up MainActivity's container, tab buttons, tab group and cart badge under a root view and
 * stores them in its @BindView fields. Each view is required and cast to its field's type. unbind
 * clears all eight fields and can run only once, because a second call finds target null and
 * throws IllegalStateException.
 */
package com.norbefen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here at bind time, not later as a null field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbClassify = Utils.findRequiredViewAsType(source, R.id.rb_classify, "field 'mRbClassify'", RadioButton.class);
    target.mRbCart = Utils.findRequiredViewAsType(source, R.id.rb_cart, "field 'mRbCart'", RadioButton.class);
    target.mTvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'mTvCartCount'", TextView.class);
    target.mRbMime = Utils.findRequiredViewAsType(source, R.id.rb_mime, "field 'mRbMime'", RadioButton.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mRbGiftcard = Utils.findRequiredViewAsType(source, R.id.rb_giftcard, "field 'mRbGiftcard'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.flContainer = null;
    target.mRbHome = null;
    target.mRbClassify = null;
    target.mRbCart = null;
    target.mTvCartCount = null;
    target.mRbMime = null;
    target.mRgGroup = null;
    target.mRbGiftcard = null;
  }
}
