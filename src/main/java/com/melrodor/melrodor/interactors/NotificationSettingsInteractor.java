/*
 * Reads or changes the user's notification settings on the server and announces the result on the
 * event bus. The constructor used fixes the operation: the three-argument form fetches all
 * settings, and the five-argument form writes one setting's on/off state. onRun dispatches on that
 * operation to a blocking request. It then posts either a success event or an API error event
 * built from the body's errors, or null when there is no body.
 */
package com.melrodor.melrodor.interactors;

import com.melrodor.melrodor.cache.AppState;
import com.melrodor.melrodor.model.NotificationSettings;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.squareup.otto.Bus;

import java.io.IOException;

import retrofit2.Response;

public class NotificationSettingsInteractor extends Interactor {

    /**
     * GET fetches every setting. POST writes a single one, although the request method sits behind
     * putNotificationSetting.
     */
    enum Operation {GET, POST}

    private final MelroDorAPI melroDorAPI;
    private final Operation operation;
    private final String settingId;
    private final boolean state;

    /**
     * Fetch form: the setting id and state are set to null and false and are not read for GET.
     */
    NotificationSettingsInteractor(Session session, Bus bus, MelroDorAPI melroDorAPI) {
        super(bus, session);
        this.melroDorAPI = melroDorAPI;
        this.operation = Operation.GET;

        this.settingId = null;
        this.state = false;
    }

    NotificationSettingsInteractor(final Session session, final Bus bus, final MelroDorAPI melroDorAPI,
                                   final String settingId, final boolean state) {
        super(bus, session);

        // A missing target is rejected at construction, so a null or empty id throws
        // IllegalArgumentException before any request is made.
        if (settingId == null || settingId.isEmpty()) {
            throw new IllegalArgumentException("Cannot update setting without knowing which setting to update. " +
                    "Setting id was '" + settingId + "'.");
        }

        this.melroDorAPI = melroDorAPI;
        this.operation = Operation.POST;

        this.settingId = settingId;
        this.state = state;
    }

    @Override
    void onRun() throws Throwable {
        if (operation == Operation.GET) {
            getAllNotificationSettings();
        } else if (operation == Operation.POST) {
            putSetting(settingId, state);
        }
    }

    private void getAllNotificationSettings() throws Throwable {
        final Response<BaseServerResponse<NotificationSettings>> response = melroDorAPI.getNotificationSettings().execute();

        if (isResponseParsed(response)) {
            getEventBus().post(new AppState.OnGetNotificationsSettingsEvent(response.body().getData()));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }

    private void putSetting(final String settingId, final boolean state) throws IOException {
        // The boolean is sent as 1 or 0. The body type has no data parameter because only success
        // or failure is acted on.
        final Response<BaseServerResponse> response = melroDorAPI.putNotificationSetting(settingId, state ? 1 : 0).execute();

        if (isResponseParsed(response)) {
            // The success event echoes the requested id and state rather than anything read from
            // the response.
            getEventBus().post(new AppState.OnNotificationsSettingUpdated(settingId, state));
        } else {
            getEventBus().post(new OnAPIErrorEvent(response.body() != null ? response.body().getErrors() : null));
        }
    }
}
