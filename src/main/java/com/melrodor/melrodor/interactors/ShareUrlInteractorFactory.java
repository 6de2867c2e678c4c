/*
 * Produces ShareUrlInteractor objects for a URL, taking the API client and bus from providers on
 * every create call.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ShareUrlInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;

    private final Provider<Bus> mBusProvider;


    @Inject
    public ShareUrlInteractorFactory(Provider<MelroDorAPI> mAPIProvider,
                                         Provider<Bus> mBusProvider) {
        this.mAPIProvider = mAPIProvider;
        this.mBusProvider = mBusProvider;
    }

    /**
     * Lives in the same package as ShareUrlInteractor's package-private constructor; callers
     * receive it typed only as Interactor.
     */
    public Interactor create(String url) {
        return new ShareUrlInteractor(mAPIProvider.get(),
                mBusProvider.get(),
                url);
    }
}
