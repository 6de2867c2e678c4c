/*
 * Holds Amplitude tracking metadata assembled through Builder: a list of event definitions, a map
 * of reference data kept as JSON strings, and a default JSON string. getReferenceData parses one
 * map entry on demand. mergeDefaultProperties combines caller properties with the defaults through
 * JsonUtils.merge, parsing the default string again on each call.
 */
package com.melrodor.melrodor.model.statistics;

import com.google.common.base.Strings;
import com.melrodor.melrodor.utils.JsonUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MetadataAmplitude
{
    private List<AmplitudeEvent> mEvents;

    private Map<String, String> mProperties;

    private String mDefaultJson;

    /**
     * Any of the three may be null if its setter was never called. getReferenceData,
     * mergeDefaultProperties and toString handle that, but getEvents returns the null as is.
     */
    private MetadataAmplitude(Builder builder)
    {
        mEvents = builder.mEvents;
        mProperties = builder.mProperties;
        mDefaultJson = builder.mDefaultJson;
    }

    /**
     * The events definition
     */
    public List<AmplitudeEvent> getEvents()
    {
        return mEvents;
    }

    /*
     * Returns the reference data stored under the given key as a json object,
     * or null if there is none
     */
    public JSONObject getReferenceData(String key) throws JSONException
    {
        if (mProperties == null)
        {
            return null;
        }
        String value = mProperties.get(key);

        // A missing key, a null value and an empty string all yield null. Any other value must be
        // valid JSON object text, or a JSONException is thrown.
        if (Strings.isNullOrEmpty(value))
        {
            return null;
        }
        else
        {
            return new JSONObject(value);
        }
    }

    public JSONObject mergeDefaultProperties(JSONObject customJson) throws JSONException
    {
        // If either customJson or the default string is null, customJson is returned unchanged and
        // may be null.
        if ((customJson != null) && (mDefaultJson != null))
        {
            // Parsed on every call, so a malformed default string throws JSONException each time.
            JSONObject defaultData = new JSONObject(mDefaultJson);

            customJson = JsonUtils.merge(customJson, defaultData);
        }
        return customJson;
    }

    @Override
    public String toString()
    {
        if ((mEvents != null) && !mEvents.isEmpty())
        {
            StringBuilder strBuilder = new StringBuilder();
            // Event strings are appended with no separator between them.
            for (AmplitudeEvent event : mEvents)
            {
                strBuilder.append(event.toString());
            }
            return strBuilder.toString();
        }
        else
        {
            return "(No events)";
        }
    }

    /**
     * Setters may be called in any order or repeated, and the last value wins. Calling build more
     * than once gives instances that share the same list and map.
     */
    public static class Builder
    {
        private List<AmplitudeEvent> mEvents;

        private Map<String, String> mProperties;

        private String mDefaultJson;

        public Builder events(List<AmplitudeEvent> events)
        {
            mEvents = events;
            return this;
        }

        public Builder properties(Map<String, String> properties)
        {
            mProperties = properties;
            return this;
        }

        public Builder defaultJson(String defaultJson)
        {
            mDefaultJson = defaultJson;
            return this;
        }

        public MetadataAmplitude build()
        {
            return new MetadataAmplitude(this);
        }
    }
}
