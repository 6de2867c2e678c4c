/*
 * Deletes one comment from a recipe on the server and reports it on the bus. A parsed response
 * posts AppState.OnDeleteCommentSucceededEvent with the comment and recipe id, then updates
 * metadata and pagination. Any other response posts an OnAPIErrorEvent.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.RecipeComment;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class DeleteCommentInteractor extends Interactor {

    private final AppState appState;
    private final MelroDorAPI melroDorAPI;
    private RecipeComment comment;
    private final int recipeId;

    DeleteCommentInteractor(Bus bus, MelroDorAPI melroDorAPI, Session session, AppState appState, RecipeComment comment, int recipeId) {
        super(bus, session);
        this.comment = comment;
        this.recipeId = recipeId;
        this.melroDorAPI = melroDorAPI;
        this.appState = appState;
    }

    @Override
    void onRun() throws Throwable {
        // Only the comment's id is sent. comment must be non-null, or this line throws before any
        // request is made.
        Response<BaseServerResponse> response = melroDorAPI.deleteComment(recipeId, comment.getId()).execute();
        if (isResponseParsed(response)) {
            // The success event goes out before the metadata update, so subscribers see the
            // deletion first.
            getEventBus().post(new AppState.OnDeleteCommentSucceededEvent(comment, recipeId));
            updateMetadataAndPagination(response.body().getMetadata());
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

}
