/*
 * Fetches one page of recipes for either a user or a site, caches them in AppState under the user
 * id and posts them on the event bus. onRun refreshes and advances the inherited pagination, picks
 * the id and path segment from the site flag, then runs the API call synchronously. On a parsed
 * response it updates metadata and pagination, stores each recipe, and posts an update event
 * tagged with the request code. Otherwise it posts an API error event.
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

public class UpdateUserBogRecipesInteractor extends Interactor {

    private final int mUserId;
    private final int mSiteId;
    private final AppState mState;
    private final MelroDorAPI mAPI;
    private final int mReqCode;
    private final boolean mIsSite;

    /**
     * The id actually sent to the API, chosen in onRun from either the site id or the user id.
     */
    private int mCallId;

    UpdateUserBogRecipesInteractor(Bus bus, Session session, AppState state, MelroDorAPI api, int userId, int siteId, int reqCode, boolean isSite) {
        super(bus, session);
        this.mUserId = userId;
        this.mSiteId = siteId;
        this.mState = state;
        this.mAPI = api;
        this.mReqCode = reqCode;
        this.mIsSite = isSite;
    }

    @Override
    void onRun() throws Throwable {
        updatePagination();
        getPagination().stepForward();
        // The page is read after stepForward, so it is the page after the one held before this
        // run.
        int pageToRequest = getPagination().getCurrentPage();

        // Recipes are requested either for a site or for a user
        String callType;
        // Example: with isSite true and siteId 7, the call uses id 7 and type "sites", and userId
        // is used only as the cache key below.
        if (mIsSite){
            mCallId = mSiteId;
            callType = "sites";
        } else {
            mCallId = mUserId;
            callType = "users";
        }               

        Response<BaseServerResponse<RecipeList>> response  = mAPI.getUserBlogRecipes(mCallId, callType, pageToRequest).execute();

        if (isResponseParsed(response)) {
            List<Recipe> recipes = response.body().getData().getRecipes();
            updateMetadataAndPagination(response.body().getMetadata());

            // Reports no further pages whenever the inherited metadata field is null at this
            // point, whatever the pagination says. The event below passes the same list as both
            // arguments and marks it as an append whenever the current page is not the first.
            boolean hasMoreRecipes = metadata != null ? getPagination().hasMorePages() : false;

            // Recipes are cached under mUserId even when the request was made for a site.
            for(Recipe r : recipes) {
                mState.putUserRecipe(mUserId, r);
            }

            // Delivers the event with the fetched recipes
            getEventBus().post(new AppState.OnRecipeListUpdatedEvent(recipes, recipes, !getPagination().isFirstPage(), hasMoreRecipes, getPagination(), mReqCode));
            this.metadata = response.body().getMetadata();
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Returns the user id, which is also the cache key for site requests.
     */
    public int getUserId() {
        return mUserId;
    }
}
