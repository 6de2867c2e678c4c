/*
 * Wraps one OvenStatusDetails under the JSON key "status" and makes it Parcelable. The Parcel form
 * nests the details' own Parcel form through writeParcelable, so the read and write order in
 * OvenStatusDetails decides whether this round trip works. The Builder sets the details directly.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OvenStatus implements Parcelable {

    //region Fields
    @SerializedName("status")
    OvenStatusDetails mStatus;
    //endregion

    //region Builder
    public OvenStatus() {/* no-op */}

    private OvenStatus(Builder builder) {
        mStatus = builder.mStatus;
    }
    //endregion

    //region Getter
    public OvenStatusDetails getStatus() {
        return mStatus;
    }
    //endregion

    //region Parcelable
    @SuppressWarnings("ConstantConditions")
    private OvenStatus(Parcel in) {
        // Passes the details' class loader so its CREATOR can be found; a null status written by
        // writeParcelable reads back as null.
        mStatus = in.readParcelable(OvenStatusDetails.class.getClassLoader());
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mStatus, flags);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<OvenStatus> CREATOR = new Creator<OvenStatus>() {
        @Override
        public OvenStatus createFromParcel(Parcel in) {
            return new OvenStatus(in);
        }
        @Override
        public OvenStatus[] newArray(int size) {
            return new OvenStatus[size];
        }
    };
    //endregion

    public static final class Builder {
        private OvenStatusDetails mStatus;

        public Builder status(OvenStatusDetails val) {
            mStatus = val;
            return this;
        }

        public OvenStatus build() {
            return new OvenStatus(this);
        }
    }
}
