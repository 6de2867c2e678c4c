/*
 * Holds three strings that Gson reads from the "first", "current" and "last" keys, with plain
 * getters and setters. A Builder can take all three from an existing instance.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class RecipeCommentUrl {

    @SerializedName("first")
    private String first;

    @SerializedName("current")
    private String current;

    @SerializedName("last")
    private String last;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    /**
     * Private, so code outside the class can only reach it through Builder.build.
     */
    private RecipeCommentUrl(Builder builder) {
        first = builder.first;
        current = builder.current;
        last = builder.last;
    }

    protected RecipeCommentUrl(Parcel in) {
    }

    public static class Builder {

        private String first;
        private String current;
        private String last;

        public Builder() {
        }

        /**
         * Takes all three values from the given instance. Calling build right after it gives an
         * independent object with the same strings, which its setters can then change without
         * touching the source.
         */
        public Builder copy(RecipeCommentUrl details) {
            this.first = details.first;
            this.current = details.current;
            this.last = details.last;
            return this;
        }

        public Builder currentPage(String val) {
            first = val;
            return this;
        }
        public Builder totalPages(String val) {
            current = val;
            return this;
        }
        public Builder totalItems(String val) {
            last = val;
            return this;
        }

        public RecipeCommentUrl build() {
            return new RecipeCommentUrl(this);
        }
    }

}
