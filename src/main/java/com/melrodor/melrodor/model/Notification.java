/*
 * Holds one notification as Gson maps it from JSON: title, timestamp, actors, attachments, action,
 * type, read flag and uninteracted ids. Equality and hashing use only the title and timestamp. Two
 * notifications that share those two values compare equal and hash alike even when their read
 * state, actors or action differ, which affects how they behave in sets and in list lookups such
 * as contains or indexOf.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification {

    @SerializedName("attachments")
    NotificationAttachments notificationAttachments;

    @SerializedName("title")
    NotificationTitle notificationTitle;

    @SerializedName("actors")
    List<NotificationActor> notificationActorList;

    @SerializedName("timestamp")
    NotificationTimestamp notificationTimestamp;

    @SerializedName("uninteracted_ids")
    List<String> uninteractedIdsList;

    /**
     * Boxed, so it is null when the JSON has no "read" key; isRead returns that null unchanged.
     */
    @SerializedName("read")
    Boolean read;

    @SerializedName("action")
    NotificationAction notificationAction;

    @SerializedName("type")
    String type;

    /**
     * No-arg constructor lets Gson create instances and leave absent fields null.
     */
    public Notification(){
    }

    public boolean hasGroup() {
        // Short-circuits, so a missing action or group gives false instead of a
        // NullPointerException; a group whose hasContent is false also gives false.
        return (notificationAction != null &&
                notificationAction.group != null &&
                notificationAction.group.hasContent());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NotificationAction getNotificationAction() {
        return notificationAction;
    }

    public void setNotificationAction(NotificationAction notificationAction) {
        this.notificationAction = notificationAction;
    }

    public List<NotificationActor> getNotificationActorList() {
        return notificationActorList;
    }

    public void setNotificationActorList(List<NotificationActor> notificationActorList) {
        this.notificationActorList = notificationActorList;
    }

    public NotificationTitle getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(NotificationTitle notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public NotificationAttachments getNotificationAttachments() {
        return notificationAttachments;
    }

    public void setNotificationAttachments(NotificationAttachments notificationAttachments) {
        this.notificationAttachments = notificationAttachments;
    }

    public NotificationTimestamp getNotificationTimestamp() {
        return notificationTimestamp;
    }

    public void setNotificationTimestamp(NotificationTimestamp notificationTimestamp) {
        this.notificationTimestamp = notificationTimestamp;
    }

    /**
     * Returns the boxed value, so unboxing it into a boolean throws NullPointerException when
     * "read" was absent.
     */
    public Boolean isRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public List<String> getUninteractedIdsList() {
        return uninteractedIdsList;
    }

    public void setUninteractedIdsList(List<String> uninteractedIdsList) {
        this.uninteractedIdsList = uninteractedIdsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Notification that = (Notification) o;

        // Null-safe: two null titles count as equal, and one null against one non-null does not.
        if (notificationTitle != null ? !notificationTitle.equals(that.notificationTitle) : that.notificationTitle != null) {
            return false;
        }
        // Timestamps are compared the same null-safe way; by this point the titles already match.
        return (notificationTimestamp != null ? notificationTimestamp.equals(that.notificationTimestamp) : that.notificationTimestamp == null);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal notifications hash alike; with both
        // null the result is 31*0+0 = 0.
        int result = (notificationTitle != null ? notificationTitle.hashCode() : 0);
        result = 31 * result + (notificationTimestamp != null ? notificationTimestamp.hashCode() : 0);
        return result;
    }
}
