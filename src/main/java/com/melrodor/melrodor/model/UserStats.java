/*
 * Four user counters (recipes, followers, following, cookbooks), filled by Gson from the matching
 * keys or assembled through the Builder, with value equality over all four.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

public class UserStats {
    @SerializedName("recipes")
    int mRecipes;
    @SerializedName("followers")
    int mFollowers;
    @SerializedName("following")
    int mFollowing;
    @SerializedName("cookbooks")
    int mCookbooks;

    public UserStats() {
    }

    /**
     * Private, so code outside this class gets instances from Gson, the no-arg constructor or the
     * Builder.
     */
    private UserStats(Builder builder) {
        mRecipes = builder.mRecipes;
        mFollowers = builder.mFollowers;
        mFollowing = builder.mFollowing;
        mCookbooks = builder.mCookbooks;
    }

    public int getRecipes() {
        return mRecipes;
    }

    public int getFollowers() {
        return mFollowers;
    }

    public int getFollowing() {
        return mFollowing;
    }

    public int getCookbooks() {
        return mCookbooks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null and lets a subclass instance compare equal.
        if (!(o instanceof UserStats)) return false;

        final UserStats userStats = (UserStats) o;

        // All four counters must match; the order of the checks only changes how soon a mismatch
        // returns.
        if (mCookbooks != userStats.mCookbooks) return false;
        if (mFollowers != userStats.mFollowers) return false;
        //noinspection SimplifiableIfStatement
        if (mFollowing != userStats.mFollowing) return false;
        return mRecipes == userStats.mRecipes;
    }

    @Override
    public int hashCode() {
        // With recipes = 1 and the others 0, the result goes 1, 31, 961, 29791, so each counter's
        // position changes the hash.
        int result = mRecipes;
        result = 31 * result + mFollowers;
        result = 31 * result + mFollowing;
        result = 31 * result + mCookbooks;
        return result;
    }


    /**
     * Unset counters stay at 0 in the built UserStats.
     */
    public static final class Builder {
        private int mRecipes;
        private int mFollowers;
        private int mFollowing;
        private int mCookbooks;

        public Builder() {
        }

        public Builder recipes(int recipes) {
            mRecipes = recipes;
            return this;
        }

        public Builder followers(int followers) {
            mFollowers = followers;
            return this;
        }

        public Builder following(int following) {
            mFollowing = following;
            return this;
        }

        public Builder cookbooks(int cookbooks) {
            mCookbooks = cookbooks;
            return this;
        }

        public UserStats build() {
            return new UserStats(this);
        }
    }
}
