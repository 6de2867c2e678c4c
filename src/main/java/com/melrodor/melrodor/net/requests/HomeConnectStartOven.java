/*
 * Builds the request that starts an oven program, with duration and degrees as integers and the
 * program as a string. Gson serializes them as "duration", "degrees" and "program".
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class HomeConnectStartOven {

    @SerializedName("duration")
    int mDuration;

    @SerializedName("degrees")
    int mDegrees;

    @SerializedName("program")
    String mOvenProgram;

    /**
     * Integer fields not set on the Builder default to 0 and are still serialized. An unset
     * program stays null.
     */
    public HomeConnectStartOven(Builder builder) {
        mDuration = builder.mDuration;
        mDegrees = builder.mDegrees;
        mOvenProgram = builder.mOvenProgram;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getDegrees() {
        return mDegrees;
    }

    public String getOvenProgram() {
        return mOvenProgram;
    }

    public static final class Builder {
        private int mDuration;
        private int mDegrees;
        private String mOvenProgram;

        public Builder() {
        }

        /**
         * No range check is made here, so any int, including a negative one, is stored as given.
         */
        public Builder duration(int val) {
            mDuration = val;
            return this;
        }

        public Builder degrees(int val) {
            mDegrees = val;
            return this;
        }

        public Builder ovenProgram(String val) {
            mOvenProgram = val;
            return this;
        }

        public HomeConnectStartOven build() {
            return new HomeConnectStartOven(this);
        }
    }
}
