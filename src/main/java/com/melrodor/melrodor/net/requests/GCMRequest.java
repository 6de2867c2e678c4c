/*
 * Carries a single push token string, which Gson serializes under the key "token".
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class GCMRequest {

    @SerializedName("token")
    private String mGCMToken;

    public GCMRequest(String gcmToken) {
        mGCMToken = gcmToken;
    }
}
