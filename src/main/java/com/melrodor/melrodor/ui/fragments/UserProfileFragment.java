/*
 * Shows a user's profile header (avatar and name) above a four-page tab pager of that user's
 * lists, and keeps the header, the tabs and the activity toolbar in step as those lists scroll.
 * The presenter is attached once the view is built and again on resume, and detached on pause and
 * when the view is destroyed. It sends data back through setUser, which also updates the tab
 * titles from the user's stats. Child pages report scrolling through ProfileTabRecyclerScroller:
 * onTabListScrolled runs on each scroll, and onTabListScrollStopped realigns the other pages when
 * scrolling settles. Follow and share clicks arrive from UserProfileActivity once setUser has
 * registered this fragment as its listener.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Me;
import com.melrodor.melrodor.model.Stats;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.UserProfileActivity;
import com.melrodor.melrodor.ui.presenters.UserProfilePresenter;
import com.melrodor.melrodor.ui.transformations.CircleTransformation;
import com.melrodor.melrodor.ui.views.SlidingTabLayout;
import com.melrodor.melrodor.utils.ImageUtils;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.NotifyFragmentsListener;

import javax.inject.Inject;

public class UserProfileFragment extends FragmentLifecycleBase implements UserProfilePresenter.UI, UserProfileActivity.OnProfileActionListener {

    /**
     * Argument key for the profile's user id; build writes it and getUserId reads it back on every
     * call.
     */
    public static final String ARG_USER_ID = "arg:userId";
    @Inject
    UserProfilePresenter presenter;
    @BindView(R.id.img_user_avatar)
    ImageView userAvatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.container_profile)
    View profileContainer;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager_profile)
    ViewPager pager;

    private Unbinder unbinder;
    private View layoutView;
    private UserProfilePagerAdapter profilePagerAdapter;
    private User user;
    private boolean isLoggedInUser;
    private String shareUrl;

    /**
     * Always create the fragment here: getUserId reads the arguments bundle, which stays null on a
     * fragment built without it.
     */
    public static UserProfileFragment build(int userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);

        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

