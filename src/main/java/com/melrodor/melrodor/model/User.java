/*
 * A user model that Gson fills by key name, that Android Parcels carry between components, and
 * that the Builder assembles one field at a time. The Builder constructor and the Parcel
 * constructor both set all sixteen fields. The Parcel constructor reads in exactly the order
 * writeToParcel writes, so changing one order without the other shifts every later value.
 * getAppropriateImage picks an avatar path with fallbacks, and hasImage is built on it. The recipe
 * field is skipped by Gson but still travels in the Parcel.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.google.gson.annotations.SerializedName;

/**
 * A user, parsed by UserTypeAdapter. The serialized names match the keys that adapter reads, so a
 * user written with Gson (as Session stores it) reads back the same way.
 */
public class User implements Parcelable {

    @SerializedName("id")
    private int userId;

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("facebook_id")
    private String facebookId;

    /**
     * Gson leaves this false when the key is absent, as it does for the other two booleans.
     */
    @SerializedName("is_home_connected")
    private boolean homeConnectUser;

    @SerializedName("avatar")
    private UserAvatar userAvatar;

    @SerializedName("username")
    private String userName;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    @SerializedName("image")
    private String image;

    @SerializedName("stats")
    private Stats userStats;

    @SerializedName("is_new")
    private boolean newUser;

    @SerializedName("is_site")
    private boolean site;

    /**
     * The only field with a setter, so it is the one value that can change after the user is built
     * or parsed.
     */
    @SerializedName("me")
    private Me me;

    /**
     * Not written by Gson: its pagination could not be read back by PaginationTypeAdapter.
     */
    private transient BlogRecipe recipe;

    /**
     * Gson creates instances through this no-argument constructor, so any key missing from the
     * JSON keeps the Java default: 0, false or null.
     */
    public User() {
    }

    /**
     * Copies every builder field as it stands, so anything never set on the builder stays 0, false
     * or null.
     */
    private User(Builder builder) {
        userId = builder.userId;
        email = builder.email;
        firstName = builder.firstName;
        lastName = builder.lastName;
        facebookId = builder.facebookId;
        homeConnectUser = builder.homeConnectUser;
        userAvatar = builder.userAvatar;
        userName = builder.userName;
        name = builder.name;
        slug = builder.slug;
        image = builder.image;
        userStats = builder.userStats;
        newUser = builder.newUser;
        site = builder.site;
        me = builder.me;
        recipe = builder.recipe;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getSlug() {
        return slug;
    }

    public UserAvatar getUserAvatar() {
        return userAvatar;
    }

    public Stats getUserStats() {
        return userStats;
    }

    public Me getMe() {
        return me;
    }

    public void setMe(Me me) {
        this.me = me;
    }

    public boolean isHomeConnectUser() {
        return homeConnectUser;
    }

    public boolean isSite() {
        return site;
    }

    /**
     * Null and the empty string both count as not registered.
     */
    public boolean isFacebookRegistered() {
        return !Strings.isNullOrEmpty(facebookId);
    }

    /**
     * Asks for the big size, but either size gives a non-empty result exactly when at least one of
     * the medium path, the small path or the plain image is non-empty, because both sizes are
     * checked before falling back.
     */
    public boolean hasImage() {
        return !Strings.isNullOrEmpty(getAppropriateImage(true));
    }

    /**
     * The medium avatar (the small one when {@code big} is false), falling back to the other size
     * and then to the plain image URL.
     */
    public String getAppropriateImage(boolean big) {
        // For example, with big true, a null medium path and a small path of "s.jpg", the medium
        // image is skipped and "s.jpg" is returned.
        if (userAvatar != null) {
            Image first = big ? userAvatar.getMediumImage() : userAvatar.getSmallImage();
            Image second = big ? userAvatar.getSmallImage() : userAvatar.getMediumImage();
            if (first != null && !Strings.isNullOrEmpty(first.getPath())) {
                return first.getPath();
            } else if (second != null && !Strings.isNullOrEmpty(second.getPath())) {
                return second.getPath();
            }
        }
        // Reached when there is no avatar or neither size has a path; the result may be null or
        // empty.
        return image;
    }

    // ===========================  Parcelable implementation  ===========================
    private User(Parcel in) {
        // Must read in the same order writeToParcel writes, field for field.
        userId = in.readInt();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        facebookId = in.readString();
        // Booleans travel as one byte each; any non-zero byte reads back as true.
        homeConnectUser = in.readByte() != 0;
        userAvatar = in.readParcelable(UserAvatar.class.getClassLoader());
        userName = in.readString();
        name = in.readString();
        slug = in.readString();
        image = in.readString();
        userStats = in.readParcelable(Stats.class.getClassLoader());
        newUser = in.readByte() != 0;
        site = in.readByte() != 0;
        me = in.readParcelable(Me.class.getClassLoader());
        // The recipe is restored here even though Gson never writes it.
        recipe = in.readParcelable(BlogRecipe.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here fixes the read order in User(Parcel).
        dest.writeInt(userId);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(facebookId);
        dest.writeByte((byte) (homeConnectUser ? 1 : 0));
        dest.writeParcelable(userAvatar, flags);
        dest.writeString(userName);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeString(image);
        dest.writeParcelable(userStats, flags);
        dest.writeByte((byte) (newUser ? 1 : 0));
        dest.writeByte((byte) (site ? 1 : 0));
        dest.writeParcelable(me, flags);
        dest.writeParcelable(recipe, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Android finds this factory by the field name CREATOR when it rebuilds a User from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the id, user name and display name; email and the other fields are left out.
        return "User{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Each setter returns this same builder, so calls can be chained. Every call to build makes a
     * new User from the values set so far.
     */
    public static final class Builder {
        private int userId;
        private String email;
        private String firstName;
        private String lastName;
        private String facebookId;
        private boolean homeConnectUser;
        private UserAvatar userAvatar;
        private String userName;
        private String name;
        private String slug;
        private String image;
        private Stats userStats;
        private boolean newUser;
        private boolean site;
        private Me me;
        private BlogRecipe recipe;

        public Builder userId(int val) {
            userId = val;
            return this;
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder firstName(String val) {
            firstName = val;
            return this;
        }

        public Builder lastName(String val) {
            lastName = val;
            return this;
        }

        public Builder facebookId(String val) {
            facebookId = val;
            return this;
        }

        public Builder isHomeConnectUser(boolean val) {
            homeConnectUser = val;
            return this;
        }

        public Builder userAvatar(UserAvatar val) {
            userAvatar = val;
            return this;
        }

        public Builder userName(String val) {
            userName = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder slug(String val) {
            slug = val;
            return this;
        }

        public Builder image(String val) {
            image = val;
            return this;
        }

        public Builder userStats(Stats val) {
            userStats = val;
            return this;
        }

        public Builder isNewUser(boolean val) {
            newUser = val;
            return this;
        }

        public Builder isSite(boolean val) {
            site = val;
            return this;
        }

        public Builder me(Me val) {
            me = val;
            return this;
        }

        public Builder recipe(BlogRecipe val) {
            recipe = val;
            return this;
        }

        /**
         * The builder stays usable after this call, so later changes do not affect users already
         * built.
         */
        public User build() {
            return new User(this);
        }
    }
}
