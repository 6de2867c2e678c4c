/*
 * Singleton factory that builds UpdateFavoriteCookbookInteractor instances, taking the bus, API
 * client, session and AppState from injected providers at each create call.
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
public class UpdateFavoriteCookbookInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    /**
     * The parameter order (API, session, state, bus) differs from the field order, and the Factory
     * class in UpdateFavoriteCookbookInteractorFactory_Factory passes its providers in this same
     * order.
     */
    @Inject
    public UpdateFavoriteCookbookInteractorFactory(
            Provider<MelroDorAPI> apiProvider,
            Provider<Session> sessionProvider,
            Provider<AppState> appStateProvider,
            Provider<Bus> busProvider) {
        mAPIProvider = apiProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Returns the concrete type and attaches no InteractorData, unlike the other factories here;
     * each call creates a new interactor for one cookbook id and the wanted favorite state.
     */
    public UpdateFavoriteCookbookInteractor create(int cookbookId, boolean isFavorite) {
        return new UpdateFavoriteCookbookInteractor(
                mBusProvider.get(),
                mAPIProvider.get(),
                mSessionProvider.get(),
                mAppStateProvider.get(),
                cookbookId,
                isFavorite);
    }
}
