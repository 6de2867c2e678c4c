/*
 * Holds a total count and a list of the latest integers for one kind of event entry, from the JSON
 * keys "total" and "latest".
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventsMetadataItem {

    @SerializedName("total")
    int total;

    @SerializedName("latest")
    List<Integer> latest;

    /**
     * The list reference is kept, not copied, so later changes the caller makes to it show through
     * getLatest.
     */
    public EventsMetadataItem(int total, List<Integer> latest) {
        this.total = total;
        this.latest = latest;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Integer> getLatest() {
        return latest;
    }

    public void setLatest(List<Integer> latest) {
        this.latest = latest;
    }
}
