/*
 * Singleton factory that builds AddCommentInteractor instances. It holds providers for the API,
 * session, app state and bus and calls get() on each of them in every create() call, so each
 * interactor receives whatever instances the providers return at that moment.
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
public class AddCommentInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public AddCommentInteractorFactory(Provider<MelroDorAPI> APIProvider,
                                       Provider<Session> sessionProvider,
                                       Provider<AppState> appStateProvider,
                                       Provider<Bus> busProvider) {
        mAPIProvider = APIProvider;
        mSessionProvider = sessionProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
    }


    /**
     * Takes the caller's comment text and recipe id. The dependencies are passed in the interactor
     * constructor's order (bus, API, session, app state), which differs from the order of this
     * class's constructor.
     */
    public AddCommentInteractor create(String comment, int recipeId) {

        return new AddCommentInteractor(
                mBusProvider.get(),
                mAPIProvider.get(),
                mSessionProvider.get(),
                mAppStateProvider.get(),
                comment, recipeId);
    }
}
