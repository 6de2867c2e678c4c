/*
 * One tab of the profile pager, listing a user's recipes in a paged grid with pull-to-refresh.
 * onCreate injects the presenter and builds the recipe adapter wrapped in a paginating adapter,
 * which survive view recreation. onViewCreated wires the list, the refresh spinner and a
 * ProfileTabRecyclerScroller that reports scrolling to the parent profile. The presenter fills the
 * list through clear, addRecipes, setHasMoreRecipes and showLoading, and is asked for the next
 * batch when the list needs more. scrollBy and getScrollY let the parent align this list with the
 * toolbar.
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
import com.melrodor.melrodor.ui.presenters.UserRecipesPresenter;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.MelroDorViewUtils;
import com.melrodor.melrodor.utils.ProfileSpacesItemDecoration;

import java.util.List;

import javax.inject.Inject;

public class UserRecipesFragment extends ScrollableFragment implements UserRecipesPresenter.UI,
        SwipeRefreshLayout.OnRefreshListener,
        PaginatedWrapperAdapter.OnMoreItemsNeededListener,
        RecipesAdapter.OnRecipeClickListener {

    /**
     * Uses a different key from UserProfileFragment's; each fragment only reads its own.
     */
    public static final String ARG_USER_ID = "userId";

    @Inject
    UserRecipesPresenter mPresenter;

    @BindView(R.id.lyt_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.list_saved_recipes)
    AutofitGridRecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    View mLoadingView;

    private UserProfileFragment.ProfileTabRecyclerScroller mRecyclerScroller;

    private Unbinder unbinder;
    private View mLayoutView;
    private int mUserId;
    private PaginatedWrapperAdapter<RecipesAdapter> mAdapter;
    private RecipesAdapter mWrappedAdapter;
    private ProfileSpacesItemDecoration mSpacesDecoration;

    public static UserRecipesFragment build(int userId) {
        Bundle args = new Bundle();
        args.putInt(ARG_USER_ID, userId);

        UserRecipesFragment fragment = new UserRecipesFragment();
        fragment.setArguments(args);
        return fragment;
    }

//****************************************************************************//
//***************************** FRAGMENT LIFECYCLE ***************************//
//****************************************************************************//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same reuse as the profile fragment: the kept view is removed from the container and
        // bound again.
        if (mLayoutView != null) {
            container.removeView(mLayoutView);
        } else {
            mLayoutView = inflater.inflate(R.layout.fragment_user_recipes_list, container, false);
        }
        unbinder = ButterKnife.bind(this, mLayoutView);
        return mLayoutView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injecting in onCreate makes mPresenter available before onViewCreated attaches it.
        getActivityComponent().inject(this);

        Bundle args = getArguments();
        mUserId = args.getInt(ARG_USER_ID);

        // The adapters are created once per fragment instance, so loaded recipes survive the view
        // being destroyed and rebuilt.
        mWrappedAdapter = new RecipesAdapter(getActivity());
        mWrappedAdapter.setOnRecipeClickListener(this);

        mAdapter = new PaginatedWrapperAdapter<>(getActivity(), mWrappedAdapter);
        mAdapter.setOnMoreNeededListener(this);
        mAdapter.addTextHeader(getActivity(), R.layout.view_actionbar_padding, 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.accent);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        final int actionBarHeight = MelroDorViewUtils.getActionbarHeight(getActivity());
        final int contentPadding = getResources().getDimensionPixelOffset(R.dimen.toolbar_content_padding);
        // The refresh spinner ends below the toolbar, e.g. 56 + 8 = 64 px from the top.
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, actionBarHeight + contentPadding);

        mRecyclerView.setAdapter(mAdapter);
        // The paginating adapter also gets the list itself, alongside being set as its adapter.
        mAdapter.setRecyclerView(mRecyclerView);

        // A new scroller per view starts its summed scroll at 0; onDestroyView clears it from the
        // list.
        mRecyclerScroller = new UserProfileFragment.ProfileTabRecyclerScroller(this);
        mRecyclerView.addOnScrollListener(mRecyclerScroller);

        // The layout view, and so this RecyclerView, is reused, so without the null check each
        // view creation would add a further decoration.
        if (mSpacesDecoration == null) {
            mSpacesDecoration = new ProfileSpacesItemDecoration(getActivity());
            mRecyclerView.addItemDecoration(mSpacesDecoration);
        }
        mPresenter.attachUI(this, false);
    }

