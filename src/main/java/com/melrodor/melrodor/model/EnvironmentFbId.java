/*
 * Value object with a single id string, filled from JSON through the no-argument constructor or in
 * code through the Builder.
 */
package com.melrodor.melrodor.model;

import com.google.gson.annotations.SerializedName;

/**
 * The Facebook application id of an environment.
 */
public class EnvironmentFbId {

    @SerializedName("id")
    private String id;

    public EnvironmentFbId() {
    }

    private EnvironmentFbId(Builder builder) {
        // The builder's current id is copied, so later calls on the same builder do not change
        // objects already built.
        id = builder.id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "EnvironmentFbId{" +
                "id='" + id + '\'' +
                '}';
    }

    public static final class Builder {
        private String id;

        public Builder() {
        }

        public Builder id(String val) {
            id = val;
            return this;
        }

        public EnvironmentFbId build() {
            return new EnvironmentFbId(this);
        }
    }
}
