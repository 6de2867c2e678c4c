/*
 * Shows an email sign-up form and hands the entered username, email and password to an injected
 * SignUpPresenter, which reports back through the UI callbacks implemented here. onCreate injects
 * dependencies, inflates and binds the layout, adds the terms and privacy links, and builds a
 * FormValidator. The sign-up button runs that validator with this activity as its listener:
 * onFieldValidated flags bad fields and onValidationSucceeded submits the values. The presenter is
 * attached in onResume and detached in onPause.
 */
package com.melrodor.melrodor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.ViewCollections;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.error.ApiError;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.model.statistics.AnalyticsPage;
import com.melrodor.melrodor.ui.presenters.SignUpPresenter;
import com.melrodor.melrodor.ui.views.MelroDorToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.FormValidator;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.TextViewUtils;

import java.util.List;

import javax.inject.Inject;

public class SignUpActivity extends BaseActivity
        implements SignUpPresenter.UI, FormValidator.ValidationListener {

    /**
     * Marks a launch that expects a result. isLaunchedForResult only checks whether the extra
     * holds a value other than INVALID_REQUEST_CODE.
     */
    private static final String EXTRA_REQUEST_CODE = "requestCode";
    private static final int INVALID_REQUEST_CODE = -1;

    public static Intent buildLaunchIntent(Activity from) {
        return new Intent(from, SignUpActivity.class);
    }

    /**
     * Adds request code 100 so that isLaunchedForResult returns true. The extra only flags the
     * mode; starting the activity for a result is left to the caller.
     */
    public static Intent buildLaunchIntentForResult(Activity from) {
        return buildLaunchIntent(from).putExtra(EXTRA_REQUEST_CODE, 100);
    }

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.edt_username) EditText mUsernameEditText;
    @BindView(R.id.edt_email) EditText mEmailEditText;
    @BindView(R.id.edt_password) EditText mPasswordEditText;
    @BindView(R.id.lbl_tos_description)
    TextView mTOSTextView;
    @BindView(R.id.btn_signup) Button mSignupButton;
    @BindView(R.id.scrollview) ScrollView mScrollView;
    @BindView(R.id.progressbar_in_toolbar) View mProgressBar;

    /**
     * These fields are enabled and disabled together by showLoading. The sign-up button is in the
     * list, since Button is a TextView, so it cannot be pressed while loading.
     */
    @BindViews({R.id.edt_username, R.id.edt_password, R.id.edt_email, R.id.btn_signup})
    List<TextView> mFormFields;

    @Inject SignUpPresenter mPresenter;

    private FormValidator mFormValidator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView and binding, so mPresenter is set before any
        // listener below can use it.
        getComponent().inject(this);

        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        // setSupportActionBar must come first, or getSupportActionBar could return null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each addLink makes a substring of the TOS label clickable. Both listeners log a
        // navigation event with this page's Amplitude name, then ask the presenter to show the
        // matching document.
        TextViewUtils.addLink(mTOSTextView, getString(R.string.welcome_tos_terms_clickable),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AmplitudeManager.instance().sendNavigationTerms(SignUpActivity.this,
                                getAnalyticsPage().getAmplitudePage().getName());
                        mPresenter.onShowTOSRequested();
                    }
                });
        TextViewUtils.addLink(mTOSTextView, getString(R.string.welcome_tos_privacy_clickable),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AmplitudeManager.instance().sendNavigationPrivacy(SignUpActivity.this,
                                getAnalyticsPage().getAmplitudePage().getName());
                        mPresenter.onShowPrivacyRequested();
                    }
                });

        // Rules are registered per field in this order, and the email field has two. If several of
        // a field's rules fail, onFieldValidated shows only the first message id it receives.
        mFormValidator = new FormValidator()
                .requireNonEmpty(mUsernameEditText, R.string.e_empty_username)
                .requireNonEmpty(mEmailEditText, R.string.e_empty_email)
                .requireMatches(mEmailEditText, Patterns.EMAIL_ADDRESS, R.string.e_malformed_email)
                .requireNonEmpty(mPasswordEditText, R.string.e_empty_password);

        mScrollView.setVerticalScrollBarEnabled(false);

    }

    @Override
    protected void onToolbarCreated(Toolbar toolbar, MelroDorToolbar melroDorToolbar) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.attachUI(this, true);
    }

    @Override
    protected void onPause() {
        mPresenter.detachUI(this);
        super.onPause();
    }

    @OnClick(R.id.btn_signup)
    public void onSignUpRequested() {
        mFormValidator.check(this);
    }

    @Override
    public void onValidationSucceeded() {
        // Values are read exactly as typed, with no trimming. The analytics event is sent after
        // the presenter call and includes the email.
        String username = mUsernameEditText.getText().toString();
        String email = mEmailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        mPresenter.onSignUpRequested(username, email, password);

        AmplitudeManager.instance().sendActionAuthRegister(SignUpActivity.this, email,
                new AmplitudeObject.Builder()
                        .origin(getAnalyticsPage().getAmplitudePage().getName())
                        .build());
    }

    @Override
    public void onFieldValidated(
            TextView textView,
            boolean valid,
            List<Integer> errorMessageResIds) {
        // An invalid field plays the nope animation and shows its first error message. A valid
        // field gets null, which clears any earlier error. When valid is false, errorMessageResIds
        // must be non-empty, or get(0) throws.
        if (!valid) {
            AnimationUtils.nope(textView).start();
        }

        textView.setError(valid? null: getString(errorMessageResIds.get(0)));
    }

    @Override
    public void showLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the progress bar's space, so the toolbar layout does
        // not shift when loading toggles.
        int progressBarVisibility = loading ? View.VISIBLE : View.INVISIBLE;
        mProgressBar.setVisibility(progressBarVisibility);

        ViewCollections.set(mFormFields, MelroDorViewUtils.ENABLED, !loading);
    }

    @Override
    public void onSignUpFailed(List<ApiError> errors) {

        // A null or empty list is only logged, and nothing is shown to the user. The same holds
        // when the first error has no message.
        if (errors == null || errors.size() == 0) {
            AnalyticsManager.tagEventError(this, "Email registration",
                    "Error were reported by API but not included in response.");
            return;
        }

        // Only the first error is handled; any further entries are ignored.
        ApiError error = errors.get(0);

        if (!error.hasErrorMessage()) {
            AnalyticsManager.tagEventError(this, "Email registration",
                    "Error were reported by API but contained no message.");
            return;
        }

        int errorMessageResId = error.getErrorMessageRes();

        // Username errors animate the username field, and an occupied email animates the email
        // field. Any other message id is logged as unhandled but is still shown by showMessage
        // below.
        if (errorMessageResId == R.string.e_occupied_username) {
            AnimationUtils.nope(mUsernameEditText)
                    .start();
        } else if (errorMessageResId == R.string.e_malformed_username) {
            AnimationUtils.nope(mUsernameEditText)
                    .start();
        } else if (errorMessageResId == R.string.e_occupied_email) {
            AnimationUtils.nope(mEmailEditText)
                    .start();
        } else {
            AnalyticsManager.tagEventError(this, "Email registration",
                    "Unhandled error message: " + error.getOriginalApiError());
        }

        showMessage(errorMessageResId);
    }

    @Override
    public AnalyticsPage getAnalyticsPage() {
        // A new AnalyticsPage is built on every call, so each analytics event above reads the page
        // name afresh.
        return new AnalyticsPage.Builder()
                .localyticsNameRes(R.string.view_emailregistration_localytics)
                .amplitudePage(new AmplitudePage(getString(R.string.view_signup_amplitude)))
                .build();
    }

    @Override
    public boolean isLaunchedForResult() {
        // Example: buildLaunchIntent adds no extra, so getIntExtra returns -1 and this is false.
        // buildLaunchIntentForResult stores 100, giving true.
        return getIntent().getIntExtra(EXTRA_REQUEST_CODE, INVALID_REQUEST_CODE) != INVALID_REQUEST_CODE;
    }

    @Override
    public void finishWithResult(int resultCode) {
        // setResult must come before finish so that the result is delivered with the closing
        // activity.
        setResult(resultCode);
        finish();
    }

    @Override
    public Activity getUIActivity() {
        return this;
    }
}
