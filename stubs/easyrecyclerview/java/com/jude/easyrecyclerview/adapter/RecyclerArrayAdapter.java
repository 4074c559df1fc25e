/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview.adapter), which no registry
 * serves. Keeps a List<T> between header and footer ItemViews, calls an item click listener, and runs the
 * load-more footer (more / no-more / error layouts and their listeners) the way upstream's DefaultEventDelegate
 * does. The app's fork calls most members by obfuscated names; both names are given where callers use both.
 * The RecyclerView.Adapter aliases a() = getItemCount(), c(int) = notifyItemChanged(int) and
 * e() = notifyDataSetChanged() are the obfuscated support-library names the callers use on this adapter.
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

    /** a() = onNoMoreShow(), b() = onNoMoreClick() */
    public interface OnNoMoreListener {
        void a();

        void b();
    }

    /** a() = onErrorShow(), b() = onErrorClick() */
    public interface OnErrorListener {
        void a();

        void b();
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

    // ---- the view holder factory: callers override one of the two names ----

    /** Upstream's abstract factory; by default it asks d(). */
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return d(parent, viewType);
    }

    /** Obfuscated name of OnCreateViewHolder. */
    public BaseViewHolder d(ViewGroup parent, int viewType) {
        throw new IllegalStateException("override OnCreateViewHolder(ViewGroup, int) or d(ViewGroup, int)");
    }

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

    /** addAll */
    public void a(Collection<? extends T> collection) {
        addAll(collection);
    }

    public void insertAll(Collection<? extends T> collection, int index) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(index, collection);
        }
        notifyItemRangeInserted(headers.size() + index, count);
    }

    /** insertAll */
    public void a(Collection<? extends T> collection, int index) {
        insertAll(collection, index);
    }

    /** insert */
    public void a(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(headers.size() + index);
    }

    /** remove(T) */
    public void b(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            mObjects.remove(position);
            notifyItemRemoved(headers.size() + position);
        }
    }

    /** remove(int) */
    public void f(int position) {
        mObjects.remove(position);
        notifyItemRemoved(headers.size() + position);
    }

    /** clear */
    public void j() {
        if (eventFooter != null) {
            eventFooter.clear();
        }
        mObjects.clear();
        notifyDataSetChanged();
    }

    /** removeAll */
    public void n() {
        int count = mObjects.size();
        if (eventFooter != null) {
            eventFooter.clear();
        }
        mObjects.clear();
        notifyItemRangeRemoved(headers.size(), count);
    }

    /** getItem */
    public T h(int position) {
        return mObjects.get(position);
    }

    /** getCount: the number of data items (headers and footers not counted). */
    public int k() {
        return mObjects.size();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    /** getAllData: a copy of the data. */
    public List<T> l() {
        return getAllData();
    }

    /** The data list itself; callers change its items and then call e(). */
    public List<T> m() {
        return mObjects;
    }

    // ---- headers and footers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    /** addHeader */
    public void a(ItemView view) {
        addHeader(view);
    }

    /** removeHeader */
    public void c(ItemView view) {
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

    /** addFooter */
    public void b(ItemView view) {
        addFooter(view);
    }

    /** removeFooter */
    public void d(ItemView view) {
        int position = footers.indexOf(view);
        if (position >= 0) {
            footers.remove(position);
            notifyItemRemoved(headers.size() + mObjects.size() + position);
        }
    }

    /** The footers, in order. */
    public List<ItemView> b() {
        return footers;
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** setOnItemClickListener */
    public void a(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        footer().setMore(res, listener);
    }

    /** setMore */
    public void a(@LayoutRes int res, OnLoadMoreListener listener) {
        setMore(res, listener);
    }

    public void setNoMore(@LayoutRes int res, OnNoMoreListener listener) {
        footer().setNoMore(res, listener);
    }

    /** setNoMore */
    public void a(@LayoutRes int res, OnNoMoreListener listener) {
        setNoMore(res, listener);
    }

    public void setError(@LayoutRes int res, OnErrorListener listener) {
        footer().setError(res, listener);
    }

    /** setError */
    public void a(@LayoutRes int res, OnErrorListener listener) {
        setError(res, listener);
    }

    /** stopMore: shows the no-more footer. */
    public void c() {
        if (eventFooter != null) {
            eventFooter.stopLoadMore();
        }
    }

    /** resumeMore: shows the more footer and loads more. */
    public void f() {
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

    // ---- obfuscated RecyclerView.Adapter names ----

    /** getItemCount */
    public int a() {
        return getItemCount();
    }

    /** notifyItemChanged */
    public void c(int position) {
        notifyItemChanged(position);
    }

    /** notifyDataSetChanged */
    public void e() {
        notifyDataSetChanged();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemView extra = extraAt(position);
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
        holder.a(mObjects.get(dataPosition), dataPosition);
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
                                noMoreListener.b();
                            }
                        }
                    });
                } else if (flag == ERROR) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (errorListener != null) {
                                errorListener.b();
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
                                noMoreListener.a();
                            }
                            skipNoMore = false;
                            break;
                        case ERROR:
                            if (!skipError && errorListener != null) {
                                errorListener.a();
                            }
                            skipError = false;
                            break;
                    }
                }
            });
        }
    }
}
