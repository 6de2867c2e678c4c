/*
 * Wraps one cookbook, either read from the "cookbook" key or set through the nested Builder when a
 * response is built in code.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Cookbook;

public class CookbookResponse {

    @SerializedName("cookbook")
    Cookbook mCookbook;

    /**
     * The constructor is private, so code outside this class must go through Builder to create
     * one.
     */
    private CookbookResponse(Builder builder) {
        mCookbook = builder.mCookbook;
    }

    public Cookbook getCookbook() {
        return mCookbook;
    }

    public static final class Builder {
        private Cookbook mCookbook;

        public Builder() {

        }

        public Builder mCookbook(Cookbook val) {
            mCookbook = val;
            return this;
        }

        public CookbookResponse build() {
            return new CookbookResponse(this);
        }
    }
}
