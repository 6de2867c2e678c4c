/*
 * Wraps a Facebook access token for login. Gson sends it under the key "access_token", not under
 * the field's own name.
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginRequest {

    @SerializedName("access_token")
    String mFacebookToken;

    public FacebookLoginRequest(String facebookToken) {
        mFacebookToken = facebookToken;
    }

    public String getFacebookToken() {
        return mFacebookToken;
    }
}
