/*
 * Holds a list of recipes and a cookbook. Gson fills them from the JSON keys recipes and cookbook,
 * or code builds an instance through the nested builder.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecipeList {

    @SerializedName("recipes")
    List<Recipe> mRecipes;

    @SerializedName("cookbook")
    Cookbook mCookbook;

    /**
     * Only the recipe list is copied from the builder, so a built instance returns null from
     * getCookbook.
     */
    private RecipeList(Builder builder) {
        this.mRecipes = builder.mRecipes;
    }

    public List<Recipe> getRecipes() {
        return mRecipes;
    }

    public Cookbook getCookbook() {
        return mCookbook;
    }

    public static final class Builder {
        private List<Recipe> mRecipes;

        public RecipeList build() {
            return new RecipeList(this);
        }

        public Builder recipes(List<Recipe> recipes) {
            this.mRecipes = recipes;
            return this;
        }
    }

}
