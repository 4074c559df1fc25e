/*
 * Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview.adapter), which no registry serves.
 * The app's fork binds with setData(data, position) and adds isLastItem().
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    private RecyclerView owner;
    RecyclerArrayAdapter<?> ownerAdapter;
    int dataPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        if (parent instanceof RecyclerView) {
            owner = (RecyclerView) parent;
        }
    }

    BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Binds one data item; position counts data items only. */
    public void setData(M data, int position) {
    }

    /** The view with this id inside the item. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected RecyclerView getOwnerRecyclerView() {
        if (owner == null && itemView.getParent() instanceof RecyclerView) {
            owner = (RecyclerView) itemView.getParent();
        }
        return owner;
    }

    /** Whether the item bound last is the adapter's last data item. */
    protected boolean isLastItem() {
        if (ownerAdapter != null) {
            return dataPosition == ownerAdapter.getCount() - 1;
        }
        RecyclerView recyclerView = getOwnerRecyclerView();
        return recyclerView != null && recyclerView.getAdapter() != null
                && getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1;
    }
}
