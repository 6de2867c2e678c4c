/*
 * Two-level wrapper that reaches the notifications list through the events object; either level
 * can be null when the reply lacks that key.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload of the notification centre: {"events":{"notifications":[...]}}.
 */
public class Events {

    @SerializedName("events")
    EventList events;

    public EventList getEvents() {
        return events;
    }

    public static class EventList {

        @SerializedName("notifications")
        List<Notification> notificationList;

        public List<Notification> getNotificationList() {
            return notificationList;
        }
    }
}
