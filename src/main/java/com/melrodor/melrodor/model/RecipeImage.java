/*
 * Holds up to three sizes of a recipe image, big, medium and small, any of which may be null. Gson
 * fills it from JSON, code builds it through Builder, and it is passed as a Parcelable that writes
 * and reads the sizes in that fixed order. A Boolean flag records whether the medium size is
 * missing, but it is updated only when isMediumImageNull runs. Equality and hash cover the three
 * images, not the flag.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecipeImage implements Parcelable {

    @SerializedName("big")
    Image mBigImage; //can be null

    @SerializedName("medium")
    Image mMediumImage; //can be null

    @SerializedName("small")
    Image mSmallImage;

    /**
     * Starts as true for instances made through the Builder or Parcel constructors, even when a
     * medium image exists, until isMediumImageNull recomputes it. toString prints whatever value
     * it holds at the time.
     */
    Boolean mMediumImageNull = true;

    private RecipeImage(Parcel parcel) {
        // Reads big, medium, small in the same order writeToParcel writes them.
        mBigImage = parcel.readParcelable(Image.class.getClassLoader());
        mMediumImage = parcel.readParcelable(Image.class.getClassLoader());
        mSmallImage = parcel.readParcelable(Image.class.getClassLoader());
    }

    private RecipeImage(Builder builder) {
        mBigImage = builder.mBigImage;
        mMediumImage = builder.mMediumImage;
        mSmallImage = builder.mSmallImage;
    }

    public Image getBigImage() {
        return mBigImage;
    }

    public Image getMediumImage() {
        return mMediumImage;
    }

    /**
     * Sets the flag to whether the medium image is null, and returns it.
     */
    public Boolean isMediumImageNull() {
        // Recomputes the flag from mMediumImage on every call, so the returned value is current
        // even if the stored flag was stale before.
        if (mMediumImage != null) {
            mMediumImageNull = false;
            return mMediumImageNull;
        }
        mMediumImageNull = true;
        return mMediumImageNull;
    }

    public Image getSmallImage() {
        return mSmallImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecipeImage)) return false;

        RecipeImage that = (RecipeImage) o;

        // Each size is compared null-safely: both null counts as a match, and only one null counts
        // as a difference.
        if (mBigImage != null ? !mBigImage.equals(that.mBigImage) : that.mBigImage != null)
            return false;
        if (mMediumImage != null ? !mMediumImage.equals(that.mMediumImage) : that.mMediumImage != null)
            return false;
        return mSmallImage != null ? mSmallImage.equals(that.mSmallImage) : that.mSmallImage == null;

    }

    @Override
    public int hashCode() {
        // Combines the three hashes with multiplier 31, with a null size contributing 0, so three
        // null sizes hash to 0. It uses the same fields as equals.
        int result = mBigImage != null ? mBigImage.hashCode() : 0;
        result = 31 * result + (mMediumImage != null ? mMediumImage.hashCode() : 0);
        result = 31 * result + (mSmallImage != null ? mSmallImage.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mBigImage, flags);
        dest.writeParcelable(mMediumImage, flags);
        dest.writeParcelable(mSmallImage, flags);
    }

    public static final Creator<RecipeImage> CREATOR = new Creator<RecipeImage>() {
        @Override
        public RecipeImage createFromParcel(Parcel in) {
            return new RecipeImage(in);
        }

        @Override
        public RecipeImage[] newArray(int size) {
            return new RecipeImage[size];
        }
    };

    @Override
    public String toString() {
        return "RecipeImage{" +
                "mBigImage=" + mBigImage +
                ", mMediumImage=" + mMediumImage +
                ", mSmallImage=" + mSmallImage +
                ", mMediumImageNull=" + mMediumImageNull +
                '}';
    }

    /**
     * Sizes not set on the Builder stay null in the built image.
     */
    public static final class Builder {

        private Image mBigImage;
        private Image mMediumImage;
        private Image mSmallImage;

        public Builder bigImage(Image val) {
            mBigImage = val;
            return this;
        }

        public Builder mediumImage(Image val) {
            mMediumImage = val;
            return this;
        }

        public Builder smallImage(Image val) {
            mSmallImage = val;
            return this;
        }

        public RecipeImage build() {
            return new RecipeImage(this);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
