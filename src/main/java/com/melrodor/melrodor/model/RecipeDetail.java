/*
 * Groups a recipe with its cookbook, user, a page of similar recipes, the URL of the next page of
 * those, and attached cookbooks, as Gson reads them from one JSON object. DeepLinkUtils turns the
 * next-page URL into a page number, and hasMoreSimilars tests that number to decide whether
 * another page exists. Builder.copy takes every field from an existing detail so one can be
 * replaced before build. Equality and hash come entirely from the wrapped Recipe.
 */
package com.melrodor.melrodor.model;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.utils.DeepLinkUtils;

import java.util.List;

public class RecipeDetail {

    @SerializedName("recipe")
    Recipe mRecipe;
    @SerializedName("cookbook")
    Cookbook mCookbook;
    @SerializedName("user")
    User mUser;
    @SerializedName("similarRecipes")
    List<Recipe> mSimilarRecipes;
    @SerializedName("similarRecipesNextPage")
    String mSimilarRecipesNextPageUrl;
    @SerializedName("cookbooks")
    CookbookList mAttachedCookbooks;

    private RecipeDetail(Builder builder) {
        mRecipe = builder.mRecipe;
        mCookbook = builder.mCookbook;
        mUser = builder.mUser;
        mSimilarRecipes = builder.mSimilarRecipes;
        mSimilarRecipesNextPageUrl = builder.mSimilarRecipesNextPageUrl;
        mAttachedCookbooks = builder.mAttachedCookbooks;
    }

    public User getmUser() {
        return mUser;
    }

    public void setmUser(User mUser) {
        this.mUser = mUser;
    }

    /**
     * Reports more pages only when the parsed page number is above zero. What a null or unparsable
     * URL yields depends on DeepLinkUtils.
     */
    public boolean hasMoreSimilars() {
        return getSimilarRecipesNextPage() > 0;
    }

    public Recipe getRecipe() {
        return mRecipe;
    }

    public Cookbook getCookbook() {
        return mCookbook;
    }

    public int getSimilarRecipesNextPage() {
        // Parses the stored URL again on each call; the result is not cached.
        return DeepLinkUtils.getPageNumberFromUrl(mSimilarRecipesNextPageUrl);
    }

    public String getSimilarRecipesNextPageUrl() {
        return mSimilarRecipesNextPageUrl;
    }

    public List<Recipe> getSimilarRecipes() {
        // A null list becomes an empty ImmutableList, so callers can iterate without a null check.
        // That empty fallback rejects add calls.
        return MoreObjects.firstNonNull(mSimilarRecipes, ImmutableList.<Recipe>of());
    }

    public CookbookList getCookbookList() {
        return mAttachedCookbooks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecipeDetail)) return false;
        RecipeDetail that = (RecipeDetail) o;
        // Delegates to Recipe.equals, so two details are equal when their recipes share id and
        // URL. Cookbook, user and the other fields are ignored. mRecipe must be non-null here and
        // in hashCode, or a NullPointerException is thrown.
        return mRecipe.equals(that.mRecipe);
    }

    @Override
    public int hashCode() {
        // Uses the recipe's hash, which is its id, matching the equality rule above.
        return mRecipe.hashCode();
    }

    @Override
    public String toString() {
        return "RecipeDetail{" +
                "mRecipe=" + mRecipe +
                ", mCookbook=" + mCookbook +
                ", mSimilarRecipes=" + mSimilarRecipes +
                ", mSimilarRecipesNextPageUrl='" + mSimilarRecipesNextPageUrl + '\'' +
                ", mAttachedCookbooks=" + mAttachedCookbooks +
                ", mUser=" + mUser +
                '}';
    }

    public static final class Builder {

        private Recipe mRecipe;
        private Cookbook mCookbook;
        private com.melrodor.melrodor.model.User mUser;
        private List<Recipe> mSimilarRecipes;
        private String mSimilarRecipesNextPageUrl;
        private CookbookList mAttachedCookbooks;

        /**
         * Copies through the getters, so a null similar-recipes list becomes an empty
         * ImmutableList in the rebuilt detail.
         */
        public Builder copy(RecipeDetail recipeDetail) {
            this.mRecipe = recipeDetail.getRecipe();
            this.mCookbook = recipeDetail.getCookbook();
            this.mUser = recipeDetail.getmUser();
            this.mSimilarRecipes = recipeDetail.getSimilarRecipes();
            this.mSimilarRecipesNextPageUrl = recipeDetail.getSimilarRecipesNextPageUrl();
            this.mAttachedCookbooks = recipeDetail.getCookbookList();
            return this;
        }

        public Builder recipe(Recipe val) {
            mRecipe = val;
            return this;
        }

        public Builder cookbook(Cookbook val) {
            mCookbook = val;
            return this;
        }

        public Builder user(com.melrodor.melrodor.model.User val) {
            mUser = val;
            return this;
        }

        public Builder similarRecipes(List<Recipe> val) {
            mSimilarRecipes = val;
            return this;
        }

        public Builder similarRecipesNextPage(String val) {
            mSimilarRecipesNextPageUrl = val;
            return this;
        }

        public Builder attachedCookbooks(CookbookList val) {
            mAttachedCookbooks = val;
            return this;
        }

        public RecipeDetail build() {
            return new RecipeDetail(this);
        }
    }
}
