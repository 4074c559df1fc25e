/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter under its obfuscated name (com.jude.easyrecyclerview.adapter.c),
 * which no registry serves. The fork's code names the adapter and its listener types both ways; here c and its
 * nested types are subtypes of the real-named ones, so either name goes wherever the other does.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;

public abstract class c<T> extends RecyclerArrayAdapter<T> {

    public c(Context context) {
        super(context);
    }

    /** ItemView */
    public interface b_2 extends ItemView {
    }

    /** OnErrorListener */
    public interface c_2 extends OnErrorListener {
    }

    /** OnItemClickListener */
    public interface d extends OnItemClickListener {
    }

    /** OnLoadMoreListener */
    public interface f extends OnLoadMoreListener {
    }

    /** OnNoMoreListener */
    public interface h extends OnNoMoreListener {
    }
}
