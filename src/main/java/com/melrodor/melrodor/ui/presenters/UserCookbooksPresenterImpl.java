/*
 * Drives a screen listing a user's cookbooks, showing cached data first and then refreshing
 * through a background interactor. On attach it registers on the Otto bus and, when returning from
 * the background, removes the cookbooks AppState reports as removed. It then fills the view from
 * the AppState cache if an entry exists and requests the current page again.
 * CookbooksUpdatedEvents tagged with REQ_CODE_USER_COOKBOOKS replace mPagination and the list,
 * while cookbook changes and API errors redraw the list from the cache.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.UpdateUserCookbooksInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class UserCookbooksPresenterImpl extends BasePresenter<UserCookbooksPresenter.UI> implements UserCookbooksPresenter {

    private final AppState mAppState;
    private final BackgroundExecutor mExecutor;
    private final Navigator mNavigator;
    private final Bus mBus;
    private final Session mSession;
    private final UpdateUserCookbooksInteractorFactory mUpdateUserCookbooksInteractorFactory;

    private Pagination mPagination = new Pagination();

    /**
     * Passed with every request and checked in onCookbookListUpdated, so only list events for this
     * presenter's requests are applied.
     */
    private static final int REQ_CODE_USER_COOKBOOKS = 12;

    @Inject
    public UserCookbooksPresenterImpl(AppState appState, BackgroundExecutor executor, Navigator navigator, Session session, UpdateUserCookbooksInteractorFactory updateUserCookbooksInteractorFactory, Bus bus) {
        mBus = bus;
        mAppState = Preconditions.checkNotNull(appState);
        mExecutor = Preconditions.checkNotNull(executor);
        mNavigator = Preconditions.checkNotNull(navigator);
        mSession = Preconditions.checkNotNull(session);
        mUpdateUserCookbooksInteractorFactory = Preconditions.checkNotNull(updateUserCookbooksInteractorFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean fromBackground) {
        mBus.register(this);

        // A fresh attach shows a spinner, while a return from the background keeps the view and
        // only removes the cookbooks AppState lists as removed.
        if (fromBackground) {
            handleDeletions();
        } else {
            ui.setLoading(true);
        }

        // Cached data is shown first, and it clears the spinner when a cache entry exists; the
        // request that follows brings the current page.
        populateCookbookListFromCache(ui);
        refreshCookbookList();
    }

    private void handleDeletions() {
        List<Cookbook> deletedCookbooks = mAppState.getRemovedUserCookbooks();
        ui().get().removeCookbooks(deletedCookbooks);
    }

    @Override
    protected void onUIDetached(UI ui) {
        mBus.unregister(this);
    }

    @Override
    public void showCookbookDetail(Cookbook cookbook) {
        mNavigator.goToCookbookDetail(cookbook.getCookbookId());
    }

    @Override
    public void refreshCookbookList() {
        if (ui().isPresent()) {
            // Stepping back is applied to the state built here, and the analytics page is that
            // state's next page after the step.
            Pagination refreshPaginationState = new Pagination.Builder()
                    .copy(mPagination)
                    .build();

            // Step back so the current page is requested again instead of the next one
            refreshPaginationState.stepBackwards();

            mExecutor.execute(
                    mUpdateUserCookbooksInteractorFactory.create(
                            ui().get().getUserId(),
                            new InteractorData.Builder()
                                    .pagination(refreshPaginationState)
                                    .page(ui().get().getAmplitudePageInfo(refreshPaginationState.getNextPage()))
                                    .build(),
                            REQ_CODE_USER_COOKBOOKS
                    )
            );
        }
    }

    @Override
    public void swipeRefresh() {
        // Replaces the pagination progress with a fresh state built with the true flag before
        // reloading.
        mPagination = new Pagination(true);
        refreshCookbookList();
    }

    @Override
    public void requestNextCookbookBatch() {
        // Nothing is requested when the current state reports no more pages or no view is
        // attached; unlike a refresh, the state is sent without stepping back.
        if (mPagination.hasMorePages() && ui().isPresent()) {
            Pagination nextPaginationState = new Pagination.Builder()
                    .copy(mPagination)
                    .build();

            mExecutor.execute(
                    mUpdateUserCookbooksInteractorFactory.create(
                            ui().get().getUserId(),
                            new InteractorData.Builder()
                                    .pagination(nextPaginationState)
                                    .page(ui().get().getAmplitudePageInfo(nextPaginationState.getNextPage()))
                                    .build(),
                            REQ_CODE_USER_COOKBOOKS
                    )
            );
        }
    }

    @Override
    public boolean isLoggedIn() {
        return mSession.isLoggedIn();
    }

    @Subscribe
    public void onCookbookListUpdated(final AppState.CookbooksUpdatedEvent event) {
        if (ui().isPresent() && event.getRequestCode() == REQ_CODE_USER_COOKBOOKS) {
            final UI ui = ui().get();
            ui.setLoading(false);
            // Counts page 0 as 1. For example, from page 3 an event at page 4 sends analytics,
            // while an event still at page 3 sends them only if its state is marked refreshed.
            int currenPageBeforeData = mPagination.getCurrentPage() == 0 ? 1 : mPagination.getCurrentPage();
            mPagination = event.getPageState();

            if (!event.isUpdate()) {
                ui.clear();
            }

            // The complete list is passed every time, and false marks it as event data rather than
            // cache.
            ui.setCookbooks(event.getCompleteItemList(), false);
            ui.setHasMoreCookbooks(event.hasMoreItems());

            if(mPagination.isRefreshed() || mPagination.getCurrentPage()>currenPageBeforeData){
                mPagination.setIsRefreshed(false);
                sendAmplitudeData();
            }
        }
    }

    @Subscribe
    public void onCookbookUpdated(AppState.OnCookbookUpdatedEvent event) {
        // A change to a single cookbook redraws the whole list from the cache, not from the event.
        if (ui().isPresent()) {
            populateCookbookListFromCache(ui().get());
        }

    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        if (ui().isPresent()) {
            populateCookbookListFromCache(ui().get());
        }
    }

    private boolean populateCookbookListFromCache(UI ui) {
        Optional<List<Cookbook>> optionalUserCookbooks = mAppState.getUserCookbooks(ui.getUserId());
        if (optionalUserCookbooks.isPresent()) {

            // Each cached cookbook is wrapped in a new Cookbook built from it, so the view
            // receives different instances from those in the cache's list.
            List<Cookbook> cachedCopies = new ArrayList<>();

            for (Cookbook cachedCookbook : optionalUserCookbooks.get()) {
                cachedCopies.add(new Cookbook(cachedCookbook));
            }

            ui.setLoading(false);
            ui.setCookbooks(cachedCopies, true);
            // Returns true when cached data was shown and false when AppState had no entry for the
            // user.
            return true;
        }
        return false;
    }

    @Override
    public void sendAmplitudeData() {
        if (ui().isPresent()) {
            AmplitudeManager.instance().sendDataForPage(ui().get().getAmplitudePageInfo(mPagination.getCurrentPage()));
        }
    }

}
