/*
 * Wires a RecipeListFragment to views in an inflated layout with ButterKnife, and later clears
 * those references. The constructor looks up three required views by id and assigns them to the
 * fragment's fields. A missing id or a view of the wrong type fails there with an exception that
 * quotes the description string. unbind nulls the same three fields, so the fragment no longer
 * holds the view tree.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class RecipeListFragment_ViewBinding implements Unbinder {
  private RecipeListFragment target;

  public RecipeListFragment_ViewBinding(RecipeListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_popular_recipes, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingView'");
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyt_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecipeListFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mSwipeRefreshLayout = null;
  }
}
