/*
 * Shows a paginated grid of cookbooks, either those a user saved or those a recipe belongs to, as
 * chosen by the type argument that build or buildForRecipeCookbooks stores. onCreate reads the
 * arguments and wraps a CookbooksAdapter in a PaginatedWrapperAdapter, and onViewCreated puts that
 * wrapper on the grid and attaches this fragment to the presenter. The presenter then calls back
 * through the UI methods to add, remove or clear cookbooks and to switch the loading and warning
 * states. The presenter is reattached on resume and on becoming visible, and detached on pause and
 * view destruction.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.adapters.CookbooksAdapter;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.presenters.UserSavedCookbooksPresenter;
import com.melrodor.melrodor.ui.viewholders.CookbookViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.ProfileSpacesItemDecoration;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for showing a grid view containing cookbooks the user has saved
 */
public class UserSavedCookbooksFragment extends ScrollableFragment
  implements CookbooksAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, UserSavedCookbooksPresenter.UI, PaginatedWrapperAdapter.OnMoreItemsNeededListener {

  private static final boolean LOG_ENABLED = false;

  public static final String ARG_COOKBOOK_TYPE_SAVED = "saved";
  public static final String ARG_COOKBOOK_TYPE_RECIPE = "recipe";
  private static final String ARG_USER_ID = "userId";
  public static final String ARG_RECIPE_ID = "recipeId";
  /**
   * Key for the list mode, holding ARG_COOKBOOK_TYPE_SAVED or ARG_COOKBOOK_TYPE_RECIPE;
   * onMoreItemsNeeded treats any value other than the saved one as recipe mode.
   */
  public static final String ARG_COOKBOOK_TYPE = "type";

  // Private variables
  private int mUserId;
  private int mRecipeId;
  private String mType;

  /**
   * Set by onRefresh and reset to false by clear, so a swipe refresh empties the list once before
   * the fresh items arrive.
   */
  private boolean mUserForceRefresh = false;

  // Views
  @BindView(R.id.list_saved_cookbooks)
  AutofitGridRecyclerView mRecyclerView;
  @BindView(R.id.lyt_refresh)
  SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.progressbar)
  View mProgressBar;
  @BindView(R.id.lbl_warning)
  TextView mWarningTextView;
  @BindView(R.id.empty)
  LinearLayout mEmptyView;

  /**
   * Kept across view recreation so onCreateView can return the same layout instead of inflating it
   * again.
   */
  private View mLayoutView;
  private Unbinder unbinder;
  /**
   * Holds the cookbook items; mAdapter wraps it with the header row and the paging state, and
   * mAdapter is the one set on the grid.
   */
  private CookbooksAdapter mWrappedAdapter;
  private PaginatedWrapperAdapter<CookbooksAdapter> mAdapter;
  private UserProfileFragment.ProfileTabRecyclerScroller mRecyclerScroller;
  /**
   * Kept so that a repeated onViewCreated removes the earlier decoration before adding a new one,
   * so spacing is not applied twice.
   */
  private ProfileSpacesItemDecoration mSpacesDecoration;

  @Inject
  UserSavedCookbooksPresenter mPresenter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // A retained layout is removed from the container before it is returned again. A null
    // container falls into the inflate branch even when a layout is retained.
    if (mLayoutView != null && container != null) {
      container.removeView(mLayoutView);
    } else {
      mLayoutView = inflater.inflate(R.layout.fragment_user_fav_cookbooks, container, false);
    }

    // Binds on every call, including when the layout is reused, because onDestroyView unbinds and
    // nulls the view fields.
    unbinder = ButterKnife.bind(this, mLayoutView);

    return mLayoutView;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before onViewCreated and the later callbacks use mPresenter.
    getActivityComponent().inject(this);

    // Each builder stores only one of the two ids, so the missing one reads as 0 from getInt.
    mUserId = getArguments().getInt(ARG_USER_ID);
    mRecipeId = getArguments().getInt(ARG_RECIPE_ID);
    mType = getArguments().getString(ARG_COOKBOOK_TYPE);

    mWrappedAdapter = new CookbooksAdapter(getActivity());
    mWrappedAdapter.setFollowButtonEnabled(true);
    mWrappedAdapter.setOnItemClickListener(this);

    // Set up the adapters
    mAdapter = new PaginatedWrapperAdapter<>(getActivity(), mWrappedAdapter);
    mAdapter.setOnMoreNeededListener(this);

    // Add padding for the action bar
    mAdapter.addTextHeader(getActivity(), R.layout.view_actionbar_padding, 0);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Set the color scheme of the loading indicator
    mRefreshLayout.setColorSchemeResources(R.color.accent);
    mRefreshLayout.setOnRefreshListener(this);

    // Position the progress bar underneath the toolbar
    mRefreshLayout.setProgressViewOffset(false, 0, MelroDorViewUtils.getActionbarHeight(getActivity()) +
      getResources().getDimensionPixelOffset(R.dimen.toolbar_content_padding));

    // Update recyclerview to show the data
    mRecyclerView.setAdapter(mAdapter);
    // Give the adapter the recycler view it is shown in
    mAdapter.setRecyclerView(mRecyclerView);

    // getScrollY and scrollBy both use this scroller, so they need it to be non-null, which holds
    // only between onViewCreated and onDestroyView.
    mRecyclerScroller = new UserProfileFragment.ProfileTabRecyclerScroller(this);
    mRecyclerView.addOnScrollListener(mRecyclerScroller);

    if (mSpacesDecoration != null) {
      mRecyclerView.removeItemDecoration(mSpacesDecoration);
    }
    mSpacesDecoration = new ProfileSpacesItemDecoration(getActivity());
    mRecyclerView.addItemDecoration(mSpacesDecoration);

    // Load the cookbook list
    mPresenter.attachUI(this, false);
  }

  @Override
  public void onMoreItemsNeeded(int page) {
    // In saved mode the presenter gets the page number the wrapper asks for; in any other mode
    // that page argument is ignored.
    if (ARG_COOKBOOK_TYPE_SAVED.equals(mType)) {
      mPresenter.requestNextCookbooksBatch(page);
    } else {
      // RECIPE
      mPresenter.fetchNextCookbookBatch();
    }

  }

  @Override
  public int getUserId() {
    return mUserId;
  }

  @Override
  public void addCookbooks(List<Cookbook> cookbooks) {
    // New data ends any refresh in progress, so the spinner is stopped here.
    mWrappedAdapter.addAll(cookbooks);
    mRecyclerView.scrollAnimationIfNeeded();
    mRefreshLayout.setRefreshing(false);
  }

  @Override
  public void removeCookbooks(List<Cookbook> cookbooks) {
    mWrappedAdapter.removeAll(cookbooks);
  }

  @Override
  public void setHasMoreCookbooks(boolean hasMore) {
    mAdapter.setHasMoreItems(hasMore);
  }

  @Override
  public void showWarningMessage(int messageId) {
    // Only the two empty-list messages show the label and any other id hides it. The label text is
    // never set here, so both messages show the same layout text.
    switch (messageId) {
      case R.string.empty_user_fav_cookbooks:
        mWarningTextView.setVisibility(View.VISIBLE);
        break;
      case R.string.empty_user_recipes:
        mWarningTextView.setVisibility(View.VISIBLE);
        break;
      default:
        mWarningTextView.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void hideWarningMessage() {
    mWarningTextView.setVisibility(View.GONE);
  }

  @Override
  public void showLoading(boolean show) {
    // The grid and the progress bar are shown in turn. Hiding the loader also stops the refresh
    // spinner, while showing it leaves the spinner unchanged.
    mRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    if (!show) {
      mRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void onItemClick(CookbookViewHolder listItemViewHolder, Cookbook cookbook) {
    mPresenter.showCookbookDetail(cookbook);
  }

  @Override
  public void onRefresh() {
    // The flag is set before the presenter runs, so the clear that the refresh triggers knows that
    // the user asked for it.
    mUserForceRefresh = true;
    mPresenter.swipeRefresh();
  }

  @Override
  public void clear() {
    // Empties the list on a user refresh, or when the first item is not fully on screen; in every
    // case the flag ends as false.
    if (mUserForceRefresh || !mRecyclerView.isFirstItemCompletelyVisible()) {
      mUserForceRefresh = false;
      mAdapter.clear();
    }
  }

  @Override
  public void onFragmentVisible() {
    super.onFragmentVisible();
    mPresenter.attachUI(this, true);

    AmplitudeManager.instance().sendNavigationUserFollowing(getActivity());
    mPresenter.sendAmplitudeData();
  }

  @Override
  public AmplitudePage getAmplitudePageInfo(int index) {
    return new AmplitudePage(getString(R.string.view_user_following_amplitude), String.valueOf(mUserId), index);
  }

  @Override
  public void scrollBy(int dx, int dy) {
    // Subtracting one accounts for the header row. For example, with 6 cookbooks and a last fully
    // visible position of 7, 7 - 1 = 6 is not below 6, so the list is not scrolled. The header
    // then follows the toolbar's visibility, and the scroller's Y becomes 0 while the toolbar
    // shows, or dy while it is hidden.
    if (mRecyclerView.findLastCompletelyVisibleItemPosition() - 1 < mWrappedAdapter.getItemCount()) {
      mRecyclerView.scrollBy(dx, dy);
    } else {
      final boolean isShowing = ((BaseActivity) getActivity()).getMelroDorToolbar().isShowing();
      final int offset = isShowing ? 0 : dy;
      mAdapter.setHeaderVisibility(isShowing);
      mRecyclerScroller.setScrollY(offset);
    }
  }

  @Override
  public int getScrollY() {
    return mRecyclerScroller.getScrollY();
  }

  @Override
  public void onResume() {
    super.onResume();

    mPresenter.attachUI(this, true);
  }

  @Override
  public void onPause() {
    // Paired with the attachUI in onResume, so each pause detaches the fragment once.
    mPresenter.detachUI(this);

    super.onPause();
  }

  @Override
  public void onDestroyView() {
    AmplitudeManager.instance().removePageData(getAmplitudePageInfo(1));
    // These steps run before unbind, because clearOnScrollListeners needs mRecyclerView while it
    // is still bound.
    mRecyclerView.clearOnScrollListeners();
    mRecyclerScroller = null;

    mPresenter.detachUI(this);

    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public int getRecipeId() {
    return mRecipeId;
  }

  @Override
  public void updateAttachedCookbookList(CookbookList cookbookList, Pagination pagination) {
    // On a user refresh the old items are cleared before the new page is appended, and clear also
    // resets the flag.
    if (mUserForceRefresh) {
      clear();
      mUserForceRefresh = false;
    }
    mWrappedAdapter.addAll(cookbookList.getAttachedCookbooks());
    mRecyclerView.scrollAnimationIfNeeded();
    mRefreshLayout.setRefreshing(false);

    // More pages remain while the current page is below the total. For example, page 2 of 3 keeps
    // paging on, and page 3 of 3 stops it.
    setHasMoreCookbooks((pagination.getCurrentPage()) < (pagination.getTotalPages()));

    showLoading(false);
  }

  @Override
  public String getType() {
    return mType;
  }

  /**
   * Method returns a new instance of UserSavedCookbooksFragment
   */
  public static UserSavedCookbooksFragment build(int profileId) {
    Bundle args = new Bundle();
    args.putInt(ARG_USER_ID, profileId);
    args.putString(ARG_COOKBOOK_TYPE, ARG_COOKBOOK_TYPE_SAVED);

    UserSavedCookbooksFragment fragment = new UserSavedCookbooksFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Method returns a new instance of UserSavedCookbooksFragment
   */
  public static UserSavedCookbooksFragment buildForRecipeCookbooks(int recipeId) {
    Bundle args = new Bundle();
    // No user id is stored here, so getUserId and the page info report 0 in recipe mode.
    args.putInt(ARG_RECIPE_ID, recipeId);
    args.putString(ARG_COOKBOOK_TYPE, ARG_COOKBOOK_TYPE_RECIPE);

    UserSavedCookbooksFragment fragment = new UserSavedCookbooksFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
