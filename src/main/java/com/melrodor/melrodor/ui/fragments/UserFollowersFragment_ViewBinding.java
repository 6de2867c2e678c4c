package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

/**
 * Looks up the fragment's recycler view, refresh layout and progress bar in the given root view by
 * their resource ids, and assigns them to its fields. The required-view lookups fail when an id is
 * missing, or for the first two when the view has the wrong type. unbind clears the fields and the
 * target once, and a second call throws IllegalStateException.
 */
public class UserFollowersFragment_ViewBinding implements Unbinder {
  private UserFollowersFragment target;

  public UserFollowersFragment_ViewBinding(UserFollowersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_followers, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    UserFollowersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progressBar = null;
  }
}
