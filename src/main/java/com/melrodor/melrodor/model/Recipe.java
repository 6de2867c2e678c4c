/*
 * Holds one recipe as Gson reads it from JSON and as it is passed between Android components as a
 * Parcelable, with helpers that pick an image path, format the save count and test authorship.
 * Instances come from Gson, the no-argument constructor, the Builder, or the Parcel constructor
 * through CREATOR. Builder.clone copies an existing recipe so a field can be changed on a new
 * instance. The getters for stats, me and user create and store an empty object when the field is
 * null, so calling them changes what toString and a later Builder.clone see.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Recipe implements Parcelable {

    @SerializedName("id")
    private int id;


    @SerializedName("image")
    private RecipeImage image;

    @SerializedName("title")
    private String title;

    @SerializedName("degrees")
    private int degrees;

    @SerializedName("ingredients")
    private String ingredients;

    @SerializedName("directions")
    private String directions;

    @SerializedName("url")
    private RecipeUrl recipeUrl;

    @SerializedName("stats")
    private Stats stats;

    @SerializedName("site")
    private Site site;

    @SerializedName("me")
    private Me me;

    @SerializedName("user")
    private User user;

    @SerializedName("amplitude")
    private String amplitudeReference;

    /**
     * Reads the user field directly rather than calling getUser, so a recipe with no author does
     * not gain an empty one. The result is false when either side's user is null.
     */
    public boolean isCreatedByMe(User user) {
        return this.user != null && user != null && this.user.getUserId() == user.getUserId();
    }

    /**
     * True only when at least one of the three sizes is present and has a non-null, non-empty
     * path. Sizes that are present but all have empty paths give false.
     */
    public boolean hasImage() {
        if (image == null) {
            return false;
        }

        if (image.getBigImage() == null &&
                image.getMediumImage() == null &&
                image.getSmallImage() == null) {
            return false;
        } else if ((image.getBigImage() != null && !Strings.isNullOrEmpty(image.getBigImage().getPath())) ||
                (image.getMediumImage() != null && !Strings.isNullOrEmpty(image.getMediumImage().getPath())) ||
                (image.getSmallImage() != null && !Strings.isNullOrEmpty(image.getSmallImage().getPath()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the path of the big image (or of the small one when {@code big} is false),
     * falling back to the next available size.
     *
     * @param big whether the largest available image is preferred
     */
    public String getAppropriateImage(boolean big) {
        // A missing RecipeImage gives null without trying any size.
        if (image == null) {
            return null;
        }

        // The order is big, medium, small when big is true and small, medium, big otherwise. It
        // returns the path of the first size object that exists even if that path is null or
        // empty, so an existing big image with an empty path gives "" while a medium one is
        // ignored. This differs from hasImage, which checks the paths.
        if (big) {
            if (image.getBigImage() != null) {
                return image.getBigImage().getPath();
            } else if (image.getMediumImage() != null) {
                return image.getMediumImage().getPath();
            } else {
                return image.getSmallImage() != null ? image.getSmallImage().getPath() : null;
            }
        } else {
            if (image.getSmallImage() != null) {
                return image.getSmallImage().getPath();
            } else if (image.getMediumImage() != null) {
                return image.getMediumImage().getPath();
            } else {
                return image.getBigImage() != null ? image.getBigImage().getPath() : null;
            }
        }
    }

    public String getTimesSavedFormatted() {
        // A missing Stats object reads as "0" without creating one, unlike getStats.
        if (stats == null) {
            return "0";
        }
        int timesSaved = stats.getSaves();
        // Counts below 1000 are printed as plain integers, so 999 gives "999".
        if (timesSaved < 1000) {
            return String.valueOf(timesSaved);
        } else {
            // Divides by 1000.0 and keeps at most one fraction digit, dropping a zero fraction.
            // For example, 1234 becomes 1.234, printed as "1.2k", and 1999 becomes "2k".
            // DecimalFormat rounds half-even by default, so 1250 gives "1.2k". The separator comes
            // from the default locale, so some locales print "1,2k".
            return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance()).format(timesSaved / 1000.0) + "k";
        }
    }

    public String getHostUrl() {
        if (site == null) {
            return null;
        }
        return site.getHost();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RecipeImage getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public int getDegrees() {
        return degrees;
    }

    public RecipeUrl getUrl() {
        return recipeUrl;
    }

    public Stats getStats() {
        // Creates and keeps an empty Stats on first access, so this getter never returns null.
        if (stats == null) {
            stats = new Stats();
        }
        return stats;
    }

    public Site getSite() {
        return site;
    }

    public Me getMe() {
        // Same lazy creation as getStats, applied to Me.
        if (me == null) {
            me = new Me();
        }
        return me;
    }

    public User getUser() {
        // Same lazy creation for User. isCreatedByMe bypasses this getter on purpose and reads the
        // raw field.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getDirections() {
        return directions;
    }

    public String getAmplitudeReference() {
        return amplitudeReference;
    }

    //region Equality
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclass instances compare equal to a Recipe.
        if (!(o instanceof Recipe)) return false;

        Recipe recipe = (Recipe) o;

        // Two recipes are equal when their ids match and their urls are both null or equal by
        // RecipeUrl.equals.
        if (id != recipe.id) return false;
        return recipeUrl != null ? recipeUrl.equals(recipe.recipeUrl) : recipe.recipeUrl == null;

    }

    @Override
    public int hashCode() {
        // Hashes only the id. This stays consistent with equals, because equal recipes always
        // share an id. Recipes with the same id but different urls share a hash without being
        // equal.
        return id;
    }
    //endregion

    private Recipe(Builder builder) {
        // Copies every Builder field as-is. Fields never set on the Builder stay 0 or null.
        id = builder.id;
        image = builder.image;
        title = builder.title;
        degrees = builder.degrees;
        ingredients = builder.ingredients;
        directions = builder.directions;
        recipeUrl = builder.recipeUrl;
        stats = builder.stats;
        site = builder.site;
        me = builder.me;
        user = builder.user;
        amplitudeReference = builder.amplitudeReference;
    }

    /**
     * Mirrors Recipe's fields. Each setter returns the Builder so calls can be chained before
     * build.
     */
    public static final class Builder {
        private int id;
        private RecipeImage image;
        private String title;
        private int degrees;
        private String ingredients;
        private String directions;
        private RecipeUrl recipeUrl;
        private Stats stats;
        private Site site;
        private Me me;
        private User user;
        private String amplitudeReference;

        public Builder() {
        }

        /**
         * The copy uses new Stats and Me objects made from the source's values. All other
         * reference fields point at the same objects as the source recipe.
         */
        public Builder clone(Recipe recipe) {
            this.id = recipe.id;
            this.image = recipe.image;
            this.title = recipe.title;
            this.degrees = recipe.degrees;
            this.ingredients = recipe.ingredients;
            this.directions = recipe.directions;
            this.recipeUrl = recipe.recipeUrl;
            // Reads the raw stats and me fields, not the lazy getters, so a null field is passed
            // as-is to Stats.Builder.clone and the Me constructor.
            this.stats = new Stats.Builder().clone(recipe.stats).build();
            this.site = recipe.site;
            this.me = new Me(recipe.me);
            this.user = recipe.user;
            this.amplitudeReference = recipe.amplitudeReference;
            return this;
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public Builder image(RecipeImage val) {
            image = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder degrees(int val) {
            degrees = val;
            return this;
        }

        public Builder ingredients(String val) {
            ingredients = val;
            return this;
        }

        public Builder directions(String val) {
            directions = val;
            return this;
        }

        public Builder url(RecipeUrl val) {
            recipeUrl = val;
            return this;
        }

        public Builder stats(Stats val) {
            stats = val;
            return this;
        }

        public Builder site(Site val) {
            site = val;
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

        public Builder amplitudeReference(String val) {
            amplitudeReference = val;
            return this;
        }

        public Recipe build() {
            return new Recipe(this);
        }
    }


    @Override
    public String toString() {
        return "Recipe{" +
                "id=" + id +
                ", image=" + image +
                ", title='" + title + '\'' +
                ", degrees=" + degrees +
                ", ingredients='" + ingredients + '\'' +
                ", directions='" + directions + '\'' +
                ", recipeUrl=" + recipeUrl +
                ", stats=" + stats +
                ", site=" + site +
                ", me=" + me +
                ", user=" + user +
                ", amplitudeReference='" + amplitudeReference + '\'' +
                '}';
    }

    /**
     * Leaves every field at its default. The stats, me and user getters fill in those three on
     * demand.
     */
    public Recipe() {
    }

    //region Parcelable stuff
    @Override
    public int describeContents() {
        // 0 means the parcel contents include no special objects such as file descriptors.
        return 0;
    }

    private Recipe(Parcel in) {
        // Reads values in exactly the order writeToParcel writes them. A change to either method
        // must be mirrored in the other, or later values are read from the wrong position.
        // Ingredients, directions, me, user and amplitudeReference are not in the parcel and come
        // back null.
        this.id = in.readInt();
        // Each nested Parcelable is read with its own class's loader so the framework can
        // instantiate it.
        this.image = in.readParcelable(RecipeImage.class.getClassLoader());
        this.title = in.readString();
        this.degrees = in.readInt();
        this.recipeUrl = in.readParcelable(RecipeUrl.class.getClassLoader());
        this.stats = in.readParcelable(Stats.class.getClassLoader());
        this.site = in.readParcelable(Site.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.title);
        dest.writeInt(this.degrees);
        dest.writeParcelable(this.recipeUrl, flags);
        dest.writeParcelable(this.stats, flags);
        dest.writeParcelable(this.site, flags);
    }

    /**
     * Android looks up this static field by name to rebuild Recipe objects and arrays from a
     * Parcel.
     */
    public static final Creator<Recipe> CREATOR = new Creator<Recipe>() {
        @Override
        public Recipe createFromParcel(Parcel source) {
            return new Recipe(source);
        }

        @Override
        public Recipe[] newArray(int size) {
            return new Recipe[size];
        }
    };

    //endregion

}
