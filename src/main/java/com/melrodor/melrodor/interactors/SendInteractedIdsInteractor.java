/*
 * Reports to the server which notification ids the user has interacted with, and logs analytics
 * events around the call. onRun first records an Amplitude action event, then sends the ids
 * synchronously through the API. A parsed response records a second Amplitude response event; any
 * other outcome posts an OnAPIErrorEvent on the bus. No success event is posted on the bus.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.UninteractedIdsRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class SendInteractedIdsInteractor extends Interactor {

    private final Bus mBus;
    private final AppState mAppState;
    private final MelroDorAPI mApi;
    private final Session mSession;
    private final String mInteractedIds;
    private final Context context;

    /**
     * The ids arrive as one already formatted string and are sent as given; bus, app state, API
     * and session throw NullPointerException here if null, while the ids and context are not
     * checked.
     */
    public SendInteractedIdsInteractor(Bus bus, AppState appState, MelroDorAPI api, Session session, String unSeenIds, Context context) {
        super(bus);
        mBus = Preconditions.checkNotNull(bus);
        mAppState = Preconditions.checkNotNull(appState);
        mApi = Preconditions.checkNotNull(api);
        mSession = Preconditions.checkNotNull(session);
        mInteractedIds = unSeenIds;
        this.context = context;
    }


    @Override
    void onRun() throws Throwable {
        // sending amplitude event
        AmplitudeManager.instance().sendActionNotificationInteracted(context);

        // execute() runs the Retrofit call synchronously on the calling thread and returns only
        // once the response is available.
        Response<BaseServerResponse> response = mApi.sendNotificationInteractedIds(new UninteractedIdsRequest.Builder()
                .uninteractedIds(mInteractedIds)
                .build()).execute();
        if (isResponseParsed(response)) {
            AmplitudeManager.instance().sendResponseNotificationInteracted(context);
        } else {
            // The error list is null whenever the response has no body, as Retrofit gives for
            // non-success HTTP statuses, so subscribers must accept a null list.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
