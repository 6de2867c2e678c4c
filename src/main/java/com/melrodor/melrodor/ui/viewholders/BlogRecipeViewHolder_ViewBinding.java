/*
 * Assigns the holder's recipe image field from the item view and nulls it on unbind; a missing or
 * mistyped view throws at bind time.
 */
package com.melrodor.melrodor.ui.viewholders;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class BlogRecipeViewHolder_ViewBinding implements Unbinder {
  private BlogRecipeViewHolder target;

  @UiThread
  public BlogRecipeViewHolder_ViewBinding(BlogRecipeViewHolder target, View source) {
    this.target = target;

    target.recipeImageView = Utils.findRequiredViewAsType(source, R.id.image_recipe, "field 'recipeImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogRecipeViewHolder target = this.target;
    // Fails on a second unbind, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeImageView = null;
  }
}
