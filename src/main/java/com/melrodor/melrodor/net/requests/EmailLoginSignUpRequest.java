package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-up body of the sign-up dialog, which asks only for an email and a password.
 */
public class EmailLoginSignUpRequest {

    @SerializedName("email")
    String mEmail;

    @SerializedName("password")
    String mPassword;

    public EmailLoginSignUpRequest(String email, String password) {
        mEmail = email;
        mPassword = password;
    }
}
