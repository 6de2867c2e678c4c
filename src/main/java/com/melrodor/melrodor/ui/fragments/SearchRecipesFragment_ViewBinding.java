/*
 * Looks up the fragment's recipe grid and progress bar in the inflated layout and assigns them to
 * its fields. unbind sets the fields back to null and can succeed only once per binding.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class SearchRecipesFragment_ViewBinding implements Unbinder {
  private SearchRecipesFragment target;

  public SearchRecipesFragment_ViewBinding(SearchRecipesFragment target, View source) {
    this.target = target;

    // Both views are required: if the layout lacks either id, the lookup throws and the message
    // names the quoted field.
    target.recipesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipes_recyclerview, "field 'recipesRecyclerView'", AutofitGridRecyclerView.class);
    target.progressbar = Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
  }

  @Override
  public void unbind() {
    SearchRecipesFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws; the fragment nulls its
    // unbinder reference to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipesRecyclerView = null;
    target.progressbar = null;
  }
}
