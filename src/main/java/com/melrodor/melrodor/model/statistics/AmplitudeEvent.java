package com.melrodor.melrodor.model.statistics;

import com.google.gson.JsonParseException;
import com.melrodor.melrodor.utils.ExceptionManager;
import com.melrodor.melrodor.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Amplitude event definition, holding the event name and all the parameters as
 * JSON object
 */
public class AmplitudeEvent
{
    private String mName;

    private String mPropertiesJson;

    public AmplitudeEvent(String name, String propertiesJson)
    {
        mName = name;
        mPropertiesJson = propertiesJson;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * Returns the event properties as a list of JSON objects. If the
     * JSONObject describes a single object, the list will have a single item.
     * If it describes a list of objects, the list will contain a corresponding
     * amount of objects. <br>
     * Example:<br>
     * In case of { "something":"like" }, the List<JSONObject> will contain 1 (one)
     * JSONObject <br>
     * In case of [ {"something":"like"}, {"a":"NotLike"} ] the
     * List<JSONObject> will contain 2 (two) JSONObject <br>
     * All the JSONObject (s) are split at first level for an array
     */
    public List<JSONObject> getEventDataAsJSONObjects()
    {
        // Always returns a list. It is empty when the text is neither an object nor an array.
        List<JSONObject> result = new ArrayList<>();

        try {
            if (JsonUtils.isJsonObject(mPropertiesJson))
            {
                result.add(new JSONObject(mPropertiesJson));
            }
            else if (JsonUtils.isJsonArray(mPropertiesJson))
            {
                // Each array element is read as text and parsed again as an object. A non-object
                // element ends the loop, and the items added so far are kept.
                JSONArray eventsArray = new JSONArray(mPropertiesJson);
                for (int i = 0; i < eventsArray.length(); i++)
                {
                    JSONObject eventObj = new JSONObject(eventsArray.getString(i));
                    result.add(eventObj);
                }
            }
        }
        catch (JSONException e)
        {
            // Parse errors are reported but not thrown, so callers get the objects parsed so far.
            ExceptionManager.handleException(new JsonParseException("Cannot parse event data as json. Was " + mPropertiesJson, e));
        }

        return result;
    }

    @Override
    public String toString()
    {
        return "Name: " + mName + " PropertiesJSON: " + mPropertiesJson;
    }
}
