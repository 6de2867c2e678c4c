/*
 * Dagger-injected @Singleton that creates SearchRecipesInteractor objects. create() pulls one
 * value from each of five providers and passes them with the search term and sort order. It then
 * sets the caller's InteractorData on the result before returning it. The providers are queried on
 * every call, so the singleton does not fix any dependency at injection time.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class SearchRecipesInteractorFactory {

    private Provider<Bus> busProvider;
    private Provider<AppState> appStateProvider;
    private Provider<MelroDorAPI> apiProvider;
    private Provider<Session> sessionProvider;
    private Provider<Context> contextProvider;

    @Inject
    public SearchRecipesInteractorFactory(Provider<Bus> busProvider,
                                          Provider<AppState> appState,
                                          Provider<MelroDorAPI> apiProvider,
                                          Provider<Session> sessionProvider,
                                          Provider<Context> context) {

        this.busProvider = busProvider;
        this.appStateProvider = appState;
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.contextProvider = context;
    }

    /**
     * A sortOrder of "week", "popular" or "all" makes the interactor load a toplist. Other
     * non-null values run a term search with searchTerm, and null makes onRun throw.
     */
    public Interactor create(String searchTerm, String sortOrder, InteractorData interactorData) {

        return new SearchRecipesInteractor(busProvider.get(),
                                           appStateProvider.get(),
                                           apiProvider.get(),
                                           sessionProvider.get(),
                                           contextProvider.get(),
                                           searchTerm,
                                           sortOrder)
                .setInteractorData(interactorData);
    }
}
