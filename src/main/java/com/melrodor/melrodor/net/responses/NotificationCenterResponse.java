/*
 * Holds the notification events read from "notifications". The setter lets code replace the list
 * after parsing, and the getter returns it as stored, which is null if the key was absent.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Events;

import java.util.List;

public class NotificationCenterResponse {
    @SerializedName("notifications")
    List<Events> notificationsList;

    public List<Events> getNotificationsList() {
        return notificationsList;
    }

    public void setNotificationsList(List<Events> notificationsList) {
        this.notificationsList = notificationsList;
    }
}
