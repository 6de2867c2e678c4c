/*
 * Finds the activity's bound views under a given root, assigns them to the activity's fields, and
 * attaches click listeners that call connectToHomeConnect and finishOnboarding. The two clicked
 * views are kept in fields so that unbind can detach their listeners and clear each reference it
 * set. The one-argument constructor uses the window's decor view as root, so it must run after the
 * content view is set.
 */
package com.melrodor.melrodor.homeconnect;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.melrodor.melrodor.R;

public class HomeConnectOnboardingActivity_ViewBinding implements Unbinder {
  private HomeConnectOnboardingActivity target;

  private View view7f090106;

  private View view7f0901b7;

  @UiThread
  public HomeConnectOnboardingActivity_ViewBinding(HomeConnectOnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeConnectOnboardingActivity_ViewBinding(final HomeConnectOnboardingActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when an id is missing from the layout, and the description
    // text names the field or method in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_indicator_dots, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.home_connect_button, "field 'homeConnectButton' and method 'connectToHomeConnect'");
    target.homeConnectButton = Utils.castView(view, R.id.home_connect_button, "field 'homeConnectButton'", Button.class);
    view7f090106 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls the
    // target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectToHomeConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.popup_close, "method 'finishOnboarding'");
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishOnboarding();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeConnectOnboardingActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.homeConnectButton = null;

    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
  }
}
