/*
 * Connects a SelectCookbookActivity's container, recycler view and progress fields to views found
 * by id, and clears them again on unbind. The one-argument constructor searches the window's decor
 * view. The findRequired calls fail if an id is absent or, for the recycler view, if the view has
 * the wrong type.
 */
package com.melrodor.melrodor.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;

public class SelectCookbookActivity_ViewBinding implements Unbinder {
  private SelectCookbookActivity target;

  public SelectCookbookActivity_ViewBinding(SelectCookbookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCookbookActivity_ViewBinding(SelectCookbookActivity target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", AutofitGridRecyclerView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgress'");
  }

  @Override
  public void unbind() {
    SelectCookbookActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mRecyclerView = null;
    target.mProgress = null;
  }
}
