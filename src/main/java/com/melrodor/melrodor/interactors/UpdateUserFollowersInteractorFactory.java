/*
 * Creates UpdateUserFollowersInteractor objects for a given user id. It holds only providers, so
 * the bus, session, API client and AppState are fetched from them on each create call. The
 * caller's InteractorData is attached to each new interactor before it is returned.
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
public class UpdateUserFollowersInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateUserFollowersInteractorFactory(Provider<MelroDorAPI> APIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
        mAPIProvider = APIProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Returns what setInteractorData returns, which is why the declared type is the base
     * Interactor.
     */
    public Interactor create(int userId, InteractorData data) {

        return new UpdateUserFollowersInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), mAppStateProvider.get(), userId).setInteractorData(data);
    }
}
