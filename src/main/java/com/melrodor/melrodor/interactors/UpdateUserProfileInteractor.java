/*
 * Reloads one user's profile from the server and spreads the result through the app. The returned
 * user goes into AppState and replaces the session's user when the ids match. It is then announced
 * with an OnUserUpdatedEvent. Only the bus goes to the superclass, and the session is kept as a
 * field of this class. A response that fails to parse is posted as an OnAPIErrorEvent instead.
 */
package com.melrodor.melrodor.interactors;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.model.User;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.LoginResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class UpdateUserProfileInteractor extends  Interactor {

    private final int mUserId;
    private final MelroDorAPI mApi;
    private final Session mSession;
    private final AppState mAppState;

    public UpdateUserProfileInteractor(Bus eventBus, MelroDorAPI api, Session session, AppState appState, int userId) {
        super(eventBus);

        // A null api, session or appState throws a NullPointerException here rather than later
        // inside onRun.
        mApi = Preconditions.checkNotNull(api);
        mSession = Preconditions.checkNotNull(session);
        mAppState = Preconditions.checkNotNull(appState);
        mUserId = userId;
    }

    @Override
    void onRun() throws Throwable {
        Response<BaseServerResponse<LoginResponse>> response = mApi.getUserProfile(mUserId).execute();
        if (isResponseParsed(response)){
            User updatedUser = response.body().getData().getUser();
            mAppState.putUser(updatedUser);

            // Check if the requested user is the session one,
            // update the Session data in this case.
            if (mSession.getUser().isPresent() && mSession.getUser().get().getUserId() == mUserId)
                mSession.setUser(updatedUser);

            // Posted after the cache and session are updated, so handlers that read AppState or
            // Session see the new user.
            getEventBus().post(new AppState.OnUserUpdatedEvent(updatedUser));
            // Set after the post; handlers run during an Otto post on the calling thread, so they
            // still see the previous metadata value.
            metadata = response.body().getMetadata();
        } else {
            // Carries null errors when there is no response body.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
