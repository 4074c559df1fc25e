/*
 * Attaches the category screen's first-level list and subcategory grid to its fields by id,
 * failing if either is missing or of another type. unbind nulls both and throws on a second call,
 * since it clears the stored target first.
 */
package com.norbefen.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbefen.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    target.mLvCategoryFirst = Utils.findRequiredViewAsType(source, R.id.lv_category_first, "field 'mLvCategoryFirst'", ListView.class);
    target.mGvCategorySubs = Utils.findRequiredViewAsType(source, R.id.gv_category_subs, "field 'mGvCategorySubs'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCategoryFirst = null;
    target.mGvCategorySubs = null;
  }
}
