/*
 * Carries a list of recipes read from the JSON key "recipes", next to a pagination object under
 * "paginator", and is Parcelable. A Builder can start from another instance or from SimilarRecipes
 * and then build a new one; it sets the recipe list only.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogRecipe implements Parcelable {
    @SerializedName("paginator")
    Pagination pagination;

    @SerializedName("recipes")
    List<Recipe> recipeList;

    /**
     * The builder's list is stored as the same reference; no other field is taken from the
     * builder.
     */
    private BlogRecipe(Builder builder) {
        recipeList = builder.recipeList;
    }

    public List<Recipe> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(List<Recipe> recipeList) {
        this.recipeList = recipeList;
    }

    public static final Parcelable.Creator<BlogRecipe> CREATOR = new Parcelable.Creator<BlogRecipe>() {
        @Override
        public BlogRecipe createFromParcel(Parcel in) {
            return new BlogRecipe(in);
        }

        @Override
        public BlogRecipe[] newArray(int size) {
            return new BlogRecipe[size];
        }
    };

    protected BlogRecipe(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final class Builder {
        private List<Recipe> recipeList;

        /**
         * Seeds the builder with the source's list reference, so both instances share one list
         * until similarRecipes or copy replaces it.
         */
        public Builder(BlogRecipe similarRecipe) {
            this.recipeList = similarRecipe.getRecipeList();
        }

        /**
         * Replaces the recipe list with the one returned by getSimilarRecipes and returns this for
         * chaining.
         */
        public Builder copy(SimilarRecipes similarRecipes, Pagination pagination) {
            this.recipeList = similarRecipes.getSimilarRecipes();
            return this;
        }

        public Builder similarRecipes(List<Recipe> recipeList) {
            this.recipeList = recipeList;
            return this;
        }

        public BlogRecipe build() {
            return new BlogRecipe(this);
        }
    }
}
