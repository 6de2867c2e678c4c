/*
 * Runs cookbook search. searchForCookbook starts at page 1 with fresh page state, and
 * requestNextRecipeBatch asks for the page after the stored one; both submit a search interactor
 * to the background executor. Results arrive on the bus in onGotCookbookSearchList, which stores
 * the returned page state, passes the cookbooks on and picks a header. Results are only received
 * while the presenter is registered, between onUIAttached and onUIDetached.
 */
package com.melrodor.melrodor.ui.presenters;

import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.SearchCookbooksInteractorFactory;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SearchCookbooksPresenterImpl extends BasePresenter<SearchCookbooksPresenter.UI> implements SearchCookbooksPresenter {

    /**
     * Page state shared by both request paths and the result handler, and replaced by each result.
     */
    private Pagination pagination;
    private Bus eventBus;
    private BackgroundExecutor backgroundExecutor;
    private Navigator navigator;
    private AppState appState;
    private Session session;
    private SearchCookbooksInteractorFactory searchCookbooksInteractorFactory;

    @Inject
    public SearchCookbooksPresenterImpl(Bus eventBus
            , BackgroundExecutor backgroundExecutor
            , Navigator navigator
            , AppState appState
            , Session session
            , SearchCookbooksInteractorFactory searchCookbooksInteractorFactory){
        this.eventBus = eventBus;
        this.backgroundExecutor = backgroundExecutor;
        this.navigator = navigator;
        this.appState = appState;
        this.session = session;
        this.searchCookbooksInteractorFactory = searchCookbooksInteractorFactory;
    }

    @Override
    protected void onUIAttached(UI uI, boolean b) {
        eventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI uI) {
        eventBus.unregister(this);
    }

    @Subscribe
    public void onGotCookbookSearchList(AppState.OnGotCookbooksListSearch event) {
        if(ui().isPresent()) {
            pagination = event.getPageState();
            ui().get().setHasMoreCookbooks(event.hasMoreItems());
            // The results go to addCookbooks; how they merge with earlier pages is up to the UI.
            ui().get().addCookbooks(event.getTotalList());

            // An empty result list keeps the no-results header, and any non-empty list switches to
            // the results header; both are shown with the UI's current search term.
            int header = R.string.header_no_search_result;
            if(!event.getTotalList().isEmpty()){
                header = R.string.header_search_result;
            }
            ui().get().setTitleHeader(header, ui().get().getSearchTerm());
        }
    }

    @Override
    public void searchForCookbook(String term) {
        // Requests page 1 with resetPagination true, so any page state left from an earlier term
        // is discarded before the request.
        backgroundExecutor.execute(searchCookbooksInteractorFactory
                .create(term, getInteractorData(term,1, true)));
    }

    @Override
    public void openCookbook(int id) {
        navigator.goToCookbookDetail(id);
    }

    @Override
    public void requestNextRecipeBatch() {
        // Falls back to an empty term when no UI is attached.
        String searchTerm = "";
        if(ui().isPresent()) {
            searchTerm = ui().get().getSearchTerm();
        }
        // Before any result has arrived, pagination is null and page 1 is requested. Otherwise,
        // after a result whose next page is 3, for example, page 3 is requested.
        int nextPage = pagination == null ? 1 : pagination.getNextPage();

        backgroundExecutor.execute(searchCookbooksInteractorFactory
                .create(searchTerm, getInteractorData(searchTerm,nextPage, false)));
    }

    /**
     * Creates fresh page state when none exists or a reset is asked for, then attaches it together
     * with the UI's page info. With no UI attached, the built data carries neither.
     */
    private InteractorData getInteractorData(String searchTerm, int nextPage, boolean resetPagination){
        if(pagination == null
                || resetPagination) {
            pagination = new Pagination();
        }
        InteractorData.Builder builder = new InteractorData.Builder();

        if(ui().isPresent()) {
            final AmplitudePage amplitudePage = ui().get().getAmplitudePageInfo(searchTerm, nextPage);
            builder.pagination(pagination).page(amplitudePage);
        }
        return builder.build();
    }
}
