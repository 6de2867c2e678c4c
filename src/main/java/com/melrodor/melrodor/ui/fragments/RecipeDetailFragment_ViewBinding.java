/*
 * Finds the recipe grid and the loading indicator in the inflated view and stores them on the
 * fragment. unbind nulls both fields, and a second call throws IllegalStateException.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class RecipeDetailFragment_ViewBinding implements Unbinder {
  private RecipeDetailFragment target;

  public RecipeDetailFragment_ViewBinding(RecipeDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_popular_recipes, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    // The loading view is looked up without a type cast, so any View at that id is accepted.
    target.mLoadingView = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingView'");
  }

  @Override
  public void unbind() {
    RecipeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
