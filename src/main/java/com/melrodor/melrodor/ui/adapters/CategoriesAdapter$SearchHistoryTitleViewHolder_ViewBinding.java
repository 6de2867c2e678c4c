/*
 * Connects a header holder's title field to the title TextView in its view. findRequiredViewAsType
 * fails if that view is absent or is not a TextView.
 */
package com.melrodor.melrodor.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CategoriesAdapter$SearchHistoryTitleViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.SearchHistoryTitleViewHolder target;

  public CategoriesAdapter$SearchHistoryTitleViewHolder_ViewBinding(CategoriesAdapter.SearchHistoryTitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.SearchHistoryTitleViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null before clearing title.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
