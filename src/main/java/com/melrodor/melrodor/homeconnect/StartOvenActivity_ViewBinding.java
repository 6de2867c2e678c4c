/*
 * Binds the oven start screen's views to fields of the target activity and routes clicks to its
 * handlers. The two-argument constructor finds each required view by id in the source view, casts
 * it and stores it on the target; five containers also get click listeners that call the matching
 * target method. The one-argument constructor searches the activity window's decor view, so the
 * layout must be set first. unbind() clears the eighteen target fields and the five listeners and
 * throws IllegalStateException on a second call.
 */
package com.melrodor.melrodor.homeconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class StartOvenActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind(), which is how repeated unbind() calls
   * are detected.
   */
  private StartOvenActivity target;

  /**
   * These five fields exist only so unbind() can detach the click listeners; they hold the same
   * objects as the matching target fields.
   */
  private View tempContainerView;

  private View timeContainerView;

  private View containerStartView;

  private View containerCloseView;

  private View containerProgramsView;

  public StartOvenActivity_ViewBinding(StartOvenActivity target) {
    // Uses the window's root view, so lookups span the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public StartOvenActivity_ViewBinding(final StartOvenActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, cast for the field and then given the listener, so both refer to the
    // same object.
    view = Utils.findRequiredView(source, R.id.container_temp, "field 'tempContainer' and method 'onTempClick'");
    target.tempContainer = Utils.castView(view, R.id.container_temp, "field 'tempContainer'", RelativeLayout.class);
    tempContainerView = view;
    // Debounced so a quick double tap calls onTempClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_time, "field 'timeContainer' and method 'onTimeClick'");
    target.timeContainer = Utils.castView(view, R.id.container_time, "field 'timeContainer'", RelativeLayout.class);
    timeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    // Plain lookups with no listener: these views are only stored for the target to update, and
    // unbind() just nulls them.
    target.ovenProgramTitle = Utils.findRequiredViewAsType(source, R.id.program_title, "field 'ovenProgramTitle'", TextView.class);
    target.tempTitle = Utils.findRequiredViewAsType(source, R.id.temp_title, "field 'tempTitle'", TextView.class);
    target.timeTitle = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'timeTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    // The start and close containers each have a separate text field, bound later, that the target
    // can change independently of the clickable container.
    view = Utils.findRequiredView(source, R.id.container_start, "field 'containerStart' and method 'onStartClick'");
    target.containerStart = Utils.castView(view, R.id.container_start, "field 'containerStart'", RelativeLayout.class);
    containerStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.textStart = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'textStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_close, "field 'containerClose' and method 'onCloseClick'");
    target.containerClose = Utils.castView(view, R.id.container_close, "field 'containerClose'", RelativeLayout.class);
    containerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", TextView.class);
    // Settings and actions are looked up as LinearLayout; a layout that uses another type for
    // these ids makes the required lookup throw.
    target.containerSettings = Utils.findRequiredViewAsType(source, R.id.container_settings, "field 'containerSettings'", LinearLayout.class);
    target.containerActions = Utils.findRequiredViewAsType(source, R.id.container_actions, "field 'containerActions'", LinearLayout.class);
    target.containerContent = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'containerContent'", RelativeLayout.class);
    target.containerLoading = Utils.findRequiredViewAsType(source, R.id.container_loading, "field 'containerLoading'", RelativeLayout.class);
    // Bound after the loading and content containers, but listener order does not matter since
    // each view gets only its own listener.
    view = Utils.findRequiredView(source, R.id.container_programs, "field 'containerPrograms' and method 'onProgramsClick'");
    target.containerPrograms = Utils.castView(view, R.id.container_programs, "field 'containerPrograms'", RelativeLayout.class);
    containerProgramsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProgramsClick();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
    target.timerInfo = Utils.findRequiredViewAsType(source, R.id.timer_info, "field 'timerInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    StartOvenActivity target = this.target;
    // The first unbind() nulls the field, so a second call reaches this throw instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, including those that had no listener, so the activity stops
    // referencing the views.
    target.tempContainer = null;
    target.timeContainer = null;
    target.ovenProgramTitle = null;
    target.tempTitle = null;
    target.timeTitle = null;
    target.title = null;
    target.info = null;
    target.containerStart = null;
    target.textStart = null;
    target.containerClose = null;
    target.textClose = null;
    target.containerSettings = null;
    target.containerActions = null;
    target.containerContent = null;
    target.containerLoading = null;
    target.containerPrograms = null;
    target.loading = null;
    target.timerInfo = null;

    // Detaching listeners removes each anonymous listener's reference to the target, so retained
    // views cannot keep the activity alive.
    tempContainerView.setOnClickListener(null);
    tempContainerView = null;
    timeContainerView.setOnClickListener(null);
    timeContainerView = null;
    containerStartView.setOnClickListener(null);
    containerStartView = null;
    containerCloseView.setOnClickListener(null);
    containerCloseView = null;
    containerProgramsView.setOnClickListener(null);
    containerProgramsView = null;
  }
}
