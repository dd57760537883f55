/*
 * Jackson target for "stream" stats entries, ignoring unmapped keys; trackIds is filled from a
 * JSON array of strings. toJson re-parses the stored raw text.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCStreamStats extends AbstractStats<JSONObject>
{
    public List<String> trackIds;
    public long timestamp;
    public String type;
    public String id;
    public String streamIdentifier;

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public JSONObject toJson()
    {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }
}
