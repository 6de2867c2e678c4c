/*
 * Builds DeleteCommentLikeInteractor instances for a recipe and comment. The API client, session,
 * app state and bus are resolved from providers at each create call.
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
public class DeleteCommentLikeInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<AppState> mAppStateProvider;

    private final Provider<Bus> mBusProvider;

    @Inject
    public DeleteCommentLikeInteractorFactory(Provider<MelroDorAPI> mAPIProvider, Provider<Session> mSessionProvider, Provider<AppState> mAppStateProvider, Provider<Bus> mBusProvider){
        this.mAPIProvider = mAPIProvider;
        this.mSessionProvider = mSessionProvider;
        this.mAppStateProvider = mAppStateProvider;
        this.mBusProvider = mBusProvider;
    }

    /**
     * The interactor expects app state before session, the reverse of this factory's field order.
     * recipeId then commentId pass through, and the result is returned as the base Interactor
     * type.
     */
    public Interactor create(int recipeId, int commentId){
        return new DeleteCommentLikeInteractor(mBusProvider.get(), mAPIProvider.get(), mAppStateProvider.get(), mSessionProvider.get(), recipeId, commentId);
    }
}
