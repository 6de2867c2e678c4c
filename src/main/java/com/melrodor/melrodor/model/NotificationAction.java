/*
 * Holds what a notification refers to, read from JSON into up to five action objects plus an
 * optional group; getActionAsObject reduces them to one by a fixed precedence. Nested classes
 * mirror the JSON for recipes, cookbooks with image URLs, recipe comments and ratings; missing
 * keys leave object fields null and number fields 0.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What a notification (or one of its attachments) points to. Normally one of the objects is set;
 * group is set as well when the notification can be expanded.
 */
public class NotificationAction {

    @SerializedName("user")
    NotificationUser user;

    @SerializedName("recipe")
    NotificationActionRecipe recipe;

    @SerializedName("cookbook")
    NotificationActionCookbook cookbook;

    @SerializedName("recipe_comment")
    NotificationActionRecipeComment recipeComment;

    @SerializedName("rating")
    NotificationActionRating rating;

    @SerializedName("group")
    NotificationGroup group;

    /**
     * The object that is set, checked in the order comment, rating, recipe, cookbook, user; null
     * when none is.
     */
    public Object getActionAsObject() {
        // This is precedence rather than exclusivity: if a reply sets both a comment and a recipe,
        // the comment is returned. group is not consulted, so a grouped notification still yields
        // its action object.
        if (recipeComment != null) {
            return recipeComment;
        } else if (rating != null) {
            return rating;
        } else if (recipe != null) {
            return recipe;
        } else if (cookbook != null) {
            return cookbook;
        }
        // Reached when the first four are null; callers then get user, or null when it is unset
        // too, so a caller switching on the returned type needs a fallback for null.
        return user;
    }

    public NotificationUser getUser() {
        return user;
    }

    public NotificationActionRecipe getRecipe() {
        return recipe;
    }

    public NotificationActionCookbook getCookbook() {
        return cookbook;
    }

    public NotificationActionRecipeComment getRecipeComment() {
        return recipeComment;
    }

    public NotificationActionRating getRating() {
        return rating;
    }

    public NotificationGroup getGroup() {
        return group;
    }

    public static class NotificationActionRecipe {
        /**
         * 0 when the id key is absent, since an int field keeps its default.
         */
        @SerializedName("id")
        int id;

        @SerializedName("image")
        String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }

    public static class NotificationActionCookbook {
        @SerializedName("id")
        int id;

        @SerializedName("name")
        String name;

        /**
         * Each entry wraps one url string; the list is null when the images key is missing.
         */
        @SerializedName("images")
        List<CookbookImages> imageList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CookbookImages> getImageList() {
            return imageList;
        }
    }

    public static class CookbookImages {
        @SerializedName("url")
        String url;

        public String getUrl() {
            return url;
        }
    }

    public static class NotificationActionRecipeComment {
        /**
         * Read from the camel-case key recipeId, unlike the snake-case recipe_comment key above.
         */
        @SerializedName("recipeId")
        int recipeId;

        @SerializedName("comment")
        Comment comment;

        public int getRecipeId() {
            return recipeId;
        }

        public Comment getComment() {
            return comment;
        }
    }

    public static class Comment {
        @SerializedName("text")
        String text;

        public String getText() {
            return text;
        }
    }

    public static class NotificationActionRating {
        /**
         * Held as a float, so fractional ratings such as 3.5 survive; 0 when the key is absent.
         */
        @SerializedName("value")
        float value;

        public float getValue() {
            return value;
        }
    }
}
