package com.melrodor.melrodor.homeconnect.exception;

// class that responsible for exceptions by Home connect
public class HomeConnectException extends Exception {

    public HomeConnectException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause so its stack trace survives.
     */
    public HomeConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
