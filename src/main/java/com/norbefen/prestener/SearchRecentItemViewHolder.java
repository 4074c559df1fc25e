/*
 * Displays one recent search term as plain text in a recycler row, inflating the recent-search
 * item layout and binding its single TextView.
 */
package com.norbefen.prestener;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norbefen.R;

public class SearchRecentItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<String> {

  @BindView(R.id.tv_search_recent) TextView mTvSearchRecent;

  public SearchRecentItemViewHolder(ViewGroup parent) {
    super(parent, R.layout.item_search_recent);
    ButterKnife.bind(this, itemView);
  }

  @Override
  public void setData(String searchRecentItem, int position) {

    mTvSearchRecent.setText(searchRecentItem);

  }
}
