/*
 * Connects a category row holder's categoryName field to the lbl_category TextView in the row
 * view. findRequiredViewAsType fails if that view is absent or is not a TextView.
 */
package com.melrodor.melrodor.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CategoriesAdapter$SearchHistoryItemViewHolder_ViewBinding implements Unbinder {
  private CategoriesAdapter.SearchHistoryItemViewHolder target;

  public CategoriesAdapter$SearchHistoryItemViewHolder_ViewBinding(CategoriesAdapter.SearchHistoryItemViewHolder target,
      View source) {
    this.target = target;

    target.categoryName = Utils.findRequiredViewAsType(source, R.id.lbl_category, "field 'categoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoriesAdapter.SearchHistoryItemViewHolder target = this.target;
    // A second unbind throws, because the first one drops the target before clearing the holder's
    // view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryName = null;
  }
}
