/*
 * Fetches all replies to one comment on a recipe and delivers them on the event bus. On a parsed
 * response the RecipeCommentList is wrapped in OnCommentReplyFetchSucceededEvent. Otherwise an
 * OnAPIErrorEvent carries the server's errors, or null when there is no body. Response metadata is
 * not processed in this class.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.RecipeCommentList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class ReplyViewAllInteractor extends Interactor {
    private final int mRecipeId;
    private final MelroDorAPI mAPI;
    private final AppState mState;
    private final int mCommentId;


    ReplyViewAllInteractor(Bus bus, MelroDorAPI api, AppState state, Session session,
                           int recipeId, int commentId) {
        super(bus, session);

        this.mRecipeId = recipeId;
        this.mAPI = api;
        this.mState = state;
        this.mCommentId = commentId;
    }

    @Override
    void onRun() throws Throwable {
        // A blocking call that takes the recipe id first and the comment id second.
        final Response<BaseServerResponse<RecipeCommentList>> response = mAPI
                .getReplyComments(mRecipeId, mCommentId).execute();

        if (isResponseParsed(response)) {
            // The list is passed on as received, with no copying or filtering.
            RecipeCommentList list = response.body().getData();
            getEventBus().post(new OnCommentReplyFetchSucceededEvent(list));
        } else {
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Holds the fetched list for subscribers. The field is package-visible, and getCommentList is
     * the public way to read it.
     */
    public static class OnCommentReplyFetchSucceededEvent {
        RecipeCommentList mComment;

        public OnCommentReplyFetchSucceededEvent(RecipeCommentList comment) {
            mComment = comment;
        }
        public RecipeCommentList getCommentList() {
            return mComment;
        }
    }
}
