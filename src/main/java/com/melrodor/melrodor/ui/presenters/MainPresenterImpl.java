/*
 * Relays bus events to the main screen and acts on API errors. It subscribes to the bus only while
 * a UI is attached, and forwards client errors and environment updates to the UI when one is
 * present. For API errors it shows the first error and, on a session timeout, clears user data and
 * relaunches the app.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.error.ApiError;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@ActivityScope
public class MainPresenterImpl extends BasePresenter<MainPresenter.UI> implements MainPresenter {

    private final Bus mEventBus;
    private final Session mSession;
    private final Navigator mNavigator;

    /**
     * Unlike the login presenter, no argument is null-checked here, so a missing dependency only
     * fails when first used.
     */
    @Inject
	public MainPresenterImpl(Bus eventBus, Session session, Navigator navigator) {
        mEventBus = eventBus;
        mSession = session;
        mNavigator = navigator;

    }

	@Override
	protected void onUIAttached(MainPresenter.UI ui, boolean freshInstance) {
		mEventBus.register(this);

	}

	@Override
	protected void onUIDetached(MainPresenter.UI ui) {
		mEventBus.unregister(this);
	}

	@Override
	public Optional<Environment> getEnvironment() {
		return mSession.getEnvironment();
	}

    @Override
    public Session getSession() {
        return mSession;
    }

    @Override
    public void openSettings() {
        mNavigator.goToSettings();
    }

    @Subscribe
   public void onError(Interactor.OnClientErrorEvent event) {
        if(ui().isPresent()) {
            ui().get().showError(event.getError().getErrorMessageRes());
        }
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        // A null or empty error list returns early, so nothing is shown and no timeout handling
        // happens.
        if(event.getErrors() == null || event.getErrors().isEmpty()) {
            return;
        }
        // Only the first error is shown.
        ApiError e = event.getErrors().get(0);
        if(ui().isPresent()) {
            if(e.hasErrorMessage()) {
                ui().get().showError(e.getErrorMessageRes(), e.getOriginalApiError());
            } else {
                // An error without its own message falls back to the default string, still passing
                // along the raw API text.
                ui().get().showError(R.string.e_default_error, e.getOriginalApiError());
            }
        }
        // An expired session drops the user data and restarts the app
        if(e.getErrorMessageRes() == R.string.e_session_timeout) {
            // This check sits outside the UI guard, so it runs even when no UI is present; user
            // data is cleared before the relaunch is requested.
            mSession.clearUserdata();
            mNavigator.relaunchApplication();
        }
    }

	@Subscribe
	public void onEnvironmentUpdated(AppState.OnEnvironmentConfiguredEvent event) {
		if(ui().isPresent()) {
			ui().get().onEnvironmentUpdated(event.getOldEnvironment(), event.getNewEnvironment(), event.isEnvironmentChanged());
		}
	}



}
