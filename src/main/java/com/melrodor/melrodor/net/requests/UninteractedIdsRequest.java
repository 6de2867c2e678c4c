/*
 * Carries the uninteracted ids under "uninteracted_ids" and is built through the nested Builder.
 * It also has a setter, so the value can be replaced after build.
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class UninteractedIdsRequest {

    /**
     * The ids are held as one string, not a list, so several ids must be combined before they are
     * passed in.
     */
    @SerializedName("uninteracted_ids")
    String uninteractedIdsList;

    public UninteractedIdsRequest(Builder builder) {
        this.uninteractedIdsList = builder.uninteractedIdsList;
    }

    public String getUninteractedIdsList() {
        return uninteractedIdsList;
    }

    public void setUninteractedIdsList(String uninteractedIdsList) {
        this.uninteractedIdsList = uninteractedIdsList;
    }

    public static final class Builder {
        private String uninteractedIdsList;

        public Builder() {
        }

        public Builder uninteractedIds(String val) {
            uninteractedIdsList = val;
            return this;
        }

        public UninteractedIdsRequest build() {
            return new UninteractedIdsRequest(this);
        }
    }
}
