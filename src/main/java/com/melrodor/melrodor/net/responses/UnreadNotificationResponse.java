/*
 * Holds the unread notification count that Gson reads from the "unread" key; an absent key leaves
 * 0.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;

public class UnreadNotificationResponse {

    @SerializedName("unread")
    int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
