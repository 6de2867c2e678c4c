/*
 * Creates LikeRecipeInteractor instances from injected providers and per-call arguments; that
 * interactor's constructor is package-private.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;

public class LikeRecipeInteractorFactory {
    private final Provider<MelroDorAPI> apiProvider;
    private final Provider<Bus> busProvider;
    private final Provider<AppState> appStateProvider;
    private final Provider<Session> sessionProvider;

    @Inject
    public LikeRecipeInteractorFactory(Provider<MelroDorAPI> apiProvider,
                                       Provider<AppState> appStateProvider, Provider<Bus> busProvider,
                                       Provider<Session> sessionProvider) {
        this.apiProvider = apiProvider;
        this.appStateProvider = appStateProvider;
        this.busProvider = busProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Resolves every provider on each call, so the bus, API, state and session come from the
     * providers' scoping at that moment. A type of true likes and false unlikes.
     */
    public LikeRecipeInteractor create(int recipeId, Boolean type) {
        return new LikeRecipeInteractor(busProvider.get(), apiProvider.get(), appStateProvider.get(), sessionProvider.get(), recipeId, type);
    }

}
