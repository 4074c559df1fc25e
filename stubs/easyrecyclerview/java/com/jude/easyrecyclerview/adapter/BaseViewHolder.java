/*
 * Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview.adapter), which no registry serves.
 * The app's fork names its members obfuscated: a(M, int) = setData(data, position), c(id) = $(id),
 * t() = getContext(), z() = getOwnerRecyclerView(), w() = "is the last data item".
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

    /** setData(data, position): binds one data item; position counts data items only. */
    public void a(M data, int position) {
    }

    /** $(id): the view with this id inside the item. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V c(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    /** getContext() */
    protected Context t() {
        return itemView.getContext();
    }

    /** getOwnerRecyclerView() */
    protected RecyclerView z() {
        if (owner == null && itemView.getParent() instanceof RecyclerView) {
            owner = (RecyclerView) itemView.getParent();
        }
        return owner;
    }

    /** Whether the item bound last is the adapter's last data item. */
    protected boolean w() {
        if (ownerAdapter != null) {
            return dataPosition == ownerAdapter.k() - 1;
        }
        RecyclerView recyclerView = z();
        return recyclerView != null && recyclerView.getAdapter() != null
                && getAdapterPosition() == recyclerView.getAdapter().getItemCount() - 1;
    }
}
