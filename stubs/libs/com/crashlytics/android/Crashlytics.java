/*
 * Breadcrumbs, keys and exceptions stay in static in-memory collections and the debug log;
 * Crashlytics itself sends them with crash reports to its service.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): keeps and logs the breadcrumbs, keys and exceptions it is given. */
public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static final List<String> sLogs = new ArrayList<>();
    private static final Map<String, Object> sKeys = new LinkedHashMap<>();
    private static final List<Throwable> sExceptions = new ArrayList<>();

    public static synchronized void log(String message) {
        sLogs.add(message);
        Log.d(TAG, message);
    }

    public static synchronized void logException(Throwable throwable) {
        sExceptions.add(throwable);
        Log.e(TAG, "logException", throwable);
    }

    public static void setUserIdentifier(String identifier) {
        put("userIdentifier", identifier);
    }

    public static void setUserName(String name) {
        put("userName", name);
    }

    public static void setUserEmail(String email) {
        put("userEmail", email);
    }

    public static void setBool(String key, boolean value) {
        put(key, value);
    }

    public static void setString(String key, String value) {
        put(key, value);
    }

    private static synchronized void put(String key, Object value) {
        sKeys.put(key, value);
        Log.d(TAG, key + " = " + value);
    }

    public static synchronized List<String> getLogs() {
        return new ArrayList<>(sLogs);
    }

    public static synchronized Map<String, Object> getKeys() {
        return new LinkedHashMap<>(sKeys);
    }

    public static synchronized List<Throwable> getExceptions() {
        return new ArrayList<>(sExceptions);
    }
}
