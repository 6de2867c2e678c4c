package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

/**
 * Span of a notification title, like {@link Range} but pointing to a {@link NotificationEntity}.
 */
public class NotificationTitleRanges {

    @SerializedName("offset")
    int offset;

    @SerializedName("length")
    int length;

    @SerializedName("entity")
    NotificationEntity notificationEntity;

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public NotificationEntity getNotificationEntity() {
        return notificationEntity;
    }
}
