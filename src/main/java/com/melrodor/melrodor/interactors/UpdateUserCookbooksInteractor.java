/*
 * Fetches one page of a user's cookbooks, merges it into AppState and posts both the new page and
 * the full cached list on the event bus. onRun refreshes and advances the inherited pagination,
 * then doRequest records whether this is the first page before calling the API synchronously. A
 * parsed response updates metadata and pagination, stores the cookbooks with that first-page flag,
 * and posts freshly built copies of both lists tagged with the request code. Otherwise an API
 * error event is posted.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.CookbookListResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class UpdateUserCookbooksInteractor extends Interactor {

    private final int mUserId;
    private final MelroDorAPI mAPI;
    private final AppState mAppState;
    private final int mRequestCode;

    UpdateUserCookbooksInteractor(Bus eventBus, Session session, MelroDorAPI api, AppState appState, int userId, int requestCode) {
        super(eventBus, session);
        this.mUserId = userId;
        this.mAPI = api;
        this.mAppState = appState;
        this.mRequestCode = requestCode;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    void onRun() throws Throwable {
        updatePagination();
        // Stepping before doRequest means the request targets the page after the one held before
        // this run.
        getPagination().stepForward();
        doRequest();
    }

    private void doRequest() throws Throwable {
        // Captured before the call so the cache update and the event's append flag both reflect
        // the page that was requested, not the pagination after the server's metadata is applied.
        boolean isFirstPage = getPagination().isFirstPage();
        int requestPage = getPagination().getCurrentPage();

        Response<BaseServerResponse<CookbookListResponse>> response = mAPI.getUserCookbooks(mUserId, requestPage).execute();

        if (isResponseParsed(response)) {
            List<Cookbook> cookbooks = response.body().getData().getCookbooks();
            updateMetadataAndPagination(response.body().getMetadata());
            // The first-page flag lets the cache treat the first page differently from later pages
            // for this user.
            mAppState.setUserCookbooks(mUserId, cookbooks, isFirstPage);

            List<Cookbook> clonedFetchedList = getClonedList(cookbooks);
            // Read back after the store so the full list includes the page just fetched; .get()
            // expects the cache to hold an entry for this user.
            List<Cookbook> clonedFullList = getClonedList(mAppState.getUserCookbooks(mUserId).get());

            // Example: when the requested page is not the first, isFirstPage is false, so the
            // event is marked as an append. It then carries that page's cookbooks as the fetched
            // list and the whole cached list as the full one.
            getEventBus().post(new AppState.CookbooksUpdatedEvent(mUserId, clonedFetchedList, clonedFullList, !isFirstPage, getPagination().hasMorePages(), getPagination(), mRequestCode));
            metadata = response.body().getMetadata();
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /**
     * Builds a new list of new Cookbook objects, each constructed from the matching element, so
     * the posted lists are not the lists held in AppState. An empty input gives an empty list.
     */
    private List<Cookbook> getClonedList(List<Cookbook> list) {
        List<Cookbook> clonedList = new ArrayList<>();
        for (Cookbook baseModel : list){
            clonedList.add(new Cookbook(baseModel));
        }
        return clonedList;
    }

}
