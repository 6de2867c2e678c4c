/*
 * Sets up process-wide services when the app starts and exposes the dependency component to the
 * rest of the app. attachBaseContext installs MultiDex before onCreate runs. onCreate then starts
 * Crashlytics and builds the Dagger component. It plants a Timber tree that forwards warnings and
 * errors to CrashlyticsManager, and it initializes fonts, Apptimize, Amplitude and Facebook.
 * Static helpers reach the single instance through the application context. The Analytics tracker
 * is created lazily, and the session tracker is created only by isNewSession, which must run
 * before the start and stop timer methods.
 */
package com.melrodor.melrodor;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.amplitude.api.Amplitude;
import com.apptimize.Apptimize;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.melrodor.melrodor.di.ApplicationModule;
import com.melrodor.melrodor.di.ComponentProvider;
import com.melrodor.melrodor.di.components.ApplicationComponent;
import com.melrodor.melrodor.di.components.DaggerApplicationComponent;
import com.melrodor.melrodor.utils.CrashlyticsManager;
import com.melrodor.melrodor.utils.SessionTracker;
import com.squareup.leakcanary.RefWatcher;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MelroDorApp extends Application implements ComponentProvider<ApplicationComponent> {
    /**
     * Built in onCreate; setComponent can replace it later.
     */
    ApplicationComponent mAppComponent;
    SessionTracker mSessionTracker;
    private Tracker mTracker;
    RefWatcher refWatcher;

    public static ApplicationComponent getComponent(Context context) {
        return from(context).getComponent();
    }

    /**
     * Throws ClassCastException if the application context is not this class.
     */
    public static MelroDorApp from(Context context) {
        return (MelroDorApp) context.getApplicationContext();
    }

    public static RefWatcher getRefWatcher(Context context) {
        return from(context).refWatcher;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Crash reporting starts before any other setup in onCreate.
        Fabric.with(this, new Crashlytics());
        this.mAppComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
        Timber.plant(new Timber.Tree() {
            @Override // timber.log.Timber.Tree
            protected void log(int priority, String tag, String message, Throwable t) {
                // Verbose and debug entries, and any entry without a throwable, are dropped; of
                // the rest, only WARN and ERROR reach CrashlyticsManager, while INFO and ASSERT
                // are ignored.
                if (priority != Log.VERBOSE && priority != Log.DEBUG && t != null) {
                    if (priority == Log.ERROR) {
                        CrashlyticsManager.logException(message, t);
                    } else if (priority == Log.WARN) {
                        CrashlyticsManager.logException(message, t);
                    }
                }
            }
        });
        // Calligraphy will read each view's font from the fontPath attribute.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setFontAttrId(R.attr.fontPath).build());
        Apptimize.setup(this, getString(R.string.apptimize_prod_key));
        Amplitude.getInstance().initialize(this, getString(R.string.amplitude_test_key)).enableForegroundTracking(this);
        Amplitude.getInstance().trackSessionEvents(true);
        FacebookSdk.setApplicationId("");
        FacebookSdk.sdkInitialize(this);
    }

    @Override // android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Running here, before onCreate, makes classes in secondary dex files loadable by the time
        // onCreate starts.
        MultiDex.install(this);
    }

    /**
     * synchronized, so concurrent first calls create only one tracker.
     */
    public synchronized Tracker getDefaultTracker() {
        if (this.mTracker == null) {
            this.mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return this.mTracker;
    }

    @Override // com.melrodor.melrodor.di.ComponentProvider
    public ApplicationComponent getComponent() {
        return this.mAppComponent;
    }

    @Override // com.melrodor.melrodor.di.ComponentProvider
    public void setComponent(ApplicationComponent applicationComponent) {
        this.mAppComponent = applicationComponent;
    }

    public void startSessionTimer() {
        // Throws NullPointerException if isNewSession has not run yet, since only that method
        // creates the tracker.
        this.mSessionTracker.startSessionTimer();
    }

    public void stopSessionTimer() {
        this.mSessionTracker.stopSessionTimer();
    }

    public boolean isNewSession() {
        SessionTracker sessionTracker = this.mSessionTracker;
        // The first call creates the tracker and reports a new session without asking it; later
        // calls delegate to the tracker.
        if (sessionTracker == null) {
            this.mSessionTracker = new SessionTracker();
            return true;
        }
        return sessionTracker.isNewSession();
    }
}
