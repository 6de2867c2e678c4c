/*
 * Creates UpdateUserSavedCookbooksInteractor objects for a user id. On each create call it gets a
 * bus, session, API client and AppState from its providers. The caller's InteractorData is
 * attached, and the request code is stored for the interactor's CookbooksUpdatedEvent.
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
public class UpdateUserSavedCookbooksInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateUserSavedCookbooksInteractorFactory(Provider<MelroDorAPI> APIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
        mAPIProvider = APIProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Returns what setInteractorData returns, typed as the base Interactor.
     */
    public Interactor create(int userId, InteractorData data, int requestCode) {
        return new UpdateUserSavedCookbooksInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), mAppStateProvider.get(), userId, requestCode).setInteractorData(data);
    }
}
