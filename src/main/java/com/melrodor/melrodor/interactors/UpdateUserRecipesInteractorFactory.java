/*
 * Creates UpdateUserRecipesInteractor objects for a user id, fetching bus, session, AppState and
 * API from providers on each create call. Each interactor gets the caller's InteractorData and a
 * request code. The code is passed through to the interactor's list event.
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
public class UpdateUserRecipesInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateUserRecipesInteractorFactory(Provider<MelroDorAPI> APIProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider, Provider<Session> sessionProvider) {
        mAPIProvider = APIProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    /**
     * The interactor takes AppState before the API, which differs from this factory's field order.
     * The result of setInteractorData is returned.
     */
    public Interactor create(int userId, InteractorData data, int reqCode) {
        return new UpdateUserRecipesInteractor(mBusProvider.get(), mSessionProvider.get(), mAppStateProvider.get(), mAPIProvider.get(), userId, reqCode).setInteractorData(data);
    }
}
