/*
 * Drives a recipe search screen whose results arrive asynchronously. Each search or batch request
 * builds an InteractorData around a Pagination object and hands an interactor from the factory to
 * the background executor. Results come back as AppState.OnGotRecipesListSearch events on the Otto
 * bus. The handler stores the page state that the event carries, so the next
 * requestNextRecipeBatch call continues from it with the sort order of the last search. The
 * presenter is registered on the bus only between UI attach and detach, so results posted outside
 * that window are not delivered here.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.SearchRecipesInteractorFactory;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SearchRecipesPresenterImpl extends BasePresenter<SearchRecipesPresenter.UI> implements SearchRecipesPresenter {
    /**
     * Null until the first search or batch request; afterwards it holds the page state of the
     * latest result, which later batch requests read.
     */
    private Pagination pagination;
    /**
     * Set by each of the three search entry points and reused unchanged by requestNextRecipeBatch,
     * so later pages keep the order of the search that started them.
     */
    private String sortOrder;
    private Bus eventBus;
    private BackgroundExecutor backgroundExecutor;
    private Navigator navigator;
    private AppState appState;
    private Session session;
    private SearchRecipesInteractorFactory searchRecipesInteractorFactory;

    @Inject
    public SearchRecipesPresenterImpl(Bus eventBus,
                                      BackgroundExecutor backgroundExecutor,
                                      Navigator navigator,
                                      AppState appState,
                                      Session session,
                                      SearchRecipesInteractorFactory searchRecipesInteractorFactory) {
        this.eventBus = eventBus;
        this.backgroundExecutor = backgroundExecutor;
        this.navigator = navigator;
        this.appState = appState;
        this.session = session;
        this.searchRecipesInteractorFactory = searchRecipesInteractorFactory;
    }


    @Override
    protected void onUIAttached(UI ui, boolean isNew) {
        // Registration pairs with the unregister in onUIDetached; while registered, result events
        // reach onGotRecipeSearchList.
        eventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI ui) {
        eventBus.unregister(this);
    }

    @Subscribe
    public void onGotRecipeSearchList(AppState.OnGotRecipesListSearch searchResult) {
        // With no UI attached the whole result is dropped, including its page state, so pagination
        // keeps its previous value.
        if(ui().isPresent()) {
            // Replacing pagination with the event's page state is what lets requestNextRecipeBatch
            // ask for the page after the one just received.
            pagination = searchResult.getPageState();
            ui().get().setHasMoreRecipes(searchResult.hasMoreItems());
            ui().get().addRecipes(searchResult.getTotalList());

            // The header is chosen from the accumulated total list: an empty list gets the
            // no-result string, and either way it is formatted with the search term the UI
            // currently shows.
            if (searchResult.getTotalList().isEmpty()) {
                ui().get().setTitleHeader(R.string.header_no_search_result, ui().get().getSearchTerm());
            } else {
                ui().get().setTitleHeader(R.string.header_search_result, ui().get().getSearchTerm());
            }
        }
    }

    @Override
    public void searchForRecipes(final String searchTerm) {
        // A plain search always uses the fixed "normal_search" order, overwriting any order a
        // top-list search left behind.
        this.sortOrder = "normal_search";
        // Page 1 with isFirstLoad true resets pagination, so a new term never continues the
        // previous term's paging.
        final InteractorData interactorData = getInteractorData(searchTerm, 1, true);
        backgroundExecutor.execute(searchRecipesInteractorFactory.create(searchTerm, sortOrder, interactorData));
    }

    @Override
    public void searchForTopListWeek(String searchTerm, String sortOrder) {
        this.sortOrder = sortOrder;
        final InteractorData interactorData = getInteractorData(searchTerm, 1, true);
        backgroundExecutor.execute(searchRecipesInteractorFactory.create(searchTerm, sortOrder, interactorData));
    }

    @Override
    public void searchForTopListAll(String searchTerm, String sortOrder) {
        this.sortOrder = sortOrder;
        final InteractorData interactorData = getInteractorData(searchTerm, 1, true);
        backgroundExecutor.execute(searchRecipesInteractorFactory.create(searchTerm, sortOrder, interactorData));
    }

    @Override
    public void openRecipeDetail(int recipeId) {
        navigator.openRecipeDetail(recipeId);
    }


    @Override
    public void requestNextRecipeBatch() {
        // Without a UI the term falls back to an empty string; getInteractorData then also leaves
        // pagination and page info out of the request.
        final String searchTerm = ui().isPresent() ? ui().get().getSearchTerm() : "";
        // For example, if the last result's page state reports 2 as its next page, 2 is passed on;
        // before any result, pagination is null and page 1 is used.
        final int currentPage = pagination == null ? 1 : pagination.getNextPage();
        // isFirstLoad false keeps the stored pagination, so the request continues from the last
        // received page state.
        final InteractorData interactorData = getInteractorData(searchTerm, currentPage, false);

        backgroundExecutor.execute(searchRecipesInteractorFactory.create(searchTerm, sortOrder, interactorData));
    }

    /**
     * Creates or resets pagination first and only then builds the data. Pagination and the UI's
     * page info are attached only while a UI is present; currentPage feeds only that page info,
     * not the Pagination object.
     */
    private InteractorData getInteractorData(String searchTerm, int currentPage, boolean isFirstLoad) {
        reInitIfNeeded(isFirstLoad);

        InteractorData.Builder builder = new InteractorData.Builder();
        if (ui().isPresent()) {
            AmplitudePage amplitudePage = ui().get().getAmplitudePageInfo(searchTerm, currentPage);

            builder.pagination(pagination)
                    .page(amplitudePage);
        }

        return builder.build();
    }

    /**
     * Gives a fresh Pagination when none exists or when the caller forces it. First loads always
     * force it; batch loads keep the existing one.
     */
    private void reInitIfNeeded(boolean forceReInit) {
        if (pagination == null || forceReInit) {
            pagination = new Pagination();
        }
    }

    @Override
    public int getCurrentPage() {
        // Returns 0 until the first search creates a Pagination, and afterwards whatever current
        // page that object reports.
        return pagination != null ? pagination.getCurrentPage() : 0;
    }
}
