/*
 * Adds a like to a comment on a recipe through the API, using the recipe id and comment id given
 * at construction. onRun blocks on the request. If isResponseParsed accepts the response, it posts
 * OnLikeAddSucceededEvent and then passes the response metadata on; otherwise it posts
 * OnAPIErrorEvent.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class AddCommentLikeInteractor extends Interactor {

    private final MelroDorAPI melroDorAPI;
    private final AppState appState;

    private final int recipeId;
    private final int commentId;

    AddCommentLikeInteractor(Bus bus,
                             MelroDorAPI melroDorAPI,
                             AppState appState,
                             Session session,
                             int recipeId,
                             int commentId) {
        super(bus, session);

        this.recipeId = recipeId;
        this.melroDorAPI = melroDorAPI;
        this.appState = appState;
        this.commentId = commentId;
    }

    @Override
    void onRun() throws Throwable {
        // This is a blocking call, so network failures come out as exceptions thrown from onRun,
        // not as an error event.
        final Response<BaseServerResponse> response = melroDorAPI.addLike(recipeId, commentId).execute();

        if (isResponseParsed(response)) {
            getEventBus().post(new OnLikeAddSucceededEvent());
            updateMetadataAndPagination(response.body().getMetadata());
        } else {
            // Retrofit's body() is null for non-2xx responses, so the error list posted here may
            // be null.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    public static class OnLikeAddSucceededEvent {
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {
        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }
}
