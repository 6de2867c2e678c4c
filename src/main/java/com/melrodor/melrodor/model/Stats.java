/*
 * Holds a user's counters and an optional rating. Gson fills it from JSON through the
 * SerializedName keys, the Builder assembles or copies one, and Android passes it between
 * components as a Parcelable through CREATOR. writeToParcel and the Parcel constructor must keep
 * the same field order. equals and hashCode compare all ten fields, so a new field also belongs in
 * those two methods and in both parcel methods.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * When adding a new field don't forget to add it to Builder as well
 */
@SuppressWarnings("unused")
public class Stats implements Parcelable {

    @SerializedName("saves")
    private int saves;
    public int getLikes() {
        return likes;
    }

    /**
     * Only likes, cookbookCreate and cookbookSave have setters; every other field is fixed once
     * Gson, the Builder or the Parcel constructor sets it.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    @SerializedName("saved")
    private int saved;
    @SerializedName("recipes")
    private int recipes;
    @SerializedName("followers")
    private int followers;
    @SerializedName("following")
    private int following;
    @SerializedName("cookbooks")
    private int cookbooks;
    @SerializedName("likes")
    private int likes;
    @SerializedName("rating")
    private Rating rating;
    /**
     * The JSON key "cookbooks_created" feeds cookbookCreate, and "cookbooks_saved" below feeds
     * cookbookSave.
     */
    @SerializedName("cookbooks_created")
    private int cookbookCreate;
    @SerializedName("cookbooks_saved")
    private int cookbookSave;

    /**
     * Gson and callers use this to create an instance; all counters start at 0 and rating at null.
     */
    public Stats() {
    }

    /**
     * Copies each builder field one to one; the rating reference is taken exactly as the builder
     * holds it.
     */
    public Stats(Builder builder) {
        this.saves = builder.saves;
        this.saved = builder.saved;
        this.recipes = builder.recipes;
        this.followers = builder.followers;
        this.cookbookCreate = builder.cookbookCreate;
        this.cookbookSave = builder.cookbookSave;
        this.following = builder.following;
        this.cookbooks = builder.cookbooks;
        this.likes = builder.likes;
        this.rating = builder.rating;
    }

    public int getSaves() {
        return saves;
    }

    public int getSaved() {
        return saved;
    }

