/*
 * Holds an expanded notification group entry and its items, which Gson reads from "expandedEntry"
 * and "items". It has no constructor or setters, so only parsing fills it.
 */
package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.NotificationGroupExpandedEntry;
import com.melrodor.melrodor.model.NotificationGroupItems;

public class ExpandedNotificationGroupResponse {

    @SerializedName("expandedEntry")
    NotificationGroupExpandedEntry expandedEntry;

    @SerializedName("items")
    NotificationGroupItems items;

    public NotificationGroupExpandedEntry getExpandedEntry() {
        return expandedEntry;
    }

    public NotificationGroupItems getItems() {
        return items;
    }

    /**
     * Relies on the toString of both nested objects and prints "null" for either one that is
     * missing.
     */
    @Override
    public String toString() {
        return "ExpandedNotificationGroupResponse{" +
                "expandedEntry=" + expandedEntry +
                ", items=" + items +
                '}';
    }
}
