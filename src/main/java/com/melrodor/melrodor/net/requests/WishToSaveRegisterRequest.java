/*
 * Combines registration credentials with a cookbook name and a recipe id in one request body. Gson
 * writes them as "email", "password", "cookbook_name" and "recipe_id".
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class WishToSaveRegisterRequest {

    @SerializedName("email")
    String mEmail;

    @SerializedName("password")
    String mPassword;

    @SerializedName("cookbook_name")
    String mCookbookName;

    @SerializedName("recipe_id")
    int mRecipeId;

    public WishToSaveRegisterRequest(String email, String password, String cookbookName, int recipeId) {
        mEmail = email;
        mPassword = password;
        mCookbookName = cookbookName;
        mRecipeId = recipeId;
    }
}
