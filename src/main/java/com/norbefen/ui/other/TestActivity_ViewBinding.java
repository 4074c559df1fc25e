package com.norbefen.ui.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbefen.R;

/**
 * Binds TestActivity's text view and button by id and sends button clicks to onViewClicked through
 * a debouncing listener; unbind clears the fields and detaches that listener.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Kept so unbind can remove the click listener after the target reference is gone.
   */
  private View btRetrofitView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    // Found as a plain View first, so the same view can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.bt_retrofit, "field 'mBtRetrofit' and method 'onViewClicked'");
    target.mBtRetrofit = Utils.castView(view, R.id.bt_retrofit, "field 'mBtRetrofit'", Button.class);
    btRetrofitView = view;
    // The debouncing listener swallows a rapid second click, so one tap starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInfo = null;
    target.mBtRetrofit = null;

    // Detaching the listener stops the button from calling into the unbound activity.
    btRetrofitView.setOnClickListener(null);
    btRetrofitView = null;
  }
}
