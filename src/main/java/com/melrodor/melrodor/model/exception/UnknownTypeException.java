/*
 * A checked exception, since it extends Throwable directly, that carries a message and an optional
 * cause.
 */
package com.melrodor.melrodor.model.exception;

public class UnknownTypeException extends Throwable {

    public UnknownTypeException(String message) {
        super(message);
    }

    public UnknownTypeException(String message, Throwable cause) {
        super(message, cause);
    }

}
