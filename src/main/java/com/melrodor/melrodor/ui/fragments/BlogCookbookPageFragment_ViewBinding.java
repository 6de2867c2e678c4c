/*
 * Connects BlogCookbookPageFragment's two cookbook card fields to their views in the inflated
 * layout, and clears them again on unbind.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class BlogCookbookPageFragment_ViewBinding implements Unbinder {
  private BlogCookbookPageFragment target;

  public BlogCookbookPageFragment_ViewBinding(BlogCookbookPageFragment target, View source) {
    this.target = target;

    target.mCookbook1 = Utils.findRequiredView(source, R.id.cookbook_1, "field 'mCookbook1'");
    target.mCookbook2 = Utils.findRequiredView(source, R.id.cookbook_2, "field 'mCookbook2'");
  }

  @Override
  public void unbind() {
    BlogCookbookPageFragment target = this.target;
    // A second call to unbind() throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCookbook1 = null;
    target.mCookbook2 = null;
  }
}
