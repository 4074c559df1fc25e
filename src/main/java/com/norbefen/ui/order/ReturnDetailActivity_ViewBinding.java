/*
 * Binds ReturnDetailActivity to a view tree: it looks up five views by id, casts them and stores
 * them in the activity's fields, and routes both bottom buttons to the activity's onClick. The
 * button views are kept so unbind can detach their listeners after the activity's fields are
 * nulled.
 */
package com.norbefen.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;

public class ReturnDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private ReturnDetailActivity target;
    private View viewRefundShip;
    private View viewRefundCancel;

    @UiThread
    public ReturnDetailActivity_ViewBinding(ReturnDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout; the description names the field and method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.bt_refund_ship, "field 'mBtRefundShip' and method " +
                "'onClick'");
        target.mBtRefundShip = Utils.castView(view, R.id.bt_refund_ship, "field 'mBtRefundShip'", Button.class);
        viewRefundShip = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLlBottomMenuCenterLine = Utils.findRequiredViewAsType(source, R.id
                .ll_bottom_menu_center_line, "field " +
                "'mLlBottomMenuCenterLine'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_refund_cancel, "field 'mBtRefundCancel' and method " +
                "'onClick'");
        target.mBtRefundCancel = Utils.castView(view, R.id.bt_refund_cancel, "field 'mBtRefundCancel'", Button
                .class);
        viewRefundCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mLlBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field" +
                " 'mLlBottomMenu'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.er_refund_progress_list, "field " +
                "'mList'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReturnDetailActivity target = this.target;
        // A second unbind fails fast instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtRefundShip = null;
        target.mLlBottomMenuCenterLine = null;
        target.mBtRefundCancel = null;
        target.mLlBottomMenu = null;
        target.mList = null;

        // Listeners are removed through the stored button references, because the activity's
        // fields have already been nulled.
        viewRefundShip.setOnClickListener(null);
        viewRefundShip = null;
        viewRefundCancel.setOnClickListener(null);
        viewRefundCancel = null;
    }
}