    public int getRecipes() {
        return recipes;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public int getCookbooks() {
        return cookbooks;
    }

    /**
     * Can return null when the JSON had no rating, the builder got none, or the parcel flag byte
     * was 0.
     */
    public Rating getRating() {
        return rating;
    }

    public int getCookbookCreate() {
        return cookbookCreate;
    }

    public void setCookbookCreate(int cookbookCreate) {
        this.cookbookCreate = cookbookCreate;
    }

    public int getCookbookSave() {
        return cookbookSave;
    }

    public void setCookbookSave(int cookbookSave) {
        this.cookbookSave = cookbookSave;
    }

    @Override
    public String toString() {
        return "Stats{" +
                "saves=" + saves +
                "saved=" + saved +
                ", recipes=" + recipes +
                ", followers=" + followers +
                ", following=" + following +
                ", cookbooks=" + cookbooks +
                ", likes=" + likes +
                ", rating=" + rating +
                ", cookbookCreate=" + cookbookCreate +
                ", cookbookSave=" + cookbookSave +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Stats.
        if (o == null || getClass() != o.getClass()) return false;

        Stats stats = (Stats) o;

        if (saves != stats.saves) return false;
        if (saved != stats.saved) return false;
        if (recipes != stats.recipes) return false;
        if (followers != stats.followers) return false;
        if (following != stats.following) return false;
        if (cookbooks != stats.cookbooks) return false;
        if (likes != stats.likes) return false;
        if (cookbookCreate != stats.cookbookCreate) return false;
        if (cookbookSave != stats.cookbookSave) return false;
        // Null-safe: two null ratings count as equal, and a null rating against a non-null one
        // does not.
        return rating != null ? rating.equals(stats.rating) : stats.rating == null;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike as long as Rating's hashCode
        // agrees with its equals. For example, with every field 0 and rating null except
        // cookbookCreate = 1, the result is 31; with only cookbookSave = 1 it is 1. Int overflow
        // on larger values wraps silently.
        int result = saves;
        result = 31 * result + saved;
        result = 31 * result + recipes;
        result = 31 * result + followers;
        result = 31 * result + following;
        result = 31 * result + cookbooks;
        result = 31 * result + likes;
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        result = 31 * result + cookbookCreate;
        result = 31 * result + cookbookSave;
        return result;
    }

    // ===========================  Parcelable implementation  ===========================

    private Stats(Parcel in) {
        //noinspection WeakerAccess
        saves = in.readInt();
        // Values are read in exactly the order writeToParcel writes them; reordering either side
        // shifts every later value.
        saved = in.readInt();
        recipes = in.readInt();
        followers = in.readInt();
        following = in.readInt();
        cookbooks = in.readInt();
        likes = in.readInt();
        cookbookCreate = in.readInt();
        cookbookSave = in.readInt();
        // A nonzero flag byte means an int vote count and then a float average follow.
        if (in.readByte() != 0) {
            // Only the vote count and the average pass through a parcel, so the rebuilt Rating
            // carries just those two values.
            rating = new Rating.Builder().votes(in.readInt()).build();
            rating.mAverage = in.readFloat();
        }
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor.
        dest.writeInt(saves);
        dest.writeInt(saved);
        dest.writeInt(recipes);
        dest.writeInt(followers);
        dest.writeInt(following);
        dest.writeInt(cookbooks);
        dest.writeInt(likes);
        dest.writeInt(cookbookCreate);
        dest.writeInt(cookbookSave);
        // The presence byte lets the reader know whether rating values follow; a null rating
        // writes only this byte.
        dest.writeByte((byte) (rating != null ? 1 : 0));
        if (rating != null) {
            dest.writeInt(rating.getVotes());
            dest.writeFloat(rating.getAverage());
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild a Stats from a Parcel and to allocate typed
     * arrays, whose slots start as null.
     */
    public static final Creator<Stats> CREATOR = new Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel in) {
            return new Stats(in);
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };

    /**
     * Unset builder fields stay at 0, or null for rating, and the built Stats gets those values.
     */
    public static class Builder {
        private int saves;
        private int saved;
        private int recipes;
        private int followers;
        private int following;
        private int cookbooks;
        private int likes;
        private Rating rating;
        private int cookbookCreate;
        private int cookbookSave;

        public Builder saves(int saves) {
            this.saves = saves;
            return this;
        }

        public Builder saved(int saved) {
            this.saved = saved;
            return this;
        }

        public Builder recipes(int recipes) {
            this.recipes = recipes;
            return this;
        }

        public Builder followers(int followers) {
            this.followers = followers;
            return this;
        }

        public Builder following(int following) {
            this.following = following;
            return this;
        }

        public Builder cookbooks(int cookbooks) {
            this.cookbooks = cookbooks;
            return this;
        }

        public Builder likes(int likes) {
            this.likes = likes;
            return this;
        }

        public Builder rating(Rating rating) {
            this.rating = rating;
            return this;
        }

        /**
         * Seeds the builder with all ten fields of an existing Stats so a changed copy can be
         * built; a null argument throws NullPointerException.
         */
        public Builder clone(Stats stats) {
            this.saves = stats.saves;
            this.saved = stats.saved;
            this.recipes = stats.recipes;
            this.followers = stats.followers;
            this.cookbookSave = stats.cookbookSave;
            this.cookbookCreate = stats.cookbookCreate;
            this.following = stats.following;
            this.cookbooks = stats.cookbooks;
            this.rating = stats.rating;
            // The rating the builder keeps is whatever Rating.Builder's clone and build return for
            // stats.rating.
            this.rating = new Rating.Builder().clone(stats.rating).build();
            this.likes = stats.likes;

            return this;
        }

        /**
         * Each call makes a new Stats from the builder's current values, so one builder can build
         * several.
         */
        public Stats build() {
            return new Stats(this);
        }
    }
}
