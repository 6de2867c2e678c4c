/*
 * Creates one RateRecipeInteractor per rating request. The bus, API and session are resolved from
 * their providers at each create call. The recipe id and rating are passed through without any
 * checks.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;

public class RateRecipeInteractorFactory {
    private final Provider<MelroDorAPI> apiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<AppState> appStateProvider;
    private final Provider<Bus> busProvider;

    @Inject
    public RateRecipeInteractorFactory(Provider<MelroDorAPI> api, Provider<Session> session,
                                          Provider<AppState> appStateProvider, Provider<Bus> bus) {
        this.apiProvider = api;
        this.sessionProvider = session;
        this.appStateProvider = appStateProvider;
        this.busProvider = bus;
    }

    /**
     * Returns the base Interactor type, so callers see only the shared interface. Both ints go to
     * the server exactly as given.
     */
    public Interactor create(int recipeId, int rating) {
        return new RateRecipeInteractor(busProvider.get(), apiProvider.get(), sessionProvider.get(), recipeId, rating);
    }
}
