/*
 * Binds the profile fragment's avatar, tab bar and pager from its layout, and clears them on
 * unbind. All three lookups are required: a missing id or a wrong view type throws at bind time,
 * unlike the optional lookups of the sign-in tab binding.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.SlidingTabLayout;

public class LoggedOutProfileFragment_ViewBinding implements Unbinder {
  private LoggedOutProfileFragment target;

  @UiThread
  public LoggedOutProfileFragment_ViewBinding(LoggedOutProfileFragment target, View source) {
    this.target = target;

    target.mUserAvatarImageView = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mUserAvatarImageView'", ImageView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SlidingTabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggedOutProfileFragment target = this.target;
    // Guards against unbinding twice, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserAvatarImageView = null;
    target.mTabs = null;
    target.mPager = null;
  }
}
