/*
 * Creates UpdateUserBogRecipesInteractor instances that load recipes for either a user or a site.
 * Bus, session, app state and API client are resolved from providers each time create is called.
 * The class is marked @Singleton, so an injector that honours that scope shares one factory while
 * each interactor still gets freshly resolved dependencies.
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
public class UpdateUserBlogRecipesInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public UpdateUserBlogRecipesInteractorFactory(Provider<MelroDorAPI> apiProvider,
                                                  Provider<AppState> appStateProvider,
                                                  Provider<Bus> busProvider,
                                                  Provider<Session> sessionProvider) {
        this.mAPIProvider = apiProvider;
        this.mAppStateProvider = appStateProvider;
        this.mBusProvider = busProvider;
        this.mSessionProvider = sessionProvider;
    }

    /**
     * Both ids are always passed, and isSite decides which one the interactor sends. requestCode
     * is copied into the interactor's update event so listeners can match results to the request
     * that asked for them.
     */
    public Interactor create(int userId, int siteId, InteractorData interactorData, int requestCode, boolean isSite) {
        return new UpdateUserBogRecipesInteractor(mBusProvider.get(),
                mSessionProvider.get(),
                mAppStateProvider.get(),
                mAPIProvider.get(),
                userId, siteId, requestCode, isSite).setInteractorData(interactorData);
    }
}
