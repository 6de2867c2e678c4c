/*
 * Tests strings for JSON shape and merges org.json objects key by key. isJson does a strict full
 * parse with Gson's reader, while isJsonObject and isJsonArray look only at the first value
 * through JSONTokener, so the two kinds of check can disagree on one string. Merging two objects
 * builds a new one. Parse failures are reported to ExceptionManager instead of thrown, except in
 * the two-object merge, which throws JSONException.
 */
package com.melrodor.melrodor.utils;

import com.google.common.base.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    /**
     * Gson is thread-safe, so one static instance serves every isJson call.
     */
    private static final Gson gson = new Gson();

    public static Optional<JSONObject> mergeAll(List<JSONObject> list) {
        // Folds left from an empty object, so later objects win on shared keys. An empty list
        // gives an empty object wrapped in Optional.of, and any JSONException gives absent.
        JSONObject object = new JSONObject();

        try {
            for (JSONObject jsonObject : list) {
                object = merge(object, jsonObject);
            }
        } catch (JSONException e) {
            final Throwable throwable = new JsonParseException("Cannot merge list of JsonObjects", e);
            ExceptionManager.handleException(throwable);
            return Optional.absent();
        }

        return Optional.of(object);
    }

    public static boolean isNotJson(String json) {
        return !isJson(json);
    }

    public static boolean isJson(String json) {
        if (json == null || json.isEmpty()) {
            return false;
        }

        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            reader.setLenient(false);
            gson.getAdapter(Object.class).read(reader);
            // After one complete value, anything other than end of input fails. For example, "{}x"
            // returns false, and each invalid input is also reported to ExceptionManager.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (JsonSyntaxException | IOException | IllegalStateException e) {
            ExceptionManager.handleException("Cannot parse json from " + json, e);
            return false;
        }
    }

    public static boolean isJsonObject(String json) {
        try {
            // Only the first value is read, so trailing text is ignored, and a bare word parses to
            // a String, which gives false.
            Object obj = new JSONTokener(json).nextValue();
            return obj instanceof JSONObject;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isJsonArray(String json) {
        try {
            Object obj = new JSONTokener(json).nextValue();
            return obj instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    public static JSONObject merge(JSONObject jsonObject, String json) {
        // A null on either side returns jsonObject unchanged, as does a json string that fails to
        // parse.
        if (jsonObject == null || json == null) {
            return jsonObject;
        }

        try {
            return merge(jsonObject, new JSONObject(json));
        } catch (JSONException e) {
            final Throwable throwable = new JsonParseException(String.format("Cannot merge json '%s' to '%s'", json, jsonObject), e);
            ExceptionManager.handleException(throwable, jsonObject, json);
            return jsonObject;
        }
    }

    /**
     * Merges only at the top level: each key of jsonObject2 replaces the value under that key
     * without combining nested objects. Example: {a:1,b:{x:1}} and {b:{y:2}} give {a:1,b:{y:2}},
     * and neither input is changed.
     */
    public static JSONObject merge(JSONObject jsonObject1, JSONObject jsonObject2) throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject[] jsonObjects = {jsonObject1, jsonObject2};
        for (JSONObject object : jsonObjects) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                result.put(key, object.get(key));
            }
        }
        return result;
    }
}
