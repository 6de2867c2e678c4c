/*
 * Holds the email address for a password recovery request, sent under the key "email".
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class RecoverPasswordRequest {

    @SerializedName("email")
    private String mEmail;

    public RecoverPasswordRequest(String email) {
        mEmail = email;
    }
}
