package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Id and image of an object a notification refers to (a user, or a recipe or group entity).
 */
public class NotificationUser {

    @SerializedName("id")
    int id;

    @SerializedName("image")
    String image;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
