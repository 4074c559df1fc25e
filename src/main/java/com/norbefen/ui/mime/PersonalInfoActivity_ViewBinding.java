/*
 * Binds PersonalInfoActivity's four MultiEditText fields, its header image and its save button
 * from the given view tree. Taps on the header and on the save button go to the activity's
 * onClick. unbind clears every bound field and removes both listeners, and it may run only once.
 */
package com.norbefen.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import widget.view.edittext.MultiEditText;
import widget.view.roundedimageview.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Same view object as target.mIvHeader, kept here so unbind can remove its listener after the
   * activity field is cleared.
   */
  private View headerView;

  private View saveInfoView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mMetNickName = Utils.findRequiredViewAsType(source, R.id.met_nick_name, "field 'mMetNickName'", MultiEditText.class);
    target.mMetGender = Utils.findRequiredViewAsType(source, R.id.met_gender, "field 'mMetGender'", MultiEditText.class);
    target.mMetBirthday = Utils.findRequiredViewAsType(source, R.id.met_birthday, "field 'mMetBirthday'", MultiEditText.class);
    target.mMetCellPhone = Utils.findRequiredViewAsType(source, R.id.met_cell_phone, "field 'mMetCellPhone'", MultiEditText.class);
    // One lookup serves both the field and the click binding: the view is found once, cast to the
    // field's type, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onClick'");
    target.mIvHeader = Utils.castView(view, R.id.iv_header, "field 'mIvHeader'", RoundedImageView.class);
    headerView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save_info, "field 'mBtSaveInfo' and method 'onClick'");
    target.mBtSaveInfo = Utils.castView(view, R.id.bt_save_info, "field 'mBtSaveInfo'", Button.class);
    saveInfoView = view;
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
    PersonalInfoActivity target = this.target;
    // target is set to null right after this check, so a repeated unbind throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetNickName = null;
    target.mMetGender = null;
    target.mMetBirthday = null;
    target.mMetCellPhone = null;
    target.mIvHeader = null;
    target.mBtSaveInfo = null;

    headerView.setOnClickListener(null);
    headerView = null;
    saveInfoView.setOnClickListener(null);
    saveInfoView = null;
  }
}
