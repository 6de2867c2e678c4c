/*
 * Looks up the cookbook fragment's recycler view, refresh layout and progress bar by id in the
 * given root and assigns them to its bound fields, failing if any of them is absent. unbind nulls
 * those fields and drops the target.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class UserCookbooksFragment_ViewBinding implements Unbinder {
  private UserCookbooksFragment target;

  public UserCookbooksFragment_ViewBinding(UserCookbooksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_cookbooks, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
  }

  @Override
  public void unbind() {
    UserCookbooksFragment target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mProgressBar = null;
  }
}
