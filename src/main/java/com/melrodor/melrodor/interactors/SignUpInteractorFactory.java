/*
 * Creates SignUpInteractor objects from a name, email and password, resolving session, bus, app
 * state and API from providers at each create call.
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
public class SignUpInteractorFactory {

    private final Provider<Session> mSessionProvider;

    private final Provider<Bus> mBusProvider;

    private final Provider<MelroDorAPI> mAPI;

    private final Provider<AppState> mAppState;

    /**
     * Takes app state before API, but each field is assigned by name, so the order of the
     * assignments below has no effect.
     */
    @Inject
    public SignUpInteractorFactory(Provider<Session> mSessionProvider, Provider<Bus> mBusProvider, Provider<AppState> mAppState, Provider<MelroDorAPI> mAPI) {
        this.mSessionProvider = mSessionProvider;
        this.mBusProvider = mBusProvider;
        this.mAPI = mAPI;
        this.mAppState = mAppState;
    }

    /**
     * Returns the concrete SignUpInteractor rather than Interactor, and passes values in the
     * interactor's own order: API, session, bus, app state, then name, email, password.
     */
    public SignUpInteractor create(String name, String email, String password) {
        return new SignUpInteractor(mAPI.get(),
                mSessionProvider.get(),
                mBusProvider.get(),
                mAppState.get(),
                name,
                email,
                password);
    }
}
