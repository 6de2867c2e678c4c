/*
 * Holds a compact entry read from JSON: id, name, title, image, url and the viewer's Me state.
 * Actor and Entity embed it, and asUser turns it into a User for code that works with users.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class ExpandedEntryItem {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String url;

    @SerializedName("me")
    private Me me;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public Me getMe() {
        return me;
    }

    /**
     * Maps id, name, image and me onto a new User through its builder; title and url are not
     * carried over.
     */
    public User asUser() {
        return User.builder()
                .userId(id)
                .name(name)
                .image(image)
                .me(me)
                .build();
    }

    /**
     * False for both null and the empty string, so callers can check this before using the image.
     */
    public boolean hasImage() {
        return image != null && !image.isEmpty();
    }

    @Override
    public String toString() {
        return "ExpandedEntryItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", url='" + url + '\'' +
                ", me=" + me +
                '}';
    }
}
