/*
 * Holds a user's avatar and cover images from the JSON keys "avatar" and "cover", both typed as
 * UserAvatar.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Images {

    public Images() {
    }

    @SerializedName("avatar")
    private UserAvatar userAvatar;

    @SerializedName("cover")
    private UserAvatar cover;

    public UserAvatar getUserAvatar() {
        return userAvatar;
    }

    public UserAvatar getCover() {
        return cover;
    }
}
