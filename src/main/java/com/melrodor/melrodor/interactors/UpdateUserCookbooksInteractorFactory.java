/*
 * Creates UpdateUserCookbooksInteractor instances for a user, resolving bus, session, API client
 * and app state from providers on each create call. The @Singleton marker lets a scope-aware
 * injector share one factory, while every interactor still receives dependencies resolved at its
 * own creation. The caller's InteractorData is attached before returning.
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
public class UpdateUserCookbooksInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateUserCookbooksInteractorFactory(Provider<MelroDorAPI> apiProvider,
                                                Provider<AppState> appStateProvider,
                                                Provider<Bus> busProvider,
                                                Provider<Session> sessionProvider) {
        this.mAPIProvider = apiProvider;
        this.mAppStateProvider = appStateProvider;
        this.mBusProvider = busProvider;
        this.mSessionProvider = sessionProvider;
    }

    /**
     * Arguments follow the interactor constructor's order: bus, session, API, app state, then user
     * id and request code. requestCode is echoed in the interactor's update event so listeners can
     * match results to their request.
     */
    public Interactor create(int userId, InteractorData data, int requestCode) {
        return new UpdateUserCookbooksInteractor(mBusProvider.get(),
                mSessionProvider.get(),
                mAPIProvider.get(),
                mAppStateProvider.get(),
                userId, requestCode).setInteractorData(data);
    }
}
