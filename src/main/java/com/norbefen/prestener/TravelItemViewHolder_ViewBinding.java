/*
 * Links a TravelItemViewHolder to its row layout, looking up every annotated field by id. The
 * checkbox, the layout around it and the delete button get debouncing listeners that all call the
 * holder's onClick, which tells them apart by view id. References to those three views are kept so
 * unbind can detach their listeners after clearing the holder's fields; unbind may run only once.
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

public class TravelItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are gone and a further unbind throws.
   */
  private TravelItemViewHolder target;

  /**
   * Views carrying click listeners, held only so unbind can remove those listeners.
   */
  private View viewCartItemCheckBox;

  private View viewCartItemCheckLayout;

  private View viewDelete;

  /**
   * Runs on the UI thread; any required id missing from the layout, or bound to a view of another
   * class, throws IllegalStateException and stops binding part-way.
   */
  @UiThread
  public TravelItemViewHolder_ViewBinding(final TravelItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once as a plain View, then cast into the field, saved and given
    // a listener, so one lookup serves all three uses.
    view = Utils.findRequiredView(source, R.id.cb_cart_item_check, "field 'mCbCartItemCheck' and method 'onClick'");
    target.mCbCartItemCheck = Utils.castView(view, R.id.cb_cart_item_check, "field 'mCbCartItemCheck'", CheckBox.class);
    viewCartItemCheckBox = view;
    // The listener captures the final constructor parameter, which keeps the holder reachable
    // until unbind removes it; debouncing drops quick repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCartItemValid = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_valid, "field 'mIvCartItemValid'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cart_item_check, "field 'mLlCartItemCheck' and method 'onClick'");
    target.mLlCartItemCheck = Utils.castView(view, R.id.ll_cart_item_check, "field 'mLlCartItemCheck'", LinearLayout.class);
    viewCartItemCheckLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCartItemShow = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_show, "field 'mIvCartItemShow'", ImageView.class);
    target.mTvCartItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_title, "field 'mTvCartItemTitle'", TextView.class);
    target.mTvCartItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_price, "field 'mTvCartItemPrice'", TextView.class);
    target.mTvCartItemMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_market_price, "field 'mTvCartItemMarketPrice'", TextView.class);
    target.mLlSkuPrice = Utils.findRequiredViewAsType(source, R.id.ll_sku_price, "field 'mLlSkuPrice'", LinearLayout.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    target.mLlNoCheckboxAll = Utils.findRequiredViewAsType(source, R.id.ll_no_checkbox_all, "field 'mLlNoCheckboxAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The swipe menu layout is bound last; the holder closes it on delete clicks.
    target.mSml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'mSml'", SwipeHorizontalMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the views from the holder, and removing the listeners below
    // releases the holder from the views.
    target.mCbCartItemCheck = null;
    target.mIvCartItemValid = null;
    target.mLlCartItemCheck = null;
    target.mIvCartItemShow = null;
    target.mTvCartItemTitle = null;
    target.mTvCartItemPrice = null;
    target.mTvCartItemMarketPrice = null;
    target.mLlSkuPrice = null;
    target.mLlInfo = null;
    target.mLlNoCheckboxAll = null;
    target.mTvDelete = null;
    target.mSml = null;

    viewCartItemCheckBox.setOnClickListener(null);
    viewCartItemCheckBox = null;
    viewCartItemCheckLayout.setOnClickListener(null);
    viewCartItemCheckLayout = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
