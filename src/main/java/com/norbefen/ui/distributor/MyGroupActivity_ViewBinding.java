/*
 * Assigns MyGroupActivity's count TextView and EasyRecyclerView from the source view by id, and
 * fails if either is missing or has the wrong type. No click listeners are bound. unbind nulls
 * both fields and target, so it may run only once.
 */
package com.norbefen.ui.distributor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target, View source) {
    this.target = target;

    target.mTvMyGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_my_group_count, "field 'mTvMyGroupCount'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActivity target = this.target;
    // Throws if bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyGroupCount = null;
    target.mList = null;
  }
}
