/*
 * Lets a user ask the server to recover a password for an email address, in a full-width dialog
 * that slides in from the bottom. onCreateView binds the form, prefills the email from newInstance
 * when it looks like an address, and builds a validator that requires a non-empty, well-formed
 * email. Pressing send runs that validator with this class as its listener. Field errors appear on
 * the field. On success the form is hidden behind a progress view, the keyboard is closed, the
 * event is logged and recoverPassword is called. The response or failure chooses a message, which
 * onRecoverProcessed shows in place of the progress view.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.exceptions.EmailNotFoundException;
import com.melrodor.melrodor.net.requests.RecoverPasswordRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.FormValidator;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordDialogFragment extends BaseDialogFragment implements FormValidator.ValidationListener {

    public static final String TAG = "ForgotPasswordDialogFragment";
    private static final String ARG_EMAIL = "arg:email";

    /**
     * This field is filled by injection in onActivityCreated and is null before that.
     */
    @Inject MelroDorAPI melroDorAPI;

    @BindView(R.id.edt_email)
    TextView email;

    @BindView(R.id.container_content)
    View contentContainer;

    @BindView(R.id.progressbar)
    View progressBar;

    @BindView(R.id.lbl_recovered_message)
    TextView recoveredMessage;

    /**
     * The Unbinder from onCreateView is kept so that onDestroyView can release the bindings.
     */
    private Unbinder unbinder;

    private FormValidator formValidator;

    public ForgotPasswordDialogFragment() {

    }

    /**
     * The email may be null or not an address; onCreateView decides whether to prefill it.
     */
    public static ForgotPasswordDialogFragment newInstance(String email) {
        ForgotPasswordDialogFragment fragment = new ForgotPasswordDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.AppTheme);
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        unbinder = ButterKnife.bind(this, view);

        String emailAddress = getArguments().getString(ARG_EMAIL);
        if (!Strings.isNullOrEmpty(emailAddress) && emailAddress.contains("@")) {
            email.setText(emailAddress);
        }

        formValidator = new FormValidator()
                .requireNonEmpty(email, R.string.e_empty_email)
                .requireMatches(email, Patterns.EMAIL_ADDRESS, R.string.e_malformed_email);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Keep the keyboard hidden when the dialog first appears
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set animations of bottom sheet using custom animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomAnimation;
        // Resize the window so the bottom sheet fits above the keyboard
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Only a BaseActivity host injects melroDorAPI, so sending needs such a host.
        if(getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).getComponent().inject(this);
        }
    }

    @OnClick(R.id.send)
    public void onSendClicked() {
        // This fragment is the listener, so results come back through onFieldValidated and
        // onValidationSucceeded.
        formValidator.check(this);
    }

    @Override
    public void onValidationSucceeded() {
        // The form becomes INVISIBLE rather than GONE, so the dialog keeps its size while the
        // progress view shows.
        showLoading(true);
        InputMethodManager keyboard = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(email.getWindowToken(), 0);

        AmplitudeManager.instance().sendActionRecoverPassword(getActivity());

        // The request carries the field's current text. enqueue runs it asynchronously and reports
        // to exactly one of the two callbacks below.
        melroDorAPI.recoverPassword(new RecoverPasswordRequest(email.getEditableText().toString())).enqueue(new Callback<BaseServerResponse>() {
            @Override
            public void onResponse(Call<BaseServerResponse> call, Response<BaseServerResponse> response) {

                // Statistics from the response metadata are sent before the dialog check, so they
                // go out even if the dialog is already gone.
                if (Interactor.isResponseParsed(response) && response.body().getMetadata() != null && response.body().getMetadata().getClient() != null) {

                    AmplitudeManager.instance().sendAPIStatistics(response.body().getMetadata().getClient().getAmplitude());
                }

                // Fragment does not exists
                if(getDialog() == null) {
                    return;
                }

                // A successful HTTP status alone is not enough: the body must also report an OK
                // status, otherwise the generic error is shown.
                if (response.isSuccessful() && response.body().hasOKStatus()) {

                    onRecoverProcessed(R.string.forgotten_password_recovered);
                } else {

                    onRecoverProcessed(R.string.e_default_error);
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse> call, Throwable t) {

                // An EmailNotFoundException gets its own message; any other failure shows the
                // generic error.
                if (t instanceof EmailNotFoundException) {
                    onRecoverProcessed(R.string.forgotten_password_recovered_error);
                } else {
                    onRecoverProcessed(R.string.e_default_error);
                }
            }
        });
    }

    /**
     * recoveredMessage is null after onDestroyView unbinds, so a late callback does nothing here.
     * Otherwise the progress view crossfades to the message, and the form stays invisible.
     */
    private void onRecoverProcessed(int messageResId){
        if(recoveredMessage != null) {
            AnimationUtils.crossfade(progressBar, recoveredMessage, 1000);
            recoveredMessage.setText(messageResId);
        }
    }

    @Override
    public void onFieldValidated(TextView widget, boolean success, List<Integer> failures) {
        if (!success) {
            AnimationUtils.nope(widget).start();
        }

        // Only the first failure message is shown; success clears the error.
        widget.setError(success ? null : getString(failures.get(0)));
    }

    private void showLoading(boolean state) {
        // Loading and content exclude each other: true shows the progress view and hides the form,
        // and false does the reverse.
        progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
        contentContainer.setVisibility(state ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public String getAmplitudeModalName() {
        return getActivity().getString(R.string.modal_forgotpassword);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound views and detaches the send button's click listener.
        unbinder.unbind();
    }

    @Override
    protected boolean isFullWidthPopup() {
        return true;
    }
}