//****************************************************************************//
//************************   FRAGMENT LIFECYCLE   **************************//
//****************************************************************************//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept and reused when the view is recreated, so it is first removed
        // from the container before being returned again.
        if (layoutView != null) {
            container.removeView(layoutView);
        } else {
            layoutView = inflater.inflate(R.layout.fragment_user_profile, container, false);
        }
        // Binding is repeated on each view creation because onDestroyView unbinds and nulls the
        // bound fields.
        unbinder = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, so presenter is null until this point and must not be used
        // earlier.
        getActivityComponent().inject(this);
        // Gives the avatar a transition name per user, e.g. user 42 gets "avatar_42".
        ViewCompat.setTransitionName(userAvatar, "avatar_" + getUserId());

        tabs.setDistributeEvenly(true);
        tabs.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.accent));
        tabs.setDividerColors(ContextCompat.getColor(getActivity(), R.color.secondary_text));

        // Stats start as null, so every tab title shows a count of 0 until setUser supplies the
        // user's stats.
        profilePagerAdapter =
                new UserProfilePagerAdapter(getActivity(), getUserId(), null, getChildFragmentManager());

        // With four pages, a limit of 4 keeps every page's fragment alive, so
        // onTabListScrollStopped and the visibility callbacks can find them by tag.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(profilePagerAdapter);
        tabs.setCustomTabView(R.layout.tab_userprofile, android.R.id.text1);
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(new NotifyFragmentsListener(getChildFragmentManager(), pager.getId()) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (UserProfileFragment.this.getActivity() instanceof MainActivity) {
                    ((MainActivity) UserProfileFragment.this.getActivity()).showBottomBar(true);
                }
            }
        });

        // Attached last, after the tabs and pager exist, because the presenter calls back into
        // setUser, which uses them.
        presenter.attachUI(this, false);
    }

    /**
     * yScroll is the scrolled page's summed scroll and dScroll the latest step. Header and tabs
     * move up by yScroll, clamped between minus the toolbar height and 0.
     */
    public void onTabListScrolled(int yScroll, int dScroll) {
        BaseActivity baseActivity = (BaseActivity) getActivity();

        int toolbarHeight = baseActivity.getToolbar().getHeight();

        if (dScroll > 0) {
            // hide the toolbar when scrolling down
            baseActivity.showToolbar(false);
        }

        // Example with a 56 px toolbar: yScroll 30 gives -30, yScroll 100 gives -56, and yScroll
        // -10 gives 0.
        int yDelta = Math.max(-toolbarHeight, Math.min(-yScroll, 0));

        profileContainer.setTranslationY(yDelta);
        tabs.setTranslationY(yDelta);

        // The toolbar returns only when scrolling up has brought the header fully back to its
        // resting place.
        if (dScroll < 0 && yDelta == 0) {
            baseActivity.showToolbar(true);
        }
    }

    /**
     * Called when one page stops scrolling; brings every other scrollable page to a scroll offset
     * that matches the toolbar state, so switching tabs does not make the header jump.
     */
    public void onTabListScrollStopped(Fragment scrolledFragment) {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        boolean isToolbarShowing = baseActivity.getMelroDorToolbar().isShowing();

        int toolbarHeight = baseActivity.getToolbar().getHeight();

        for (int i = 0; i < pager.getChildCount(); i++) {
            String tag = MelroDorViewUtils.getFragmentName(pager.getId(), i);
            Fragment child = getChildFragmentManager().findFragmentByTag(tag);
            // The page that was just scrolled is left alone, as are pages that cannot be scrolled.
            if (!scrolledFragment.equals(child) && child instanceof ScrollableFragment) {
                ScrollableFragment scrollable = (ScrollableFragment) child;
                int y = scrollable.getScrollY();
                // Reporting is switched off first so this programmatic scroll does not move the
                // shared header. Example, 56 px toolbar: a page at 20 with the toolbar hidden
                // scrolls by 36, to 56.
                if (y < toolbarHeight && !isToolbarShowing) {
                    // scroll to normal position
                    scrollable.setReportScrolls(false);
                    scrollable.scrollBy(0, (toolbarHeight - y));
                } else if (y == toolbarHeight && isToolbarShowing) {
                    // scroll to big toolbar
                    scrollable.setReportScrolls(false);
                    // A page at exactly the toolbar height while the toolbar shows scrolls back by
                    // 56, to 0.
                    scrollable.scrollBy(0, -toolbarHeight);
                }
            }
        }
    }

//****************************************************************************//
//*****************************   UI INTERFACE   *****************************//
//****************************************************************************//

    @Override
    public int getUserId() {
        return getArguments().getInt(ARG_USER_ID);
    }

    @Override
    public void setUser(User user) {
        // Kept for the follow and share callbacks, which use its id and pass it to the presenter.
        this.user = user;

        // Users without an image get the placeholder directly. Otherwise the medium image loads
        // with the placeholder as fallback and is cropped to a circle of profile_avatar_size.
        if (user.hasImage()) {
            String imageUrl = user.getUserAvatar().getMediumImage().getPath();
            ImageUtils.picassoWithReferer(getActivity())
                    .load(imageUrl)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .fit()
                    .transform(new CircleTransformation(
                            getResources().getDimensionPixelSize(R.dimen.profile_avatar_size)))
                    .into(userAvatar);
        } else {
            userAvatar.setImageResource(R.drawable.placeholder_user);
        }

        username.setText(user.getName());
        // The new stats feed getPageTitle, and the pager is set on the tabs again after the change
        // so the tab titles can be redrawn.
        profilePagerAdapter.setStats(user.getUserStats());
        tabs.setViewPager(pager);

        // The follow state and this listener are set only when the user carries a Me and the host
        // is UserProfileActivity. Follow and share clicks therefore arrive only after user has
        // been set.
        Me me = user.getMe();
        if (me != null && getActivity() instanceof UserProfileActivity) {
            ((UserProfileActivity) getActivity()).setFollowState(me.isFollowing());
            ((UserProfileActivity) getActivity()).setFollowButtonState(me.isFollowing());
            ((UserProfileActivity) getActivity()).setOnProfileActionListener(this);
        }
    }

