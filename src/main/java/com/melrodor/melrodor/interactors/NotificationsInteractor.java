/*
 * Fetches the notification list from the server in one blocking request. An analytics event is
 * logged before the call and another on success. A parsed response has its notifications posted on
 * the bus in an app-state event. Otherwise an API error event is posted with the body's errors, or
 * with null when there is no body.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Events;
import com.melrodor.melrodor.model.Notification;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.util.List;

import retrofit2.Response;

/**
 * Interactor that fetches notifications from the server.
 */
public class NotificationsInteractor extends Interactor {

    private final Bus mBus;
    private final AppState mAppState;
    private final MelroDorAPI mApi;
    private final Session mSession;
    private final Context context;

    public NotificationsInteractor(Bus bus, AppState state, MelroDorAPI api, Session session, Context context) {
        // Only the bus goes to the base class. Preconditions then checks the other arguments and
        // throws NullPointerException if the bus, state, api or session is null.
        super(bus);
        mBus = Preconditions.checkNotNull(bus);
        mAppState = Preconditions.checkNotNull(state);
        mApi = Preconditions.checkNotNull(api);
        mSession = Preconditions.checkNotNull(session);
        // Context alone is not null-checked. It is passed only to the two analytics calls in
        // onRun.
        this.context = context;
    }

    @Override
    void onRun() throws Throwable {
        // Sent before the request, so it is recorded even when the call throws or fails.
        AmplitudeManager.instance().sendActionNotificationEvents(context);

        final Response<BaseServerResponse<Events>> response = mApi.getNotificationCenter().execute();

        if (isResponseParsed(response)) {
            AmplitudeManager.instance().sendResponseNotificationEvents(context);

            // Reaches the list through the data and events objects in the parsed body.
            List<Notification> notificationList = response.body().getData().getEvents().getNotificationList();
            getEventBus().post(new AppState.OnGotNotificationsEvent(notificationList));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
