/*
 * Binds the six text views of a MoneyBagIncomePaidViewHolder from the shared item_income_paid
 * layout, using the same ids and field names as the points-record binding, and clears them on
 * unbind. Construction needs every id to be present as a TextView. unbind can be used once and
 * throws on a second call.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class MoneyBagIncomePaidViewHolder_ViewBinding implements Unbinder {
  private MoneyBagIncomePaidViewHolder target;

  @UiThread
  public MoneyBagIncomePaidViewHolder_ViewBinding(MoneyBagIncomePaidViewHolder target,
      View source) {
    this.target = target;

    // The quoted description appears in the exception when this id is missing or has the wrong
    // type, so it names the holder field rather than the id.
    target.mTvConsumeTypeBg = Utils.findRequiredViewAsType(source, R.id.tv_consume_type_bg, "field 'mTvConsumeTypeBg'", TextView.class);
    target.mTvConsumeTypeText = Utils.findRequiredViewAsType(source, R.id.tv_consume_type_text, "field 'mTvConsumeTypeText'", TextView.class);
    target.mTvConsumeTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_consume_type_time, "field 'mTvConsumeTypeTime'", TextView.class);
    target.mTvConsumeAmount = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount, "field 'mTvConsumeAmount'", TextView.class);
    target.mTvConsumeAmountTax = Utils.findRequiredViewAsType(source, R.id.tv_consume_amount_tax, "field 'mTvConsumeAmountTax'", TextView.class);
    target.mTvConsumeOrderId = Utils.findRequiredViewAsType(source, R.id.tv_consume_type_order_num, "field 'mTvConsumeOrderId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBagIncomePaidViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references makes the holder release its views after unbinding; reading the
    // fields afterwards yields null.
    target.mTvConsumeTypeBg = null;
    target.mTvConsumeTypeText = null;
    target.mTvConsumeTypeTime = null;
    target.mTvConsumeAmount = null;
    target.mTvConsumeAmountTax = null;
    target.mTvConsumeOrderId = null;
  }
}
