/*
 * Tells the server to reset the user's unread-notification counter and records the action with
 * AmplitudeManager. onRun logs the mark-read action before the blocking call and logs the response
 * event only on success. A failure posts an OnAPIErrorEvent instead. The bus, app state, API and
 * session are checked for null at construction; the Context is not.
 */
package com.melrodor.melrodor.interactors;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.utils.AmplitudeManager;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class ResetUnreadNotificationInteractor extends Interactor{

    private final Bus mBus;
    private final AppState mAppState;
    private final MelroDorAPI mApi;
    private final Session mSession;
    private final Context context;

    public ResetUnreadNotificationInteractor(Bus bus, AppState appState, MelroDorAPI api,
                                             Session session, Context context) {
        super(bus);

        // checkNotNull returns its argument, so each line both checks and assigns. A null throws
        // NullPointerException when the object is built rather than later in onRun.
        this.mBus = Preconditions.checkNotNull(bus);
        this.mAppState = Preconditions.checkNotNull(appState);
        this.mApi = Preconditions.checkNotNull(api);
        this.mSession = Preconditions.checkNotNull(session);
        this.context = context;
    }

    @Override
    void onRun() throws Throwable {

        // Sent before the request, so it is recorded even if the call fails or throws.
        AmplitudeManager.instance().sendActionNotificationMarkRead(context);

        Response<BaseServerResponse> response = mApi.resetNotificationCounter().execute();

        if (isResponseParsed(response))
        {
            // Success is only logged and nothing is posted on the bus, so subscribers hear about
            // failures only.
            AmplitudeManager.instance().sendResponseNotificationMarkRead(context);
        }
        else
        {
            getEventBus().post(new Interactor.OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

}
