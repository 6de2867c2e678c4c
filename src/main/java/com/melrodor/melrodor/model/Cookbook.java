/*
 * Models a cookbook from the JSON API: id, slug, url, name, description, the viewer's Me state,
 * owner, stats, images and featured recipes. Instances come from Gson, the Builder, the copy
 * constructor or a Parcel. The id decides both identity and whether the cookbook is local, 0
 * meaning not yet saved remotely. The getters for Me, featured recipes and images create empty
 * values on first use, so they never return null, but that also writes the new value into the
 * cookbook and changes what hasMe reports.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A cookbook is a list of recipes.
 */
public class Cookbook implements Parcelable {

    @SerializedName("id")
    private int cookbookId;

    @SerializedName("slug")
    private String slug;

    @SerializedName("url")
    private String url;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("me")
    private Me me;

    @SerializedName("user")
    private User user;

    @SerializedName("stats")
    private Stats stats;

    @SerializedName("images")
    private List<Image> recipeImages;

    /**
     * Without SerializedName Gson maps this by its field name "featuredRecipes"; it is also not
     * written to or read from the Parcel.
     */
    private List<Recipe> featuredRecipes;

    public Cookbook() {
    }

    /**
     * Every value, lists included, is assigned as the builder's reference, without copying.
     */
    private Cookbook(Builder builder) {
        cookbookId = builder.cookbookId;
        slug = builder.slug;
        url = builder.url;
        name = builder.name;
        description = builder.description;
        me = builder.me;
        user = builder.user;
        featuredRecipes = builder.featuredRecipes;
        recipeImages = builder.recipeImages;
        stats = builder.stats;
    }

    /**
     * Goes through the getters, so a null list on the source arrives as a new empty list and
     * Lists.newArrayList always gets a non-null argument; the two lists become fresh copies, while
     * Me, User and Stats are shared. Calling getMe here also stores a new Me on the source if it
     * had none.
     */
    public Cookbook(Cookbook other) {
        this(new Builder()
                .cookbookId(other.getCookbookId())
                .slug(other.getSlug())
                .url(other.getUrl())
                .title(other.getTitle())
                .description(other.getDescription())
                .featuredRecipes(Lists.newArrayList(other.getFeaturedRecipes()))
                .images(Lists.newArrayList(other.getRecipeImages()))
                .me(other.getMe())
                .user(other.getOwner())
                .stats(other.getStats())
        );
    }

    /**
     * @return 0 if this cookbook has not been saved remotely
     */
    public int getCookbookId() {
        return cookbookId;
    }

    public String getTitle() {
        return name;
    }

    /**
     * Creates and keeps an empty Me on the first call when none was parsed, so after this hasMe
     * returns true.
     */
    public Me getMe() {
        if (me == null) {
            me = new Me();
        }
        return me;
    }

    public User getOwner() {
        return user;
    }

    public List<Recipe> getFeaturedRecipes() {
        // Lazily stores a new empty list, so items added through the returned list change this
        // cookbook.
        if (featuredRecipes == null) {
            featuredRecipes = new ArrayList<Recipe>();
        }
        return featuredRecipes;
    }

    public String getDescription() {
        return description;
    }

    public List<Image> getRecipeImages() {
        if (recipeImages == null) {
            recipeImages = new ArrayList<>();
        }
        return recipeImages;
    }

    /**
     * True for id 0, the value the int field holds when Gson found no "id" or the builder never
     * set one.
     */
    public boolean isLocal() {
        return cookbookId == 0;
    }

    public boolean hasStats() {
        return stats != null;
    }

    /**
     * Unlike getRecipeImages this creates nothing, and an empty list counts as having no images.
     */
    public boolean hasRecipeImages() {
        return recipeImages != null && !recipeImages.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cookbook)) {
            return false;
        }
        Cookbook that = (Cookbook) obj;
        // Compares ids only, so any two cookbooks with id 0 are equal and share one hash code,
        // whatever their names or contents.
        return Objects.equal(this.cookbookId, that.cookbookId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(cookbookId);
    }

    @Override
    public String toString() {
        return "Cookbook{" +
                "cookbookId=" + cookbookId +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", me=" + me +
                ", user=" + user +
                ", stats=" + stats +
                ", recipeImages=" + recipeImages +
                ", featuredRecipes=" + featuredRecipes +
                '}';
    }

    /**
     * Changing the id changes isLocal, equals and hashCode, so do not call this while the cookbook
     * sits in a HashSet or is a HashMap key.
     */
    public void setId(int cookbookId) {
        this.cookbookId = cookbookId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Stats getStats() {
        return stats;
    }

    public boolean hasMe() {
        return me != null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * mirrored on the other. featuredRecipes is not read, so it stays null until
     * getFeaturedRecipes creates an empty list.
     */
    private Cookbook(Parcel in) {
        cookbookId = in.readInt();
        slug = in.readString();
        url = in.readString();
        name = in.readString();
        description = in.readString();
        me = in.readParcelable(Me.class.getClassLoader());
        user = in.readParcelable(User.class.getClassLoader());
        stats = in.readParcelable(Stats.class.getClassLoader());
        // readList adds into an existing list, so the list must be created first.
        recipeImages = new ArrayList<>();
        in.readList(recipeImages, Image.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cookbookId);
        dest.writeString(slug);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(me, flags);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(stats, flags);
        dest.writeList(recipeImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Cookbook> CREATOR = new Parcelable.Creator<Cookbook>() {
        @Override
        public Cookbook createFromParcel(Parcel in) {
            return new Cookbook(in);
        }

        @Override
        public Cookbook[] newArray(int size) {
            return new Cookbook[size];
        }
    };

    public static final class Builder {
        private int cookbookId;
        private String slug;
        private String url;
        private String name;
        private Me me;
        private User user;
        private Stats stats;
        private List<Recipe> featuredRecipes;
        private List<Image> recipeImages;
        private String description;

        public Builder() {
        }

        /**
         * Copies references only, so the featured recipe and image lists are shared with the source.
         */
        public Builder(Cookbook copy) {
            // Reads the fields directly rather than through the getters, so null lists and a null
            // me stay null instead of being replaced with empty values.
            this.cookbookId = copy.cookbookId;
            this.slug = copy.slug;
            this.url = copy.url;
            this.name = copy.name;
            this.me = copy.me;
            this.user = copy.user;
            this.featuredRecipes = copy.featuredRecipes;
            this.description = copy.description;
            this.stats = copy.stats;
            this.recipeImages = copy.recipeImages;
        }

        public Builder cookbookId(int val) {
            cookbookId = val;
            return this;
        }

        public Builder slug(String val) {
            slug = val;
            return this;
        }

        public Builder url(String val) {
            url = val;
            return this;
        }

        /**
         * Sets the name field, which the JSON key and toString call "name".
         */
        public Builder title(String val) {
            name = val;
            return this;
        }

        public Builder me(Me val) {
            me = val;
            return this;
        }

        public Builder user(User val) {
            user = val;
            return this;
        }

        public Builder featuredRecipes(List<Recipe> val) {
            featuredRecipes = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder stats(Stats val) {
            stats = val;
            return this;
        }

        public Builder images(List<Image> val) {
            recipeImages = val;
            return this;
        }

        public Cookbook build() {
            return new Cookbook(this);
        }
    }

}
