/*
 * Represents the EmailNotFoundException error type; the base constructor reads its message, and
 * convertToApiError returns a new empty list.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.melrodor.melrodor.model.error.ApiError;

import java.util.List;

public class EmailNotFoundException extends ApiException {

    public static final String TYPE = "EmailNotFoundException";

    public EmailNotFoundException(JsonObject exception) {
        super(exception);
    }

    @Override
    public List<ApiError> convertToApiError() {
        return Lists.newArrayList();
    }
}
