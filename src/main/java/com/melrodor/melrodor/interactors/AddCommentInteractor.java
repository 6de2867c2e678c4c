/*
 * Posts a comment to a recipe through the API and reports the outcome on the event bus. onRun
 * sends an AddCommentRequest holding the comment text for the stored recipe id. If
 * isResponseParsed accepts the response, it posts OnCommentAddSucceededEvent and then passes the
 * response metadata to the base class; any other response produces OnAPIErrorEvent.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.AddCommentRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class AddCommentInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mAppState;

    private final String mComment;
    private final int mRecipeId;


    AddCommentInteractor(Bus bus,
                         MelroDorAPI API,
                         Session session,
                         AppState appState,
                         String comment,
                         int recipeId) {
        super(bus, session);

        mComment = comment;
        mRecipeId = recipeId;
        mAPI = API;
        mAppState = appState;
    }

    @Override
    void onRun() throws Throwable {
        final AddCommentRequest addCommentRequest = new AddCommentRequest(mComment);
        // execute() runs the call on the current thread, so a network failure is thrown out of
        // onRun instead of being posted as an error event.
        final Response<BaseServerResponse> response = mAPI.addCommentToRecipe(mRecipeId, addCommentRequest).execute();

        if (isResponseParsed(response)) {
            getEventBus().post(new OnCommentAddSucceededEvent());
            updateMetadataAndPagination(response.body().getMetadata());
        } else {
            // Retrofit leaves body() null for non-2xx responses, so in that case the error event
            // carries null errors instead of server messages.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    public static class OnCommentAddSucceededEvent {
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {
        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }
}
