package com.melrodor.melrodor.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

/**
 * ButterKnife binding that finds the environment screen's container and recycler view by id and
 * puts them in the activity's fields. unbind clears both fields and throws if the binding was
 * already cleared.
 */
public class EnvironmentActivity_ViewBinding implements Unbinder {
  private EnvironmentActivity target;

  @UiThread
  public EnvironmentActivity_ViewBinding(EnvironmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnvironmentActivity_ViewBinding(EnvironmentActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id, and the error message names the field.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnvironmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as used, so the check above throws on any later call.
    this.target = null;

    target.container = null;
    target.recyclerView = null;
  }
}
