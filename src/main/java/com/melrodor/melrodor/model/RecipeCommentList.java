/*
 * Wraps a page of comments and its pagination as Gson reads them from the "comments" and
 * "pagination" keys. Code builds one through Builder, which sets only the comment list, so
 * pagination stays null until setmPagination is called.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of recipe comments received from the API, with its pagination.
 */
public class RecipeCommentList {

    @SerializedName("comments")
    List<RecipeComment> mComments;

    @SerializedName("pagination")
    Pagination mPagination;

    private RecipeCommentList(Builder builder) {
        mComments = builder.mComments;
    }

    public List<RecipeComment> getComments() {
        return mComments;
    }

    public Pagination getmPagination() {
        return mPagination;
    }

    public void setmPagination(Pagination mPagination) {
        this.mPagination = mPagination;
    }

    public static final class Builder {

        private List<RecipeComment> mComments;

        public Builder recipes(List<RecipeComment> val) {
            mComments = val;
            return this;
        }

        public RecipeCommentList build() {
            return new RecipeCommentList(this);
        }
    }
}
