/*
 * Reads the push-notification status object from the "notifications" key. It cannot be set any
 * other way.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.PushStatus;

public class PushStatusResponse {


    @SerializedName("notifications")
    private PushStatus mPushStatus;

    public PushStatus getPushStatus() {
        return mPushStatus;
    }
}
