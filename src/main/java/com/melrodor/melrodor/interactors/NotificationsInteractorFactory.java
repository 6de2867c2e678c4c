/*
 * Creates notification-list interactors from injected providers. Each create call takes the bus,
 * app state, API, session and context from their providers at that moment and returns a new
 * interactor.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class NotificationsInteractorFactory {
    private Provider<Bus> busProvider;
    private Provider<AppState> appStateProvider;
    private Provider<MelroDorAPI> apiProvider;
    private Provider<Session> sessionProvider;
    private Provider<Context> contextProvider;

    @Inject
    public NotificationsInteractorFactory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider,
                                          Provider<Context> contextProvider) {
        this.busProvider = busProvider;
        this.appStateProvider = appStateProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Provider order here matches the interactor constructor: bus, state, API, session, context.
     */
    public NotificationsInteractor create() {
        return new NotificationsInteractor(busProvider.get(), appStateProvider.get(), apiProvider.get(), sessionProvider.get(), contextProvider.get());
    }
}
