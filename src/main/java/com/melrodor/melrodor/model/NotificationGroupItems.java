/*
 * Holds the items of a notification group: a type string plus recipe, user and cookbook lists. The
 * constructor is private, so instances come only from the nested Builder. The Builder starts with
 * an empty type and empty lists and rejects null for any of them in build(). getType turns the
 * stored string into an ItemType, while isOfType compares the raw string directly.
 */
package com.melrodor.melrodor.model;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class NotificationGroupItems {

    /**
     * Each constant carries the exact string the stored type is compared against, and toString
     * returns that string rather than the constant name.
     */
    public enum ItemType {
        COOKBOOK("cookbook"),
        RECIPE("recipe"),
        USER("user"),
        EMPTY(""),
        UNKNOWN("unknown");

        private final String type;

        ItemType(final String type) {
            this.type = type;
        }

        @Override public String toString() {
            return this.type;
        }
    }

    private final String type;
    private final List<Recipe> recipes;
    private final List<User> users;
    private final List<Cookbook> cookbooks;

    private NotificationGroupItems(final String type, final List<Recipe> recipes, final List<User> users, final List<Cookbook> cookbooks) {
        this.type = type;
        this.recipes = recipes;
        this.users = users;
        this.cookbooks = cookbooks;
    }

    /**
     * Matching is exact and case-sensitive: "recipe" gives RECIPE, "Recipe" falls through to
     * UNKNOWN, and "" or null gives EMPTY.
     */
    public ItemType getType() {
        if (ItemType.RECIPE.toString().equals(this.type)) {
            return ItemType.RECIPE;
        }

        else if (ItemType.USER.toString().equals(this.type)) {
            return ItemType.USER;
        }

        else if (ItemType.COOKBOOK.toString().equals(this.type)) {
            return ItemType.COOKBOOK;
        }

        if (this.type == null || ItemType.EMPTY.toString().equals(this.type)) {
            return ItemType.EMPTY;
        }

        return ItemType.UNKNOWN;
    }

    /**
     * Compares the raw string, so isOfType(UNKNOWN) is true only for the literal "unknown", even
     * though getType returns UNKNOWN for any unmatched string such as "video".
     */
    public boolean isOfType(ItemType itemType) {
        return this.type.equals(itemType.toString());
    }

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<Cookbook> getCookbooks() {
        return cookbooks;
    }

    @Override
    public String toString() {
        return "NotificationGroupItems{"
                + "type='"
                + type
                + '\''
                + ", recipes="
                + recipes
                + ", users="
                + users
                + ", cookbooks="
                + cookbooks
                + '}';
    }

    public static final class Builder {

        /**
         * With these defaults, a Builder used with no setters builds a group whose type is EMPTY
         * and whose three lists are empty.
         */
        private String type = "";
        private List<Recipe> recipes = new ArrayList<>();
        private List<User> users = new ArrayList<>();
        private List<Cookbook> cookbooks = new ArrayList<>();

        public NotificationGroupItems build() {
            // checkNotNull throws NullPointerException when a setter was given null. The lists are
            // stored by reference as passed in.
            return new NotificationGroupItems(Preconditions.checkNotNull(type), Preconditions.checkNotNull(recipes), Preconditions.checkNotNull(users), Preconditions.checkNotNull(cookbooks));
        }

        public Builder setType(final String type) {
            this.type = type;
            return this;
        }

        public Builder setRecipes(final List<Recipe> recipes) {
            this.recipes = recipes;
            return this;
        }

        public Builder setUsers(final List<User> users) {
            this.users = users;
            return this;
        }

        public Builder setCookbooks(final List<Cookbook> cookbooks) {
            this.cookbooks = cookbooks;
            return this;
        }

        @Override
        public String toString() {
            return "Builder{"
                    + "type='"
                    + type
                    + '\''
                    + ", recipes="
                    + recipes
                    + ", users="
                    + users
                    + ", cookbooks="
                    + cookbooks
                    + '}';
        }
    }
}
