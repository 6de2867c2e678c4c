/*
 * Describes the program running on an oven: a name plus four values, each an OvenStatusTemperature
 * holding a number and a unit, for temperature, duration, elapsed and progress. Gson fills it from
 * JSON through the public no-argument constructor, the Builder fills it for code that makes
 * instances directly, and CREATOR rebuilds it from a Parcel. The Parcel order is name,
 * temperature, duration, elapsed and progress, and reading must follow that same order.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OvenStatusProgram implements Parcelable {

    //region Fields
    @SerializedName("name")
    String mName = null;

    @SerializedName("temprature")
    OvenStatusTemperature mTemperature;

    /**
     * Duration, elapsed and progress reuse the value-and-unit type, so each carries its own unit
     * string rather than a fixed one.
     */
    @SerializedName("duration")
    OvenStatusTemperature mDuration;

    @SerializedName("elapsed")
    OvenStatusTemperature mElapsed;

    @SerializedName("progress")
    OvenStatusTemperature mProgress;
    //endregion

    //region Builder
    public OvenStatusProgram() {/* no-op */}

    private OvenStatusProgram(Builder builder) {
        mName = builder.mName;
        mTemperature = builder.mTemperature;
        mDuration = builder.mDuration;
        mElapsed = builder.mElapsed;
        mProgress = builder.mProgress;
    }
    //endregion

    //region Getter
    public String getName() {
        // Returns mName as stored, which is null when no name was set or read.
        return (mName == null) ? null : mName;
    }

    public OvenStatusTemperature getTemperature() {
        return mTemperature;
    }

    public OvenStatusTemperature getDuration() {
        return mDuration;
    }

    public OvenStatusTemperature getElapsed() {
        return mElapsed;
    }

    public OvenStatusTemperature getProgress() {
        return mProgress;
    }
    //endregion

    //region Parcelable
    @SuppressWarnings("ConstantConditions")
    private OvenStatusProgram(Parcel in) {
        // Each readParcelable passes OvenStatusTemperature's class loader so its CREATOR can be
        // found; a value written as null reads back as null.
        mName = in.readString();
        mTemperature = in.readParcelable(OvenStatusTemperature.class.getClassLoader());
        mDuration = in.readParcelable(OvenStatusTemperature.class.getClassLoader());
        mElapsed = in.readParcelable(OvenStatusTemperature.class.getClassLoader());
        mProgress = in.readParcelable(OvenStatusTemperature.class.getClassLoader());
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order the Parcel constructor reads, so a new field has to go in the same
        // place in both methods.
        dest.writeString(mName);
        dest.writeParcelable(mTemperature, flags);
        dest.writeParcelable(mDuration, flags);
        dest.writeParcelable(mElapsed, flags);
        dest.writeParcelable(mProgress, flags);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<OvenStatusProgram> CREATOR = new Creator<OvenStatusProgram>() {
        @Override
        public OvenStatusProgram createFromParcel(Parcel in) {
            return new OvenStatusProgram(in);
        }
        @Override
        public OvenStatusProgram[] newArray(int size) {
            return new OvenStatusProgram[size];
        }
    };
    //endregion

    public static final class Builder {
        private String mName;
        private OvenStatusTemperature mTemperature;
        private OvenStatusTemperature mDuration;
        private OvenStatusTemperature mElapsed;
        private OvenStatusTemperature mProgress;

        public Builder name(String val) {
            mName = val;
            return this;
        }

        public Builder temperature(OvenStatusTemperature val) {
            mTemperature = val;
            return this;
        }

        public Builder duration(OvenStatusTemperature val) {
            mDuration = val;
            return this;
        }

        public Builder elapsed(OvenStatusTemperature val) {
            mElapsed = val;
            return this;
        }

        public Builder progress(OvenStatusTemperature val) {
            mProgress = val;
            return this;
        }

        /**
         * Any value not set stays null.
         */
        public OvenStatusProgram build() {
            return new OvenStatusProgram(this);
        }
    }
}
