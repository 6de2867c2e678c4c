/*
 * Connects CookbookRowViewHolder's four public view fields to a row's views by id, and later
 * clears them. The container is fetched as a plain View and the other three are type-checked.
 * unbind nulls all four and works only once.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CookbookRowViewHolder_ViewBinding implements Unbinder {
  private CookbookRowViewHolder target;

  public CookbookRowViewHolder_ViewBinding(CookbookRowViewHolder target, View source) {
    this.target = target;

    // No cast is needed, because mContainer is declared as a plain View.
    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mRecipeImage = Utils.findRequiredViewAsType(source, R.id.img_cookbook, "field 'mRecipeImage'", ImageView.class);
    target.mTitleLabel = Utils.findRequiredViewAsType(source, R.id.lbl_cookbook, "field 'mTitleLabel'", TextView.class);
    target.mCheckmark = Utils.findRequiredViewAsType(source, R.id.img_checked, "field 'mCheckmark'", ImageView.class);
  }

  @Override
  public void unbind() {
    CookbookRowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.mContainer = null;
    target.mRecipeImage = null;
    target.mTitleLabel = null;
    target.mCheckmark = null;
  }
}
