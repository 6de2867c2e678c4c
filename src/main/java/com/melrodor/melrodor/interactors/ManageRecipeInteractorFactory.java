/*
 * Hands out recipe interactors, one method per operation. Add and update each have a path-based
 * and a byte-array-based variant, and delete needs only the recipe. Every method pulls the bus,
 * session and API from their providers at call time and fixes the request type itself, so a caller
 * cannot pair an add with a deleted flag.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.Interactor.RequestType;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ManageRecipeInteractorFactory {
    private final Provider<MelroDorAPI> mAPIProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<Bus> mBusProvider;
    private final Provider<Session> mSessionProvider;

    @Inject
    public ManageRecipeInteractorFactory(final Provider<MelroDorAPI> APIProvider, final Provider<AppState> appStateProvider,
            final Provider<Bus> busProvider, final Provider<Session> sessionProvider) {
        mAPIProvider = APIProvider;
        mAppStateProvider = appStateProvider;
        mBusProvider = busProvider;
        mSessionProvider = sessionProvider;
    }

    public ManageRecipeInteractor createAdd(final Recipe recipe, final String imagePath) {
        return new ManageRecipeInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), recipe, imagePath, RequestType.ADD);
    }

    public ManageRecipeInteractor createAdd(final Recipe recipe, final byte[] image) {
        return new ManageRecipeInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), recipe, image, RequestType.ADD);
    }

    /**
     * Update calls the full constructor directly so it can pass the deleted flag, with the other
     * image source set to null.
     */
    public ManageRecipeInteractor createUpdate(final Recipe recipe, final String imagePath, boolean isDeleted) {
        return new ManageRecipeInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), recipe, imagePath, null, RequestType.UPDATE, isDeleted);
    }

    public ManageRecipeInteractor createUpdate(final Recipe recipe, final byte[] image, boolean isDeleted) {
        return new ManageRecipeInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), recipe, null, image, RequestType.UPDATE, isDeleted);
    }

    public ManageRecipeInteractor createDelete(final Recipe recipe) {
        // Delete uses the short constructor, so no image is attached and the deleted flag stays
        // false.
        return new ManageRecipeInteractor(mBusProvider.get(), mSessionProvider.get(), mAPIProvider.get(), recipe, RequestType.DELETE);
    }
}
