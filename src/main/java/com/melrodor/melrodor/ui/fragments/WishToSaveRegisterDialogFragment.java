/*
 * Shows a full-width dialog that asks the user to register by email or log in with Facebook before
 * an action: saving a recipe to a cookbook, commenting, liking, following or rating. The action
 * tag passed to newInstance picks the title in onCreateView, and in onEmailClicked it picks which
 * LogInPresenter request is made. The presenter is attached as the UI target in onActivityCreated,
 * onStart and onResume, and detached in onPause, onStop and onDestroyView. It reports back through
 * showLoading, onLoginComplete, onLoginFailed, finishWithResult and finishWithCommentLogin, which
 * pass success to the WishToSaveRegisterListener and dismiss the dialog. The mPendingLogIn flag
 * holds back loading and finish callbacks while a Facebook login waits for its follow-up save
 * request.
 */
package com.melrodor.melrodor.ui.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.interactors.LoginInMelroDorInteractor;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.error.BaseError;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.presenters.LogInPresenter;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WishToSaveRegisterDialogFragment extends BaseDialogFragment
        implements LogInPresenter.UI {

    public static final String TAG = "WishToSaveRegisterDialogFragment";

    @Inject
    public LogInPresenter mPresenter;

    @BindView(R.id.edt_email)
    EditText mEmailEditText;

    @BindView(R.id.edt_password)
    EditText mPasswordEditText;

    @BindView(R.id.container_content)
    View mContentContainer;

    @BindView(R.id.progressbar)
    View mProgressBar;

    @BindView(R.id.container_facebook_alternative)
    View mFacebookAlternativeContainer;

    @BindView(R.id.label_wish_to_save_title)
    TextView mMainDialogTitle;

    @BindView(R.id.btn_email)
    View emailButton;

    @BindView(R.id.btn_facebook)
    View facebookButton;

    @BindView(R.id.checkbox_policy)
    CheckBox policyCheckbox;

    @BindView(R.id._policy_text)
    TextView readPolicyText;

    @BindView(R.id.checkbox_policy_container)
    View policyContainer;

    /**
     * Set as soon as an email or Facebook attempt begins and cleared on failure; while true,
     * onDestroyView does not report a cancellation to the listener.
     */
    private Boolean mLoggingIn = false;

    private Boolean mRegistrationShown = false;

    private String mCookbookName;
    private int mRecipeId;

    /**
     * Static, so every instance shares it. newInstance writes it and onCreateView overwrites it
     * from the arguments with an empty-string default. An empty or unknown tag matches no branch,
     * so the layout's own title stays and an email tap sends no request.
     */
    private static String wishToSaveRegisterTag;

    private Unbinder unbinder;

    private WishToSaveRegisterListener mListener;
    /**
     * True from a Facebook tap until onLoginComplete or onLoginFailed; meanwhile showLoading and
     * both finish callbacks return without acting.
     */
    private boolean mPendingLogIn = false;

    /**
     * Host callbacks: a Cookbook result after a save, a plain notice after the other actions, and
     * a cancel notice when the view is torn down before any login attempt.
     */
    public interface WishToSaveRegisterListener {
        void onRegistrationAndSaveComplete(Cookbook cookbook);
        void onRegistrationAndAddCommentComplete();
        void onRegistrationCancelled();
    }

    /**
     * The tag goes both into the static field and under KEY_is_action in the arguments, so
     * onCreateView can still recover it when the fragment is recreated from its arguments without
     * newInstance running.
     */
    public static WishToSaveRegisterDialogFragment newInstance(String cookbookName, int recipeId, String isSite) {
        WishToSaveRegisterDialogFragment.wishToSaveRegisterTag = isSite;
        Bundle arguments = new Bundle();
        arguments.putString("cookbookName", cookbookName);
        arguments.putInt("recipeId", recipeId);
        arguments.putString(KEY_is_action, isSite);
        WishToSaveRegisterDialogFragment fragment = new WishToSaveRegisterDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.fragment_wish_to_save_register, container, false);
        unbinder = ButterKnife.bind(this, root);

        // Without arguments the cookbook name stays null, the recipe id stays 0 and the tag keeps
        // whatever the last newInstance stored.
        if (getArguments() != null) {
            mCookbookName = getArguments().getString("cookbookName");
            mRecipeId = getArguments().getInt("recipeId");

            wishToSaveRegisterTag = getArguments().getString(WishToSaveRegisterDialogFragment.KEY_is_action, "");
        }
        final Window window = getDialog().getWindow();
        if (window != null) {
            // Fully transparent colour, so the default dialog window background is not drawn
            // behind the inflated layout.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Touches outside the dialog do not cancel it.
        getDialog().setCanceledOnTouchOutside(false);

        // addComment and addLike share one title; saveCookBook and unknown tags keep the title
        // from the layout.
        if(wishToSaveRegisterTag.equals("addComment") || wishToSaveRegisterTag.equals("addLike")){
            mMainDialogTitle.setText(getActivity().getString(R.string.recipe_comments_login_to_comment));
        }else if(wishToSaveRegisterTag.equals("addFollow")){
            mMainDialogTitle.setText(getActivity().getString(R.string.recipe_comments_login_to_follow));

        }else if(wishToSaveRegisterTag.equals("addRate")){
            mMainDialogTitle.setText(getActivity().getString(R.string.recipe_comments_login_to_rate));

        }else if(wishToSaveRegisterTag.equals("addRecipeLike")){
            mMainDialogTitle.setText(getActivity().getString(R.string.recipe_comments_login_to_like));

        }


        TextViewUtils.setupClickableTermsText(readPolicyText, getContext());

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injects mPresenter from the host's component; any host that is not a BaseActivity leaves
        // it unset.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Slide-from-bottom animation, and resize mode so the window shrinks above the soft
        // keyboard instead of being covered by it.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.SlideBottomAnimation;
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getComponent().inject(this);
            // First attachment passes false; onStart and onResume attach again with true.
            mPresenter.attachUI(this, false);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_email)
    public void onEmailClicked() {
        // Set before validation, so even an attempt rejected by the checks below stops
        // onDestroyView from reporting a cancellation.
        mLoggingIn = true;
        String email = mEmailEditText.getEditableText().toString();
        String password = mPasswordEditText.getEditableText().toString();
        // Checks run in the order email, password, policy. Only the first failing one shakes its
        // view, and no request is sent.
        if (Strings.isNullOrEmpty(email)) {
            AnimationUtils.nope(mEmailEditText).start();
        } else if (Strings.isNullOrEmpty(password)) {
            AnimationUtils.nope(mPasswordEditText).start();
        } else if(!policyCheckbox.isChecked()) {
            AnimationUtils.nope(policyContainer).start();
        } else {

            // Logs the register attempt with the email and this modal's name as origin before the
            // request goes out.
            AmplitudeManager.instance()
                    .sendActionAuthRegister(
                            getActivity(),
                            email,
                            new AmplitudeObject.Builder()
                                    .origin(getAmplitudeModalName())
                                    .build());

            hideKeyboard(mEmailEditText);
            // saveCookBook uses the save request with cookbook name and recipe id. The five other
            // known tags all use the comment request with an empty third argument. Any other tag
            // sends nothing.
            if(wishToSaveRegisterTag.equals("saveCookBook")) {
                mPresenter.onWishToSaveEmailRegisterRequested(email, password,mCookbookName,mRecipeId);
            }else if(wishToSaveRegisterTag.equals("addComment")) {

                mPresenter.onWishToAddCommentEmailRegisterRequested(email, password,"");
            }else if(wishToSaveRegisterTag.equals("addLike")) {
                mPresenter.onWishToAddCommentEmailRegisterRequested(email, password,"");
            }else if(wishToSaveRegisterTag.equals("addFollow")) {
                mPresenter.onWishToAddCommentEmailRegisterRequested(email, password,"");
            }else if(wishToSaveRegisterTag.equals("addRate")) {
                mPresenter.onWishToAddCommentEmailRegisterRequested(email, password,"");
            }else if(wishToSaveRegisterTag.equals("addRecipeLike")) {
                mPresenter.onWishToAddCommentEmailRegisterRequested(email, password,"");
            }

        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_facebook)
    public void onFacebookClicked() {
        // The policy checkbox is the only check for Facebook; if it is unchecked, its container
        // shakes and no flag changes.
        if(!policyCheckbox.isChecked()) {
            AnimationUtils.nope(policyContainer).start();
            return;
        }

        mLoggingIn = true;
        // showLoading runs before mPendingLogIn is set, so this call does show the progress bar;
        // later presenter calls are ignored until the login settles.
        showLoading(true);
        mPendingLogIn = true;

        AmplitudeManager.instance()
                .sendActionAuthFacebook(
                        getActivity(),
                        new AmplitudeObject.Builder()
                                .origin(getAmplitudeModalName())
                                .build());

        mPresenter.onFacebookLoginRequested();
    }


    @Override
    public void onLoginComplete(LoginInMelroDorInteractor.AuthMethod authMethod) {
        // Any completed login that began from the Facebook button continues to the cookbook save
        // request. The flag is cleared only after that call returns, so callbacks made during the
        // call still return early.
        if(mPendingLogIn){
            mPresenter.onWishToSaveFacebookLogin(mCookbookName, mRecipeId);
        }
        mPendingLogIn = false;
    }

    @Override
    public void onLoginFailed(List<? extends BaseError> errors) {
        mLoggingIn = false;
        mPendingLogIn = false;
        // Only an occupied-email error in first position focuses and shakes the password field and
        // shows the wrong-credentials message; any other error just resets both flags.
        if(errors != null && !errors.isEmpty() && errors.get(0).getErrorMessageRes() == R.string.e_occupied_email) {
            mPasswordEditText.requestFocus();
            AnimationUtils.nope(mPasswordEditText).start();
            ((BaseActivity)getActivity()).showMessage(R.string.e_wrong_credentials);
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // Ignored while a Facebook login is pending, so the spinner shown in onFacebookClicked
        // stays up.
        if (mPendingLogIn) {
            return;
        }

        // INVISIBLE rather than GONE keeps the content's layout space, so the dialog keeps its
        // size while the spinner shows.
        mProgressBar.setVisibility(loading? View.VISIBLE: View.GONE);
        mContentContainer.setVisibility(loading? View.INVISIBLE: View.VISIBLE);
    }

    @Override
    public String getAmplitudeModalName() {
        return getActivity().getString(R.string.modal_simple_signup);
    }

    @Override
    protected List<Object> getAmplitudeProperties() {
        List<Object> properties = new ArrayList<>();

        AmplitudeManager.AmplitudeIds ids = new AmplitudeManager.AmplitudeIds();
        // Only the recipe id is filled in.
        ids.recipe_id = mRecipeId;

        properties.add(ids);

        return properties;
    }

    @Override
    public void finishWithResult(int resultCode, Object data) {
        if (mPendingLogIn) {
            return;
        }

        if (mListener != null) {
            mListener.onRegistrationAndSaveComplete((Cookbook) data);
        }

        dismissedByWidget();
    }

    @Override
    public void finishWithCommentLogin() {
        if (mPendingLogIn) {
            return;
        }

        if (mListener != null) {
            mListener.onRegistrationAndAddCommentComplete();
        }

        dismissedByWidget();
    }


    /**
     * Returns this so it can be chained onto newInstance.
     */
    public WishToSaveRegisterDialogFragment setOnWishToSaveRegisterListener(WishToSaveRegisterListener l) {
        mListener = l;
        return this;
    }
    /**
     * Both newInstance and onCreateView read and write the tag through this constant, so the two
     * always use the same key.
     */
    private static final String KEY_is_action = "isSite";

    @Override
    protected boolean allowBackClick() {
        // Back presses are refused while the progress bar is visible, that is, while a request is
        // loading.
        return mProgressBar.getVisibility() != View.VISIBLE;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attached from onStart and again in onResume. onPause detaches, so after a pause the
        // presenter stays detached until the next resume.
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onStop() {
        mPresenter.detachUI(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        mPresenter.detachUI(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancel is reported only when no email or Facebook attempt has started and a listener
        // is set.
        if (!mLoggingIn && mListener != null && !mRegistrationShown) {
            mListener.onRegistrationCancelled();
        }
        mPresenter.detachUI(this);
        // Clears every bound view field; no view field may be used after this line.
        unbinder.unbind();
    }

    @Override
    public boolean isLaunchedForResult() {
        return true;
    }

    @Override
    protected boolean isFullWidthPopup() {
        return true;
    }
}
