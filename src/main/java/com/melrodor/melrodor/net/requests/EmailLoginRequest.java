package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Login body with no getters. The values are only read through serialization.
 */
public class EmailLoginRequest {

    @SerializedName("username")
    String mUserName;

    @SerializedName("password")
    String mPassword;

    public EmailLoginRequest(String userName, String password) {
        mUserName = userName;
        mPassword = password;
    }
}
