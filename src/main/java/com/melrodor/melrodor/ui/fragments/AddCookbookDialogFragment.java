/*
 * Dialog that asks for a cookbook name and then either creates the cookbook through
 * SaveRecipePresenter or just hands a locally built Cookbook back to the caller, as chosen by the
 * callApi argument. newInstance stores that flag, and onCreateView reads it back.
 * onActivityCreated injects the presenter, attaches this dialog as its UI, shows the account link
 * to logged-out users and opens the keyboard. On submit, the create path waits for appendCookbook
 * to pass the result to the AddCookbookListener and close, while the local path notifies the
 * listener and closes at once.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.presenters.SaveRecipePresenter;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;

import java.util.List;

import javax.inject.Inject;

public class AddCookbookDialogFragment extends BaseDialogFragment implements SaveRecipePresenter.UI {

    public final static String TAG = "AddCookbookDialogFragment";

    private static final String KEY_PRM_CALL_API = "callApi";

    @BindView(R.id.edt_cookbook_name)
    EditText mCookbookNameEditText;
    @BindView(R.id.loading)
    View mLoading;
    @BindView(R.id.btn_add_cookbook)
    Button mCreateButton;
    @BindView(R.id.container_content)
    View mContentContainer;
    @BindView(R.id.label_already_have_an_account)
    View mHaveAnAccountLabel;

    @Inject
    SaveRecipePresenter mPresenter;

    private Unbinder unbinder;
    /**
     * Defaults to true, and onCreateView also falls back to true when the argument is absent, so a
     * dialog built without newInstance calls the API.
     */
    private boolean mCallApi = true;
    /**
     * Optional: every callback checks it for null, so with no listener set the dialog still closes
     * but the chosen name goes nowhere.
     */
    private AddCookbookListener mListener;

    /**
     * The flag goes into the arguments Bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static AddCookbookDialogFragment newInstance(boolean callApi) {
        final Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_PRM_CALL_API, callApi);

        final AddCookbookDialogFragment fragment = new AddCookbookDialogFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        new ContextThemeWrapper(getActivity(), R.style.AppTheme);

        View mainView = inflater.inflate(R.layout.fragment_add_cookbook, container, false);

        unbinder = ButterKnife.bind(this, mainView);

        if (getArguments() != null) {
            mCallApi = getArguments().getBoolean(KEY_PRM_CALL_API, true);
        }

        // Taps outside cannot close the dialog; only its widgets and the back key do.
        getDialog().setCanceledOnTouchOutside(false);

        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /*------ SLIDE BOTTOM */
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomAnimation;
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // The hosting activity must be a BaseActivity, otherwise mPresenter is never injected and
        // the attachUI call in onStart has no presenter to use.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity)getActivity()).getComponent().inject(this);
            mPresenter.attachUI(this, false);

            if (!mPresenter.isLoggedIn()) {
                showLoggedOutOptions();
            }
        }

        if (getActivity() != null) {
            // Posted so it runs once the field is attached and has a window token; the focus
            // request below runs first, so the forced keyboard opens for the name field.
            mCookbookNameEditText.post(new Runnable() {
                @Override
                public void run() {
                    final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                            .INPUT_METHOD_SERVICE);

                    if (imm != null) {
                        imm.toggleSoftInputFromWindow(mCookbookNameEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            });

            mCookbookNameEditText.setFocusable(true);
            mCookbookNameEditText.requestFocus();
        }
    }

    @OnClick(R.id.btn_add_cookbook)
    public void onAddCookbookRequested() {

        //getting the title from the text field
        final String cookbookTitle = mCookbookNameEditText.getText().toString();

        //if it's not empty
        if (!Strings.isNullOrEmpty(cookbookTitle)) {
            // Only null or empty text is rejected, so a title of "  " passes. Hiding the keyboard,
            // making the dialog not cancelable and disabling the button keep the user from closing
            // it or sending the name twice.
            hideKeyboard(mCookbookNameEditText);
            getDialog().setCancelable(false);

            mCreateButton.setEnabled(false);

            AmplitudeManager.instance().sendUIaCookbookCreate(getActivity(), new AmplitudeObject.Builder()
                    .origin(getAmplitudeModalName()).type("click").build());

            /*-------- Cookbook api will be called */
            if (mCallApi) {
                // This branch does not dismiss: the dialog stays open, not cancelable and with the
                // button disabled, until appendCookbook closes it.
                AmplitudeManager.instance().sendActionCookbookCreate(getActivity(), cookbookTitle);
                // Create cookbook via presenter
                mPresenter.addNewCookbook(cookbookTitle);
            }
            else {
                if (mListener != null) {
                    mListener.onCookbookNameChosen(new Cookbook.Builder()
                            .title(cookbookTitle)
                            .build());
                }

                // No request is made, and the Cookbook handed over carries only the title.
                dismissedByWidget();
            }
        }
        else {
            // trigger shake here
            AnimationUtils.nope(mCookbookNameEditText).start();
        }
    }

    @OnClick(R.id.label_already_have_an_account)
    public void onAlreadyHaveAnAccountClicked() {
        // dismissedByWidget marks this close as not an outside click, so onDismiss sends no
        // outside event.
        hideKeyboard(mCookbookNameEditText);
        AmplitudeManager.instance().sendUIaCookbookHasAccount(getActivity());

        if (mListener != null) {
            mListener.onAlreadyHaveAccountClicked();
        }
        /*------- Dismiss */
        dismissedByWidget();
    }

    @Override
    public void appendCookbook(Cookbook cookbook) {
        // Passes on the received Cookbook as a whole, rather than one built from the typed title,
        // then closes.
        AnalyticsManager.tagEventCookbookCreated(getActivity(), cookbook.getTitle());

        if (mListener != null) {
            mListener.onCookbookNameChosen(cookbook);
        }

        //Dismissing it.
        dismissedByWidget();
    }

    @Override
    public void setCookbooks(List<Cookbook> cookbooks) {

    }

    @Override
    public void showLoading(boolean isLoading) {
        // INVISIBLE keeps the content's space in the layout, so the dialog keeps its size while
        // the spinner shows; the spinner uses GONE when idle.
        mContentContainer.setVisibility(isLoading ? View.INVISIBLE : View.VISIBLE);
        mLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void showLoggedOutOptions() {
        mHaveAnAccountLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this so the call can be chained onto newInstance before the dialog is shown.
     */
    public AddCookbookDialogFragment setListener(AddCookbookListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public String getAmplitudeModalName() {
        // Needs an attached activity. The base class uses this name for the open event and for
        // every close event.
        return getActivity().getString(R.string.modal_cookbook_create);
    }

    @Override
    protected boolean isFullWidthPopup() {
        // Makes the base onStart stretch the dialog to full width on non-tablet screens.
        return true;
    }

    //------------------------------- Lifecycle --------------------------------------------------
    @Override
    public void onStart() {
        super.onStart();
        // The presenter is attached only while the dialog is started; onStop detaches it again.
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onStop() {
        mPresenter.detachUI(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        mPresenter.detachUI(this);
        super.onDestroyView();
        // Runs after the detach and the super call, and clears the bound views and their click
        // listeners.
        unbinder.unbind();
    }

    //---------------------------- LISTENER ------------------------------------------------------
    public interface AddCookbookListener {
        /**
         * Receives either a Cookbook built locally from the title or the one passed to
         * appendCookbook.
         */
        void onCookbookNameChosen(Cookbook cookbook);

        /**
         * Called before the dialog closes when the user picks the existing-account link.
         */
        void onAlreadyHaveAccountClicked();
    }
}
