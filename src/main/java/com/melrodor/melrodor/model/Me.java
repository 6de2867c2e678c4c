/*
 * Carries the per-user state from a response (following, liked, saved and rated flags plus an
 * integer rating), filled by Gson through the serialized names. It also implements Parcelable so
 * it can be passed between Android components. The private Parcel constructor must read the fields
 * in exactly the order writeToParcel writes them. CREATOR is the hook Android uses to rebuild
 * instances.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model that represents the response part which describes the current logged in user.
 */

public class Me implements Parcelable {

    @SerializedName("following")
    boolean mFollowing;

    @SerializedName("liked")
    boolean mLiked;

    @SerializedName("saved")
    boolean mSaved;

    /**
     * Stays 0 when the key is missing from the JSON, because Gson leaves unset fields at their
     * defaults.
     */
    @SerializedName("rating")
    int mRating;

    @SerializedName("rated")
    boolean mRated;

    public Me() {
    }

    /**
     * Copies all five fields, so the new instance can be changed through its setters without
     * touching the source; me must not be null.
     */
    public Me(Me me) {
        this.mFollowing = me.mFollowing;
        this.mSaved = me.mSaved;
        this.mRating = me.mRating;
        this.mLiked = me.mLiked;
        this.mRated = me.mRated;
    }

    public boolean isFollowing() {
        return mFollowing;
    }

    public void setIsFollowing(boolean following) {
        this.mFollowing = following;
    }

    public boolean isSaved() {
        return mSaved;
    }

    public void setIsSaved(boolean saved) {
        this.mSaved = saved;
    }

    public void setRating(int rating) {
        mRating = rating;
    }

    public int getRating() {
        return mRating;
    }

    public boolean ismLiked() {
        return mLiked;
    }

    public void setmLiked(boolean mLiked) {
        this.mLiked = mLiked;
    }

    public boolean ismRated() {
        return mRated;
    }

    public void setmRated(boolean mRated) {
        this.mRated = mRated;
    }

    @Override
    public String toString() {
        return "Me{" +
                "mFollowing=" + mFollowing +
                ", mSaved=" + mSaved +
                ", mLiked=" + mLiked +
                ", mRated=" + mRated +
                ", mRating=" + mRating +
                '}';
    }

    // PARCEL RELATED METHODS

    private Me(Parcel in) {
        // Reads in the same order writeToParcel writes (following, liked, saved, rating, rated),
        // and any nonzero byte becomes true.
        mFollowing = in.readByte() != 0;
        mLiked = in.readByte() != 0;
        mSaved = in.readByte() != 0;
        mRating = in.readInt();
        mRated = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes, 1 for true and 0 for false; reordering these writes
        // without the Parcel constructor would shift every later field.
        dest.writeByte((byte) (mFollowing ? 1 : 0));
        dest.writeByte((byte) (mLiked ? 1 : 0));
        dest.writeByte((byte) (mSaved ? 1 : 0));
        dest.writeInt(mRating);
        dest.writeByte((byte) (mRated ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static field to rebuild Me from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<Me> CREATOR = new Creator<Me>() {
        @Override
        public Me createFromParcel(Parcel in) {
            return new Me(in);
        }

        @Override
        public Me[] newArray(int size) {
            return new Me[size];
        }
    };
}
