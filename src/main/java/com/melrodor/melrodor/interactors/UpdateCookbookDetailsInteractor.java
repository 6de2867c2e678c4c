/*
 * Loads one page of a cookbook's recipes from the server, merges them into the cookbook held in
 * AppState and posts the result on the event bus. onRun refreshes and steps the shared pagination,
 * then doRequest reads the page number from it and runs the call synchronously. It then updates
 * the cached cookbook and publishes a cloned copy of its featured recipes. A reply that fails
 * isResponseParsed becomes an OnAPIErrorEvent carrying the server errors, or null when there is no
 * body.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Optional;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class UpdateCookbookDetailsInteractor extends Interactor {

    private final int mCookbookId;
    private final MelroDorAPI mAPI;
    private final AppState mState;

    UpdateCookbookDetailsInteractor(Bus eventBus, Session session, MelroDorAPI melroDorAPI, AppState state, int cookbookId) {
        super(eventBus, session);
        mCookbookId = cookbookId;
        mAPI = melroDorAPI;
        mState = state;
    }

    @Override
    void onRun() throws Throwable {
        // The order matters: pagination is refreshed and stepped before doRequest reads
        // isFirstPage and getCurrentPage, so those reads see the page this run requests.
        updatePagination();
        getPagination().stepForward();
        doRequest();
    }

    private void doRequest() throws Throwable {
        // Captured before updateMetadataAndPagination runs further down, so the event's append
        // flag reflects the page that was requested rather than the pagination state after the
        // reply.
        final boolean isFirstPage = getPagination().isFirstPage();
        final int currentPage = getPagination().getCurrentPage();
        final Response<BaseServerResponse<RecipeList>> response = mAPI.getCookbookRecipes(mCookbookId, currentPage).execute();
        if (isResponseParsed(response)) {
            final List<Recipe> featuredRecipes = response.body().getData().getRecipes();
            Optional<Cookbook> cookbook = mState.getCookbook(mCookbookId);
            // With nothing cached the server's cookbook is used as is, or an empty one with this
            // id when the reply has none. On a first page a cached one is replaced by a copy of
            // non-null server data. On later pages the cached one is kept and extended.
            if (!cookbook.isPresent()) {
                final Cookbook data = response.body().getData().getCookbook();
                cookbook = Optional.of(data != null ? data : new Cookbook.Builder().cookbookId(mCookbookId).build());
            } else if (isFirstPage) {
                final Cookbook data = response.body().getData().getCookbook();
                if (data != null) {
                    cookbook = Optional.of(new Cookbook(data));
                }
            }

            // Update cookbook state's featured recipes list
            updateMetadataAndPagination(response.body().getMetadata());
            // contains relies on Recipe equality, so recipes already in the cookbook are skipped
            // and loading the same page again adds nothing twice.
            for (Recipe recipe : featuredRecipes) {
                if (!cookbook.get().getFeaturedRecipes().contains(recipe)) {
                    cookbook.get().getFeaturedRecipes().add(recipe);
                }
            }
            // Written back after the merge, so the state holds the cookbook with the recipes of
            // this page included.
            mState.putOrUpdateCookbook(cookbook.get());

            // Send cookbook updated event
            final List<Recipe> recipeList = getClonedRecipeList(cookbook.get().getFeaturedRecipes());
            final AppState.OnCookbookUpdatedEvent cookbookUpdatedEvent = new AppState.OnCookbookUpdatedEvent(
                    cookbook.get(),
                    recipeList,
                    recipeList,
                    !isFirstPage,
                    getPagination().hasMorePages(),
                    getPagination());
            getEventBus().post(cookbookUpdatedEvent);
            metadata = response.body().getMetadata();
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    public int getCookbookId() {
        return mCookbookId;
    }

    /**
     * Builds a new list with each recipe rebuilt through Recipe.Builder.clone, keeping the input
     * order; an empty input gives an empty list.
     */
    public List<Recipe> getClonedRecipeList(List<Recipe> recipes) {
        List<Recipe> newRecipeList = new ArrayList<Recipe>();
        for (Recipe recipe : recipes) {
            newRecipeList.add(new Recipe.Builder().clone(recipe).build());
        }
        return newRecipeList;
    }
}
