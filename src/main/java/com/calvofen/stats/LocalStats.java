/*
 * Holds one user's stats list. The raw JSON array text is kept as rawJson, then parsed element by
 * element through StatsBuilderFactory into typed entries, which are filtered by a list of allowed
 * type names. filterStats and filterStatsArray apply the same type filter to plain JSON without
 * building objects. getStatsForClass returns the stored entries of a given class or its
 * subclasses. Repeated addStatFromGlobalJson calls append to the stored list until clear is
 * called.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.calvofen.android.media.utils.MediaStats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalStats extends AbstractStats<JSONArray>
{
    private static final String TAG = LocalStats.class.getSimpleName();
    /**
     * Parsed entries accumulated across addStatFromGlobalJson calls; only clear empties it.
     */
    private List<AbstractStats<JSONObject>> stats = new ArrayList<>();

    public String userId;
    /**
     * Jackson's generic parse of the last array passed to addStatFromGlobalJson; it keeps its
     * previous value if that parse throws.
     */
    private List<HashMap<String, Object>> jsonResult;

    public static String filterStats(String json, List<String> validProperties)
    {
        return filterStatsArray(json, validProperties).toString();
    }

    public static JSONArray filterStatsArray(String json, List<String> validProperties)
    {
        JSONArray array = new JSONArray();

        try
        {
            // Elements without a "type" key are dropped. A JSONException, such as input that is
            // not an array or an element that is not an object, ends the loop and returns whatever
            // was collected so far.
            JSONArray src = new JSONArray(json);
            for (int i = 0; i < src.length(); ++i)
            {
                JSONObject obj = src.getJSONObject(i);

                String type = null;

                if (null != obj && obj.has("type"))
                {
                    type = obj.getString("type");
                }

                if (type != null)
                {
                    if (isValid(validProperties, type))
                    {
                        array.put(obj);
                    }
                }
            }
        } catch (JSONException e)
        {
        }

        return array;
    }

    private static boolean isValid(List<String> validProperties, String type)
    {
        // A null or empty filter lets every type through; otherwise the match is exact and
        // case-sensitive, so ["codec"] keeps "codec" but drops "Codec" and "inbound-rtp".
        if (null == validProperties || 0 == validProperties.size())
            return true;

        for (String prop : validProperties)
            if (null != prop && prop.equals(type))
                return true;

        return false;
    }

    private LocalStats()
    {

    }

    public LocalStats(MediaStats globalStats)
    {
        this();

        this.userId = globalStats.userId;

        // rawJson becomes MediaStats.toString(), the text that toJson later parses as an array.
        setRawJson(globalStats.toString());
    }

    public void addStatFromGlobalJson(String json, List<String> validProperties)
    {
        // The new text replaces rawJson before toJson reads it below, so toJson parses this json
        // and not the earlier value.
        setRawJson(json);

        try
        {
            jsonResult = new ObjectMapper().readValue(json, ArrayList.class);
        } catch (IOException e)
        {
            //ignore
        }

        try
        {
            JSONArray array = toJson();
            if (null != array)
            {
                for (int i = 0; i < array.length(); ++i)
                {
                    JSONObject obj = array.getJSONObject(i);

                    // Null when Jackson cannot map the element, for example when its type is
                    // unlisted; such elements are skipped.
                    AbstractStats<JSONObject> stats = StatsBuilderFactory.parseObject(obj);
                    if (null != stats)
                    {
                        // The filter uses the parsed object's getType(), not the JSON key
                        // directly.
                        if (isValid(validProperties, stats.getType()))
                        {
                            this.stats.add(stats);
                        }
                    }
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void addStatFromGlobalJson(String json)
    {
        addStatFromGlobalJson(json, null);
    }

    public void clear()
    {
        jsonResult = null;
        stats.clear();
    }

    public <STATS> List<STATS> getStatsForClass(Class<STATS> clazz)
    {
        ArrayList<STATS> filtered = new ArrayList<>();

        for (AbstractStats<JSONObject> stat : stats)
        {
            // isAssignableFrom matches subclasses too, so passing AbstractStats.class returns
            // every stored entry; this test is the only check behind the cast below.
            if (clazz.isAssignableFrom(stat.getClass()))
            {
                filtered.add((STATS) stat);
            }
        }

        return filtered;
    }

    @Override
    public String getType()
    {
        return "local-stats";
    }

    public String getUserId()
    {
        return userId;
    }

    @Override
    public JSONArray toJson()
    {
        try
        {
            // Any parse failure yields an empty array rather than null.
            JSONArray arr = new JSONArray(getRawJson());
            return arr;
        } catch (Exception e)
        {
            return new JSONArray();
        }
    }
}
