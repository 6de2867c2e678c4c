/*
 * Holds a nested page of reply comments and its pagination, filled by Gson from the "comments" and
 * "pagination" keys. It implements Parcelable so RecipeComment can hand it to writeParcelable and
 * readParcelable.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecipeCommentChild implements Parcelable {

    /**
     * Package-private, so other classes in the model package can read this field and the list
     * directly.
     */
    @SerializedName("pagination")
    Pagination pagination;

    @SerializedName("comments")
    List<RecipeComment> recipeCommentList;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public List<RecipeComment> getRecipeCommentList() {
        return recipeCommentList;
    }

    public void setRecipeCommentList(List<RecipeComment> recipeCommentList) {
        this.recipeCommentList = recipeCommentList;
    }

    //region Parcelable stuff
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected RecipeCommentChild(Parcel in) {

    }

    /**
     * Android looks up this field by name to rebuild instances through the Parcel constructor.
     */
    public static final Creator<RecipeCommentChild> CREATOR = new Creator<RecipeCommentChild>() {
        @Override
        public RecipeCommentChild createFromParcel(Parcel in) {
            return new RecipeCommentChild(in);
        }

        @Override
        public RecipeCommentChild[] newArray(int size) {
            return new RecipeCommentChild[size];
        }
    };
    //endregion

}
