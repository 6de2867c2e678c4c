/*
 * Serves recipe lists for both the term search and toplists through one onRun. The sort order
 * picks the endpoint and also the cache key in AppState, and the two toplist orders are folded
 * onto the two search orders. Inherited pagination is stepped forward on each run and then
 * refreshed from the response metadata, which also decides whether more pages exist. The cache
 * accumulates pages, but the posted event carries only the page just fetched.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Loads one page of recipes, from the term search or from a toplist depending on sort order. It
 * appends them to the per-sort cache in AppState, which a first page starts afresh, and posts
 * the page.
 */
public class SearchRecipeInteractor extends Interactor {

    /**
     * The first two values route to the term search. Any other value, including the two toplist
     * values, is sent to the toplist endpoint unchanged.
     */
    public static final String ORDER_NEW = "weekly";
    public static final String ORDER_POPULAR = "popular";
    public static final String ORDER_TOPLIST_WEEK = "week";
    public static final String ORDER_TOPLIST_ALL = "all";

    /**
     * Public floor for BATCH_SIZE: 2 columns give 12 and 1 column gives 6, and both end at 12,
     * while 4 columns give 24.
     */
    public static final int MINIMUM_BATCH_SIZE = 12;

    private final String mSearchTerm;
    private final String mSortOrder;
    private final MelroDorAPI mAPI;
    private final AppState mAppState;
    public final int BATCH_SIZE;

    SearchRecipeInteractor(Bus eventBus,
                           Session session,
                           MelroDorAPI api,
                           AppState appState,
                           String searchTerm,
                           String sortOrder) {

        // Unlike the sibling interactors, this one hands the Session to the base constructor and
        // keeps no reference of its own.
        super(eventBus, session);
        mSearchTerm = searchTerm;
        mAPI = api;
        mAppState = appState;

        final int intendedBatchSize = mAppState.getRecipeColumnCount() * 6;
        this.BATCH_SIZE = intendedBatchSize <= MINIMUM_BATCH_SIZE ? MINIMUM_BATCH_SIZE : intendedBatchSize;
        mSortOrder = sortOrder;
    }

    @Override
    void onRun() throws Throwable {

        updatePagination();
        getPagination().stepForward();
        boolean isFirstPage = getPagination().isFirstPage();
        int page = getPagination().getCurrentPage();
        Response<BaseServerResponse<RecipeList>> response;

        // sortOrder must be non-null, because equals is called on it here.
        if (mSortOrder.equals(ORDER_NEW) || mSortOrder.equals(ORDER_POPULAR)) {
            response = mAPI.searchRecipe(mSearchTerm, page).execute();
        } else {
            response = mAPI.getRecipeToplist(mSortOrder, page).execute();
        }

        if (isResponseParsed(response)) {

            List<Recipe>  retrieved         = response.body().getData().getRecipes();
            List<Recipe>  filtered          = retrieved;
            List<Recipe> recipeSearchCache;
            boolean hasMore = false;

            updateMetadataAndPagination(response.body().getMetadata());
            // Without metadata, a full page implies more: with BATCH_SIZE 18, 18 recipes give true
            // and 17 give false.
            if(metadata != null) hasMore = getPagination().hasMorePages();
            else hasMore = filtered.size() >= BATCH_SIZE;

            // Toplist orders share cache slots with search orders: "week" is stored under "weekly"
            // and "all" under "popular", so a week toplist and a new-order search use the same
            // cached list.
            String sortOption = mSortOrder;
            if(sortOption.equals(ORDER_TOPLIST_WEEK)) {
                sortOption = ORDER_NEW;
            }
            else if(sortOption.equals(ORDER_TOPLIST_ALL)) {
                sortOption = ORDER_POPULAR;
            }

            // A first page starts a fresh list. Later pages append to the list AppState already
            // holds for this key, changing it in place before storing it back.
            recipeSearchCache = isFirstPage ? new ArrayList<Recipe>()
                    : mAppState.getLatestRecipeSearchResult(sortOption);

            for(Recipe recipe : filtered) {
                // Each cached entry is built through Recipe.Builder from the retrieved recipe,
                // while the event below is given the retrieved objects.
                recipeSearchCache.add(new Recipe.Builder().clone(recipe).build());
            }
            mAppState.setLatestRecipeSearchResult(sortOption, recipeSearchCache);


            // filtered and retrieved are the same list here. The event gets the original sort
            // order, not the mapped cache key.
            getEventBus().post(new AppState.OnSearchRecipeUpdatedEvent(filtered, retrieved,
                !isFirstPage, hasMore, getPagination(), mSortOrder, mSearchTerm));
        } else {
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
