/*
 * Stand-in for EasyRecyclerView's BaseViewHolder under its obfuscated name (com.jude.easyrecyclerview.adapter.a_2),
 * which no registry serves. The fork's code names the same class both ways; here a_2 is a subclass, so holders
 * of either name go wherever a BaseViewHolder does.
 */
package com.jude.easyrecyclerview.adapter;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;

public abstract class a_2<M> extends BaseViewHolder<M> {

    public a_2(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }
}
