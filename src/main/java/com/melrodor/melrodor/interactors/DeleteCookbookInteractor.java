/*
 * Deletes one cookbook on the server and, once the response is accepted, mirrors the deletion in
 * the cached AppState. onRun blocks on a Retrofit execute() call. On success it removes the
 * cookbook locally, updates metadata and pagination from the response body and posts
 * OnCookbookDeletedEvent. On any other outcome it posts OnAPIErrorEvent.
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

public class DeleteCookbookInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mAppState;
    private final int mCookbookId;

    public DeleteCookbookInteractor(Bus bus, Session session, MelroDorAPI api, AppState appState, int cookbookId) {
        super(bus, session);
        mAPI = api;
        mAppState = appState;
        mCookbookId = cookbookId;
    }

    @Override
    void onRun() throws Throwable {
        // A synchronous call; a network IOException propagates out of onRun instead of producing
        // the error event below.
        Response<BaseServerResponse<Void>> response = mAPI.deleteCookbook(mCookbookId).execute();
        System.out.println("DeleteCookbookInteractor.onRun cookbook id: "+mCookbookId);
        System.out.println(response);
        if (isResponseParsed(response)) {
            System.out.println("response parsed");
            // The cache is changed before the event is posted, so subscribers that read AppState
            // when the event arrives already see the cookbook removed.
            mAppState.deleteCookbook(mCookbookId);
            updateMetadataAndPagination(response.body().getMetadata());

            getEventBus().post(new AppState.OnCookbookDeletedEvent(mCookbookId));
        } else {
            System.out.println("response NOT parsed");
            // A rejected response may carry no body, in which case the error event is built with
            // null errors.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Forwards the statistics to AmplitudeManager and returns true in every case.
     */
    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude statistics) {
        AmplitudeManager.instance().sendAPIStatistics(statistics);
        return true;
    }

    public int getCookbookId() {
        return mCookbookId;
    }

    public MelroDorAPI getAPI() {
        return mAPI;
    }

    public AppState getAppState() {
        return mAppState;
    }
}
