/*
 * Carries the rating object read from "rating". Code can also supply the rating directly through
 * the constructor.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Rating;

public class RateRecipeResponse {

    @SerializedName("rating")
    Rating mRating;

    public RateRecipeResponse(Rating rating) {
        mRating = rating;
    }

    public Rating getRating() {
        return mRating;
    }

}
