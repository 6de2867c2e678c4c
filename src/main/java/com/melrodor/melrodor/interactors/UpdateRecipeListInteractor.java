/*
 * Loads pages of popular recipes and keeps the popular list in AppState in step with them. onRun
 * steps the pagination, requests the page and decides whether more pages exist. It then replaces
 * the stored list on the first page or appends to it on later pages, and posts
 * OnRecipeListUpdatedEvent tagged with mRequestCode. Subscribers get clones of the new page, and
 * the later-page event also carries the combined list that is stored in state.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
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

public class UpdateRecipeListInteractor extends Interactor {

    protected final MelroDorAPI mAPI;
    protected final AppState mAppState;
    /**
     * Passed unchanged into every list event, so a receiver can match the event to the request
     * that asked for it.
     */
    protected final int mRequestCode;

    /**
     * Expected page size, used to guess whether more pages exist when no metadata is returned.
     */
    public final int BATCH_SIZE;

    /**
     * Lower bound for BATCH_SIZE, applied in the constructor.
     */
    public static final int MINIMUM_BATCH_SIZE = 12;

    UpdateRecipeListInteractor(Bus eventBus, Session session, MelroDorAPI melroDorAPI, AppState appState, int requestCode) {
        super(eventBus, session);
        mAPI = melroDorAPI;
        mAppState = appState;
        mRequestCode = requestCode;

        // Six rows per column, floored at 12: three columns give 18, two give exactly 12, and one
        // column gives 6, which is raised to 12.
        int batchSize = appState.getRecipeColumnCount() * 6;
        if (batchSize <= MINIMUM_BATCH_SIZE) batchSize = MINIMUM_BATCH_SIZE;
        BATCH_SIZE = batchSize;
    }

    @Override
    void onRun() throws Throwable {
        updatePagination();
        getPagination().stepForward();
        final boolean isFirstPage = getPagination().isFirstPage();
        final int currentPage = getPagination().getCurrentPage();

        final Response<BaseServerResponse<RecipeList>> response = mAPI.getPopularRecipes(currentPage).execute();
        if (isResponseParsed(response)) {
            final List<Recipe> recipes = response.body().getData().getRecipes();

            // Read before setPopularRecipes runs, so a later page is appended to the list as it
            // was before this reply.
            final List<Recipe> popularRecipes = mAppState.getPopularRecipes();

            // Update metadata and pagination
            updateMetadataAndPagination(response.body().getMetadata());

            // Check if we have more data
            final boolean hasMorePages;
            // With server metadata the pagination decides. Without it, a full page counts as a
            // sign of more: with BATCH_SIZE 18, 18 or more recipes means more pages, and 17 means
            // this is the last page.
            if (metadata != null) {
                hasMorePages = getPagination().hasMorePages();
            } else if (recipes.size() >= BATCH_SIZE) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }

            // Clone list
            final List<Recipe> recipesClone = new ArrayList<Recipe>();
            for (Recipe recipe : recipes) {
                recipesClone.add(new Recipe.Builder().clone(recipe).build());
            }

            // Send a recipe list updated event
            if (isFirstPage) {
                // The state keeps the server's list itself, while the event carries the clones.
                mAppState.setPopularRecipes(recipes);
                getEventBus().post(new AppState.OnRecipeListUpdatedEvent(
                        recipesClone,
                        recipesClone,
                        false,
                        hasMorePages,
                        getPagination(),
                        mRequestCode));
            } else {
                // Iterables.concat keeps the old recipes first and the new page after them, with
                // no duplicate filtering, and the same combined list object is both stored and
                // sent.
                final ArrayList<Recipe> combination =
                        Lists.newArrayList(Iterables.concat(popularRecipes, recipes));
                mAppState.setPopularRecipes(combination);
                getEventBus().post(new AppState.OnRecipeListUpdatedEvent(
                        recipesClone,
                        combination,
                        !isFirstPage,
                        hasMorePages,
                        getPagination(),
                        mRequestCode));
            }
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
