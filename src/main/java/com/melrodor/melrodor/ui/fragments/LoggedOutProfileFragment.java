/*
 * Shows the profile screen for a visitor who is not signed in: a placeholder avatar above four
 * tabs in a ViewPager. The outer fragment inflates its layout once, binds the views, then in
 * onViewCreated injects dependencies and connects the pager adapter to the sliding tab bar. The
 * adapter gives every tab a LoggedOutProfileSignInFragment, but only the first uses the sign-in
 * layout; the other three use the empty layout. Each sign-in fragment attaches itself to
 * SignInAlternativesPresenter and detaches on pause. Where a policy checkbox is present, every
 * sign-in action is held back until the box is checked.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.statistics.AmplitudeObject;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;
import com.melrodor.melrodor.ui.views.SignInAlternativesView;
import com.melrodor.melrodor.ui.views.SlidingTabLayout;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnimationUtils;
import com.melrodor.melrodor.utils.ImageUtils;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.TextViewUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This fragment represents the profile page for a visitor that isn't logged in. Asks him or her to
 * log in before he'll see any profile information.
 */
public class LoggedOutProfileFragment extends BaseFragment {
    @BindView(R.id.img_user_avatar)
    ImageView mUserAvatarImageView;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.pager)
    ViewPager mPager;
    /**
     * Cached root view: after the first inflation, each later onCreateView returns this same
     * instance instead of inflating again.
     */
    private View mLayoutView;
    @Inject
    Navigator mNavigator;
    @Inject
    SignInAlternativesPresenter mPresenter;
    /**
     * Set in onCreateView and released in onDestroyView; the two calls must stay paired, since
     * unbinding twice throws.
     */
    private Unbinder unbinder;

    /**
     * Represents the signin tab of the logged out tabs.
     */
    public static class LoggedOutProfileSignInFragment extends BaseFragment implements SignInAlternativesPresenter.UI,
            SignInAlternativesView.SignInAlternativesListener {

        /**
         * Injected only in onViewCreated, so it is still null in onCreateView.
         */
        @Inject
        SignInAlternativesPresenter mPresenter;

        /**
         * Every bound view below is nullable, because the empty-tab layout may lack it; each use
         * checks for null first.
         */
        @Nullable
        @BindView(R.id.container_signin_alternatives)
        SignInAlternativesView mSignInAlternativesView;

        @Nullable
        @BindView(R.id.checkbox_policy)
        CheckBox policyCheckbox;

        @Nullable
        @BindView(R.id.checkbox_policy_container)
        View policyContainer;

        @Nullable
        @BindView(R.id._policy_text)
        TextView readPolicyText;

        @Nullable
        @BindView(R.id.btn_signup_facebook)
        View buttonFacebook;

        @Nullable
        @BindView(R.id.btn_signup_email)
        View buttonEmail;

        @Nullable
        @BindView(R.id.btn_login)
        View buttonLogin;


        private Unbinder unbinder;

        /**
         * The flag goes into the arguments bundle rather than a field, so onCreateView reads it
         * from there; true selects the empty layout.
         */
        public static LoggedOutProfileSignInFragment build(boolean empty) {
            Bundle args = new Bundle();
            args.putBoolean("empty", empty);

            LoggedOutProfileSignInFragment fragment = new LoggedOutProfileSignInFragment();
            fragment.setArguments(args);

            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Configuration configuration = getActivity().getResources().getConfiguration();

            View view;
            // Falls back to the empty layout when the key is absent.
            boolean empty = getArguments().getBoolean("empty", true);

            if (empty) {
                view = inflater.inflate(R.layout.view_profile_tab_empty, container, false);
            } else {
                // Screens with a small height get a more compact layout.
                if (configuration.screenHeightDp >= 560) {
                    // A screen reporting 640dp of height gets this full layout, while one
                    // reporting 500dp falls below the 560dp threshold and gets the small one.
                    view = inflater.inflate(R.layout.view_signin_alternatives, container, false);
                } else {
                    view = inflater.inflate(R.layout.view_signin_alternatives_small, container, false);
                }
            }

            // Binding must come before the next line, which reads the bound readPolicyText field.
            unbinder = ButterKnife.bind(this, view);

            TextViewUtils.setupClickableTermsText(readPolicyText, getContext());

            return view;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Injection has to precede attachUI, because mPresenter is only set here. The fragment
            // attaches with false here and with true again in onResume.
            getActivityComponent().inject(this);
            mPresenter.attachUI(this, false);

        }

        @Override
        public void setEnvironment(Environment environment) {
            Timber.d("Environment = " + environment);
            // Registering this fragment as the click listener here is what routes the view's taps
            // to the three on*Clicked methods below. When the empty layout has no alternatives
            // view, nothing is configured.
            if (mSignInAlternativesView != null) {
                mSignInAlternativesView.setOnAlternativeClickListener(this);
                mSignInAlternativesView.setTitle(getResources().getString(R.string.logged_out_title_profile));
                mSignInAlternativesView.setSubTitle(getResources().getString(R.string.logged_out_title_recipes));
                mSignInAlternativesView.configure(environment);
            }
        }

        @Override
        public void onFacebookAlternativeClicked() {
            // The policy gate applies only when both the checkbox and its container exist. If the
            // box is unchecked, the container plays the animation from AnimationUtils.nope and
            // nothing else happens. If the layout lacks either view, the action proceeds
            // unchecked.
            if (policyCheckbox != null && policyContainer != null && !policyCheckbox.isChecked()) {
                AnimationUtils.nope(policyContainer).start();
            } else {
                // Only the Facebook path shows the loading state and sends an Amplitude auth
                // event, tagged with this screen's origin string, before calling the presenter.
                // The email and login paths go to the presenter directly.
                showLoading(true);
                AmplitudeObject amplitudeObject = new AmplitudeObject.Builder().origin(getActivity().getString(R.string.view_user_profile_amplitude)).build();
                AmplitudeManager.instance().sendActionAuthFacebook(getActivity(), amplitudeObject);
                mPresenter.onFacebookSignUpRequested();
            }
        }

        @Override
        public void onEmailAlternativeClicked() {
            if (policyCheckbox != null && policyContainer != null && !policyCheckbox.isChecked()) {
                AnimationUtils.nope(policyContainer).start();
            } else {
                mPresenter.onEmailSignUpRequested();
            }
        }

        @Override
        public void onLoginAlternativeClicked() {
            if (policyCheckbox != null && policyContainer != null && !policyCheckbox.isChecked()) {
                AnimationUtils.nope(policyContainer).start();
            } else {
                mPresenter.onLoginRequested();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Re-attaches on every resume; onPause detaches, so this pair brackets each visible
            // period.
            mPresenter.attachUI(this, true);
        }

        @Override
        public void showLoading(boolean show) {
            // Empty tabs have no alternatives view, so the call is ignored there.
            if (mSignInAlternativesView != null) {
                mSignInAlternativesView.showLoading(show);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            mPresenter.detachUI(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            unbinder.unbind();
        }
    }

    public static LoggedOutProfileFragment build() {
        LoggedOutProfileFragment loggedOutProfileFragment = new LoggedOutProfileFragment();

        return loggedOutProfileFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a re-created view the cached layout is removed from container before being returned
        // again, and no new inflation happens.
        if (mLayoutView != null) {
            container.removeView(mLayoutView);
        } else {
            mLayoutView = inflater.inflate(R.layout.fragment_loggedout_profile, container, false);
        }

        // Binding runs on every onCreateView, including the reused view, so each onDestroyView has
        // a fresh unbinder to release.
        unbinder = ButterKnife.bind(this, mLayoutView);

        return mLayoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivityComponent().inject(this);

        // Loads the placeholder drawable into the avatar through Picasso, with fit() scaling it to
        // the ImageView's size.
        ImageUtils.picassoWithReferer(getActivity())
                .load(R.drawable.placeholder_user)
                .fit()
                .into(mUserAvatarImageView);

        mTabs.setDistributeEvenly(true);
        // A transparent indicator color and a disabled strip leave only the dividers marking the
        // tabs.
        mTabs.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        mTabs.setDividerColors(ContextCompat.getColor(getActivity(), R.color.secondary_text));
        mTabs.setTabStripEnabled(false);

        // The child fragment manager owns the tab fragments, which is where showLoading later
        // finds the first tab by its tag.
        FragmentPagerAdapter pagerAdapter = new LoggedOutUserProfilePagerAdapter(getActivity(), getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mTabs.setCustomTabView(R.layout.tab_userprofile, android.R.id.text1);
        mTabs.setViewPager(mPager);
    }

    /**
     * Represents the adapter of the logged out view pager.
     */
    static class LoggedOutUserProfilePagerAdapter extends FragmentPagerAdapter {
        /**
         * Used both to format tab titles and to resolve their text appearance styles.
         */
        private final Context mContext;

        public LoggedOutUserProfilePagerAdapter(Context context, FragmentManager fm) {
            super(fm);

            this.mContext = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Only position 0 builds the sign-in layout; positions 1 to 3 get the empty
            // placeholder.
            switch (position) {
                case 0:
                    return LoggedOutProfileSignInFragment.build(false);
                case 1:
                    return LoggedOutProfileSignInFragment.build(true);
                case 2:
                    return LoggedOutProfileSignInFragment.build(true);
                case 3:
                    return LoggedOutProfileSignInFragment.build(true);

            }

            // Unreachable while getCount returns 4, since positions then stay within 0 to 3.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // A count of 0 fills each title's format argument, because a signed-out
                    // visitor has no data.
                    return formatTabTitle(getString(R.string.tab_cookbooks, 0));

                case 1:
                    return formatTabTitle(getString(R.string.tab_recipes, 0));

                case 2:
                    return formatTabTitle(getString(R.string.tab_followers, 0));

                case 3:
                    return formatTabTitle(getString(R.string.tab_following, 0));
                default:
                    return null;
            }
        }

        private CharSequence formatTabTitle(CharSequence tabTitle) {
            // Text before the first newline gets the large style, and the rest, starting at the
            // newline, gets the description style. For "12\nItems", filler is 2: characters 0–2
            // are large and 2–8 use the description style. A title without a newline gives -1, and
            // setSpan rejects that range with an IndexOutOfBoundsException.
            int filler = tabTitle.toString().indexOf('\n');
            SpannableString sp = new SpannableString(tabTitle);
            sp.setSpan(new TextAppearanceSpan(mContext, R.style.TextAppearance_TabTitleLarge), 0, filler, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            sp.setSpan(new TextAppearanceSpan(mContext, R.style.TextAppearance_TabDescription), filler, tabTitle
                    .length
                    (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return sp;
        }

        private CharSequence getString(int resId, int number) {
            return mContext.getString(resId, number);
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 4; // Cookbooks, Recipes, Followers, Following
        }
    }

    /**
     * Sets the visibility state of the loading indicator.
     *
     * @param show true, to turn on the loading indicator, false to turn off the loading indicator.
     */
    public void showLoading(boolean show) {
        // The logged out view has a tab view page with the sign in options in its first page.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(MelroDorViewUtils.getFragmentName(mPager.getId(),
                0));
        // If no fragment has that tag, findFragmentByTag returns null and the instanceof test
        // fails, so nothing happens.
        if (fragment instanceof LoggedOutProfileFragment.LoggedOutProfileSignInFragment) {
            ((LoggedOutProfileFragment.LoggedOutProfileSignInFragment) fragment).showLoading(show);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
