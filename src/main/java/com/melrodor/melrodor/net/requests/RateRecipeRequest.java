/*
 * Carries a recipe rating as a plain integer under "rating". No range is enforced here.
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class RateRecipeRequest {

    @SerializedName("rating")
    int rating;

    public RateRecipeRequest(int rating) {
        this.rating = rating;
    }

    public int getRating() {
        return rating;
    }

}
