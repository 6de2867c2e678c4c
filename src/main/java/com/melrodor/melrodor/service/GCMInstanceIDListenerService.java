/*
 * Clears the Session flag for a stored GCM token whenever the platform reports that the Instance
 * ID token needs refreshing, then starts GCMRegistrationIntentService to fetch and register a new
 * one. onCreate must inject mSession before that callback can use it.
 */
package com.melrodor.melrodor.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.di.ServiceModule;
import com.melrodor.melrodor.di.components.DaggerServiceComponent;
import com.melrodor.melrodor.model.Session;

import javax.inject.Inject;

public class GCMInstanceIDListenerService extends InstanceIDListenerService {

    @Inject Session mSession;

    @Override
    public void onCreate() {
        super.onCreate();

        DaggerServiceComponent.builder()
                .applicationComponent(MelroDorApp.getComponent(this))
                .serviceModule(new ServiceModule(this))
                .build().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        // Cleared first so the flag stays false unless the registration service later gets
        // confirmation that the server accepted the new token.
        mSession.setHasStoredGCMToken(false);

        // Fetch updated Instance ID token and notify our app's server of any changes (if needed).
        Intent intent = new Intent(this, GCMRegistrationIntentService.class);
        startService(intent);
    }
}
