/*
 * Image value that can be read from JSON, passed between Android components as a Parcelable, or
 * built in code with only a path. equals and hashCode both use path, width and height, so two
 * images with the same path but different sizes are unequal.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One image: its URL or local file path, and its size in pixels (0 when unknown).
 */
public class Image implements Parcelable {

    /**
     * JSON may name the path either path or url; Gson writes it back as path, and if both keys
     * appear the one read last is kept.
     */
    @SerializedName(value = "path", alternate = {"url"})
    String mPath;

    @SerializedName("width")
    int mWidth;

    @SerializedName("height")
    int mHeight;

    public Image() {
    }

    /**
     * Only the path is copied; width and height keep their default of 0.
     */
    private Image(Builder builder) {
        mPath = builder.mPath;
    }

    public String getPath() {
        return mPath;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Image)) return false;

        final Image image = (Image) o;

        if (mWidth != image.mWidth) return false;
        if (mHeight != image.mHeight) return false;
        return mPath != null ? mPath.equals(image.mPath) : image.mPath == null;
    }

    @Override
    public int hashCode() {
        // For a null path, width 2 and height 3: the result starts at 0, then 31*0+2 = 2, then
        // 31*2+3 = 65.
        int result = mPath != null ? mPath.hashCode() : 0;
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        return result;
    }

    // ===========================  Parcelable implementation  ===========================
    private Image(Parcel in) {
        // Reads in the same order writeToParcel writes (path, width, height); changing one order
        // without the other mixes up the fields.
        mPath = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public String toString() {
        return "Image{" +
                "mPath='" + mPath + '\'' +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }

    public static final class Builder {
        private String mPath;

        public Builder path(String path) {
            mPath = path;
            return this;
        }

        public Image build() {
            return new Image(this);
        }
    }
}
