/*
 * Binds the toolbar's three views and attaches a click handler to the follow container that calls
 * onFollowClicked. unbind nulls the fields and detaches that handler again.
 */
package com.melrodor.melrodor.ui.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class ProfileToolbar_ViewBinding implements Unbinder {
  private ProfileToolbar target;

  private View view2131296402;

  @UiThread
  public ProfileToolbar_ViewBinding(ProfileToolbar target) {
    // With only a toolbar given, the toolbar itself is the view searched for its children.
    this(target, target);
  }

  @UiThread
  public ProfileToolbar_ViewBinding(final ProfileToolbar target, View source) {
    this.target = target;

    target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'mContentContainer'", ViewGroup.class);
    target.mRecipeImage = Utils.findRequiredViewAsType(source, R.id.recipe, "field 'mRecipeImage'", ImageView.class);
    target.mSiteLabel = Utils.findRequiredViewAsType(source, R.id.lbl_site, "field 'mSiteLabel'", TextView.class);
    // Kept in a field only so that unbind can remove its click listener later.
    view2131296402 = Utils.findRequiredView(source, R.id.container_follow, "method 'onFollowClicked'");
    // The debouncing listener ignores rapid repeated taps before forwarding to the toolbar.
    view2131296402.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentContainer = null;
    target.mRecipeImage = null;
    target.mSiteLabel = null;

    // Removing the listener stops the follow view from holding a reference to the unbound toolbar.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
