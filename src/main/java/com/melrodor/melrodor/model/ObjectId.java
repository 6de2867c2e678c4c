/*
 * Holds a numeric id that Gson reads from the JSON "id" key.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class ObjectId {
    @SerializedName("id")
    private long mId;

    public long getId() {
        return mId;
    }
}
