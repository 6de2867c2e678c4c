/*
 * Binds SimilarRecipesSection's single grid field by id and type, failing at bind time if it is
 * absent, and nulls it in unbind, which may run only once.
 */
package com.melrodor.melrodor.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SimilarRecipesSection_ViewBinding implements Unbinder {
  private SimilarRecipesSection target;

  public SimilarRecipesSection_ViewBinding(SimilarRecipesSection target) {
    this(target, target);
  }

  public SimilarRecipesSection_ViewBinding(SimilarRecipesSection target, View source) {
    this.target = target;

    // The lookup is type-checked, so the id must name a StretchGridLayout.
    target.mSimilarRecipesGrid = Utils.findRequiredViewAsType(source, R.id.grid_recipes_similar, "field 'mSimilarRecipesGrid'", StretchGridLayout.class);
  }

  @Override
  public void unbind() {
    SimilarRecipesSection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSimilarRecipesGrid = null;
  }
}
