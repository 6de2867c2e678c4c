/*
 * Describes a category by id, image URL and name, built through its Builder or filled by Gson.
 * Identity rests on the id alone, and getPrettyName derives a display form of the name.
 */
package com.melrodor.melrodor.model;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    private int mId;

    @SerializedName("image")
    private String mImageUrl;

    @SerializedName("name")
    private String mName;

    private Category(Builder builder) {
        mId = builder.mId;
        mImageUrl = builder.mImageUrl;
        mName = builder.mName;
    }

    /**
     * Upper-cases the first character and keeps the rest, so "pasta" becomes "Pasta"; a null or
     * empty name yields "" instead of failing in substring.
     */
    public String getPrettyName() {
        if (Strings.isNullOrEmpty(mName)) {
            return "";
        }
        // toUpperCase here uses the default locale.
        return mName.substring(0, 1).toUpperCase() + mName.substring(1);
    }

    public int getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }
        Category category = (Category) o;
        // Equal exactly when the ids match; image URL and name are ignored, which is why hashCode
        // returns the id.
        return !(mId != category.mId);
    }

    @Override
    public int hashCode() {
        return mId;
    }

    public static final class Builder {
        private int mId;
        private String mImageUrl;
        private String mName;

        public Builder id(int id) {
            mId = id;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            mImageUrl = imageUrl;
            return this;
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public Category build() {
            return new Category(this);
        }
    }
}
