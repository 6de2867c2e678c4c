/*
 * Holds a small and a medium Image for a user's avatar. Gson fills it from the "small" and
 * "medium" keys, the Builder creates one, and Android passes it between components as a
 * Parcelable. The Parcel constructor reads the two images in the order writeToParcel writes them,
 * small then medium, so the two methods must change together.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * When adding a new field don't forget to add it to Builder as well
 */
public class UserAvatar implements Parcelable {

    @SerializedName("small")
    Image mSmallImage;
    @SerializedName("medium")
    Image mMediumImage;

    public UserAvatar() {
    }

    /**
     * Private, so code outside this class gets instances from the Builder, the no-arg constructor
     * or CREATOR.
     */
    private UserAvatar(Builder builder) {
        mSmallImage = builder.mSmallImage;
        mMediumImage = builder.mMediumImage;
    }

    public Image getSmallImage() {
        return mSmallImage;
    }

    public Image getMediumImage() {
        return mMediumImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null and lets a subclass instance compare equal.
        if (!(o instanceof UserAvatar)) return false;

        final UserAvatar that = (UserAvatar) o;

        // Each image is compared null-safely: two nulls match, and a null against a non-null does
        // not.
        if (mMediumImage != null ? !mMediumImage.equals(that.mMediumImage) : that.mMediumImage != null)
            return false;
        //noinspection SimplifiableIfStatement
        if (mSmallImage != null ? !mSmallImage.equals(that.mSmallImage) : that.mSmallImage != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null image contributes 0; for example, both images null gives 0.
        int result = mSmallImage != null ? mSmallImage.hashCode() : 0;
        result = 31 * result + (mMediumImage != null ? mMediumImage.hashCode() : 0);
        return result;
    }

    // ===========================  Parcelable implementation  ===========================
    private UserAvatar(Parcel in) {
        // Image's class loader is passed so Android can find Image's CREATOR when it reads each
        // image.
        mSmallImage = in.readParcelable(Image.class.getClassLoader());
        mMediumImage = in.readParcelable(Image.class.getClassLoader());
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null image, and readParcelable gives null back on the other
        // side.
        dest.writeParcelable(mSmallImage, flags);
        dest.writeParcelable(mMediumImage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild a UserAvatar from a Parcel and to allocate typed
     * arrays.
     */
    public static final Creator<UserAvatar> CREATOR = new Creator<UserAvatar>() {
        @Override
        public UserAvatar createFromParcel(Parcel in) {
            return new UserAvatar(in);
        }

        @Override
        public UserAvatar[] newArray(int size) {
            return new UserAvatar[size];
        }
    };

    @Override
    public String toString() {
        return "UserAvatar{" +
                "mSmallImage=" + mSmallImage +
                ", mMediumImage=" + mMediumImage +
                '}';
    }

    /**
     * Either image can be left unset, in which case the built avatar holds null for it.
     */
    public static final class Builder {
        private Image mSmallImage;
        private Image mMediumImage;

        public Builder smallImage(Image smallImage) {
            mSmallImage = smallImage;
            return this;
        }

        public Builder mediumImage(Image mediumImage) {
            mMediumImage = mediumImage;
            return this;
        }

        public UserAvatar build() {
            return new UserAvatar(this);
        }
    }
}
