/*
 * Attaches the two text views and the list of CheckExpressActivity by looking them up in the given
 * root view, and unbind detaches them. Each lookup requires a view with that id and of the
 * expected type. unbind clears its activity reference first, so it can succeed only once.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class CheckExpressActivity_ViewBinding implements Unbinder {
    private CheckExpressActivity target;

    @UiThread
    public CheckExpressActivity_ViewBinding(CheckExpressActivity target, View source) {
        this.target = target;

        target.mTvExpressTypeWithNum = Utils.findRequiredViewAsType(source, R.id.tv_express_type_with_num, "field 'mTvExpressTypeWithNum'", TextView.class);
        target.mTvExpressAddress = Utils.findRequiredViewAsType(source, R.id.tv_express_address, "field 'mTvExpressAddress'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.er_express_list, "field 'mList'", EasyRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CheckExpressActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvExpressTypeWithNum = null;
        target.mTvExpressAddress = null;
        target.mList = null;
    }
}
