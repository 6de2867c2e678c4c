/*
 * Creates unread-count interactors from injected providers. Each create call takes the bus, app
 * state, API and session from their providers at that moment and returns a new
 * NotificationsUnreadCountInteractor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class NotificationsUnreadCountInteractorFactory {
    private Provider<Bus> busProvider;
    private Provider<AppState> appStateProvider;
    private Provider<MelroDorAPI> apiProvider;
    private Provider<Session> sessionProvider;

    @Inject
    public NotificationsUnreadCountInteractorFactory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider) {
        this.busProvider = busProvider;
        this.appStateProvider = appStateProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Every call yields a separate interactor built from the current provider values.
     */
    public NotificationsUnreadCountInteractor create() {
        return new NotificationsUnreadCountInteractor(busProvider.get(), appStateProvider.get(), apiProvider.get(), sessionProvider.get());
    }
}
