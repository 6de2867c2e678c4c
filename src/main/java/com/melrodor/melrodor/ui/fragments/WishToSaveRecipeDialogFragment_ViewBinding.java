/*
 * Binds a WishToSaveRecipeDialogFragment's two image views and three click targets after super
 * performs the base dialog's own binding. Each target is found in the source view, stored in a
 * field, and given a debouncing listener that forwards to onYesClicked, onNoClicked or
 * onNeverShowClicked. unbind nulls the image fields, removes each listener and drops each stored
 * view, and then lets the base class unbind.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class WishToSaveRecipeDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private WishToSaveRecipeDialogFragment target;

  /**
   * These views are kept only so that unbind can remove their listeners.
   */
  private View view2131296342;

  private View view2131296341;

  private View view2131296578;

  public WishToSaveRecipeDialogFragment_ViewBinding(final WishToSaveRecipeDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecipeImageCardView = Utils.findRequiredView(source, R.id.cardview_image, "field 'mRecipeImageCardView'");
    target.mRecipeImageView = Utils.findRequiredViewAsType(source, R.id.image_wishtosave, "field 'mRecipeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wishtosave_yes, "method 'onYesClicked'");
    view2131296342 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one is handled, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wishtosave_no, "method 'onNoClicked'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.label_wishtosave_never, "method 'onNeverShowClicked'");
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeverShowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WishToSaveRecipeDialogFragment target = this.target;
    // A second unbind throws here, before super.unbind is reached, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecipeImageCardView = null;
    target.mRecipeImageView = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;

    // The base class releases its own bindings last, after this class's views.
    super.unbind();
  }
}
