/*
 * Shows one tab of recipe search results in a paginated grid, with a parent SearchFragment
 * supplying the data. The parent pushes results and state in through addRecipes, showLoading,
 * setHasMoreRecipes and clear. In the other direction, clicks, swipe refreshes and load-more
 * requests go back to the parent, tagged with this tab's sort order. Adapters are built in
 * onCreate, before any view exists; views are bound in onCreateView, wired in onViewCreated and
 * released in onDestroyView. Methods that touch views therefore work only between onCreateView and
 * onDestroyView.
 */
package com.melrodor.melrodor.ui.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.AnimationUtils;

import java.util.List;

public class SearchResultFragment extends BaseFragment implements PaginatedWrapperAdapter.OnMoreItemsNeededListener,
        SwipeRefreshLayout.OnRefreshListener, RecipesAdapter.OnRecipeClickListener {

    /**
     * Bundle key under which build stores the sort order and onCreate reads it back.
     */
    private static final String SORT_ORDER = "arg:sort_order";
    /**
     * Sent with every refresh and load-more request so the parent knows which tab is asking;
     * updateSortOrder can replace it later.
     */
    private String mSortOrder;

    /**
     * Wraps mWrappedAdapter to add paging and raise onMoreItemsNeeded; recipe counts are read from
     * the wrapped adapter instead.
     */
    private PaginatedWrapperAdapter<? extends RecipesAdapter> mAdapter;
    private RecipesAdapter mWrappedAdapter;
    private Unbinder unbinder;

    /**
     * Puts the sort order in the arguments Bundle, so the value survives when the system recreates
     * the fragment.
     */
    public static SearchResultFragment build(String sortOrder) {
        Bundle args = new Bundle();
        args.putString(SORT_ORDER, sortOrder);

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.list_search_result) AutofitGridRecyclerView mRecyclerView;
    @BindView(R.id.lyt_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.progressbar) View mProgressBar;
    @BindView(R.id.lbl_no_search_results) TextView mNoSearchResultsLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Kept so onDestroyView can null the bound view fields again.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through build; otherwise getArguments
        // returns null and this line throws.
        mSortOrder = getArguments().getString(SORT_ORDER);
        mWrappedAdapter = new RecipesAdapter(getActivity());
        mWrappedAdapter.setOnRecipeClickListener(this);
        // Adapters live on the fragment rather than the view, so loaded recipes stay when the view
        // is torn down and recreated.
        mAdapter = new PaginatedWrapperAdapter<>(getActivity(), mWrappedAdapter);
        mAdapter.setOnMoreNeededListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRefreshLayout.setColorSchemeResources(R.color.accent);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(AnimationUtils.getRecipeCardAnimation(mRecyclerView));
        mRecyclerView.setAdapter(mAdapter);
        // The paging wrapper also receives the RecyclerView itself, besides being set as its
        // adapter.
        mAdapter.setRecyclerView(mRecyclerView);
    }

    @Override
    public void onRecipeClicked(RecipeViewHolder vh, Recipe recipe, String element) {
        // Routes by the clicked element: like and URL taps get dedicated parent handlers, and any
        // other element goes to the general handler. The element must not be null.
        if (element.equals(RecipesAdapter.LIKE)) {
            getParentSearchFragment().onRecipeLikeClicked(recipe, vh);
        } else if (element.equals(RecipesAdapter.URL)) {
            getParentSearchFragment().onRecipeUrlClicked(recipe);
        } else {
            getParentSearchFragment().onRecipeClicked(vh, recipe, element);
        }
    }

    @Override
    public void onRecipeProfileClicked(RecipeViewHolder vh, Recipe recipe, String element) {

    }

    public void addRecipes(List<Recipe> recipes) {
        // The empty label shows only when the list is empty and the new batch is empty too: 0
        // shown plus an empty batch shows it, while 5 shown plus an empty batch hides it.
        mNoSearchResultsLabel.setVisibility(mWrappedAdapter.getItemCount() == 0 && recipes.isEmpty() ? View.VISIBLE : View.GONE);

        // Checked before addAll changes the count, so the first batch after clear starts scrolled
        // to the top.
        if (mWrappedAdapter.getItemCount() == 0) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
        }
        mWrappedAdapter.addAll(recipes);
        // Ends the swipe-refresh spinner once results arrive.
        mRefreshLayout.setRefreshing(false);
    }

    public void showLoading(boolean show) {
        // The full-screen spinner appears only while the list is empty; with items present the
        // list stays visible during load-more.
        if(show && mWrappedAdapter.isEmpty()) {
            mRecyclerView.setVisibility(View.INVISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMoreItemsNeeded(int loadedItemCount) {
        // Asks the parent only while the more-items flag is set; the parent must clear it through
        // setHasMoreRecipes when results run out.
        if (mAdapter.getHasMoreItems()) {
            getParentSearchFragment().onMoreTabItemsNeeded(mSortOrder);
        }
    }

    public void clear() {
        mAdapter.clear();
        // Turns paging off after clearing; it stays off until the parent calls
        // setHasMoreRecipes(true).
        mAdapter.setHasMoreItems(false);
    }

    public void updateSortOrder(String sortOrder) {
        mSortOrder = sortOrder;
    }

    public void setHasMoreRecipes(boolean hasMoreRecipes) {
        mAdapter.setHasMoreItems(hasMoreRecipes);
    }

    @Override
    public void onRefresh() {
        Log.e("onRefreshPrint",""+mSortOrder);
        getParentSearchFragment().onTabRefreshNeeded(mSortOrder);
    }

    /**
     * Prefers the real parent fragment. Failing that, it logs an analytics error and takes the
     * fragment from the host activity, which must then be a MainActivity or the cast throws.
     */
    private SearchFragment getParentSearchFragment() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof SearchFragment) {
            fragment = (SearchFragment) fragment;
        } else {
            AnalyticsManager.tagEventError(getActivity(), "Search", "Failed to retrieve parent fragment of SearchResultFragment");
            MainActivity mainActivity = (MainActivity) getActivity();
            fragment = mainActivity.getSearchFragment();
        }
        return (SearchFragment) fragment;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // After this the bound views are null, so addRecipes and showLoading must not be called
        // until the view is created again.
        unbinder.unbind();
    }
}
