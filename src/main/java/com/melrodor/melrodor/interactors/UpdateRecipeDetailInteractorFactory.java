/*
 * Singleton factory that builds UpdateRecipeDetailInteractor instances, reading the bus, API
 * client, AppState and session from injected providers each time create is called.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class UpdateRecipeDetailInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateRecipeDetailInteractorFactory(
            Provider<MelroDorAPI> apiProvider,
            Provider<AppState> appStateProvider,
            Provider<Bus> busProvider,
            Provider<Session> sessionProvider) {
        mAPIProvider = apiProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Each call takes fresh provider values and passes them in the constructor's order (bus, API,
     * state, session, id), then attaches the given InteractorData and returns the base Interactor
     * type.
     */
    public Interactor create(int recipeId, InteractorData interactorData) {
        return new UpdateRecipeDetailInteractor(
                mBusProvider.get(),
                mAPIProvider.get(),
                mAppStateProvider.get(),
                mSessionProvider.get(),
                recipeId).setInteractorData(interactorData);
    }
}
