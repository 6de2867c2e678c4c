/*
 * Hands the whole JSON object to the NotificationGroup constructor for parsing, and
 * getAsJsonObject throws first if the element is not an object.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.melrodor.melrodor.model.NotificationGroup;

import java.lang.reflect.Type;

public class NotificationGroupTypeAdapter implements JsonDeserializer<NotificationGroup> {

    @Override
    public NotificationGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return new NotificationGroup(json.getAsJsonObject());
    }
}
