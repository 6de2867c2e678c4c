/*
 * Groups event summary data under a group id: one EventsMetadataItem each for recipes and
 * cookbooks and an EventsMetadataUsers for users, mapped to the JSON keys "group_id", "recipes",
 * "cookbooks" and "users". It is a mutable holder whose constructor and setters store the given
 * references as they are.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class EventsMetadata {

    @SerializedName("group_id")
    String groupId;

    @SerializedName("recipes")
    EventsMetadataItem recipes;

    @SerializedName("users")
    EventsMetadataUsers users;

    @SerializedName("cookbooks")
    EventsMetadataItem cookbooks;

    /**
     * All four parts are stored without null checks, so any of them may be null for callers.
     */
    public EventsMetadata(String groupId, EventsMetadataItem recipes, EventsMetadataUsers users, EventsMetadataItem cookbooks) {
        this.groupId = groupId;
        this.recipes = recipes;
        this.users = users;
        this.cookbooks = cookbooks;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public EventsMetadataItem getRecipes() {
        return recipes;
    }

    public void setRecipes(EventsMetadataItem recipes) {
        this.recipes = recipes;
    }

    public EventsMetadataUsers getUsers() {
        return users;
    }

    public void setUsers(EventsMetadataUsers users) {
        this.users = users;
    }

    public EventsMetadataItem getCookbooks() {
        return cookbooks;
    }

    public void setCookbooks(EventsMetadataItem cookbooks) {
        this.cookbooks = cookbooks;
    }
}
