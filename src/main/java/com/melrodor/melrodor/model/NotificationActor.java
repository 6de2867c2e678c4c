/*
 * Wraps the single user object Gson reads from an actor's "user" key; the getter and setter names
 * differ from the field, but both act on notificationUser.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class NotificationActor {

    @SerializedName("user")
    NotificationUser notificationUser;

    public NotificationUser getNotificationUserItems() {
        return notificationUser;
    }

    public void setNotificationActorItems(NotificationUser notificationUserItems) {
        this.notificationUser = notificationUserItems;
    }

}
