/*
 * Holds the target parameters nested in a push payload, filled by Gson from the targetActionParams
 * object. Each push subclass reads only the field it needs: the sort, or the user, cookbook or
 * recipe id. equals and hashCode both cover all six fields, so two parameter sets match only when
 * every value agrees.
 */
package com.melrodor.melrodor.model.push;

import com.google.gson.annotations.SerializedName;

public class PushViewParams {
    @SerializedName("sort")
    private String sort;

    /**
     * The ids are plain ints, so an id missing from the JSON stays 0 and cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("userId")
    private int userId;

    @SerializedName("cookbookId")
    private int cookbookId;

    @SerializedName("recipeId")
    private int recipeId;

    @SerializedName("recipeCommentId")
    private int recipeCommentId;

    @SerializedName("url")
    private String url;

    public String getSort() {
        return sort;
    }

    public int getUserId() {
        return userId;
    }

    public int getCookbookId() {
        return cookbookId;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public int getRecipeCommentId() {
        return recipeCommentId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "PushViewParams{" +
                "sort='" + sort + '\'' +
                ", userId=" + userId +
                ", cookbookId=" + cookbookId +
                ", recipeId=" + recipeId +
                ", recipeCommentId=" + recipeCommentId +
                ", url=" + url +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushViewParams pushViewParams = (PushViewParams) o;

        // The four int ids are compared first, then sort and url null-safely, so two null strings
        // count as equal.
        if (userId != pushViewParams.userId) return false;
        if (cookbookId != pushViewParams.cookbookId) return false;
        if (recipeId != pushViewParams.recipeId) return false;
        if (recipeCommentId != pushViewParams.recipeCommentId) return false;
        if (sort != null ? !sort.equals(pushViewParams.sort) : pushViewParams.sort != null)
            return false;
        return !(url != null ? !url.equals(pushViewParams.url) : pushViewParams.url != null);

    }

    @Override
    public int hashCode() {
        // Combines the same six fields with the factor 31. For a null sort and url, userId 1 and
        // the other ids 0, the result goes 0, 1, 31, 961, 29791, then 923521.
        int result = sort != null ? sort.hashCode() : 0;
        result = 31 * result + userId;
        result = 31 * result + cookbookId;
        result = 31 * result + recipeId;
        result = 31 * result + recipeCommentId;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
}
