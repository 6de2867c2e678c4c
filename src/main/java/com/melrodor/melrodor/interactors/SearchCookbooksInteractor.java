/*
 * Fetches one page of cookbook search results for a fixed term and keeps every page loaded so far
 * as one list in AppState. onRun steps the inherited pagination, logs the search action through
 * AmplitudeManager and calls the API synchronously. On a parsed response it logs the response,
 * updates pagination from the server metadata and posts OnGotCookbooksListSearch with the
 * accumulated list; otherwise it posts OnAPIErrorEvent. The page number comes from the pagination
 * state, not from an argument.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.CookbookList;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

class SearchCookbooksInteractor extends Interactor {

    /**
     * Floor for BATCH_SIZE, which is only used to guess whether more pages exist when the server
     * sends no metadata.
     */
    private static final int MINIMUM_BATCH_SIZE = 12;

    private final Bus eventBus;
    private final AppState appState;
    private final MelroDorAPI melroDorAPI;
    private final Session session;
    private final Context context;
    private final String searchTerm;

    private final int BATCH_SIZE;

    SearchCookbooksInteractor(Bus eventBus,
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

        // Batch size follows the recipe grid width: 3 columns give 3*6=18, while 2 columns give 12
        // and 1 column gives 6, and the floor raises both to 12.
        final int intendedBatchSize = appState.getRecipeColumnCount() * 6;
        this.BATCH_SIZE = intendedBatchSize <= MINIMUM_BATCH_SIZE ? MINIMUM_BATCH_SIZE : intendedBatchSize;
    }

    @Override
    void onRun() throws Throwable {

        // Pagination is refreshed and stepped before the first-page flag and page number are read,
        // so both describe the page about to be requested.
        updatePagination();
        getPagination().stepForward();
        boolean isFirstPage = getPagination().isFirstPage();
        int page = getPagination().getCurrentPage();

        AmplitudeManager.instance().sendActionCookbookSearch(context, searchTerm, page);

        // execute() is Retrofit's synchronous call, so this blocks the thread running onRun until
        // the response arrives.
        final Response<BaseServerResponse<CookbookList>> response = melroDorAPI.searchCookbook(searchTerm, page).execute();
        if (isResponseParsed(response)) {
            AmplitudeManager.instance().sendResponseCookbookSearch(context);

            List cookbooks = response.body().getData().getAttachedCookbooks();
            // The cache is read before this page is merged and is only used for pages after the
            // first.
            List cookbookCache = appState.getCookbookSearchCache();

            updateMetadataAndPagination(response.body().getMetadata());
            // Server metadata decides when present; otherwise a full page signals more. With
            // BATCH_SIZE 18, a page of 18 cookbooks gives true and a page of 17 gives false.
            boolean hasMore = (metadata != null) ?
                getPagination().hasMorePages() : cookbooks.size() >= BATCH_SIZE;

            // A first page replaces whatever an earlier search left in the cache, and the event
            // carries only this page.
            if(isFirstPage) {
                appState.setCookbookSearchCache(cookbooks);
                getEventBus().post(new AppState.OnGotCookbooksListSearch(cookbooks, !isFirstPage, hasMore, getPagination()));
            }
            else {
                // Later pages build a new list of the cached items followed by this page, so the
                // stored and posted list holds every page so far.
                ArrayList newCookbookList = Lists.newArrayList(Iterables.concat(cookbookCache, cookbooks));
                appState.setCookbookSearchCache(newCookbookList);

                getEventBus().post(new AppState.OnGotCookbooksListSearch(newCookbookList, !isFirstPage, hasMore, getPagination()));
            }
        }
        else {
            // A missing body gives the error event a null error list.
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
