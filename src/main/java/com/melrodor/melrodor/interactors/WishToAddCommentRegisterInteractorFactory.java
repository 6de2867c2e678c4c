/*
 * Creates interactors for the add-comment sign-in flows, resolving bus, API, session and app state
 * from injected providers on every call. createWithEmail returns a
 * WishToAddCommentRegisterInteractor. createWithFacebook returns a WishToSaveRegisterInteractor in
 * its logged-in mode.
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
public class WishToAddCommentRegisterInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public WishToAddCommentRegisterInteractorFactory(Provider<MelroDorAPI> mAPIProvider, Provider<Session> mSessionProvider,
                               Provider<AppState> mAppStateProvider,
                               Provider<Bus> mBusProvider) {
        this.mAPIProvider = mAPIProvider;
        this.mSessionProvider = mSessionProvider;
        this.mAppStateProvider = mAppStateProvider;
        this.mBusProvider = mBusProvider;
    }

    /**
     * Arguments are forwarded in the same order the interactor constructor expects: userName,
     * password, comment.
     */
    public Interactor createWithEmail(String userName, String password, String comment) {
        return new WishToAddCommentRegisterInteractor(mBusProvider.get(),
                mAPIProvider.get(),
                mSessionProvider.get(),
                mAppStateProvider.get(),
                userName,
                password,
                comment);

    }

    /**
     * Passes null email and password, puts fbToken in the cookbook-name slot and sets isLogged to
     * true. The resulting interactor therefore creates a cookbook named with the token and adds
     * recipeId to it, instead of sending a login request.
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
