package com.melrodor.melrodor.interactors;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.UnreadNotificationResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

/**
 * Interactor that fetches the number of unread notifications from the server. Dispatches an
 * {@link com.melrodor.melrodor.cache.AppState.OnGotUnreadNotificationsCount}
 * to the event bus when successful.
 */
public class NotificationsUnreadCountInteractor extends Interactor {

    private final Bus mBus;
    private final AppState mAppState;
    private final MelroDorAPI mApi;
    private final Session mSession;

    /**
     * All four arguments must be non-null; otherwise checkNotNull throws NullPointerException at
     * construction.
     */
    public NotificationsUnreadCountInteractor(Bus bus, AppState state, MelroDorAPI api, Session session) {
        super(bus);
        mBus = Preconditions.checkNotNull(bus);
        mAppState = Preconditions.checkNotNull(state);
        mApi = Preconditions.checkNotNull(api);
        mSession = Preconditions.checkNotNull(session);
    }

    @Override
    void onRun() throws Throwable {

        // Blocking call on the calling thread; an IOException propagates out of onRun.
        final Response<BaseServerResponse<UnreadNotificationResponse>> response = mApi.getUnreadNotificationCount().execute();

        if (isResponseParsed(response)) {
            // Only the count from the response data is posted.
            getEventBus().post(new AppState.OnGotUnreadNotificationsCount(response.body().getData().getUnreadCount()));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
