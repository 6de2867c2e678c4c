/*
 * Fetches one page of the users who saved a recipe and announces the result on the event bus.
 * onRun hands off to fetchSavedUsers, which refreshes the inherited pagination, advances it by one
 * page and calls the API synchronously. On a parsed response it sets the current page to the one
 * the server reports, then posts the list with its page state; otherwise it posts an API error
 * event.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class UpdateSavedUsersInteractor extends Interactor {

    private final int mRecipeId;
    private final MelroDorAPI mAPI;
    private final AppState mState;

    UpdateSavedUsersInteractor(Bus eventBus, MelroDorAPI api, AppState state, Session session, int recipeId) {
        super(eventBus, session);
        mRecipeId = recipeId;
        this.mAPI = api;
        this.mState = state;
    }

    @Override
    void onRun() throws Throwable {
        fetchSavedUsers();
    }

    private void fetchSavedUsers() throws Throwable {
        // updatePagination runs before stepForward so the step starts from the latest pagination
        // state. The page to request is read only after stepping.
        updatePagination();
        getPagination().stepForward();

        int requestPage = getPagination().getCurrentPage();

        Response<BaseServerResponse<UserList>> response =
                        mAPI.getSavedUsers(mRecipeId, requestPage)
                        .execute();

        if (isResponseParsed(response)){
            UserList userList = response.body().getData();
            // The page number the server reports replaces the locally stepped one, so pagination
            // follows the server even if it answers with a different page.
            getPagination().setCurrentPage(response.body().getMetadata().getPageState().getCurrentPage());
            getEventBus().post(new AppState.OnSavedUserListUpdatedEvent(mRecipeId, userList, response.body().getMetadata().getPageState()));
            this.metadata = response.body().getMetadata();
        } else {
            // If the body is missing, the error event carries null instead of an error list.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
