/*
 * Creates UpdateSimilarRecipeListInteractor instances for a recipe id, pulling bus, API client,
 * app state and session from providers at creation time. Because the providers are resolved only
 * inside create, each interactor gets whatever instances they supply at that moment. The caller's
 * InteractorData is attached through setInteractorData before the interactor is handed back.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;

public class UpdateSimilarRecipeListInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateSimilarRecipeListInteractorFactory(Provider<MelroDorAPI> apiProvider,
                                                    Provider<AppState> appStateProvider,
                                                    Provider<Bus> busProvider,
                                                    Provider<Session> sessionProvider) {
        this.mAPIProvider = apiProvider;
        this.mAppStateProvider = appStateProvider;
        this.mBusProvider = busProvider;
        this.mSessionProvider = sessionProvider;
    }

    /**
     * The recipe id goes last, after bus, API, state and session, matching the interactor
     * constructor's parameter order.
     */
    public Interactor create(int recipeId, InteractorData interactorData) {
        return new UpdateSimilarRecipeListInteractor(mBusProvider.get(),
                mAPIProvider.get(),
                mAppStateProvider.get(),
                mSessionProvider.get(),
                recipeId).setInteractorData(interactorData);
    }

}
