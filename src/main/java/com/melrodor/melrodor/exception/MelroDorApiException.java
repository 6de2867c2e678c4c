/*
 * Checked error with a message and optional cause; it extends Throwable directly, so catch
 * (Exception) blocks do not catch it.
 */
package com.melrodor.melrodor.exception;

public class MelroDorApiException extends Throwable {
    public MelroDorApiException(String detailMessage) {
        super(detailMessage);
    }

    public MelroDorApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
