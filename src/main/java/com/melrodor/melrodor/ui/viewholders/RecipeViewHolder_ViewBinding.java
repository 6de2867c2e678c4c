/*
 * Binds RecipeViewHolder's fields to the views found in a source view by id, and later clears
 * them. Ten ids are required. The bookmark text and the title are optional and stay null when the
 * layout lacks them.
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

public class RecipeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private RecipeViewHolder target;

  @UiThread
  public RecipeViewHolder_ViewBinding(RecipeViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if its id is missing from the
    // source view or, for typed lookups, has another view type.
    target.rootLayout = Utils.findRequiredView(source, R.id.cell, "field 'rootLayout'");
    target.recipe = Utils.findRequiredViewAsType(source, R.id.recipe, "field 'recipe'", ImageView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.savedBy = Utils.findRequiredViewAsType(source, R.id.saved_by, "field 'savedBy'", TextView.class);
    target.averageRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'averageRating'", TextView.class);
    target.userContainer = Utils.findRequiredView(source, R.id.user_container, "field 'userContainer'");
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", ImageView.class);
    target.bookmark = Utils.findRequiredViewAsType(source, R.id.book, "field 'bookmark'", ImageView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    // Optional lookups return null instead of failing, which is why RecipeViewHolder null-checks
    // these two fields.
    target.bookmarkedBy = Utils.findOptionalViewAsType(source, R.id.bookmark, "field 'bookmarkedBy'", TextView.class);
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeViewHolder target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so the holder is released even though its fields are nulled
    // afterwards through the local copy.
    this.target = null;

    target.rootLayout = null;
    target.recipe = null;
    target.userAvatar = null;
    target.username = null;
    target.savedBy = null;
    target.averageRating = null;
    target.userContainer = null;
    target.heart = null;
    target.bookmark = null;
    target.star = null;
    target.bookmarkedBy = null;
    target.title = null;
  }
}
