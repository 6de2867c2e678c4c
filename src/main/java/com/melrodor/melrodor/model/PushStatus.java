/*
 * Holds push notification state that Gson reads from JSON: enabled and active flags and a token,
 * with getters only.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class PushStatus {

    @SerializedName("enabled")
    private boolean mEnabled;

    @SerializedName("active")
    private boolean mActive;

    @SerializedName("token")
    private String mToken;

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isActive() {
        return mActive;
    }

    public String getToken() {
        return mToken;
    }
}
