/*
 * Connects a TitleActionsToolbar to its child views. The constructor looks up the title, cancel
 * and save views by id in a source view, assigns them to the toolbar's fields, and routes cancel
 * and save clicks to onCancelClick and onSaveClick. unbind undoes this once, clearing the fields
 * and the click listeners.
 */
package com.melrodor.melrodor.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class TitleActionsToolbar_ViewBinding implements Unbinder {
  private TitleActionsToolbar target;

  /**
   * Kept here so unbind can remove the click listener after the toolbar's own field is nulled.
   */
  private View cancelView;

  private View saveView;

  public TitleActionsToolbar_ViewBinding(TitleActionsToolbar target) {
    this(target, target);
  }

  public TitleActionsToolbar_ViewBinding(final TitleActionsToolbar target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancelAction' and method 'onCancelClick'");
    target.cancelAction = Utils.castView(view, R.id.cancel, "field 'cancelAction'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'saveAction' and method 'onSaveClick'");
    target.saveAction = Utils.castView(view, R.id.save, "field 'saveAction'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    TitleActionsToolbar target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.cancelAction = null;
    target.saveAction = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
