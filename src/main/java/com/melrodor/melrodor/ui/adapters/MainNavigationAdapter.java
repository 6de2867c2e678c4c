/*
 * Supplies the five tabs of a main-screen ViewPager and keeps references to the search,
 * add-recipe, notification and profile fragments so other code can reach or rebuild them. For tabs
 * 3 and 4, getItem reads the Session to choose between the logged-in and logged-out fragment. A
 * recreate method removes its tab's fragment from the FragmentManager, nulls the matching field
 * and calls notifyDataSetChanged. getItemPosition then answers POSITION_NONE for that tab's
 * fragment type, so the pager asks for the tab again and gets a fragment that matches the current
 * session. The notification helpers forward to NotificationsFragment only when that variant is the
 * one currently held.
 */
package com.melrodor.melrodor.ui.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.ui.fragments.AddRecipeFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutNotificationFragment;
import com.melrodor.melrodor.ui.fragments.LoggedOutProfileFragment;
import com.melrodor.melrodor.ui.fragments.NotificationsFragment;
import com.melrodor.melrodor.ui.fragments.RecipeListFragment;
import com.melrodor.melrodor.ui.fragments.SearchFragment;
import com.melrodor.melrodor.ui.fragments.UserProfileFragment;

public class MainNavigationAdapter extends FragmentPagerAdapter {

    /**
     * Read each time tab 3 or 4 is built, and by getUnreadNotificationCount, so a change in login
     * state shows only after that tab is rebuilt.
     */
    protected Session mSession;

    /**
     * Starts true and is only stored and reported by the setter and getter below.
     */
    private boolean mHasDeepLinkBeenShown = true;
    /**
     * Kept so the recreate methods can run their own remove transactions.
     */
    private FragmentManager mFragmentManager;

    private SearchFragment mSearchFragment;

    /**
     * Holds whichever notification variant was last built or restored; null marks tab 3 for
     * rebuilding in getItemPosition.
     */
    private Fragment mNotificationCenterFragment;
    private Fragment mProfileFragment;
    private AddRecipeFragment addRecipeFragment;

    public MainNavigationAdapter(FragmentManager fragmentManager,
            Session session) {
        super(fragmentManager);
        this.mFragmentManager = fragmentManager;
        this.mSession = session;
    }


    /**
     * Positions 1, 3 and 4 store the new fragment here; the add-recipe reference is set in
     * instantiateItem, which runs for every tab.
     */
    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return RecipeListFragment.build();
            case 1:
                mSearchFragment = SearchFragment.build();
                return mSearchFragment;
            case 2:
                return AddRecipeFragment.build();
            case 3:
                // The variant is fixed when the fragment is built; logging in or out later needs
                // recreateNotificationFragment to take effect.
                if (!mSession.isLoggedIn()) {
                    mNotificationCenterFragment = LoggedOutNotificationFragment.build();
                } else {
                    mNotificationCenterFragment = NotificationsFragment.build();
                }

                return mNotificationCenterFragment;
            case 4:

                if (!mSession.isLoggedIn()) {
                    mProfileFragment = LoggedOutProfileFragment.build();
                } else {
                    // Only reached when logged in, so the session is expected to hold a user whose
                    // id opens that profile.
                    mProfileFragment = UserProfileFragment
                            .build(mSession.getUser().get().getUserId());
                }

                return mProfileFragment;
            default:
                // getCount is 5, so the pager never asks for this position.
                return null;
        }
    }


    /**
     * A recreated activity gets its tab fragments back from the fragment manager without getItem,
     * so the references that the recreate methods and getters use are taken here as well.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Object fragment = super.instantiateItem(container, position);
        if (position == 1) {
            mSearchFragment = (SearchFragment) fragment;
        } else if (position == 2) {
            addRecipeFragment = (AddRecipeFragment) fragment;
        } else if (position == 3) {
            mNotificationCenterFragment = (Fragment) fragment;
        } else if (position == 4) {
            mProfileFragment = (Fragment) fragment;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Every tab gets an empty title.
        return "";
    }


    @Override
    public int getCount() {
        return 5;
    }

    // Fragment re-creation logic

    @Override
    public int getItemPosition(Object object) {

        // A null field, set by a recreate method, turns the matching fragment types into
        // POSITION_NONE so the pager drops and rebuilds that tab; while the field is set the tab
        // stays put.
        if (object instanceof UserProfileFragment || object instanceof LoggedOutProfileFragment) {
            return mProfileFragment != null ? POSITION_UNCHANGED : POSITION_NONE;
        } else if (object instanceof SearchFragment) {
            return mSearchFragment != null ? POSITION_UNCHANGED : POSITION_NONE;
        } else if (object instanceof NotificationsFragment
                || object instanceof LoggedOutNotificationFragment) {
            return mNotificationCenterFragment != null ? POSITION_UNCHANGED : POSITION_NONE;
        } else {
            // The recipe list and add-recipe tabs are never rebuilt through this path.
            return POSITION_UNCHANGED;
        }
    }

    public void recreateProfileFragment() {
        if (mProfileFragment != null) {
            // commitNow removes the fragment from the manager at once, so when the pager asks for
            // the tab again instantiateItem cannot find it by tag and calls getItem for a new one.
            mFragmentManager.beginTransaction().remove(mProfileFragment).commitNow();
            // Must come before notifyDataSetChanged, because getItemPosition reads this field to
            // decide on POSITION_NONE.
            mProfileFragment = null;
            notifyDataSetChanged();
        }
    }

    public void recreateSearchFragment() {
        if (mSearchFragment != null) {

            mFragmentManager.beginTransaction().remove(mSearchFragment).commitNow();
            mSearchFragment = null;
            notifyDataSetChanged();
        }
    }

    public void recreateNotificationFragment() {
        if (mNotificationCenterFragment != null) {
            mFragmentManager.beginTransaction().remove(mNotificationCenterFragment).commitNow();
            mNotificationCenterFragment = null;
            notifyDataSetChanged();
        }
    }

    /**
     * Acts only when the logged-in variant is held and it reports unread notifications; the
     * fragment is refreshed first and its count reset afterwards.
     */
    public void updateNotificationCenter() {
        if (mNotificationCenterFragment instanceof NotificationsFragment
                && ((NotificationsFragment) mNotificationCenterFragment).getUnreadCount() > 0) {
            ((NotificationsFragment) mNotificationCenterFragment).updateNotificationCenter();
            ((NotificationsFragment) mNotificationCenterFragment).resetUnreadCount();
        }
    }

    /**
     * Returns nothing; when logged in and holding NotificationsFragment, it asks that fragment to
     * run its own unread-count method.
     */
    public void getUnreadNotificationCount() {
        if (mNotificationCenterFragment != null && mSession.isLoggedIn()) {
            if (mNotificationCenterFragment instanceof NotificationsFragment) {
                ((NotificationsFragment) mNotificationCenterFragment).getUnreadNotificationCount();
            }
        }

    }

    public void setHasDeepLinkBeenShown(boolean hasBeenShown) {
        mHasDeepLinkBeenShown = hasBeenShown;
    }

    public boolean hasDeepLinkBeenShown() {
        return mHasDeepLinkBeenShown;
    }

    /**
     * Null until tab 1 has been instantiated, and again after recreateSearchFragment until the
     * pager rebuilds the tab.
     */
    public SearchFragment getSearchFragment() {
        return mSearchFragment;
    }


    /**
     * Set only in instantiateItem, so it is null before tab 2 is first shown.
     */
    public AddRecipeFragment getAddRecipeFragment() {
        return addRecipeFragment;
    }


}
