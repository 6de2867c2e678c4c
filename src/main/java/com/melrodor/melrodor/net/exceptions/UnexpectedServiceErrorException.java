/*
 * Marks the UnexpectedServiceErrorException error type and inherits UnknownErrorException whole,
 * so it converts to the default error message.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.gson.JsonObject;

public class UnexpectedServiceErrorException extends UnknownErrorException {

    public static final String TYPE = "UnexpectedServiceErrorException";

    /**
     * CONSTRUCTOR
     */
    public UnexpectedServiceErrorException(JsonObject exception) {
        super(exception);
    }

}