//****************************************************************************//
//*****************************   HELPERS   **********************************//
//****************************************************************************//

    @Override
    public void startShareIntent(String url) {
        // Cached so later share clicks reuse the URL instead of asking the presenter again.
        this.shareUrl = url;

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(sendIntent, "Share link using"));
    }

    @Override
    public void setFollowButtonState(boolean follow) {
        if (getActivity() instanceof UserProfileActivity) {
            ((UserProfileActivity) getActivity()).setFollowButtonState(follow);
        }
    }

    // toolbar callback

    @Override
    public void onProfileFollowClicked(boolean checked) {
        // user is not null here because this listener is registered only inside setUser.
        if (isLoggedInUser) {
            presenter.followUser(user.getUserId(), checked);
        }
    }

    @Override
    public void onProfileShareClicked() {
        // With no cached URL the presenter is asked for one. Once startShareIntent has stored a
        // URL, it is shared directly.
        if (Strings.isNullOrEmpty(shareUrl)) {
            presenter.getShareUrl(user);
        } else {
            startShareIntent(shareUrl);
        }
    }

//****************************************************************************//
//**************************   CHILD VISIBILITY   ****************************//
//****************************************************************************//

    @Override
    public void onFragmentHidden() {
        // Hidden and visible events are forwarded only to the current page, which is found by the
        // pager's fragment tag for that position.
        int pos = pager.getCurrentItem();
        String tag = MelroDorViewUtils.getFragmentName(pager.getId(), pos);
        Fragment child = getChildFragmentManager().findFragmentByTag(tag);
        if (child instanceof FragmentLifecycleBase) {
            ((FragmentLifecycleBase) child).onFragmentHidden();
        }
    }

    @Override
    public void onFragmentVisible() {
        int pos = pager.getCurrentItem();
        String tag = MelroDorViewUtils.getFragmentName(pager.getId(), pos);
        Fragment child = getChildFragmentManager().findFragmentByTag(tag);
        if (child instanceof FragmentLifecycleBase) {
            ((FragmentLifecycleBase) child).onFragmentVisible();
        }
    }

    @Override
    public void setIsLoggedUserProfile(boolean isLoggedInUser) {
        // Read by onProfileFollowClicked; follow requests are dropped while this is false.
        this.isLoggedInUser = isLoggedInUser;
    }

    /**
     * Returns false while the profile header sits above the bottom edge of the toolbar.
     */
    @Override
    public boolean isAllowingToolbar() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            Toolbar toolbar = baseActivity.getToolbar();
            // Example, 56 px toolbar: a header at y 30 gives false, and one at 56 or more gives
            // true. A host that is not a BaseActivity, or has no toolbar, always allows it.
            if (toolbar != null && !(profileContainer.getY() >= toolbar.getHeight())) {
                return false;
            }
        }

        return true;
    }

