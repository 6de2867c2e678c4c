/*
 * Holds the target of a notification as up to three optional items, user, recipe and cookbook, and
 * reports which kind it is.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class Entity {
    @SerializedName("user")
    ExpandedEntryItem user;

    @SerializedName("recipe")
    ExpandedEntryItem recipe;

    @SerializedName("cookbook")
    ExpandedEntryItem cookbook;

    /**
     * Checks in a fixed priority: recipe, then cookbook, then user. If both user and recipe are
     * present the result is RECIPE; with none set it is UNKNOWN.
     */
    public NotificationGroupItems.ItemType getType() {
        if (recipe != null) {
            return NotificationGroupItems.ItemType.RECIPE;
        } else if (cookbook != null) {
            return NotificationGroupItems.ItemType.COOKBOOK;
        } else if (user != null) {
            return NotificationGroupItems.ItemType.USER;
        } else {
            return NotificationGroupItems.ItemType.UNKNOWN;
        }
    }

    public ExpandedEntryItem getUser() {
        return user;
    }

    public ExpandedEntryItem getRecipe() {
        return recipe;
    }

    public ExpandedEntryItem getCookbook() {
        return cookbook;
    }

    @Override
    public String toString() {
        return "Entity{" +
                "user=" + user +
                ", recipe=" + recipe +
                ", cookbook=" + cookbook +
                '}';
    }
}
