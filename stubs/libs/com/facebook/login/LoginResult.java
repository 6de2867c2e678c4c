package com.facebook.login;

import com.facebook.AccessToken;

/** Stand-in for the Facebook SDK's LoginResult. */
public class LoginResult {
    private final AccessToken mAccessToken;

    /**
     * Keeps only the token, while the SDK's LoginResult also holds the recently granted and denied
     * permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
