/*
 * Connects a SendFriendActivity to the views of its layout. The constructor looks up each required
 * view id under the source view and stores it in the matching target field. For twelve of those
 * views it also installs a click listener that forwards to the target's onViewClicked(View). Those
 * twelve views are kept in this object's own fields so that unbind can later detach their
 * listeners. The constructor runs first, on the UI thread; unbind then clears every target field
 * and listener, and a second call to unbind throws.
 */
package com.norbefen.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

public class SendFriendActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields receive the views; unbind sets this to null, which is also how it
   * detects a repeated call.
   */
  private SendFriendActivity target;

  /**
   * Each of these twelve fields holds a view that was given a click listener, so unbind can remove
   * it; views bound without a listener are not kept here.
   */
  private View rbOneView;
  private View rbTwoView;
  private View rbThreeView;
  private View rbFourView;
  private View rbFiveView;
  private View otheramouterMoneyView;
  private View rbFlowerView;
  private View rbCakeView;
  private View sendfriendNextstepView;
  private View ivIsbackView;
  private View ispreviewView;
  private View ispreview2View;

  /**
   * Must be constructed on the UI thread. An id missing from source, or found with a different
   * view class, makes the lookup throw IllegalStateException whose message includes the quoted
   * description, for example field 'mTvOne'.
   */
  @UiThread
  public SendFriendActivity_ViewBinding(SendFriendActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is first fetched untyped so the same instance can
    // be cast into the target field, saved for unbind and given a listener.
    View view;
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_one, "field 'mRbOne' and method 'onViewClicked'");
    // castView checks the type after the lookup, so a view that exists but is not a RadioButton
    // fails here rather than on first use.
    target.mRbOne = Utils.castView(view, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    rbOneView = view;
    // The debouncing listener drops clicks on any debounced view until a runnable it posts to the
    // view has run, so a fast double tap reaches the handler once. It captures the constructor's
    // target parameter, not this.target, so clearing the field in unbind does not break this link;
    // only removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so one handler serves all twelve clickable views of
        // this layout.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_two, "field 'mRbTwo' and method 'onViewClicked'");
    target.mRbTwo = Utils.castView(view, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    rbTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_three, "field 'mRbThree' and method 'onViewClicked'");
    target.mRbThree = Utils.castView(view, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    rbThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_four, "field 'mRbFour' and method 'onViewClicked'");
    target.mRbFour = Utils.castView(view, R.id.rb_four, "field 'mRbFour'", RadioButton.class);
    rbFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_five, "field 'mRbFive' and method 'onViewClicked'");
    target.mRbFive = Utils.castView(view, R.id.rb_five, "field 'mRbFive'", RadioButton.class);
    rbFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The radio groups are bound only as fields; in this class the amount buttons are observed
    // only through their own click listeners, not through the group.
    target.mRgFriendMoney = Utils.findRequiredViewAsType(source, R.id.rg_friend_money, "field 'mRgFriendMoney'", RadioGroup.class);
    target.mTvOtheramouter = Utils.findRequiredViewAsType(source, R.id.tv_otheramouter, "field 'mTvOtheramouter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_otheramouter_money, "field 'mTvOtheramouterMoney' and method 'onViewClicked'");
    // This amount field is an EditText yet still gets a click listener, so tapping it also calls
    // onViewClicked.
    target.mTvOtheramouterMoney = Utils.castView(view, R.id.tv_otheramouter_money, "field 'mTvOtheramouterMoney'", EditText.class);
    otheramouterMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvKeyongBalance = Utils.findRequiredViewAsType(source, R.id.tv_keyong_balance, "field 'mTvKeyongBalance'", TextView.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", RelativeLayout.class);
    // Bound as a plain View with no type check, since no class is given.
    target.mViewone = Utils.findRequiredView(source, R.id.viewone, "field 'mViewone'");
    target.mTvGiftcardNumber = Utils.findRequiredViewAsType(source, R.id.tv_giftcard_number, "field 'mTvGiftcardNumber'", TextView.class);
    target.mLlSkuNumSub = Utils.findRequiredViewAsType(source, R.id.ll_sku_num_sub, "field 'mLlSkuNumSub'", LinearLayout.class);
    // mEtSkuNumDisplay is checked only as a TextView, so any TextView subclass in the layout,
    // EditText included, passes.
    target.mEtSkuNumDisplay = Utils.findRequiredViewAsType(source, R.id.et_sku_num_display, "field 'mEtSkuNumDisplay'", TextView.class);
    target.mLlSkuNumAdd = Utils.findRequiredViewAsType(source, R.id.ll_sku_num_add, "field 'mLlSkuNumAdd'", LinearLayout.class);
    target.mRlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'mRlOne'", RelativeLayout.class);
    target.mViewtwo = Utils.findRequiredView(source, R.id.viewtwo, "field 'mViewtwo'");
    target.mTvGiftcardType = Utils.findRequiredViewAsType(source, R.id.tv_giftcard_type, "field 'mTvGiftcardType'", TextView.class);
    target.mTvGiftcardTypeVisible = Utils.findRequiredViewAsType(source, R.id.tv_giftcard_type_visible, "field 'mTvGiftcardTypeVisible'", TextView.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_flower, "field 'mRbFlower' and method 'onViewClicked'");
    target.mRbFlower = Utils.castView(view, R.id.rb_flower, "field 'mRbFlower'", RadioButton.class);
    rbFlowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cake, "field 'mRbCake' and method 'onViewClicked'");
    target.mRbCake = Utils.castView(view, R.id.rb_cake, "field 'mRbCake'", RadioButton.class);
    rbCakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRgFlowerOrCake = Utils.findRequiredViewAsType(source, R.id.rg_flower_or_cake, "field 'mRgFlowerOrCake'", RadioGroup.class);
    target.mRlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'mRlTwo'", RelativeLayout.class);
    target.mViewthree = Utils.findRequiredView(source, R.id.viewthree, "field 'mViewthree'");
    target.mLlOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'mLlOne'", LinearLayout.class);
    target.mEtWeaponPostReason = Utils.findRequiredViewAsType(source, R.id.et_weapon_post_reason, "field 'mEtWeaponPostReason'", EditText.class);
    target.mTexcess = Utils.findRequiredViewAsType(source, R.id.tv_excess, "field 'mTexcess'", TextView.class);
    // The next-step image, the back image and the two preview text views below follow the same
    // pattern as the radio buttons and share the same handler.
    view = Utils.findRequiredView(source, R.id.sendfriend_nextstep, "field 'mSendfriendNextstep' and method 'onViewClicked'");
    target.mSendfriendNextstep = Utils.castView(view, R.id.sendfriend_nextstep, "field 'mSendfriendNextstep'", ImageView.class);
    sendfriendNextstepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvIssee = Utils.findRequiredViewAsType(source, R.id.tv_issee, "field 'mTvIssee'", TextView.class);
    target.mTvKotoba = Utils.findRequiredViewAsType(source, R.id.tv_kotoba, "field 'mTvKotoba'", TextView.class);
    target.mTvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'mTvMoney1'", TextView.class);
    target.mRlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'mRlAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_isback, "field 'mIvIsback' and method 'onViewClicked'");
    target.mIvIsback = Utils.castView(view, R.id.iv_isback, "field 'mIvIsback'", ImageView.class);
    ivIsbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ispreview, "field 'mIspreview' and method 'onViewClicked'");
    target.mIspreview = Utils.castView(view, R.id.ispreview, "field 'mIspreview'", TextView.class);
    ispreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ispreview2, "field 'mIspreview2' and method 'onViewClicked'");
    target.mIspreview2 = Utils.castView(view, R.id.ispreview2, "field 'mIspreview2'", TextView.class);
    ispreview2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRlMainOne = Utils.findRequiredViewAsType(source, R.id.rl_main_one, "field 'mRlMainOne'", RelativeLayout.class);
    target.mRlMainTwo = Utils.findRequiredViewAsType(source, R.id.rl_main_two, "field 'mRlMainTwo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendFriendActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before anything else, so the guard above rejects any later call even if a step below
    // throws.
    this.target = null;

    // Nulling the target's fields drops its references to the views; code in the activity that
    // reads these fields afterwards gets null.
    target.mTvOne = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRbFour = null;
    target.mRbFive = null;
    target.mRgFriendMoney = null;
    target.mTvOtheramouter = null;
    target.mTvOtheramouterMoney = null;
    target.mTvKeyongBalance = null;
    target.mLl = null;
    target.mViewone = null;
    target.mTvGiftcardNumber = null;
    target.mLlSkuNumSub = null;
    target.mEtSkuNumDisplay = null;
    target.mLlSkuNumAdd = null;
    target.mRlOne = null;
    target.mViewtwo = null;
    target.mTvGiftcardType = null;
    target.mTvGiftcardTypeVisible = null;
    target.mLlType = null;
    target.mRbFlower = null;
    target.mRbCake = null;
    target.mRgFlowerOrCake = null;
    target.mRlTwo = null;
    target.mViewthree = null;
    target.mLlOne = null;
    target.mEtWeaponPostReason = null;
    target.mTexcess = null;
    target.mSendfriendNextstep = null;
    target.mTvIssee = null;
    target.mTvKotoba = null;
    target.mTvMoney1 = null;
    target.mRlAll = null;
    target.mIvIsback = null;
    target.mIspreview = null;
    target.mIspreview2 = null;
    target.mRlMainOne = null;
    target.mRlMainTwo = null;

    // Listeners are removed through the saved views rather than the target's fields, which are
    // already null at this point; each removal also drops the listener's captured reference to the
    // activity.
    rbOneView.setOnClickListener(null);
    rbOneView = null;
    rbTwoView.setOnClickListener(null);
    rbTwoView = null;
    rbThreeView.setOnClickListener(null);
    rbThreeView = null;
    rbFourView.setOnClickListener(null);
    rbFourView = null;
    rbFiveView.setOnClickListener(null);
    rbFiveView = null;
    otheramouterMoneyView.setOnClickListener(null);
    otheramouterMoneyView = null;
    rbFlowerView.setOnClickListener(null);
    rbFlowerView = null;
    rbCakeView.setOnClickListener(null);
    rbCakeView = null;
    sendfriendNextstepView.setOnClickListener(null);
    sendfriendNextstepView = null;
    ivIsbackView.setOnClickListener(null);
    ivIsbackView = null;
    ispreviewView.setOnClickListener(null);
    ispreviewView = null;
    ispreview2View.setOnClickListener(null);
    ispreview2View = null;
  }
}
