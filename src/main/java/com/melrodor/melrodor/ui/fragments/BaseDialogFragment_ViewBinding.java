/*
 * Hooks the popup_close view, if the layout has one, to BaseDialogFragment.onCancelCrossClicked;
 * unbind removes that listener and may run only once.
 */
package com.melrodor.melrodor.ui.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melrodor.melrodor.R;

public class BaseDialogFragment_ViewBinding implements Unbinder {
  private BaseDialogFragment target;

  /**
   * Stays null when the layout has no such view, which is why unbind checks it before use.
   */
  private View view2131296695;

  public BaseDialogFragment_ViewBinding(final BaseDialogFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.popup_close);
    if (view != null) {
      view2131296695 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancelCrossClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    BaseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view2131296695 != null) {
      view2131296695.setOnClickListener(null);
      view2131296695 = null;
    }
  }
}
