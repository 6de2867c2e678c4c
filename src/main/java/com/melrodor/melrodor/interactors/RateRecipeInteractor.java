/*
 * Sends a user's rating for one recipe and reports the outcome on the event bus. The response
 * metadata goes to updateMetadataAndPagination before the success check, so it is processed even
 * when the call fails. sendAmplitudeData forwards those statistics to AmplitudeManager. On success
 * the posted event carries the rating returned by the server, not the one that was sent.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.RateRecipeRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.RateRecipeResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class RateRecipeInteractor extends Interactor {
    private final int recipeId;
    private final MelroDorAPI melroDorAPI;
    private final int rating;

    RateRecipeInteractor(Bus bus, MelroDorAPI melroDorAPI,
                         Session session, int recipeId, int rating) {
        super(bus, session);

        this.recipeId = recipeId;
        this.melroDorAPI = melroDorAPI;
        this.rating = rating;
    }

    @Override
    void onRun() throws Throwable {

        // A blocking call: the recipe id selects the target and the rating travels in the request
        // body.
        Response<BaseServerResponse<RateRecipeResponse>> response = melroDorAPI
                .rateRecipe(recipeId, new RateRecipeRequest(rating)).execute();

        // Runs before the success branch and copes with a missing body by passing null.
        updateMetadataAndPagination(response.body() != null ? response.body().getMetadata() : null);

        if (isResponseParsed(response)) {
            // Takes the rating from the response data, so subscribers see the server's value.
            getEventBus().post(
                    new AppState.OnRecipeRateSuccessEvent(recipeId, response.body().getData().getRating()));
        } else {
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadata) {
        AmplitudeManager.instance().sendAPIStatistics(metadata);
        return true;
    }
}
