/*
 * Presents one user's profile screen. On attach it shows whatever user data is already at hand,
 * then asks a background interactor for a fresh copy. Work runs on the BackgroundExecutor through
 * interactors built by the injected factories, and results come back as Otto bus events. The
 * @Subscribe methods forward those results to the UI while it is attached. The presenter registers
 * on the bus in onUIAttached and unregisters in onUIDetached.
 */
package com.melrodor.melrodor.ui.presenters;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.di.qualifiers.ActivityScope;
import com.melrodor.melrodor.interactors.FollowUserInteractorFactory;
import com.melrodor.melrodor.interactors.ShareUrlInteractor;
import com.melrodor.melrodor.interactors.ShareUrlInteractorFactory;
import com.melrodor.melrodor.interactors.UpdateUserProfileInteractorFactory;
import com.melrodor.melrodor.model.Navigator;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

@ActivityScope
public class UserProfilePresenterImpl extends BasePresenter<UserProfilePresenter.UI> implements UserProfilePresenter {

    final UpdateUserProfileInteractorFactory mUpdateUserProfileInteractorFactory;

    final Session mSession;

    final AppState mAppState;

    final Navigator mNavigator;

    private final Bus mEventBus;

    private final BackgroundExecutor backgroundExecutor;

    private final ShareUrlInteractorFactory shareUrlInteractorFactory;

    private final FollowUserInteractorFactory followUserInteractorFactory;

    @Inject
    public UserProfilePresenterImpl(Session session,
                                    AppState state,
                                    Navigator navigator,
                                    Bus bus,
                                    BackgroundExecutor executor,
                                    UpdateUserProfileInteractorFactory updateUserProfileInteractorFactory,
                                    FollowUserInteractorFactory followUserInteractorFactory,
                                    ShareUrlInteractorFactory shareUrlInteractorFactory) {
        mUpdateUserProfileInteractorFactory = updateUserProfileInteractorFactory;

        mSession = Preconditions.checkNotNull(session);
        mAppState = Preconditions.checkNotNull(state);
        mNavigator = Preconditions.checkNotNull(navigator);
        backgroundExecutor = Preconditions.checkNotNull(executor);
        mEventBus = Preconditions.checkNotNull(bus);
        this.followUserInteractorFactory = Preconditions.checkNotNull(followUserInteractorFactory);
        this.shareUrlInteractorFactory = Preconditions.checkNotNull(shareUrlInteractorFactory);
    }

    @Override
    protected void onUIAttached(UI ui, boolean reattached) {
        // Assumes a logged-in session holds a user; Optional.get throws IllegalStateException when
        // it does not.
        final User loggedInUser = mSession.isLoggedIn() ? mSession.getUser().get() : null;
        final boolean loggedInUserProfile = loggedInUser != null && loggedInUser.getUserId() == ui.getUserId();

        ui.setIsLoggedUserProfile(mSession.isLoggedIn());

        // Display order matters: the session's user is shown first, the AppState copy then
        // overrides it when present, and the fetched profile arrives later through
        // onUserProfileUpdated.
        if (loggedInUserProfile) {
            ui.setUser(loggedInUser);
        }

        final Optional<User> user = mAppState.getUser(ui.getUserId());

        if (user.isPresent()) {
            ui.setUser(user.get());
        }

        updateUserProfile();

        mEventBus.register(this);
    }

    @Override
    public void getShareUrl(User user) {
        // Does nothing when the UI is detached, when user is null or when the session has no
        // environment. The URL is the environment URL, a slash, the user's slug and a fixed
        // tracking query. The result returns as OnShareUrlEvent.
        if (ui().isPresent() && user != null && mSession.getEnvironment().isPresent()) {
            String domain = mSession.getEnvironment().get().getUrl();
            String recipeContainer = user.getSlug();

            backgroundExecutor.execute(
                    shareUrlInteractorFactory.create(domain + "/" + recipeContainer +
                            "?utm_source=melrodor&utm_medium=android&utm_campaign=share_details"));
        }
    }

    @Override
    public void followUser(int userId, boolean follow) {
        // Passes true as the third argument, while the followers presenter passes false to the
        // same interactor factory.
        backgroundExecutor.execute(followUserInteractorFactory.create(userId, follow,true));

    }

    @Override
    public void updateUserProfile() {
        if (ui().isPresent()) {
            backgroundExecutor.execute(mUpdateUserProfileInteractorFactory.create(ui().get().getUserId()));
        }
    }

    @Override
    protected void onUIDetached(UI ui) {
        mEventBus.unregister(this);
    }

    @Override
    public void goToUserSettings() {
        mNavigator.goToSettings();
    }

    @Subscribe
    public void onUserProfileUpdated(AppState.OnUserUpdatedEvent event) {
        // Only updates for the user this screen shows are applied; events for any other user are
        // ignored.
        if (ui().isPresent() && ui().get().getUserId() == event.getUser().getUserId()) {
            ui().get().setUser(event.getUser());
        }
    }

    @Subscribe
    public void onUserFollowSuccess(AppState.OnProfileFollowSuccessEvent event) {
       // This handler does not check the user id, so every follow-success event that arrives sets
       // the button state.
       if(ui().isPresent()){
           ui().get().setFollowButtonState(event.getState());
       }
    }

    @Subscribe
    public void onShareUrlEvent(ShareUrlInteractor.OnShareUrlEvent event) {
        if (ui().isPresent()) {
            ui().get().startShareIntent(event.getUrl());
        }
    }
}
