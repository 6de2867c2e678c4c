/*
 * Shows a user's cookbooks as a paginated grid inside a profile tab, with UserCookbooksPresenter
 * driving the content through the UI callbacks. setCookbooks appends a page, removeCookbooks drops
 * items, setHasMoreCookbooks toggles paging, setLoading shows the progress bar and
 * setFollowCookbooksEnabled toggles the follow buttons. Swipe-refresh, end-of-list and card taps
 * go back to the presenter. Adapters are built once in onCreate and the inflated layout is cached
 * across view recreation. The presenter is attached on view creation, resume and visibility and
 * detached on pause and view destruction.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.adapters.CookbooksAdapter;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.presenters.UserCookbooksPresenter;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.ProfileSpacesItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class UserCookbooksFragment extends ScrollableFragment implements UserCookbooksPresenter.UI,
        SwipeRefreshLayout.OnRefreshListener,
        CookbooksAdapter.OnItemClickListener,
        PaginatedWrapperAdapter.OnMoreItemsNeededListener {

    public static final String ARG_USER_ID = "userId";

    /**
     * Assigned during onCreate injection; every other method relies on it being set.
     */
    @Inject UserCookbooksPresenter mPresenter;

    @BindView(R.id.progressbar) View mProgressBar;
    @BindView(R.id.list_cookbooks) AutofitGridRecyclerView mRecyclerView;
    @BindView(R.id.lyt_refresh) SwipeRefreshLayout mRefreshLayout;

    private UserProfileFragment.ProfileTabRecyclerScroller mRecyclerScroller;
    private ProfileSpacesItemDecoration mItemDecoration;
    /**
     * Set to true by onRefresh and back to false by clear.
     */
    private boolean mUserForceRefresh = false;

    /**
     * Holds the cookbooks themselves, while mAdapter wraps it and handles paging, the header and
     * clearing.
     */
    private CookbooksAdapter mWrappedAdapter;
    private PaginatedWrapperAdapter<CookbooksAdapter> mAdapter;
    private int mUserId;

    private Unbinder unbinder;
    private View mLayoutView;


    /**
     * Factory that stores the user id in the arguments, where onCreate reads it back.
     */
    public static UserCookbooksFragment build(int userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        UserCookbooksFragment fragment = new UserCookbooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused only when a container is given; with a null container the else
        // branch inflates a fresh layout and replaces the cache.
        if (mLayoutView != null && container != null) {
            container.removeView(mLayoutView);
        } else {
            mLayoutView = inflater.inflate(R.layout.fragment_cookbooks, container, false);
        }
        // Binding is redone on each creation so the fields point into the returned layout; it is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, mLayoutView);
        return mLayoutView;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        mUserId = getArguments().getInt(ARG_USER_ID);

        mWrappedAdapter = new CookbooksAdapter(getActivity());
        mWrappedAdapter.setOnItemClickListener(this);

        // Created in onCreate so loaded cookbooks outlive a view rebuild that reuses the cached
        // layout.
        mAdapter = new PaginatedWrapperAdapter<>(getActivity(), mWrappedAdapter);
        mAdapter.setOnMoreNeededListener(this);
        mAdapter.addTextHeader(getActivity(), R.layout.view_actionbar_padding, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeResources(R.color.accent);
        mRefreshLayout.setOnRefreshListener(this);

        // The spinner's end is set to the action bar height plus the content padding; for example,
        // a 168 px bar and 24 px padding give 192 px.
        mRefreshLayout.setProgressViewOffset(false, 0, MelroDorViewUtils.getActionbarHeight(getActivity()) + getResources()
                .getDimensionPixelOffset(R.dimen.toolbar_content_padding));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setRecyclerView(mRecyclerView);

        mRecyclerScroller = new UserProfileFragment.ProfileTabRecyclerScroller(this);
        mRecyclerView.addOnScrollListener(mRecyclerScroller);
        mItemDecoration = new ProfileSpacesItemDecoration(getActivity());
        mRecyclerView.addItemDecoration(mItemDecoration);

        // The first attach passes false; onResume and onFragmentVisible attach again with true.
        mPresenter.attachUI(this, false);
    }

    @Override public int getUserId() {
        return mUserId;
    }

    @Override public void setCookbooks(List<Cookbook> cookbooks, boolean isEnd) {
        // The adapter gets the inverse of isEnd, so a final page (isEnd true) passes false. Any
        // delivered page also stops the refresh spinner.
        mWrappedAdapter.addAll(cookbooks, !isEnd);
        mRecyclerView.scrollAnimationIfNeeded();
        mRefreshLayout.setRefreshing(false);
    }

    @Override public void removeCookbooks(List<Cookbook> cookbooks) {
        mWrappedAdapter.removeAll(cookbooks);
    }

    @Override public void setFollowCookbooksEnabled(boolean enabled) {
        mWrappedAdapter.setFollowButtonEnabled(enabled);
    }

    @Override public void onItemClick(CookbookViewHolder viewHolder, Cookbook cookbook) {
        // Logs the navigation with the "cookbookcard" origin before the presenter opens the
        // cookbook.
        AmplitudeManager.instance().sendNavigationUserCookbookRecipes(getActivity(), "cookbookcard");
        mPresenter.showCookbookDetail(cookbook);
    }

    @Override public void onRefresh() {
        mUserForceRefresh = true;
        mPresenter.swipeRefresh();
    }

    @Override public void onFragmentVisible() {
        super.onFragmentVisible();

        mPresenter.attachUI(this, true);

        AmplitudeManager.instance().sendNavigationUserCookbooks(getActivity());
        mPresenter.sendAmplitudeData();
    }

    @Override public AmplitudePage getAmplitudePageInfo(int page) {
        return new AmplitudePage(getString(R.string.view_user_cookbooks_amplitude), String.valueOf(mUserId), page);
    }

    /**
     * The remaining count is ignored; the presenter picks the next batch.
     */
    @Override public void onMoreItemsNeeded(int numberRemaining) {
        mPresenter.requestNextCookbookBatch();
    }

    @Override public void clear() {
        mUserForceRefresh = false;
        mAdapter.clear();
    }

    @Override public void setHasMoreCookbooks(boolean hasMoreCookbooks) {
        mAdapter.setHasMoreItems(hasMoreCookbooks);
    }

    /**
     * Only the progress bar is toggled; unlike the recipes tab, the list stays visible while
     * loading.
     */
    @Override public void setLoading(boolean loading) {
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

  /* **************************************************************************************
 * TABS SCROLL MANAGEMENT
 *************************************************************************************** */

    @Override public void scrollBy(int dx, int dy) {
        // Scrolls the list itself while the last fully visible position minus one is below the
        // cookbook count. With 6 cookbooks, position 6 gives 5 < 6 and scrolls, while position 7
        // gives 6 and syncs instead: a shown toolbar forces the offset to 0 and shows the header,
        // and a hidden one records dy.
        int total = mWrappedAdapter.getItemCount();
        if (mRecyclerView.findLastCompletelyVisibleItemPosition() - 1 < total) {
            mRecyclerView.scrollBy(dx, dy);
        } else {
            boolean isShowing = ((BaseActivity) getActivity()).getMelroDorToolbar().isShowing();
            int amount = isShowing ? 0 : dy;
            mAdapter.setHeaderVisibility(isShowing);
            mRecyclerScroller.setScrollY(amount);
        }
    }

    @Override public int getScrollY() {
        return mRecyclerScroller.getScrollY();
    }


    /* **************************************************************************************
     * LIFECYCLE
     *************************************************************************************** */

    @Override public void onResume() {
        super.onResume();
        mPresenter.attachUI(this, true);
    }

    @Override public void onPause() {
        mPresenter.detachUI(this);
        super.onPause();
    }

    @Override public void onDestroyView() {
        // Analytics page data is removed using page 1, regardless of the current page.
        AmplitudeManager.instance().removePageData(getAmplitudePageInfo(1));
        // Cleanup runs while the bound views still exist; unbind, which nulls them, must come
        // after super.onDestroyView.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.removeItemDecoration(mItemDecoration);
        mItemDecoration = null;
        mRecyclerScroller = null;
        mPresenter.detachUI(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
