/*
 * Connects a cart row's layout to its holder. The constructor finds each required view by id,
 * stores it in the matching holder field, and sends clicks on five of those views to the holder's
 * onClick(View). unbind reverses this: it nulls all eighteen holder fields and detaches the
 * listeners it installed. unbind may run only once per binding; a second call throws
 * IllegalStateException because the target reference is already cleared.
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

public class CartItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a repeated call.
   */
  private CartItemViewHolder target;

  /**
   * The view* fields keep the clickable views so unbind can remove their listeners after it has
   * nulled the holder fields that also point at them.
   */
  private View viewCbCartItemCheck;

  private View viewTvDelete;

  private View viewLlCartItemAdd;

  private View viewLlCartItemSub;

  private View viewLlCartItemCheck;

  /**
   * Must run on the UI thread. Each findRequired call throws IllegalStateException naming the
   * quoted field when the id is missing from source or the view has another type, so the layout
   * must contain every id listed here.
   */
  @UiThread
  public CartItemViewHolder_ViewBinding(final CartItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mIvCartItemShow = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_show, "field 'mIvCartItemShow'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_title, "field 'mTvTitle'", TextView.class);
    target.mTvCartItemSku = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_sku, "field 'mTvCartItemSku'", TextView.class);
    target.mTvCartItemAddSubNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_add_sub_num, "field 'mTvCartItemAddSubNum'", TextView.class);
    target.mTvCartItemNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_num, "field 'mTvCartItemNum'", TextView.class);
    target.mTvCartItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_item_price, "field 'mTvCartItemPrice'", TextView.class);
    target.mIvCartItemNoStock = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_no_stock, "field 'mIvCartItemNoStock'", ImageView.class);
    // Clickable views are looked up once as plain Views and then cast for the field, so one
    // reference serves the field, the listener and the unbind record.
    view = Utils.findRequiredView(source, R.id.cb_cart_item_check, "field 'mCbCartItemCheck' and method 'onClick'");
    target.mCbCartItemCheck = Utils.castView(view, R.id.cb_cart_item_check, "field 'mCbCartItemCheck'", CheckBox.class);
    viewCbCartItemCheck = view;
    // DebouncingOnClickListener ignores clicks on any debounced view until a re-enable task it
    // posts to the main thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the single onClick handler can tell which of the five
        // views fired.
        target.onClick(p0);
      }
    });
    target.mIvCartItemValid = Utils.findRequiredViewAsType(source, R.id.iv_cart_item_valid, "field 'mIvCartItemValid'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSml = Utils.findRequiredViewAsType(source, R.id.sml, "field 'mSml'", SwipeHorizontalMenuLayout.class);
    // The whole check row and the check box both forward to onClick, so a tap on either one
    // reaches the same handler.
    view = Utils.findRequiredView(source, R.id.ll_cart_item_check, "field 'mLlCartItemCheck' and method 'onClick'");
    target.mLlCartItemCheck = Utils.castView(view, R.id.ll_cart_item_check, "field 'mLlCartItemCheck'", LinearLayout.class);
    viewLlCartItemCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlSkuPrice = Utils.findRequiredViewAsType(source, R.id.ll_sku_price, "field 'mLlSkuPrice'", LinearLayout.class);
    // The subtract and add rows each get their own listener instance, but both call the same
    // handler and pass their own view.
    view = Utils.findRequiredView(source, R.id.ll_cart_item_sub, "field 'mLlCartItemSub' and method 'onClick'");
    target.mLlCartItemSub = Utils.castView(view, R.id.ll_cart_item_sub, "field 'mLlCartItemSub'", LinearLayout.class);
    viewLlCartItemSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cart_item_add, "field 'mLlCartItemAdd' and method 'onClick'");
    target.mLlCartItemAdd = Utils.castView(view, R.id.ll_cart_item_add, "field 'mLlCartItemAdd'", LinearLayout.class);
    viewLlCartItemAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCartItemNumAddSub = Utils.findRequiredViewAsType(source, R.id.ll_cart_item_num_add_sub, "field 'mLlCartItemNumAddSub'", LinearLayout.class);
    target.mLlStockAll = Utils.findRequiredViewAsType(source, R.id.ll_stock_all, "field 'mLlStockAll'", LinearLayout.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartItemViewHolder target = this.target;
    // target is read first and nulled before any field is cleared, so a second unbind fails at
    // once instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder fields are nulled so the holder stops referencing views from a layout it no
    // longer uses.
    target.mIvCartItemShow = null;
    target.mTvTitle = null;
    target.mTvCartItemSku = null;
    target.mTvCartItemAddSubNum = null;
    target.mTvCartItemNum = null;
    target.mTvCartItemPrice = null;
    target.mIvCartItemNoStock = null;
    target.mCbCartItemCheck = null;
    target.mIvCartItemValid = null;
    target.mTvDelete = null;
    target.mSml = null;
    target.mLlCartItemCheck = null;
    target.mLlSkuPrice = null;
    target.mLlCartItemSub = null;
    target.mLlCartItemAdd = null;
    target.mLlCartItemNumAddSub = null;
    target.mLlStockAll = null;
    target.mLlInfo = null;

    // The listeners are detached from the stored views so those views no longer call back into the
    // holder.
    viewCbCartItemCheck.setOnClickListener(null);
    viewCbCartItemCheck = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewLlCartItemAdd.setOnClickListener(null);
    viewLlCartItemAdd = null;
    viewLlCartItemSub.setOnClickListener(null);
    viewLlCartItemSub = null;
    viewLlCartItemCheck.setOnClickListener(null);
    viewLlCartItemCheck = null;
  }
}
