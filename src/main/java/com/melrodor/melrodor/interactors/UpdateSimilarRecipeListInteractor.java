/*
 * Loads one page of recipes similar to a given recipe and posts them on the event bus. onRun
 * refreshes and advances the inherited pagination before fetchSimilarRecipes reads the page, so
 * the request targets the page after the current one. A parsed response is rebuilt through
 * SimilarRecipes.Builder to attach the server's page state. The pagination is then set to the
 * server's page and an update event goes out; otherwise an API error event is posted.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.SimilarRecipes;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class UpdateSimilarRecipeListInteractor extends Interactor {

    private final int mRecipeId;
    private final MelroDorAPI mAPI;
    private final AppState mState;

    UpdateSimilarRecipeListInteractor(Bus eventBus, MelroDorAPI api, AppState state, Session session, int recipeId) {
        super(eventBus, session);
        mRecipeId = recipeId;
        this.mAPI = api;
        this.mState = state;
    }

    @Override
    void onRun() throws Throwable {
        updatePagination();
        // Stepping must happen here, before fetchSimilarRecipes reads getCurrentPage, or the same
        // page would be requested again.
        getPagination().stepForward();

        fetchSimilarRecipes();
    }

    private void fetchSimilarRecipes() throws Throwable {
        int requestPage = getPagination().getCurrentPage();

        Response<BaseServerResponse<SimilarRecipes>> response  = mAPI.getRecipeSimilarsV2(mRecipeId, requestPage).execute();

        if (isResponseParsed(response)) {
            SimilarRecipes similar = response.body().getData();
            // Rebuilds the data so it carries the page state from the response metadata, taking
            // the recipe list from the original object.
            similar = new SimilarRecipes.Builder()
                    .copy(similar, response.body().getMetadata().getPageState())
                    .similarRecipes(similar.getSimilarRecipes())
                    .build();
            getPagination().setCurrentPage(response.body().getMetadata().getPageState().getCurrentPage());
            // This event carries the pagination object itself, already set to the server's page,
            // rather than just the page state.
            getEventBus().post(new AppState.OnSimilarRecipeListUpdatedEvent(mRecipeId, similar, getPagination()));
            this.metadata = response.body().getMetadata();
        } else {
            BaseServerResponse<SimilarRecipes> body = response.body();
            // If the body is missing, the error event gets null errors.
            getEventBus().post(new OnAPIErrorEvent(body != null ? body.getErrors() : null));
        }
    }
}
