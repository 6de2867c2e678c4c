/*
 * Represents the top-level error type InvalidAccessTokenException, which
 * ApiException.createKnownApiException builds from a response's error object. It does not override
 * init, so the base class reads its message.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.error.ApiError;

import java.util.List;

public class InvalidAccessTokenException extends ApiException {

    /*************************************************************************************************
     * MEMBER FIELDS
     ************************************************************************************************/

    public static final String TYPE = "InvalidAccessTokenException";

    /*************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/

    public InvalidAccessTokenException(JsonObject exception) {
        super(exception);
    }


    /*************************************************************************************************
     * METHODS
     ************************************************************************************************/

    @Override
    public List<ApiError> convertToApiError() {
        // Returns one ApiError that pairs the session-timeout string resource with the server's
        // message, which is null when the error object had no "message" key.
        return Lists.newArrayList(new ApiError.Builder()
                .errorMessageRes(R.string.e_session_timeout)
                .originalApiError(mMessage)
                .build());
    }

}
