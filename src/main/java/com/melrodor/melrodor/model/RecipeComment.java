/*
 * Holds one comment on a recipe: its text, author, stats, the reader's own state and a nested page
 * of replies. Gson maps it from JSON, and it is passed between Android components as a Parcelable.
 * Four more fields, a parent comment id, pagination and two booleans, carry no JSON key annotation
 * and are set through plain setters. Equality and hash depend on the id alone.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RecipeComment implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("comment")
    private String comment;

    @SerializedName("user")
    private User user;

    @SerializedName("stats")
    private CommentStats stats;

    @SerializedName("me")
    private Me me;

    @SerializedName("children")
    private RecipeCommentChild recipeCommentChild;


    private int parentCommentId;

    private Pagination pagination;

    private boolean parent;

    private boolean showViewAllButton;

    public RecipeComment() {
    }

    //region Parcelable stuff
    protected RecipeComment(Parcel in) {
        // Must read in the same order writeToParcel writes. Pagination is not in the parcel, so it
        // is null after unparceling.
        id = in.readInt();
        comment = in.readString();
        user = in.readParcelable(User.class.getClassLoader());
        stats = in.readParcelable(CommentStats.class.getClassLoader());
        me = in.readParcelable(Me.class.getClassLoader());
        recipeCommentChild = in.readParcelable(RecipeCommentChild.class.getClassLoader());
        parentCommentId = in.readInt();
        // Each boolean is stored as one byte, 1 for true and 0 for false. Any nonzero byte reads
        // back as true.
        parent = in.readByte() != 0;
        showViewAllButton = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(comment);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(stats, flags);
        dest.writeParcelable(me, flags);
        dest.writeParcelable(recipeCommentChild, flags);
        dest.writeInt(parentCommentId);
        dest.writeByte((byte) (parent ? 1 : 0));
        dest.writeByte((byte) (showViewAllButton ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecipeComment> CREATOR = new Creator<RecipeComment>() {
        @Override
        public RecipeComment createFromParcel(Parcel in) {
            return new RecipeComment(in);
        }

        @Override
        public RecipeComment[] newArray(int size) {
            return new RecipeComment[size];
        }
    };
    //endregion

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain
        // RecipeComment.
        if (o == null || getClass() != o.getClass()) return false;

        RecipeComment that = (RecipeComment) o;

        // Only the id decides equality, so two comments with the same id but different text are
        // equal. A HashSet keeps only the one added first.
        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, which keeps the two consistent.
        return id;
    }

    @Override
    public String toString() {
        return "RecipeComment{" +
                "id=" + id +
                ", comment='" + comment + '\'' +
                ", user=" + user +
                ", stats=" + stats +
                ", me=" + me +
                ", recipeCommentChild=" + recipeCommentChild +
                ", parentCommentId=" + parentCommentId +
                ", pagination=" + pagination +
                ", parent=" + parent +
                ", showViewAllButton=" + showViewAllButton +
                '}';
    }

    public boolean showViewAllButton() {
        return showViewAllButton;
    }

    public void setShowViewAllButton(boolean showViewAllButton) {
        this.showViewAllButton = showViewAllButton;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public CommentStats getStats() {
        return stats;
    }

    public void setStats(CommentStats stats) {
        this.stats = stats;
    }

    public Me getMe() {
        return me;
    }

    public void setMe(Me me) {
        this.me = me;
    }

    public RecipeCommentChild getRecipeCommentChild() {
        return recipeCommentChild;
    }

    public void setRecipeCommentChild(RecipeCommentChild recipeCommentChild) {
        this.recipeCommentChild = recipeCommentChild;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }
}
