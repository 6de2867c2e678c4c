/*
 * Links the fragment's three @BindView fields to views found by id in the given root view, failing
 * at bind time if a required view is missing or has the wrong type. unbind reverses this by
 * nulling the fields and forgetting the target.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class UserBlogRecipesFragment_ViewBinding implements Unbinder {
  private UserBlogRecipesFragment target;

  public UserBlogRecipesFragment_ViewBinding(UserBlogRecipesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_saved_recipes, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserBlogRecipesFragment target = this.target;
    // A second call throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the binding no longer holds the
    // fragment afterwards.
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mSwipeRefreshLayout = null;
  }
}
