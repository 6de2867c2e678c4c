/*
 * Removes a like from one comment of a recipe and reports the result on the bus. A parsed response
 * posts an empty OnLikeDeleteSucceededEvent and then updates metadata and pagination. Any other
 * response posts OnAPIErrorEvent with the body's errors, or null when there is no body. API
 * statistics go to AmplitudeManager.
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

public class DeleteCommentLikeInteractor extends Interactor {

    private final AppState mState;

    private final MelroDorAPI mAPI;
    private final int mRecipeId;
    private final int mCommentId;

    DeleteCommentLikeInteractor(Bus bus, MelroDorAPI melroDorAPI, AppState appState, Session session, int recipeId, int commentId) {
        super(bus, session);
        this.mRecipeId = recipeId;
        this.mAPI = melroDorAPI;
        this.mState = appState;
        this.mCommentId = commentId;
    }

    @Override
    void onRun() throws Throwable {
        // Blocking request keyed by recipe id and comment id.
        Response<BaseServerResponse> response = mAPI.deleteLike(mRecipeId, mCommentId).execute();
        if (isResponseParsed(response)) {
            getEventBus().post(new OnLikeDeleteSucceededEvent());
            updateMetadataAndPagination(response.body().getMetadata());
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Returns true unconditionally after forwarding the statistics.
     */
    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {

        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }

    /**
     * Carries no data, so subscribers learn only that the delete succeeded.
     */
    public static class OnLikeDeleteSucceededEvent{}
}
