/*
 * Fetches a recipe's detail and pages through its similar recipes. onRun refreshes and steps the
 * pagination, then loads the full detail on the first page and only the next batch of similars on
 * later pages. Both paths cap the similars, store the RecipeDetail in AppState and post
 * OnRecipeDetailUpdatedEvent with the shared pagination object. A reply that fails
 * isResponseParsed posts OnAPIErrorEvent instead.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class UpdateRecipeDetailInteractor extends Interactor {

    private final int mRecipeId;
    private final MelroDorAPI mAPI;
    private final AppState mState;

    UpdateRecipeDetailInteractor(Bus eventBus, MelroDorAPI melroDorAPI, AppState state, Session session, int recipeId) {
        super(eventBus, session);
        mRecipeId = recipeId;
        mAPI = melroDorAPI;
        mState = state;
    }

    @Override
    void onRun() throws Throwable {
        updatePagination();
        getPagination().stepForward();
        // The page check comes after stepForward, so it tests the page this run is about to load.
        if (getPagination().isFirstPage()) {
            fetchRecipeDetail();
        } else {
            fetchSimilarRecipes();
        }
    }

    private void fetchRecipeDetail() throws Throwable {
        final Response<BaseServerResponse<RecipeDetail>> response = mAPI.getRecipeDetail(mRecipeId).execute();
        if (isResponseParsed(response)) {
            RecipeDetail recipeDetail = response.body().getData();

            // Handle pagination for similar recipes
            if (recipeDetail.getSimilarRecipes().size() > 5) {
                // Lists longer than five are rebuilt keeping the first six: nine similars become
                // indices 0 to 5, a list of exactly six is rebuilt with the same six, and five or
                // fewer are kept as they are.
                recipeDetail = new RecipeDetail.Builder().copy(recipeDetail).similarRecipes(recipeDetail.getSimilarRecipes().subList(0, 6)).build();
            }

            updateMetadataAndPagination(response.body().getMetadata());
            if (recipeDetail.hasMoreSimilars()) {
                // Steps the pagination once more after the metadata update when the detail reports
                // more similars, so the pagination sent with the event has moved on from the page
                // it was on.
                getPagination().stepForward();
            }

            // Save recipe detail into the state
            mState.setRecipeDetail(recipeDetail);

            // Send a recipe detail updated event
            final AppState.OnRecipeDetailUpdatedEvent event = new AppState.OnRecipeDetailUpdatedEvent(mRecipeId, recipeDetail, getPagination());
            getEventBus().post(event);
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void fetchSimilarRecipes() throws Throwable {
        final Response<BaseServerResponse<RecipeDetail>> response =
                mAPI.getRecipeSimilars(mRecipeId, getPagination().getCurrentPage()).execute();

        if (isResponseParsed(response)) {
            RecipeDetail recipeDetail = response.body().getData();

            // Handle pagination for similar recipes
            if (recipeDetail.getSimilarRecipes().size() > 5) {
                recipeDetail = new RecipeDetail.Builder().copy(recipeDetail).similarRecipes(recipeDetail.getSimilarRecipes().subList(0, 6)).build();
            }

            // The page comes from the reply's next-page value rather than a local step, so the
            // following run asks for the page the server named.
            getPagination().setCurrentPage(recipeDetail.getSimilarRecipesNextPage());
            // Save recipe detail into the state
            mState.setRecipeDetail(recipeDetail);

            // Send a recipe detail updated event
            final AppState.OnRecipeDetailUpdatedEvent event = new AppState.OnRecipeDetailUpdatedEvent(mRecipeId, recipeDetail, getPagination());
            getEventBus().post(event);

            // Only this path assigns the inherited metadata field directly; fetchRecipeDetail
            // passes the reply's metadata to updateMetadataAndPagination.
            metadata = response.body().getMetadata();
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
