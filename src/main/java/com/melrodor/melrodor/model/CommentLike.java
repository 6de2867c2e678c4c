/*
 * Gson-mapped holder for two integer counts read from the JSON keys "total" and "current".
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class CommentLike {

    @SerializedName("total")
    private int mTotal;

    @SerializedName("current")
    private int mCurrent;
}
