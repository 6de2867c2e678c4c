/*
 * Presents a user's followers or, for the "saved" type, the users who saved a recipe. Pages load
 * on a background executor and the results are applied when events arrive on the Otto bus.
 * Requests go out through interactors built by the injected factories, and results come back to
 * the @Subscribe methods, so the presenter registers on attach and unregisters on detach.
 * mPagination is the shared page state: swipeRefresh resets it, the request methods read it, and
 * onUserFollowersUpdated replaces it with the page state the event carries. Follow toggles and
 * profile navigation go straight to an interactor or to the Navigator.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.UpdateSavedUserListInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserFollowersInteractor;
import com.melrodor.melrodor.interactors.UpdateUserFollowersInteractorFactory;
import com.melrodor.melrodor.model.InteractorData;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Pagination;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class UserFollowersPresenterImpl extends BasePresenter<UserFollowersPresenter.UI> implements UserFollowersPresenter {

    private final UpdateUserFollowersInteractorFactory mUpdateUserFollowersInteractorFactory;

    private final UpdateSavedUserListInteractorFactory mUpdateSavedUserInteractionFactory;


    private final FollowUserInteractorFactory mFollowUserInteractorFactory;

    private final BackgroundExecutor mExecutor;

    private final AppState mAppState;

    private final Navigator mNavigator;

    private final Bus mEventBus;

    /**
     * Current paging state shared by the request methods. swipeRefresh, fetchSavedUsers and
     * onUserFollowersUpdated replace it.
     */
    private Pagination mPagination = new Pagination();


    @Inject
    public UserFollowersPresenterImpl(AppState state, UpdateUserFollowersInteractorFactory updateUserFollowersInteractorFactory,
                                      UpdateSavedUserListInteractorFactory updateSavedUserListInteractorFactory,
                                      FollowUserInteractorFactory followUserInteractorFactory,
                                      BackgroundExecutor executor,
                                      Navigator navigator,
                                      Bus bus) {
        mEventBus = bus;
        // Guava's checkNotNull throws NullPointerException on null, so a missing dependency fails
        // here at construction and not on first use.
        mAppState = Preconditions.checkNotNull(state);
        mExecutor = Preconditions.checkNotNull(executor);

        mUpdateUserFollowersInteractorFactory = Preconditions.checkNotNull(updateUserFollowersInteractorFactory);
        mUpdateSavedUserInteractionFactory = Preconditions.checkNotNull(updateSavedUserListInteractorFactory);
        mFollowUserInteractorFactory = Preconditions.checkNotNull(followUserInteractorFactory);
        mNavigator = Preconditions.checkNotNull(navigator);
    }

    @Override
    protected void onUIAttached(UI ui, boolean reattached) {
        // Registration happens before any request is queued below, so the result events of those
        // requests can reach this presenter.
        mEventBus.register(this);
        // A saved-user screen loads only on first attach: it shows loading, clears the list, and
        // calls swipeRefresh, which resets paging and calls fetchSavedUsers because the type isn't
        // "fans". A reattached saved screen keeps what it already shows.
        if("saved".equals(ui.getType())  && !reattached){
            ui().get().showLoading(true);
            ui().get().clear();
            swipeRefresh();
        }else if (!"saved".equals(ui.getType())) {
            // A follower screen first shows any followers cached in AppState for this user, so the
            // list has content while the refresh runs. A reattach shows the cache but sends no new
            // request.
            final Optional<List<User>> userFollowers = mAppState.getUserFollowers(ui.getUserId());
            if (userFollowers.isPresent()) {
                ui.showLoading(false);
                ui.setFollowers(userFollowers.get());
            }

            if (!reattached) {
                refreshUserFollowers(ui.getUserId());
            }
        }
    }

    private void refreshUserFollowers(int userId) {
        if (ui().isPresent()) {
            // Works on a copy so that stepBackwards leaves mPagination unchanged; the shared state
            // changes only when the update event delivers a new page state.
            final Pagination pagination = new Pagination.Builder().copy(mPagination).build();
            pagination.stepBackwards();

            // The analytics page info is looked up for the copy's next page, so it matches the
            // page being requested.
            mExecutor.execute(mUpdateUserFollowersInteractorFactory.create(userId, new InteractorData.Builder()
                    .pagination(pagination)
                    .page(ui().get().getAmplitudePageInfo(pagination.getNextPage()))
                    .build()));
        }
    }

    @Override
    public void requestNextUsersBatch() {
        if (ui().isPresent()) {
            // Unlike refreshUserFollowers, this passes mPagination itself, so the request
            // continues from the current page.
            mExecutor.execute(mUpdateUserFollowersInteractorFactory.create(ui().get().getUserId(), new InteractorData.Builder()
                    .pagination(mPagination)
                    .page(ui().get().getAmplitudePageInfo(mPagination.getNextPage()))
                    .build()));
        }
    }

    @Override
    public void swipeRefresh() {
        // Only the "fans" type refreshes followers; any other type, "saved" included, reloads
        // saved users. Both branches start from a new Pagination built with true.
        if("fans".equals(ui().get().getType())) {
            mPagination = new Pagination(true);
            refreshUserFollowers(ui().get().getUserId());
        }else {
            mPagination = new Pagination(true);
            fetchSavedUsers();
        }
    }

    @Override
    protected void onUIDetached(UI ui) {
        mEventBus.unregister(this);
    }

    @Subscribe
    public void onError(Interactor.OnClientErrorEvent event) {
        // A client failure only hides the loading indicator; the list keeps its contents.
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onAPIError(Interactor.OnAPIErrorEvent event) {
        // An API failure is handled the same way as a client failure: the spinner stops and the
        // list is left as it is.
        if (ui().isPresent()) {
            ui().get().showLoading(false);
        }
    }

    @Subscribe
    public void onUserFollowersUpdated(UpdateUserFollowersInteractor.OnUserFollowersUpdatedEvent event) {
        if (ui().isPresent()) {

            // Read before mPagination is replaced, with a current page of 0 counted as 1. Example:
            // going from page 0 to page 1 gives 1 > 1, which is false, so analytics go out only if
            // the new state is marked refreshed. Going from page 2 to page 3 sends them.
            final int previousPage = mPagination.getCurrentPage() == 0 ? 1 : mPagination.getCurrentPage();
            mPagination = event.getPageState();

            // Only a non-update result clears the list before the new items are set.
            if (!event.isUpdate()) {
                ui().get().clear();
            }

            ui().get().showLoading(false);
            ui().get().setFollowers(event.getUpdatedItems());

            ui().get().setHasMoreUsers(event.hasMoreItems());

            if (mPagination.isRefreshed() || mPagination.getCurrentPage() > previousPage) {
                // Clearing the flag stops a refreshed state from reporting the same page again on
                // a later event.
                mPagination.setIsRefreshed(false);
                sendAmplitudeData();
            }
        }
    }

    @Override
    public void refreshUserList() {
        if (ui().isPresent()) {
            refreshUserFollowers(ui().get().getUserId());
        }
    }

    @Override
    public void goToUserProfile(int userId) {
        mNavigator.goToUserProfile(userId);
    }

    @Override
    public void sendAmplitudeData() {
        //send analytics, get the current page state
        if(ui().isPresent()) {
            // Reports the current page, not the next one, because this runs after the page has
            // arrived.
            AmplitudeManager.instance().sendDataForPage(ui().get().getAmplitudePageInfo(mPagination.getCurrentPage()));
        }
    }


    @Override
    public void fetchSavedUsers(){
        // Replaces mPagination with a copy before handing it to the interactor; unlike
        // fetchNextSavedUserBatch, no analytics page info is attached.
        mPagination = new Pagination.Builder().copy(mPagination).build();
        UI ui = ui().get();
        mExecutor.execute(mUpdateSavedUserInteractionFactory.create(ui.getRecipeId(), new InteractorData.Builder().pagination(mPagination).build()));
    }


    @Override
    public void fetchNextSavedUserBatch(){
        if(ui().isPresent() ) {
            mExecutor.execute(mUpdateSavedUserInteractionFactory.create(
                    ui().get().getRecipeId(), new InteractorData.Builder().pagination(mPagination)
                    .page(ui().get().getAmplitudePageInfo(mPagination.getNextPage()))
                    .build()));
        }
    }


    @Override
    public void followUser(int id, Boolean following) {
        // The third argument is false here, while the profile presenter passes true to the same
        // interactor factory.
        mExecutor.execute(mFollowUserInteractorFactory.create(id, following,false));
    }

    @Subscribe
    public void SavedUserListUpdated(AppState.OnSavedUserListUpdatedEvent event) {
        // Updates for a recipe id other than the one this UI shows are ignored.
        if (ui().isPresent() && ui().get().getRecipeId() == event.getRecipeId()) {

            ui().get().updateSavedUserList(event.getSavedUsers(),event.getPagination());
        }
    }

    @Subscribe
    public void OnFollowUserSuccess(AppState.OnFollowUserSuccessEvent event) {
        // The result is applied only when the event's user is the one currently selected in the
        // UI.
        if(ui().isPresent() && ui().get().getSelectedUserId() == event.getUserId()) {
            ui().get().userFollowSuccess(event.getUserId(), event.getState());
        }
    }
}
