/*
 * Builds an error that carries a message resource id, inherited from BaseError, together with the
 * raw error text from the API. The Builder's chained setters collect both values, and the private
 * constructor copies them in.
 */
package com.melrodor.melrodor.model.error;

/**
 * Helper model for API errors. This keeps the original API error next to the error message resource.
 */
public class ApiError extends BaseError {

    private String mOriginalApiError;

    /**
     * Empty no-argument constructor.
     */
    public ApiError() {
    }

    /**
     * If errorMessageRes is never set on the builder it stays 0, and BaseError's hasErrorMessage
     * then reports that there is no message.
     */
    private ApiError(Builder builder) {
        mErrorMessageRes = builder.errorMessageRes;
        mOriginalApiError = builder.originalApiError;
    }

    public String getOriginalApiError() {
        return mOriginalApiError;
    }

    @Override
    public String toString() {
        // Only the raw API error is printed; the message resource id is left out of the text.
        final StringBuffer sb = new StringBuffer("ApiError{");
        sb.append("mOriginalApiError='").append(mOriginalApiError).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public static final class Builder {
        private int errorMessageRes;
        private String originalApiError;

        public Builder() {
        }

        public Builder errorMessageRes(int errorMessageRes) {
            this.errorMessageRes = errorMessageRes;
            return this;
        }

        public Builder originalApiError(String originalApiError) {
            this.originalApiError = originalApiError;
            return this;
        }

        public ApiError build() {
            return new ApiError(this);
        }
    }

}
