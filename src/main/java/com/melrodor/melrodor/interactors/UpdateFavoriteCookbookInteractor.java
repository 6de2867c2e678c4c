/*
 * Adds a cookbook to, or removes it from, the current user's saved cookbooks on the server, then
 * mirrors the change in AppState and notifies subscribers. onRun picks the add or remove call from
 * mIsFavorite. On success it sets the cached cookbook's following flag and updates the user's
 * saved list before posting an edited event. After a failed reply, or an error passed to onError,
 * revertChanges posts the cookbook as it sits in state, so views can drop a change they showed
 * early.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Optional;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Cookbook;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

/**
 * Interactor for adding and removing a cookbook to and from favorites
 */
public class UpdateFavoriteCookbookInteractor extends Interactor {
    private final MelroDorAPI mAPI;
    private final AppState mAppState;
    private final Session mSession;

    private int mCookbookId;
    private boolean mIsFavorite;

    UpdateFavoriteCookbookInteractor(
            Bus eventBus,
            MelroDorAPI melroDorAPI,
            Session session,
            AppState appState,
            int cookbookId,
            boolean isFavorite) {
        super(eventBus, session);
        mAPI = melroDorAPI;
        mSession = session;
        mAppState = appState;
        mCookbookId = cookbookId;
        mIsFavorite = isFavorite;
    }

    public int getCookbookId() {
        return mCookbookId;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    @Override
    void onRun() throws Throwable {
        // Needs a logged-in user: Guava's Optional.get throws IllegalStateException when the
        // session has no user, and this happens before any request is sent.
        final int userId = mSession.getUser().get().getUserId();
        final Response<BaseServerResponse<Void>> response = mIsFavorite ?
                mAPI.addSavedCookbook(mCookbookId).execute() : mAPI.removeSavedCookbook(mCookbookId).execute();

        final Optional<Cookbook> cookbook = mAppState.getCookbook(mCookbookId);
        if (isResponseParsed(response)) {
            // When the cookbook is not cached, a successful reply changes no local state and posts
            // no event.
            if (cookbook.isPresent()) {
                // Update the state
                cookbook.get().getMe().setIsFollowing(mIsFavorite);
                if (mIsFavorite) {
                    mAppState.putUserSavedCookbook(userId, cookbook.get());
                } else {
                    mAppState.deleteUserFavoriteCookbook(userId, mCookbookId);
                }
                updateMetadataAndPagination(response.body().getMetadata());
                getEventBus().post(new EditCookbookInteractor.OnCookbookEditedEvent(cookbook.get()));
            }
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
            revertChanges();
        }
    }

    @Override
    protected boolean sendAmplitudeData(MetadataAmplitude metadataAmplitude) {
        // Sends the API statistics through the AmplitudeManager singleton and reports true to the
        // caller.
        AmplitudeManager.instance().sendAPIStatistics(metadataAmplitude);
        return true;
    }

    @Override
    void onError(Throwable t) {
        super.onError(t);
        // Runs after the base class has handled the error, so the revert event follows whatever
        // super.onError posts.
        revertChanges();
    }

    /**
     * Changes nothing in AppState, because onRun writes state only on success; it only re-sends
     * the cached cookbook so listeners redraw from it, and posts nothing when the cookbook is not
     * cached.
     */
    private void revertChanges() {
        // Revert the state
        final Optional<Cookbook> cookbook = mAppState.getCookbook(mCookbookId);
        if (cookbook.isPresent()) {
            getEventBus().post(new AppState.OnCookbookUpdatedEvent(cookbook.get()));
        }
    }
}
