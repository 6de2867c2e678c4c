/*
 * Describes an oven's current state: a program, a temperature and a state string read from JSON.
 * It is Parcelable, writing program, temperature and state in that order and reading them back in
 * the same order; the two nested objects go through their own Parcelable code. The public
 * no-argument constructor serves Gson, and the Builder sets all three fields for code that makes
 * instances directly.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OvenStatusDetails implements Parcelable {

    //region Fields
    @SerializedName("program")
    OvenStatusProgram mProgram;

    /**
     * Gson fills this field only from the key written here, matched exactly.
     */
    @SerializedName("temprature")
    OvenStatusTemperature mTemperature;

    @SerializedName("state")
    String mState;
    //endregion

    //region Builder
    public OvenStatusDetails() {/* no-op */}

    private OvenStatusDetails(Builder builder) {
        mProgram = builder.mProgram;
        mTemperature = builder.mTemperature;
        mState = builder.mState;
    }
    //endregion

    //region Getter
    public OvenStatusProgram getProgram() {
        return mProgram;
    }

    public OvenStatusTemperature getTemperature() {
        return mTemperature;
    }

    public String getState() {
        return mState;
    }
    //endregion

    //region Parcelable
    @SuppressWarnings({"ConstantConditions", "WrongConstant"})
    private OvenStatusDetails(Parcel in) {
        // Reads must follow writeToParcel's order exactly; swapping two lines would hand each
        // field the wrong data.
        mProgram = in.readParcelable(OvenStatusProgram.class.getClassLoader());
        mTemperature = in.readParcelable(OvenStatusTemperature.class.getClassLoader());
        mState = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested values receive the caller's flags unchanged.
        dest.writeParcelable(mProgram, flags);
        dest.writeParcelable(mTemperature, flags);
        dest.writeString(mState);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<OvenStatusDetails> CREATOR = new Creator<OvenStatusDetails>() {
        @Override
        public OvenStatusDetails createFromParcel(Parcel in) {
            return new OvenStatusDetails(in);
        }

        @Override
        public OvenStatusDetails[] newArray(int size) {
            return new OvenStatusDetails[size];
        }
    };
    //endregion

    public static final class Builder {
        private OvenStatusProgram mProgram;
        private OvenStatusTemperature mTemperature;
        private String mState;

        public Builder program(OvenStatusProgram val) {
            mProgram = val;
            return this;
        }

        public Builder temperature(OvenStatusTemperature val) {
            mTemperature = val;
            return this;
        }

        public Builder state(String val) {
            mState = val;
            return this;
        }

        /**
         * Any field not set stays null.
         */
        public OvenStatusDetails build() {
            return new OvenStatusDetails(this);
        }
    }
}
