/*
 * Connects AddressItemViewHolder fields to views in its row and routes their clicks to the
 * holder's onClick; unbind undoes all of it. ButterKnife.bind in the holder's constructor creates
 * this object. Every lookup is required, so a layout that lacks any of these ids throws
 * IllegalStateException at bind time. The three clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.norbefen.prestener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class AddressItemViewHolder_ViewBinding implements Unbinder {
  private AddressItemViewHolder target;

  private View viewCbAddressDefault;

  private View viewTvAddressEdit;

  private View viewTvAddressDelete;

  @UiThread
  public AddressItemViewHolder_ViewBinding(final AddressItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'mTvAddressDetails'", TextView.class);
    target.mCbAddressCheck = Utils.findRequiredViewAsType(source, R.id.cb_address_check, "field 'mCbAddressCheck'", CheckBox.class);
    target.mTvAddressNameWithPhone = Utils.findRequiredViewAsType(source, R.id.tv_address_name_with_phone, "field 'mTvAddressNameWithPhone'", TextView.class);
    // The default check box is both a field and a click source, so the view is found once, cast,
    // stored for unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.cb_address_default, "field 'mCbAddressDefault' and method 'onClick'");
    target.mCbAddressDefault = Utils.castView(view, R.id.cb_address_default, "field 'mCbAddressDefault'", CheckBox.class);
    viewCbAddressDefault = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until it is re-enabled on
    // the main thread, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_edit, "field 'mTvAddressEdit' and method 'onClick'");
    target.mTvAddressEdit = Utils.castView(view, R.id.tv_address_edit, "field 'mTvAddressEdit'", TextView.class);
    viewTvAddressEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_delete, "field 'mTvAddressDelete' and method 'onClick'");
    target.mTvAddressDelete = Utils.castView(view, R.id.tv_address_delete, "field 'mTvAddressDelete'", TextView.class);
    viewTvAddressDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View with no cast, because the holder only changes its visibility.
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressItemViewHolder target = this.target;
    // A second unbind throws because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressDetails = null;
    target.mCbAddressCheck = null;
    target.mTvAddressNameWithPhone = null;
    target.mCbAddressDefault = null;
    target.mTvAddressEdit = null;
    target.mTvAddressDelete = null;
    target.mViewBottomLine = null;

    // Removing the listeners drops the references they hold to the holder.
    viewCbAddressDefault.setOnClickListener(null);
    viewCbAddressDefault = null;
    viewTvAddressEdit.setOnClickListener(null);
    viewTvAddressEdit = null;
    viewTvAddressDelete.setOnClickListener(null);
    viewTvAddressDelete = null;
  }
}
