/*
 * Routes the three sign-in choices to the Navigator, and on attach hands the session's environment
 * to the UI when one is stored. Only the Facebook path touches the UI, switching on its loading
 * state before navigating. There is no bus registration, so detaching does nothing.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;

import javax.inject.Inject;

@ActivityScope
public class SignInAlternativesPresenterImpl extends BasePresenter<SignInAlternativesPresenter.UI> implements SignInAlternativesPresenter {

    private final Session mSession;
    private final Navigator mNavigator;

    @Inject
    public SignInAlternativesPresenterImpl(Session session, Navigator navigator) {
        mSession = Preconditions.checkNotNull(session);
        mNavigator = navigator;

    }

    @Override
    protected void onUIAttached(UI ui, boolean restoring) {
        // Checked through ui() as well as the passed ui; nothing is set when the session has no
        // environment.
        if (ui().isPresent()) {
            Optional<Environment> environment = mSession.getEnvironment();

            if (environment.isPresent()) {
                ui.setEnvironment(environment.get());
            }
        }
    }

    @Override
    protected void onUIDetached(UI ui) {

    }

    @Override
    public void onFacebookSignUpRequested() {
        // With no UI attached the Facebook login is not started at all, unlike the email routes
        // below, which always navigate.
        if(ui().isPresent()) {
            ui().get().showLoading(true);
            mNavigator.goToFacebookLoginActivityForResult();
        }
    }

    @Override
    public void onEmailSignUpRequested() {
        mNavigator.goToSignUpActivityForResult();
    }

    @Override
    public void onLoginRequested() {
        mNavigator.goToEmailLoginActivityForResult();
    }
}
