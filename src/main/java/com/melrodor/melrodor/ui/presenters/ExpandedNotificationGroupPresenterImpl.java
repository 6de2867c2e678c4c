/*
 * Presenter for the expanded notification group screen. fetchExpansionOfGroup runs a fetch
 * interactor on the background executor, and the success event from the bus hands the response to
 * the UI and hides the loading indicator. Following a user works the same way, with
 * OnFollowUserSuccessEvent updating that user's follow state in the UI. Navigation calls go
 * straight to the Navigator. The presenter listens on the bus only between attach and detach.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.FetchExpandedNotificationGroupInteractorFactory;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Recipe;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.ui.viewholders.RecipeViewHolder;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ExpandedNotificationGroupPresenterImpl extends BasePresenter<ExpandedNotificationGroupPresenter.UI> implements ExpandedNotificationGroupPresenter {
    private Map<String, String> fetchArguments;
    private final Bus eventBus;
    private final AppState appState;
    private final Session session;
    private final BackgroundExecutor executor;
    private final FetchExpandedNotificationGroupInteractorFactory fetchExpandedNotificationGroupInteractorFactory;
    private final FollowUserInteractorFactory followUserInteractorFactory;
    private final Navigator navigator;

    /**
     * Package-private constructor used by Dagger. appState, executor, the fetch factory and
     * navigator are null-checked, while session and the follow factory are stored as given.
     */
    @Inject
    ExpandedNotificationGroupPresenterImpl(AppState appState,
                                           Session session,
                                           FetchExpandedNotificationGroupInteractorFactory fetchExpandedNotificationGroupInteractorFactory,
                                           FollowUserInteractorFactory followUserInteractorFactory,
                                           BackgroundExecutor executor,
                                           Navigator navigator,
                                           Bus bus) {
        this.eventBus = bus;
        this.appState = Preconditions.checkNotNull(appState);
        this.session = session;
        this.executor = Preconditions.checkNotNull(executor);
        this.fetchExpandedNotificationGroupInteractorFactory = Preconditions.checkNotNull(fetchExpandedNotificationGroupInteractorFactory);
        this.followUserInteractorFactory = followUserInteractorFactory;
        this.navigator = Preconditions.checkNotNull(navigator);
    }

    /**
     * A fresh attach shows the loading indicator until the success event hides it; a restored UI
     * starts with it hidden.
     */
    @Override
    protected void onUIAttached(ExpandedNotificationGroupPresenter.UI ui, boolean restoring) {
        this.eventBus.register(this);
        if (restoring) {
            ui.showLoading(false);
        }
        else ui.showLoading(true);
    }

    /**
     * Runs whether or not a UI is attached; the response reaches the UI only if one is attached
     * when the success event arrives.
     */
    @Override
    public void fetchExpansionOfGroup(Map<String, String> args) {
       this.fetchArguments = args;
       this.executor.execute(fetchExpandedNotificationGroupInteractorFactory.create(args));
    }

    /**
     * Handles every fetch-success event delivered while attached, showing the response before
     * turning loading off.
     */
    @Subscribe
    public void onFetchExpandedGroupNotificationSuccessEvent(AppState.OnFetchExpandedGroupNotificationSuccessEvent event) {
        final Optional<ExpandedNotificationGroupPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            ui.get().showExpandedGroupNotification(event.getExpandedNotificationGroupResponse());
            ui.get().showLoading(false);
        }
    }

    /**
     * The third argument to the follow interactor is always false here.
     */
    @Override
    public void followUser(int followedId, Boolean isFollowed) {
        this.executor.execute(followUserInteractorFactory.create(followedId, isFollowed, false));
    }

    /**
     * Passes the event's user id and follow state to the UI, and only while one is attached.
     */
    @Subscribe
    public void onFollowUserSuccess(AppState.OnFollowUserSuccessEvent event) {
        final Optional<ExpandedNotificationGroupPresenter.UI> ui = ui();
        if (ui.isPresent()) {
            ui.get().updateUserFollowState(event.getUserId(), event.getState());
        }
    }

    @Override
    public void goToUserProfile(int userId) {
        this.navigator.goToUserProfile(userId);
    }

    @Override
    public void goToCookbookDetail(Cookbook cookbook) {
        this.navigator.goToCookbookDetail(cookbook.getCookbookId());
    }

    /**
     * Only the recipe id is used; the view holder is ignored.
     */
    @Override
    public void goToRecipeDetail(RecipeViewHolder viewHolder, Recipe recipe) {
        this.navigator.openRecipeDetail(recipe.getId());
    }

    @Override
    public void goToSettings() {
        this.navigator.goToSettings();
    }

    /**
     * Returns the logged-in user's id, or -1 when the session has no user.
     */
    @Override
    public int getLocalUserId() {
        final Optional<User> user = this.session.getUser();
        if (user.isPresent()) {
            return user.get().getUserId();
        }
        else return - 1;
    }

    /**
     * Mirrors the register call in onUIAttached, so no events are handled while detached.
     */
    @Override
    protected void onUIDetached(ExpandedNotificationGroupPresenter.UI ui) {
        this.eventBus.unregister(this);
    }
}
