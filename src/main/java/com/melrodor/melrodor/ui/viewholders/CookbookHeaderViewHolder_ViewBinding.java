/*
 * Connects CookbookHeaderViewHolder's four view fields to the card's views by id, with a type
 * check on each, and later clears them. The constructor does the lookups; unbind nulls the fields
 * once and throws if called again.
 */
package com.melrodor.melrodor.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.SquareImageView;

public class CookbookHeaderViewHolder_ViewBinding implements Unbinder {
  private CookbookHeaderViewHolder target;

  public CookbookHeaderViewHolder_ViewBinding(CookbookHeaderViewHolder target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.cell, "field 'rootLayout'", CardView.class);
    // The view with id image_avatar must be a SquareImageView, or binding fails here.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.image_avatar, "field 'avatarImageView'", SquareImageView.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameTextView'", TextView.class);
    target.cookbookNameTextView = Utils.findRequiredViewAsType(source, R.id.lbl_cookbook_name, "field 'cookbookNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CookbookHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above.
    this.target = null;

    target.rootLayout = null;
    target.avatarImageView = null;
    target.usernameTextView = null;
    target.cookbookNameTextView = null;
  }
}
