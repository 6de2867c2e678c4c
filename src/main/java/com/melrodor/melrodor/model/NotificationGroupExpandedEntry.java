/*
 * Models one expanded notification entry that Gson fills from JSON: a type, actors, a title, a
 * timestamp and a list of ids. The actor helpers read only the first actor. hasActors and
 * hasEntryUser guard against a null or empty actor list, and the image helpers build on
 * hasEntryUser, so a view can ask whether there is an image and fetch it without checks of its
 * own.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationGroupExpandedEntry {

    /**
     * Index of the one actor the helpers read; any later actors are ignored by them.
     */
    private static final int FIRST = 0;

    @SerializedName("type")
    String type;

    @SerializedName("actors")
    List<Actor> actors;

    @SerializedName("title")
    Title title;

    @SerializedName("timestamp")
    TimeStamp timeStamp;

    @SerializedName("uninteracted_ids")
    List<String> uninteractedIds;

    /**
     * True when there is no title or the title reports itself empty, so an entry with actors but
     * no title still counts as empty.
     */
    public boolean isEmpty() {
        return title == null || title.isEmpty();
    }

    public String getType() {
        return type;
    }

    public Title getTitle() {
        return title;
    }

    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    public List<String> getUninteractedIds() {
        return uninteractedIds;
    }

    public List<Actor> getActors() {
        return actors;
    }

    public boolean hasActors() {
        return actors != null && !actors.isEmpty();
    }

    public boolean hasEntryUser() {
        return hasActors() && actors.get(FIRST).getEntryUser() != null;
    }

    /**
     * Reads the first actor with no guard, so it expects hasEntryUser() to be true beforehand.
     */
    public User getEntryUserAsUser() {
        return actors.get(FIRST).getEntryUser().asUser();
    }

    public boolean firstActorHasImage() {
        return hasEntryUser() && actors.get(FIRST).getEntryUser().hasImage();
    }

    public String getFirstActorImage() {
        // Returns an empty string, not null, when there is no first actor with an entry user.
        return hasEntryUser() ? actors.get(FIRST).getEntryUser().getImage() : "";
    }

    @Override
    public String toString() {
        return "NotificationGroupExpandedEntry{"
                + "type='"
                + type
                + '\''
                + ", actors="
                + actors
                + ", title="
                + title
                + ", timeStamp="
                + timeStamp
                + ", uninteractedIds="
                + uninteractedIds
                + '}';
    }
}
