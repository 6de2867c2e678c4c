/*
 * Creates CommentInteractor instances. The API client, session, app state and bus providers are
 * read on each create call, so those values are looked up when an interactor is built, not when
 * the factory is.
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
public class CommentInteractorFactory {

    private final Provider<MelroDorAPI> apiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<AppState> appStateProvider;
    private final Provider<Bus> busProvider;

    @Inject
    public CommentInteractorFactory(Provider<MelroDorAPI> apiProvider, Provider<Session> sessionProvider, Provider<AppState> appStateProvider, Provider<Bus> busProvider){
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.appStateProvider = appStateProvider;

        this.busProvider = busProvider;
    }

    /**
     * The argument order differs from this factory's constructor: the bus comes first, then the
     * API, app state and session, followed by the caller's recipe id and show flag.
     */
    public Interactor create(int recipeId, boolean isShow){
        return new CommentInteractor(busProvider.get(), apiProvider.get(), appStateProvider.get(), sessionProvider.get(), recipeId, isShow);
    }
}
