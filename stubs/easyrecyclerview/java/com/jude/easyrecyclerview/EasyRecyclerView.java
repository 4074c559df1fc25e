/*
 * Stand-in for EasyRecyclerView (com.jude.easyrecyclerview), which no registry serves: the app's fork, whose
 * pull-to-refresh is a SpringView. A FrameLayout holding the RecyclerView (inside a SpringView) and the
 * progress, empty and error views; it shows the empty view whenever the adapter holds no data and tells the
 * OnShowEmptyListener the data count on every change. Reads no XML attributes.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

public class EasyRecyclerView extends FrameLayout {

    /** Fork-only: told the adapter's data count each time the list re-checks whether it is empty. */
    public interface OnShowEmptyListener {
        void onShowEmpty(int count);
    }

    protected RecyclerView mRecycler;
    protected SpringView mSpring;
    protected FrameLayout mProgressView;
    protected FrameLayout mEmptyView;
    protected FrameLayout mErrorView;
    private OnShowEmptyListener onShowEmptyListener;
    private boolean hasHeader;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpring = new SpringView(context);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        mSpring.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSpring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = box(context);
        ProgressBar progressBar = new ProgressBar(context);
        mProgressView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEmptyView = box(context);
        mErrorView = box(context);
    }

    private FrameLayout box(Context context) {
        FrameLayout box = new FrameLayout(context);
        box.setVisibility(GONE);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return box;
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        showRecycler();
    }

    /** Shows the progress view until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        // For an adapter that is not a RecyclerArrayAdapter, this stub shows the list even when it
        // holds no items; upstream EasyRecyclerView shows the progress view whenever that
        // adapter's getItemCount() is 0.
        if (adapter instanceof RecyclerArrayAdapter && ((RecyclerArrayAdapter) adapter).getCount() == 0) {
            showProgress();
        } else {
            showRecycler();
        }
    }

    private void attach(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public void setEmptyView(View emptyView) {
        mEmptyView.removeAllViews();
        mEmptyView.addView(emptyView);
    }

    public void setOnShowEmptyListener(OnShowEmptyListener listener) {
        this.onShowEmptyListener = listener;
    }

    /** The fork hands the refresh to a SpringView; the listener also serves the adapter's load-more. */
    public void setRefreshListener(SpringView.OnFreshListener listener) {
        mSpring.setListener(listener);
        if (!hasHeader) {
            mSpring.setHeader(new DefaultHeader(getContext()));
            hasHeader = true;
        }
    }

    /** true starts a refresh and calls the refresh listener's onRefresh(); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            mSpring.callFresh();
        } else {
            mSpring.onFinishFreshAndLoad();
        }
    }

    public void showEmpty() {
        notifyShowEmpty();
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showError() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(VISIBLE);
        } else {
            showRecycler();
        }
    }

    private void showProgress() {
        hideAll();
        mProgressView.setVisibility(VISIBLE);
    }

    private void showRecycler() {
        hideAll();
        mSpring.setVisibility(VISIBLE);
    }

    private void hideAll() {
        mProgressView.setVisibility(GONE);
        mEmptyView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mSpring.onFinishFreshAndLoad();
        mSpring.setVisibility(INVISIBLE);
    }

    private int dataCount() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof RecyclerArrayAdapter ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
    }

    private void notifyShowEmpty() {
        if (onShowEmptyListener != null) {
            onShowEmptyListener.onShowEmpty(dataCount());
        }
    }

    private void update() {
        if (dataCount() == 0) {
            showEmpty();
        } else {
            notifyShowEmpty();
            showRecycler();
        }
    }
}
