/*
 * Looks up SearchCookbooksFragment's grid recycler view and progress bar with ButterKnife and
 * assigns them to its fields, and unbind nulls both. A missing id or wrong view type fails in the
 * constructor, and a second unbind throws because target is already cleared.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class SearchCookbooksFragment_ViewBinding implements Unbinder {
  private SearchCookbooksFragment target;

  public SearchCookbooksFragment_ViewBinding(SearchCookbooksFragment target, View source) {
    this.target = target;

    target.cookbookRecyclerview = Utils.findRequiredViewAsType(source, R.id.cookbook_recyclerview, "field 'cookbookRecyclerview'", AutofitGridRecyclerView.class);
    target.progressbar = Utils.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
  }

  @Override
  public void unbind() {
    SearchCookbooksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cookbookRecyclerview = null;
    target.progressbar = null;
  }
}
