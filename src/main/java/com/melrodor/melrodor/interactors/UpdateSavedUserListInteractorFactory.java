/*
 * Creates UpdateSavedUsersInteractor instances for a given recipe. The bus, API client, app state
 * and session are drawn from the injected providers at the moment each interactor is made, not
 * when the factory is built. The caller's InteractorData is attached through setInteractorData
 * before the interactor is returned.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;

public class UpdateSavedUserListInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateSavedUserListInteractorFactory(Provider<MelroDorAPI> apiProvider,
                                                Provider<AppState> appStateProvider,
                                                Provider<Bus> busProvider,
                                                Provider<Session> sessionProvider) {
        this.mAPIProvider = apiProvider;
        this.mAppStateProvider = appStateProvider;
        this.mBusProvider = busProvider;
        this.mSessionProvider = sessionProvider;
    }

    /**
     * Arguments are passed in the interactor constructor's order: bus, API, state, session, then
     * the recipe id. This differs from the order of the fields, so keep it aligned with that
     * constructor when editing.
     */
    public Interactor create(int recipeId, InteractorData interactorData) {
        return new UpdateSavedUsersInteractor(mBusProvider.get(),
                mAPIProvider.get(),
                mAppStateProvider.get(),
                mSessionProvider.get(),
                recipeId).setInteractorData(interactorData);
    }

}
