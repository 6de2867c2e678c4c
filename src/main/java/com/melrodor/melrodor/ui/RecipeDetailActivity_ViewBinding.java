/*
 * Binds the recipe detail activity's ViewPager from its layout and clears the reference again on
 * unbind.
 */
package com.melrodor.melrodor.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class RecipeDetailActivity_ViewBinding implements Unbinder {
  private RecipeDetailActivity target;

  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RecipeDetailActivity_ViewBinding(RecipeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if pager_profile is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_profile, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RecipeDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
