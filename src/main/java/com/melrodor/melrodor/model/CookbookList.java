/*
 * Holds one page of cookbooks from the JSON key "cookbooks" along with the "pagination" object;
 * both are plain references with getters and setters and stay null when the key is missing.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CookbookList {
    @SerializedName("cookbooks")
    List<Cookbook> mAttachedCookbooks;

    @SerializedName("pagination")
    Pagination mPagination;

    public List<Cookbook> getAttachedCookbooks() {
        return mAttachedCookbooks;
    }

    public void setmAttachedCookbooks(List<Cookbook> mAttachedCookbooks) {
        this.mAttachedCookbooks = mAttachedCookbooks;
    }

    public Pagination getmPagination() {
        return mPagination;
    }

    public void setmPagination(Pagination mPagination) {
        this.mPagination = mPagination;
    }
}
