/*
 * Shows sign-in alternatives as an ordinary fragment for a logged-out user, using a compact layout
 * on short screens. A chosen alternative goes to SignInAlternativesPresenter only when the policy
 * checkbox is ticked. The presenter is injected and attached with false in onViewCreated, attached
 * again with true in onResume, and detached in onPause, so it stays detached until the next
 * resume. The alternatives container is bound optionally, which is why setEnvironment and
 * showLoading check it for null.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;
import com.melrodor.melrodor.ui.views.SignInAlternativesView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.TextViewUtils;

import javax.inject.Inject;

public class LoggedOutNotificationFragment extends BaseFragment implements SignInAlternativesPresenter.UI, SignInAlternativesView.SignInAlternativesListener {

    @Inject SignInAlternativesPresenter mPresenter;
    @Inject Navigator               mNavigator;

    @BindView(R.id.container_signin_alternatives) SignInAlternativesView signInAlternativesView;
    @BindView(R.id.checkbox_policy) CheckBox policyCheckbox;
    @BindView(R.id._policy_text) TextView readPolicyText;
    @BindView(R.id.checkbox_policy_container) View policyContainer;
    @BindView(R.id.btn_signup_facebook) View buttonFacebook;
    @BindView(R.id.btn_signup_email) View buttonEmail;
    @BindView(R.id.btn_login) View buttonLogin;
    private Unbinder unbinder;
    private View view;

    public static LoggedOutNotificationFragment build() {
        return new LoggedOutNotificationFragment();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // The layout is chosen by screenHeightDp. For example, 640 dp gets the full layout, while
        // 480 dp falls below 560 and gets the small one.
        final int screenHeight = getActivity().getResources().getConfiguration().screenHeightDp;
        if (screenHeight >= 560) {
            view = inflater.inflate(R.layout.view_signin_alternatives, container, false);
        }
        else {
            view = inflater.inflate(R.layout.view_signin_alternatives_small, container, false);
        }
        // Both layouts must contain the required ids bound below; only the alternatives container
        // may be missing.
        unbinder = ButterKnife.bind(this, view);
        TextViewUtils.setupClickableTermsText(readPolicyText, getContext());
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs on every view creation, so a recreated view gets presenter and navigator
        // instances fresh from their Providers.
        getActivityComponent().inject(this);
        mPresenter.attachUI(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // attachUI with true runs on each resume, including the first, which follows the attach
        // with false made in onViewCreated.
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here pairs with the attach in onResume, so onDestroyView has no presenter call
        // of its own.
        mPresenter.detachUI(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setEnvironment(final Environment environment) {
        // The view is null when the inflated layout has no container_signin_alternatives id, and
        // then the environment is ignored.
        if (signInAlternativesView != null) {
            signInAlternativesView.setOnAlternativeClickListener(this);
            // The title and subtitle come from fixed string resources, unlike the dialog, whose
            // title is set by the caller.
            signInAlternativesView.setTitle(getResources().getString(R.string.logged_out_notification_title));
            signInAlternativesView.setSubTitle(getResources().getString(R.string.logged_out_notification_desc));
            signInAlternativesView.configure(environment);
        }
    }

    @Override
    public void showLoading(final boolean isLoading) {
        if (signInAlternativesView != null) {
            signInAlternativesView.showLoading(isLoading);
        }
    }

    @Override
    public void onFacebookAlternativeClicked() {
        if (!policyCheckbox.isChecked()) {
            AnimationUtils.nope(policyContainer).start();
        }
        else {
            // Loading is shown first, then the analytics event is sent with the user-profile
            // origin string, and only then is the presenter asked.
            showLoading(true);
            AmplitudeManager.instance()
                    .sendActionAuthFacebook(getActivity(), (new AmplitudeObject.Builder())
                            .origin(getActivity().getString(R.string.view_user_profile_amplitude))
                            .build());
            mPresenter.onFacebookSignUpRequested();
        }
    }

    @Override
    public void onEmailAlternativeClicked() {
        if (!policyCheckbox.isChecked()) {
            AnimationUtils.nope(policyContainer).start();
        }
        else {
            mPresenter.onEmailSignUpRequested();
        }
    }

    @Override
    public void onLoginAlternativeClicked() {
        if (!policyCheckbox.isChecked()) {
            AnimationUtils.nope(policyContainer).start();
        }
        else {
            mPresenter.onLoginRequested();
        }
    }

}
