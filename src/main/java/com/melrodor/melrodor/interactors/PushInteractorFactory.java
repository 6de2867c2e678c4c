/*
 * A singleton that builds PushInteractor instances, one per request. Each create call takes a
 * Session, Bus and API from their providers at that moment. The interactor therefore gets whatever
 * the graph supplies at creation time, not what it supplied when the factory was built.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class PushInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public PushInteractorFactory(Provider<MelroDorAPI> apiProvider, Provider<Bus> eventBusProvider,
            Provider<Session> sessionProvider) {
        mAPIProvider = apiProvider;
        mBusProvider = eventBusProvider;
        mSessionProvider = sessionProvider;
    }


    /**
     * The flag argument is not read on the GET path.
     */
    public PushInteractor createGet() {
        return new PushInteractor(mSessionProvider.get(), mBusProvider.get(), mAPIProvider.get(),
                false, PushInteractor.Operation.GET);
    }

    /**
     * Builds an UPDATE interactor that sends enable to the server and, on success, writes it into
     * the session.
     */
    public PushInteractor create(boolean enable) {
        return new PushInteractor(mSessionProvider.get(), mBusProvider.get(), mAPIProvider.get(),
                enable, PushInteractor.Operation.UPDATE);
    }

}
