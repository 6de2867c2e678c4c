/*
 * Fetches one page of user search results and keeps the pages loaded so far as one list in
 * AppState. onRun steps the inherited pagination, logs the search action through AmplitudeManager
 * and runs the search synchronously. On a parsed response it logs the response, updates pagination
 * from metadata and posts OnGotUserListSearch; a failed parse posts OnAPIErrorEvent. The page
 * number comes from the pagination state, not from a caller argument.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.UserList;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

class SearchUsersInteractor extends Interactor {

    private static final int MINIMUM_BATCH_SIZE = 12;

    private final Bus eventBus;
    private final AppState appState;
    private final MelroDorAPI melroDorAPI;
    private final Session session;
    private final Context context;
    private final String searchTerm;

    private final int BATCH_SIZE;

    SearchUsersInteractor(Bus eventBus,
                          AppState appState,
                          MelroDorAPI melroDorAPI,
                          Session session,
                          Context context,
                          String searchTerm) {
        super(eventBus);

        this.eventBus = Preconditions.checkNotNull(eventBus);
        this.appState = Preconditions.checkNotNull(appState);
        this.melroDorAPI = Preconditions.checkNotNull(melroDorAPI);
        this.session = Preconditions.checkNotNull(session);
        this.context = context;
        this.searchTerm = searchTerm;

        // Batch size reuses the recipe grid column count: 3 columns give 18, 2 give 12, and 1
        // gives 6, which is raised to 12.
        final int intendedBatchSize = appState.getRecipeColumnCount() * 6;
        this.BATCH_SIZE = intendedBatchSize <= MINIMUM_BATCH_SIZE ? MINIMUM_BATCH_SIZE : intendedBatchSize;
    }

    @Override
    void onRun() throws Throwable {

        // Stepping before reading makes the first-page flag and page number describe the request
        // about to be made.
        updatePagination();
        getPagination().stepForward();
        boolean isFirstPage = getPagination().isFirstPage();
        int page = getPagination().getCurrentPage();

        AmplitudeManager.instance().sendActionUserSearch(context, searchTerm, page);

        // Synchronous Retrofit call; onRun blocks until the response arrives.
        final Response<BaseServerResponse<UserList>> response = melroDorAPI.searchUser(searchTerm, page).execute();
        if (isResponseParsed(response)) {
            AmplitudeManager.instance().sendResponseUserSearch(context);

            List users = response.body().getData().getUsers();
            List userCache = appState.getUserSearchCache();

            updateMetadataAndPagination(response.body().getMetadata());
            // This fallback needs more than a full batch: with BATCH_SIZE 12, 13 users give true
            // but exactly 12 give false, whereas the cookbook and recipe searches treat 12 as
            // meaning more.
            boolean hasMore = (metadata != null) ?
                getPagination().hasMorePages() : users.size() > BATCH_SIZE;

            // A first page replaces the previous user cache, and the event carries only this page.
            if(isFirstPage) {
                appState.setUserSearchCache(users);
                getEventBus().post(new AppState.OnGotUserListSearch(users, !isFirstPage, hasMore, getPagination()));
            }
            else {
                // Later pages store and post a new list of the cached users followed by this page.
                ArrayList newUserList = Lists.newArrayList(Iterables.concat(userCache, users));
                appState.setUserSearchCache(newUserList);

                getEventBus().post(new AppState.OnGotUserListSearch(newUserList, !isFirstPage, hasMore, getPagination()));
            }
        }
        else {
            // A missing body gives a null error list.
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
