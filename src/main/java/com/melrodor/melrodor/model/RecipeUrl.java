/*
 * Carries a recipe's external and internal address plus an external-availability flag, read by
 * Gson from the keys external, internal and externalAvailable. Instances can pass between Android
 * components as a Parcelable through CREATOR. equals and hashCode treat two instances as the same
 * when both URL strings match.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecipeUrl implements Parcelable {
    @SerializedName("external")
    private String mExternalUrl;
    @SerializedName("internal")
    private String mInternalUrl;
    /**
     * Boxed Boolean, so it is null when the JSON omits the key or the instance came from either
     * public constructor.
     */
    @SerializedName("externalAvailable")
    private Boolean mExternalAvailable;

    public static final Parcelable.Creator<RecipeUrl> CREATOR = new Parcelable.Creator<RecipeUrl>() {

        public RecipeUrl createFromParcel(Parcel in) {
            return new RecipeUrl(in);
        }

        public RecipeUrl[] newArray(int size) {
            return new RecipeUrl[size];
        }
    }; 

    public RecipeUrl() {
    }

    public RecipeUrl(String mExternalUrl) {
        this.mExternalUrl = mExternalUrl;
    }

    public String getExternalUrl() {
        return mExternalUrl;
    }

    public String getInternalUrl() {
        return mInternalUrl;
    }

    public Boolean getExternalAvailable() {
        return mExternalAvailable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecipeUrl)) return false;

        RecipeUrl recipeUrl = (RecipeUrl) o;

        // Null-safe comparison: two null URLs count as equal, while a null and a non-null one do
        // not; the availability flag takes no part.
        if (mExternalUrl != null ? !mExternalUrl.equals(recipeUrl.mExternalUrl) : recipeUrl.mExternalUrl != null) return false;
        return !(mInternalUrl != null ? !mInternalUrl.equals(recipeUrl.mInternalUrl) : recipeUrl.mInternalUrl != null);

    }

    @Override
    public int hashCode() {
        int result = mExternalUrl != null ? mExternalUrl.hashCode() : 0;
        // Standard 31-based combination of the two URLs, with 0 for a null one, kept consistent
        // with equals.
        result = 31 * result + (mInternalUrl != null ? mInternalUrl.hashCode() : 0);
        return result;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one side without the
     * other would swap the values.
     */
    private RecipeUrl(Parcel in) {
        this.mExternalUrl = in.readString();
        this.mInternalUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mExternalUrl);
        dest.writeString(this.mInternalUrl);
    }
}
