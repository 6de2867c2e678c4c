/*
 * Holds a notification's attachments as Gson reads them: a boxed total, which is null when absent,
 * and a list of NotificationAction items. Nothing here ties total to the list's size.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationAttachments {

    @SerializedName("total")
    Integer total;

    @SerializedName("list")
    List<NotificationAction> attachmentList;

    public List<NotificationAction> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<NotificationAction> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
