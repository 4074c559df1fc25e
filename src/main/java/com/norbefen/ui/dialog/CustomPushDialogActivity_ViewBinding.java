/*
 * Fills the four TextView fields of a CustomPushDialogActivity by looking up their ids in a source
 * view, and sets them back to null on unbind.
 */
package com.norbefen.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class CustomPushDialogActivity_ViewBinding implements Unbinder {
    private CustomPushDialogActivity target;

    @UiThread
    public CustomPushDialogActivity_ViewBinding(CustomPushDialogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id and casts the view to TextView; the quoted field
        // name goes into its error when the view is missing or of another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        target.mTvLeftButton = Utils.findRequiredViewAsType(source, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
        target.mTvRightButton = Utils.findRequiredViewAsType(source, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomPushDialogActivity target = this.target;
        // A second unbind throws because the first one nulled target; target is cleared before the
        // fields so nothing here holds the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvMessage = null;
        target.mTvLeftButton = null;
        target.mTvRightButton = null;
    }
}
