/*
 * Binds a settings screen's views to fields of a SettingsActivity, routes thirteen views' clicks
 * to its handler methods, and undoes all of it in unbind. The constructor looks up each view by
 * resource id under the source view, casts it and stores it on the target. For each clickable view
 * it also keeps a private reference, so that unbind can detach the listener later. unbind may run
 * once, after construction, and clears both the target's fields and those references.
 */
package com.melrodor.melrodor.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrodor.melrodor.R;

/**
 * Holds the target until unbind, plus one View reference per click-bound view. Those references
 * exist only so that unbind can reach each view again and remove its listener.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private com.melrodor.melrodor.ui.SettingsActivity target;

    /**
     * Each view7f0a field below holds the view whose click listener the constructor set. unbind
     * clears that listener and then nulls the field.
     */
    private View view7f0a02af;

    private View view7f0a025a;

    private View view7f0a01a5;

    private View view7f0a00eb;

    private View view7f0a00fc;

    private View view7f0a01e1;

    private View view7f0a01e0;

    private View view7f0a00e3;

    private View view7f0a01e4;

    private View view7f0a00e7;

    private View view7f0a00d6;

    private View view7f0a0240;

    private View view7f0a0104;

    /**
     * Uses the window's decor view as the lookup root, so every bound id must be in the activity's
     * content hierarchy. Call it after setContentView so that those views exist.
     */
    public SettingsActivity_ViewBinding(com.melrodor.melrodor.ui.SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the id is absent under source or the view has
     * the wrong type. The quoted string names the field or method for that message. If a lookup
     * throws partway, the target fields and listeners set before it stay in place.
     */
    public SettingsActivity_ViewBinding(final com.melrodor.melrodor.ui.SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.usernameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'usernameText'", TextView.class);
        target.emailText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailText'", TextView.class);
        target.versionText = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionText'", TextView.class);
        target.countryText = Utils.findRequiredViewAsType(source, R.id.country, "field 'countryText'", TextView.class);
        // switch_push is both a field and a click target, so it is found once as a plain View. It
        // is then cast for the field and kept untyped for the listener.
        view = Utils.findRequiredView(source, R.id.switch_push, "field 'pushSwitch' and method 'onPushSwitchClicked'");
        target.pushSwitch = Utils.castView(view, R.id.switch_push, "field 'pushSwitch'", SwitchCompat.class);
        view7f0a025a = view;
        // DebouncingOnClickListener drops rapid repeat clicks. The anonymous class captures the
        // final target, so the view keeps the activity reachable until unbind clears the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPushSwitchClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.notifications, "field 'notificationsSettingsView' and method 'onNotificationsClick'");
        target.notificationsSettingsView = Utils.castView(view, R.id.notifications, "field 'notificationsSettingsView'", FrameLayout.class);
        view7f0a02af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNotificationsClick();
            }
        });
        // The layout, label and divider views here get fields only and no listeners, so unbind
        // just nulls them.
        target.pushSwitchView = Utils.findRequiredViewAsType(source, R.id.push_switch_container, "field 'pushSwitchView'", LinearLayout.class);
        target.notificationsTitle = Utils.findRequiredViewAsType(source, R.id.notifications_title, "field 'notificationsTitle'", TextView.class);
        target.notificationsDivider = Utils.findRequiredView(source, R.id.notifications_divider, "field 'notificationsDivider'");
        target.pushSwitchDivider = Utils.findRequiredView(source, R.id.push_switch_divider, "field 'pushSwitchDivider'");
        target.facebookAppId = Utils.findRequiredViewAsType(source, R.id.fb_app_id, "field 'facebookAppId'", TextView.class);
        target.facebookGraphVersion = Utils.findRequiredViewAsType(source, R.id.fb_graph_version, "field 'facebookGraphVersion'", TextView.class);
        // The views from here on are click targets only. No target field is set; each gets the
        // private reference and a listener that calls the named method.
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onPrivacyButtonClicked'");
        view7f0a01a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrivacyButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tos, "method 'onTosButtonClicked'");
        view7f0a0240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTosButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.licences, "method 'onLicensesClicked'");
        view7f0a00eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLicensesClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.ab_tests, "method 'onABTestsClicked'");
        view7f0a00d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onABTestsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.print_access_token, "method 'printToken'");
        view7f0a01e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.printToken();
            }
        });
        // The id and the handler differ here: the view with id debug_env_url triggers
        // startOnboarding.
        view = Utils.findRequiredView(source, R.id.debug_env_url, "method 'startOnboarding'");
        view7f0a01e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOnboarding();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_activity, "method 'onDebugOpenActivity'");
        view7f0a01e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDebugOpenActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
        view7f0a00fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.container_country, "method 'onCountryClicked'");
        view7f0a00e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.home_connect, "method 'onHomeConnectClick'");
        view7f0a00e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeConnectClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.credits, "method 'onCreditsClick'");
        view7f0a0104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCreditsClick();
            }
        });
    }

    /**
     * Takes the target, then nulls this.target first so any later call throws. After that it nulls
     * every bound field on the activity and detaches each stored listener. A second call throws
     * IllegalStateException instead of failing on the already-null view references.
     */
    @Override
    public void unbind() {
        com.melrodor.melrodor.ui.SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameText = null;
        target.emailText = null;
        target.versionText = null;
        target.countryText = null;
        target.pushSwitch = null;
        target.notificationsSettingsView = null;
        target.pushSwitchView = null;
        target.notificationsTitle = null;
        target.notificationsDivider = null;
        target.pushSwitchDivider = null;
        target.facebookAppId = null;
        target.facebookGraphVersion = null;

        // Setting the listener to null drops the anonymous listener and the target it captured.
        // Views that outlive this binding then no longer keep the activity reachable.
        view7f0a025a.setOnClickListener(null);
        view7f0a025a = null;
        view7f0a02af.setOnClickListener(null);
        view7f0a02af = null;
        view7f0a01a5.setOnClickListener(null);
        view7f0a01a5 = null;
        view7f0a0240.setOnClickListener(null);
        view7f0a0240 = null;
        view7f0a00eb.setOnClickListener(null);
        view7f0a00eb = null;
        view7f0a00d6.setOnClickListener(null);
        view7f0a00d6 = null;
        view7f0a01e4.setOnClickListener(null);
        view7f0a01e4 = null;
        view7f0a01e0.setOnClickListener(null);
        view7f0a01e0 = null;
        view7f0a01e1.setOnClickListener(null);
        view7f0a01e1 = null;
        view7f0a00fc.setOnClickListener(null);
        view7f0a00fc = null;
        view7f0a00e7.setOnClickListener(null);
        view7f0a00e7 = null;
        view7f0a00e3.setOnClickListener(null);
        view7f0a00e3 = null;
        view7f0a0104.setOnClickListener(null);
        view7f0a0104 = null;
    }
}
