/*
 * Builds a request body with a cookbook name and description, which Gson writes as "name" and
 * "description". Instances come only from the nested Builder, since the constructor is private.
 */
package com.melrodor.melrodor.net.requests;

import com.google.gson.annotations.SerializedName;

public class AddCookbookRequest {
    @SerializedName("name")
    String mName;

    @SerializedName("description")
    String mDescription;

    /**
     * Copies the builder's values once, so later builder calls do not change this request.
     */
    private AddCookbookRequest(Builder builder) {
        mName = builder.mName;
        mDescription = builder.mDescription;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public static final class Builder {
        private String mName;
        private String mDescription;

        public Builder() {
        }

        public Builder name(String val) {
            mName = val;
            return this;
        }

        public Builder description(String val) {
            mDescription = val;
            return this;
        }

        /**
         * Any value never set on the builder stays null.
         */
        public AddCookbookRequest build() {
            return new AddCookbookRequest(this);
        }
    }
}
