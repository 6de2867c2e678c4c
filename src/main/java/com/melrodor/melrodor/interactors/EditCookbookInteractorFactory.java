/*
 * Creates an EditCookbookInteractor for a cookbook id with its new title and description, filling
 * in the bus, session, API and AppState from injected providers.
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
public class EditCookbookInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public EditCookbookInteractorFactory(Provider<MelroDorAPI> apiProvider, Provider<AppState> appState, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
        mAPIProvider = apiProvider;
        mAppStateProvider = appState;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Each call reads the providers again and passes the values in the interactor's order (bus,
     * session, API, AppState). The title and description go through unchanged, including null.
     */
    public EditCookbookInteractor create(int cookbookId, String title, String description) {
        return new EditCookbookInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), mAppStateProvider.get(), cookbookId, title, description);
    }
}
