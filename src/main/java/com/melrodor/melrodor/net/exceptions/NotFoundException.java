/*
 * Marks the NotFoundException error type and inherits UnknownErrorException whole, so it converts
 * to the default error message.
 */
package com.melrodor.melrodor.net.exceptions;

import com.google.gson.JsonObject;

public class NotFoundException extends UnknownErrorException {

    public static final String TYPE = "NotFoundException";

    /**
     * CONSTRUCTOR
     */
    public NotFoundException(JsonObject exception) {
        super(exception);
    }


}
