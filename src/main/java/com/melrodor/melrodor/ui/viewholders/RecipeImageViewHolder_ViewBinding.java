/*
 * Assigns the holder's image and size label from the source view, throwing if either is missing or
 * of another type, and nulls both on unbind. A second unbind throws IllegalStateException because
 * the target is cleared first.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class RecipeImageViewHolder_ViewBinding implements Unbinder {
  private RecipeImageViewHolder target;

  @UiThread
  public RecipeImageViewHolder_ViewBinding(RecipeImageViewHolder target, View source) {
    this.target = target;

    target.recipeImageView = Utils.findRequiredViewAsType(source, R.id.recipe, "field 'recipeImageView'", ImageView.class);
    target.sizeLabel = Utils.findRequiredViewAsType(source, R.id.size, "field 'sizeLabel'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecipeImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeImageView = null;
    target.sizeLabel = null;
  }
}
