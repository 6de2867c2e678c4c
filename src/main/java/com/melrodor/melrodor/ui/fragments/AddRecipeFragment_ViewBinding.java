/*
 * Connects an AddRecipeFragment to its inflated layout. The constructor finds the form container
 * and scroll view, stores them in the fragment's fields, and sends save-button clicks to
 * onSaveClicked. unbind clears those references and the listener, and works only once.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class AddRecipeFragment_ViewBinding implements Unbinder {
  private AddRecipeFragment target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View saveButtonView;

  @UiThread
  public AddRecipeFragment_ViewBinding(final AddRecipeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a view of another type fails at once, and the quoted text
    // names the field in the error.
    target.mFormContainer = Utils.findRequiredViewAsType(source, R.id.container_form, "field 'mFormContainer'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClicked'");
    saveButtonView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a fast double tap calls onSaveClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRecipeFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormContainer = null;
    target.mScrollView = null;

    // Removing the listener stops the button's anonymous listener from keeping the fragment
    // reachable.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
