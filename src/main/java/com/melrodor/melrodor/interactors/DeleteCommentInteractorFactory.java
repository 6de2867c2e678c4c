/*
 * Builds DeleteCommentInteractor instances, pulling the API client, session, app state and bus
 * from their providers when each interactor is created. create returns the concrete
 * DeleteCommentInteractor type rather than the base Interactor.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DeleteCommentInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;

    private final Provider<Session> mSessionProvider;

    private final Provider<AppState> mAppStateProvider;

    private final Provider<Bus> mBusProvider;

    @Inject
    public DeleteCommentInteractorFactory(Provider<MelroDorAPI> mAPIProvider, Provider<Session> mSessionProvider, Provider<AppState> mAppStateProvider, Provider<Bus> mBusProvider){
        this.mAPIProvider = mAPIProvider;
        this.mSessionProvider = mSessionProvider;
        this.mAppStateProvider = mAppStateProvider;
        this.mBusProvider = mBusProvider;
    }

    /**
     * This method takes recipeId before the comment, while the interactor constructor takes the
     * comment before recipeId. The swap is done here.
     */
    public DeleteCommentInteractor create(int recipeId, RecipeComment recipeComment){
        return new DeleteCommentInteractor(mBusProvider.get(), mAPIProvider.get(), mSessionProvider.get(), mAppStateProvider.get(), recipeComment, recipeId);
    }
}
