/*
 * Connects a UserRecipesFragment to views inside its inflated layout and later disconnects them.
 * The constructor finds the grid list, the loading view and the swipe-refresh container in the
 * source view and writes them into the fragment's fields, and unbind() writes null back into those
 * same three fields.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class UserRecipesFragment_ViewBinding implements Unbinder {
  private UserRecipesFragment target;

  public UserRecipesFragment_ViewBinding(UserRecipesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_saved_recipes, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserRecipesFragment target = this.target;
    // A second unbind() call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mSwipeRefreshLayout = null;
  }
}
