/*
 * Posts a reply to an existing comment on a recipe and reports the result on the event bus. onRun
 * makes one blocking API call. On a parsed response it posts OnReplyAddSucceededEvent and then
 * processes the response metadata, which sendAmplitudeData forwards to AmplitudeManager. On
 * failure it posts an OnAPIErrorEvent, and in that case the metadata is not processed at all.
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

public class ReplyCommentInteractor extends Interactor {
    private final int mRecipeId;
    private final MelroDorAPI mAPI;
    private final AppState mState;
    private final int mCommentId;
    private final String mComment;


    ReplyCommentInteractor(Bus bus, MelroDorAPI api, AppState state, Session session,
                           int recipeId, int commentId, String comment) {
        super(bus, session);

        this.mRecipeId = recipeId;
        this.mAPI = api;
        this.mState = state;
        this.mCommentId = commentId;
        this.mComment = comment;
    }

    @Override
    void onRun() throws Throwable {
        // The raw BaseServerResponse type means no payload is read; only the success check and the
        // metadata are used.
        final Response<BaseServerResponse> response = mAPI
                .replyComment(mRecipeId, mCommentId, new AddCommentRequest(mComment)).execute();

        if (isResponseParsed(response)) {

            // The success event goes out before the metadata is processed, so subscribers are
            // notified first.
            getEventBus().post(new OnReplyAddSucceededEvent());

            updateMetadataAndPagination(response.body().getMetadata());
        } else {
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadata) {
        AmplitudeManager.instance().sendAPIStatistics(metadata);
        return true;
    }


    /**
     * Carries no data; it only signals that the server accepted the reply.
     */
    public static class OnReplyAddSucceededEvent {}
}
