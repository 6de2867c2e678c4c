/*
 * Reads or changes the user's push-notification setting on the server, depending on the Operation
 * chosen at construction. onRun sends the work to one of two blocking Retrofit calls. On a parsed
 * response the resulting flag is stored in the Session and announced on the Otto bus as an
 * OnPushStatusUpdatedEvent. Otherwise an OnAPIErrorEvent is posted with the server's errors, or
 * with null when there is no body.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.PushStatusRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.PushStatusResponse;
import com.squareup.otto.Bus;

import retrofit2.Response;

public class PushInteractor extends Interactor {
    /**
     * GET fetches the current status from the server, and UPDATE sends the enable flag to it.
     */
    public enum Operation {
        GET,
        UPDATE;
    }

    private final MelroDorAPI api;
    /**
     * Read only by the UPDATE path; the GET path ignores it.
     */
    private boolean enable;
    private final Operation mOperation;

    PushInteractor(Session session, Bus bus, MelroDorAPI api, boolean enable, Operation op) {
        super(bus, session);

        this.api = api;
        this.enable = enable;
        mOperation = op;
    }

    @Override
    void onRun() throws Throwable {
        // A null operation matches neither branch, so onRun then does nothing.
        if (mOperation == Operation.UPDATE) {
            updatePushStatus();
        } else if (mOperation == Operation.GET) {
            getPushStatus();
        }
    }

    private void updatePushStatus() throws Throwable {

        // execute() blocks the calling thread until the server answers.
        Response<BaseServerResponse<Void>> response = api.updatePushStatus(
                new PushStatusRequest(enable)).execute();

        if (isResponseParsed(response)) {
            // The session changes only after the server accepts the update, so a failed update
            // leaves the stored setting as it was.
            session.setPushEnabled(enable);
            getEventBus().post(new AppState.OnPushStatusUpdatedEvent(enable));
        } else {
            // A failed HTTP response can have no parsed body, so the errors are read only when a
            // body exists.
            getEventBus().post(new Interactor.OnAPIErrorEvent(
                    response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void getPushStatus() throws Throwable {
        Response<BaseServerResponse<PushStatusResponse>> response = api.getPushStatus().execute();
        if (isResponseParsed(response)) {
            // The code reads the body and data without a null check, relying on isResponseParsed
            // to have returned true.
            PushStatusResponse pushStatusResponse = response.body().getData();

            boolean pushEnabled = pushStatusResponse.getPushStatus().isEnabled();
            session.setPushEnabled(pushEnabled);
            getEventBus().post(new AppState.OnPushStatusUpdatedEvent(pushEnabled));
        } else {
            getEventBus().post(new Interactor.OnAPIErrorEvent(
                    response.body() != null ? response.body().getErrors() : null));
        }
    }
}
