/*
 * Wraps a single URL string that Gson serializes under the key "url".
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class ShareUrlRequest {

    @SerializedName("url")
    String mUrl;

    public ShareUrlRequest(String url) {
        mUrl = url;
    }

}
