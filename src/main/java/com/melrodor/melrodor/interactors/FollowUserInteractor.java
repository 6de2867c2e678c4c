/*
 * Follows or unfollows one user on the server and reports the outcome on the event bus. run() from
 * Interactor calls onRun, which picks a branch from mType, makes a blocking API call and posts
 * either a success event or OnAPIErrorEvent. Errors thrown by the call are left to
 * Interactor.onError.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.io.IOException;

import retrofit2.Response;

public class FollowUserInteractor extends Interactor {

    private final MelroDorAPI mAPI;
    private final AppState mState;
    private final Boolean mType;
    private final int mUserId;
    private final Boolean fromProfile;

    FollowUserInteractor(Bus bus, MelroDorAPI api, AppState state, Session session,
                         int userId, Boolean type, Boolean fromProfile) {
        super(bus, session);
        mUserId = userId;
        mAPI = api;
        mType = type;
        mState = state;
        this.fromProfile = fromProfile;
    }


    @Override
    void onRun() throws Throwable {
        // True follows and false unfollows. A null mType fails on unboxing, and that
        // NullPointerException reaches onError as a non-I/O error.
        if (mType) {
            followUser();
        } else {
            unFollowUser();
        }
    }

    private void followUser() throws IOException {
        Response<BaseServerResponse> response = mAPI.followUser(mUserId).execute();

        if (isResponseParsed(response)) {
            // fromProfile only changes which success event is posted; for example, true posts
            // OnProfileFollowSuccessEvent(mUserId, true).
            if (fromProfile)
                getEventBus().post(new AppState.OnProfileFollowSuccessEvent(mUserId, mType));
            else
                getEventBus().post(new AppState.OnFollowUserSuccessEvent(mUserId, mType));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void unFollowUser() throws IOException {
        Response<BaseServerResponse> response = mAPI.unfollowUser(mUserId).execute();

        if (isResponseParsed(response)) {
            // Unfollow ignores fromProfile and always posts OnFollowUserSuccessEvent, with mType
            // false.
            getEventBus().post(new AppState.OnFollowUserSuccessEvent(mUserId, mType));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
