/*
 * Dagger-injected @Singleton that builds SearchRecipeInteractor objects. It holds four providers.
 * In create() it takes one value from each, passes them with the search term and sort order into
 * the interactor, and attaches the caller's InteractorData. The providers are queried on every
 * create() call rather than at injection, so each interactor gets whatever they return at that
 * call.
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
public class SearchRecipeInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<AppState> mAppStateProvider;

    @Inject
    public SearchRecipeInteractorFactory(Provider<MelroDorAPI> APIProvider,
                                         Provider<Bus> busProvider,
                                         Provider<Session> sessionProvider,
                                         Provider<AppState> appStateProvider) {
        mAPIProvider = APIProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
        mAppStateProvider = appStateProvider;
    }

    /**
     * Inside the interactor, sortOrder picks both the endpoint and the cache key. Values other
     * than ORDER_NEW and ORDER_POPULAR go to the toplist endpoint, and a null value makes onRun
     * throw NullPointerException.
     */
    public Interactor create(String searchTerm, String sortOrder, InteractorData interactorData) {

        return new SearchRecipeInteractor(mBusProvider.get(),
                                          mSessionProvider.get(),
                                          mAPIProvider.get(),
                                          mAppStateProvider.get(),
                                          searchTerm,
                                          sortOrder)
                .setInteractorData(interactorData);
    }
}
