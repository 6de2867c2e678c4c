/*
 * Reads the id of a newly added recipe from the JSON key "id". The id stays 0 if the key is
 * absent.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;

public class AddRecipeResponse {

    @SerializedName("id")
    int mRecipeId;

    public int getRecipeId() {
        return mRecipeId;
    }
}
