/*
 * Fetches one page of a user's followers from the server and announces it on the event bus. onRun
 * calls the inherited updatePagination and then stepForward, so doRequest asks for the page the
 * pagination reports after that step. On a parsed response the page is handed to AppState under
 * the user id. Pagination is then refreshed from the response metadata, and an
 * OnUserFollowersUpdatedEvent built from that pagination is posted. Otherwise an OnAPIErrorEvent
 * is posted.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class UpdateUserFollowersInteractor extends Interactor {

    /**
     * Adds the user id to the paginated list event, so subscribers can tell which user's followers
     * a page belongs to.
     */
    public static class OnUserFollowersUpdatedEvent extends AppState.OnPaginatedItemListUpdatedEvent<User> {

        private int mUserId;

        public OnUserFollowersUpdatedEvent(int userId, List<User> users, List<User> clonedList, boolean hasPreviousPages, boolean hasMorePages, Pagination pagination) {
            super(users, clonedList, hasPreviousPages, hasMorePages, pagination);

            this.mUserId = userId;
        }

        public int getUserId() {

            return this.mUserId;
        }
    }

    private final int mUserId;
    private final MelroDorAPI mAPI;
    private final AppState mAppState;

    UpdateUserFollowersInteractor(Bus eventBus, Session session, MelroDorAPI api, AppState appState, int userId) {
        super(eventBus, session);

        mUserId = userId;
        mAPI = api;
        mAppState = appState;
    }


    @Override
    void onRun() throws Throwable {
        // These two steps must run before doRequest, which reads getCurrentPage to choose the page
        // to fetch.
        updatePagination();
        getPagination().stepForward();

        doRequest();
    }

    private void doRequest() throws Throwable {
        Response<BaseServerResponse<UserList>> response = mAPI.getUserFollowers(mUserId, getPagination().getCurrentPage()).execute();
        if (isResponseParsed(response)) {
            List<User> users = response.body().getData().getUsers();
            mAppState.setUserFollowers(mUserId, users);

            // Runs before the event is built, so isFirstPage and hasMorePages in the event reflect
            // this response's metadata.
            updateMetadataAndPagination(response.body().getMetadata());

            // hasPreviousPages is the inverse of isFirstPage. The second list argument is an empty
            // list, not a copy of the cached followers.
            getEventBus().post(new OnUserFollowersUpdatedEvent(mUserId, users, new ArrayList<>(), !getPagination().isFirstPage(), getPagination().hasMorePages(), getPagination()));
        } else {
            // When the response has no body, as when Retrofit gets a non-2xx status, the error
            // event carries null errors.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    /* getters */
    public int getUserId() {
        return mUserId;
    }
}
