/*
 * Shows a user's or a site's recipes as a paginated grid inside a profile tab, with
 * UserBlogRecipesPresenter supplying the data. The presenter pushes results through the UI
 * callbacks: clear empties the list, addRecipes appends a batch, setHasMoreRecipes toggles paging
 * and showLoading swaps the list for the progress view. The fragment passes swipe-refresh,
 * end-of-list and recipe-click events back to the presenter. Adapters are built once in onCreate
 * and the inflated layout is cached, so loaded items survive view recreation. The presenter is
 * attached in onViewCreated, onResume and onFragmentVisible and detached in onPause and
 * onDestroyView.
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
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.ui.BaseActivity;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;
import com.melrodor.melrodor.ui.presenters.UserBlogRecipesPresenter;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.ProfileSpacesItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class UserBlogRecipesFragment extends ScrollableFragment implements UserBlogRecipesPresenter.UI, SwipeRefreshLayout.OnRefreshListener, PaginatedWrapperAdapter.OnMoreItemsNeededListener, RecipesAdapter.OnRecipeClickListener {

    /**
     * Bundle keys read back in onCreate; the site flag uses the literal "isSite" in both build and
     * onCreate, so the two must stay in step.
     */
    public static final String ARG_USER_ID = "userId";
    public static final String ARG_SITE_ID = "siteId";
    /**
     * Cached across view recreation: onCreateView returns this instance again instead of inflating
     * a new one.
     */
    private View mLayoutView;
    private Unbinder unbinder;
    @BindView(R.id.list_saved_recipes) AutofitGridRecyclerView mRecyclerView;
    @BindView(R.id.progressbar) View mLoadingView;
    @BindView(R.id.lyt_refresh) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Wrapper around mWrappedAdapter that owns paging and the header; clear and has-more go here,
     * while new recipes go to the wrapped adapter.
     */
    private PaginatedWrapperAdapter<RecipesAdapter> mAdapter;
    private RecipesAdapter mWrappedAdapter;

    private int mUserId;
    private int mSiteId;
    private boolean mIsSite;

    private UserProfileFragment.ProfileTabRecyclerScroller mRecyclerScroller;
    private ProfileSpacesItemDecoration mItemDecoration;

    @Inject
    UserBlogRecipesPresenter mPresenter;


    /**
     * Factory that stores the ids and the site flag in the arguments, so onCreate can read them
     * back after the fragment is recreated.
     */
    public static UserBlogRecipesFragment build(int userId, int siteId, boolean isSite) {
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);
        args.putInt(ARG_SITE_ID, siteId);
        args.putBoolean("isSite", isSite);
        UserBlogRecipesFragment fragment = new UserBlogRecipesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is removed from the container before being returned again; a null
        // container on that path would throw here.
        if (mLayoutView != null) {
            container.removeView(mLayoutView);
        } else {
            mLayoutView = inflater.inflate(R.layout.fragment_user_recipes_list, container, false);
        }
        // Rebinds every time, so the bound fields point into the cached layout; the unbinder is
        // released at the end of onDestroyView.
        unbinder = ButterKnife.bind(this, mLayoutView);
        return mLayoutView;
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because mPresenter is used as soon as onViewCreated attaches
        // the UI.
        getActivityComponent().inject(this);
        mUserId = getArguments().getInt(ARG_USER_ID);
        mSiteId = getArguments().getInt(ARG_SITE_ID);
        mIsSite = getArguments().getBoolean("isSite");

        mWrappedAdapter = new RecipesAdapter(getActivity());
        mWrappedAdapter.setOnRecipeClickListener(this);

        // Built here rather than with the view, so items already loaded stay in the adapter when
        // only the view is rebuilt.
        mAdapter = new PaginatedWrapperAdapter<>(getActivity(), mWrappedAdapter);
        mAdapter.setOnMoreNeededListener(this);
        mAdapter.addTextHeader(getActivity(), R.layout.view_actionbar_padding, 0);
    }


    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Places the refresh spinner's end below the action bar plus the content padding; for
        // example, a 168 px bar with 24 px padding ends it at 192 px.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, MelroDorViewUtils.getActionbarHeight(getActivity()) + getResources().getDimensionPixelOffset(R.dimen.toolbar_content_padding));

        mRecyclerView.setAdapter(mAdapter);
        // The wrapper gets the RecyclerView only after it has been set as its adapter.
        mAdapter.setRecyclerView(mRecyclerView);

        mRecyclerScroller = new UserProfileFragment.ProfileTabRecyclerScroller(this);
        mRecyclerView.addOnScrollListener(mRecyclerScroller);
        mItemDecoration = new ProfileSpacesItemDecoration(getActivity());
        mRecyclerView.addItemDecoration(mItemDecoration);

        // The first attach passes false; the later attaches from onResume and onFragmentVisible
        // pass true.
        mPresenter.attachUI(this, false);
    }


    @Override public int getUserId() {
        return mUserId;
    }

    @Override public int getSiteId() {
        return mSiteId;
    }

    @Override public boolean getIsSite() {
        return mIsSite;
    }

    @Override public void clear() {
        mAdapter.clear();
    }

    /**
     * Appends to what is already shown, and stops the swipe spinner once any batch arrives,
     * whether it came from a refresh or from paging.
     */
    @Override public void addRecipes(List<Recipe> recipes) {
        mWrappedAdapter.addAll(recipes);
        mRecyclerView.scrollAnimationIfNeeded();
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override public void setHasMoreRecipes(boolean hasMoreRecipes) {
        mAdapter.setHasMoreItems(hasMoreRecipes);
    }

    /**
     * INVISIBLE rather than GONE keeps the list's layout space while the progress view shows.
     */
    @Override public void showLoading(boolean show) {
        mRecyclerView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mLoadingView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }


    @Override public void onRefresh() {
        mPresenter.swipeRefresh();
    }


    @Override public void onRecipeClicked(RecipeViewHolder viewHolder, Recipe recipe, String origin) {
        // Any origin other than RecipesAdapter.URL opens the in-app detail. A URL origin opens the
        // recipe's link. Each path sends its own analytics event tagged with the presenter's
        // current page.
        if (!origin.equals(RecipesAdapter.URL)) {
            mPresenter.showRecipeDetail(viewHolder, recipe);
            AmplitudeManager.instance().sendNavigationRecipeDetails(getActivity(), getAmplitudePageInfo(mPresenter.getCurrentPage()), recipe, origin);
        } else {
            mPresenter.showRecipeURL(recipe);
            AmplitudeManager.instance().sendNavigationRecipeIFrame(getActivity(), getAmplitudePageInfo(mPresenter.getCurrentPage()), recipe, origin);
        }
    }

    /**
     * Left empty, so profile clicks on a card do nothing in this tab.
     */
    @Override public void onRecipeProfileClicked(RecipeViewHolder viewHolder, Recipe recipe, String screen) {
    }

    /**
     * The remaining count is ignored; the presenter decides which batch comes next.
     */
    @Override public void onMoreItemsNeeded(int numberRemaining) {
        mPresenter.requestNextRecipeBatch();
    }


    @Override public void onFragmentVisible() {
        super.onFragmentVisible();
        mPresenter.attachUI(this, true);
        AmplitudeManager.instance().sendNavigationUserRecipes(getActivity());
        mPresenter.sendAmplitudeData();
    }


    @Override public AmplitudePage getAmplitudePageInfo(int page) {
        // Analytics page key built from the label string, the user id as text and the page number.
        return new AmplitudePage(getString(R.string.view_user_recipes_amplitude), String.valueOf(mUserId), page);
    }

    /* **************************************************************************************
 * TABS SCROLL MANAGEMENT
 *************************************************************************************** */

    @Override public void scrollBy(int dx, int dy) {
        // When the last fully visible position minus one is below the recipe count, the list
        // scrolls itself. With 10 recipes, position 10 gives 9 < 10 and scrolls, while position 11
        // gives 10, so the header and the scroller state are synced to the toolbar instead: a
        // shown toolbar sets the offset to 0, and a hidden one records dy.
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
        // Removes the analytics page data built with page 1, whichever page was last shown.
        AmplitudeManager.instance().removePageData(getAmplitudePageInfo(1));
        // Listeners and decoration are removed while the bound views still exist; unbind, which
        // nulls them, must stay last.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.removeItemDecoration(mItemDecoration);
        mRecyclerScroller = null;
        mPresenter.detachUI(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
