/*
 * Creates LoginInFacebookInteractor objects from injected providers and the Facebook token passed
 * to create.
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
public class LoginInFacebookInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public LoginInFacebookInteractorFactory(
            Provider<Bus> bus,
            Provider<MelroDorAPI> api,
            Provider<Session> sessionProvider,
            Provider<AppState> appStateProvider) {
        mAPIProvider = api;
        mSessionProvider = sessionProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = bus;
    }

    /**
     * Each call fetches fresh values from all four providers. The interactor constructor takes
     * bus, API, session and app state, then the token.
     */
    public LoginInFacebookInteractor create(String fbToken) {
        return new LoginInFacebookInteractor(mBusProvider.get(), mAPIProvider.get(), mSessionProvider.get(), mAppStateProvider.get(), fbToken);
    }
}
