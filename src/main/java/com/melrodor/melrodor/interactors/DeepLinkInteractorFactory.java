/*
 * Creates DeepLinkInteractor instances. Session, bus and app state are read from providers on each
 * call and combined with the caller's asset manager and link.
 */
package com.melrodor.melrodor.interactors;

import android.content.res.AssetManager;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DeepLinkInteractorFactory {

    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;
    private final Provider<AppState> mAppState;

    @Inject
    public DeepLinkInteractorFactory(Provider<Session> sessionProvider, Provider<Bus> busProvider, Provider<AppState> appStateProvider){
        mSessionProvider = sessionProvider;
        mAppState = appStateProvider;
        mBusProvider = busProvider;
    }

    /**
     * The parameter order is asset manager then link, the reverse of the interactor constructor's
     * order. A null link or asset manager fails inside that constructor.
     */
    public DeepLinkInteractor create(AssetManager assetManager, String deeplink){
        return new DeepLinkInteractor(mSessionProvider.get(), mBusProvider.get(), mAppState.get(), deeplink, assetManager);
    }
}
