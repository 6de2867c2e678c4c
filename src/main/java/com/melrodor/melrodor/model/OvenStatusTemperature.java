/*
 * Holds a number with a unit, which Gson fills from the "value" and "unit" keys; the oven classes
 * use it for temperature, duration, elapsed and progress. It is Parcelable, writing the int before
 * the unit string, and has a Builder for direct construction.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OvenStatusTemperature implements Parcelable {

    //region Fields
    @SerializedName("value")
    int mValue = 0;

    @SerializedName("unit")
    String mUnit;
    //endregion

    //region Builder
    public OvenStatusTemperature() {/* no-op */}

    private OvenStatusTemperature(Builder builder) {
        mValue = builder.mValue;
        mUnit = builder.mUnit;
    }
    //endregion

    //region Getter
    public int getValue() {
        return mValue;
    }

    public String getUnit() {
        return mUnit;
    }
    //endregion

    //region Parceble
    private OvenStatusTemperature(Parcel in) {
        // Reads the int first and then the string, matching writeToParcel; a null unit reads back
        // as null.
        mValue = in.readInt();
        mUnit = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mValue);
        dest.writeString(mUnit);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<OvenStatusTemperature> CREATOR = new Creator<OvenStatusTemperature>() {
        @Override
        public OvenStatusTemperature createFromParcel(Parcel in) {
            return new OvenStatusTemperature(in);
        }

        @Override
        public OvenStatusTemperature[] newArray(int size) {
            return new OvenStatusTemperature[size];
        }
    };
    //endregion

    public static final class Builder {
        /**
         * Defaults to 0, like the field it fills.
         */
        private int mValue;
        private String mUnit;

        public Builder value(int val) {
            mValue = val;
            return this;
        }

        /**
         * Sets the unit string; the Builder has no other way to fill mUnit.
         */
        public Builder name(String val) {
            mUnit = val;
            return this;
        }

        public OvenStatusTemperature build() {
            return new OvenStatusTemperature(this);
        }
    }
}
