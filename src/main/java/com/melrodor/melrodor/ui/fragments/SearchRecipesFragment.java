/*
 * Shows recipe search results and weekly or all-time top lists in a paginated grid. The presenter
 * does the fetching and calls back through the UI interface. onCreate injects dependencies and
 * wraps a RecipesAdapter in a PaginatedWrapperAdapter, and onViewCreated puts that wrapper on the
 * grid and attaches the presenter. The presenter is attached in onViewCreated and onResume and
 * detached in onPause and onDestroy. Each search entry point resets the list and shows the
 * progress bar, addRecipes appends each returned batch and hides the bar, and onMoreItemsNeeded
 * asks for the next batch while the wrapper still reports more items.
 */
package com.melrodor.melrodor.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.ui.MainActivity;
import com.melrodor.melrodor.ui.adapters.PaginatedWrapperAdapter;
import com.melrodor.melrodor.ui.adapters.RecipesAdapter;
import com.melrodor.melrodor.ui.presenters.SearchRecipesPresenter;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.ui.views.AutofitGridRecyclerView;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.AnalyticsManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;

import java.util.List;

import javax.inject.Inject;

public class SearchRecipesFragment extends FragmentLifecycleBase implements SearchRecipesPresenter.UI,
        PaginatedWrapperAdapter.OnMoreItemsNeededListener,
        RecipesAdapter.OnRecipeClickListener {

    @Inject
    MelroDorAPI melroDorAPI;

    @Inject
    Session session;

    /**
     * Set by injection in onCreate; the search methods check it for null because other code can
     * call them directly.
     */
    @Inject
    SearchRecipesPresenter presenter;
    @BindView(R.id.recipes_recyclerview)
    AutofitGridRecyclerView recipesRecyclerView;
    /**
     * Holds the recipe items; the wrapper below adds the header and the paging callback around it.
     */
    private RecipesAdapter recipesAdapter;
    private PaginatedWrapperAdapter<RecipesAdapter> paginatedWrapperAdapter;
    private Unbinder unbinder;
    @BindView(R.id.progressbar)
    View progressbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything else so that presenter is set before onViewCreated
        // attaches it.
        getActivityComponent().inject(this);

        recipesAdapter = new RecipesAdapter(getActivity());
        recipesAdapter.setOnRecipeClickListener(this);
        // The grid is given this wrapper, not recipesAdapter, so headers and the more-items
        // callback go through the wrapper.
        paginatedWrapperAdapter = new PaginatedWrapperAdapter<>(
                getActivity(), recipesAdapter);
        paginatedWrapperAdapter.setOnMoreNeededListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_recipes, container, false);
        // The bound views are null before this call and again after unbind in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recipesRecyclerView.setAdapter(paginatedWrapperAdapter);
        paginatedWrapperAdapter.setRecyclerView(recipesRecyclerView);
        // The second argument is false here and true in onResume, which is the only difference
        // between the two attach calls.
        presenter.attachUI(this, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding runs when the view goes away. A second unbind on the same binding throws, so
        // the reference is cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachUI(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachUI(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.attachUI(this, true);

        // On every resume, a new search runs if the activity's intent carries any of the three
        // extras. The term comes from the search fragment, not from the extra's value.
        if (hasIntentExtra()) {
            searchForRecipes(getSearchTerm());
        }
    }

    public void searchForRecipes(String searchTerm) {
        // Returns without searching when the term or the presenter is null; both cases log the
        // same message.
        if (searchTerm == null || presenter == null) {
            CrashlyticsManager.log("ERROR - Presenter is null");
            return;
        }
        prepareSearch();
        presenter.searchForRecipes(searchTerm);
    }

    public void searchForTopListWeek(String title, String url) {
        if (title == null || presenter == null) {
            CrashlyticsManager.log("ERROR - Presenter is null");
            return;
        }
        prepareSearch();
        presenter.searchForTopListWeek(title, url);
    }

    public void searchForTopListAll(String title, String url) {
        if (title == null || presenter == null) {
            CrashlyticsManager.log("ERROR - Presenter is null");
            return;
        }
        prepareSearch();
        presenter.searchForTopListAll(title, url);
    }

    /**
     * Puts the screen back to empty before a new query. It turns off paging, clears the wrapper's
     * items and header, and refreshes the grid, so the presenter's first batch starts from an
     * empty list.
     */
    private void prepareSearch() {
        showProgressBar();
        setHasMoreRecipes(false);

        if (paginatedWrapperAdapter != null) {
            paginatedWrapperAdapter.clear();
            paginatedWrapperAdapter.clearHeader();
        }
        if (recipesAdapter != null) {
            recipesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMoreItemsNeeded(int page) {
        // The page number is not passed on; requestNextRecipeBatch takes no argument.
        if (paginatedWrapperAdapter.getHasMoreItems())
            presenter.requestNextRecipeBatch();
    }

    @Override
    public void setHasMoreRecipes(boolean hasMore) {
        if (paginatedWrapperAdapter != null) {
            paginatedWrapperAdapter.setHasMoreItems(hasMore);
        }
    }

    @Override
    public String getSearchTerm() {
        // Returns "" when MainActivity has no search fragment. The cast expects the host activity
        // to be MainActivity and throws ClassCastException otherwise.
        String searchTerm = "";

        if (((MainActivity) getActivity()).getSearchFragment() != null) {
            searchTerm = ((MainActivity) getActivity()).getSearchFragment().getSearchTerm();
        }

        return searchTerm;
    }

    @Override
    public void addRecipes(List<Recipe> recipes) {
        // Each batch is appended, so pages build up until prepareSearch clears them for the next
        // query.
        recipesAdapter.addAll(recipes);
        recipesAdapter.notifyDataSetChanged();
        hideProgressBar();
    }

    @Override
    public void onRecipeClicked(RecipeViewHolder recipeViewHolder, Recipe recipe, String source) {
        presenter.openRecipeDetail(recipe.getId());
        AnalyticsManager.tagEventRecipeClicked(getActivity(), recipe, "Search");
        // The analytics page info pairs the current search term with the presenter's current page.
        AmplitudeManager.instance().sendNavigationRecipeDetails(getActivity(), getAmplitudePageInfo(getSearchTerm(), presenter.getCurrentPage()), recipe, source);
    }

    @Override
    public void onRecipeProfileClicked(RecipeViewHolder recipeViewHolder, Recipe recipe, String source) {
        // Opens the same detail screen as a card click but sends no analytics events.
        presenter.openRecipeDetail(recipe.getId());
    }

    @Override
    public AmplitudePage getAmplitudePageInfo(String searchTerm, int page) {
        // A null term becomes "", so the page label reads "" rather than "null".
        if (searchTerm == null) {
            searchTerm = "";
        }
        return new AmplitudePage(getString(R.string.view_recipe_search_amplitude),
                String.valueOf(searchTerm), page);
    }

    @Override
    public void setTitleHeader(int title, String name) {
        // Clearing first keeps a single header, so a second search replaces the title instead of
        // stacking another one.
        paginatedWrapperAdapter.clearHeader();
        paginatedWrapperAdapter.addTextHeader(
                getActivity(),
                R.layout.view_section_header,
                getString(title, name));
    }

    private void hideProgressBar() {
        progressbar.setVisibility(View.GONE);
    }

    private void showProgressBar() {
        // The view is null before onCreateView and after onDestroyView; prepareSearch can run in
        // those windows through the public search methods.
        if (progressbar != null) {
            progressbar.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasIntentExtra() {
        Intent intent = getActivity().getIntent();
        // Only checks whether the extras are present; their values are not read here.
        return intent.hasExtra("arg:search_term") || intent.hasExtra("toplist") || intent.hasExtra("search");
    }

}
