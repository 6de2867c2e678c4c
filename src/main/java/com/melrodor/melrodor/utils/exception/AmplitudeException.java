package com.melrodor.melrodor.utils.exception;

/**
 * Reported when an event cannot be sent to Amplitude.
 */
public class AmplitudeException extends Exception {

    public AmplitudeException(String message, Throwable cause) {
        super(message, cause);
    }
}
