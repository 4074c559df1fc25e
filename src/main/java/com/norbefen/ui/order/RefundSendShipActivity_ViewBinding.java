/*
 * Binds the two inputs and the submit button of RefundSendShipActivity and sends submit clicks to
 * its no-argument onClick(), which submits the express info. unbind() clears the three fields and
 * the listener, throwing if called twice.
 */
package com.norbefen.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.edittext.MultiEditText;

public class RefundSendShipActivity_ViewBinding implements Unbinder {
  private RefundSendShipActivity target;

  private View viewBtSubmit;

  @UiThread
  public RefundSendShipActivity_ViewBinding(final RefundSendShipActivity target, View source) {
    this.target = target;

    View view;
    target.mMetRefundExpressName = Utils.findRequiredViewAsType(source, R.id.met_refund_express_name, "field 'mMetRefundExpressName'", MultiEditText.class);
    target.mMetRefundExpressNum = Utils.findRequiredViewAsType(source, R.id.met_refund_express_num, "field 'mMetRefundExpressNum'", MultiEditText.class);
    // Found as a plain View so the same reference can be cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit' and method 'onClick'");
    target.mBtSubmit = Utils.castView(view, R.id.bt_submit, "field 'mBtSubmit'", Button.class);
    viewBtSubmit = view;
    // Debounced: a quick double tap on submit starts one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundSendShipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetRefundExpressName = null;
    target.mMetRefundExpressNum = null;
    target.mBtSubmit = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
