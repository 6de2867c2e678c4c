/*
 * Wraps the list of users that Gson reads from the "users" key; the Builder supplies the same list
 * under the name followers.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class UserList {
    @SerializedName("users")
    List<User> users;

    private UserList(Builder builder) {
        // Stores the builder's list reference as it is, without copying; it is null if followers
        // was never called.
        users = builder.followers;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<User> getUsers() {
        return users;
    }


    public static final class Builder {
        private List<User> followers;

        public Builder() {
        }

        public Builder followers(List<User> val) {
            followers = val;
            return this;
        }

        public UserList build() {
            return new UserList(this);
        }
    }
}
