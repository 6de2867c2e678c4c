/*
 * Defines the contract between the main screen and its presenter: the presenter reports
 * environment changes and errors to the UI, and exposes the session, its optional environment and
 * a settings action.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Session;

public interface MainPresenter extends Presenter<MainPresenter.UI> {
    interface UI {
        void onEnvironmentUpdated(Environment oldEnvironment, Environment newEnvironment, boolean hasChanged);
        void showError(int errorMessageRes);
        void showError(int errorMessageRes, String originalErrorMessage);
    }

    Optional<Environment> getEnvironment();
    Session getSession();
    void openSettings();
}
