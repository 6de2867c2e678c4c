/*
 * Represents an inner field error of type MalformedUsernameException, which
 * ApiException.createExceptionFromField builds for entries in a registration error's fields. It
 * does not override init, so the base class reads its message.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.error.ApiError;

import java.util.List;

public class MalformedUsernameException extends ApiException {

    /*************************************************************************************************
     * MEMBER FIELDS
     ************************************************************************************************/

    public static final String TYPE = "MalformedUsernameException";

    /*************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/

    public MalformedUsernameException(JsonObject exception) {
        super(exception);
    }


    /*************************************************************************************************
     * METHODS
     ************************************************************************************************/

    @Override
    public List<ApiError> convertToApiError() {
        // Returns one ApiError that pairs the malformed-username string resource with the server's
        // message, which is null when the error object had no "message" key.
        return Lists.newArrayList(new ApiError.Builder()
                .errorMessageRes(R.string.e_malformed_username)
                .originalApiError(mMessage)
                .build());
    }

}
