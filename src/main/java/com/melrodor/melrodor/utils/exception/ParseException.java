package com.melrodor.melrodor.utils.exception;

/**
 * Thrown or reported when received data cannot be parsed.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }

    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
