/*
 * Gson model for a text and its list of ranges, both filled from the matching JSON keys.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Title {

    @SerializedName("text")
    String text;
    @SerializedName("ranges")
    List<Range> ranges;

    /**
     * A null or zero-length text counts as empty; the ranges are not checked.
     */
    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public String getText() {
        return text;
    }

    public List<Range> getRanges() {
        return ranges;
    }

    @Override
    public String toString() {
        return "Title{" +
                "text='" + text + '\'' +
                ", ranges=" + ranges +
                '}';
    }
}
