/*
 * Wraps one token string, which Gson reads from and writes to the JSON key "token".
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Auth {
    @SerializedName("token")
    private String mToken;

    public Auth(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
