/*
 * Attaches the three annotated views of CateListActivity by looking them up in the given root
 * view, and unbind detaches them again. Each lookup requires a view with that id and of the
 * expected type. unbind can run only once, because it drops its activity reference first.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;
import com.norbefen.widget.CommonTabbar;

public class CateListActivity_ViewBinding implements Unbinder {
    private CateListActivity target;

    @UiThread
    public CateListActivity_ViewBinding(CateListActivity target, View source) {
        this.target = target;

        target.mCtTabbar = Utils.findRequiredViewAsType(source, R.id.ct_tab_bar, "field 'mCtTabbar'", CommonTabbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.er_list, "field 'recyclerView'", EasyRecyclerView.class);
        target.mVsEmpty = Utils.findRequiredViewAsType(source, R.id.vs_empty, "field 'mVsEmpty'", ViewStub.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CateListActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCtTabbar = null;
        target.recyclerView = null;
        target.mVsEmpty = null;
    }
}
