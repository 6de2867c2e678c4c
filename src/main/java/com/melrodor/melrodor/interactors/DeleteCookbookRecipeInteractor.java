/*
 * Removes one recipe from one cookbook on the server, then updates the local cache to match. After
 * the server accepts the delete, the pair is dropped from AppState. A matching popular recipe, if
 * any, is marked as not saved and written back. Metadata and pagination are refreshed, and
 * OnCookbookRecipeDeletedEvent is posted. A rejected response posts OnAPIErrorEvent instead.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.Response;

public class DeleteCookbookRecipeInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mAppState;
    private final int mUserId;
    private final int mCookbookId;
    private final int mRecipeId;

    public DeleteCookbookRecipeInteractor(Bus bus, Session session, MelroDorAPI api, AppState appState, int userId, int cookbookId, int recipeID) {
        super(bus, session);
        mAPI = api;
        mAppState = appState;
        mUserId = userId;
        mCookbookId = cookbookId;
        mRecipeId = recipeID;
    }

    @Override
    void onRun() throws Throwable {
        // Only the cookbook and recipe ids go to the server; for example, cookbook 7 and recipe 42
        // produce deleteCookbookRecipe(7, 42).
        Response<BaseServerResponse<Void>> response = mAPI.deleteCookbookRecipe(mCookbookId, mRecipeId).execute();
        if (isResponseParsed(response)) {
            mAppState.deleteCookbookRecipe(mCookbookId, mRecipeId);
            // The popular list is kept separately from the cookbooks, so it needs its own update.
            List<Recipe> popularRecipes = mAppState.getPopularRecipes();
            Recipe recipeToEdit = null;
            // A linear search that stops at the first recipe whose id matches. If no popular
            // recipe matches, recipeToEdit stays null and the list is left untouched.
            for (Recipe recipe : popularRecipes){
                if (recipe.getId() == mRecipeId) {
                    recipeToEdit = recipe;
                    break;
                }
            }
            if(recipeToEdit != null){
                // Clears the current user's saved flag on the cached popular copy and writes it
                // back through updatePopularRecipe, so views of popular recipes stop showing it as
                // saved.
                recipeToEdit.getMe().setIsSaved(false);
                mAppState.updatePopularRecipe(recipeToEdit);
            }
            updateMetadataAndPagination(response.body().getMetadata());
            // Posted after every cache change, so subscribers that read AppState when the event
            // arrives already see the removal.
            getEventBus().post(new AppState.OnCookbookRecipeDeletedEvent(mCookbookId, mRecipeId));
        } else {
            // A rejected response may lack a body, in which case null errors are posted.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Passes the statistics to AmplitudeManager and always returns true.
     */
    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude statistics) {
        AmplitudeManager.instance().sendAPIStatistics(statistics);
        return true;
    }

    public int getCookbookId() {
        return mCookbookId;
    }

    public MelroDorAPI getAPI() {
        return mAPI;
    }

    public AppState getAppState() {
        return mAppState;
    }
}
