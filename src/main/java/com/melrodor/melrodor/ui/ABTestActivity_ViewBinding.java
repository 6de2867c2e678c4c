/*
 * A ButterKnife view binding for ABTestActivity. The constructor finds both spinners and the save
 * view under a source view, which defaults to the window's decor view, assigns them to the
 * activity's fields and routes save clicks to onSaveClicked. unbind clears those fields and the
 * click listener, and it may run only once.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class ABTestActivity_ViewBinding implements Unbinder {
  private ABTestActivity target;

  private View saveButtonView;

  public ABTestActivity_ViewBinding(ABTestActivity target) {
    // The decor view is the window's root, so every view in the activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ABTestActivity_ViewBinding(final ABTestActivity target, View source) {
    this.target = target;

    View view;
    target.mTestSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_tests, "field 'mTestSpinner'", Spinner.class);
    target.mVariationSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_variations, "field 'mVariationSpinner'", Spinner.class);
    // findRequiredView fails when the id is absent, so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.container_save, "field 'mSaveButton' and method 'onSaveClicked'");
    target.mSaveButton = view;
    saveButtonView = view;
    // The debouncing listener absorbs rapid repeated taps so that one burst triggers a single
    // save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ABTestActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTestSpinner = null;
    target.mVariationSpinner = null;
    target.mSaveButton = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
