/*
 * Holds a notification title's text and its ranges, which Gson fills from the "text" and "ranges"
 * keys, with plain getters and setters.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({"PMD.MethodReturnsInternalArray", "PMD.ArrayIsStoredDirectly"})
public class NotificationTitle {
    @SerializedName("text")
    String text;

    @SerializedName("ranges")
    List<NotificationTitleRanges> notificationTitleRangesList;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<NotificationTitleRanges> getNotificationTitleRangesList() {
        return notificationTitleRangesList;
    }

    public void setNotificationTitleRangesList(List<NotificationTitleRanges> notificationTitleRangesList) {
        this.notificationTitleRangesList = notificationTitleRangesList;
    }



    // Equality and hashCode look only at the text, so two titles with the same text but different
    // ranges are equal; null text equals only null text and hashes to 0.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationTitle that = (NotificationTitle) o;

        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        return text != null ? text.hashCode() : 0;
    }


}
