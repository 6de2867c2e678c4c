/*
 * Holds the JSON "user" object of an actor as an ExpandedEntryItem; toString prints that nested
 * item.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Actor {

    @SerializedName("user")
    ExpandedEntryItem entryUser;

    public ExpandedEntryItem getEntryUser() {
        return entryUser;
    }

    @Override
    public String toString() {
        return "Actor{" +
                "entryUser=" + entryUser +
                '}';
    }
}
