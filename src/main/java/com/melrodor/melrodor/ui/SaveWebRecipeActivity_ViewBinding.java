/*
 * Connects SaveWebRecipeActivity's annotated view fields and click handlers to its layout, and
 * undoes that on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id under source, failing if a required view is missing or has the
 * wrong type, and attaches debouncing listeners that call onCreateCookbookClicked and
 * onSaveClicked.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class SaveWebRecipeActivity_ViewBinding implements Unbinder {
  private SaveWebRecipeActivity target;

  /**
   * The two clicked views are kept so unbind can detach their listeners.
   */
  private View view7f090091;

  private View view7f0900a3;

  public SaveWebRecipeActivity_ViewBinding(SaveWebRecipeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveWebRecipeActivity_ViewBinding(final SaveWebRecipeActivity target, View source) {
    this.target = target;

    View view;
    target.mCookbooksContainer = Utils.findRequiredView(source, R.id.container_cookbooks, "field 'mCookbooksContainer'");
    target.mProgress = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgress'");
    target.mSaveView = Utils.findRequiredView(source, R.id.container_save, "field 'mSaveView'");
    target.mRecipeImageView = Utils.findRequiredViewAsType(source, R.id.recipe, "field 'mRecipeImageView'", ImageView.class);
    target.mRecipeTitleLabel = Utils.findRequiredViewAsType(source, R.id.recipe_title, "field 'mRecipeTitleLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // container_create_cookbook is both mLinearLayout and the create-cookbook click target, so it
    // is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.container_create_cookbook, "field 'mLinearLayout' and method 'onCreateCookbookClicked'");
    target.mLinearLayout = Utils.castView(view, R.id.container_create_cookbook, "field 'mLinearLayout'", LinearLayout.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateCookbookClicked();
      }
    });
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", RatingBar.class);
    // The save button has no field; it is kept here only so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.container_save_button, "method 'onSaveClicked'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SaveWebRecipeActivity target = this.target;
    // unbind works once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCookbooksContainer = null;
    target.mProgress = null;
    target.mSaveView = null;
    target.mRecipeImageView = null;
    target.mRecipeTitleLabel = null;
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.mRatingBar = null;

    // Removing the listeners drops the anonymous listeners, which hold the final target reference
    // to the activity.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
