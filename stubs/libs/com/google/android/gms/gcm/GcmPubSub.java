package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for Play services' GcmPubSub (play-services-gcm): keeps the topics subscribed in this process. */
public class GcmPubSub {
    private static final GcmPubSub INSTANCE = new GcmPubSub();

    private final Set<String> mTopics = new LinkedHashSet<>();

    public static GcmPubSub getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The topic name is not checked, the token is ignored and nothing goes over the network. The
     * library rejects names not of the form /topics/….
     */
    public synchronized void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
        mTopics.add(topic);
        Log.d("GcmPubSub", "subscribe " + topic);
    }

    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(mTopics);
    }
}
