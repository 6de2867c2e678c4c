/*
 * A singleton that builds one ReplyViewAllInteractor per fetch. The bus, API, app state and
 * session are taken from their providers at each create call, not when the factory is built. The
 * ids are passed through without any checks.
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
public class ReplyViewAllInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public ReplyViewAllInteractorFactory(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider,
                                         Provider<AppState> appStateProvider, Provider<Bus> eventBusProvider) {
        mAPIProvider = apiProvider;
        mSessionProvider = sessionProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = eventBusProvider;
    }


    /**
     * Both ids are ints, so their order must follow the signature: recipe first, then comment.
     */
    public Interactor create(int recipeId, int commentId) {
        return new ReplyViewAllInteractor(mBusProvider.get(), mAPIProvider.get(),
                mAppStateProvider.get(), mSessionProvider.get(), recipeId, commentId);
    }

}
