/*
 * Binds UserViewHolder's seven fields to views found in a source view by id, and later nulls them.
 * Every lookup is required, so a layout lacking any of these ids, or using a different view type
 * for one, fails at construction.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; being null marks the bindings as already released.
   */
  private UserViewHolder target;

  @UiThread
  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if its id is missing, which makes layout
    // mismatches show up at bind time.
    target.rootLayout = Utils.findRequiredView(source, R.id.cell, "field 'rootLayout'");
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'avatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.recipeCount = Utils.findRequiredViewAsType(source, R.id.recipe_count, "field 'recipeCount'", TextView.class);
    target.followerCount = Utils.findRequiredViewAsType(source, R.id.user_count, "field 'followerCount'", TextView.class);
    target.cookbookCount = Utils.findRequiredViewAsType(source, R.id.cookbook_count, "field 'cookbookCount'", TextView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.button_user_follow, "field 'follow'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserViewHolder target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the holder's references to the views.
    target.rootLayout = null;
    target.avatar = null;
    target.username = null;
    target.recipeCount = null;
    target.followerCount = null;
    target.cookbookCount = null;
    target.follow = null;
  }
}
