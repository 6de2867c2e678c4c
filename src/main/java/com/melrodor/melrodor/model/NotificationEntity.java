/*
 * Holds the user, group and recipe parts of a notification entity, each read by Gson from its own
 * key. All three are typed NotificationUser, so the group and recipe objects are deserialized into
 * the same shape as a user. Any key missing from the JSON leaves its field null.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class NotificationEntity {

    @SerializedName("user")
    NotificationUser notificationUser;

    @SerializedName("group")
    NotificationUser notificationGroup;

    @SerializedName("recipe")
    NotificationUser notificationRecipe;

    public NotificationUser getNotificationUser() {
        return notificationUser;
    }

    public void setNotificationUser(NotificationUser notificationUser) {
        this.notificationUser = notificationUser;
    }

    public NotificationUser getNotificationGroup() {
        return notificationGroup;
    }

    public void setNotificationGroup(NotificationUser notificationGroup) {
        this.notificationGroup = notificationGroup;
    }

    public NotificationUser getNotificationRecipe() {
        return notificationRecipe;
    }

    public void setNotificationRecipe(NotificationUser notificationRecipe) {
        this.notificationRecipe = notificationRecipe;
    }
}
