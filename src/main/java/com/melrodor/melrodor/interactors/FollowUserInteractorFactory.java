/*
 * Builds FollowUserInteractor instances from injected providers plus the user id, action and
 * origin flag given to each call; that interactor's constructor is package-private.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;

public class FollowUserInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public FollowUserInteractorFactory(Provider<MelroDorAPI> APIProvider,
                                       Provider<AppState> appStateProvider, Provider<Bus> busProvider,
                                       Provider<Session> sessionProvider) {
        mAPIProvider = APIProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Every provider is asked anew on each call, so each interactor gets whatever instance the
     * providers' scopes yield at that moment. A type of true means follow, and fromProfile selects
     * the success event.
     */
    public FollowUserInteractor create(int userId, Boolean type, Boolean fromProfile) {
        return new FollowUserInteractor(mBusProvider.get(), mAPIProvider.get(), mAppStateProvider.get(), mSessionProvider.get(), userId, type, fromProfile);
    }
}
