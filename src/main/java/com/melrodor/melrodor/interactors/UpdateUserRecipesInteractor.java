/*
 * Loads one page of a user's recipes and posts it as an OnRecipeListUpdatedEvent. onRun prepares
 * and advances the inherited pagination, then requests the current page. On success it refreshes
 * pagination from the response metadata and stores each recipe in AppState under the user id. It
 * then posts the page along with the request code it was given. If the response doesn't parse, an
 * OnAPIErrorEvent is posted.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.RecipeList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.Response;

public class UpdateUserRecipesInteractor extends Interactor {

    private final int mUserId;
    private final AppState mState;
    private final MelroDorAPI mAPI;
    /**
     * Not used in the request; it is copied unchanged into the posted list event.
     */
    private final int mReqCode;

    UpdateUserRecipesInteractor(Bus eventBus, Session userSession, AppState state, MelroDorAPI api, int userId, int reqCode) {
        super(eventBus, userSession);

        mUserId = userId;
        mState = state;
        mAPI = api;
        mReqCode = reqCode;
    }


    @Override
    void onRun() throws Throwable {
        // Stays false unless metadata is present after the update, so a response without metadata
        // is reported as having no more pages.
        boolean hasMorePages = false;
        updatePagination();
        // Must precede getCurrentPage below, which decides which page is requested.
        getPagination().stepForward();

        int currentPage = getPagination().getCurrentPage();
        Response<BaseServerResponse<RecipeList>> response = mAPI.getUserRecipes(mUserId, currentPage).execute();
        if (isResponseParsed(response)) {
            List<Recipe> recipes = response.body().getData().getRecipes();

            updateMetadataAndPagination(response.body().getMetadata());
            // Checks the inherited metadata field after updateMetadataAndPagination has run on the
            // response metadata.
            if(metadata != null)
                hasMorePages = getPagination().hasMorePages();

            // update recipes as an user's recipe
            for(Recipe obj : recipes){
                // One putUserRecipe call per recipe, in response order; an empty page stores
                // nothing but still posts the event.
                mState.putUserRecipe(mUserId, obj);
            }

            // The same recipes list is passed as both list arguments, and hasPreviousPages is the
            // inverse of isFirstPage.
            getEventBus().post(new AppState.OnRecipeListUpdatedEvent(recipes, recipes, !getPagination().isFirstPage(), hasMorePages , getPagination(), mReqCode));
            metadata = response.body().getMetadata();
        } else {
            // Carries null errors when the response has no body.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /* getters */
    public int getUserId() {
        return mUserId;
    }
}
