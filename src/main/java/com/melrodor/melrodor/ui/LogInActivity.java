/*
 * Runs the username and password sign-in screen and hands the sign-in work to an injected
 * LogInPresenter. onCreate builds a FormValidator over the two fields. The validator reports back
 * through onFieldValidated and onValidationSucceeded, and onValidationSucceeded passes the
 * credentials to the presenter. The presenter is attached in onResume and detached in onPause, and
 * it answers through showLoading, onLoginCompleted and onLoginFailed. A requestCode extra decides
 * whether a successful sign-in returns a result to the caller or opens the main screen.
 */
package com.melrodor.melrodor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.ViewCollections;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.model.error.BaseError;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.fragments.ForgotPasswordDialogFragment;
import com.melrodor.melrodor.ui.presenters.LogInPresenter;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.FormValidator;
import com.melrodor.melrodor.utils.MelroDorViewUtils;

import java.util.List;

import javax.inject.Inject;

public class LogInActivity extends BaseActivity implements LogInPresenter.UI, FormValidator.ValidationListener {

    @Inject LogInPresenter mPresenter;

    @BindView(R.id.scrollview) ScrollView mScrollView;
    @BindView(R.id.lbl_forgotten_password) View mForgottenPasswordView;
    @BindView(R.id.edt_username) TextView mUserNameTextView;
    @BindView(R.id.edt_password) TextView mPasswordTextView;
    @BindView(R.id.progressbar_in_toolbar) View mProgressBar;
    @BindView(R.id.login_separator) View mLoginSeparator;
    /**
     * Both fields are also bound one by one above; this list lets showLoading toggle them
     * together.
     */
    @BindViews({R.id.edt_username, R.id.edt_password}) List<TextView> mFormFields;

    private FormValidator mFormValidator;

    public static Intent buildLaunchIntent(Activity caller) {
        return new Intent(caller, LogInActivity.class);
    }

    /**
     * The extra's value matters only in that it is not -1, which is all isLaunchedForResult
     * checks.
     */
    public static Intent buildLaunchIntentForResult(Activity caller) {
        Intent intent = new Intent(caller, LogInActivity.class);
        intent.putExtra("requestCode", 100);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Built after ButterKnife.bind because it takes the bound field views, which would still
        // be null before binding.
        mFormValidator = new FormValidator()
                .requireNonEmpty(mUserNameTextView, R.string.e_empty_username)
                .requireNonEmpty(mPasswordTextView, R.string.e_empty_password);
        mScrollView.setVerticalScrollBarEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with detachUI in onPause, so the UI is attached only while the activity is
        // resumed; detaching happens before super.onPause.
        mPresenter.attachUI(this, true);
    }

    @Override
    protected void onPause() {
        mPresenter.detachUI(this);
        super.onPause();
    }

    @Override
    protected void onToolbarCreated (Toolbar toolbarContainer, MelroDorToolbar toolbar) {

    }

    @Override
    public void finishWithCommentLogin() {

    }

    @Override
    public void finishWithResult(int resultCode, Object data) {
        setResult(resultCode);
        finish();
    }

    @OnClick(R.id.btn_signup_facebook)
    public void onLoginInFacebookClick() {
        // The analytics event is sent before the presenter starts the sign-in, with this screen's
        // page name as its origin.
        AmplitudeManager
                .instance()
                .sendActionAuthFacebook(this, new AmplitudeObject
                        .Builder()
                        .origin(getAnalyticsPage().getAmplitudePage().getName())
                        .build());
        mPresenter.onFacebookLoginRequested();
    }

    @OnClick(R.id.btn_login)
    public void onLoginRequested() {
        // Sign-in is started only from onValidationSucceeded, which this class receives as the
        // listener passed here.
        mFormValidator.check(this);
    }

    @OnClick(R.id.lbl_forgotten_password)
    public void onForgottenPasswordClicked () {
        FragmentManager fragmentManager = getSupportFragmentManager();
        ForgotPasswordDialogFragment
                .newInstance(mUserNameTextView.getText().toString())
                .show(fragmentManager, "ForgotPasswordDialogFragment");
    }

    @Override
    public void onValidationSucceeded() {
        String username = mUserNameTextView.getText().toString();
        String password = mPasswordTextView.getText().toString();
        mPresenter.onLoginRequested(username, password);

        AmplitudeManager
                .instance()
                .sendActionAuthLogin(this, new AmplitudeObject
                        .Builder()
                        .origin(getAnalyticsPage().getAmplitudePage().getName())
                        .build());
    }

    @Override
    public void onFieldValidated(TextView field, boolean valid, List<Integer> errorMessages) {
        if (!valid) AnimationUtils.nope(field).start();
        // Passing null clears an earlier error once the field becomes valid. For an invalid field
        // only the first message is shown, so errorMessages must not be empty in that case.
        field.setError(valid ? null : getString(errorMessages.get(0)));
    }

    @Override
    public void showLoading(boolean show) {
        // INVISIBLE rather than GONE keeps the progress bar's space, so the layout does not shift.
        // Both fields are disabled while loading, so the input cannot change during a request.
        mProgressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        ViewCollections.set(mFormFields, MelroDorViewUtils.ENABLED, !show);
    }

    @Override
    public void onLoginCompleted(boolean signedIn) {
        // A failed sign-in only re-enables the form. On success, a launch for result returns
        // RESULT_OK to the caller; otherwise the main screen is opened and this one finishes.
        if (signedIn) {
            if (isLaunchedForResult()) {
                finishWithResult(Activity.RESULT_OK, null);
            } else {
                mPresenter.goToMainActivity();
                finish();
            }
        } else showLoading(false);
    }

    @Override
    public void onLoginFailed(List<? extends BaseError> errors) {
        // A null or empty list shows nothing; otherwise only the first error's message is shown.
        if (errors != null && !errors.isEmpty()) {
            showMessage(errors.get(0).getErrorMessageRes());
        }
    }


    @Override
    public void onLoginComplete(LoginInMelroDorInteractor.AuthMethod method) {

    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        // A new page object is built on each call, and both analytics events take their origin
        // from its amplitude page name.
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_emaillogin_localytics)
                .amplitudePage(new AmplitudePage(getString(R.string.view_login_amplitude)))
                .build();
    }

    @Override
    public boolean isLaunchedForResult() {
        // -1 is the default when the extra is absent, as with buildLaunchIntent, so that path
        // returns false.
        return getIntent().getIntExtra("requestCode", -1) != -1;
    }
}
