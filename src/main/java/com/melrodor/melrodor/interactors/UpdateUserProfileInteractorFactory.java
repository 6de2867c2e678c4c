/*
 * Singleton factory that creates an UpdateUserProfileInteractor for a user id. Providers for bus,
 * AppState, API and session are resolved on each create call. The constructor takes them in a
 * different order from the interactor, and create reorders them.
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
public class UpdateUserProfileInteractorFactory {

    private Provider<Bus> mBusProvider;
    private Provider<AppState> mAppStateProvider;
    private Provider<MelroDorAPI> mAPIProvider;
    private Provider<Session> mSessionProvider;

    @Inject
    public UpdateUserProfileInteractorFactory(Provider<Bus> busProvider, Provider<AppState> appStateProvider, Provider<MelroDorAPI> APIProvider, Provider<Session> sessionProvider) {

        mBusProvider = busProvider;
        mAppStateProvider = appStateProvider;
        mAPIProvider = APIProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Returns the concrete type and attaches no InteractorData; the profile request uses no
     * pagination.
     */
    public UpdateUserProfileInteractor create(int userId) {

        return new UpdateUserProfileInteractor(mBusProvider.get(), mAPIProvider.get(), mSessionProvider.get(), mAppStateProvider.get(), userId);
    }
}
