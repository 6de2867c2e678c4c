/*
 * Fetches the comment list for one recipe and reports the result on the Otto bus. onRun makes a
 * blocking getComments call. A parsed response posts OnCommentFetchSucceededEvent, and metadata
 * and pagination are updated only when isShow is set and the list has comments. Any other response
 * posts OnAPIErrorEvent. API statistics are sent through AmplitudeManager.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.RecipeCommentList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

import timber.log.Timber;

public class CommentInteractor extends Interactor {

    private final AppState appState;
    private final MelroDorAPI melroDorAPI;
    private final int recipeId;
    /**
     * Decides whether the response metadata is applied after a successful fetch.
     */
    private boolean isShow;


    CommentInteractor(Bus bus, MelroDorAPI melroDorAPI, AppState appState, Session session, int recipeId, boolean isShow) {
        super(bus, session);
        this.recipeId = recipeId;
        this.melroDorAPI = melroDorAPI;
        this.appState = appState;
        this.isShow = isShow;

    }

    @Override
    void onRun() throws Throwable {
        fetchAllComments();
    }


    private void fetchAllComments() throws Throwable {
        // execute() blocks the calling thread until the server answers, and an IOException from it
        // propagates out of onRun.
        Response<BaseServerResponse<RecipeCommentList>> response = melroDorAPI.getComments(recipeId).execute();

        if (isResponseParsed(response)) {
            RecipeCommentList commentList = response.body().getData();
            setDataAndContinue(commentList);
            // The success event is posted before this check, so listeners get the list even when
            // it is empty. For example, isShow true with zero comments still posts the event but
            // skips the metadata update.
            if (isShow&&commentList.getComments().size()>0) {
                Timber.d("printMisShow: ifShow");
                updateMetadataAndPagination(response.body().getMetadata());
            }else {
                Timber.d("printMisShow: elseShow");
            }
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }

    }

    private void setDataAndContinue(RecipeCommentList commentList) {
        getEventBus().post(new OnCommentFetchSucceededEvent(commentList));
    }

    public static class OnCommentFetchSucceededEvent {
        RecipeCommentList mComment;

        public OnCommentFetchSucceededEvent(RecipeCommentList comment) {
            mComment = comment;
        }

        public RecipeCommentList getCommentList() {
            return mComment;
        }
    }

    /**
     * Forwards the statistics to AmplitudeManager and returns true unconditionally.
     */
    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {

        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }
}
