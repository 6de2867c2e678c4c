package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's FacebookSdk (facebook-core): holds the app id and graph API version the app sets. */
public final class FacebookSdk {
    private static volatile String sApplicationId;
    private static volatile String sGraphApiVersion;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.d("FacebookSdk", "sdkInitialize, application id '" + sApplicationId + "'");
    }

    public static void setApplicationId(String applicationId) {
        sApplicationId = applicationId;
    }

    public static String getApplicationId() {
        return sApplicationId;
    }

    public static void setGraphApiVersion(String graphApiVersion) {
        sGraphApiVersion = graphApiVersion;
    }

    public static String getGraphApiVersion() {
        return sGraphApiVersion;
    }
}
