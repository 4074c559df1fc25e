/*
 * Wires AddressAddModifyActivity's fields and click handler to views found under a source view,
 * using Butter Knife helpers, and undoes all of it in unbind. The constructor looks up seven
 * required views and assigns them to the activity's fields. Three of them, the default checkbox,
 * its row and the complete button, get debounced listeners that forward to target.onClick, and
 * these three are also kept here. unbind must be called at most once: it nulls the target's fields
 * and removes those three listeners.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.edittext.MultiEditText;

public class AddressAddModifyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private AddressAddModifyActivity target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener later.
     */
    private View cbAddressDefaultView;

    private View llDefaultAddressView;

    private View btnCompleteView;

    @UiThread
    public AddressAddModifyActivity_ViewBinding(final AddressAddModifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The description string names the field in that error.
        target.mMetAddressName = Utils.findRequiredViewAsType(source, R.id.met_address_name, "field 'mMetAddressName'", MultiEditText.class);
        target.mMetAddressPhone = Utils.findRequiredViewAsType(source, R.id.met_address_phone, "field 'mMetAddressPhone'", MultiEditText.class);
        target.mMetAddressArea = Utils.findRequiredViewAsType(source, R.id.met_address_area, "field 'mMetAddressArea'", MultiEditText.class);
        target.mMetAddressDetail = Utils.findRequiredViewAsType(source, R.id.met_address_detail, "field 'mMetAddressDetail'", MultiEditText.class);
        // The view is fetched once as a plain View, so the same instance can be cast into the
        // field, stored for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.cb_address_default, "field 'mCbAddressDefault' and method 'onClick'");
        target.mCbAddressDefault = Utils.castView(view, R.id.cb_address_default, "field 'mCbAddressDefault'", CheckBox.class);
        cbAddressDefaultView = view;
        // A Butter Knife DebouncingOnClickListener that ignores extra clicks arriving before the
        // previous one has been handled. It passes the clicked view to target.onClick, whose
        // switch routes on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_default_address, "field 'mLlDefaultAddress' and method 'onClick'");
        target.mLlDefaultAddress = Utils.castView(view, R.id.ll_default_address, "field 'mLlDefaultAddress'", LinearLayout.class);
        llDefaultAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete' and method 'onClick'");
        target.mBtnComplete = Utils.castView(view, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
        btnCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAddModifyActivity target = this.target;
        // A second call fails fast with IllegalStateException instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the bound views.
        target.mMetAddressName = null;
        target.mMetAddressPhone = null;
        target.mMetAddressArea = null;
        target.mMetAddressDetail = null;
        target.mCbAddressDefault = null;
        target.mLlDefaultAddress = null;
        target.mBtnComplete = null;

        // Listeners are removed so these views no longer hold a reference to the activity through
        // the anonymous listeners.
        cbAddressDefaultView.setOnClickListener(null);
        cbAddressDefaultView = null;
        llDefaultAddressView.setOnClickListener(null);
        llDefaultAddressView = null;
        btnCompleteView.setOnClickListener(null);
        btnCompleteView = null;
    }
}
