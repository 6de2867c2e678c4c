/*
 * Holds the username, password and email for an email sign-up, which Gson serializes as
 * "username", "password" and "email". It has no getters, so it is only written out.
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class EmailSignUpRequest {

    @SerializedName("username")
    String mUserName;

    @SerializedName("password")
    String mPassword;

    @SerializedName("email")
    String mEmail;

    public EmailSignUpRequest(String userName, String password, String email) {
        mUserName = userName;
        mPassword = password;
        mEmail = email;
    }
}
