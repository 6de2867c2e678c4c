/*
 * Wraps a map of named Setting values; toMap hands back the same map instance, so changes made
 * through it show in this object.
 */
package com.melrodor.melrodor.model;

import java.util.Map;

public final class NotificationSettings {

    private final Map<String, Setting> settings;

    public NotificationSettings(final Map<String, Setting> settings) {
        this.settings = settings;
    }

    public Map<String, Setting> toMap() {
        return settings;
    }

    @Override public String toString() {
        return "NotificationSettings{"
                + "settings="
                + settings
                + '}';
    }
}
