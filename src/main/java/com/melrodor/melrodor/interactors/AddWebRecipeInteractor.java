/*
 * Sends a recipe taken from a web page to the server as multipart text parts and reports the id of
 * the new recipe. onRun chooses one of two API calls depending on whether the recipe has an image,
 * blocks on it, and posts OnWebRecipeCreatedEvent or OnAPIErrorEvent. onError adds a Crashlytics
 * log after the base handling. This interactor, unlike the others, is built without a session.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.AddRecipeResponse;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.CrashlyticsManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class AddWebRecipeInteractor extends Interactor {


    private final MelroDorAPI melroDorAPI;
    private final String recipeUrl;
    private final Recipe recipe;

    AddWebRecipeInteractor(MelroDorAPI melroDorAPI,
                           Bus bus,
                           String recipeUrl,
                           Recipe recipe) {
        super(bus);

        this.melroDorAPI = melroDorAPI;
        this.recipeUrl = recipeUrl;
        this.recipe = recipe;
    }

    @Override
    void onError(Throwable e) {
        super.onError(e);

        CrashlyticsManager.logException("Cannot add web recipe.", e);
    }

    @Override
    void onRun() throws Throwable {
        final Response<BaseServerResponse<AddRecipeResponse>> response;
        // With an image, the big image's path, width and height are sent as well, so getBigImage()
        // must be non-null whenever getImage() is. Without an image, only the URL, title,
        // ingredients and directions are sent.
        if (recipe.getImage() != null) {
            response = melroDorAPI.addWebRecipeAsParts(getTextRequestBody(recipeUrl),
                    getTextRequestBody(recipe.getImage().getBigImage().getPath()),
                    recipe.getImage().getBigImage().getWidth(),
                    recipe.getImage().getBigImage().getHeight(),
                    getTextRequestBody(recipe.getTitle()),
                    getTextRequestBody(recipe.getIngredients()),
                    getTextRequestBody(recipe.getDirections())).execute();
        } else {
            response = melroDorAPI.addWebRecipeNoImageAsParts(getTextRequestBody(recipeUrl),
                    getTextRequestBody(recipe.getTitle()),
                    getTextRequestBody(recipe.getIngredients()),
                    getTextRequestBody(recipe.getDirections())).execute();
        }

        // Success here means only the HTTP status from isSuccessful(), not isResponseParsed. No
        // metadata is passed to updateMetadataAndPagination.
        if (response.isSuccessful()) {
            getEventBus().post(new OnWebRecipeCreatedEvent(response.body().getData().getRecipeId()));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Carries the id that the server assigned to the created recipe.
     */
    public class OnWebRecipeCreatedEvent {

        final int mRecipeId;

        public OnWebRecipeCreatedEvent(int recipeId) {
            mRecipeId = recipeId;
        }

        public int getRecipeId() {
            return mRecipeId;
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {
        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }
}
