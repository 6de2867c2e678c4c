/*
 * Contract for the sign-up screen. The presenter takes credentials and requests for the legal
 * pages. The UI shows loading and API errors, and reports whether it was launched for a result so
 * it can finish with a result code.
 */
package com.melrodor.melrodor.ui.presenters;

import android.app.Activity;

import com.melrodor.melrodor.model.error.ApiError;

import java.util.List;

public interface SignUpPresenter extends Presenter<SignUpPresenter.UI> {
    void onSignUpRequested(String userName, String email, String password);

    void onShowTOSRequested();

    void onShowPrivacyRequested();

    interface UI {
        void showLoading(boolean isLoading);

        void onSignUpFailed(List<ApiError> errors);

        boolean isLaunchedForResult();

        void finishWithResult(int resultCode);

        Activity getUIActivity();
    }
}
