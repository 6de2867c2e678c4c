/*
 * Describes a recipe source site with an id, host, display name and image. Gson reads it from the
 * keys id, name, site_name and image, code can build it through the nested builder, and it passes
 * between Android components as a Parcelable.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Site implements Parcelable {

    @SerializedName("id")
    private int mId;

    /**
     * The JSON key name fills the host field, while site_name holds the display name.
     */
    @SerializedName("name")
    private String mHost;

    @SerializedName("site_name")
    private String mSiteName;

    @SerializedName("image")
    private String mImage;

    public static final Parcelable.Creator<Site> CREATOR = new Parcelable.Creator<Site>() {

        public Site createFromParcel(Parcel in) {
            return new Site(in);
        }

        public Site[] newArray(int size) {
            return new Site[size];
        }
    };

    public Site() {
    }

    /**
     * The builder carries no image, so a built Site keeps a null image until setImage is called.
     */
    public Site(Site.Builder builder) {
       this.mId = builder.mId;
        this.mHost = builder.mHost;
        this.mSiteName = builder.mSiteName;
    }

    public static class Builder {

        private int mId;

        private String mHost;

        private String mSiteName;


        public Site.Builder id(int id) {
            this.mId = id;
            return this;
        }

        public Site.Builder host(String host) {
            this.mHost = host;
            return this;
        }

        public Site.Builder siteName(String siteName) {
            this.mSiteName = siteName;
            return this;
        }

        public Site build() {
            return new Site(this);
        }
    }

    public int getId() {
        return mId;
    }

    public String getHost() {
        return mHost;
    }

    public String getSiteName() {
        return mSiteName;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    /**
     * Reads the id, host and site name in the order writeToParcel writes them; the two sides must
     * stay in step.
     */
    private Site(Parcel in) {
        this.mId = in.readInt();
        this.mHost = in.readString();
        this.mSiteName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the int first and then both strings, the order the Parcel constructor expects.
        dest.writeInt(this.mId);
        dest.writeString(this.mHost);
        dest.writeString(this.mSiteName);
    }
}
