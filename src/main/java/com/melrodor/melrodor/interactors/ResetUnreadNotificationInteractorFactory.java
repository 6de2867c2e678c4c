/*
 * A singleton that builds a ResetUnreadNotificationInteractor on demand. The bus, app state, API,
 * session and Context are taken from their providers at each create call. The interactor's
 * constructor rejects null for all but the Context, so a provider returning null surfaces as a
 * NullPointerException from create.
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
public class ResetUnreadNotificationInteractorFactory {

    private Provider<Bus> busProvider;
    private Provider<AppState> appStateProvider;
    private Provider<MelroDorAPI> apiProvider;
    private Provider<Session> sessionProvider;
    private Provider<Context> contextProvider;

    @Inject
    public ResetUnreadNotificationInteractorFactory(Provider<Bus> eventBusProvider, Provider<AppState> appStateProvider,
                                                    Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider,
                                                    Provider<Context> contextProvider) {
        busProvider = eventBusProvider;
        this.appStateProvider = appStateProvider;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call returns a new interactor; nothing is kept between calls.
     */
    public ResetUnreadNotificationInteractor create()
    {
        ResetUnreadNotificationInteractor interactor = new
                ResetUnreadNotificationInteractor(busProvider.get(), appStateProvider.get(),
                apiProvider.get(), sessionProvider.get(), contextProvider.get());
        return interactor;
    }

}
