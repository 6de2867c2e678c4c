/*
 * Assigns the circular user image, the overlay and the count label from the source view and clears
 * them on unbind. All three lookups are required, so a layout missing any of these ids, or holding
 * a different view type, makes the constructor throw. A cleared target makes a second unbind throw
 * IllegalStateException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class RecipeSaversViewHolder_ViewBinding implements Unbinder {
  private RecipeSaversViewHolder target;

  @UiThread
  public RecipeSaversViewHolder_ViewBinding(RecipeSaversViewHolder target, View source) {
    this.target = target;

    // The id must resolve to a CircleImageView, not just any ImageView.
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.image_blog_user, "field 'userImageView'", CircleImageView.class);
    target.overlayImageView = Utils.findRequiredViewAsType(source, R.id.image_overlay, "field 'overlayImageView'", ImageView.class);
    target.userCountTextView = Utils.findRequiredViewAsType(source, R.id.lbl_count, "field 'userCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeSaversViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageView = null;
    target.overlayImageView = null;
    target.userCountTextView = null;
  }
}
