/*
 * Wires a TitleActionToolbar's middle container and middle label fields to child views found by
 * id, and clears them again on unbind.
 */
package com.melrodor.melrodor.ui.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class TitleActionToolbar_ViewBinding implements Unbinder {
  private TitleActionToolbar target;

  @UiThread
  public TitleActionToolbar_ViewBinding(TitleActionToolbar target) {
    // Uses the toolbar itself as the root, so both ids are looked up among its own views.
    this(target, target);
  }

  @UiThread
  public TitleActionToolbar_ViewBinding(TitleActionToolbar target, View source) {
    this.target = target;

    // Throws if the id is absent; the quoted field name appears in that error.
    target.mMiddleContainer = Utils.findRequiredView(source, R.id.container_middle_menu, "field 'mMiddleContainer'");
    target.mMiddleTextView = Utils.findRequiredViewAsType(source, R.id.lbl_middle_menu, "field 'mMiddleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleActionToolbar target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMiddleContainer = null;
    target.mMiddleTextView = null;
  }
}
