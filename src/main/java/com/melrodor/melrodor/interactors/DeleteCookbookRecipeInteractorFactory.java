/*
 * Creates a DeleteCookbookRecipeInteractor for a user, cookbook and recipe id triple, taking the
 * bus, session, API and AppState from injected providers.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;

@ActivityScope
public class DeleteCookbookRecipeInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public DeleteCookbookRecipeInteractorFactory(Provider<MelroDorAPI> apiProver, Provider<AppState> appState, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
        mAPIProvider = apiProver;
        mAppStateProvider = appState;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Each call reads every provider afresh and passes the values in the interactor's order: bus,
     * session, API, AppState, then user, cookbook and recipe ids. The ids are forwarded unchecked.
     */
    public DeleteCookbookRecipeInteractor create(int userId, int cookbookId, int recipeId) {
        return new DeleteCookbookRecipeInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), mAppStateProvider.get(), userId, cookbookId, recipeId);
    }
}
