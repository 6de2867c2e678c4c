/*
 * Connects CreateWebRecipeActivity's bound fields and click handlers to views in its layout. The
 * constructor finds each id below the given root, failing when a required view is absent, and
 * attaches listeners that call onSaveClicked and onExpandTitlesClicked. unbind nulls those fields,
 * removes the listeners, and throws if called a second time.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class CreateWebRecipeActivity_ViewBinding implements Unbinder {
  private CreateWebRecipeActivity target;

  /**
   * Button views are kept only so that unbind can remove their listeners.
   */
  private View viewSaveButton;

  private View viewExpandTitles;

  public CreateWebRecipeActivity_ViewBinding(CreateWebRecipeActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreateWebRecipeActivity_ViewBinding(final CreateWebRecipeActivity target, View source) {
    this.target = target;

    View view;
    target.mContentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'mContentContainer'");
    target.mProgress = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgress'");
    target.mNoImagesLabel = Utils.findRequiredViewAsType(source, R.id.lbl_no_images, "field 'mNoImagesLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitlesACTV = Utils.findRequiredViewAsType(source, R.id.actv_titles, "field 'mTitlesACTV'", AutoCompleteTextView.class);
    target.mContainerSaveView = Utils.findRequiredView(source, R.id.container_save, "field 'mContainerSaveView'");
    target.mNoImageFound = Utils.findRequiredViewAsType(source, R.id.txt_no_image, "field 'mNoImageFound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_save_button, "method 'onSaveClicked'");
    viewSaveButton = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its re-enable task runs,
    // so a fast double tap does not call onSaveClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.container_expand_titles, "method 'onExpandTitlesClicked'");
    viewExpandTitles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandTitlesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateWebRecipeActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentContainer = null;
    target.mProgress = null;
    target.mNoImagesLabel = null;
    target.mRecyclerView = null;
    target.mTitlesACTV = null;
    target.mContainerSaveView = null;
    target.mNoImageFound = null;

    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewExpandTitles.setOnClickListener(null);
    viewExpandTitles = null;
  }
}
