/*
 * Pairs a text label with a boolean state, read by Gson from the keys text and value. Instances
 * can cross Android component boundaries as a Parcelable.
 */
package com.melrodor.melrodor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Setting implements Parcelable {
    @SerializedName("text")
    private final String text;

    @SerializedName("value")
    private final boolean state;

    public Setting(String text, boolean state) {
        this.text = text;
        this.state = state;
    }

    @Override
    public String toString() {
        return "Setting{" +
                "text='" + text + '\'' +
                ", state=" + state +
                '}';
    }

    public String getText() {
        return text;
    }

    public boolean getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality and hashCode use only the text, so Setting("Push", true) equals Setting("Push",
        // false).
        if (o == null || getClass() != o.getClass()) return false;

        Setting setting = (Setting) o;

        return !(text != null ? !text.equals(setting.text) : setting.text != null);

    }

    @Override
    public int hashCode() {
        return text != null ? text.hashCode() : 0;
    }

    // Parcelable Implementation
    public static final Parcelable.Creator<Setting> CREATOR = new Parcelable.Creator<Setting>() {
        public Setting createFromParcel(Parcel source) {
            return new Setting(source);
        }

        public Setting[] newArray(int size) {
            return new Setting[size];
        }
    };

    protected Setting(Parcel in) {
        this.text = in.readString();
        // Reads the text and then a byte, matching writeToParcel; any nonzero byte becomes true.
        this.state = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // The boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.state ? 1 : 0));
    }
}
