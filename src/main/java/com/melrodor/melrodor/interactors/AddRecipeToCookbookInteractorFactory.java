/*
 * Singleton factory for AddRecipeToCookbookInteractor. It keeps providers for the API, app state,
 * bus and session and resolves each of them on every create() call.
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
public class AddRecipeToCookbookInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public AddRecipeToCookbookInteractorFactory(Provider<MelroDorAPI> apiProvider,
                                                Provider<AppState> appStateProvider,
                                                Provider<Bus> busProvider,
                                                Provider<Session> sessionProvider) {
        mAPIProvider = apiProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }


    /**
     * recipeId and cookbookId are both int, so their order must match the interactor constructor
     * (recipeId, cookbookId); a swap would still compile. The user id is not passed here because
     * the interactor reads it from the session.
     */
    public AddRecipeToCookbookInteractor create(int recipeId, int cookbookId) {

        return new AddRecipeToCookbookInteractor(
                mBusProvider.get(),
                mSessionProvider.get(),
                mAPIProvider.get(),
                mAppStateProvider.get(),
                recipeId,
                cookbookId);
    }
}
