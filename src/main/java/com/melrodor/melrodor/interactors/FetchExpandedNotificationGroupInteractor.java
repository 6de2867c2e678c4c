/*
 * Fetches the expanded contents of a notification group from the server and publishes them on the
 * bus. An expand action is reported to Amplitude before the request. A second Amplitude report and
 * OnFetchExpandedGroupNotificationSuccessEvent follow only when the response is accepted.
 * Otherwise OnAPIErrorEvent is posted.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.ExpandedNotificationGroupResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.Map;

import retrofit2.Response;

public class FetchExpandedNotificationGroupInteractor extends Interactor {

    private final MelroDorAPI melroDorAPI;
    private final AppState appState;
    /**
     * Passed unchanged as the request's argument map; this class neither reads nor copies its
     * entries.
     */
    private final Map<String, String> fetchArguments;
    private final Context context;


    FetchExpandedNotificationGroupInteractor(Bus bus, MelroDorAPI melroDorAPI, AppState appState, Session session, Map<String, String> fetchArguments, Context context) {
        super(bus, session);
        this.fetchArguments = fetchArguments;
        this.melroDorAPI = melroDorAPI;
        this.appState = appState;
        this.context = context;
    }

    @Override
    void onRun() throws Throwable {
        fetchExpandedNotificationGroup();
    }

    private void fetchExpandedNotificationGroup() throws IOException {
        // Reported before the request, so the action is counted even when the call then fails or
        // throws.
        AmplitudeManager.instance().sendActionNotificationExpand(context);
        // Synchronous call; an IOException leaves through onRun, skipping both the success report
        // and the error event.
        final Response<BaseServerResponse<ExpandedNotificationGroupResponse>> response = melroDorAPI.expandNotificationGroup(fetchArguments).execute();
        if (isResponseParsed(response)) {
            AmplitudeManager.instance().sendResponseNotificationExpand(context);
            // Only the response data is posted; nothing is written to AppState here.
            getEventBus().post(new AppState.OnFetchExpandedGroupNotificationSuccessEvent(response.body().getData()));
        } else {
            // When the rejected response has no body, the error event gets null errors.
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
