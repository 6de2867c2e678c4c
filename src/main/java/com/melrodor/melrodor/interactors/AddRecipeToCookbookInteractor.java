/*
 * Adds an existing recipe to a cookbook on the server and then mirrors the change in AppState.
 * After an accepted response it marks the cached recipe as saved, puts it into the cookbook and
 * into the current user's recipes, passes the metadata on and posts
 * AppState.OnCookbookUpdatedEvent. Any other response produces OnAPIErrorEvent.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Optional;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class AddRecipeToCookbookInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mAppState;

    private final int mRecipeId;
    private final int mCookbookId;
    private final int mUserId;

    AddRecipeToCookbookInteractor(Bus bus,
                                  Session session,
                                  MelroDorAPI API,
                                  AppState appState,
                                  int recipeId,
                                  int cookbookId) {
        super(bus, session);

        mRecipeId = recipeId;
        mCookbookId = cookbookId;
        mAPI = API;
        mAppState = appState;
        // The user id is read only once, here, so the session must already hold a user when the
        // interactor is built.
        mUserId = session.getUser().get().getUserId();
    }

    @Override
    void onRun() throws Throwable {
        final Response<BaseServerResponse<Void>> response = mAPI.addRecipeToCookbook(mCookbookId, mRecipeId).execute();

        if (isResponseParsed(response)) {
            // The cookbook must already be in AppState, because it is fetched with get() without a
            // presence check.
            Cookbook cookbook = mAppState.getCookbook(mCookbookId).get();
            Optional<Recipe> recipe=mAppState.getRecipe(mRecipeId);
            // If the recipe is not cached, local recipe state is left unchanged, but the cookbook
            // event is still posted.
            if(recipe.isPresent()) {
                recipe.get().getMe().setIsSaved(true);
                mAppState.putRecipeToCookbook(cookbook,recipe.get());
                mAppState.putUserRecipe(mUserId,recipe.get());
            }
            updateMetadataAndPagination(response.body().getMetadata());
            getEventBus().post(new AppState.OnCookbookUpdatedEvent(cookbook));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {
        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }
}
