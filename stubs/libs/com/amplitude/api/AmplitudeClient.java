/*
 * Keeps every logEvent and identify call in memory and writes it to the debug log, and the getters
 * return copies; the Amplitude SDK sends such events to Amplitude's servers, which this stub never
 * does.
 */
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Amplitude Android SDK's AmplitudeClient: keeps and logs the events and identify calls it is given; sends nothing. */
public class AmplitudeClient {
    private static final String TAG = "Amplitude";

    /** One logEvent call as it was given. */
    public static class Event {
        public final String eventType;
        public final JSONObject eventProperties;
        public final boolean outOfSession;

        Event(String eventType, JSONObject eventProperties, boolean outOfSession) {
            this.eventType = eventType;
            this.eventProperties = eventProperties;
            this.outOfSession = outOfSession;
        }
    }

    private final List<Event> mEvents = new ArrayList<>();
    private final List<Identify> mIdentifies = new ArrayList<>();
    private String mApiKey;
    private String mUserId;
    private String mDeviceId;
    private boolean mForegroundTracking;
    private boolean mTrackSessionEvents;

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        this.mApiKey = apiKey;
        return this;
    }

    public synchronized AmplitudeClient enableForegroundTracking(Application application) {
        this.mForegroundTracking = true;
        return this;
    }

    public synchronized AmplitudeClient trackSessionEvents(boolean trackSessionEvents) {
        this.mTrackSessionEvents = trackSessionEvents;
        return this;
    }

    public synchronized AmplitudeClient setUserId(String userId) {
        this.mUserId = userId;
        return this;
    }

    public synchronized AmplitudeClient setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
        return this;
    }

    public synchronized void identify(Identify identify) {
        mIdentifies.add(identify);
        Log.d(TAG, "identify " + identify.getUserPropertiesOperations());
    }

    public void logEvent(String eventType) {
        logEvent(eventType, null, false);
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        logEvent(eventType, eventProperties, false);
    }

    public synchronized void logEvent(String eventType, JSONObject eventProperties, boolean outOfSession) {
        mEvents.add(new Event(eventType, eventProperties, outOfSession));
        Log.d(TAG, "logEvent " + eventType + " " + eventProperties + (outOfSession ? " (out of session)" : ""));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(mEvents);
    }

    public synchronized List<Identify> getIdentifies() {
        return new ArrayList<>(mIdentifies);
    }

    public synchronized String getApiKey() {
        return mApiKey;
    }

    public synchronized String getUserId() {
        return mUserId;
    }

    public synchronized String getDeviceId() {
        return mDeviceId;
    }

    public synchronized boolean isForegroundTracking() {
        return mForegroundTracking;
    }

    public synchronized boolean isTrackingSessionEvents() {
        return mTrackSessionEvents;
    }
}
