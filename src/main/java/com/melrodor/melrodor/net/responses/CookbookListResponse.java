/*
 * Holds the list of cookbooks read from "cookbooks". Gson fills it when parsing, and code can
 * build one through the nested Builder, since the constructor is private.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Cookbook;

import java.util.List;

public class CookbookListResponse {

    @SerializedName("cookbooks")
    List<Cookbook> mCookbooks;

    private CookbookListResponse(Builder builder) {
        mCookbooks = builder.mCookbooks;
    }

    /**
     * Returns the stored list reference, which is null if the key was missing.
     */
    public List<Cookbook> getCookbooks() {
        return mCookbooks;
    }

    public static final class Builder {
        private List<Cookbook> mCookbooks;

        public Builder() {
        }

        public Builder cookbooks(List<Cookbook> val) {
            mCookbooks = val;
            return this;
        }

        public CookbookListResponse build() {
            return new CookbookListResponse(this);
        }
    }
}
