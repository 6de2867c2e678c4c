/*
 * Carries a single started flag from a JSON response and can be passed between Android components
 * as a Parcelable. An instance comes from Gson through the public no-argument constructor, from
 * the Builder, or from a Parcel through CREATOR.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OvenStartResponse implements Parcelable {

    //region Fields
    @SerializedName("started")
    boolean mStarted;
    //endregion

    //region Builder
    public OvenStartResponse() { /* no-op */ }

    private OvenStartResponse(Builder builder) {
        mStarted = builder.mStarted;
    }
    //endregion

    //region Getter
    public boolean getStarted() {
        return mStarted;
    }
    //endregion

    //region Parcelable
    @SuppressWarnings("ConstantConditions")
    private OvenStartResponse(Parcel in) {
        // The flag travels as one byte; any non-zero byte reads back as true.
        mStarted = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, the form the Parcel constructor reads back.
        dest.writeByte((byte) (mStarted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OvenStartResponse> CREATOR = new Creator<OvenStartResponse>() {
        @Override
        public OvenStartResponse createFromParcel(Parcel in) {
            return new OvenStartResponse(in);
        }

        @Override
        public OvenStartResponse[] newArray(int size) {
            return new OvenStartResponse[size];
        }
    };
    //endregion

    public static final class Builder {
        /**
         * Defaults to false, so build() without started() gives a response whose started flag is
         * false.
         */
        private boolean mStarted;

        public Builder started(boolean val) {
            mStarted = val;
            return this;
        }

        public OvenStartResponse build() {
            return new OvenStartResponse(this);
        }
    }
}
