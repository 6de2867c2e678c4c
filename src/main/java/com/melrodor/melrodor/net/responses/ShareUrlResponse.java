/*
 * Reads a single URL string from the "url" key of a share response.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;

public class ShareUrlResponse {

    @SerializedName("url")
    String mUrl;

    public String getUrl() {
        return mUrl;
    }
}
