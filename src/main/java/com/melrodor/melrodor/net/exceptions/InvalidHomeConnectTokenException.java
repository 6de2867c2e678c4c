/*
 * Represents the InvalidHomeConnectTokenException error type, which ApiException builds both as a
 * top-level error in createKnownApiException and as an inner field error in
 * createExceptionFromField. The base class reads its message.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.error.ApiError;

import java.util.List;

public class InvalidHomeConnectTokenException extends ApiException {

    /*************************************************************************************************
     * MEMBER FIELDS
     ************************************************************************************************/

    public static final String TYPE = "InvalidHomeConnectTokenException";

    /*************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/

    public InvalidHomeConnectTokenException(JsonObject exception) {
        super(exception);
    }


    /*************************************************************************************************
     * METHODS
     ************************************************************************************************/

    @Override
    public List<ApiError> convertToApiError() {
        // Returns one ApiError that pairs the invalid-token string resource with the server's
        // message, which is null when the error object had no "message" key.
        return Lists.newArrayList(new ApiError.Builder()
                .errorMessageRes(R.string.e_invalid_home_connect_token_id)
                .originalApiError(mMessage)
                .build());
    }

}
