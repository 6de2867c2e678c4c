/*
 * Parses a settings response whose top-level object maps each setting key to a Setting. The Gson
 * context deserializes that map, and the result is wrapped in a NotificationSettings.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.melrodor.melrodor.model.NotificationSettings;
import com.melrodor.melrodor.model.Setting;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.exception.ParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class NotificationSettingsResponseTypeAdapter implements JsonDeserializer<NotificationSettings> {

    @Override
    public NotificationSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        TypeToken<Map<String, Setting>> typeToken = new TypeToken<Map<String, Setting>>() {};
        Map<String, Setting> intermediaryMap = context.deserialize(json, typeToken.getType());

        // A null or empty map, such as the one from {}, is reported with the raw JSON through
        // ExceptionManager; the constructor below then receives the map unchanged.
        if (intermediaryMap == null || intermediaryMap.isEmpty()) {
            String message = "Cannot deserialize " + json.toString();
            ExceptionManager.handleException("NotificationSettingsResponseTypeAdapter", message, new ParseException(message));
        }

        return new NotificationSettings(intermediaryMap);
    }
}
