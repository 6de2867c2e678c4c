/*
 * Builds AddWebRecipeInteractor instances for a given URL and recipe. The API client and event bus
 * come from injected providers, which are read at creation time rather than when this factory is
 * built.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class AddWebRecipeInteractorFactory {

    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<Bus> mBusProvider;

    @Inject
    public AddWebRecipeInteractorFactory(Provider<MelroDorAPI> apiProvider, Provider<Bus> busProvider){
        mAPIProvider = apiProvider;
        mBusProvider = busProvider;
    }

    /**
     * Each call reads both providers again and passes the url and recipe through unchanged. The
     * interactor is returned as the base Interactor type.
     */
    public Interactor create(String url, Recipe recipe){
        return new AddWebRecipeInteractor(mAPIProvider.get(), mBusProvider.get(), url, recipe);
    }
}
