/*
 * Binds the single phone TextView of a group item row into its holder and clears it on unbind,
 * which may run only once.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class MyGroupItemViewHolder_ViewBinding implements Unbinder {
  private MyGroupItemViewHolder target;

  @UiThread
  public MyGroupItemViewHolder_ViewBinding(MyGroupItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks tv_my_group_phone or if that view is not a
    // TextView.
    target.mTvMyGroupPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_group_phone, "field 'mTvMyGroupPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyGroupPhone = null;
  }
}
