/*
 * Singleton factory for AddCommentLikeInteractor. It stores providers for the API, app state,
 * session and bus and calls get() on each of them every time create() runs, so interactors share
 * only what the providers themselves hand out.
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
public class AddCommentLikeInteractorFactory {

    private final Provider<MelroDorAPI> apiProvider;
    private final Provider<AppState> appStateProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<Bus> busProvider;

    @Inject
    public AddCommentLikeInteractorFactory(Provider<MelroDorAPI> apiProvider,
                                           Provider<Session> sessionProvider,
                                           Provider<AppState> appStateProvider,
                                           Provider<Bus> busProvider) {

        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.appStateProvider = appStateProvider;
        this.busProvider = busProvider;
    }


    /**
     * The return type is the plain Interactor. recipeId and commentId are both int, so a swap at a
     * call site or in this constructor call would still compile; they must stay in the
     * interactor's (recipeId, commentId) order.
     */
    public Interactor create(int recipeId, int commentId) {

        return new AddCommentLikeInteractor(
                busProvider.get(),
                apiProvider.get(),
                appStateProvider.get(),
                sessionProvider.get(),
                recipeId, commentId);
    }
}
