/*
 * Builds login interactors on demand. One injected instance holds providers for the API client,
 * session, app state and event bus. Each create call pulls a value from every provider and pairs
 * those values with the given email and password.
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
public class LoginInMelroDorInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public LoginInMelroDorInteractorFactory(Provider<MelroDorAPI> APIProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider) {
        mAPIProvider = APIProvider;
        mSessionProvider = sessionProvider;
        this.mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
    }

    /**
     * Dependencies are taken from the providers at the moment of the call, not when this factory
     * was injected, and every call returns a new interactor.
     */
    public LoginInMelroDorInteractor create(final String email, final String password) {
        return new LoginInMelroDorInteractor(mBusProvider.get(), mAPIProvider.get(), mSessionProvider.get(), mAppStateProvider.get(), email, password);
    }

}
