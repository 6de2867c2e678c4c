/*
 * Loads one page of recipes, either from a toplist or from a term search, and keeps a single
 * accumulated result list in AppState across pages. onRun steps the inherited pagination, logs the
 * search action and picks the endpoint from the sort order. On a parsed response it logs the
 * response, updates pagination from metadata and posts OnGotRecipesListSearch with every page
 * fetched so far; a failed parse posts OnAPIErrorEvent instead. The sort order has no effect on
 * where results are cached.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.RecipeList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

class SearchRecipesInteractor extends Interactor {

    private static final int MINIMUM_BATCH_SIZE = 12;

    /**
     * Orders that select the toplist endpoint. "popular" is among them here, whereas
     * SearchRecipeInteractor sends "popular" to the term search.
     */
    private static final String ORDER_WEEK = "week";
    private static final String ORDER_ALL = "all";
    private static final String ORDER_POPULAR = "popular";

    private final Bus eventBus;
    private final AppState appState;
    private final MelroDorAPI melroDorAPI;
    private final Session session;
    private final Context context;
    private final String searchTerm;
    private final String sortOrder;

    private final int BATCH_SIZE;

    SearchRecipesInteractor(Bus eventBus,
                            AppState appState,
                            MelroDorAPI melroDorAPI,
                            Session session,
                            Context context,
                            String searchTerm,
                            String sortOrder) {

        // Only the bus goes to the base constructor, and the session is stored locally, unlike in
        // SearchRecipeInteractor.
        super(eventBus);

        this.eventBus = Preconditions.checkNotNull(eventBus);
        this.appState = Preconditions.checkNotNull(appState);
        this.melroDorAPI = Preconditions.checkNotNull(melroDorAPI);
        this.session = Preconditions.checkNotNull(session);
        this.context = context;
        this.searchTerm = searchTerm;
        this.sortOrder = sortOrder;

        // 3 columns give 18; 2 or fewer give at most 12, so the floor yields 12.
        final int intendedBatchSize = appState.getRecipeColumnCount() * 6;
        this.BATCH_SIZE = intendedBatchSize <= MINIMUM_BATCH_SIZE ? MINIMUM_BATCH_SIZE : intendedBatchSize;
    }

    @Override
    void onRun() throws Throwable {

        updatePagination();
        getPagination().stepForward();
        boolean isFirstPage = getPagination().isFirstPage();
        int page = getPagination().getCurrentPage();

        // The action event is sent before the request, so it is logged even when the call later
        // fails.
        AmplitudeManager.instance().sendActionRecipeSearch(context, searchTerm, page);

        final Response<BaseServerResponse<RecipeList>> response;
        // sortOrder must be non-null. Any value other than these three falls through to the term
        // search below.
        if (sortOrder.equals(ORDER_WEEK) || sortOrder.equals(ORDER_POPULAR) || sortOrder.equals(ORDER_ALL)) {

            response = melroDorAPI.getRecipeToplist(sortOrder, page).execute();
        }
        else {
            response = melroDorAPI.searchRecipe(searchTerm, page).execute();
        }

        if (isResponseParsed(response)) {
            // The response event is sent only for a parsed response.
            AmplitudeManager.instance().sendResponseRecipeSearch(context);

            List recipes = response.body().getData().getRecipes();
            // Read before merging and used only for later pages.
            List recipesSearchCache = appState.getRecipesSearchCache();

            updateMetadataAndPagination(response.body().getMetadata());

            // Example: with BATCH_SIZE 18 and no metadata, 18 recipes give true and 17 give false.
            boolean hasMore = (metadata != null) ?
                getPagination().hasMorePages() : recipes.size() >= BATCH_SIZE;

            // The first page replaces the shared cache, whatever sort order filled it before.
            if(isFirstPage) {
                appState.setRecipesSearchCache(recipes);
                getEventBus().post(new AppState.OnGotRecipesListSearch(recipes, !isFirstPage, hasMore, getPagination()));
            }
            else {
                // Later pages store and post a new list of the cached recipes followed by this
                // page.
                ArrayList newRecipes = Lists.newArrayList(Iterables.concat(recipesSearchCache, recipes));
                appState.setRecipesSearchCache(newRecipes);

                getEventBus().post(new AppState.OnGotRecipesListSearch(newRecipes, !isFirstPage, hasMore, getPagination()));
            }
        }
        else {
            // A missing body yields a null error list.
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