//****************************************************************************//
//*****************************   CLASS LOGIC   ******************************//
//****************************************************************************//

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        // Detached before the superclass call so no presenter callback reaches the fragment while
        // it is paused.
        presenter.detachUI(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detached here as well, and unbinding comes last. The kept layoutView survives for reuse
        // by the next onCreateView.
        presenter.detachUI(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Keeps a page's summed vertical scroll and reports each scroll, and when scrolling settles,
     * to the enclosing UserProfileFragment. It does nothing for pages with any other parent.
     */
    public static class ProfileTabRecyclerScroller extends RecyclerView.OnScrollListener {
        /**
         * Sum of every dy since creation or the last setScrollY. It is still updated while
         * reporting is off, so it stays correct after alignment scrolls.
         */
        private int mYScrolled;
        private ScrollableFragment mFragment;

        public ProfileTabRecyclerScroller(ScrollableFragment fragment) {
            mFragment = fragment;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Pages hosted anywhere other than the profile pager are ignored.
            if (!(mFragment.getParentFragment() instanceof UserProfileFragment)) {
                return;
            }

            mYScrolled += dy;

            // A page whose reporting was switched off turns it back on and swallows this one
            // event, so only the programmatic scroll from onTabListScrollStopped goes unreported.
            if (!mFragment.isReportingScrolls()) {
                mFragment.setReportScrolls(true);
                return;
            }

            UserProfileFragment profileFrag = (UserProfileFragment) mFragment.getParentFragment();
            profileFrag.onTabListScrolled(mYScrolled, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state counts as scrolling having stopped; dragging and settling are
            // ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!(mFragment.getParentFragment() instanceof UserProfileFragment)) {
                    return;
                }

                UserProfileFragment profileFrag = (UserProfileFragment) mFragment.getParentFragment();
                profileFrag.onTabListScrollStopped(mFragment);
            }
        }

        public int getScrollY() {
            return mYScrolled;
        }

        /**
         * Lets a page reset the sum when its list cannot actually move, as
         * UserRecipesFragment.scrollBy does.
         */
        public void setScrollY(int scrollYPosition) {
            mYScrolled = scrollYPosition;
        }
    }

    /**
     * Builds the four profile pages on demand for userId and titles them with counts from stats.
     * getCount and both switches must stay in step.
     */
    static class UserProfilePagerAdapter extends FragmentPagerAdapter {

        private final Context context;
        private final int userId;
        private Stats stats;

        public UserProfilePagerAdapter(Context context, int userId, Stats stats, FragmentManager fm) {
            super(fm);
            this.context = context;
            this.userId = userId;
            this.stats = stats;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return UserCookbooksFragment.build(userId);
                case 1:
                    return UserRecipesFragment.build(userId);
                case 2:
                    return UserFollowersFragment.build(userId);
                case 3:
                    return UserSavedCookbooksFragment.build(userId);
            }

            // Positions outside 0 to 3 yield null.
            return null;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each title is a string resource filled with one count; null stats give 0.
            switch (position) {
                case 0:
                    return formatTabTitle(
                            getString(R.string.tab_cookbooks, (stats != null ? stats.getCookbookCreate() : 0)));
                case 1:
                    return formatTabTitle(
                            getString(R.string.tab_recipes, (stats != null ? stats.getSaved() : 0)));
                case 2:
                    return formatTabTitle(
                            getString(R.string.tab_followers, (stats != null ? stats.getFollowers() : 0)));
                case 3:
                    return formatTabTitle(
                            getString(R.string.tab_following, (stats != null ? stats.getCookbookSave() : 0)));
            }

            return null;
        }

        private CharSequence formatTabTitle(CharSequence charSequence) {
            // The title must contain a newline: with none, indexOf returns -1 and setSpan rejects
            // the range. For "12\nCookbooks" the index is 2, so [0,2) gets the large style and
            // [2,11) gets the description style.
            int newlineIndex = charSequence.toString().indexOf('\n');

            SpannableString sb = new SpannableString(charSequence);
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either end does not take
            // the style.
            sb.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_TabTitleLarge), 0, newlineIndex, 33);
            sb.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_TabDescription), newlineIndex, charSequence.length(), 33);
            return sb;
        }

        private CharSequence getString(int stringRes, int number) {
            return context.getString(stringRes, number);
        }

        /**
         * Only stores the stats; titles change once the tab strip asks getPageTitle again.
         */
        public void setStats(Stats stats) {
            this.stats = stats;
        }
    }
}
