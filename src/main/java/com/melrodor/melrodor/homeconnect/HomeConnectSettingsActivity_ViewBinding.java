/*
 * Binds the settings screen's views to fields of the target activity and routes their events to
 * its handler methods. The two-argument constructor looks up each required view in the source view
 * by resource id, casts it, stores it on the target and, for four containers and one switch,
 * attaches a listener that calls a target method. The one-argument constructor uses the activity
 * window's decor view as the source, so the layout must already be set. unbind() may succeed only
 * once: it nulls the target's fields, detaches every listener and throws IllegalStateException if
 * called again.
 */
package com.melrodor.melrodor.homeconnect;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

public class HomeConnectSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() sets it to null, and that null is what
   * later unbind() calls check for.
   */
  private HomeConnectSettingsActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the target's own field is cleared
   * separately.
   */
  private View defaultOvenView;

  private View aboutHomeConnectView;

  private View boshContainerView;

  private View siemensContainerView;

  private View activateHCSwitchView;

  public HomeConnectSettingsActivity_ViewBinding(HomeConnectSettingsActivity target) {
    // The decor view is the window's root, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HomeConnectSettingsActivity_ViewBinding(final HomeConnectSettingsActivity target, View source) {
    this.target = target;

    // One local reused for every view that needs both a field and a listener, so the same View
    // object is stored and given the listener.
    View view;
    // Butter Knife's required lookup throws if the id is missing or the view is of another type;
    // the quoted text only labels that error message.
    target.activateHomeConnect = Utils.findRequiredViewAsType(source, R.id.setting_activate_homeconnect_container, "field 'activateHomeConnect'", RelativeLayout.class);
    target.connectAccount = Utils.findRequiredViewAsType(source, R.id.setting_connect_account, "field 'connectAccount'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_default_oven, "field 'defaultOven' and method 'onClickDefaultOven'");
    target.defaultOven = Utils.castView(view, R.id.setting_default_oven, "field 'defaultOven'", RelativeLayout.class);
    defaultOvenView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap reaches onClickDefaultOven once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefaultOven();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_homeconnect_container, "field 'aboutHomeConnect' and method 'onClickAboutHomeConnect'");
    target.aboutHomeConnect = Utils.castView(view, R.id.setting_about_homeconnect_container, "field 'aboutHomeConnect'", RelativeLayout.class);
    aboutHomeConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutHomeConnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_bosh_container, "field 'showBoshOvens' and method 'onClickShowBosh'");
    target.showBoshOvens = Utils.castView(view, R.id.setting_bosh_container, "field 'showBoshOvens'", RelativeLayout.class);
    boshContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowBosh();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_siemens_container, "field 'showSiemensOvens' and method 'onClickShowSiemens'");
    target.showSiemensOvens = Utils.castView(view, R.id.setting_siemens_container, "field 'showSiemensOvens'", RelativeLayout.class);
    siemensContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowSiemens();
      }
    });
    target.activateHCTitle = Utils.findRequiredViewAsType(source, R.id.setting_title_01, "field 'activateHCTitle'", TextView.class);
    target.connectAccountTitle = Utils.findRequiredViewAsType(source, R.id.setting_title_02, "field 'connectAccountTitle'", TextView.class);
    target.activateHCDesc = Utils.findRequiredViewAsType(source, R.id.setting_description_01, "field 'activateHCDesc'", TextView.class);
    target.connectAccountDesc = Utils.findRequiredViewAsType(source, R.id.setting_description_02, "field 'connectAccountDesc'", TextView.class);
    target.defaultOvenDesc = Utils.findRequiredViewAsType(source, R.id.setting_description_03, "field 'defaultOvenDesc'", TextView.class);
    // The handler receives neither the button nor the new state, so the target must read the
    // switch itself; the listener also fires when the checked state is changed from code.
    view = Utils.findRequiredView(source, R.id.switch_activate_homeconnect, "field 'activateHCSwitch' and method 'onHomeConnectCheckChanged'");
    target.activateHCSwitch = Utils.castView(view, R.id.switch_activate_homeconnect, "field 'activateHCSwitch'", SwitchCompat.class);
    activateHCSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onHomeConnectCheckChanged();
      }
    });
    // This switch gets no listener here, so its changes reach no handler through this binding.
    target.connectAccountSwitch = Utils.findRequiredViewAsType(source, R.id.switch_connect_account, "field 'connectAccountSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    HomeConnectSettingsActivity target = this.target;
    // Guards against a second unbind(), which would otherwise clear fields on a target that no
    // longer belongs to this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the views be released even if the activity object is still referenced.
    target.activateHomeConnect = null;
    target.connectAccount = null;
    target.defaultOven = null;
    target.aboutHomeConnect = null;
    target.showBoshOvens = null;
    target.showSiemensOvens = null;
    target.activateHCTitle = null;
    target.connectAccountTitle = null;
    target.activateHCDesc = null;
    target.connectAccountDesc = null;
    target.defaultOvenDesc = null;
    target.activateHCSwitch = null;
    target.connectAccountSwitch = null;

    // Removing listeners drops each anonymous listener's reference to the target, so a view kept
    // elsewhere cannot hold the activity alive.
    defaultOvenView.setOnClickListener(null);
    defaultOvenView = null;
    aboutHomeConnectView.setOnClickListener(null);
    aboutHomeConnectView = null;
    boshContainerView.setOnClickListener(null);
    boshContainerView = null;
    siemensContainerView.setOnClickListener(null);
    siemensContainerView = null;
    ((CompoundButton) activateHCSwitchView).setOnCheckedChangeListener(null);
    activateHCSwitchView = null;
  }
}
