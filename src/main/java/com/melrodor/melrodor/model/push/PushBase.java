/*
 * Models a push notification payload that Android components can pass to each other as a
 * Parcelable. Gson fills its fields from the JSON keys named in the SerializedName annotations.
 * Each concrete subclass matches its own target action string and turns the payload into an Intent
 * through getIntent, often by reading the nested PushViewParams. Equality and hashing depend only
 * on id, signedId and variantId. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them.
 */
package com.melrodor.melrodor.model.push;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class PushBase implements Parcelable {
    /**
     * Extra key under which a whole push object can be put into an Intent, as
     * PushNotificationRecipe does.
     */
    public static final String KEY_PUSH = "com.melrodor.melrodor.model.push";
    public static final String IS_PUSH = "is_push";

    @SerializedName("id")
    protected long id;

    @SerializedName("signedId")
    protected String signedId;

    @SerializedName("name")
    protected String name;

    @SerializedName("variantId")
    protected int variantId;

    @SerializedName("title")
    protected String title;

    @SerializedName("body")
    protected String body;

    @SerializedName("targetAction")
    protected String targetAction;

    @SerializedName("targetEnvironment")
    protected String targetEnvironment;

    @SerializedName("format")
    protected String format;

    @SerializedName("targetActionParams")
    protected PushViewParams targetActionParameters;

    @SerializedName("notificationCenterEventId")
    protected String notificationCenterEventId;

    protected PushBase() {

    }

    public String getIdAsString() {
        return String.valueOf(id);
    }

    /**
     * The cast keeps only the low 32 bits of the long id, so 4294967297 becomes 1.
     */
    public int getIdAsInt() {
        return (int)id;
    }

    public String getName() {
        return name;
    }

    public int getVariantId() {
        return variantId;
    }

    public String getTargetAction() {
        return targetAction;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same field as getTargetEnvironment.
     */
    public String getEnvironment() {
        return targetEnvironment;
    }

    public String getSignedId() {
        return signedId;
    }

    public String getBody() {
        return body;
    }

    public long getId() {
        return id;
    }

    public String getTargetEnvironment() {
        return targetEnvironment;
    }

    public String getFormat() {
        return format;
    }

    public PushViewParams getTargetActionParameters() {
        return targetActionParameters;
    }

    public String getNotificationCenterEventId() {
        return notificationCenterEventId;
    }

    public abstract Intent getIntent(Context context);

    @Override
    public String toString() {
        return "PushBase{" +
                "id=" + id +
                ", signedId='" + signedId + '\'' +
                ", name='" + name + '\'' +
                ", variantId=" + variantId +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", targetAction='" + targetAction + '\'' +
                ", targetEnvironment='" + targetEnvironment + '\'' +
                ", format='" + format + '\'' +
                ", targetActionParameters=" + targetActionParameters +
                ", notificationCenterEventId='" + notificationCenterEventId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushBase pushBase = (PushBase) o;

        // Objects of different subclasses never match, because the classes themselves are
        // compared. signedId is compared null-safely, so two null values count as equal.
        return id == pushBase.id && variantId == pushBase.variantId && !(signedId != null ? !signedId.equals(pushBase.signedId) : pushBase.signedId != null);
    }

    @Override
    public int hashCode() {
        // Folds the upper and lower halves of the 64-bit id into an int, then mixes in signedId
        // and variantId with the factor 31. For id 5, a null signedId and variantId 2, the result
        // goes 5, then 155, then 4807.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (signedId != null ? signedId.hashCode() : 0);
        result = 31 * result + variantId;
        return result;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in a fixed order, and the Parcel constructor reads them back one for
        // one. Changing the order in one place without the other would put values into the wrong
        // fields.
        dest.writeLong(this.id);
        dest.writeString(this.signedId);
        dest.writeString(this.name);
        dest.writeInt(this.variantId);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.targetAction);
        dest.writeString(this.targetEnvironment);
    }

    /**
     * Each subclass's CREATOR calls this to rebuild a push from a Parcel.
     */
    protected PushBase(Parcel in) {
        this.id = in.readLong();
        this.signedId = in.readString();
        this.name = in.readString();
        this.variantId = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.targetAction = in.readString();
        this.targetEnvironment = in.readString();
    }
}
