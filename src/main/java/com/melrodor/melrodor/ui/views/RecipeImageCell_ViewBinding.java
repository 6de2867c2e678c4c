/*
 * Assigns the cell's recipe image field from its inflated children and nulls it on unbind; a
 * missing or mistyped view throws at bind time.
 */
package com.melrodor.melrodor.ui.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class RecipeImageCell_ViewBinding implements Unbinder {
  private RecipeImageCell target;

  @UiThread
  public RecipeImageCell_ViewBinding(RecipeImageCell target) {
    // With only a cell given, the cell itself is the view searched for its children.
    this(target, target);
  }

  @UiThread
  public RecipeImageCell_ViewBinding(RecipeImageCell target, View source) {
    this.target = target;

    target.mRecipeImageView = Utils.findRequiredViewAsType(source, R.id.recipe, "field 'mRecipeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeImageCell target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecipeImageView = null;
  }
}
