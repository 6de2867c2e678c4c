/*
 * Presents cookbooks in one of two modes chosen by the view's getType(). In "saved" mode it lists
 * a user's saved cookbooks, filled first from the AppState cache and then from the network. Any
 * other type lists the cookbooks attached to the recipe given by getRecipeId(). Requests run
 * through two interactor factories on BackgroundExecutor. Results return on the Otto bus as
 * CookbooksUpdatedEvent, matched by request code, or as OnAttachedCookbookListUpdatedEvent,
 * matched by recipe id. mPagination is the paging state that refresh, next-batch and the handlers
 * share.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.UpdateAttachedCookbooksInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserSavedCookbooksInteractorFactory;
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
public class UserSavedCookbooksPresenterImpl extends BasePresenter<UserSavedCookbooksPresenter.UI> implements UserSavedCookbooksPresenter {

    private final AppState mState;
    private final Navigator mNavigator;
    private final BackgroundExecutor mExecutor;
    /**
     * Tags saved-cookbook requests so onUserCookbooksUpdated skips events raised for other
     * requesters; attached-cookbook requests carry no code and are matched by recipe id instead.
     */
    private static final int REQ_CODE_USER_COOKBOOKS = 10;
    private Pagination mPagination = new Pagination();
    private final UpdateUserSavedCookbooksInteractorFactory mUpdateUserFavoriteCookbooksInteractorFactory;
    private final UpdateAttachedCookbooksInteractorFactory mUpdateAttachedCookbooksInteractorFactory;
    private final Session mSession;
    private final Bus mBus;

    @Inject
    public UserSavedCookbooksPresenterImpl(AppState appState,
                                      Navigator navigator,
                                      Session session,
                                      BackgroundExecutor backgroundExecutor,
                                      UpdateUserSavedCookbooksInteractorFactory updateUserFavoriteCookbooksInteractorFactory,
                                      UpdateAttachedCookbooksInteractorFactory updateAttachedCookbooksInteractorFactory,
                                      Bus bus) {
        this.mBus = bus;
        this.mState = Preconditions.checkNotNull(appState);
        this.mNavigator = Preconditions.checkNotNull(navigator);
        this.mExecutor = Preconditions.checkNotNull(backgroundExecutor);
        this.mSession = Preconditions.checkNotNull(session);
        this.mUpdateUserFavoriteCookbooksInteractorFactory = Preconditions.checkNotNull(updateUserFavoriteCookbooksInteractorFactory);
        this.mUpdateAttachedCookbooksInteractorFactory = Preconditions.checkNotNull(updateAttachedCookbooksInteractorFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean reattach) {
        mBus.register(this);
        // In "saved" mode a reattach first removes the cookbooks AppState reports as removed, then
        // refills without clearing; a first attach clears. Other types go straight to the
        // attached-cookbook fetch.
        if ("saved".equals(ui.getType())) {
            if (reattach) {
                // Needs the view already attached, as handleDeletions calls ui().get() without
                // checking for presence.
                handleDeletions();
            }
            populateCookbookList(ui, !reattach);
        } else {
            fetchCookbookList();
        }
    }

    @Override
    protected void onUIDetached(UI ui) {
        mBus.unregister(this);
    }

    private void handleDeletions() {
        List<Cookbook> cookbooks = mState.getRemovedUserSavedCookbooks();
        ui().get().removeCookbooks(cookbooks);
    }

    /**
     * Populates the view from cache, then requests updated info from the network.
     */
    private void populateCookbookList(UI view, boolean clear) {
        view.showWarningMessage(0);
        // from cache
        populateCookbookListFromCache(view, clear);

        // refresh from network
        refreshCookbookList();
    }

    /**
     * Attempts to fill the view with the cached saved cookbooks. Returns false and clears the view if
     * the cache holds none.
     */
    private boolean populateCookbookListFromCache(UI view, boolean clearList) {
        // The cache is looked up by the view's user id, so cached lists of different users do not
        // mix.
        Optional<List<Cookbook>> cookbookList = mState.getUserSavedCookbooks(view.getUserId());

        if (cookbookList.isPresent() && !cookbookList.get().isEmpty()) {
            // Each cached cookbook is passed through the Cookbook copy constructor, so the view
            // receives new objects rather than the instances held in AppState.
            List<Cookbook> cookbooksFromState = new ArrayList<>();
            for (Cookbook cookbook : cookbookList.get()) {
                cookbooksFromState.add(new Cookbook(cookbook));
            }

            // Cached data never turns on load-more; only the network result passes a real
            // hasMoreItems value.
            configureUIWithFavoriteCookbooks(view, cookbooksFromState, clearList, false);
            return true;
        } else {
            // An absent or empty cache clears the view whatever clearList says.
            view.clear();
        }
        return false;
    }

    private void refreshCookbookList() {
        if (ui().isPresent()) {
            if ("saved".equals(ui().get().getType())) {
                // Both branches restart paging from a fresh Pagination(true), and it is this
                // object that the request carries.
                mPagination = new Pagination(true);
                mExecutor.execute(mUpdateUserFavoriteCookbooksInteractorFactory.create(
                        ui().get().getUserId(),
                        new InteractorData.Builder()
                                .pagination(mPagination)
                                .page(ui().get().getAmplitudePageInfo(1))
                                .build(),
                        REQ_CODE_USER_COOKBOOKS
                ));
            } else {
                mPagination = new Pagination(true);
                UI view = ui().get();
                // A recipe id of 0 sends no request, so the view keeps its current content and
                // loading state.
                if (view.getRecipeId() != 0) {
                mExecutor.execute(mUpdateAttachedCookbooksInteractorFactory.create(
                        view.getRecipeId(),
                        new InteractorData.Builder()
                                .pagination(mPagination)
                                .build()
                ));
                }
            }
        }
    }

    @Override
    public void requestNextCookbooksBatch(int userId) {
        // The request carries a copy, so mPagination moves only when the result event is handled;
        // ui().get() here needs an attached view.
        Pagination p = new Pagination.Builder().copy(mPagination).build();
        mExecutor.execute(mUpdateUserFavoriteCookbooksInteractorFactory.create(
                ui().get().getUserId(),
                new InteractorData.Builder()
                        .pagination(p)
                        .page(ui().get().getAmplitudePageInfo(p.getNextPage()))
                        .build(),
                REQ_CODE_USER_COOKBOOKS
        ));
    }

    @Override
    public void swipeRefresh() {
        mPagination = new Pagination(true);
        refreshCookbookList();
    }

    @Subscribe
    public void onUserCookbooksUpdated(AppState.CookbooksUpdatedEvent event) {
        if (ui().isPresent() && REQ_CODE_USER_COOKBOOKS == event.getRequestCode()) {

            // The same 0-to-1 mapping as elsewhere: a first load that reports page 1 is not
            // counted as moving forward, so it sends analytics only if the state is marked
            // refreshed.
            int previousPage = (mPagination.getCurrentPage() == 0) ? 1 : mPagination.getCurrentPage();
            mPagination = event.getPageState();

            // An event that is not an update clears the view before adding, so a refresh replaces
            // the list while a next page appends.
            configureUIWithFavoriteCookbooks(ui().get(), event.getUpdatedItems(), !event.isUpdate(), event.hasMoreItems());

            if (mPagination.isRefreshed() || mPagination.getCurrentPage() > previousPage) {
                mPagination.setIsRefreshed(false);
                sendAmplitudeData();
            }
        }

    }


    private void configureUIWithFavoriteCookbooks(UI view, List<Cookbook> cookbookList, boolean clear, boolean hasMoreData) {
        // The && short-circuits, so getUser().get() is only reached when a session is logged in.
        boolean isOwnFavCookbooks = mSession.isLoggedIn() &&
                (mSession.getUser().get().getUserId() == view.getUserId());

        if (clear) {
            view.clear();
        }
        // An empty batch shows the empty-list warning and leaves the load-more state as it was;
        // addCookbooks is still called with the empty list.
        if (cookbookList.isEmpty()) {
            view.showWarningMessage(R.string.empty_user_fav_cookbooks);
            view.addCookbooks(cookbookList);
        } else {
            view.hideWarningMessage();
            view.addCookbooks(cookbookList);
            view.setHasMoreCookbooks(hasMoreData);
        }
        // The spinner is hidden on every path, including cache fills.
        view.showLoading(false);

        // Runs last so it overrides the branch above: the empty-list warning stays visible only on
        // the viewer's own saved cookbooks.
        if (!isOwnFavCookbooks) {
            view.hideWarningMessage();
        }
    }

    @Override
    public void showCookbookDetail(Cookbook cookbook) {
        mNavigator.goToCookbookDetail(cookbook.getCookbookId());
    }

    @Subscribe
    public void onError(Interactor.OnClientErrorEvent event) {
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Override
    public void sendAmplitudeData() {
        if (ui().isPresent()) {
            AmplitudeManager.instance().sendDataForPage(
                    ui().get().getAmplitudePageInfo(mPagination.getCurrentPage()));
        }
    }

    @Override
    public void fetchCookbookList() {
        mPagination = new Pagination.Builder().copy(mPagination).build();
        UI ui = ui().get();
        // ui().get() needs an attached view; a recipe id of 0 sends nothing.
        if (ui.getRecipeId() != 0) {
            mExecutor.execute(mUpdateAttachedCookbooksInteractorFactory.create(
            ui.getRecipeId(),
            new InteractorData.Builder()
                    .pagination(mPagination)
                    .build()
            ));
        }
    }

    @Override
    public void fetchNextCookbookBatch() {
        // The request uses the copy taken before stepForward. The interactor therefore gets the
        // current position while mPagination moves ahead at once, unlike the saved mode, which
        // updates only on the result event.
        Pagination p = new Pagination.Builder().copy(mPagination).build();
        mPagination.stepForward();

        mExecutor.execute(mUpdateAttachedCookbooksInteractorFactory.create(
                ui().get().getRecipeId(),
                new InteractorData.Builder()
                        .pagination(p)
                        .page(ui().get().getAmplitudePageInfo(p.getNextPage()))
                        .build()
        ));
    }

    @Subscribe
    public void AttachedRecipeListUpdated(AppState.OnAttachedCookbookListUpdatedEvent event) {
        // Matched by recipe id rather than request code; the event's list and pagination go
        // straight to the view, and mPagination is not updated here.
        if (ui().isPresent() && ui().get().getRecipeId() == event.getRecipeId()) {
            ui().get().updateAttachedCookbookList(event.getAttachedCookbooks(), event.getPagination());
        }
    }

}
