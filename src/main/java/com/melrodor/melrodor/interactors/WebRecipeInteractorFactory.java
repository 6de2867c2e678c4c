/*
 * Builds WebRecipeInteractor objects for a given link URL. The API client and event bus are
 * resolved from injected providers on each create call, not at construction, so this singleton
 * holds only the providers.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class WebRecipeInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public WebRecipeInteractorFactory(Provider<MelroDorAPI> mApiProvider,
                                      Provider<Bus> busProvider) {
        mAPIProvider = mApiProvider;
        mBusProvider = busProvider;
    }

    /**
     * Each call builds a new interactor around linkUrl. The caller still has to run it to trigger
     * any work.
     */
    public Interactor create(String linkUrl) {
        return new WebRecipeInteractor(mAPIProvider.get(),
                mBusProvider.get(),
                linkUrl);
    }

}
