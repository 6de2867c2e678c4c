/*
 * Sends a push-notification switch under "enabled" as the integer 1 for true or 0 for false.
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class PushStatusRequest {

    @SerializedName("enabled")
    private int mEnabled;

    public PushStatusRequest(boolean pushStatus) {
        mEnabled = (pushStatus ? 1 : 0);
    }
}
