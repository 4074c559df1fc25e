/*
 * Binds a collection row's layout to its holder. Seven views go into holder fields, and clicks on
 * the check box and on the delete view go to the holder's onClick(View). unbind clears those
 * fields and both listeners, and it throws if called a second time.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;
import com.tubb.smrv.SwipeHorizontalMenuLayout;

public class CollectionItemViewHolder_ViewBinding implements Unbinder {
  private CollectionItemViewHolder target;

  /**
   * Kept only so unbind can remove the listeners that the constructor set.
   */
  private View viewCbCartItemCheck;

  private View viewTvDelete;

  @UiThread
  public CollectionItemViewHolder_ViewBinding(final CollectionItemViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_cart_item_check, "field 'mCbCartItemCheck' and method 'onClick'");
    target.mCbCartItemCheck = Utils.castView(view, R.id.cb_cart_item_check, "field 'mCbCartItemCheck'", CheckBox.class);
    viewCbCartItemCheck = view;
    // Clicks are debounced across all debounced views, so a rapid second tap is dropped before it
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike in the cart row, the check row here is bound as a field only and gets no click
    // listener.
    target.mLlCartItemCheck = Utils.findRequiredViewAsType(source, R.id.ll_cart_item_check, "field 'mLlCartItemCheck'", LinearLayout.class);
    target.mIvCartItemShow = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_show, "field 'mIvCartItemShow'", ImageView.class);
    target.mTvCartItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_title, "field 'mTvCartItemTitle'", TextView.class);
    target.mTvCartItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_price, "field 'mTvCartItemPrice'", TextView.class);
    target.mTvCartItemMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_market_price, "field 'mTvCartItemMarketPrice'", TextView.class);
    target.mSml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'mSml'", SwipeHorizontalMenuLayout.class);
    // The delete view is required and clickable but is stored in no holder field; only this
    // binding keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbCartItemCheck = null;
    target.mLlCartItemCheck = null;
    target.mIvCartItemShow = null;
    target.mTvCartItemTitle = null;
    target.mTvCartItemPrice = null;
    target.mTvCartItemMarketPrice = null;
    target.mSml = null;

    // viewTvDelete is the only reference to the delete view, so this is the only place its
    // listener can be removed.
    viewCbCartItemCheck.setOnClickListener(null);
    viewCbCartItemCheck = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
