/*
 * ButterKnife binding for TravelListActivity. The constructor looks up the list view and assigns
 * it to the activity's mList, and unbind clears that field.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class TravelListActivity_ViewBinding implements Unbinder {
  private TravelListActivity target;

  @UiThread
  public TravelListActivity_ViewBinding(TravelListActivity target, View view) {
    this.target = target;
    // Fails if the layout has no er_collection_list view, or if that view is not an
    // EasyRecyclerView.
    target.mList = Utils.findRequiredViewAsType(view, R.id.er_collection_list, "field 'mList'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelListActivity target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mList = null;
  }
}
