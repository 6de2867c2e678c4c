/*
 * Bundles an OAuth token, a refresh token and an expiry, all as strings, into a request body built
 * through the nested Builder. Gson writes them as "token", "refresh_token" and "expire".
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class HomeConnectOAuthRequest {
    @SerializedName("token")
    String mToken;

    @SerializedName("refresh_token")
    String mRefreshToken;

    /**
     * The expiry is kept as an unparsed string and is passed on exactly as it was given to the
     * builder.
     */
    @SerializedName("expire")
    String mExpire;

    /**
     * The constructor is public, so a Builder can also be passed in directly. Any value not set on
     * that builder stays null.
     */
    public HomeConnectOAuthRequest(Builder builder) {
        mToken = builder.mToken;
        mRefreshToken = builder.mRefreshToken;
        mExpire = builder.mExpire;
    }

    public String getToken() {
        return mToken;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getExpire() {
        return mExpire;
    }

    public static final class Builder {
        private String mToken;
        private String mRefreshToken;
        private String mExpire;

        public Builder() {
        }

        public Builder token(String val) {
            mToken = val;
            return this;
        }

        public Builder refreshToken(String val) {
            mRefreshToken = val;
            return this;
        }

        public Builder expire(String val) {
            mExpire = val;
            return this;
        }

        public HomeConnectOAuthRequest build() {
            return new HomeConnectOAuthRequest(this);
        }
    }
}
