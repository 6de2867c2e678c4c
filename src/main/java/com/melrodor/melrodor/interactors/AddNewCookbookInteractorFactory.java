/*
 * Singleton factory for AddNewCookbookInteractor. It holds providers for the API, app state, bus
 * and session, and each create() call resolves all four again and pairs them with the cookbook
 * name and user id.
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
public class AddNewCookbookInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public AddNewCookbookInteractorFactory(Provider<MelroDorAPI> mAPIProvider,
                                           Provider<AppState> appStateProvider,
                                           Provider<Bus> busProvider,
                                           Provider<Session> sessionProvider) {
        this.mAPIProvider = mAPIProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }


    /**
     * The caller supplies the user id, which is not taken from the session. It selects whose
     * cached cookbook list the interactor extends.
     */
    public AddNewCookbookInteractor create(String cookbookName, int userId) {
        return new AddNewCookbookInteractor(
                mAPIProvider.get(),
                mAppStateProvider.get(),
                mBusProvider.get(),
                mSessionProvider.get(),
                cookbookName,
                userId);
    }
}
