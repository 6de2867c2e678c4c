/*
 * Fetches the GCM Instance ID token on the IntentService worker thread, posts it to the app's
 * server and subscribes it to a fixed list of topics. onHandleIntent drives the sequence:
 * getToken, then sendRegistrationIfNeeded, then subscribeTopics. sendRegistrationIfNeeded asks the
 * server for the push status and posts the token once that answer parses. Both server calls are
 * queued asynchronously, so topic subscription starts without waiting for them. The Session flag
 * for a stored token is the shared state. It is set true only when the token post parses, and set
 * false when the post fails or when fetching or subscribing throws.
 */
package com.melrodor.melrodor.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.google.common.base.Strings;
import com.melrodor.melrodor.MelroDorApp;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.di.ServiceModule;
import com.melrodor.melrodor.di.components.DaggerServiceComponent;
import com.melrodor.melrodor.exception.MelroDorApiException;
import com.melrodor.melrodor.interactors.Interactor;
import com.melrodor.melrodor.interactors.PushInteractorFactory;
import com.melrodor.melrodor.model.Session;
import com.melrodor.melrodor.net.MelroDorAPI;
import com.melrodor.melrodor.net.requests.GCMRequest;
import com.melrodor.melrodor.net.responses.BaseServerResponse;
import com.melrodor.melrodor.net.responses.PushStatusResponse;
import com.melrodor.melrodor.utils.BackgroundExecutor;
import com.melrodor.melrodor.utils.ExceptionManager;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class GCMRegistrationIntentService extends IntentService {
    private static final String TAG = "RegIntentService";

    /**
     * Each entry becomes a "/topics/<name>" subscription, so with this single entry the token is
     * subscribed to "/topics/global".
     */
    private static final String[] TOPICS = {"global"};
    @Inject Session mSession;
    @Inject MelroDorAPI mApi;
    @Inject BackgroundExecutor mExecutor;
    @Inject PushInteractorFactory mPushInteractorFactory;

    public GCMRegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must happen here, before onHandleIntent runs, because the later steps read
        // mSession and mApi.
        DaggerServiceComponent.builder()
                .applicationComponent(MelroDorApp.getComponent(this))
                .serviceModule(new ServiceModule(this))
                .build().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Timber.d("Attempting to fetch token..");
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken can block on the network and throws IOException on failure, which the catch
            // below handles.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            // This call only queues the server requests, so subscribeTopics runs right away and a
            // callback may still set the flag after this method returns.
            sendRegistrationIfNeeded(token);
            subscribeTopics(token);

        } catch (Exception e) {
            // Any Exception from getToken or subscribe lands here, including IOException. Errors
            // from the queued server calls arrive in their callbacks instead.
            Timber.d("Failed to complete token refresh" + e);
            // If an exception is thrown, set the GCM token flag to false so we know we have to get it
            // again.
            mSession.setHasStoredGCMToken(false);
        }

    }

    private void sendRegistrationIfNeeded(final String token) {
        // Without an environment or a device id nothing is sent, and the stored-token flag keeps
        // whatever value it had.
        if (!mSession.getEnvironment().isPresent()) {
            return;
        }
        if (Strings.isNullOrEmpty(mSession.getDeviceId())) {
            return;
        }

        mApi.getPushStatusAsync().enqueue(new Callback<BaseServerResponse<PushStatusResponse>>() {
            @Override
            public void onResponse(Call<BaseServerResponse<PushStatusResponse>> call, Response<BaseServerResponse<PushStatusResponse>> response) {
                if (Interactor.isResponseParsed(response)) {
                    // The token is posted whatever push status the server reports, so a rotated
                    // token replaces the one the server holds.
                    boolean pushIsActive = response.body().getData().getPushStatus().isActive();
                    Timber.d("Push active on server: " + pushIsActive);
                    sendRegistrationToServer(token);
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse<PushStatusResponse>> call, Throwable t) {
                // A failed status request is only reported: the flag is not touched and no token
                // is posted.
                ExceptionManager.handleException("Cannot get push status", new MelroDorApiException("Cannot get push status", t));
            }
        });
    }

    private void sendRegistrationToServer(final String token) {
        mApi.postGCMToken(new GCMRequest(token)).enqueue(new Callback<BaseServerResponse>() {
            @Override
            public void onResponse(Call<BaseServerResponse> call, Response<BaseServerResponse> response) {
                // A parsed response marks the token as stored. An unparsed response or a network
                // failure marks it missing, so a later run knows to register again.
                if (Interactor.isResponseParsed(response)) {
                    mSession.setHasStoredGCMToken(true);
                } else {
                    mSession.setHasStoredGCMToken(false);
                }
            }

            @Override
            public void onFailure(Call<BaseServerResponse> call, Throwable t) {
                mSession.setHasStoredGCMToken(false);
                ExceptionManager.handleException("Failed sending GCM token to API.",
                        new MelroDorApiException("Failed sending GCM token to API.", t));
            }
        });
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            Timber.d("Registering with topic: " + topic);
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }

}
