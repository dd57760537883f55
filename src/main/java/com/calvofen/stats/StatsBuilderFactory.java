/*
 * Converts between org.json values and the stats classes. parseObject serialises a JSONObject to
 * text, lets one shared Jackson mapper choose and fill the subclass from its "type" key, and
 * stores that same text as the result's raw JSON. toJsonArray and toJsonObject parse text and
 * return null instead of throwing.
 */
package com.calvofen.stats;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatsBuilderFactory
{
    private static final String TAG = StatsBuilderFactory.class.getSimpleName();

    /**
     * One mapper with default settings, shared by every parseObject call.
     */
    private static ObjectMapper sMapper = new ObjectMapper();

    private StatsBuilderFactory()
    {
    }

    public static AbstractStats<JSONObject> parseObject(JSONObject sourceObject)
    {
        try
        {
            String raw = sourceObject.toString();

            // Read as the raw AbstractStats type, so the JSONTYPE of the result goes unchecked.
            AbstractStats stats = sMapper.readValue(raw, AbstractStats.class);
            // The original text is stored so that toJson and logForUnknownProperties see every
            // key, including those Jackson ignored.
            if (null != stats)
                stats.setRawJson(raw);

            return stats;
        } catch (IOException e)
        {
            // Unknown type names and malformed JSON both end here, and the method returns null.
            Log.e(TAG, "failed to decode command", e);

            {
                Log.d(TAG, "parseObject: unknown := " + sourceObject.toString());
            }
        }
        return null;
    }

    public static JSONArray toJsonArray(String json)
    {
        try
        {
            return new JSONArray(json);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Null on malformed text, so callers must check for null.
        return null;
    }
    public static JSONObject toJsonObject(String json)
    {
        try
        {
            return new JSONObject(json);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
