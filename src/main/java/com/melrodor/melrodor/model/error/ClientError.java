package com.melrodor.melrodor.model.error;

/**
 * Helper model for generated client errors. A client error is one that is not coming from the API,
 * but is rather generated directly in the client.
 */
public class ClientError extends BaseError {

    /**
     * Empty no-argument constructor.
     */
    public ClientError() {
    }

    /**
     * Copies the message resource. Leaving it unset gives 0, which hasErrorMessage treats as no
     * message.
     */
    private ClientError(Builder builder) {
        mErrorMessageRes = builder.errorMessageRes;
    }

    /**
     * Only the message resource can be set; each call to build makes a new ClientError.
     */
    public static final class Builder {
        private int errorMessageRes;

        public Builder() {
        }

        public Builder errorMessageRes(int messageRes) {
            this.errorMessageRes = messageRes;
            return this;
        }

        public ClientError build() {
            return new ClientError(this);
        }
    }
}
