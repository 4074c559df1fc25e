/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview.adapter), which no registry
 * serves. Keeps a List<T> between header and footer ItemViews, calls an item click listener, and runs the
 * load-more footer (more / no-more / error layouts and their listeners) the way upstream's DefaultEventDelegate
 * does. The app's fork adds getObjects() (the data list itself) and getFooters().
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A header or footer: builds its view and binds it. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<T> mObjects = new ArrayList<>();
    private final ArrayList<ItemView> headers = new ArrayList<>();
    private final ArrayList<ItemView> footers = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private EventFooter eventFooter;

    /** Views come from the parent's context, so the context is not kept. */
    public RecyclerArrayAdapter(Context context) {
    }

    /** Builds the view holder of a data item. */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    // ---- data ----

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (eventFooter != null) {
            eventFooter.addData(count);
        }
        if (count > 0) {
            mObjects.addAll(collection);
        }
        notifyItemRangeInserted(headers.size() + mObjects.size() - count, count);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(index, collection);
        }
        notifyItemRangeInserted(headers.size() + index, count);
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            mObjects.remove(position);
            notifyItemRemoved(headers.size() + position);
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    /** Empties the data and redraws the whole list. */
    public void clear() {
        if (eventFooter != null) {
            eventFooter.clear();
        }
        mObjects.clear();
        notifyDataSetChanged();
    }

    /** Empties the data and removes its items from the list. */
    public void removeAll() {
        int count = mObjects.size();
        if (eventFooter != null) {
            eventFooter.clear();
        }
        mObjects.clear();
        notifyItemRangeRemoved(headers.size(), count);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** The number of data items (headers and footers not counted). */
    public int getCount() {
        return mObjects.size();
    }

    /** A copy of the data. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /** The data list itself, not a copy; callers change its items and then call notifyDataSetChanged(). */
    public List<T> getObjects() {
        return mObjects;
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeader(ItemView view) {
        int position = headers.indexOf(view);
        if (position >= 0) {
            headers.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyItemInserted(headers.size() + mObjects.size() + footers.size() - 1);
    }

    public void removeFooter(ItemView view) {
        int position = footers.indexOf(view);
        if (position >= 0) {
            footers.remove(position);
            notifyItemRemoved(headers.size() + mObjects.size() + position);
        }
    }

    /** The footers, in order. */
    public List<ItemView> getFooters() {
        return footers;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        footer().setMore(res, listener);
    }

    public void setNoMore(@LayoutRes int res, OnNoMoreListener listener) {
        footer().setNoMore(res, listener);
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        footer().setError(res, listener);
    }

    /** Shows the no-more footer. */
    public void stopMore() {
        // Does nothing when no more, no-more or error layout was ever set; upstream throws a
        // NullPointerException asking for the load-more setup first.
        if (eventFooter != null) {
            eventFooter.stopLoadMore();
        }
    }

    /** Shows the more footer and loads more. */
    public void resumeMore() {
        // As in stopMore, a missing footer is silently ignored here, where upstream throws a
        // NullPointerException.
        if (eventFooter != null) {
            eventFooter.resumeLoadMore();
        }
    }

    private EventFooter footer() {
        if (eventFooter == null) {
            eventFooter = new EventFooter();
            addFooter(eventFooter);
        }
        return eventFooter;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemView extra = extraAt(position);
        // Data items always get view type 0 in this stub; upstream passes them through an
        // overridable getViewType(position) so subclasses can give data rows their own types.
        return extra != null ? extra.hashCode() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ItemView extra : headers) {
            if (extra.hashCode() == viewType) {
                return new StateViewHolder(fullSpan(extra.onCreateView(parent)));
            }
        }
        for (ItemView extra : footers) {
            if (extra.hashCode() == viewType) {
                return new StateViewHolder(fullSpan(extra.onCreateView(parent)));
            }
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView extra = extraAt(position);
        if (extra != null) {
            extra.onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headers.size();
        holder.ownerAdapter = this;
        holder.dataPosition = dataPosition;
        holder.setData(mObjects.get(dataPosition), dataPosition);
    }

    private ItemView extraAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int footer = position - headers.size() - mObjects.size();
        return footer >= 0 && footer < footers.size() ? footers.get(footer) : null;
    }

    private static View fullSpan(View view) {
        StaggeredGridLayoutManager.LayoutParams params = view.getLayoutParams() != null
                ? new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams())
                : new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFullSpan(true);
        view.setLayoutParams(params);
        return view;
    }

    private static final class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The load-more footer (upstream DefaultEventDelegate and its EventFooter). After stopMore() or an
     * empty page it shows the no-more layout without calling onNoMoreShow until the footer is bound again;
     * binding the more layout calls onLoadMore once per load.
     */
    private final class EventFooter implements ItemView {
        private static final int HIDE = 0, MORE = 1, ERROR = 2, NO_MORE = 3;
        private static final int STATUS_INITIAL = 0, STATUS_MORE = 1, STATUS_NOMORE = 2;
        private int moreRes, noMoreRes, errorRes;
        private OnLoadMoreListener moreListener;
        private OnNoMoreListener noMoreListener;
        private OnErrorListener errorListener;
        private boolean hasMore, hasNoMore;
        private int flag = HIDE;
        private int status = STATUS_INITIAL;
        private boolean loadingMore, skipNoMore, skipError;
        private FrameLayout container;

        void setMore(int res, OnLoadMoreListener listener) {
            moreRes = res;
            moreListener = listener;
            hasMore = true;
            if (mObjects.size() > 0) {
                addData(mObjects.size());
            }
        }

        void setNoMore(int res, OnNoMoreListener listener) {
            noMoreRes = res;
            noMoreListener = listener;
            hasNoMore = true;
        }

        void setError(int res, OnErrorListener listener) {
            errorRes = res;
            errorListener = listener;
        }

        void addData(int length) {
            if (hasMore) {
                if (length == 0) {
                    if (status == STATUS_INITIAL || status == STATUS_MORE) {
                        show(NO_MORE);
                        status = STATUS_NOMORE;
                    }
                } else {
                    show(MORE);
                    status = STATUS_MORE;
                }
            } else if (hasNoMore) {
                show(NO_MORE);
                status = STATUS_NOMORE;
            }
            loadingMore = false;
        }

        void clear() {
            status = STATUS_INITIAL;
            show(HIDE);
            loadingMore = false;
        }

        void stopLoadMore() {
            show(NO_MORE);
            status = STATUS_NOMORE;
            loadingMore = false;
        }

        void resumeLoadMore() {
            loadingMore = false;
            show(MORE);
            status = STATUS_MORE;
            onMoreShown();
        }

        private void onMoreShown() {
            if (!loadingMore && moreListener != null) {
                loadingMore = true;
                moreListener.onLoadMore();
            }
        }

        private void show(int newFlag) {
            flag = newFlag;
            skipNoMore = newFlag == NO_MORE;
            skipError = newFlag == ERROR;
            int position = footers.indexOf(this);
            if (position >= 0) {
                notifyItemChanged(headers.size() + mObjects.size() + position);
            }
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }

        @Override
        public void onBindView(View view) {
            FrameLayout box = (FrameLayout) view;
            box.removeAllViews();
            int res = flag == MORE ? moreRes : flag == NO_MORE ? noMoreRes : flag == ERROR ? errorRes : 0;
            if (res == 0) {
                box.setVisibility(View.GONE);
            } else {
                box.setVisibility(View.VISIBLE);
                View child = LayoutInflater.from(box.getContext()).inflate(res, box, false);
                box.addView(child);
                if (flag == NO_MORE) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (noMoreListener != null) {
                                noMoreListener.onNoMoreClick();
                            }
                        }
                    });
                } else if (flag == ERROR) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (errorListener != null) {
                                errorListener.onErrorClick();
                            }
                        }
                    });
                }
            }
            final int shown = flag;
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (shown != flag) {
                        return;
                    }
                    switch (shown) {
                        case MORE:
                            onMoreShown();
                            break;
                        case NO_MORE:
                            if (!skipNoMore && noMoreListener != null) {
                                noMoreListener.onNoMoreShow();
                            }
                            skipNoMore = false;
                            break;
                        case ERROR:
                            if (!skipError && errorListener != null) {
                                errorListener.onErrorShow();
                            }
                            skipError = false;
                            break;
                    }
                }
            });
        }
    }
}
