/*
 * Asks the server to record a like on one comment of one recipe and reports the outcome on the
 * event bus. A parsed response posts an OnCommentLikeFetchSucceededEvent carrying the page state
 * from the response metadata. Otherwise an OnAPIErrorEvent is posted with the body's errors, or
 * with null when there is no body.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class CommentLikeInteractor extends Interactor {

    private final AppState appState;
    private final MelroDorAPI melroDorAPI;
    private final int recipeId;
    private final int commentId;


    CommentLikeInteractor(Bus bus, MelroDorAPI melroDorAPI, AppState appState, Session session, int recipeId, int commentId) {
        super(bus, session);
        this.recipeId = recipeId;
        this.melroDorAPI = melroDorAPI;
        this.appState = appState;
        this.commentId = commentId;
    }

    @Override
    void onRun() throws Throwable {
        fetchCommentLike();

    }


    private void fetchCommentLike() throws Throwable {

        // This is a blocking call. The raw BaseServerResponse carries no typed data, only metadata
        // and errors.
        Response<BaseServerResponse> response = melroDorAPI.getCommentLike(recipeId, commentId).execute();

        if (isResponseParsed(response)) {


            // The page state from the metadata is the only payload posted;
            // updateMetadataAndPagination is not called on this path.
            setDataAndContinue(response.body().getMetadata().getPageState());

        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }

    }

    private void setDataAndContinue(Pagination pagination) {
        getEventBus().post(new OnCommentLikeFetchSucceededEvent(pagination));
    }

    public static class OnCommentLikeFetchSucceededEvent {
        Pagination pagination;

        public OnCommentLikeFetchSucceededEvent(Pagination pagination) {
            this.pagination = pagination;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }
}
