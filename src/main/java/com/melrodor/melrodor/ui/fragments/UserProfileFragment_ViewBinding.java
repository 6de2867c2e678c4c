/*
 * Connects the fragment's five view fields to the views with matching ids in the source view, and
 * clears them again on unbind.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.SlidingTabLayout;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    // Each lookup is required. The quoted text names the field in the error raised when the id is
    // missing or the view has the wrong type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'userAvatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.profileContainer = Utils.findRequiredView(source, R.id.container_profile, "field 'profileContainer'");
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_profile, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind fails because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views after onDestroyView.
    target.userAvatar = null;
    target.username = null;
    target.profileContainer = null;
    target.tabs = null;
    target.pager = null;
  }
}
