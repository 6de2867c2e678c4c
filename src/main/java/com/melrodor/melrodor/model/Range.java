/*
 * Holds an offset, a length and an Entity that Gson reads from the "offset", "length" and "entity"
 * keys, with getters and a toString that lists all three.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Range {

    @SerializedName("offset")
    int offset;

    @SerializedName("length")
    int length;

    @SerializedName("entity")
    Entity entity;

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override public String toString() {
        return "Range{"
                + "offset="
                + offset
                + ", length="
                + length
                + ", entity="
                + entity
                + '}';
    }
}
