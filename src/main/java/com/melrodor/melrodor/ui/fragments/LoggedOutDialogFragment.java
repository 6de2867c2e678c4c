/*
 * Shows a dialog that slides in from the bottom with sign-in alternatives, and passes a chosen
 * alternative to the injected SignInAlternativesPresenter only once the policy checkbox is ticked.
 * Views are bound in onCreateView. The presenter is injected and attached in onActivityCreated,
 * then detached in onDestroyView before the bindings are cleared. setEnvironment applies the title
 * stored by setTitle, so setTitle has to run before an environment arrives for the title to show.
 * Every dismissal reports an unfinished login to a BaseActivity host, and the origin given to
 * build is sent as an analytics property.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;
import com.melrodor.melrodor.ui.views.SignInAlternativesView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoggedOutDialogFragment extends BaseDialogFragment implements SignInAlternativesPresenter.UI, SignInAlternativesView.SignInAlternativesListener {

    public static final String TAG = "loggedOutDialog";

    /**
     * Set only in onActivityCreated, and only when the host activity is a BaseActivity.
     */
    @Inject SignInAlternativesPresenter mPresenter;

    @BindView(R.id.container_signin_alternatives) SignInAlternativesView mSignInAlternativesView;
    @BindView(R.id.checkbox_policy) CheckBox policyCheckbox;
    @BindView(R.id._policy_text) TextView readPolicyText;
    @BindView(R.id.checkbox_policy_container) View policyContainer;
    @BindView(R.id.btn_signup_facebook) View buttonFacebook;
    @BindView(R.id.btn_signup_email) View buttonEmail;
    @BindView(R.id.btn_login) View buttonLogin;

    private Unbinder unbinder;
    /**
     * Held until setEnvironment passes it to the alternatives view; it stays null if setTitle was
     * never called, and a later setTitle does not update a view that is already configured.
     */
    private String mTitle;

    /**
     * The origin goes into the arguments bundle under "origin", so it outlives fragment recreation
     * and is read back by getAmplitudeProperties.
     */
    public static LoggedOutDialogFragment build(final String origin) {
        final Bundle args = new Bundle();
        args.putString("origin", origin);
        final LoggedOutDialogFragment fragment = new LoggedOutDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        final View view = inflater.inflate(R.layout.fragment_loggedout_popup, container, false);
        // The Unbinder is kept so that onDestroyView can clear the seven bound view fields.
        unbinder = ButterKnife.bind(this, view);

        // The window is null-checked before its background is made transparent, so that only the
        // inflated layout's own background shows around the content.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mSignInAlternativesView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mSignInAlternativesView.setEmailBackgroundDrawable(getActivity(), R.drawable.btn_solid_grey_xlight);
        TextViewUtils.setupClickableTermsText(readPolicyText, getContext());
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog().getWindow() != null) {
            // The slide animation and resize mode are set on the window's attributes here, after
            // the dialog window exists; ADJUST_RESIZE shrinks the window for the keyboard instead
            // of letting the keyboard cover it.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomAnimation;
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Injection and attachUI with false both depend on the host being a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
            mPresenter.attachUI(this, false);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first, then the base teardown runs, and only then are the
        // bindings cleared, which nulls the view fields.
        mPresenter.detachUI(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setEnvironment(final Environment environment) {
        // The listener, title and environment are applied in this order each time an environment
        // is delivered.
        mSignInAlternativesView.setOnAlternativeClickListener(this);
        mSignInAlternativesView.setTitle(mTitle);
        mSignInAlternativesView.configure(environment);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // This runs for every dismissal, whatever caused it, and reports false to a BaseActivity
        // host.
        super.onDismiss(dialog);
        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onLoginCompleted(false);
        }
    }

    @Override
    public String getAmplitudeModalName() {
        // This name also serves as the origin of the Facebook auth event in
        // onFacebookAlternativeClicked.
        return getActivity().getString(R.string.modal_auth);
    }

    @Override
    protected List<Object> getAmplitudeProperties() {
        // The result is a one-element list, or null when there is no "origin" key. build always
        // stores the key, so build(null) still yields a list whose object carries a null origin.
        if ((getArguments() != null) && getArguments().containsKey("origin")) {
            final List<Object> amplitudeObjects = new ArrayList<>();
            amplitudeObjects.add((new AmplitudeObject.Builder())
                    .origin(getArguments().getString("origin"))
                    .build());
            return amplitudeObjects;
        }
        return null;
    }

    public void setTitle(final String title) {
        this.mTitle = title;
    }

    @Override
    public void showLoading(final boolean isLoading) {
        mSignInAlternativesView.showLoading(isLoading);
    }

    @Override
    public void onFacebookAlternativeClicked() {
        // With the checkbox unticked, the policy container plays the nope animation and nothing is
        // requested; the email and login handlers apply the same gate.
        if (!policyCheckbox.isChecked()) {
            AnimationUtils.nope(policyContainer).start();
        }
        else {
            // The analytics event is sent before the presenter request, with the modal name as
            // origin rather than the origin given to build.
            AmplitudeManager.instance()
                    .sendActionAuthFacebook(getActivity(), (new AmplitudeObject.Builder())
                            .origin(getAmplitudeModalName())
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
