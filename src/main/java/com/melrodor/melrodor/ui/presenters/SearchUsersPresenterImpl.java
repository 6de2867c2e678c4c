/*
 * Drives a user search screen and follow toggles. Searches and batch requests build an
 * InteractorData around a Pagination object and run an interactor from the factory on the
 * background executor. Results arrive as AppState.OnGotUserListSearch events on the Otto bus, and
 * the handler stores their page state so that requestNextUserBatch continues from it. Follow
 * requests likewise run in the background and report back through OnFollowUserSuccessEvent. Both
 * handlers are subscribed only between UI attach and detach.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.SearchUsersInteractorFactory;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.statistics.AmplitudePage;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SearchUsersPresenterImpl extends BasePresenter<SearchUsersPresenter.UI> implements SearchUsersPresenter {
    /**
     * Null until the first search or batch; then holds the page state of the latest result.
     */
    private Pagination pagination;
    private Bus eventBus;
    private BackgroundExecutor backgroundExecutor;
    private Navigator navigator;
    private AppState appState;
    private Session session;
    private SearchUsersInteractorFactory searchUsersInteractorFactory;
    private FollowUserInteractorFactory followUserInteractorFactory;

    @Inject
    public SearchUsersPresenterImpl(Bus eventBus,
                             BackgroundExecutor backgroundExecutor,
                             Navigator navigator,
                             AppState appState,
                             Session session,
                             SearchUsersInteractorFactory searchUsersInteractorFactory,
                             FollowUserInteractorFactory followUserInteractorFactory) {
        this.eventBus = eventBus;
        this.backgroundExecutor = backgroundExecutor;
        this.navigator = navigator;
        this.appState = appState;
        this.session = session;
        this.searchUsersInteractorFactory = searchUsersInteractorFactory;
        this.followUserInteractorFactory = followUserInteractorFactory;
    }


    @Override
    protected void onUIAttached(UI ui, boolean isNew) {
        eventBus.register(this);
    }

    @Override
    protected void onUIDetached(UI ui) {
        eventBus.unregister(this);
    }

    @Subscribe
    public void onGotUserSearchList(AppState.OnGotUserListSearch searchResult) {
        // With no UI the result is dropped and pagination keeps its previous value.
        if (ui().isPresent()) {
            pagination = searchResult.getPageState();
            ui().get().setHasMoreRecipes(searchResult.hasMoreItems());
            // The header is then chosen from the total list: empty gives the no-result string,
            // otherwise the result string, both formatted with the UI's current term.
            ui().get().addUsers(searchResult.getTotalList());

            if (searchResult.getTotalList().isEmpty()) {
                ui().get().setTitleHeader(R.string.header_no_search_result, ui().get().getSearchTerm());
            } else {
                ui().get().setTitleHeader(R.string.header_search_result, ui().get().getSearchTerm());
            }
        }
    }

    @Override
    public void searchForUsers(final String searchTerm) {
        // A new search resets pagination and passes page 0 to the UI's page info.
        final InteractorData interactorData = getInteractorData(searchTerm, 0, true);
        backgroundExecutor.execute(searchUsersInteractorFactory.create(searchTerm, interactorData));
    }

    @Override
    public void goToUserProfile(int userId) {
        navigator.goToUserProfile(userId);
    }

    @Override
    public void followUser(int otherUserId, Boolean enable) {
        // No follow request is started while no UI is attached, so a tap after detach has no
        // effect.
        if (ui().isPresent()) {
            backgroundExecutor.execute(followUserInteractorFactory.create(otherUserId, enable, false));
        }
    }

    @Subscribe
    public void onFollowUserSuccess(AppState.OnFollowUserSuccessEvent event) {
        Optional<UI> ui = ui();
        if (ui.isPresent()) {
            // The UI receives the user id and state from the event, not the values passed to
            // followUser.
            ui.get().updateUserFollowState(event.getUserId(), event.getState());
        }
    }

    @Override
    public void requestNextUserBatch() {
        // Without a UI the term is empty and the request carries no pagination or page info.
        final String searchTerm = ui().isPresent() ? ui().get().getSearchTerm() : "";
        // Before any result pagination is null and page 1 is used; after one, the stored page
        // state supplies the next page.
        final int currentPage = pagination == null ? 1 : pagination.getNextPage();
        final InteractorData interactorData = getInteractorData(searchTerm, currentPage, false);

        backgroundExecutor.execute(searchUsersInteractorFactory.create(searchTerm, interactorData));
    }

    /**
     * Creates or resets pagination first. Pagination and page info are attached only while a UI is
     * present; currentPage feeds only the page info.
     */
    private InteractorData getInteractorData(String searchTerm, int currentPage, boolean isFirstLoad) {
        reInitIfNeeded(isFirstLoad);

        InteractorData.Builder builder = new InteractorData.Builder();
        if (ui().isPresent()) {
            AmplitudePage amplitudePage = ui().get().getAmplitudePageInfo(searchTerm, currentPage);

            builder.pagination(pagination)
                    .page(amplitudePage);
        }

        return builder.build();
    }

    /**
     * Forced on first loads so a new term starts fresh; batch loads reuse the stored object.
     */
    private void reInitIfNeeded(boolean forceReInit) {
        if (pagination == null || forceReInit) {
            pagination = new Pagination();
        }
    }
}
