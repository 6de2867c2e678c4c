/*
 * Wires the views of CookbookViewHolder by looking each id up in the source view and storing it in
 * the holder's public fields, and sets them back to null on unbind. Required lookups throw when
 * the view is missing or has a different type. The follow, edit, avatar and user name views are
 * optional and may be left null.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CookbookViewHolder_ViewBinding implements Unbinder {
  private CookbookViewHolder target;

  @UiThread
  public CookbookViewHolder_ViewBinding(CookbookViewHolder target, View source) {
    this.target = target;

    // The root cell is kept as a plain View, so no type check is done.
    target.rootView = Utils.findRequiredView(source, R.id.cell, "field 'rootView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bigRecipeImage = Utils.findRequiredViewAsType(source, R.id.image_recipe_big, "field 'bigRecipeImage'", ImageView.class);
    // This lookup is optional even though the holder does not mark the field nullable, which is
    // why configure checks it for null.
    target.followButton = Utils.findOptionalViewAsType(source, R.id.button_follow_cookbook, "field 'followButton'", ToggleButton.class);
    target.editButton = Utils.findOptionalViewAsType(source, R.id.button_edit_cookbook, "field 'editButton'", Button.class);
    target.avatar = Utils.findOptionalViewAsType(source, R.id.image_avatar, "field 'avatar'", ImageView.class);
    target.userName = Utils.findOptionalViewAsType(source, R.id.username, "field 'userName'", TextView.class);
    target.smallRecipesContainer = Utils.findRequiredViewAsType(source, R.id.container_small_recipe_images, "field 'smallRecipesContainer'", LinearLayout.class);
    target.userCountText = Utils.findRequiredViewAsType(source, R.id.user_count, "field 'userCountText'", TextView.class);
    target.recipeCountText = Utils.findRequiredViewAsType(source, R.id.recipe_count, "field 'recipeCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CookbookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails on the check above instead
    // of running again.
    this.target = null;

    target.rootView = null;
    target.title = null;
    target.bigRecipeImage = null;
    target.followButton = null;
    target.editButton = null;
    target.avatar = null;
    target.userName = null;
    target.smallRecipesContainer = null;
    target.userCountText = null;
    target.recipeCountText = null;
  }
}
