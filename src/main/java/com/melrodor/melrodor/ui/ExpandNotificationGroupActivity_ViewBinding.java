package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

/**
 * ButterKnife binding that finds the progress bar by id and assigns it to the activity. unbind
 * sets the field back to null and refuses a second call.
 */
public class ExpandNotificationGroupActivity_ViewBinding implements Unbinder {
  private ExpandNotificationGroupActivity target;

  @UiThread
  public ExpandNotificationGroupActivity_ViewBinding(ExpandNotificationGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpandNotificationGroupActivity_ViewBinding(ExpandNotificationGroupActivity target, View source) {
    this.target = target;

    // The lookup also checks the type, so a view under this id that is not a ProgressBar makes
    // binding fail.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandNotificationGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
