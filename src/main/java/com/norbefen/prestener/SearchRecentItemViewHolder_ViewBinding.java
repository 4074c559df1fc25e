/*
 * Binds the holder's single TextView from the row layout and clears it on unbind. A second unbind
 * throws IllegalStateException because the stored target is already null.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class SearchRecentItemViewHolder_ViewBinding implements Unbinder {
  private SearchRecentItemViewHolder target;

  @UiThread
  public SearchRecentItemViewHolder_ViewBinding(SearchRecentItemViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view is not a TextView.
    target.mTvSearchRecent = Utils.findRequiredViewAsType(source, R.id.tv_search_recent, "field 'mTvSearchRecent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchRecent = null;
  }
}
