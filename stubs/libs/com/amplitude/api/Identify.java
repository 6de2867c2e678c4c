/*
 * A second value for the same property under one operation overwrites the first here, whereas the
 * SDK's Identify ignores it with a warning.
 */
package com.amplitude.api;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Amplitude Android SDK's Identify: collects user-property operations ($set, $setOnce, $unset) by name. */
public class Identify {
    private final Map<String, Map<String, Object>> mOperations = new LinkedHashMap<>();

    public Identify set(String property, int value) {
        return add("$set", property, value);
    }

    public Identify set(String property, boolean value) {
        return add("$set", property, value);
    }

    public Identify set(String property, String value) {
        return add("$set", property, value);
    }

    public Identify setOnce(String property, boolean value) {
        return add("$setOnce", property, value);
    }

    public Identify setOnce(String property, String value) {
        return add("$setOnce", property, value);
    }

    public Identify unset(String property) {
        return add("$unset", property, "-");
    }

    private Identify add(String operation, String property, Object value) {
        Map<String, Object> properties = mOperations.get(operation);
        if (properties == null) {
            properties = new LinkedHashMap<>();
            mOperations.put(operation, properties);
        }
        properties.put(property, value);
        return this;
    }

    public Map<String, Map<String, Object>> getUserPropertiesOperations() {
        return mOperations;
    }
}
