/*
 * Builds a MetadataAmplitude from a JSON object by reading three optional members: an "events"
 * array turned into AmplitudeEvent entries, a "properties" object flattened into a
 * string-to-string map, and a "defaults" value kept as raw text. Nested values are never parsed
 * further; each is stored as its JSON text through toString, so a string value keeps its
 * surrounding quotes.
 */
package com.melrodor.melrodor.net.adapters;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.melrodor.melrodor.model.statistics.AmplitudeEvent;
import com.melrodor.melrodor.model.statistics.MetadataAmplitude;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmplitudeTypeAdapter implements JsonDeserializer<MetadataAmplitude> {
    @Override
    public MetadataAmplitude deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the input is not a JSON object, so a top-level array or
        // primitive fails the whole parse.
        JsonObject jsonObject = json.getAsJsonObject();
        MetadataAmplitude.Builder amplitudeBuilder = new MetadataAmplitude.Builder();

        // The events list is always set on the builder, and is empty when "events" is missing or
        // not an array.
        List<AmplitudeEvent> amplitudeEvents = new ArrayList<AmplitudeEvent>();
        if (jsonObject.has("events")) {
            JsonArray arr = jsonObject.get("events").isJsonArray() ? jsonObject.getAsJsonArray("events") : null;
            if (arr != null) {
                for (int i = 0; i < arr.size(); i++) {
                    // Each element must be an object; any other element, including a JSON null,
                    // makes getAsJsonObject throw and aborts the whole parse.
                    JsonObject obj = arr.get(i).getAsJsonObject();

                    // Events without a "name" are skipped silently, so [{"name":"a"},{"x":1}]
                    // yields one event.
                    if (obj.has("name")) {
                        String name = obj.get("name").getAsString();
                        String properties = null;
                        if (obj.has("properties")) {
                            // The event's properties are the JSON text of whatever value is there,
                            // so {"k":1} becomes the string {"k":1}; they stay null when the key
                            // is absent.
                            properties = obj.get("properties").toString();
                        }
                        amplitudeEvents.add(new AmplitudeEvent(name,properties));
                    }
                }
            }
        }
        amplitudeBuilder.events(amplitudeEvents);


        if (jsonObject.has("properties")) {
            JsonElement propertiesElement = jsonObject.get("properties");
            // An explicit null leaves the builder's properties unset, while any other non-object
            // value makes getAsJsonObject throw.
            if (!propertiesElement.isJsonNull()) {
                JsonObject propertiesObject = propertiesElement.getAsJsonObject();
                Map<String, String> mpaProperties = new HashMap<>();
                for (Map.Entry<String, JsonElement> property : propertiesObject.entrySet()) {
                    // Each value becomes its JSON text: {"a":"x","b":2} maps a to "x" with its
                    // quotes included and b to 2.
                    mpaProperties.put(property.getKey(), property.getValue().toString());
                }
                amplitudeBuilder.properties(mpaProperties);

            }
        }

        if (jsonObject.has("defaults")) {
            // Whatever its type, defaults is stored as raw JSON text, and a JSON null becomes the
            // text null.
            amplitudeBuilder.defaultJson(jsonObject.get("defaults").toString());
        }

        return amplitudeBuilder.build();
    }
}
