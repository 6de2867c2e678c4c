/*
 * Loads one page of a user's saved cookbooks, merges it into AppState and posts a
 * CookbooksUpdatedEvent. onRun prepares and advances the inherited pagination, and doRequest
 * fetches the current page. On success each cookbook is stored under the user id. The event
 * carries the new page and a copy of the user's whole cached saved list, built by getClonedList. A
 * failed parse posts an OnAPIErrorEvent.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Optional;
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

public class UpdateUserSavedCookbooksInteractor extends Interactor {

    private final int mUserId;
    private final MelroDorAPI mAPI;
    private final AppState mAppState;
    private final int mRequestCode;

    public UpdateUserSavedCookbooksInteractor(Bus eventBus, Session session, MelroDorAPI api, AppState appState, int userId, int requestCode) {
        super(eventBus, session);

        mUserId = userId;
        mAPI = api;
        mAppState = appState;
        mRequestCode = requestCode;
    }

    public int getUserId() {
        return mUserId;
    }

    @Override
    void onRun() throws Throwable {
        updatePagination();
        getPagination().stepForward();

        doRequest();
    }

    private void doRequest() throws Throwable {
        // Read before the request and before updateMetadataAndPagination. The event's
        // hasPreviousPages therefore reflects the page that was requested, not pagination after
        // the metadata update.
        boolean firstPage = getPagination().isFirstPage();
        int currentPage = getPagination().getCurrentPage();

        Response<BaseServerResponse<CookbookListResponse>> response = mAPI.getUserSavedCookbooks(mUserId, currentPage).execute();
        if (isResponseParsed(response)) {
            List<Cookbook> cookbooks = response.body().getData().getCookbooks();

            updateMetadataAndPagination(response.body().getMetadata());

            // Each cookbook is stored with its own call, in response order.
            for (Cookbook cookbook : cookbooks) {
                mAppState.putUserSavedCookbook(mUserId, cookbook);
            }

            // Reads back everything cached for this user, not only the page just fetched.
            Optional<List<Cookbook>> userSavedCookbooks = mAppState.getUserSavedCookbooks(mUserId);
            // When AppState has no list for the user, the event gets an empty list instead of a
            // copy.
            getEventBus().post(new AppState.CookbooksUpdatedEvent(mUserId, cookbooks, userSavedCookbooks.isPresent() ? getClonedList(userSavedCookbooks.get()) : new ArrayList<>(), !firstPage, getPagination().hasMorePages(), getPagination(), mRequestCode));
        } else {
            // Carries null errors when the response has no body.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }


    /**
     * Builds a new list of new Cookbook objects made with the Cookbook(Cookbook) constructor,
     * keeping the input order; an empty input gives an empty list.
     */
    private List<Cookbook> getClonedList(List<Cookbook> cookbooks) {
        List<Cookbook> clonedCookbooks = new ArrayList<>();
        for(Cookbook cookbook : cookbooks) {
            clonedCookbooks.add(new Cookbook(cookbook));
        }

        return clonedCookbooks;
    }
}
