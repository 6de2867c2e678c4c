package com.melrodor.melrodor.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.interactors.DeepLinkInteractorFactory;
import com.melrodor.melrodor.model.Environment;
import com.melrodor.melrodor.ui.adapters.MainNavigationAdapter;
import com.melrodor.melrodor.ui.fragments.AddRecipeFragment;
import com.melrodor.melrodor.ui.fragments.RateAppDialogFragment;
import com.melrodor.melrodor.ui.fragments.SearchFragment;
import com.melrodor.melrodor.ui.presenters.SignInAlternativesPresenter;
import com.melrodor.melrodor.ui.views.DefaultToolbar;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.DeepLinkUtils;
import com.melrodor.melrodor.utils.NotifyFragmentsListener;

import javax.inject.Inject;

/**
 * The five-tab hub: 0 popular recipes, 1 search, 2 add recipe, 3 notifications, 4 profile. The
 * tabs sit in a bottom bar; tab 3 carries the unread badge. A link in the intent data is applied
 * once through the deep link interactor and reopens the hub on its search term.
 */
public class MainActivity extends BaseActivity {

    public static boolean IS_ACTIVITY_ACTIVE = false;
    private static int sLiveInstances = 0;

    private static final String EXTRA_START_PAGE = "startPage";
    private static final int PAGE_SEARCH = 1;
    private static final int PAGE_NOTIFICATIONS = 3;
    private static final int PAGE_PROFILE = 4;
    private static final int[] TAB_ICONS = {android.R.drawable.ic_menu_agenda,
            android.R.drawable.ic_menu_search, android.R.drawable.ic_menu_add,
            android.R.drawable.ic_popup_reminder, android.R.drawable.ic_menu_myplaces};

    @Inject
    DeepLinkInteractorFactory mDeepLinkInteractorFactory;

    private ViewPager mViewPager;
    private TabLayout mBottomBar;
    private MainNavigationAdapter mNavigationAdapter;
    private boolean mLoggedIn;

    public static Intent buildLaunchIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static Intent buildLaunchIntent(Context context, int startPage) {
        Intent intent = buildLaunchIntent(context);
        intent.putExtra(EXTRA_START_PAGE, startPage);
        return intent;
    }

