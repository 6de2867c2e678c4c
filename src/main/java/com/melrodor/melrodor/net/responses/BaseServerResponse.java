package com.melrodor.melrodor.net.responses;

import com.google.gson.annotations.SerializedName;
import com.melrodor.melrodor.model.Metadata;
import com.melrodor.melrodor.model.error.ApiError;

import java.util.Collections;
import java.util.List;

/**
 * Basic response from the server
 *
 * @param <T> holds the custom type which the server responds for
 */
public class BaseServerResponse<T> {

    /**
     * Filled only by deserialization. The builder has no status setter, so a built response always
     * reports false from hasOKStatus().
     */
    @SerializedName("status")
    boolean mStatus;

    @SerializedName("data")
    T mData;

    @SerializedName("errors")
    List<ApiError> mErrors;

    @SerializedName("_metadata")
    Metadata mMetadata;

    public BaseServerResponse() {
    }

    private BaseServerResponse(Builder<T> builder) {
        mData = builder.mData;
        mErrors = builder.mErrors;
        mMetadata = builder.mMetadata;
    }

    /**
     * Returns whether this is a success response or not
     */
    public boolean isSuccess() {
        // Success depends only on errors, not on status. A null or empty list counts as success
        // even when status is false.
        return mErrors == null || mErrors.isEmpty();
    }

    /**
     * Returns the custom response type
     */
    public T getData() {
        return mData;
    }

    /**
     * Returns any errors the response holds
     */
    public List<ApiError> getErrors() {
        return mErrors;
    }

    /**
     * Returns the metadata field which holds more other properties
     */
    public Metadata getMetadata() {
        return mMetadata;
    }

    /**
     * Returns the status of the response
     */
    public boolean hasOKStatus() {
        return mStatus;
    }

    public static final class Builder<T> {
        private T mData;
        /**
         * Defaults to an empty list, so a built response is a success unless errors() is given a
         * non-empty list.
         */
        private List<ApiError> mErrors = Collections.emptyList();
        private Metadata mMetadata;

        public Builder() {
        }

        public Builder data(T val) {
            mData = val;
            return this;
        }

        public Builder errors(List<ApiError> val) {
            mErrors = val;
            return this;
        }

        public Builder metadata(Metadata val) {
            mMetadata = val;
            return this;
        }

        public BaseServerResponse<T> build() {
            return new BaseServerResponse<>(this);
        }
    }
}
