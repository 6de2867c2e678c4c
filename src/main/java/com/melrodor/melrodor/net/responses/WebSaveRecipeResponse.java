/*
 * Holds titles, a URL, images, ingredient lines and instruction lines for a recipe saved from the
 * web, plus the id of an existing recipe.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Image;

import java.util.List;

public class WebSaveRecipeResponse {

    @SerializedName("titles")
    private List<String> mTitles;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("images")
    private List<Image> mImages;

    @SerializedName("ingredients")
    private List<String> mIngredients;

    @SerializedName("instructions")
    private List<String> mInstructions;

    /**
     * Starts at 0 and stays 0 if the JSON has no "recipeId" key, but an explicit JSON null sets it
     * to null.
     */
    @SerializedName("recipeId")
    private Integer mExistingRecipeId = 0;

    public String getRecipeUrl() {
        return mUrl;
    }

    public List<String> getTitles() {
        return mTitles;
    }

    public List<Image> getImages() {
        return mImages;
    }

    public List<String> getIngredients() {
        return mIngredients;
    }

    public List<String> getInstructions() {
        return mInstructions;
    }

    public Integer getExistingRecipeId() {
        return mExistingRecipeId;
    }

    /**
     * A recipe counts as existing only when its id is positive. For example, 0 or -1 gives false
     * and 42 gives true.
     */
    public Boolean isExistingRecipe() {
        return mExistingRecipeId > 0;
    }
}
