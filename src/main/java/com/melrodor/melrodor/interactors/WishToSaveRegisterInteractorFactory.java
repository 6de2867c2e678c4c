/*
 * Creates WishToSaveRegisterInteractor objects for the save-recipe flow, resolving bus, API,
 * session and app state from injected providers on every call. The two methods differ only in the
 * constructor arguments, which pick the interactor's registration or logged-in branch.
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
public class WishToSaveRegisterInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public WishToSaveRegisterInteractorFactory(Provider<MelroDorAPI> mAPIProvider, Provider<Session> mSessionProvider,
                               Provider<AppState> mAppStateProvider,
                               Provider<Bus> mBusProvider) {
        this.mAPIProvider = mAPIProvider;
        this.mSessionProvider = mSessionProvider;
        this.mAppStateProvider = mAppStateProvider;
        this.mBusProvider = mBusProvider;
    }

    /**
     * Uses the four-argument constructor, so isLogged is false and the interactor registers the
     * email user along with the cookbook and recipe.
     */
    public Interactor createWithEmail(String email, String password, String cookbookName, int recipeId) {
        return new WishToSaveRegisterInteractor(mBusProvider.get(),
                mAPIProvider.get(),
                mSessionProvider.get(),
                mAppStateProvider.get(),
                email,
                password,
                cookbookName,
                recipeId);

    }

    /**
     * Passes null email and password, places fbToken where the cookbook name goes, and sets
     * isLogged to true. The interactor then creates a cookbook named with the token for the
     * current session user and adds recipeId to it.
     */
    public Interactor createWithFacebook(String fbToken, int recipeId) {
        return new WishToSaveRegisterInteractor(mBusProvider.get(),
                mAPIProvider.get(),
                mSessionProvider.get(),
                mAppStateProvider.get(),
                null,
                null,
                fbToken,
                recipeId,
                true);
    }
}
