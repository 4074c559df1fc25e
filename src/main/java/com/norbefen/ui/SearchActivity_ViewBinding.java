/*
 * Binds SearchActivity's list, tag container and three linear layouts into its fields. Clicks on
 * the delete-all row are routed, through a DebouncingOnClickListener, to onClick() with no
 * arguments. unbind nulls the five fields and detaches the listener, and the binding can be
 * unbound only once.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View viewLlRecentSearchDeleteAll;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.mErSearchList = Utils.findRequiredViewAsType(source, R.id.er_search_list, "field 'mErSearchList'", EasyRecyclerView.class);
    target.mTagContainer = Utils.findRequiredViewAsType(source, R.id.tag_container, "field 'mTagContainer'", TagContainerLayout.class);
    target.mLlRecentSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_recent_search_all, "field 'mLlRecentSearchAll'", LinearLayout.class);
    target.mLlPeopleSearchAll = Utils.findRequiredViewAsType(source, R.id.ll_people_search_all, "field 'mLlPeopleSearchAll'", LinearLayout.class);
    // This view is both a field and a click target: it is found once, cast to LinearLayout for the
    // field, and also kept in viewLlRecentSearchDeleteAll for unbind.
    view = Utils.findRequiredView(source, R.id.ll_recent_search_delete_all, "field 'mLlRecentSearchDeleteAll' and method 'onClick'");
    target.mLlRecentSearchDeleteAll = Utils.castView(view, R.id.ll_recent_search_delete_all, "field 'mLlRecentSearchDeleteAll'", LinearLayout.class);
    viewLlRecentSearchDeleteAll = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on delete-all runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErSearchList = null;
    target.mTagContainer = null;
    target.mLlRecentSearchAll = null;
    target.mLlPeopleSearchAll = null;
    target.mLlRecentSearchDeleteAll = null;

    // Detaching the listener releases the reference to the activity that was captured in the
    // constructor.
    viewLlRecentSearchDeleteAll.setOnClickListener(null);
    viewLlRecentSearchDeleteAll = null;
  }
}
