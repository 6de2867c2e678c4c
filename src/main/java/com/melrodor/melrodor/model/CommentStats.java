/*
 * Holds a comment's like count, read from the JSON key "likes", and passes it between Android
 * components as a Parcelable carrying one int.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentStats implements Parcelable {

    @SerializedName("likes")
    int mLike;

    public CommentStats() {
    }

    /**
     * Reads the single int written by writeToParcel; any added field must be read here in the same
     * order it is written.
     */
    protected CommentStats(Parcel in) {
        mLike = in.readInt();
    }

    public static final Creator<CommentStats> CREATOR = new Creator<CommentStats>() {
        @Override
        public CommentStats createFromParcel(Parcel in) {
            return new CommentStats(in);
        }

        @Override
        public CommentStats[] newArray(int size) {
            return new CommentStats[size];
        }
    };

    public int getmLike() {
        return mLike;
    }

    public void setmLike(int mLike) {
        this.mLike = mLike;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written, matching the one readInt in the Parcel constructor.
        dest.writeInt(mLike);
    }
}
