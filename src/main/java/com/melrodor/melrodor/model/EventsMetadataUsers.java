/*
 * Same shape as EventsMetadataItem, but its "latest" list holds full User objects instead of
 * integers, next to a "total" count.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsMetadataUsers {

    @SerializedName("total")
    int total;

    @SerializedName("latest")
    List<User> latest;

    /**
     * Stores the given list itself; changes the caller makes afterwards are visible through
     * getLatest.
     */
    public EventsMetadataUsers(int total, List<User> latest) {
        this.total = total;
        this.latest = latest;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<User> getLatest() {
        return latest;
    }

    public void setLatest(List<User> latest) {
        this.latest = latest;
    }
}
