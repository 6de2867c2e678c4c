/*
 * ButterKnife binding that finds the edit-recipe screen's scroll view, progress view and form
 * container by id and stores them in the activity's fields. It also wires the delete button to
 * onDeleteClicked. unbind undoes this once: it clears the fields and the button's listener, and
 * throws if it is called a second time.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class EditRecipeActivity_ViewBinding implements Unbinder {
  private EditRecipeActivity target;

  private View deleteButtonView;

  @UiThread
  public EditRecipeActivity_ViewBinding(EditRecipeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRecipeActivity_ViewBinding(final EditRecipeActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    target.mProgress = Utils.findRequiredView(source, R.id.progressbar, "field 'mProgress'");
    target.mFormContainer = Utils.findRequiredViewAsType(source, R.id.container_form, "field 'mFormContainer'", LinearLayout.class);
    // The button is kept in a field so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClicked'");
    deleteButtonView = view;
    // The debouncing listener collapses quick repeated taps into one call to onDeleteClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRecipeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mScrollView = null;
    target.mProgress = null;
    target.mFormContainer = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
