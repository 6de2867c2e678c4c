/*
 * Builds CommentLikeInteractor instances for a recipe and comment pair. The API client, session,
 * app state and bus are taken from providers at the moment each interactor is created.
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
public class CommentLikeInteractorFactory {

    private final Provider<MelroDorAPI> apiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<AppState> appStateProvider;
    private final Provider<Bus> busProvider;

    @Inject
    public CommentLikeInteractorFactory(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider){
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.appStateProvider = appStateProvider;
        this.busProvider = busProvider;
    }

    /**
     * Both ids pass straight through: recipeId is the first int and commentId the second. Swapping
     * them still compiles but targets the wrong comment.
     */
    public Interactor create(int recipeId, int commentId){
        return new CommentLikeInteractor(busProvider.get(), apiProvider.get(), appStateProvider.get(), sessionProvider.get(), recipeId, commentId);
    }
}
