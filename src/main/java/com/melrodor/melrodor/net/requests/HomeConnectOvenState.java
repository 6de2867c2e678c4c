/*
 * Describes one oven setting and its value as a request body. It is built through the nested
 * Builder and serialized by Gson as "setting" and "value".
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class HomeConnectOvenState {

    @SerializedName("setting")
    String mSetting;

    @SerializedName("value")
    String mValue;

    public HomeConnectOvenState(Builder builder) {
        mSetting = builder.mSetting;
        mValue = builder.mValue;
    }

    /**
     * Returns the string given to Builder.setting, which is serialized as "setting".
     */
    public String getDuration() {
        return mSetting;
    }

    /**
     * Returns the string given to Builder.value, which is serialized as "value".
     */
    public String getDegrees() {
        return mValue;
    }

    public static final class Builder {
        private String mSetting;
        private String mValue;

        public Builder() {
        }

        public Builder setting(String val) {
            mSetting = val;
            return this;
        }

        public Builder value(String val) {
            mValue = val;
            return this;
        }

        public HomeConnectOvenState build() {
            return new HomeConnectOvenState(this);
        }
    }
}
