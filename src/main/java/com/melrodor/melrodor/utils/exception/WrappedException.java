package com.melrodor.melrodor.utils.exception;

/**
 * Wraps a reported exception together with a message describing where it happened.
 */
public class WrappedException extends Exception {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
