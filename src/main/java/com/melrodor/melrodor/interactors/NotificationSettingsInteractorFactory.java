/*
 * Creates notification-settings interactors from injected providers, taking the session, bus and
 * API anew on each call. getAllSettings yields a fetch interactor, and putSetting yields one that
 * writes a single setting.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class NotificationSettingsInteractorFactory {

    private final Provider<MelroDorAPI> melroDorAPIProvider;
    private final Provider<Bus> busProvider;
    private final Provider<Session> sessionProvider;

    /**
     * Package-private, so outside this package the factory comes only through injection or the
     * Dagger factory's static helper.
     */
    @Inject
    NotificationSettingsInteractorFactory(Provider<MelroDorAPI> melroDorAPIProvider,
                                          Provider<Bus> busProvider,
                                          Provider<Session> sessionProvider) {
        this.melroDorAPIProvider = melroDorAPIProvider;
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
    }
    
    public NotificationSettingsInteractor getAllSettings() {
        return new NotificationSettingsInteractor(sessionProvider.get(), busProvider.get(),
                melroDorAPIProvider.get());
    }

    /**
     * A null or empty settingName makes the interactor constructor throw IllegalArgumentException
     * here, at creation time rather than when the interactor runs.
     */
    public NotificationSettingsInteractor putSetting(String settingName, boolean state) {
        return new NotificationSettingsInteractor(sessionProvider.get(), busProvider.get(),
                melroDorAPIProvider.get(), settingName, state);
    }
}
