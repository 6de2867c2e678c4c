/*
 * Holds a page of similar recipes with its pagination data, filled by Gson or built through the
 * builder. The builder's copy method keeps an existing recipe list while swapping in new
 * pagination.
 */
package com.melrodor.melrodor.model;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SimilarRecipes {

    @SerializedName("recipes")
    List<Recipe> similarRecipesList;

    /**
     * Without a SerializedName annotation, Gson maps this field from the JSON key pagination,
     * which matches the field name.
     */
    Pagination pagination;

    private SimilarRecipes(Builder builder) {
        this.similarRecipesList = builder.mSimilarRecipes;
        this.pagination = builder.mPagination;
    }

    public boolean hasMoreSimilars() {
        // pagination must be non-null here; a builder used only through similarRecipes leaves it
        // null.
        return pagination.hasMorePages();
    }

    public List<Recipe> getSimilarRecipes() {
        // Returns an empty immutable list in place of null, so callers and Builder.copy never
        // receive null.
        return MoreObjects.firstNonNull(similarRecipesList, ImmutableList.<Recipe>of());
    }

    public Pagination getPagination() {
        return pagination;
    }

    public static final class Builder {
        private List<Recipe> mSimilarRecipes;
        private Pagination mPagination;

        public Builder copy(SimilarRecipes similarRecipes, Pagination pagination) {
            this.mSimilarRecipes = similarRecipes.getSimilarRecipes();
            this.mPagination = pagination;
            return this;
        }

        public Builder similarRecipes(List<Recipe> similarRecipes) {
            this.mSimilarRecipes = similarRecipes;
            return this;
        }

        public SimilarRecipes build() {
            return new SimilarRecipes(this);
        }
    }
}
