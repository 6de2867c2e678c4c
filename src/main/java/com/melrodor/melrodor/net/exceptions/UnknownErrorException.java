/*
 * Serves as the base for error types that have no dedicated message, converting to the default
 * error string together with the server message. NotFoundException and
 * UnexpectedServiceErrorException extend it without overriding anything.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.melrodor.melrodor.R;
import com.melrodor.melrodor.model.error.ApiError;

import java.util.List;

public class UnknownErrorException extends ApiException {

    /*************************************************************************************************
     * CONSTRUCTOR
     ************************************************************************************************/

    public UnknownErrorException(JsonObject exception) {
        super(exception);
    }


    /*************************************************************************************************
     * METHODS
     ************************************************************************************************/

    @Override
    public List<ApiError> convertToApiError() {
        // Always a single entry; originalApiError is null when the response had no "message" key.
        return Lists.newArrayList(new ApiError.Builder()
                .errorMessageRes(R.string.e_default_error)
                .originalApiError(mMessage)
                .build());
    }
}
