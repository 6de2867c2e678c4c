/*
 * Sends a recipe URL to the server and posts what the server made of it. The URL goes out as a
 * text request body. If the reply marks the recipe as existing, a second blocking call fetches
 * that recipe's detail, which is posted as an OnExistingRecipeStatusEvent. Otherwise the reply
 * itself is posted in an OnWebRecipeStatusEvent. A failed parse at either step posts the event
 * built by getOnApiErrorEvent, with the server's errors when there is a body.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.model.RecipeDetail;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.WebSaveRecipeResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class WebRecipeInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final String mUrl;

    boolean mIfError = false;

    WebRecipeInteractor(MelroDorAPI api, Bus eventBus, String url) {
        super(eventBus);

        // Only the API is checked for null; the url is stored as given.
        mAPI = Preconditions.checkNotNull(api);
        mUrl = url;
    }

    @Override
    void onRun() throws Throwable {
        // Blocking call; getTextRequestBody wraps the url string as the body of the POST.
        Response<BaseServerResponse<WebSaveRecipeResponse>> response = mAPI.postRecipeUrl(getTextRequestBody(mUrl)).execute();
        if (isResponseParsed(response)) {

            WebSaveRecipeResponse webRecipeData = response.body().getData();
            // A new recipe is reported directly, while an existing one needs the extra detail
            // request using the id the server returned.
            if (webRecipeData.isExistingRecipe()) {
                Response<BaseServerResponse<RecipeDetail>> response1 = mAPI.getRecipeDetail(webRecipeData.getExistingRecipeId()).execute();
                // The detail is posted when this response parses, otherwise its errors are posted.
                if (isResponseParsed(response1))
                    getEventBus().post(new OnExistingRecipeStatusEvent(response1.body().getData()));
                else
                    getEventBus().post(getOnApiErrorEvent(response1.body() != null ? response1.body().getErrors() : null));
            } else {
                // On this path isExistingRecipe is false, so subscribers to this event from onRun
                // only see recipes the server did not already have.
                getEventBus().post(new OnWebRecipeStatusEvent(webRecipeData));
            }

        } else {
            // Errors are null when the first response has no body.
            getEventBus().post(getOnApiErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }

    }

    /**
     * Wraps the server's save response. isExistingRecipe and getRecipeInformation both read the
     * same wrapped object.
     */
    public static class OnWebRecipeStatusEvent {
        private final WebSaveRecipeResponse mWebRecipe;

        public OnWebRecipeStatusEvent(WebSaveRecipeResponse webRecipe) {
            mWebRecipe = webRecipe;
        }

        public boolean isExistingRecipe() {
            return mWebRecipe.isExistingRecipe();
        }

        public WebSaveRecipeResponse getRecipeInformation() {
            return mWebRecipe;
        }


    }

    /**
     * Carries the RecipeDetail fetched for a recipe the server already had.
     */
    public static class OnExistingRecipeStatusEvent {
        private final RecipeDetail mRecipeDetail;

        public OnExistingRecipeStatusEvent(RecipeDetail recipeDetail) {
            mRecipeDetail = recipeDetail;
        }

        public RecipeDetail getRecipeInformation() {
            return mRecipeDetail;
        }
    }

}
