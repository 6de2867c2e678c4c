/*
 * Connects CategoryViewHolder's label field to the row's lbl_category view, and later clears it.
 * The constructor does the lookup, and unbind drops the reference exactly once.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryViewHolder target;

  public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no lbl_category view or it is not a TextView. The quoted field name is
    // used in that error message.
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.lbl_category, "field 'categoryName'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null check above and throw.
    this.target = null;

    target.categoryName = null;
  }
}
