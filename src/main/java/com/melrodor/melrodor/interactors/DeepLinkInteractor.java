/*
 * Applies a deep link to the app's environment and announces the outcome on the bus. onRun asks
 * DeepLinkUtils for an environment built from the link, then reads the session's environment. It
 * posts OnEnvironmentConfiguredEvent with the link, both environments (null where absent) and
 * whether the two are equal.
 */
package com.melrodor.melrodor.interactors;

import android.content.res.AssetManager;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.DeepLinkUtils;
import com.squareup.otto.Bus;

public class DeepLinkInteractor extends Interactor {

    private final Session mSession;
    private final AppState mAppState;
    private final String mDeepLink;
    private final AssetManager mAssetManager;

    DeepLinkInteractor(Session session, Bus bus, AppState appState, String deepLink, AssetManager assetManager){
        super(bus);
        // Each dependency is null-checked at construction, so a null argument fails with
        // NullPointerException before any run.
        mSession = Preconditions.checkNotNull(session);
        mAppState = Preconditions.checkNotNull(appState);
        mDeepLink = Preconditions.checkNotNull(deepLink);
        mAssetManager = Preconditions.checkNotNull(assetManager);
    }

    @Override
    void onRun() throws Throwable {

        Optional<Environment> newEnvironment = DeepLinkUtils.setupEnvironmentFromUrl(mDeepLink, mSession, mAppState, mAssetManager);
        Optional<Environment> oldEnvironment = mSession.getEnvironment();
        boolean isFresh = false;
        // isFresh stays false when either environment is absent. For example, no session
        // environment plus a link that yields one gives false.
        if (oldEnvironment.isPresent() && newEnvironment.isPresent()) {
            isFresh = oldEnvironment.get().equals(newEnvironment.get());
        }

        getEventBus().post(new AppState.OnEnvironmentConfiguredEvent(mDeepLink, oldEnvironment.isPresent() ? oldEnvironment.get() : null, newEnvironment.isPresent() ? newEnvironment.get() : null, isFresh));
    }
}
