/*
 * Attaches the gift-card screen's two section containers to its fields by id, failing if either is
 * missing or of another type. unbind nulls both and throws if it is called again, because it
 * clears the stored target first.
 */
package com.norbefen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class GiftCardFragment_ViewBinding implements Unbinder {
  private GiftCardFragment target;

  @UiThread
  public GiftCardFragment_ViewBinding(GiftCardFragment target, View source) {
    this.target = target;

    target.mLlGiftcardGift = Utils.findRequiredViewAsType(source, R.id.ll_giftcard_gift, "field 'mLlGiftcardGift'", LinearLayout.class);
    target.mLlGiftcardShuff = Utils.findRequiredViewAsType(source, R.id.ll_giftcard_shuff, "field 'mLlGiftcardShuff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlGiftcardGift = null;
    target.mLlGiftcardShuff = null;
  }
}
