/*
 * Handles caught exceptions by reporting them through CrashlyticsManager.logException and writing
 * them to the Android log. The overloads differ in where the message comes from, which log tag is
 * used and whether extra arguments are attached to the report.
 */
package com.melrodor.melrodor.utils;

import android.util.Log;

import timber.log.Timber;

public class ExceptionManager {
    public static void handleException(String message, Throwable throwable, Object...args) {
        CrashlyticsManager.logException(message, throwable, args);
        // Only this overload also logs through Timber.
        Timber.e(throwable, message);
        Log.e("", "handleException: ", throwable);
    }

    public static void handleException(Throwable throwable, Object...args) {
        // Uses the throwable's own message, which may be null, for both the report and the log
        // line.
        String errorMessage = throwable.getMessage();
        CrashlyticsManager.logException(errorMessage, throwable, args);
        Log.e("", errorMessage, throwable);
    }

    public static void handleException(String errorMessage, Throwable throwable) {
        CrashlyticsManager.logException(errorMessage, throwable);
        Log.e("", errorMessage, throwable);
    }

    /**
     * The only overload that takes a log tag; the others log with an empty tag.
     */
    public static void handleException(String logTitle, String errorMessage, Throwable throwable) {
        CrashlyticsManager.logException(errorMessage, throwable);
        Log.e(logTitle, errorMessage, throwable);
    }
}