    /**
     * Brings an existing hub back on the given page; onNewIntent handles it.
     */
    public static Intent buildReturnIntent(Context context, int startPage) {
        Intent intent = buildLaunchIntent(context, startPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent buildWithSearchTerm(Context context, String searchTerm) {
        Intent intent = buildLaunchIntent(context, PAGE_SEARCH);
        intent.putExtra(SearchFragment.ARG_SEARCH_TERM, searchTerm);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_main);
        sLiveInstances++;
        IS_ACTIVITY_ACTIVE = true;

        mLoggedIn = getSession().isLoggedIn();
        mNavigationAdapter = new MainNavigationAdapter(getSupportFragmentManager(), getSession());
        // A pending link is applied in onResume, once the presenter listens for its result.
        mNavigationAdapter.setHasDeepLinkBeenShown(getIntent().getData() == null);

        mViewPager = (ViewPager) findViewById(R.id.main_pager);
        mBottomBar = (TabLayout) findViewById(R.id.bottom_bar);
        // All five pages stay alive, so the search and notification tabs can be reached from
        // any page.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mNavigationAdapter);
        for (int icon : TAB_ICONS) {
            mBottomBar.addTab(mBottomBar.newTab().setIcon(icon));
        }
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mBottomBar));
        mBottomBar.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        mViewPager.addOnPageChangeListener(new NotifyFragmentsListener(getSupportFragmentManager(), mViewPager.getId()) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                onPageChanged(position);
            }
        });

        if (savedInstanceState == null) {
            changePageByCode(getStartPage(getIntent()));
            if (getSession().shouldAskForRating(getPackageManager(), this)) {
                new RateAppDialogFragment().show(getSupportFragmentManager(), RateAppDialogFragment.TAG);
            }
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The base class has just put up the default toolbar; the search page needs its own.
        updateToolbar(mViewPager.getCurrentItem());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The search page reads its pre-set search from the activity's intent.
        setIntent(intent);
        mStartedByPush = intent.getBooleanExtra("startedByPush", false);
        changePageByCode(getStartPage(intent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A log-in or log-out elsewhere swaps the profile and notification tabs.
        if (mLoggedIn != getSession().isLoggedIn()) {
            mLoggedIn = getSession().isLoggedIn();
            mNavigationAdapter.recreateProfileFragment();
            mNavigationAdapter.recreateNotificationFragment();
            setBottomBarNotification("");
        }
        mNavigationAdapter.getUnreadNotificationCount();

        if (!mNavigationAdapter.hasDeepLinkBeenShown()) {
            String deepLink = getIntent().getDataString();
            AmplitudeManager.instance().sendSessionDeepLink(this, deepLink);
            mDeepLinkInteractorFactory.create(getAssets(), deepLink).run();
        }
    }

    @Override
    protected void onDestroy() {
        sLiveInstances = Math.max(0, sLiveInstances - 1);
        IS_ACTIVITY_ACTIVE = sLiveInstances > 0;
        super.onDestroy();
    }

    /**
     * The link's environment is in the session now; the hub is opened again, on the link's search
     * term if it has one. A link to an unknown site leaves the hub as it is.
     */
    @Override
    public void onEnvironmentUpdated(Environment oldEnvironment, Environment newEnvironment, boolean hasChanged) {
        super.onEnvironmentUpdated(oldEnvironment, newEnvironment, hasChanged);
        if (mNavigationAdapter.hasDeepLinkBeenShown()) {
            return;
        }
        mNavigationAdapter.setHasDeepLinkBeenShown(true);
        if (newEnvironment != null) {
            String searchTerm = DeepLinkUtils.getSearchTerm(getIntent().getDataString(), this);
            startActivity(Strings.isNullOrEmpty(searchTerm) ? buildLaunchIntent(this)
                    : buildWithSearchTerm(this, searchTerm));
            finish();
        }
    }

    @Override
    public void onLoginCompleted(boolean success) {
        onLoginCompleted(getSupportFragmentManager(), success);
    }

    /**
     * Hands the result to the tabs and the prompts inside them (the profile tab's sign-in page, the
     * add-recipe tab's dialog). A failed or cancelled sign-in ends every prompt's loading.
     */
    private void onLoginCompleted(FragmentManager fragmentManager, boolean success) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof AddRecipeFragment) {
                ((AddRecipeFragment) fragment).onLoginCompleted(success);
            }
            if (!success && fragment instanceof SignInAlternativesPresenter.UI && fragment.getView() != null) {
                ((SignInAlternativesPresenter.UI) fragment).showLoading(false);
            }
            onLoginCompleted(fragment.getChildFragmentManager(), success);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mViewPager.getCurrentItem() == PAGE_PROFILE) {
            getMenuInflater().inflate(R.menu.menu_setting, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_setting) {
            mainPresenter.openSettings();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean onBackNavigation() {
        // On the search page a back press first brings the suggestion list back.
        if (isPageVisible(PAGE_SEARCH) && getSearchFragment() != null
                && getSearchFragment().onBackNavigation()) {
            return true;
        }
        return super.onBackNavigation();
    }

    @Override
    public void logoClicked() {
        changePageByCode(0);
    }

    @Override
    public void searchEnterClicked(String searchTerm) {
        if (getSearchFragment() != null) {
            getSearchFragment().makeSearch(searchTerm);
        }
        hideKeyboard();
    }

    @Override
    public void searchCancelClicked() {
        if (getSearchFragment() != null) {
            getSearchFragment().cancel();
        }
        hideKeyboard();
    }

    public void changePageByCode(int page) {
        if (page >= 0 && page < mNavigationAdapter.getCount()) {
            mViewPager.setCurrentItem(page, false);
        }
    }

    public SearchFragment getSearchFragment() {
        return mNavigationAdapter.getSearchFragment();
    }

    public boolean isPageVisible(int page) {
        return mViewPager != null && mViewPager.getCurrentItem() == page;
    }

    /**
     * An empty text removes the badge of the notification tab.
     */
    public void setBottomBarNotification(String count) {
        TabLayout.Tab tab = mBottomBar.getTabAt(PAGE_NOTIFICATIONS);
        if (tab == null) {
            return;
        }
        if (Strings.isNullOrEmpty(count)) {
            tab.removeBadge();
        } else {
            tab.getOrCreateBadge().setNumber(Integer.parseInt(count));
        }
    }

    public void showBottomBar(boolean show) {
        mBottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private int getStartPage(Intent intent) {
        // A pre-set search, from a push or a campaign, is shown on the search page.
        if (intent.hasExtra(SearchFragment.ARG_SEARCH_TERM) || intent.hasExtra("toplist")
                || intent.hasExtra("search") || intent.hasExtra("popular")) {
            return PAGE_SEARCH;
        }
        return intent.getIntExtra(EXTRA_START_PAGE, mViewPager.getCurrentItem());
    }

    private void onPageChanged(int position) {
        updateToolbar(position);
        showToolbar(true);
        showBottomBar(true);
        // The adapter casts the tab to the logged-in notification page.
        if (position == PAGE_NOTIFICATIONS && getSession().isLoggedIn()) {
            mNavigationAdapter.updateNotificationCenter();
            setBottomBarNotification("");
        }
        invalidateOptionsMenu();
    }

    private void updateToolbar(int position) {
        if (position == PAGE_SEARCH) {
            switchToSearchToolbar(R.layout.view_toolbar_search,
                    getSearchFragment() != null ? getSearchFragment().getSearchTerm() : null);
        } else if (!(getMelroDorToolbar() instanceof DefaultToolbar)) {
            switchToLogoToolbar(R.layout.view_toolbar_default);
        }
    }
}
