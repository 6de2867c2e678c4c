/*
 * Creates a DeleteCookbookInteractor for a given cookbook id, filling in the bus, session, API and
 * AppState from injected providers.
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
public class DeleteCookbookInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public DeleteCookbookInteractorFactory(Provider<MelroDorAPI> apiProver, Provider<AppState> appState, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
        mAPIProvider = apiProver;
        mAppStateProvider = appState;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * Calls get() on each provider on every invocation, so each interactor receives whatever the
     * provider yields at that moment. The values are passed in the interactor's order (bus,
     * session, API, AppState, id), which differs from this constructor's parameter order.
     */
    public DeleteCookbookInteractor create(int cookbookId) {
        return new DeleteCookbookInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), mAppStateProvider.get(), cookbookId);
    }
}
