/*
 * Describes one oven by an id and a name, read from the JSON keys "haId" and "name". It travels as
 * a Parcelable, writing the id and then the name and reading them back in that order. It can also
 * be built directly with the Builder, while Gson uses the public no-argument constructor.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ovens implements Parcelable {

    //region Fields
    @SerializedName("haId")
    String mHaId;

    @SerializedName("name")
    String mName;
    //endregion

    //region Builder
    public Ovens() {/* no-op */}

    private Ovens(Builder builder) {
        mHaId = builder.mHaId;
        mName = builder.mName;
    }
    //endregion

    //region Getter
    public String getHaId() {
        return mHaId;
    }

    public String getName() {
        return mName;
    }
    //endregion

    //region Parcelable
    private Ovens(Parcel in) {
        // The order must match writeToParcel, id first and then name, or the two strings swap.
        mHaId = in.readString();
        mName = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mHaId);
        dest.writeString(mName);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<Ovens> CREATOR = new Creator<Ovens>() {
        @Override
        public Ovens createFromParcel(Parcel in) {
            return new Ovens(in);
        }
        @Override
        public Ovens[] newArray(int size) {
            return new Ovens[size];
        }
    };
    //endregion

    public static final class Builder {
        private String mHaId;
        private String mName;

        public Builder haId(String val) {
            mHaId = val;
            return this;
        }

        public Builder name(String val) {
            mName = val;
            return this;
        }

        public Ovens build() {
            // Fields not set stay null.
            return new Ovens(this);
        }
    }
}
