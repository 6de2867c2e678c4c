/*
 * Loads the next page of cookbooks attached to one recipe and publishes it on the bus. onRun
 * refreshes pagination, advances one page and requests that page for the recipe id. On success it
 * adopts the server's current page, posts an OnAttachedCookbookListUpdatedEvent with the list and
 * page state, and stores the response metadata. Otherwise it posts an OnAPIErrorEvent.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class UpdateAttachedCookbooksInteractor extends Interactor {

    private final MelroDorAPI mAPI;

    private final int mRecipeId;

    private final AppState mState;

    UpdateAttachedCookbooksInteractor(Bus bus, Session session, MelroDorAPI api, AppState state, int recipeId) {
        super(bus, session);
        mRecipeId = recipeId;
        mAPI = api;
        mState = state;
    }

    @Override
    void onRun() throws Throwable {
        fetchAttachedCookbooks();
    }

    private void fetchAttachedCookbooks() throws Throwable {

        // Pagination is refreshed before stepping forward, and the page read after the step is the
        // one requested from the server.
        updatePagination();

        getPagination().stepForward();
        final int page = getPagination().getCurrentPage();

        Response<BaseServerResponse<CookbookList>> response = mAPI.getAttachedCookbooks(mRecipeId, page).execute();

        if (isResponseParsed(response)) {

            CookbookList cookbookList = response.body().getData();

            // The current page is overwritten with the server's value, so local pagination follows
            // the server even when it returns a page other than the one requested.
            getPagination().setCurrentPage(response.body().getMetadata().getPageState().getCurrentPage());

            getEventBus().post(new AppState.OnAttachedCookbookListUpdatedEvent(mRecipeId, cookbookList,
                    response.body().getMetadata().getPageState()));
            // Keeps the response metadata in the inherited metadata field after the event has been
            // posted.
            metadata = response.body().getMetadata();

        } else {
            // The error list is null when the response carries no body.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