//****************************************************************************//
//********************************* PRESENTER UI *****************************//
//****************************************************************************//

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public void clear() {
        mAdapter.clear();
    }

    @Override
    public void addRecipes(List<Recipe> recipes) {
        // New recipes are appended to what is already shown, and any running refresh spinner is
        // stopped.
        mWrappedAdapter.addAll(recipes);
        mRecyclerView.scrollAnimationIfNeeded();

        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setHasMoreRecipes(boolean hasMoreRecipes) {
        mAdapter.setHasMoreItems(hasMoreRecipes);
    }

    @Override
    public void showLoading(boolean show) {
        // INVISIBLE rather than GONE keeps both views' layout space while swapping them.
        mRecyclerView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        mLoadingView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

//****************************************************************************//
//**************************** SWIPE REFRESH LAYOUT **************************//
//****************************************************************************//

    @Override
    public void onRefresh() {
        mPresenter.swipeRefresh();
    }

//****************************************************************************//
//******************************* ADAPTER CALLBACK ***************************//
//****************************************************************************//

    @Override
    public void onRecipeClicked(RecipeViewHolder holder, Recipe recipe, String type) {
        // A URL click opens the recipe's link and logs an iframe event; any other type opens the
        // detail screen. Both events carry the presenter's current page.
        if (!type.equals(RecipesAdapter.URL)) {
            mPresenter.showRecipeDetail(holder, recipe);
            AmplitudeManager.instance().sendNavigationRecipeDetails(
                    getActivity(), getAmplitudePageInfo(mPresenter.getCurrentPage()), recipe, type);
        } else {
            mPresenter.showRecipeURL(recipe);
            AmplitudeManager.instance().sendNavigationRecipeIFrame(
                    getActivity(), getAmplitudePageInfo(mPresenter.getCurrentPage()), recipe, type);
        }
    }

    @Override
    public void onRecipeProfileClicked(RecipeViewHolder holder, Recipe recipe, String clickType) {

    }

    @Override
    public void onMoreItemsNeeded(int position) {
        // The position is ignored; the presenter decides which batch comes next.
        mPresenter.requestNextRecipeBatch();
    }

//****************************************************************************//
//********************************* AMPLITUDE ********************************//
//****************************************************************************//

    @Override
    public void onFragmentVisible() {
        // Runs each time this tab becomes the current page of a visible profile, re-attaching the
        // presenter and logging the view.
        super.onFragmentVisible();
        mPresenter.attachUI(this, true);
        AmplitudeManager.instance().sendNavigationUserRecipes(getActivity());
        mPresenter.sendAmplitudeData();
    }

    @Override
    public AmplitudePage getAmplitudePageInfo(int page) {
        // Analytics page info combines the screen name, the user id as text and the page number.
        return new AmplitudePage(
                getString(R.string.view_user_recipes_amplitude),
                String.valueOf(mUserId), page);
    }

//****************************************************************************//
//****************************** SCROLLABLE FRAGMENT *************************//
//****************************************************************************//

    @Override
    public void scrollBy(int x, int y) {
        // scroll the list only while not all of its items are visible
        int pastVisibleItems = mRecyclerView.findLastCompletelyVisibleItemPosition() - 1;

        // One is subtracted to skip the header row. Example with 10 recipes: last fully visible
        // position 5 gives 4 < 10, so the list scrolls, while position 11 gives 10, so it does
        // not.
        if (pastVisibleItems < mWrappedAdapter.getItemCount()) {
            mRecyclerView.scrollBy(x, y);
        } else {
            // all the items are visible: match the header and the scroll offset to the toolbar state
            boolean isToolbarShowing = ((BaseActivity) getActivity()).getMelroDorToolbar().isShowing();
            // The list cannot move, so only the recorded scroll changes: with the toolbar showing
            // the header is shown and the scroll set to 0, otherwise a y of 56 is recorded as 56.
            int newY = isToolbarShowing ? 0 : y;
            mAdapter.setHeaderVisibility(isToolbarShowing);
            mRecyclerScroller.setScrollY(newY);
        }
    }

    @Override
    public int getScrollY() {
        // The scroller's summed value, read by the parent's onTabListScrollStopped to decide how
        // to realign this page.
        return mRecyclerScroller.getScrollY();
    }

//****************************************************************************//
//********************************* CLASS LOGIC ******************************//
//****************************************************************************//

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.attachUI(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.detachUI(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Analytics data is removed for the page-1 info built by getAmplitudePageInfo.
        AmplitudeManager.instance().removePageData(getAmplitudePageInfo(1));
        // Clearing the listeners keeps the old scroller from staying attached to the reused
        // RecyclerView when a new one is added.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerScroller = null;
        mPresenter.detachUI(this);
        unbinder.unbind();
    }
}
