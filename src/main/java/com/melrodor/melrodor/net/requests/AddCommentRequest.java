/*
 * Carries a single comment string that Gson serializes under the JSON key "comment" as a request
 * body.
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class AddCommentRequest {

    @SerializedName("comment")
    private String comment;

    public AddCommentRequest(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

}
