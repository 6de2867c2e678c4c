/*
 * Contract for the screen that offers Facebook sign-up, email sign-up or login, with a UI that
 * shows the environment and a loading state.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.model.Environment;

public interface SignInAlternativesPresenter extends Presenter<SignInAlternativesPresenter.UI> {
    void onFacebookSignUpRequested();

    void onLoginRequested();

    void onEmailSignUpRequested();

    interface UI {

        void setEnvironment(Environment environment);

        void showLoading(boolean isLoading);
    }
}
