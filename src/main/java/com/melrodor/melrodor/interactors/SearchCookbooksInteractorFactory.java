/*
 * Creates SearchCookbooksInteractor objects on demand. Dagger injects five providers. create()
 * takes a value from each at call time, passes them with the search term, and attaches the
 * caller's InteractorData before returning the interactor. Because values are pulled per call,
 * each interactor gets whatever the providers return at that moment.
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

public class SearchCookbooksInteractorFactory {

    private Provider<Bus> busProvider;
    private Provider<AppState> appStateProvider;
    private Provider<MelroDorAPI> apiProvider;
    private Provider<Session> sessionProvider;
    private Provider<Context> contextProvider;


    @Inject
    public SearchCookbooksInteractorFactory(Provider<Bus> busProvider,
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
     * searchTerm is passed on unchecked and ends up in the API and analytics calls. Context also
     * skips the null check that the other four dependencies get in the interactor's constructor.
     */
    public Interactor create(String searchTerm, InteractorData interactorData) {
        return new SearchCookbooksInteractor(busProvider.get(),
                appStateProvider.get(),
                apiProvider.get(),
                sessionProvider.get(),
                contextProvider.get(),
                searchTerm)
                .setInteractorData(interactorData);
    }
}
