/*
 * Binds the collection list and its edit bar into the activity and sends clicks on the delete view
 * to onDeleteClick(). unbind clears these and the listener, and may run only once.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class CollectionListActivity_ViewBinding implements Unbinder {
  private CollectionListActivity target;

  /**
   * Holds the delete view, which has no activity field, so unbind can detach its listener.
   */
  private View viewTvCollectionDelete;

  @UiThread
  public CollectionListActivity_ViewBinding(final CollectionListActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.er_collection_list, "field 'mList'", EasyRecyclerView.class);
    target.mLlCollectionEdit = Utils.findRequiredViewAsType(source, R.id.ll_collection_edit, "field 'mLlCollectionEdit'", LinearLayout.class);
    // Only a click method is bound for this id, so no field is assigned, but the view is still
    // required.
    view = Utils.findRequiredView(source, R.id.tv_collection_delete, "method 'onDeleteClick'");
    viewTvCollectionDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onDeleteClick takes no arguments, so the clicked view is not passed on.
        target.onDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLlCollectionEdit = null;

    viewTvCollectionDelete.setOnClickListener(null);
    viewTvCollectionDelete = null;
  }
}
