/*
 * Creates UpdateAttachedCookbooksInteractor objects for a recipe id. Each create call takes the
 * API, app state, bus and session from providers and attaches the caller's interactor data. Unlike
 * the other factories here it has no @Singleton annotation, so each injection of it may receive a
 * separate instance.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;

public class UpdateAttachedCookbooksInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateAttachedCookbooksInteractorFactory(Provider<MelroDorAPI> mAPIProvider,
                                         Provider<AppState> mAppStateProvider,
                                         Provider<Bus> mBusProvider,
                                         Provider<Session> mSessionProvider) {
        this.mAPIProvider = mAPIProvider;
        this.mAppStateProvider = mAppStateProvider;
        this.mBusProvider = mBusProvider;
        this.mSessionProvider = mSessionProvider;
    }

    /**
     * Arguments are reordered to the interactor's constructor (bus, session, API, state, recipe
     * id), and the value returned by setInteractorData is what the caller gets.
     */
    public Interactor create(int recipeId, InteractorData interactorData) {
        return new UpdateAttachedCookbooksInteractor(mBusProvider.get(),
                mSessionProvider.get(),
                mAPIProvider.get(),
                mAppStateProvider.get(),
                recipeId).setInteractorData(interactorData);
    }
}
