package com.melrodor.melrodor.model.error;

/**
 * Zero in mErrorMessageRes means no message; Android resource ids are never 0.
 */
public abstract class BaseError {

    protected int mErrorMessageRes;

    /**
     * Returns whether this error has an error message.
     *
     * @return True if there's an error message, false otherwise.
     */
    public boolean hasErrorMessage() {
        return mErrorMessageRes != 0;
    }

    public int getErrorMessageRes() {
        return mErrorMessageRes;
    }

}
