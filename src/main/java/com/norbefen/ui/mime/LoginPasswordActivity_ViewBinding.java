/*
 * Connects LoginPasswordActivity's bound fields and its onClick handler to the views under a given
 * root view. The constructor looks up each id, checks and casts it to the field's type and stores
 * it on the target; the nine clickable views also get a DebouncingOnClickListener that forwards to
 * target.onClick and are kept in private fields so unbind can detach them. unbind may run only
 * once: it throws if the target was already cleared, then nulls every target field, removes each
 * listener and drops the kept views.
 */
package com.norbefen.ui.mime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

import ui.CommonToolbar;

import widget.view.edittext.MultiEditText;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its null value afterwards is how a second unbind is detected.
     */
    private LoginPasswordActivity target;

    @UiThread
    public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
        this.target = target;

        // One local is reused for every lookup; each view is copied to its own field before the
        // next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_close_page, "field 'mRlClosePage' and method 'onClick'");
        // castView checks that the view is a RelativeLayout before the assignment, naming the
        // field if it is not.
        target.mRlClosePage = Utils.castView(view, R.id.rl_close_page, "field 'mRlClosePage'", RelativeLayout.class);
        // Kept so unbind can remove this view's listener later.
        closePageView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat_quick_login, "field 'mLlWechatQuickLogin' and method 'onClick'");
        target.mLlWechatQuickLogin = Utils.castView(view, R.id.ll_wechat_quick_login, "field 'mLlWechatQuickLogin'", LinearLayout.class);
        wechatQuickLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The phone field mMetPhone comes from the id met_one_line.
        view = Utils.findRequiredView(source, R.id.met_one_line, "field 'mMetPhone' and method 'onClick'");
        target.mMetPhone = Utils.castView(view, R.id.met_one_line, "field 'mMetPhone'", MultiEditText.class);
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Password input; clicks here also reach onClick, which ignores them.
        view = Utils.findRequiredView(source, R.id.met_password, "field 'mMetPassword' and method 'onClick'");
        target.mMetPassword = Utils.castView(view, R.id.met_password, "field 'mMetPassword'", MultiEditText.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_password_login, "field 'mTvNoPasswordLogin' and method 'onClick'");
        target.mTvNoPasswordLogin = Utils.castView(view, R.id.tv_no_password_login, "field 'mTvNoPasswordLogin'", TextView.class);
        noPasswordLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quick_regist, "field 'mTvQuickRegist' and method 'onClick'");
        target.mTvQuickRegist = Utils.castView(view, R.id.tv_quick_regist, "field 'mTvQuickRegist'", TextView.class);
        quickRegistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Login button; repeat taps are dropped by the debouncing listener before
        // loginWithPassword can run twice.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom' and method 'onClick'");
        target.mLlBottom = Utils.castView(view, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        bottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_hide_view, "field 'mHideView' and method 'onClick'");
        // mHideView is typed as a plain View, so no cast is needed.
        target.mHideView = view;
        hideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            /**
             * {@inheritDoc}
             *
             * @param view
             */
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These two views have no click handler, so one typed lookup suffices and no view is kept
        // for unbind.
        target.mIvShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        target.mToolbarCustom = Utils.findRequiredViewAsType(source, R.id.toolbar_custom, "field 'mToolbarCustom'", CommonToolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPasswordActivity target = this.target;
        // A second unbind throws, because the first already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so the instance is marked unbound even if a later step
        // fails.
        this.target = null;

        target.mRlClosePage = null;
        target.mLlWechatQuickLogin = null;
        target.mMetPhone = null;
        target.mMetPassword = null;
        target.mTvNoPasswordLogin = null;
        target.mTvQuickRegist = null;
        target.mBtnLogin = null;
        target.mLlBottom = null;
        target.mHideView = null;
        target.mIvShadow = null;
        target.mToolbarCustom = null;

        // Each listener captures target, so removing it keeps late clicks from reaching the
        // cleared activity.
        closePageView.setOnClickListener(null);
        closePageView = null;
        wechatQuickLoginView.setOnClickListener(null);
        wechatQuickLoginView = null;
        phoneView.setOnClickListener(null);
        phoneView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        noPasswordLoginView.setOnClickListener(null);
        noPasswordLoginView = null;
        quickRegistView.setOnClickListener(null);
        quickRegistView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        bottomView.setOnClickListener(null);
        bottomView = null;
        hideView.setOnClickListener(null);
        hideView = null;
    }

	/**
	 * Views that carry listeners, kept only so unbind can detach them.
	 */
	private View closePageView;
	private View wechatQuickLoginView;
	private View phoneView;
	private View passwordView;
	private View noPasswordLoginView;
	private View quickRegistView;
	private View loginButtonView;
	private View bottomView;
	private View hideView;
}
