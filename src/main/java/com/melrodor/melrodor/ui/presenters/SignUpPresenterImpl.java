/*
 * Hands sign-up requests to the background executor and reacts to their outcome through Otto bus
 * events, which arrive only between onUIAttached and onUIDetached. Every outcome handler turns off
 * the loading indicator. Success either finishes a for-result launch with RESULT_OK or opens the
 * main activity, and a failed login passes its error list to the UI.
 */
package com.melrodor.melrodor.ui.presenters;

import android.app.Activity;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.interactors.SignUpInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@ActivityScope
public class SignUpPresenterImpl extends BasePresenter<SignUpPresenter.UI> implements SignUpPresenter {

    private final SignUpInteractorFactory mSignUpInteractorFactory;
    private final Navigator mNavigator;
    private final BackgroundExecutor mExecutor;
    private final Bus mEventBus;

    @Inject
    public SignUpPresenterImpl(Navigator navigator, BackgroundExecutor executor,
                               SignUpInteractorFactory signUpInteractorFactory, Bus eventBus) {
        mEventBus = eventBus;
        mNavigator = Preconditions.checkNotNull(navigator);
        mSignUpInteractorFactory = Preconditions.checkNotNull(signUpInteractorFactory);

        mExecutor = Preconditions.checkNotNull(executor);
    }

    @Override
    protected void onUIAttached(UI ui, boolean restoring) {
        mEventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI ui) {
        mEventBus.unregister(this);
    }

    @Override
    public void onSignUpRequested(String userName, String email, String password) {
        // Loading is turned on before the job is queued, so it is already showing when a result
        // event clears it.
        if(ui().isPresent()) {
            ui().get().showLoading(true);
        }
        // The outcome is reported through LoginInMelroDorInteractor and Interactor events, not by
        // a return value.
        mExecutor.execute(mSignUpInteractorFactory.create(userName, email, password));
    }

    @Override
    public void onShowTOSRequested() {
        mNavigator.goToTosActivity();
    }

    @Override
    public void onShowPrivacyRequested() {
        mNavigator.goToPrivacyActivity();
    }

    @Subscribe
    public void onLoginSucceeded(LoginInMelroDorInteractor.OnLoginSucceededEvent event) {
        // When the screen was launched for a result it finishes with RESULT_OK and returns;
        // otherwise, or with no UI attached, the main activity opens.
        if(ui().isPresent()) {
            ui().get().showLoading(false);
            if (ui().get().isLaunchedForResult()) {
                ui().get().finishWithResult(Activity.RESULT_OK);
                return;
            }
        }
        mNavigator.goToMainActivity();
    }

    @Subscribe
    public void onError(Interactor.OnClientErrorEvent event) {
        if(ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        if(ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onLoginFailedError(LoginInMelroDorInteractor.OnLoginFailedEvent event) {
        if(ui().isPresent()) {
            ui().get().showLoading(false);
            ui().get().onSignUpFailed(event.getErrors());
        }
    }
}
